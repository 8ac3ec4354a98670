package unnamed;

import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The frame button: shows the frame panel and its list. */
public class FrameClickListener implements View.OnClickListener {
    private final Activity_Editor editor;

    public FrameClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Panel and list setup are left to the editor; this listener itself hides no other panel.
        Activity_Editor.runSetupFrameList(editor);
    }
}
