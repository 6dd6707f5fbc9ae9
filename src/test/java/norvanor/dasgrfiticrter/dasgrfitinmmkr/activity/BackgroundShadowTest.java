/*
 * Drives the editor's background and shadow panels through real clicks and checks the composed
 * image from getFinalGraffitiImage pixel by pixel. Each test opens the editor on a fresh word
 * through Editor. It then taps cells of the panel's recycler views, flips the mask switch, moves
 * the shadow seek bars or runs the colour picker, and compares sampled colours with expected
 * values. The static helpers background and marked read the image above the first letter and a
 * cell's selection overlay.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.cell;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.click;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.pickColour;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.SeekBar;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.GraffitiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundShadowTest {

    /** The pixel above the first letter, where only the background shows. */
    static int background(GraffitiView graffiti) {
        // horizontalList holds each letter's x offset, so entry 1 is the first letter's width;
        // half of it, with y 2, samples the middle of the first letter at the top rows.
        return graffiti.getFinalGraffitiImage().getPixel(graffiti.horizontalList.get(1) / 2, 2);
    }

    static boolean marked(View list, int position, int id) {
        // True when that overlay view in the cell is VISIBLE; the position must already be laid
        // out, or cell throws.
        return cell(list, position).findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void assetPickedImageColourAndSwatchBackgroundsAndReset() throws IOException {
        EditActivity editor = Editor.openWith("AB");
        GraffitiView graffiti = editor.graffitiView;
        assertEquals(Color.WHITE, background(graffiti));
        click(editor, R.id.btnBackground);
        assertEquals(View.VISIBLE, editor.llBackground.getVisibility());
        assertEquals(View.GONE, editor.vpAlphabet.getVisibility());
        View backgrounds = editor.findViewById(R.id.rvBackground);
        View colours = editor.findViewById(R.id.rvBgColor);
        View swatches = editor.findViewById(R.id.rvBgImage);

        // Slot 2 of the background list paints its own colour and marks its cell; slot 0 then goes
        // back to white and clears that mark.
        tap(backgrounds, 2, R.id.ivBg);
        assertEquals(Color.rgb(40, 60, 160), background(graffiti));
        assertTrue(marked(backgrounds, 2, R.id.flSelected));
        tap(backgrounds, 0, R.id.ivBg);
        assertEquals(Color.WHITE, background(graffiti));
        assertFalse(marked(backgrounds, 2, R.id.flSelected));

        tap(backgrounds, 1, R.id.ivBg);
        // Slot 1 starts a GET_CONTENT pick for images instead of changing the background; the
        // result is fed back below.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(10, 200, 120));
        File file = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A solid 30×30 PNG in the cache dir comes back as the picked file's URI, and the
        // background then takes its colour.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Color.rgb(10, 200, 120), background(graffiti));

        tap(colours, 3, R.id.imageViewColor);
        assertEquals(Color.RED, background(graffiti));
        assertTrue(marked(colours, 3, R.id.ivSelected));

        // Selecting swatch 1 must also leave swatch 0 without its mark.
        tap(swatches, 1, R.id.cvBgImage);
        assertEquals(Color.rgb(90, 40, 160), background(graffiti));
        assertTrue(marked(swatches, 1, R.id.ivSelected));
        assertFalse(marked(swatches, 0, R.id.ivSelected));
    }

    @Test
    public void maskScreenBlendsLettersOntoTheBackground() {
        EditActivity editor = Editor.openWith("A");
        GraffitiView graffiti = editor.graffitiView;
        graffiti.setBackgroundColorForGraffitiImage(Color.rgb(0, 0, 200));
        // Both coordinates are h/2, the centre of the h-by-h image.
        int x = graffiti.h / 2;
        int y = graffiti.h / 2;
        int letter = graffiti.getFinalGraffitiImage().getPixel(x, y);
        click(editor, R.id.btnBackground);
        ((Switch) editor.findViewById(R.id.swMask)).setChecked(true);
        int blended = graffiti.getFinalGraffitiImage().getPixel(x, y);
        // SCREEN: 255 - (255 - letter) * (255 - background) / 255, per channel
        assertEquals(Color.red(letter), Color.red(blended), 2);
        assertEquals(Color.green(letter), Color.green(blended), 2);
        // The background is (0, 0, 200): its zero red and green leave those letter channels
        // unchanged, and 255 - 200 = 55 gives the blue term; a tolerance of 2 absorbs rounding.
        assertEquals(255 - (255 - Color.blue(letter)) * 55 / 255, Color.blue(blended), 2);
    }

    @Test
    public void shadowColourAndOffsetsDrawBesideTheLetters() {
        EditActivity editor = Editor.openWith("AB");
        GraffitiView graffiti = editor.graffitiView;
        int x = graffiti.horizontalList.get(1) / 2 + 10;
        // A point 62 px below the centre that stays white until the shadow is drawn.
        int belowLetter = graffiti.h / 2 + 62;
        assertEquals(Color.WHITE, graffiti.getFinalGraffitiImage().getPixel(x, belowLetter));
        click(editor, R.id.btnShadow);
        assertEquals(View.VISIBLE, editor.llShadow.getVisibility());
        View colours = editor.findViewById(R.id.rvShadowColor);
        tap(colours, 3, R.id.imageViewColor);
        assertTrue(marked(colours, 3, R.id.ivSelected));
        ((SeekBar) editor.findViewById(R.id.sbShadowX)).setProgress(60);
        ((SeekBar) editor.findViewById(R.id.sbShadowY)).setProgress(55);
        // The expected pairs (progress 60 gives 10, progress 55 gives 5) both fit offset =
        // progress - 50.
        assertEquals(10, graffiti.shadowValueX);
        assertEquals(5, graffiti.shadowValueY);
        // Red at the sample point shows that the shadow, in the colour from slot 3, now covers
        // this spot beside the letter.
        assertEquals(Color.RED, graffiti.getFinalGraffitiImage().getPixel(x, belowLetter));
    }

    @Test
    public void pickerOkAppliesTheChosenColourCancelChangesNothing() {
        EditActivity editor = Editor.openWith("AB");
        GraffitiView graffiti = editor.graffitiView;
        click(editor, R.id.btnBackground);
        View colours = editor.findViewById(R.id.rvBgColor);

        // Slot 0 opens the picker, which shows 12 swatches; OK on swatch 4 sets the background.
        assertEquals(12, pickColour(colours, 4, DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.GREEN, background(graffiti));

        // Cancel with swatch 8 chosen leaves the earlier green in place.
        pickColour(colours, 8, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.GREEN, background(graffiti));
    }
}
