package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.Dorrevex.PIPCamera.Activities.Activity_Editor;

/**
 * A tap on effect N of the list shows that effect on the current photo, mirrored or original.
 * The effects, in the order of the editor's effectItems: GrayScale, Sepia, Sharpen, Gamma, Haze,
 * Sketch, Gaussian, Motion, Box.
 */
public class EffectItemClickListener implements ItemClickListener {
    /**
     * The weights add up to 1, so flat areas keep their colour and edges gain contrast.
     */
    private static final int[] SHARPEN = {0, -1, 0, -1, 5, -1, 0, -1, 0};
    /**
     * The weights add up to 16, the divisor used with this kernel.
     */
    private static final int[] GAUSSIAN = {1, 2, 1, 2, 4, 2, 1, 2, 1};
    /**
     * With a kernel width of 9 these nine ones form a single row, so the result is a 9-pixel
     * horizontal average.
     */
    private static final int[] MOTION = {1, 1, 1, 1, 1, 1, 1, 1, 1};
    private final Activity_Editor editor;

    public EffectItemClickListener(Activity_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Effects always start from the original or mirrored bitmap, so a second effect replaces
        // the first instead of adding to it.
        Bitmap source = editor.useMirrored ? editor.mirroredBitmap : editor.originalBitmap;
        editor.mainImageView.setImageBitmap(applyEffect(editor, source, position));
    }

    /** Returns a new opaque bitmap with the effect at that position of the list applied. */
    public static Bitmap applyEffect(Activity_Editor editor, Bitmap src, int effect) {
        // Box delegates to the editor's box blur, always with the value 8.
        if (effect == 8) {
            return Activity_Editor.runBoxBlur(editor, src, 8);
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // One int per pixel, for example 400 for a 20 by 20 photo.
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Reads always come from pixels and writes go to out, so every kernel sees unfiltered
        // neighbours.
        int[] out = pixels.clone();
        // Pixels too near an edge for a kernel keep their values.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                // Alpha is dropped here; rgb makes every result pixel opaque.
                int r = (pixels[i] >> 16) & 0xff;
                int g = (pixels[i] >> 8) & 0xff;
                int b = pixels[i] & 0xff;
                // True only when all eight neighbours exist.
                boolean inside = x > 0 && y > 0 && x < width - 1 && y < height - 1;
                if (effect == 0) {
                    out[i] = rgb(gray(pixels[i]), gray(pixels[i]), gray(pixels[i]));
                } else if (effect == 1) {
                    // The red weights add up to 1.351, so white gives 344 for red, which is
                    // clamped to 255.
                    out[i] = rgb((int) (.393 * r + .769 * g + .189 * b), (int) (.349 * r + .686 * g + .168 * b),
                            (int) (.272 * r + .534 * g + .131 * b));
                } else if (effect == 2 && inside) {
                    out[i] = convolve(pixels, i, width, SHARPEN, 3, 1);
                } else if (effect == 3) {
                    // Brightens mid-tones while 0 and 255 stay fixed; for example 128 gives 173.
                    out[i] = rgb(gamma(r), gamma(g), gamma(b));
                } else if (effect == 4) {
                    // Moves each channel 35% of the way to 255; for example 100 gives 154.
                    out[i] = rgb(haze(r), haze(g), haze(b));
                } else if (effect == 5 && x < width - 1 && y < height - 1) {
                    // Sketch: 255 minus the gray steps to the right and downwards.
                    int value = 255 - Math.abs(gray(pixels[i]) - gray(pixels[i + 1]))
                            - Math.abs(gray(pixels[i]) - gray(pixels[i + width]));
                    // The value can fall below 0, and rgb clamps it. Pixels in the last column and
                    // row fail the bounds test and keep their colour.
                    out[i] = rgb(value, value, value);
                } else if (effect == 6 && inside) {
                    out[i] = convolve(pixels, i, width, GAUSSIAN, 3, 16);
                } else if (effect == 7 && x >= 4 && x < width - 4) {
                    // Only the horizontal bounds matter because the kernel is one row; the first
                    // and last four columns keep their colour.
                    out[i] = convolve(pixels, i, width, MOTION, 9, 9);
                }
            }
        }
        // A new bitmap each time; src is only read.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    /** The kernel, kernelWidth entries a row, centred on pixel i and divided by divisor. */
    private static int convolve(int[] pixels, int i, int width, int[] kernel, int kernelWidth, int divisor) {
        int r = 0, g = 0, b = 0;
        for (int k = 0; k < kernel.length; k++) {
            // Row offset times width plus column offset. For a 3 by 3 kernel, k = 0 reads i -
            // width - 1 and k = 8 reads i + width + 1. Callers must keep the window inside the
            // image, since nothing here checks it.
            int p = pixels[i + (k / kernelWidth - kernel.length / kernelWidth / 2) * width + k % kernelWidth - kernelWidth / 2];
            r += kernel[k] * ((p >> 16) & 0xff);
            g += kernel[k] * ((p >> 8) & 0xff);
            b += kernel[k] * (p & 0xff);
        }
        // Integer division truncates. Sharpen sums can fall below 0 or rise above 255, and rgb
        // clamps them.
        return rgb(r / divisor, g / divisor, b / divisor);
    }

    private static int gray(int pixel) {
        return (int) (.299 * ((pixel >> 16) & 0xff) + .587 * ((pixel >> 8) & 0xff) + .114 * (pixel & 0xff));
    }

    private static int gamma(int c) {
        // For example, 114 gives 163.
        return (int) (255 * Math.pow(c / 255.0, 1 / 1.8));
    }

    private static int haze(int c) {
        return (int) (c + (255 - c) * .35);
    }

    private static int clamp(int c) {
        // Keeps each channel within 0..255 before it is shifted, so it cannot spill into its
        // neighbour.
        return Math.max(0, Math.min(255, c));
    }

    private static int rgb(int r, int g, int b) {
        // Alpha is forced to 0xff.
        return 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }
}
