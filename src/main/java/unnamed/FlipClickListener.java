package unnamed;

import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The flip button: shows the mirrored photo; a second tap shows the original again. */
public class FlipClickListener implements View.OnClickListener {
    private final Activity_Editor editor;

    public FlipClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The effect listener reads this flag to choose its source bitmap.
        editor.useMirrored = !editor.useMirrored;
        // A new mirror is made each time flipping turns on; turning it off shows the original
        // bitmap object itself.
        editor.mainImageView.setImageBitmap(editor.useMirrored
                ? Activity_Editor.runMirrorBitmap(editor, editor.originalBitmap) : editor.originalBitmap);
    }
}
