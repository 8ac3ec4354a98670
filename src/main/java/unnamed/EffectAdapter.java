package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/** The effect list: each effect's name under its preview on a small copy of the photo. */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {
    private static final int PREVIEW_SIZE = 48;
    private final EffectItem[] items;
    private final Bitmap[] previews;

    public EffectAdapter(EffectItem[] items, Activity_Editor editor, Bitmap source) {
        this.items = items;
        Bitmap small = Bitmap.createScaledBitmap(source, PREVIEW_SIZE, PREVIEW_SIZE, true);
        previews = new Bitmap[items.length];
        for (int i = 0; i < items.length; i++) {
            previews[i] = EffectItemClickListener.applyEffect(editor, small, i);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(4, 4, 4, 4);
        Holder holder = new Holder(item);
        holder.preview = new ImageView(parent.getContext());
        holder.name = new TextView(parent.getContext());
        holder.name.setTextColor(Color.WHITE);
        item.addView(holder.preview);
        item.addView(holder.name);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.preview.setImageBitmap(previews[position]);
        holder.name.setText(items[position].name);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView preview;
        TextView name;

        public Holder(LinearLayout view) {
            super(view);
        }
    }
}
