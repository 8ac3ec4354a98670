package com.Dorrevex.PIPCamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;
import com.Dorrevex.PIPCamera.Activities.Activity_Main;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Drives the app as a person would: the launcher, the camera's answer, touches. */
public final class EditorHarness {
    private EditorHarness() {
    }

    /** Starts Activity_Main, answers its camera request with the photo and opens the editor. */
    public static Activity_Editor open(Bitmap photo) {
        Activity_Editor.pickedBitmap = null;
        ShadowActivity main = shadowOf(Robolectric.buildActivity(Activity_Main.class).setup().get());
        Intent camera = main.getNextStartedActivityForResult().intent;
        main.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return Robolectric.buildActivity(Activity_Editor.class, main.getNextStartedActivity()).setup().get();
    }

    /** A photo whose every pixel differs from its neighbours. */
    public static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                photo.setPixel(x, y, 0xff000000 | (x * 37 % 256) << 16 | (y * 53 % 256) << 8 | (x * y * 11 % 256));
            }
        }
        return photo;
    }

    /** Touches the view at (x, y) in its own coordinates and moves the finger by (dx, dy). */
    public static void touch(View view, float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
