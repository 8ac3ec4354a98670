/*
 * Backs the sticker Gallery for one category. Each position maps to a drawable resource id in the
 * given list; getItem and getItemId return that id, and getView shows it in a square ImageView as
 * tall as the list. The list is stored, not copied.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

import java.util.ArrayList;

/** The sticker list of one category; each item is a drawable id. */
public class StickerAdapter extends BaseAdapter {
    private final Activity_Editor editor;
    private final ArrayList<Integer> ids;

    public StickerAdapter(Activity_Editor editor, ArrayList<Integer> ids) {
        this.editor = editor;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Integer getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The resource id also serves as the item id, widened from int to long.
        return ids.get(position);
    }

    @Override
    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when one is offered; only its size and image are reset.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(editor);
        // Width and height both take the parent's current height, which makes each item square.
        image.setLayoutParams(new Gallery.LayoutParams(parent.getHeight(), parent.getHeight()));
        image.setImageResource(ids.get(position));
        return image;
    }
}
