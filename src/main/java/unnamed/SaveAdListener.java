/*
 * Waits for the full-screen ad to close, then opens Activity_Save with the saved file's absolute
 * path. That screen decodes the file and shows it.
 */
package unnamed;

import android.content.Intent;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;
import com.Dorrevex.PIPCamera.Activities.Activity_Save;
import com.google.android.gms.ads.AdListener;

import java.io.File;

/** When the full-screen ad closes, opens the save screen on the saved file. */
public class SaveAdListener extends AdListener {
    private final Activity_Editor editor;
    private final File file;

    public SaveAdListener(Activity_Editor editor, File file) {
        this.editor = editor;
        this.file = file;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(editor, Activity_Save.class);
        // This key must match the one Activity_Save reads.
        intent.putExtra("imgloc", file.getAbsolutePath());
        editor.startActivity(intent);
    }
}
