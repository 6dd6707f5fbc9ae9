/*
 * Full-screen drawing layer that sprays paint dots or erases on an offscreen transparent bitmap.
 * The constructor sizes that bitmap from EditActivity's screen dimensions. Touch events draw into
 * it directly: spray dots land on each touch-down and after each move past a threshold, and the
 * eraser fills circles and lines and builds a path. onDraw draws the current path into the bitmap,
 * then copies the bitmap to the screen. Colour and draw size come from EditActivity statics and
 * stroke sizes from Constant. The paint is static and shared by every DrawView.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.EditActivity;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.Constant;

import java.util.Random;

public class DrawView extends View {
    private static final float TOUCH_TOLERANCE = 8;
    /**
     * Static, so a mode change on one view affects all of them; setDraw replaces this object with
     * a new Paint instead of resetting it.
     */
    public static Paint destPaint = new Paint();
    private Canvas destCanvas;
    /**
     * Last point where ink or erasing was applied; touch_move measures distance from here.
     */
    public float mX, mY;
    private boolean isTouchable;
    private Bitmap destBitmap;
    private Path destPath;
    private boolean eraserModeOn;
    public int next;

    /**
     * Reads the static colour, so EditActivity.myDrawColor must be updated before this is called.
     */
    public void setMyColor() {
        destPaint.setColor(EditActivity.myDrawColor);
    }

    public int getMyColor() {
        return EditActivity.myDrawColor;
    }

    public void setMyDrawSize() {
        destPaint.setStrokeWidth(EditActivity.myDrawSize);
    }

    public int getDrawSize() {
        return EditActivity.myDrawSize;
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    public void setTouchable(boolean isTouchable) {
        this.isTouchable = isTouchable;
    }

    /**
     * setErase runs last, so its CLEAR transfer mode and erase stroke width are the state that
     * remains.
     */
    public void setEraseMode() {
        eraserModeOn = true;
        destPaint.setAlpha(0);
        destPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setErase();
    }

    /**
     * setDraw then builds a fresh Paint from the current colour and draw size, so setDraw's
     * settings are the state left.
     */
    public void setDrawMode() {
        eraserModeOn = false;
        destPaint.setAlpha(255);
        destPaint.setXfermode(null);
        setDraw();
    }

    public DrawView(Context context) {
        super(context);
        eraserModeOn = false;
        destCanvas = new Canvas();
        isTouchable = true;


        // The screen size statics must be set before construction; a zero width or height makes
        // Bitmap.createBitmap throw.
        Bitmap srcBitmap = Bitmap.createBitmap(EditActivity.screen_width, EditActivity.screen_height, Bitmap.Config.ARGB_8888);

        srcBitmap.eraseColor(Color.TRANSPARENT);
        // destBitmap starts fully transparent, so only strokes show over whatever lies beneath the
        // view.
        destBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
                srcBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        destCanvas.setBitmap(destBitmap);
        destCanvas.drawBitmap(srcBitmap, 0, 0, null);


        destPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The path is drawn into the bitmap on every redraw, so it stays there; with the CLEAR
        // paint it removes pixels instead of adding them.
        destCanvas.drawPath(destPath, destPaint);

        canvas.drawBitmap(destBitmap, 0, 0, null);

        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchable) {
            // Returning false leaves the event unconsumed, so this view receives no more of that
            // gesture.
            return false;
        } else {
            // Only the first pointer's position is used.
            float x = event.getX(0);
            float y = event.getY(0);
            // getAction keeps the pointer-index bits, so secondary-pointer events match no case
            // and only trigger invalidate.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (eraserModeOn) {
                        // The tiny quad makes a single tap non-empty, and the filled circle erases
                        // right away; an erase stroke of 40 clears a radius of 20.
                        destPath.reset();
                        destPath.moveTo(x, y);
                        destPath.quadTo(x, y, x + 1, y + 1);
                        destPaint.setStyle(Paint.Style.FILL);
                        destCanvas.drawCircle(x, y, Constant.CURRENT_ERASE_STROKE / 2.0f, destPaint);
                        // Style goes back to STROKE so the path and the lines drawn later stay
                        // outlines.
                        destPaint.setStyle(Paint.Style.STROKE);
                    } else {
                        // Spraying does not use the path; clearing it keeps onDraw from drawing a
                        // stale stroke.
                        destPath.reset();
                        // Spray density is twice the brush stroke size: a stroke of 20 gives 40
                        // dots, each 4 px, scattered with a Gaussian spread of half the stroke.
                        int density = (int) Constant.CURRENT_BRUSH_STROKE * 2;
                        Random random = new Random();
                        // Spray: scatter small dots around the touch point
                        for (int i = 0; i < density; i++) {
                            try {
                                destPaint.setStyle(Paint.Style.FILL);
                                destCanvas.drawCircle((float) (x + random.nextGaussian() * (Constant.CURRENT_BRUSH_STROKE / 2.0f)),
                                        (float) (y + random.nextGaussian() * (Constant.CURRENT_BRUSH_STROKE / 2.0f)), 4.0f, destPaint);
                                destPaint.setStyle(Paint.Style.STROKE);
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                    // Anchor for the movement threshold checked in touch_move.
                    mX = x;
                    mY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // In draw mode touch_up rebuilds the paint, picking up the latest colour and
                    // size; in erase mode the path is extended to the finger and erased on the
                    // next onDraw.
                    if (!eraserModeOn) {
                        touch_up();
                    } else {
                        destPath.lineTo(x, y);
                    }
                    break;
            }
            invalidate();
            return true;
        }
    }

    private void touch_move(float x, float y) {
        // The threshold is checked per axis: a move of 6 right and 6 down (about 8.5 diagonally)
        // sprays nothing, since neither axis reaches 8.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        try {
            if (eraserModeOn) {
                // The eraser draws each segment at once and also extends the path to the midpoint;
                // the anchor moves only once 2 px is reached, so smaller moves add up.
                if (dx >= 2.0f || dy >= 2.0f) {
                    destCanvas.drawLine(mX, mY, x, y, destPaint);
                    destPath.quadTo(mX, mY, (mX + x) / 2, (mY + y) / 2);
                    mX = x;
                    mY = y;
                    return;
                }
                return;
            }
            // Spray waits for TOUCH_TOLERANCE (8 px) of movement, so slow drags do not pile up
            // dots.
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mX = x;
                mY = y;
                // Moving spray density comes from the brush stroke size, as on touch-down.
                int density = (int) Constant.CURRENT_BRUSH_STROKE * 2;
                Random random = new Random();
                for (int i = 0; i < density; i++) {
                    destPaint.setStyle(Paint.Style.FILL);
                    destCanvas.drawCircle((float) (x + random.nextGaussian() * (Constant.CURRENT_BRUSH_STROKE / 2.0f)),
                            (float) (y + random.nextGaussian() * (Constant.CURRENT_BRUSH_STROKE / 2.0f)), 4.0f, destPaint);
                    destPaint.setStyle(Paint.Style.STROKE);
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Swaps in a new Path so the accumulated stroke is not drawn into the bitmap again.
     */
    private void touch_up() {
        try {
            if (eraserModeOn) {
                setErase();
            } else {
                setDraw();
            }
            destPath = new Path();
        } catch (NullPointerException e) {
            Toast.makeText(getContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new Paint with round joins and caps on every call, taking colour and width from the
     * EditActivity statics.
     */
    public void setDraw() {
        eraserModeOn = false;
        destPaint = new Paint();
        destPaint.setAntiAlias(true);
        destPaint.setDither(true);
        destPaint.setColor(getMyColor());
        destPaint.setStyle(Paint.Style.STROKE);
        destPaint.setStrokeJoin(Paint.Join.ROUND);
        destPaint.setStrokeCap(Paint.Cap.ROUND);
        destPaint.setStrokeWidth(getDrawSize());
        destPaint.setXfermode(null);
    }

    /**
     * CLEAR mode makes every pixel under the stroke transparent whatever the paint colour; the
     * width comes from Constant.CURRENT_ERASE_STROKE.
     */
    public void setErase() {
        eraserModeOn = true;
        destPaint.setXfermode(null);
        destPaint.setAlpha(0);
        destPaint.setColor(Color.TRANSPARENT);
        destPaint.setStrokeWidth(Constant.CURRENT_ERASE_STROKE);
        destPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
