package unnamed;

import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** A tap on frame N of the list: frame image fN and PIP mask ffN. */
public class FrameItemClickListener implements ItemClickListener {
    private final Activity_Editor editor;

    public FrameItemClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions start at 0 but drawable names at 1, so position 2 gives f3 and ff3.
        int frame = position + 1;
        editor.frameImageView.setBackgroundResource(drawable("f" + frame));
        Activity_Editor.getMaskLayout(editor).setMask(drawable("ff" + frame));
    }

    private int drawable(String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return editor.getResources().getIdentifier(name, "drawable", editor.getPackageName());
    }
}
