/*
 * Exercises the spray and eraser on the editor's draw layer by sending touch events to the canvas
 * frame and rendering drawView into a bitmap. count tallies pixels of one exact colour inside a
 * ring around a point. That lets each test bound where paint fell: inside a brush-sized radius,
 * beyond a small inner radius, and nowhere far off.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {

    static void touch(EditActivity editor, int action, float x, float y) {
        // Events go to flCanvas, the frame the user touches, not straight to drawView.
        Editor.touch(editor.flCanvas, action, x, y);
    }

    static void stroke(EditActivity editor, float x1, float x2, float y) {
        touch(editor, MotionEvent.ACTION_DOWN, x1, y);
        touch(editor, MotionEvent.ACTION_MOVE, x2, y);
        touch(editor, MotionEvent.ACTION_UP, x2, y);
    }

    /** The spray layer as it draws. */
    static Bitmap paint(EditActivity editor) {
        Bitmap bitmap = Bitmap.createBitmap(editor.drawView.getWidth(), editor.drawView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.drawView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pixels of that colour within [near, far) of (x, y). */
    static int count(Bitmap bitmap, int color, float x, float y, double near, double far) {
        int found = 0;
        for (int py = 0; py < bitmap.getHeight(); py++) {
            for (int px = 0; px < bitmap.getWidth(); px++) {
                double distance = Math.hypot(px - x, py - y);
                if (distance >= near && distance < far && bitmap.getPixel(px, py) == color) {
                    found++;
                }
            }
        }
        return found;
    }

    static void size(EditActivity editor, int progress) {
        ((SeekBar) editor.findViewById(R.id.sbDrawSize)).setProgress(progress);
    }

    @Test
    public void sprayPaintsAroundTouchesByBrushSizeAndEraserClears() {
        EditActivity editor = Editor.openWith("AB");
        click(editor, R.id.btnDraw);
        assertEquals(View.VISIBLE, editor.llDraw.getVisibility());
        Editor.tap(editor.findViewById(R.id.rvDrawColor), 3, R.id.imageViewColor);
        assertEquals(Color.RED, EditActivity.myDrawColor);
        // A tiny eraser must not narrow the spray's first burst.
        click(editor, R.id.btnErase);
        // The eraser is set to 2 first; the spray that follows must use its own size, 40, not the
        // eraser's.
        size(editor, 2);
        click(editor, R.id.btnSpray);
        size(editor, 40);

        touch(editor, MotionEvent.ACTION_DOWN, 80, 100);
        Bitmap down = paint(editor);
        assertTrue(count(down, Color.RED, 80, 100, 0, 60) > 0);
        // Red between 16 and 60 px shows the first burst spreads wider than a size-2 stroke would;
        // nothing red lies beyond 90.
        assertTrue(count(down, Color.RED, 80, 100, 16, 60) > 0);
        assertEquals(0, count(down, Color.RED, 80, 100, 90, 1000));
        touch(editor, MotionEvent.ACTION_MOVE, 220, 100);
        touch(editor, MotionEvent.ACTION_UP, 220, 100);
        assertTrue(count(paint(editor), Color.RED, 220, 100, 0, 60) > 0);

        click(editor, R.id.btnErase);
        // A size-60 eraser swept along the stroke leaves no red within 25 px of any point from x
        // 80 to 220, in steps of 10.
        size(editor, 60);
        stroke(editor, 80, 220, 100);
        Bitmap erased = paint(editor);
        for (int x = 80; x <= 220; x += 10) {
            assertEquals(0, count(erased, Color.RED, x, 100, 0, 25));
        }
        // Erasing clears the layer to transparent; it does not paint a colour over it.
        assertEquals(Color.TRANSPARENT, erased.getPixel(80, 100));
    }

    @Test
    public void outsideTheDrawPanelTouchesDoNotPaint() {
        EditActivity editor = Editor.openWith("AB");
        click(editor, R.id.btnDraw);
        // With the background panel shown, strokes on the canvas must leave no paint anywhere.
        click(editor, R.id.btnBackground);
        stroke(editor, 80, 220, 100);
        assertEquals(0, count(paint(editor), EditActivity.myDrawColor, 150, 100, 0, 1000));
    }

    @Test
    public void customColourFromThePickerSprays() {
        EditActivity editor = Editor.openWith("AB");
        click(editor, R.id.btnDraw);
        // Picker swatch 8 gives blue, which becomes the static myDrawColor that the spray uses.
        Editor.pickColour(editor.findViewById(R.id.rvDrawColor), 8, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLUE, EditActivity.myDrawColor);
        stroke(editor, 80, 220, 100);
        assertTrue(count(paint(editor), Color.BLUE, 80, 100, 0, 60) > 0);
    }
}
