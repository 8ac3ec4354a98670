package unnamed;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** Runs after the save's loading dialog: closes it and shows the full-screen ad. */
public class ShowAdRunnable implements Runnable {
    private final Activity_Editor editor;

    public ShowAdRunnable(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        // The dialog goes first, so it is gone before the ad shows.
        editor.adDialog.dismiss();
        editor.interstitialAd.show();
    }
}
