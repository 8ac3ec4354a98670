/*
 * Supplies the frame list with square ImageView thumbnails, one per FrameItem and in array order.
 * Each thumbnail is sized to the list's height. The nested Holder is a bare ViewHolder that
 * EffectAdapter also uses.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** The frame list: one thumbnail per frame, in the order of the items. */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    private final FrameItem[] items;

    public FrameAdapter(FrameItem[] items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumbnail = new ImageView(parent.getContext());
        // Both sides take the parent's height at creation time; before the list is laid out this
        // is 0, which gives 0×0 thumbnails.
        int size = parent.getHeight();
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        thumbnail.setLayoutParams(params);
        return new Holder(thumbnail);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(items[position].thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /** Holds one item view of the frame or effect list. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
