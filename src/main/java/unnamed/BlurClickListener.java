package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;
import com.xw.repo.BubbleSeekBar;

/**
 * The blur button: shows the blur panel. The seek bar then sets the background to a box blur,
 * at its value, of the gallery picture when one was picked, else of the photo.
 */
public class BlurClickListener implements View.OnClickListener, BubbleSeekBar.OnProgressChangedListener {
    private final Activity_Editor editor;

    public BlurClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        BackgroundTouchListener.hidePanels(editor);
        editor.blurPanel.setVisibility(View.VISIBLE);
        // The listener is set on each click, so the seek bar does nothing until the blur button is
        // first tapped.
        editor.blurSeekBar.setOnProgressChangedListener(this);
    }

    @Override
    public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        // Each step blurs the unblurred source again, not the previous result, so moving the bar
        // back lowers the blur.
        Bitmap source = Activity_Editor.pickedBitmap != null ? Activity_Editor.pickedBitmap : editor.originalBitmap;
        editor.backgroundView.setImageBitmap(Activity_Editor.runBoxBlur(editor, source, progress));
    }
}
