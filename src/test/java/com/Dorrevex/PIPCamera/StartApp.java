/*
 * Opens the editor activity through EditorTest.open on the photo whose path the "photo" system
 * property gives, draws the window's decor view into an ARGB bitmap and saves that bitmap as a PNG
 * under target.
 */
package com.Dorrevex.PIPCamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app in Robolectric on the photo named by -Dphoto; writes the editor's window to a PNG. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // An unreadable file makes decodeFile return null, and that null is passed on to open as
        // is.
        Activity_Editor editor = EditorTest.open(BitmapFactory.decodeFile(System.getProperty("photo")));
        View window = editor.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out
        // here.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The relative path resolves against the working directory; the absolute form is printed
        // below so the file can be found.
        File png = new File("target/editor.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Editor window: " + png);
    }
}
