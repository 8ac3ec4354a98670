package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/**
 * Gestures on a list: a single tap counts as a click. RecyclerTouchListener finds the item under
 * it and tells its click listener.
 */
public class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public RecyclerGestureListener(Activity_Editor.RecyclerTouchListener touchListener, Activity_Editor editor,
                                   RecyclerView recyclerView, ItemClickListener clickListener) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector report the lift as a handled tap.
        return true;
    }
}
