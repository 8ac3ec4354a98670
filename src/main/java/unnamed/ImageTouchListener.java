package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A drag on the photo moves it inside the PIP window by the finger's travel. */
public class ImageTouchListener implements View.OnTouchListener {
    private float startX;
    private float startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stores the offset between the view and the finger in screen coordinates, so moving
            // the view does not shift the reference point.
            startX = view.getX() - event.getRawX();
            startY = view.getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setX(startX + event.getRawX());
            view.setY(startY + event.getRawY());
        }
        // Consuming ACTION_DOWN keeps the MOVE events coming.
        return true;
    }
}
