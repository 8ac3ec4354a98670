/*
 * Runs the photo editor screen that takes the bitmap captured by Activity_Main, shows it inside a
 * masked frame over a blurred copy of itself, and lets the user swap frames, apply effects, mirror
 * the image, add stickers and text, or replace the photo from the gallery. onCreate finds every
 * view, fills the sticker, frame, effect and font tables and wires the buttons and lists to
 * listener objects that receive this activity and work through its public fields and methods.
 * Saving captures the drawing cache of saveLayout to a PNG and then either shows an interstitial
 * ad or opens Activity_Save. Blurring is done two ways: a RenderScript Gaussian blur on a 40% copy
 * for the background, and a CPU averaging blur in applyBoxBlur.
 */
package com.Dorrevex.PIPCamera.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dorrevex.PIPCamera.R;
import com.Dorrevex.PIPCamera.Views.HorizontalListView;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.StickerView;
import com.xw.repo.BubbleSeekBar;

import id.zelory.compressor.Compressor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AnimalClickListener;
import unnamed.BackgroundTouchListener;
import unnamed.BikeClickListener;
import unnamed.BirthdayClickListener;
import unnamed.BlurClickListener;
import unnamed.CandyClickListener;
import unnamed.EffectAdapter;
import unnamed.EffectClickListener;
import unnamed.EffectItem;
import unnamed.EffectItemClickListener;
import unnamed.EmojiClickListener;
import unnamed.FamousClickListener;
import unnamed.FilterCheckedChangeListener;
import unnamed.FlipClickListener;
import unnamed.FontItem;
import unnamed.FrameAdapter;
import unnamed.FrameClickListener;
import unnamed.FrameItem;
import unnamed.FrameItemClickListener;
import unnamed.GalleryClickListener;
import unnamed.GuitarClickListener;
import unnamed.ImageTouchListener;
import unnamed.ItemClickListener;
import unnamed.RecyclerGestureListener;
import unnamed.SaveAdListener;
import unnamed.ShowAdRunnable;
import unnamed.StickerAdapter;
import unnamed.StickerClickListener;
import unnamed.StickerItemClickListener;
import unnamed.TextClickListener;

public class Activity_Editor extends AppCompatActivity {
    // UI Components
    public AlertDialog adDialog;
    public ImageView   frameImageView;
    public ImageView mainImageView;
    public MaskableFrameLayout maskLayout;
    public FrameLayout pipFrameLayout;
    public BubbleSeekBar blurSeekBar;
    public LinearLayout subPanel;
    public LinearLayout touchPanel;
    public LinearLayout blurPanel;
    public LinearLayout framePanel;
    public LinearLayout effectPanel;
    public LinearLayout stickerPanel;
    public RadioGroup  filterGroup;
    public RadioButton radioButton;
    public RelativeLayout rootLayout;
    public RelativeLayout saveLayout;
    public RecyclerView frameList;
    public RecyclerView effectList;
    public RecyclerView fontList;
    public HorizontalListView subList;
    public ImageView backgroundView;

    // Stickers
    public StickerView stickerView;
    public StickerView stickerImageView;

    // Buttons
    public ImageView   frameButton;
    public ImageView   blurButton;
    public ImageView   galleryButton;
    public ImageView   effectButton;
    public ImageView flipButton;
    public ImageView textButton;
    public ImageView stickerButton;
    public ImageView emojiButton;
    public ImageView candyButton;
    public ImageView birthdayButton;
    public ImageView famousButton;
    public ImageView animalButton;
    public ImageView bikeButton;
    public ImageView guitarButton;

    // Bitmaps
    public Bitmap screenBitmap;
    public Bitmap outputBitmap;
    public Bitmap originalBitmap;
    public Bitmap mirroredBitmap;
    public Bitmap currentBitmap;

    /**
     * Static, so it survives this activity instance and can be read from other classes; set on
     * each successful gallery pick in onActivityResult and otherwise stays null.
     */
    public static Bitmap pickedBitmap = null;
    public String lastPath;
    /**
     * Static and set only after the PNG has been written without an exception, so it points at the
     * newest saved file.
     */
    public static String savedImagePath;
    public int selectedIndex;
    /**
     * Chosen in onCreate: on external storage when it is mounted, otherwise in the app's private
     * files directory; overwritten by each gallery pick.
     */
    public File tempFile;
    public boolean initialized = false;

    //ad
    public AdView adView;
    public InterstitialAd interstitialAd;
    public LinearLayout dataLayout;

    //array for stickers
    public StickerAdapter stickerAdapter;
    /**
     * Drawable ids for each sticker group; setupStickerList shows the emoji group first, and the
     * group buttons hand other lists to the sticker adapter.
     */
    public ArrayList<Integer> emojiIds = new ArrayList<>();
    public ArrayList<Integer> candyIds = new ArrayList<>();
    public ArrayList<Integer> birthdayIds = new ArrayList<>();
    public ArrayList<Integer> famousIds = new ArrayList<>();
    public ArrayList<Integer> animalIds = new ArrayList<>();
    public ArrayList<Integer> bikeIds = new ArrayList<>();
    public ArrayList<Integer> guitarIds = new ArrayList<>();
    /**
     * Read by setupEffectList to decide whether effect previews use mirroredBitmap instead of
     * originalBitmap; when true, mirrorBitmap must have run first or the previews get a null
     * bitmap.
     */
    public boolean useMirrored=false;
    //data arrays
    public FrameItem[] frameItems;
    /**
     * Nine effect entries in display order; list position is the index EffectItemClickListener
     * receives through the effect list's touch listener.
     */
    public EffectItem[] effectItems;
    /**
     * Font files are not in numeric order: position 5 holds fn6.ttf and position 8 holds fn5.ttf,
     * so a list position cannot be turned into a file name by adding a number.
     */
    public FontItem[] fontItems;

    /**
     * These static helpers forward to instance methods so listener classes holding an
     * Activity_Editor can reach them through one entry point.
     */
    public static void runSetupFrameList(Activity_Editor editor) {
        editor.setupFrameList();
    }

    public static void runSetupStickerList(Activity_Editor editor) {
        editor.setupStickerList();
    }

    public static MaskableFrameLayout getMaskLayout(Activity_Editor editor) {
        return editor.maskLayout;
    }

    /**
     * Forwards to applyBoxBlur; radius is the starting neighbour distance, and 0 or less returns
     * an unblurred copy.
     */
    public static Bitmap runBoxBlur(Activity_Editor editor, Bitmap src, int radius) {
        return editor.applyBoxBlur(src, radius);
    }

    public static Bitmap runMirrorBitmap(Activity_Editor editor, Bitmap src) {
        return editor.mirrorBitmap(src);
    }

    /**
     * setContentView must come before every findViewById below, or each lookup returns null and
     * the later setters throw.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialization of ads here
        dataLayout = findViewById(R.id.linerdata);
        // The banner is requested only when a network is present; without one both the container
        // and the banner are hidden so no empty ad space shows.
        adView =         findViewById(R.id.adView);

        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }else{
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        // The interstitial is requested even when offline; onOptionsItemSelected checks isLoaded,
        // so a failed request just means the save goes straight to Activity_Save.
        loadInterstitialAd();

        frameImageView = findViewById(R.id.frame_image);
        mainImageView = findViewById(R.id.img_main);
        maskLayout = findViewById(R.id.frm_mask_animated);
        pipFrameLayout = findViewById(R.id.pip_frame_layout);
        blurSeekBar = findViewById(R.id.seekblur);
        blurPanel = findViewById(R.id.blurlinear);
        framePanel = findViewById(R.id.framelinear);
        effectPanel = findViewById(R.id.effectlinear);
        stickerPanel = findViewById(R.id.stickerlinear);
        subPanel = findViewById(R.id.linearsub);
        touchPanel = findViewById(R.id.lineartouch);
        frameList = findViewById(R.id.recycleframe);
        effectList = findViewById(R.id.recycleeffect);
        rootLayout = findViewById(R.id.relativeroot);
        saveLayout = findViewById(R.id.relativesave);
        subList = findViewById(R.id.recyclesub);
        stickerView = findViewById(R.id.sticker_view);
        stickerImageView = findViewById(R.id.stickerimg);
        backgroundView = findViewById(R.id.background);
        filterGroup = findViewById(R.id.radioGroup);
        frameButton = findViewById(R.id.frame);
        blurButton = findViewById(R.id.blur);
        galleryButton = findViewById(R.id.gallery);
        effectButton = findViewById(R.id.effect);
        flipButton = findViewById(R.id.flip);
        textButton = findViewById(R.id.textst);
        stickerButton = findViewById(R.id.sticker);
        emojiButton = findViewById(R.id.emoji);
        candyButton = findViewById(R.id.candy);
        birthdayButton = findViewById(R.id.bday);
        famousButton = findViewById(R.id.famous);
        animalButton = findViewById(R.id.animal);
        bikeButton = findViewById(R.id.bike);
        guitarButton = findViewById(R.id.guitar);

        // Group sizes fixed here: 20 emoji, 20 candy, 10 birthday, 12 famous, 12 animal, 10 bike,
        // 10 guitar.
        emojiIds.add(R.drawable.emoji1);
        emojiIds.add(R.drawable.emoji2);
        emojiIds.add(R.drawable.emoji3);
        emojiIds.add(R.drawable.emoji4);
        emojiIds.add(R.drawable.emoji5);
        emojiIds.add(R.drawable.emoji6);
        emojiIds.add(R.drawable.emoji7);
        emojiIds.add(R.drawable.emoji8);
        emojiIds.add(R.drawable.emoji9);
        emojiIds.add(R.drawable.emoji10);
        emojiIds.add(R.drawable.emoji11);
        emojiIds.add(R.drawable.emoji12);
        emojiIds.add(R.drawable.emoji13);
        emojiIds.add(R.drawable.emoji14);
        emojiIds.add(R.drawable.emoji15);
        emojiIds.add(R.drawable.emoji16);
        emojiIds.add(R.drawable.emoji17);
        emojiIds.add(R.drawable.emoji18);
        emojiIds.add(R.drawable.emoji19);
        emojiIds.add(R.drawable.emoji20);

        candyIds.add(R.drawable.candy1);
        candyIds.add(R.drawable.candy2);
        candyIds.add(R.drawable.candy3);
        candyIds.add(R.drawable.candy4);
        candyIds.add(R.drawable.candy5);
        candyIds.add(R.drawable.candy6);
        candyIds.add(R.drawable.candy7);
        candyIds.add(R.drawable.candy8);
        candyIds.add(R.drawable.candy9);
        candyIds.add(R.drawable.candy10);
        candyIds.add(R.drawable.candy11);
        candyIds.add(R.drawable.candy12);
        candyIds.add(R.drawable.candy13);
        candyIds.add(R.drawable.candy14);
        candyIds.add(R.drawable.candy15);
        candyIds.add(R.drawable.candy16);
        candyIds.add(R.drawable.candy17);
        candyIds.add(R.drawable.candy18);
        candyIds.add(R.drawable.candy19);
        candyIds.add(R.drawable.candy20);

        birthdayIds.add(R.drawable.bday1);
        birthdayIds.add(R.drawable.bday2);
        birthdayIds.add(R.drawable.bday3);
        birthdayIds.add(R.drawable.bday4);
        birthdayIds.add(R.drawable.bday5);
        birthdayIds.add(R.drawable.bday6);
        birthdayIds.add(R.drawable.bday7);
        birthdayIds.add(R.drawable.bday8);
        birthdayIds.add(R.drawable.bday9);
        birthdayIds.add(R.drawable.bday10);

        famousIds.add(R.drawable.famous1);
        famousIds.add(R.drawable.famous2);
        famousIds.add(R.drawable.famous3);
        famousIds.add(R.drawable.famous4);
        famousIds.add(R.drawable.famous5);
        famousIds.add(R.drawable.famous6);
        famousIds.add(R.drawable.famous7);
        famousIds.add(R.drawable.famous8);
        famousIds.add(R.drawable.famous9);
        famousIds.add(R.drawable.famous10);
        famousIds.add(R.drawable.famous11);
        famousIds.add(R.drawable.famous12);

        animalIds.add(R.drawable.animal1);
        animalIds.add(R.drawable.animal2);
        animalIds.add(R.drawable.animal3);
        animalIds.add(R.drawable.animal4);
        animalIds.add(R.drawable.animal5);
        animalIds.add(R.drawable.animal6);
        animalIds.add(R.drawable.animal7);
        animalIds.add(R.drawable.animal8);
        animalIds.add(R.drawable.animal9);
        animalIds.add(R.drawable.animal10);
        animalIds.add(R.drawable.animal11);
        animalIds.add(R.drawable.animal12);

        bikeIds.add(R.drawable.bike1);
        bikeIds.add(R.drawable.bike2);
        bikeIds.add(R.drawable.bike3);
        bikeIds.add(R.drawable.bike4);
        bikeIds.add(R.drawable.bike5);
        bikeIds.add(R.drawable.bike6);
        bikeIds.add(R.drawable.bike7);
        bikeIds.add(R.drawable.bike8);
        bikeIds.add(R.drawable.bike9);
        bikeIds.add(R.drawable.bike10);

        guitarIds.add(R.drawable.guitar1);
        guitarIds.add(R.drawable.guitar2);
        guitarIds.add(R.drawable.guitar3);
        guitarIds.add(R.drawable.guitar4);
        guitarIds.add(R.drawable.guitar5);
        guitarIds.add(R.drawable.guitar6);
        guitarIds.add(R.drawable.guitar7);
        guitarIds.add(R.drawable.guitar8);
        guitarIds.add(R.drawable.guitar9);
        guitarIds.add(R.drawable.guitar10);

        frameItems = new FrameItem[]{
                new FrameItem(R.drawable.fi1),
                new FrameItem(R.drawable.fi2),
                new FrameItem(R.drawable.fi3),
                new FrameItem(R.drawable.fi4),
                new FrameItem(R.drawable.fi5),
                new FrameItem(R.drawable.fi6),
                new FrameItem(R.drawable.fi7),
                new FrameItem(R.drawable.fi8),
                new FrameItem(R.drawable.fi9),
                new FrameItem(R.drawable.fi10),
                new FrameItem(R.drawable.fi11),
                new FrameItem(R.drawable.fi12),
                new FrameItem(R.drawable.fi13),
                new FrameItem(R.drawable.fi14),
                new FrameItem(R.drawable.fi15),
                new FrameItem(R.drawable.fi16),
                new FrameItem(R.drawable.fi17),
                new FrameItem(R.drawable.fi18),
                new FrameItem(R.drawable.fi19),
                new FrameItem(R.drawable.fi20)
        };

        effectItems = new EffectItem[]{
                new EffectItem("GrayScale"),
                new EffectItem("Sepia"),
                new EffectItem("Sharpen"),
                new EffectItem("Gamma"),
                new EffectItem("Haze"),
                new EffectItem("Sketch"),
                new EffectItem("Gaussian"),
                new EffectItem("Motion"),
                new EffectItem("Box ")
        };

        fontItems = new FontItem[]{
                new FontItem("fn0.ttf"),
                new FontItem("fn1.ttf"),
                new FontItem("fn2.ttf"),
                new FontItem("fn3.ttf"),
                new FontItem("fn4.ttf"),
                new FontItem("fn6.ttf"),
                new FontItem("fn7.ttf"),
                new FontItem("fn8.ttf"),
                new FontItem("fn5.ttf"),
                new FontItem("fn9.ttf"),
                new FontItem("fn10.ttf"),
                new FontItem("fn11.ttf")
        };


        // tempFile is the scratch target onActivityResult copies picked images into before
        // decoding them.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }

        // The source photo comes from the static capturedBitmap of Activity_Main, so that activity
        // must have set it before this screen opens.
        originalBitmap = Activity_Main.capturedBitmap;
        // The mask shapes the photo inside maskLayout, while frameImageView draws the frame art as
        // a background.
        maskLayout.setMask(R.drawable.ff1);
        mainImageView.setImageBitmap(originalBitmap);
        frameImageView.setBackgroundResource(R.drawable.f1);
        mainImageView.setOnTouchListener(new ImageTouchListener());
        backgroundView.setOnTouchListener(new BackgroundTouchListener(this));

        // The blur runs on every API level, but the result is only shown from Jelly Bean on; below
        // that the background keeps its layout default.
        Bitmap blurredBitmap = ImageBlurrer.blurWithRenderScript(getApplicationContext(), originalBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            backgroundView.setImageBitmap(blurredBitmap);

        // Called once here so the frame panel is the one visible when the editor opens.
        setupFrameList();
        // Each list gets its touch listener once here, so one tap fires its handler once however
        // often the panel is opened.
        frameList.addOnItemTouchListener(new RecyclerTouchListener(this, frameList, new FrameItemClickListener(this)));
        // The effect list gets its touch listener now, though its adapter is only attached later
        // by setupEffectList.
        effectList.addOnItemTouchListener(new RecyclerTouchListener(this, effectList, new EffectItemClickListener(this)));

        // Filter radio changes, gallery, frame, blur, effect, flip, sticker and text buttons each
        // get a listener object that receives this activity and drives it through its public
        // members.
        filterGroup.setOnCheckedChangeListener(new FilterCheckedChangeListener(this));

        galleryButton.setOnClickListener(new GalleryClickListener(this));

        frameButton.setOnClickListener(new FrameClickListener(this));

        blurButton.setOnClickListener(new BlurClickListener(this));

        effectButton.setOnClickListener(new EffectClickListener(this));

        flipButton.setOnClickListener(new FlipClickListener(this));

        stickerButton.setOnClickListener(new StickerClickListener(this));

        textButton.setOnClickListener(new TextClickListener(this));

    }

    /**
     * Shows only the frame panel, hiding the blur, effect, sub and sticker panels, then builds a
     * fresh horizontal adapter over frameItems on each call.
     */
    public final void setupFrameList() {
        blurPanel.setVisibility(View.GONE);
        framePanel.setVisibility(View.VISIBLE);
        effectPanel.setVisibility(View.GONE);
        subPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        FrameAdapter frameAdapter = new FrameAdapter(frameItems);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        frameList.setHasFixedSize(true);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(frameAdapter);
    }

    /**
     * Rebuilds the effect adapter around whichever bitmap is current, so effect previews follow
     * the mirror state at the moment the panel is opened.
     */
    public void setupEffectList() {
        if (useMirrored)
            currentBitmap = mirroredBitmap;
        else
            currentBitmap = originalBitmap;

        // currentBitmap is also left in the field, giving other classes the same base the previews
        // use.
        EffectAdapter effectAdapter = new EffectAdapter(effectItems, this, currentBitmap);
        effectList.setHasFixedSize(true);
        effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectList.setAdapter(effectAdapter);
    }

    /**
     * Returns a horizontally flipped copy and also stores it in mirroredBitmap, replacing any
     * earlier one; setupEffectList depends on that stored value.
     */
    public final Bitmap mirrorBitmap(Bitmap src) {
        Matrix matrix = new Matrix();
        // A scale of -1 on x and 1 on y flips left to right; createBitmap resizes the result to
        // the source bounds, so the output keeps the source width and height.
        matrix.preScale(-1.0f, 1.0f);
        // The final true turns on bilinear filtering while the matrix is applied.
        mirroredBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return mirroredBitmap;
    }

    /**
     * Only request code 2 is handled; any other result is ignored after the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {

            // Request code 2 is the gallery pick result. The picked stream is first copied into
            // tempFile so that both BitmapFactory and Compressor can work from a plain file
            // path.
            case 2:
                // A cancelled pick or one without a content URI does nothing, leaving the current
                // image and background as they were.
                if (resultCode == RESULT_OK && data.getData() != null) {
                    try {
                        // The content resolver opens the picked URI, which works for content URIs
                        // that are not files on disk.
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();

                        // This decoded bitmap is replaced a few lines down by the Compressor
                        // output, so it only stays in pickedBitmap if compression throws.
                        pickedBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        Log.d("#gallery", tempFile.getAbsolutePath());

                        try {

                            // Compressor is set to PNG at quality 100 with the public Pictures
                            // directory as its destination; compressToBitmap reads from tempFile
                            // and returns the bitmap that becomes pickedBitmap.
                            Compressor compressed = new Compressor(this);
                            compressed.setQuality(100);
                            compressed.setCompressFormat(Bitmap.CompressFormat.PNG);
                            compressed.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath());
                            pickedBitmap =  compressed.compressToBitmap(tempFile);
                            // The background is re-blurred from the newly picked image, using the
                            // same Jelly Bean check as onCreate.
                            Bitmap blurredBitmap = ImageBlurrer.blurWithRenderScript(getApplicationContext(), pickedBitmap);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                backgroundView.setImageBitmap(blurredBitmap);


                            } catch (IOException e) {
                                // The inner catch only covers compression and blur errors; the
                                // stack trace is logged and the message shown as a long toast.
                                e.printStackTrace();
                                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                            }
                    } catch (Exception e) {
                        // The outer catch covers opening, copying and decoding the picked stream,
                        // with the same log-and-toast handling.
                        e.printStackTrace();
                        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            break;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);//Menu Resource, Menu
        return true;
    }

    /**
     * The banner is destroyed before the superclass teardown; the null check covers a destroy that
     * comes before onCreate assigned it.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only the done item is handled here; every item, done included, then still goes through the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            // setLocked(true) is called on both sticker views before the layout is captured. onResume
            // calls setLocked(false) on them again.
            stickerImageView.setLocked(true);
            // Both sticker views are locked before the capture below; the failure path and
            // onResume unlock them.
            stickerView.setLocked(true);
            // The drawing cache of saveLayout gives a bitmap of everything inside it, including
            // frame, photo and stickers.
            saveLayout.setDrawingCacheEnabled(true);
            screenBitmap = saveLayout.getDrawingCache();
            // outputBitmap is built from the cache bitmap, and that result is what gets compressed
            // to disk.
            outputBitmap = Bitmap.createBitmap(screenBitmap);
            Log.d("bitmap", String.valueOf(outputBitmap));

            // Target folder is the app name, taken from the string resource, under the external
            // storage root.
            String root = Environment.getExternalStorageDirectory().toString()
                    + File.separator + getResources().getString(R.string.app_name) + File.separator;
            File myDir = new File(root);
            // The pattern yyyyMMdd_HHmmss gives a fifteen-character timestamp, so two saves within
            // the same second write to the same file name.
            String fileName  = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File file = new File(root, fileName );
            Log.d("#file", file.getAbsolutePath());
            // mkdir creates only the last path level, which works here because the external
            // storage root already exists.
            if (!myDir.exists()) {
                myDir.mkdir();
            }
            try {

                FileOutputStream out = new FileOutputStream(file);
                // PNG ignores the quality argument, so 100 has no effect on the output.
                outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The toast shows the folder path, not the full file name.
                Toast.makeText(getApplicationContext(), "" + myDir, Toast.LENGTH_LONG).show();
                out.flush();
                out.close();


            } catch (Exception e) {
                // Nothing was saved: say why, unlock the stickers and stay in the editor.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                stickerImageView.setLocked(false);
                stickerView.setLocked(false);
                return true;
            }
            // Reached only when the write succeeded, since the catch returns early.
            savedImagePath = file.getAbsolutePath();


            // With an ad loaded, a non-cancelable dialog is shown and ShowAdRunnable is posted on
            // the main thread to run 3000 ms later; without one, Activity_Save opens at once with
            // the path in the imgloc extra.
            if (interstitialAd.isLoaded()) {
                showAdDialog();
                new Handler().postDelayed(new ShowAdRunnable(this), 3000);
            } else {
                Intent intent = new Intent(this, Activity_Save.class);
                intent.putExtra("imgloc", file.getAbsolutePath());
                startActivity(intent);

            }
            // The listener is installed after the branch on both paths and gets the saved file so
            // it can act on ad events.
            interstitialAd.setAdListener(new SaveAdListener(this, file));
        }
            return super.onOptionsItemSelected(item);
    }




    /**
     * Runs on first start and on each return to the editor, including coming back from
     * Activity_Save.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Called with false here; onOptionsItemSelected calls setLocked(true) on the same views before
        // capturing.
        stickerImageView.setLocked(false);
        stickerView.setLocked(false);
        // The banner resumes after the superclass call; onPause pauses it before the superclass
        // call, mirroring that order.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Used only by onCreate to decide whether to request and show the banner.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting counts a link still being set up as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Each call builds a new InterstitialAd and replaces the field, so listeners set on an earlier
     * instance are left behind.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource and must be set before loadAd.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * The dialog is kept in adDialog, the only reference to it outside this method, so other code
     * can dismiss it.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        // Cancelable is false on both the builder and the dialog, so neither back press nor an
        // outside tap closes it.
        builder.setCancelable(false);
        GifView gifView = view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        adDialog = builder.create();
        // A transparent window background leaves only the inflated layout with its animated image
        // visible.
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.setCancelable(false);
        adDialog.show();
    }
    /**
     * Holds the RenderScript blur used for the editor background after onCreate and after each
     * gallery pick.
     */
    private static class ImageBlurrer {

        public static Bitmap blurWithRenderScript(Context context, Bitmap source) {
            // Downscaling to 40% before blurring reduces the pixel work, and the view stretches it
            // back up; a 1000 by 750 source becomes 400 by 300. Each side must be at least 2
            // pixels, since a side of 1 rounds to 0.
            int width = Math.round(source.getWidth() * 0.4f);
            int height = Math.round(source.getHeight() * 0.4f);
            // false turns off filtering for the downscale.
            Bitmap inputBitmap = Bitmap.createScaledBitmap(source, width, height, false);
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            // A RenderScript context is created and destroyed on every call, including below API
            // 17 where it goes unused.
            RenderScript renderScript = RenderScript.create(context);
            ScriptIntrinsicBlur scriptIntrinsicBlur;
            Allocation tmpIn, tmpOut;

            // Below API 17 the blur block is skipped and the method returns the downscaled image
            // unblurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // U8_4 is the four-byte-per-pixel element type, matching 32-bit ARGB bitmaps.
                scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
                tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
                // Radius for Gaussian Blur Filter
                float radius = 7.5f; // float between [0.0f - 25.0f]
                // Blur the image
                scriptIntrinsicBlur.setRadius(radius);
                scriptIntrinsicBlur.setInput(tmpIn);
                scriptIntrinsicBlur.forEach(tmpOut);
                tmpOut.copyTo(outputBitmap);
                tmpIn.destroy();
                tmpOut.destroy();
                scriptIntrinsicBlur.destroy();
            }
            // The allocations and the script are destroyed before the context that owns them.
            renderScript.destroy();

            return outputBitmap;
        }
    }

    /**
     * An inner class, so it can pass Activity_Editor.this to RecyclerGestureListener; one instance
     * is added to each of the frame and effect lists in onCreate.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ItemClickListener clickListener;

        public GestureDetector gestureDetector;

        /**
         * The same click listener is kept here and handed to the gesture listener, so both paths
         * report to the same handler.
         */
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ItemClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, Activity_Editor.this,
                    recyclerView, clickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // findChildViewUnder uses the event coordinates relative to the list, so a touch
            // between items gives null and no click.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The click fires only for events the gesture detector reports as handled, so a plain
            // down or a drag does not call onItemClick.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // position of the touched child
                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false always leaves the event to the RecyclerView, so scrolling and
            // flinging keep working.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


        /**
         * Never called while onInterceptTouchEvent returns false, since the list is never
         * intercepted.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
    }

    /**
     * Shows the emoji group first; each group button gets its listener here, and calling this
     * again replaces those listeners rather than adding to them.
     */
    public final void setupStickerList() {
        stickerAdapter = new StickerAdapter(this, emojiIds);
        // notifyDataSetChanged here runs before the adapter is attached to any list.
        stickerAdapter.notifyDataSetChanged();
        subList.setAdapter(stickerAdapter);

        // One item listener covers every group, since the group buttons change the adapter's data
        // rather than the listener.
        subList.setOnItemClickListener(new StickerItemClickListener(this));

        emojiButton.setOnClickListener(new EmojiClickListener(this));

        candyButton.setOnClickListener(new CandyClickListener(this));

        birthdayButton.setOnClickListener(new BirthdayClickListener(this));

        famousButton.setOnClickListener(new FamousClickListener(this));

        animalButton.setOnClickListener(new AnimalClickListener(this));

        bikeButton.setOnClickListener(new BikeClickListener(this));

        guitarButton.setOnClickListener(new GuitarClickListener(this));
    }


    /**
     * Copies until end of stream without flushing or closing either stream; the caller owns both
     * and closes them.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // A 1 KB buffer; read may fill less than that, so only bytesRead bytes are written each
        // round.
        byte[] buffer = new byte[1024];
        int bytesRead;
        // read returns -1 only at end of stream, so an empty input writes nothing.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Works on a copy of the pixels and returns a new bitmap, leaving src untouched; radius 5 runs
     * passes at distances 5, 2 and 1, and radius 0 returns an unchanged copy.
     */
    public final Bitmap applyBoxBlur(Bitmap src, int radius) {
        int width = src.getWidth();
        int height = src.getHeight();
        // width times height ints; a very large bitmap needs that much memory at once.
        int[] pixels = new int[width * height];
        // Row-major layout with stride width: pixel at row r, column c is at r * width + c.
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        // averages the 8 neighbours at distance i, halving i each pass
        for (int i = radius; i >= 1; i /= 2) {
            // Despite its name x walks rows and y walks columns; pixels within i of any edge are
            // skipped and keep their values for that pass.
            for (int x = i; x < height - i; x++) {
                for (int y = i; y < width - i; y++) {
                    // The eight neighbours are the corners and edge midpoints of a square of
                    // half-size i, with the centre pixel left out of its own average. Writes go
                    // into the same array, so neighbours above and to the left already hold this
                    // pass's averages.
                    int p0 = pixels[(x - i) * width + y - i];
                    int p1 = pixels[(x - i) * width + y + i];
                    int p2 = pixels[(x - i) * width + y];
                    int p3 = pixels[(x + i) * width + y - i];
                    int p4 = pixels[(x + i) * width + y + i];
                    int p5 = pixels[(x + i) * width + y];
                    int p6 = pixels[x * width + y - i];
                    int p7 = pixels[x * width + y + i];
                    // Each channel is masked, summed over the eight neighbours, shifted right by 3
                    // to divide by 8 and masked back into place; eight reds of 0x80 sum to
                    // 0x4000000, and shifting gives 0x800000. The largest sum, 8 times 0xff0000,
                    // still fits in an int. Alpha is forced to 0xff, so the output is opaque.
                    pixels[x * width + y] = 0xff000000 | ((((p0 & 0xff0000) + (p1 & 0xff0000) + (p2 & 0xff0000) + (p3 & 0xff0000) + (p4 & 0xff0000) + (p5 & 0xff0000) + (p6 & 0xff0000) + (p7 & 0xff0000)) >> 3) & 0xff0000)
                            | ((((p0 & 0xff00) + (p1 & 0xff00) + (p2 & 0xff00) + (p3 & 0xff00) + (p4 & 0xff00) + (p5 & 0xff00) + (p6 & 0xff00) + (p7 & 0xff00)) >> 3) & 0xff00)
                            | (((p0 & 0xff) + (p1 & 0xff) + (p2 & 0xff) + (p3 & 0xff) + (p4 & 0xff) + (p5 & 0xff) + (p6 & 0xff) + (p7 & 0xff)) >> 3) & 0xff;
                }
            }
        }

        // The output keeps the source config, with the blurred pixels written in full by
        // setPixels.
        Bitmap outBitmap = Bitmap.createBitmap(width, height, src.getConfig());
        outBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return outBitmap;
    }

}
