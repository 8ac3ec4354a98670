/*
 * Fills the effect list with one TextView row per effect. The constructor renders every effect
 * once onto a 48×48 copy of the source through EffectItemClickListener.applyEffect, so binding
 * only sets a row's name and its cached preview. It reuses FrameAdapter.Holder as a plain view
 * holder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The effect list: each effect's name under its preview on a small copy of the photo. */
public class EffectAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    private final EffectItem[] items;
    /**
     * previews[i] belongs to list position i, because applyEffect chooses its effect by that same
     * index.
     */
    private final Bitmap[] previews;

    public EffectAdapter(EffectItem[] items, Activity_Editor editor, Bitmap source) {
        this.items = items;
        // Shrinking first keeps the work to 2304 pixels per effect; the aspect ratio is not kept.
        Bitmap small = Bitmap.createScaledBitmap(source, 48, 48, true);
        previews = new Bitmap[items.length];
        for (int i = 0; i < items.length; i++) {
            previews[i] = EffectItemClickListener.applyEffect(editor, small, i);
        }
    }

    @Override
    public FrameAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setTextColor(Color.WHITE);
        item.setPadding(4, 4, 4, 4);
        return new FrameAdapter.Holder(item);
    }

    @Override
    public void onBindViewHolder(FrameAdapter.Holder holder, int position) {
        TextView item = (TextView) holder.itemView;
        item.setText(items[position].name);
        // The preview goes in the top slot, so it sits above the name.
        item.setCompoundDrawablesWithIntrinsicBounds(null,
                new BitmapDrawable(item.getResources(), previews[position]), null, null);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
