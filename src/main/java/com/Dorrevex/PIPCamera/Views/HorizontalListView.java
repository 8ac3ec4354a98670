package com.Dorrevex.PIPCamera.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling list of adapter views; a tap on an item reaches the
 * OnItemClickListener with its position.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {
    /**
     * This constructor is used when the view is inflated from a layout file.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
