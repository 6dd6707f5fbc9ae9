/*
 * Builds a square graffiti image from letter bitmaps, each with its own offset, hue, rotation and
 * opacity held in parallel lists indexed by letter position. setGraffitiTextImages must run first:
 * it resets state through init, lays the letters out left to right, sets h to the sum of their
 * widths and fills every per-letter list. The change methods then update one index and call
 * invalidate. onDraw and getFinalGraffitiImage share the same per-letter drawing loop onto an
 * h-by-h layer, add one shadow and draw it over a background, using the SCREEN paint when maskOn
 * is set.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class GraffitiView extends View {
    /**
     * bitmapImage is the preview background at BitmapUtils.scWidth, drawn at the view origin by
     * onDraw; bitmapColor is the source that gets scaled to h by h for export.
     */
    public Bitmap bitmapImage,bitmapColor;
    /**
     * Parallel lists: index i in each list describes letter i, so every list must match bitmapList
     * in length; setGraffitiTextImages builds them that way.
     */
    public ArrayList<Bitmap> bitmapList;
    /**
     * Top-left offsets of each letter inside the h-by-h layer, applied after rotation.
     */
    public ArrayList<Integer> horizontalList;
    public ArrayList<Integer> verticalList;
    /**
     * Per-letter alpha from 0 to 255, set on finalPaint before that letter is drawn.
     */
    public ArrayList<Integer> opacityList;
    public ArrayList<Integer> sizeList;
    /**
     * These lists store the size argument passed with each change; drawing reads only the matching
     * value lists.
     */
    public ArrayList<Integer> hueSizeList;
    public ArrayList<Integer> opacitySizeList;
    public ArrayList<Integer> rotateSizeList;
    public ArrayList<Float> hueList;
    /**
     * Rotation in degrees about the letter's own centre.
     */
    public ArrayList<Float> rotateList;
    public int shadowValue;
    public int shadowValueX;
    public int shadowValueY;
    /**
     * Side of the square text layer, equal to the sum of all letter widths; 0 until letters are
     * set.
     */
    public int h;
    public Paint finalPaint, paint;
    public Boolean maskOn;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GraffitiView(Context context) {
        super(context);
        init(null);
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Called by every constructor and by setGraffitiTextImages, so each call drops all earlier
     * letters, offsets, shadow and mask settings.
     */
    public final void init(AttributeSet attrs){
        bitmapList = new ArrayList<>();
        horizontalList = new ArrayList<>();
        verticalList = new ArrayList<>();
        hueList = new ArrayList<>();
        rotateList = new ArrayList<>();
        opacityList = new ArrayList<>();
        sizeList = new ArrayList<>();
        hueSizeList = new ArrayList<>();
        opacitySizeList = new ArrayList<>();
        rotateSizeList = new ArrayList<>();
        shadowValue = Color.BLACK;
        finalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Used when the mask switch is on: blends the text layer onto the background in SCREEN mode
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        shadowValueY = 0;
        shadowValueX = 0;
        h = 0;
        maskOn = false;
    }

    public int getSize(int position) {
        return sizeList.get(position);
    }

    public Bitmap getBitmap(int position) {
        return bitmapList.get(position);
    }

    /**
     * position must be a valid letter index, or ArrayList.set throws IndexOutOfBoundsException.
     */
    public void hueChange(int position, float hue, int size) {
        hueSizeList.set(position,size);
        hueList.set(position,hue);
        invalidate();
    }

    public void rotateChange(int position, float rotate, int size) {
        rotateSizeList.set(position,size);
        rotateList.set(position,rotate);
        invalidate();
    }

    public void opacityChange(int position, int opacity, int size) {
        opacitySizeList.set(position,size);
        opacityList.set(position,opacity);
        invalidate();
    }

    /**
     * Adds size as a delta rather than setting it: an offset of 40 with size -5 becomes 35.
     */
    public void verticalKey(int position, int size) {
        verticalList.set(position,verticalList.get(position)+size);
        invalidate();
    }

    public void horizontalKey(int position, int size) {
        horizontalList.set(position,horizontalList.get(position)+size);
        invalidate();
    }

    /**
     * Swaps in a resized copy of the given bitmap; h is not recomputed, so parts drawn past the
     * h-by-h layer are cut off.
     */
    public void sizeChange(int position, Bitmap bitmap, int width, int height, int size) {
        sizeList.set(position,size);
        bitmapList.set(position, BitmapUtils.resizeBitmap(bitmap, height, width));
        invalidate();
    }

    public void refreshView() {
        invalidate();
    }

    /**
     * Renders at full h-by-h resolution, unlike onDraw which scales down to BitmapUtils.scWidth;
     * with no letters (h is 0) it returns a blank one-pixel bitmap.
     */
    public Bitmap getFinalGraffitiImage(){
        // Bitmap.createBitmap throws for a side of 0, so the blank image is at least one pixel.
        Bitmap src1 = Bitmap.createBitmap(Math.max(h, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(src1);
        if (bitmapList != null && bitmapList.size()>0) {
            // A non-empty list gives h greater than 0 as long as the letters have positive widths.
            Bitmap src = Bitmap.createBitmap(h,h, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(src);
            for (int i = 0; i < bitmapList.size(); i++) {
                // finalPaint is shared, so the filter and alpha are reset for every letter before
                // it is drawn.
                finalPaint.setColorFilter(ColorFilterMain.applyColorFilterMain(hueList.get(i)));
                finalPaint.setAlpha(opacityList.get(i));
                Matrix matrix = new Matrix();
                // Rotating about the letter's centre before translating spins it in place and then
                // moves it to its offset.
                matrix.postRotate(rotateList.get(i), bitmapList.get(i).getWidth() / 2, bitmapList.get(i).getHeight() / 2);
                matrix.postTranslate(horizontalList.get(i), verticalList.get(i));
                canvas1.drawBitmap(bitmapList.get(i), matrix, finalPaint);
            }
            // The shadow is added once, after all letters are drawn, so a single shadow covers the
            // whole text.
            Bitmap bitmap = BitmapUtils.addShadow(src, src.getHeight(), src.getWidth(), shadowValue, 1, shadowValueX, shadowValueY);
            // The background is drawn first so the text layer sits on top of it.
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmapColor, h, h, false), 0f, 0f,null );
            if (maskOn) {
                canvas.drawBitmap(bitmap, 0f, 0f, paint);
            } else {
                canvas.drawBitmap(bitmap, 0f, 0f,null);
            }
        }

        return src1;
    }

    public int getGraffitiImageWidth(){
        return h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmapList != null && bitmapList.size()>0){
            // The text layer is rebuilt on every draw from the current list values.
            Bitmap src1 = Bitmap.createBitmap(h,h, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(src1);
            for (int i = 0; i < bitmapList.size(); i++) {
                finalPaint.setColorFilter(ColorFilterMain.applyColorFilterMain(hueList.get(i)));
                finalPaint.setAlpha(opacityList.get(i));
                Matrix matrix = new Matrix();
                matrix.postRotate(rotateList.get(i),bitmapList.get(i).getWidth() / 2, bitmapList.get(i).getHeight() / 2);
                matrix.postTranslate(horizontalList.get(i), verticalList.get(i));
                canvas1.drawBitmap(bitmapList.get(i),matrix,finalPaint);
            }
            // The layer is scaled to scWidth before the shadow, so the shadow offsets act on the
            // scaled layer here but on the full layer on export.
            Bitmap setBitmap = Bitmap.createScaledBitmap(src1,BitmapUtils.scWidth,BitmapUtils.scWidth,false);
            Bitmap bitmap = BitmapUtils.addShadow(setBitmap,setBitmap.getHeight(),setBitmap.getWidth(),shadowValue,1,shadowValueX,shadowValueY);
            if (bitmapImage != null) {
                canvas.drawBitmap(bitmapImage, 0, 0, null);
                Log.e("DIVJAY","N not null");
            }
            else {
                Log.e("DIVJAY","N null");
            }
            if (maskOn) {
                // Centres the result in the view; for a view 1080 wide and a bitmap 800 wide, x is
                // 540-400 = 140.
                canvas.drawBitmap(bitmap, this.getWidth()/2-bitmap.getWidth()/2, this.getHeight()/2-bitmap.getHeight()/2, paint);
            } else {
                canvas.drawBitmap(bitmap, this.getWidth()/2-bitmap.getWidth()/2, this.getHeight()/2-bitmap.getHeight()/2, null);
            }
        }
    }

    public void setBackgroundColorForGraffitiImage(int color){
        // Both backgrounds come from the same color, one for the preview and one for export.
        bitmapImage = BitmapUtils.applyColorToBitmap(color);
        bitmapColor = BitmapUtils.applyColorToBitmap(color);
        invalidate();
    }

    public void setBackgroundImageForGraffitiImage(Bitmap bm){
        bitmapColor = bm;
        // bitmapColor keeps the full bitmap for export; only the preview copy is scaled to
        // scWidth.
        bitmapImage = Bitmap.createScaledBitmap(bm,BitmapUtils.scWidth,BitmapUtils.scWidth,false);
        invalidate();
    }

    public void setGraffitiTextImages(ArrayList<Bitmap> list){
        init(null);
        // Keeps a reference to the caller's list object, not a copy, so later changes to that list
        // show here.
        bitmapList = list;
        // offset accumulates the widths of the earlier letters; widths 100, 120 and 90 give
        // offsets 0, 100 and 220 and h = 310.
        int offset = 0;
        for (int i = 0 ; i < list.size() ; i++){
            h = h+list.get(i).getWidth();
            if(i==0){
                horizontalList.add(offset);
            }
            else {
                offset = offset + list.get(i-1).getWidth();
                horizontalList.add(offset);
            }
            // Defaults are size 250, no hue shift, full opacity and no rotation.
            sizeList.add(250);
            hueSizeList.add(0);
            opacitySizeList.add(255);
            rotateSizeList.add(0);
        }
        // A second loop is needed because h is final only after the first one; a letter 150 high
        // with h = 310 gets a vertical offset of 155-75 = 80.
        for (int i = 0; i < list.size() ; i++){
            verticalList.add(h/2-list.get(i).getHeight()/2);
            hueList.add(0f);
            rotateList.add(0f);
            opacityList.add(255);
        }
    }

    public void setShadowColorForGraffitiImage(int color){
        shadowValue = color;
        invalidate();
    }

    public void setShadowXForGraffitiImage(int value){
        shadowValueX = value;
        invalidate();
    }

    public void setShadowYForGraffitiImage(int value){
        shadowValueY = value;
        invalidate();
    }

    public void maskSwitch(Boolean isVisible) {
        maskOn = isVisible;
        invalidate();
    }
}
