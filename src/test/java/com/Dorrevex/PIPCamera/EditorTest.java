/*
 * Robolectric tests that drive the editor end to end. Each test opens Activity_Editor the way the
 * app does: Activity_Main asks the camera for a photo, the test answers with a generated 20×20
 * bitmap, and the editor starts from the intent that follows. Tests then click buttons, send touch
 * events to lists and views, or call listeners directly, and check views, saved files and started
 * intents. The main looper is idled after steps that post work.
 */
package com.Dorrevex.PIPCamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;
import com.Dorrevex.PIPCamera.Activities.Activity_Main;
import com.Dorrevex.PIPCamera.Activities.Activity_Save;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import unnamed.EffectItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Built by formula, so the value of any pixel, and of each effect applied to it, can be worked
     * out by hand.
     */
    private final Bitmap photo = photo(20, 20);
    private Activity_Editor editor;

    @Before
    public void openEditor() {
        editor = open(photo);
    }

    /** Starts Activity_Main, answers its camera request with the photo and opens the editor. */
    static Activity_Editor open(Bitmap photo) {
        // pickedBitmap is static; resetting it keeps an earlier test's gallery picture out of this
        // editor's blur source.
        Activity_Editor.pickedBitmap = null;
        // setup() runs onCreate, so the camera request is already waiting as the next started
        // activity.
        ShadowActivity main = shadowOf(Robolectric.buildActivity(Activity_Main.class).setup().get());
        Intent camera = main.getNextStartedActivity();
        // Answers the camera request with the photo in "data", which Activity_Main reads before it
        // starts the editor.
        main.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The editor is built from the exact intent Activity_Main started.
        Activity_Editor editor = Robolectric.buildActivity(Activity_Editor.class, main.getNextStartedActivity()).setup().get();
        // Runs any work posted during setup before tests make their checks.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red steps 37 per column, green 53 per row and blue 11 per x·y, each taken mod
                // 256; at (10,10) this gives 0x72, 0x12 and 0x4c.
                photo.setPixel(x, y, 0xff000000 | (x * 37 % 256) << 16 | (y * 53 % 256) << 8 | x * y * 11 % 256);
            }
        }
        return photo;
    }

    /** Touches the view at (x, y) and lifts the finger dx further right. */
    private static void touch(View view, float x, float y, float dx) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one down time 10 ms apart, so they form a single gesture; with
        // dx 0 it is a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private static Bitmap bitmap(View imageView) {
        // Only works when the view holds a BitmapDrawable, as setImageBitmap produces.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    private static int color(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Drawables are compared by their centre pixel only.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int color(int drawable) {
        return color(editor.getDrawable(drawable));
    }

    private void tapItem(ViewGroup list, int index) {
        View item = list.getChildAt(index);
        // Touches the list itself 5 px inside the child's corner, so the list's own touch handling
        // finds the item; index counts children, which matches adapter positions only while the
        // first item is in view.
        touch(list, item.getX() + 5, item.getY() + 5, 0);
    }

    @Test
    public void opensOnCameraPhotoWithBannerOnlyOnline() {
        assertTrue(photo.sameAs(bitmap(editor.mainImageView)));
        // The background starts out 8 pixels wide, unlike the 20-wide photo.
        assertEquals(8, bitmap(editor.backgroundView).getWidth());
        // Frame 1 and its mask are already in place when the editor opens.
        assertEquals(color(R.drawable.f1), color(editor.frameImageView.getBackground()));
        assertEquals(color(R.drawable.ff1), color(editor.maskLayout.getMask()));
        assertEquals(View.VISIBLE, editor.framePanel.getVisibility());
        assertEquals(View.VISIBLE, editor.dataLayout.getVisibility());

        // With no active network, a newly opened editor hides dataLayout, which the first editor,
        // opened online, showed.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(photo).dataLayout.getVisibility());
    }

    @Test
    public void doneSavesPngAndSaveScreenShowsIt() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "PIP Camera");
        // A plain file sitting on the folder's path makes the first Done start no activity.
        assertTrue(folder.createNewFile());
        shadowOf(editor).clickMenuItem(R.id.done);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(folder.delete());
        // With the path free again, Done saves the picture and starts the save screen.
        shadowOf(editor).clickMenuItem(R.id.done);
        Intent save = shadowOf(editor).getNextStartedActivity();
        File file = new File(save.getStringExtra("imgloc"));
        // The name is eight digits, an underscore, six digits and .png.
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.png"));
        assertEquals(folder, file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved width equals saveLayout's width, so the file is a capture of that layout.
        assertEquals(editor.saveLayout.getWidth(), saved.getWidth());
        // Opening the save screen on the same intent must show pixels identical to the file.
        Activity_Save screen = Robolectric.buildActivity(Activity_Save.class, save).setup().get();
        assertTrue(saved.sameAs(bitmap(screen.findViewById(R.id.saved_image))));
    }

    @Test
    public void loadedAdShowsAfterDialogThenSaveScreenOpens() {
        // One-element arrays let the anonymous subclass record the listener and the show call.
        final AdListener[] listener = new AdListener[1];
        final boolean[] shown = new boolean[1];
        // These overrides make the ad count as loaded and capture its listener without any network
        // access.
        editor.interstitialAd = new InterstitialAd(editor) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void setAdListener(AdListener adListener) {
                listener[0] = adListener;
            }

            @Override
            public void show() {
                shown[0] = true;
            }
        };
        shadowOf(editor).clickMenuItem(R.id.done);
        assertTrue(editor.adDialog.isShowing());
        // No save screen starts while the loading dialog is showing.
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Within 3 s of looper time the posted ShowAdRunnable runs; it dismisses the dialog and
        // shows the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(editor.adDialog.isShowing());
        assertTrue(shown[0]);
        // Only closing the ad through the captured listener opens the save screen, on the path
        // just saved.
        listener[0].onAdClosed();
        assertEquals(Activity_Editor.savedImagePath, shadowOf(editor).getNextStartedActivity().getStringExtra("imgloc"));
    }

    @Test
    public void tapOnThirdFrameSetsFrameAndMaskOnce() {
        final int[] runs = new int[1];
        // Counting setBackgroundResource calls shows that one tap applies the frame only once,
        // even after two button clicks.
        editor.frameImageView = new ImageView(editor) {
            @Override
            public void setBackgroundResource(int resid) {
                runs[0]++;
                super.setBackgroundResource(resid);
            }
        };
        editor.frameButton.performClick();
        editor.frameButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 2 is the third frame; the listener adds 1 to the position, which selects f3 and
        // ff3.
        tapItem(editor.frameList, 2);
        assertEquals(1, runs[0]);
        assertEquals(color(R.drawable.f3), color(editor.frameImageView.getBackground()));
        assertEquals(color(R.drawable.ff3), color(editor.maskLayout.getMask()));
    }

    @Test
    public void seekBarBlursPhotoBackground() {
        editor.blurButton.performClick();
        assertEquals(View.VISIBLE, editor.blurPanel.getVisibility());
        // With no gallery picture picked, progress 10 blurs the camera photo, so the result must
        // equal runBoxBlur(photo, 10).
        editor.blurSeekBar.setProgress(10);
        Bitmap background = bitmap(editor.backgroundView);
        assertTrue(background.sameAs(Activity_Editor.runBoxBlur(editor, photo, 10)));
        assertFalse(background.sameAs(photo));
    }

    @Test
    public void grayButtonFiltersBackgroundAndColorClears() {
        editor.filterGroup.check(R.id.gray);
        assertNotNull(editor.backgroundView.getColorFilter());
        editor.filterGroup.check(R.id.color);
        assertNull(editor.backgroundView.getColorFilter());
    }

    @Test
    public void galleryPictureBecomesBlurredBackground() {
        editor.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 50×50 PNG of one color is registered as the content behind the URI that the faked pick
        // result returns.
        Bitmap picture = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2040c0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://pictures/1");
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Bitmap background = bitmap(editor.backgroundView);
        // The background is 20 wide, the photo's width rather than the picture's 50, and a solid
        // color keeps its value at (10,10) through the blur.
        assertEquals(20, background.getWidth());
        assertEquals(0xff2040c0, background.getPixel(10, 10));
    }

    @Test
    public void touchOnBackgroundClosesPanels() {
        // A tap on saveLayout hides every panel, including the frame panel that is open at start.
        touch(editor.saveLayout, 5, 5, 0);
        assertEquals(View.GONE, editor.framePanel.getVisibility());
    }

    @Test
    public void tapOnGrayScaleEffectGraysPhoto() {
        editor.effectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There are nine effects, from GrayScale to Box.
        assertEquals(9, editor.effectList.getAdapter().getItemCount());
        tapItem(editor.effectList, 0);
        // Gray at (10,10) is .299·114 + .587·18 + .114·76 ≈ 53, which is 0x35 in each channel.
        assertEquals(0xff353535, bitmap(editor.mainImageView).getPixel(10, 10));
    }

    @Test
    public void effectsFollowTheirFormulas() {
        // These are values at pixel (10,10) for effects 0 to 7. For example, sepia red is .393·114
        // + .769·18 + .189·76 ≈ 73 (0x49), and gamma red is 255·(114/255)^(1/1.8) ≈ 163 (0xa3).
        int[] expected = {0xff353535, 0xff494032, 0xff720000, 0xffa33a82, 0xffa3648a, 0xffbdbdbd, 0xff72528c, 0xff721268};
        for (int effect = 0; effect < expected.length; effect++) {
            new EffectItemClickListener(editor).onItemClick(null, effect);
            Bitmap result = bitmap(editor.mainImageView);
            assertEquals("effect " + effect, expected[effect], result.getPixel(10, 10));
            // Sharpen, Gaussian and Motion leave pixels near the edge unchanged, so corner (0,0)
            // still matches the photo.
            if (effect == 2 || effect == 6 || effect == 7) {
                assertEquals(photo.getPixel(0, 0), result.getPixel(0, 0));
            }
        }
        // Effect 8 is runBoxBlur with the value 8.
        new EffectItemClickListener(editor).onItemClick(null, 8);
        assertTrue(bitmap(editor.mainImageView).sameAs(Activity_Editor.runBoxBlur(editor, photo, 8)));
    }

    @Test
    public void flipMirrorsPhotoForEffectsAndSecondFlipRestores() {
        editor.flipButton.performClick();
        // Mirroring sends column x to 19 − x in a 20-wide image, so (0,3) lands at (19,3).
        assertEquals(photo.getPixel(0, 3), bitmap(editor.mainImageView).getPixel(19, 3));
        new EffectItemClickListener(editor).onItemClick(null, 0);
        // With flip on, effects work on the mirrored photo, so the gray of original (10,10) shows
        // at (9,10).
        assertEquals(0xff353535, bitmap(editor.mainImageView).getPixel(9, 10));
        editor.flipButton.performClick();
        // assertSame proves that the second flip shows the original bitmap object itself.
        assertSame(photo, bitmap(editor.mainImageView));
    }

    @Test
    public void dragMovesPhoto() {
        float x = editor.mainImageView.getX();
        // The view must move by exactly the 30 px the finger travelled, measured in raw
        // coordinates.
        touch(editor.mainImageView, 10, 10, 30);
        assertEquals(x + 30, editor.mainImageView.getX(), 0.01);
    }

    @Test
    public void tapOnCategoryStickerAddsIt() {
        editor.stickerButton.performClick();
        assertEquals(View.VISIBLE, editor.subPanel.getVisibility());
        editor.candyButton.performClick();
        // The candy set holds 20 stickers and the guitar set holds 10.
        assertEquals(20, editor.subList.getCount());
        // Position 4 is the fifth sticker, candy5.
        editor.subList.performItemClick(null, 4, 0);
        DrawableSticker sticker = (DrawableSticker) editor.stickerImageView.getCurrentSticker();
        assertEquals(color(R.drawable.candy5), color(sticker.getDrawable()));
        editor.guitarButton.performClick();
        assertEquals(10, editor.subList.getCount());
    }

    @Test
    public void textDialogAddsTextInChosenFontUnlessEmpty() {
        editor.textButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.topPanel)).getChildAt(0)).setText("Hello");
        // Picking item 2 uses fontItems[2], whose file this test expects to be fn2.ttf.
        dialog.getListView().performItemClick(null, 2, 2);
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals("Hello", sticker.getText());
        Paint shown = new Paint();
        shown.setTypeface(sticker.getTypeface());
        Paint font = new Paint();
        font.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fn2.ttf"));
        // The text width in each font identifies the typeface: it matches fn2 and differs from
        // fn0.
        assertEquals(font.measureText("Hello"), shown.measureText("Hello"), 0.01);
        font.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fn0.ttf"));
        assertNotEquals(font.measureText("Hello"), shown.measureText("Hello"), 0.01);

        editor.textButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The second dialog, left empty, adds nothing, so only the first sticker remains.
        assertEquals(1, editor.stickerView.getStickerCount());
    }
}
