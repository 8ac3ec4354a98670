// Stand-in for the sticker library: one sticker, drawn at its offset in a StickerView.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {
    float x;
    float y;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker with its top left corner at (0, 0). */
    public abstract void draw(Canvas canvas);

    boolean contains(float pointX, float pointY) {
        return pointX >= x && pointX < x + getWidth() && pointY >= y && pointY < y + getHeight();
    }
}
