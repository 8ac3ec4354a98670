package unnamed;

import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The effect button: shows the effect panel with previews of the current photo. */
public class EffectClickListener implements View.OnClickListener {
    private final Activity_Editor editor;

    public EffectClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        BackgroundTouchListener.hidePanels(editor);
        editor.effectPanel.setVisibility(View.VISIBLE);
        // Runs on every tap, after the panel has been made visible.
        editor.setupEffectList();
    }
}
