// Stand-in for the sticker library's view: draws its stickers, a border round the current one
// while unlocked, and lets a drag move the sticker under the finger while unlocked.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    private Sticker current;
    private boolean locked;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    /** Adds the sticker centred in the view and makes it the current one. */
    public StickerView addSticker(Sticker sticker) {
        sticker.x = (getWidth() - sticker.getWidth()) / 2f;
        sticker.y = (getHeight() - sticker.getHeight()) / 2f;
        stickers.add(sticker);
        current = sticker;
        invalidate();
        return this;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            sticker.draw(canvas);
            if (sticker == current && !locked) {
                canvas.drawRect(0, 0, sticker.getWidth(), sticker.getHeight(), borderPaint);
            }
            canvas.restore();
        }
    }

    /** Touches that start on no sticker, or while locked, go on to the views below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                for (Sticker sticker : stickers) {
                    if (sticker.contains(event.getX(), event.getY())) {
                        current = sticker;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                current.x += event.getX() - lastX;
                current.y += event.getY() - lastY;
                invalidate();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return current != null;
    }
}
