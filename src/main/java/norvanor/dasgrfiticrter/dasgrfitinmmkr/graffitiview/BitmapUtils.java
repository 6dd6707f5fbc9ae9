package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * State shared by the editor and its letter panels, and the bitmap helpers GraffitiView draws with.
 */
public class BitmapUtils {
    /**
     * Bundle keys for the letter and its position, which are handed to each letter page.
     */
    public static final String alphabetcharkey = "alphabet_char";
    public static final String alphabetpositionkey = "alphabet_position";
    public static GraffitiView graffitiView;
    /** Folder name of the chosen theme under assets/themes. */
    public static String imgName;
    /** Side of the on-screen preview square: the screen width. */
    public static int scWidth;
    /**
     * Sizes of the kept letter bitmaps, indexed like them. setWord rebuilds both lists.
     */
    public static ArrayList<Integer> alphabetWidthList = new ArrayList<>();
    public static ArrayList<Integer> alphabetHeightList = new ArrayList<>();

    /** Decodes an asset picture; null when there is none at that path. */
    public static Bitmap bitmapFromAssets(Context context, String path) {
        try (InputStream inputStream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            // A missing asset gives null rather than an exception, and setWord then skips that
            // character.
            return null;
        }
    }

    /** The bitmap scaled to width by height, at least one pixel each way. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int height, int width) {
        // The arguments come as height then width, but createScaledBitmap takes width first.
        // Clamping to 1 avoids the exception it throws for zero or negative sizes.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * src drawn over its own shape filled with shadowColor, blurred by blurRadius and shifted by
     * (dx, dy), on a width by height bitmap.
     */
    public static Bitmap addShadow(Bitmap src, int height, int width, int shadowColor, int blurRadius, int dx, int dy) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the source's alpha and replaces its colour, giving a flat silhouette in
        // shadowColor.
        shadowPaint.setColorFilter(new PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_IN));
        // BlurMaskFilter rejects a radius that is not above zero, so blurRadius must be at least
        // 1.
        shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        // The shadow is drawn first so the letter sits on top. A shadow shifted past the edges is
        // clipped; for example, dx of 10 with width equal to the source width loses the rightmost
        // 10 px of shadow.
        canvas.drawBitmap(src, dx, dy, shadowPaint);
        canvas.drawBitmap(src, 0, 0, null);
        return result;
    }

    /** A scWidth square of one colour, the plain background of the graffiti. */
    public static Bitmap applyColorToBitmap(int color) {
        // scWidth must already be set above zero, because createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(scWidth, scWidth, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
