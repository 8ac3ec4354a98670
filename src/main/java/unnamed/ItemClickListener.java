package unnamed;

import android.view.View;

/** Told of a tap on an item of a RecyclerView, with the item's adapter position. */
public interface ItemClickListener {
    /**
     * position is the adapter position of the tapped item.
     */
    void onItemClick(View view, int position);
}
