package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;
import com.xiaopo.flying.sticker.DrawableSticker;

/** A tap on a sticker of the list adds it to the picture's sticker view. */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity_Editor editor;

    public StickerItemClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the drawable id from StickerAdapter.getItem.
        int drawable = (Integer) parent.getItemAtPosition(position);
        // Every tap adds a new sticker, even for a drawable already added.
        editor.stickerImageView.addSticker(new DrawableSticker(editor.getResources().getDrawable(drawable, editor.getTheme())));
    }
}
