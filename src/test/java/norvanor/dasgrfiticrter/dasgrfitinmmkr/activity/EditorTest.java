/*
 * Checks how the editor builds letters. Confirming a word turns each character that has a theme
 * picture into a bitmap placed side by side, a pager page and a slice of the final square image.
 * Other tests recreate the activity from saved state with the static theme cleared, and check the
 * text dialog's empty, close and back paths. One more drives a letter's panel to move, resize,
 * recolour, rotate and fade it. Expected sizes and colours come from the same theme PNGs, decoded
 * straight from assets.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.click;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.done;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.idle;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.AlphabetFragment;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.BitmapUtils;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview.GraffitiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    static Bitmap picture(EditActivity editor, String path) throws IOException {
        // Decodes the raw asset for comparison with the editor's bitmaps.
        try (InputStream in = editor.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void doneBuildsOneLetterPerPictureSideBySide() throws IOException {
        // The space is dropped and lower-case c uses C.png, so five characters give four letters.
        EditActivity editor = Editor.openWith("AB1 c");
        GraffitiView graffiti = editor.graffitiView;
        int a = picture(editor, "themes/Block/A.png").getWidth();
        int b = picture(editor, "themes/Block/B.png").getWidth();
        int one = picture(editor, "themes/Block/1.png").getWidth();
        int c = picture(editor, "themes/Block/C.png").getWidth();

        assertEquals(4, graffiti.bitmapList.size());
        // Offsets are running sums of picture widths; e.g. with A 100 and B 90 px wide, B starts
        // at 100 and 1 at 190.
        assertEquals(Arrays.asList(0, a, a + b, a + b + one), graffiti.horizontalList);
        // h is the total width, and the final image is an h-by-h square.
        assertEquals(a + b + one + c, graffiti.h);
        ViewPager pager = editor.findViewById(R.id.vpAlphabet);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("C", pager.getAdapter().getPageTitle(3));
        // Done closes the text dialog.
        assertNull(Editor.textDialog(editor));

        // The final image: background white above the letters, each letter its picture's colour.
        Bitmap image = graffiti.getFinalGraffitiImage();
        assertEquals(graffiti.h, image.getWidth());
        assertEquals(graffiti.h, image.getHeight());
        assertEquals(Color.WHITE, image.getPixel(a / 2, 2));
        int middle = graffiti.h / 2;
        // Row 60 of the letter picture lands on the image's middle row.
        assertEquals(picture(editor, "themes/Block/A.png").getPixel(a / 2, 60), image.getPixel(a / 2, middle));
        assertEquals(picture(editor, "themes/Block/C.png").getPixel(c / 2, 60), image.getPixel(a + b + one + c / 2, middle));

        // A new word replaces the pages.
        click(editor, R.id.btnText);
        // Reopening the dialog shows the last word.
        assertEquals("AB1 c", Editor.textField(editor).getText().toString());
        done(editor, "z");
        // Pages and bitmaps are replaced, not appended: one of each for "z".
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, graffiti.bitmapList.size());

        // A word with no pictures leaves no letters; the final image is then blank.
        click(editor, R.id.btnText);
        done(editor, "!");
        assertEquals(0, pager.getAdapter().getCount());
        Bitmap blank = graffiti.getFinalGraffitiImage();
        // Blank means a bitmap 1 px wide whose pixel is transparent, not white.
        assertEquals(1, blank.getWidth());
        assertEquals(Color.TRANSPARENT, blank.getPixel(0, 0));
    }

    @Test
    public void lettersAndTextDialogComeBackWhenTheEditorIsRecreated() {
        // The theme is set by hand because open() is not used here; the controller must be kept
        // for saving state.
        BitmapUtils.imgName = "Block";
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class).setup();
        idle();
        done(controller.get(), "AB");
        // A process restore: the state is saved, the statics (the chosen theme) are lost.
        Bundle state = new Bundle();
        // Saving state before destroy and then clearing imgName shows that the restore rebuilds
        // the letters from the bundle alone.
        controller.saveInstanceState(state).pause().stop().destroy();
        BitmapUtils.imgName = null;
        controller = Robolectric.buildActivity(EditActivity.class).setup(state);
        idle();
        EditActivity editor = controller.get();
        assertEquals(2, editor.graffitiView.bitmapList.size());
        // Fragment 1 is the second letter's panel, B.
        AlphabetFragment letter = (AlphabetFragment) editor.getSupportFragmentManager().getFragments().get(1);
        assertEquals('B', letter.characterKey);
        int startX = editor.graffitiView.horizontalList.get(1);
        touch(letter.btnMoveRight, MotionEvent.ACTION_DOWN);
        touch(letter.btnMoveRight, MotionEvent.ACTION_UP);
        // One tap on move right shifts x by 10 px.
        assertEquals(startX + 10, (int) editor.graffitiView.horizontalList.get(1));

        // A text dialog open at re-creation comes back with the word and builds the new one here.
        click(editor, R.id.btnText);
        editor = controller.recreate().get();
        idle();
        // From here on, fields are read from the new activity; references to the old one are
        // stale.
        assertEquals("AB", Editor.textField(editor).getText().toString());
        done(editor, "XYZ");
        assertEquals(3, editor.graffitiView.bitmapList.size());
        assertNull(Editor.textDialog(editor));
    }

    @Test
    public void emptyDoneWarnsCloseKeepsEditorBackFinishesIt() {
        EditActivity editor = Editor.open("Block");
        done(editor, "");
        // Empty text shows a toast and keeps the dialog open.
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertTrue(Editor.textDialog(editor).getDialog().isShowing());

        Editor.textDialog(editor).getView().findViewById(R.id.ivClose).performClick();
        idle();
        // Close dismisses only the dialog; the editor stays.
        assertNull(Editor.textDialog(editor));
        assertFalse(editor.isFinishing());

        click(editor, R.id.btnText);
        // Back inside the dialog finishes the editor as well.
        Editor.textDialog(editor).getDialog().onBackPressed();
        idle();
        assertTrue(editor.isFinishing());
    }

    static void touch(View view, int action) {
        // A fixed point near the view's top-left corner.
        Editor.touch(view, action, 5, 5);
    }

    @Test
    public void letterPanelsChangeTheirLetter() throws IOException {
        EditActivity editor = Editor.openWith("AB");
        GraffitiView graffiti = editor.graffitiView;
        AlphabetFragment letter = (AlphabetFragment) editor.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, letter.positionKey);
        int startX = graffiti.horizontalList.get(0);
        int startY = graffiti.verticalList.get(0);

        // Move: once on touch, again after 400 ms, then every 100 ms until released.
        click(editor, R.id.btnMove);
        // btnMove shows ll1, the move controls.
        assertEquals(View.VISIBLE, letter.ll1.getVisibility());
        touch(letter.btnMoveRight, MotionEvent.ACTION_DOWN);
        // One press traced: down gives +10 at once, 400 ms later +20, 200 ms more adds two repeats
        // for +40, and after up a further second adds nothing.
        assertEquals(startX + 10, (int) graffiti.horizontalList.get(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(startX + 20, (int) graffiti.horizontalList.get(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(startX + 40, (int) graffiti.horizontalList.get(0));
        touch(letter.btnMoveRight, MotionEvent.ACTION_UP);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(startX + 40, (int) graffiti.horizontalList.get(0));
        touch(letter.btnMoveUp, MotionEvent.ACTION_DOWN);
        touch(letter.btnMoveUp, MotionEvent.ACTION_UP);
        // Up lowers y by 10 and leaves x alone.
        assertEquals(startY - 10, (int) graffiti.verticalList.get(0));
        assertEquals(startX + 40, (int) graffiti.horizontalList.get(0));

        click(editor, R.id.btnSize);
        // The size tool hides ll1 and shows ll2.
        assertEquals(View.GONE, letter.ll1.getVisibility());
        assertEquals(View.VISIBLE, letter.ll2.getVisibility());
        // Progress 300 is expected to add 50 px to both the width and the height of letter A; B
        // keeps its picture width.
        letter.sizeSeekbar.setProgress(300);
        Bitmap a = picture(editor, "themes/Block/A.png");
        assertEquals(a.getWidth() + 50, graffiti.getBitmap(0).getWidth());
        assertEquals(a.getHeight() + 50, graffiti.getBitmap(0).getHeight());
        assertEquals(picture(editor, "themes/Block/B.png").getWidth(), graffiti.getBitmap(1).getWidth());

        click(editor, R.id.btnHue);
        assertEquals(View.VISIBLE, letter.ll3.getVisibility());
        letter.hueSeekbar.setProgress(270);
        // Hue progress 270 is expected to store 90 for letter 0.
        assertEquals(90f, graffiti.hueList.get(0), 0f);

        click(editor, R.id.btnRotate);
        assertEquals(View.VISIBLE, letter.ll4.getVisibility());
        letter.rotateSeekbar.setProgress(45);
        // Rotation stores the progress unchanged as degrees.
        assertEquals(45f, graffiti.rotateList.get(0), 0f);

        click(editor, R.id.btnOpacity);
        assertEquals(View.VISIBLE, letter.ll5.getVisibility());
        letter.opacitySeekbar.setProgress(100);
        assertEquals(100, (int) graffiti.opacityList.get(0));
        // Only letter 0 changes; letter 1 keeps full opacity, 255.
        assertEquals(255, (int) graffiti.opacityList.get(1));
    }
}
