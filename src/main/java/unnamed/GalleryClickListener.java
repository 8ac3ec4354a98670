package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The gallery button: asks for a picture; the editor's onActivityResult takes request code 2. */
public class GalleryClickListener implements View.OnClickListener {
    private final Activity_Editor editor;

    public GalleryClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The 2 must match the request code the editor's onActivityResult checks for.
        editor.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }
}
