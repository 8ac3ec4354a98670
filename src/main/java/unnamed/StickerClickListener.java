package unnamed;

import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The sticker button: shows the category buttons and the sticker list, starting on emoji. */
public class StickerClickListener implements View.OnClickListener {
    private final Activity_Editor editor;

    public StickerClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        BackgroundTouchListener.hidePanels(editor);
        editor.stickerPanel.setVisibility(View.VISIBLE);
        // Shows both the category buttons and the list before the list is set up.
        editor.subPanel.setVisibility(View.VISIBLE);
        Activity_Editor.runSetupStickerList(editor);
    }
}
