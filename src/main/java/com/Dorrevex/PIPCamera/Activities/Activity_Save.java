/*
 * Shows the image file whose absolute path arrives in the "imgloc" extra by decoding it into the
 * saved_image view.
 */
package com.Dorrevex.PIPCamera.Activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Dorrevex.PIPCamera.R;

/** Shows the saved image, whose path comes in the "imgloc" extra. */
public class Activity_Save extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ImageView image = findViewById(R.id.saved_image);
        // decodeFile gives null for a file it cannot decode, which leaves the view empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgloc")));
    }
}
