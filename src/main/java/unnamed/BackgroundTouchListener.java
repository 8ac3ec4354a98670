package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** A touch on the background closes the open tool panels. */
public class BackgroundTouchListener implements View.OnTouchListener {
    private final Activity_Editor editor;

    public BackgroundTouchListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        hidePanels(editor);
        // Consuming the touch keeps the rest of the gesture coming to this listener.
        return true;
    }

    /** Hides every tool panel; the tool buttons then show the one they open. */
    public static void hidePanels(Activity_Editor editor) {
        // Tool buttons call this before showing their own panel, so that only that panel stays
        // visible.
        editor.framePanel.setVisibility(View.GONE);
        editor.blurPanel.setVisibility(View.GONE);
        editor.effectPanel.setVisibility(View.GONE);
        editor.stickerPanel.setVisibility(View.GONE);
        editor.subPanel.setVisibility(View.GONE);
    }
}
