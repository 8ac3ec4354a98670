/*
 * Launches the camera app as soon as it is created and, when a photo comes back, keeps that bitmap
 * in a static field and starts Activity_Editor. A cancelled, failed or empty result closes this
 * activity instead.
 */
package com.Dorrevex.PIPCamera.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: takes a photo with the camera app and opens the editor on it. */
public class Activity_Main extends AppCompatActivity {
    private static final int CAMERA_REQUEST = 1;

    /**
     * Static, so the photo is held by the class rather than carried in an Intent; each successful
     * capture overwrites it.
     */
    public static Bitmap capturedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every run of onCreate, a recreation included, asks for a new photo.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAMERA_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // With no output Uri given, the camera app returns a small Bitmap in the "data" extra.
            capturedBitmap = (Bitmap) data.getExtras().get("data");
            startActivity(new Intent(this, Activity_Editor.class));
        } else {
            // Without a photo no editor opens; the launcher just ends.
            finish();
        }
    }
}
