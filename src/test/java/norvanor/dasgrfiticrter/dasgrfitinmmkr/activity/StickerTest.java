/*
 * Robolectric tests of the sticker picker that EditActivity opens for a result. openStickers taps
 * the editor's sticker button and returns the request, so the same intent can start
 * AddStickerActivity and later carry the result back. page switches the ViewPager and finds the
 * RecyclerView inside that page's fragment, and highlight reads a cell's background colour. The
 * tests check that each tab lists every asset of its folder and that only one sticker stays
 * highlighted across tabs. They also check that Done either adds one image to the editor canvas or
 * cancels and adds nothing.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.cell;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.click;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;
import norvanor.dasgrfiticrter.dasgrfitinmmkr.utils.AdapterPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * Expected tab titles in order; the same names are asset folders under "Sticker/", so the list
     * is used both for titles and for counting files.
     */
    static final List<String> FOLDERS = Arrays.asList("Animals", "Graffity Draw", "Human", "Numeric", "Shapes", "Sprey", "Urben Words");

    /**
     * The selection lives in static fields, which keep their values from one test to the next in
     * the same process, so each test starts with nothing picked.
     */
    @Before
    public void nothingPicked() {
        AddStickerActivity.selectedSticker = null;
        AdapterPosition.stickerPosition1 = AdapterPosition.stickerPosition3 = -1;
    }

    /**
     * Position is zero-based while the RecyclerView ids are one-based: position 2 looks up
     * "rvSticker3".
     */
    static RecyclerView page(AddStickerActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vpSticker);
        // No smooth scroll, so after idle the page is current and its fragment has a view.
        pager.setCurrentItem(position, false);
        idle();
        // FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager id and the
        // position, which is how the page's fragment is found here.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpSticker + ":" + position).getView()
                .findViewById(activity.getResources().getIdentifier("rvSticker" + (position + 1), "id", activity.getPackageName()));
    }

    static int highlight(RecyclerView page, int position) {
        // The cast needs a plain colour background; any other drawable throws ClassCastException.
        return ((ColorDrawable) cell(page, position).findViewById(R.id.llSticker1).getBackground()).getColor();
    }

    static ShadowActivity.IntentForResult openStickers(EditActivity editor) {
        click(editor, R.id.btnSticker);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The picker must be started for a result, not with a plain startActivity.
        assertEquals(AddStickerActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    @Test
    public void pickedStickerIsPlacedOnTheCanvas() throws Exception {
        EditActivity editor = Editor.openWith("AB");
        ShadowActivity.IntentForResult request = openStickers(editor);
        AddStickerActivity stickers = Robolectric.buildActivity(AddStickerActivity.class, request.intent).setup().get();
        idle();
        ViewPager pager = stickers.findViewById(R.id.vpSticker);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
            // Each tab's item count must equal the number of files in its asset folder.
            assertEquals(stickers.getAssets().list("Sticker/" + FOLDERS.get(i)).length, page(stickers, i).getAdapter().getItemCount());
        }
        assertEquals(FOLDERS, titles);

        int picked = ContextCompat.getColor(stickers, R.color.selectitemcolor);
        int plain = ContextCompat.getColor(stickers, R.color.mainbg);
        RecyclerView animals = page(stickers, 0);
        cell(animals, 1).findViewById(R.id.llSticker).performClick();
        idle();
        // Tapping the second cell of Animals highlights it, and the selection is kept as an asset
        // path.
        assertEquals(picked, highlight(animals, 1));
        assertEquals("Sticker/Animals/animals2.png", AddStickerActivity.selectedSticker);

        RecyclerView human = page(stickers, 2);
        cell(human, 0).findViewById(R.id.llSticker).performClick();
        idle();
        assertEquals(picked, highlight(human, 0));
        // Page 0 is two pages from page 2, beyond the ViewPager's default offscreen limit of one,
        // so its view may be rebuilt; fetching it again reads the current cells.
        animals = page(stickers, 0);
        // A pick on another tab must clear the earlier highlight, so only one sticker is picked
        // across all tabs.
        assertEquals(plain, highlight(animals, 1));

        stickers.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        // The count is taken before the result arrives, so the new sticker is expected at index
        // children, the end of the canvas.
        int children = editor.flCanvas.getChildCount();
        // Sends the picker's code and intent to the editor as if the picker had returned to it.
        shadowOf(editor).receiveResult(request.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        assertEquals(children + 1, editor.flCanvas.getChildCount());
        ImageView sticker = (ImageView) editor.flCanvas.getChildAt(children);
        assertEquals(96, ((BitmapDrawable) sticker.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void doneWithNothingPickedAddsNothing() {
        EditActivity editor = Editor.openWith("AB");
        ShadowActivity.IntentForResult request = openStickers(editor);
        AddStickerActivity stickers = Robolectric.buildActivity(AddStickerActivity.class, request.intent).setup().get();
        stickers.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stickers).getResultCode());
        assertNull(AddStickerActivity.selectedSticker);
        int children = editor.flCanvas.getChildCount();
        // A cancelled result carries no intent, so null is passed just as the platform would.
        shadowOf(editor).receiveResult(request.intent, shadowOf(stickers).getResultCode(), null);
        assertEquals(children, editor.flCanvas.getChildCount());
    }
}
