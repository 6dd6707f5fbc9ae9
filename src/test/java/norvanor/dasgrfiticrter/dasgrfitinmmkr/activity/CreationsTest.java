/*
 * Checks saving from the editor and the creations gallery built over the app's external Pictures
 * folder. A @Before step empties that folder, so each test sees only the PNGs it writes through
 * picture. The modification times of those PNGs fix the gallery's newest-first order. Tests save a
 * canvas and open PreviewActivity from its intent, list and tap the grid, and run the long-press
 * selection mode with toggle, select all, delete and back. Deletions are checked against the
 * folder's sorted file names, and selection through MyCreationActivity's static list and
 * getIconVisible.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.activity;

import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.cell;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.click;
import static norvanor.dasgrfiticrter.dasgrfitinmmkr.activity.Editor.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

    /**
     * The app's external Pictures dir; saved images land here and the gallery lists its files.
     */
    File pictures;

    @Before
    public void emptyFolder() {
        pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Files left by earlier tests would otherwise show up in the grid and in names.
        for (File file : pictures.listFiles()) {
            file.delete();
        }
    }

    File picture(String name, long modified) throws IOException {
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the write, because writing stamps the current time; the gallery's order
        // follows this value.
        file.setLastModified(modified);
        return file;
    }

    String[] names() {
        String[] names = pictures.list();
        // File.list has no fixed order, so sorting keeps the array comparisons stable.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void saveWritesTheCanvasAndPreviewShowsIt() {
        EditActivity editor = Editor.openWith("AB");
        click(editor, R.id.btnSave);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra(editor.getString(R.string.save_path));
        assertEquals(pictures, new File(path).getParentFile());

        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved picture is square, with the canvas's width as its side.
        int side = editor.flCanvas.getWidth();
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        // Letter A's middle, scaled from the h-square to the screen-wide canvas.
        int letterA = editor.graffitiView.getBitmap(0).getPixel(20, 60);
        // Scales letter A's middle x from h-space to the saved side; e.g. with A 120 px wide, h
        // 240 and side 480, x = 60 * 480 / 240 = 240. Integer division runs left to right.
        int x = editor.graffitiView.horizontalList.get(1) / 2 * side / editor.graffitiView.h;
        assertEquals(letterA, saved.getPixel(x, side / 2));
        // Near the top edge only the white background shows.
        assertEquals(Color.WHITE, saved.getPixel(x, 2));

        // PreviewActivity started with the same intent shows the saved file, so the same pixel
        // matches.
        PreviewActivity shown = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.ivPreview)).getDrawable()).getBitmap();
        assertEquals(letterA, bitmap.getPixel(x, side / 2));
    }

    @Test
    public void listsNewestFirstAndTapOpensThePreview() throws IOException {
        File older = picture("older.png", 1_000_000L);
        File newer = picture("newer.png", 2_000_000L);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        // newer.png (mtime 2,000,000) comes first even though older.png was written first.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), creations.files);

        RecyclerView grid = creations.findViewById(R.id.rvMyCreation);
        // Position 1 holds older.png, so its path is the extra passed to the preview.
        cell(grid, 1).findViewById(R.id.iv).performClick();
        Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), preview.getStringExtra(creations.getString(R.string.save_path)));
    }

    /** A finger's tap on the middle of a grid cell, routed as the grid routes it. */
    static void tap(RecyclerView grid, int position) {
        View view = cell(grid, position);
        // Down and up at the cell's centre, 50 ms apart, go through the grid's dispatchTouchEvent,
        // so the grid's own touch handling sees them and not only the cell's click listener.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void longPress(RecyclerView grid, int position) {
        // A long press on the cell's image starts selection mode.
        cell(grid, position).findViewById(R.id.iv).performLongClick();
        idle();
    }

    @Test
    public void selectionTogglesSelectsAllAndDeletes() throws IOException {
        picture("a.png", 1_000_000L);
        picture("b.png", 2_000_000L);
        picture("c.png", 3_000_000L);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        RecyclerView grid = creations.findViewById(R.id.rvMyCreation);
        assertFalse(creations.getIconVisible());

        longPress(grid, 0);
        assertTrue(creations.getIconVisible());
        assertEquals(View.VISIBLE, creations.btnSelectAll.getVisibility());
        // The order is c, b, a: the long press selected c, tap 1 adds b, and two taps on a select
        // it and then unselect it.
        tap(grid, 1);
        tap(grid, 2);
        tap(grid, 2);
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.ivSelect).getVisibility());
        assertEquals(View.GONE, cell(grid, 2).findViewById(R.id.ivSelect).getVisibility());
        // While selecting, taps toggle marks and do not start the preview.
        assertNull(shadowOf(creations).getNextStartedActivity());
        creations.btnDelete.performClick();
        idle();
        // c and b are deleted, leaving a; the mode ends and the adapter drops to one item.
        assertArrayEquals(new String[]{"a.png"}, names());
        assertFalse(creations.getIconVisible());
        assertEquals(1, grid.getAdapter().getItemCount());

        picture("d.png", 4_000_000L);
        creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        grid = creations.findViewById(R.id.rvMyCreation);
        // After d is added the grid is d, a; long-press a, then select all toggles between all 2,
        // none, and all again.
        longPress(grid, 1);
        creations.btnSelectAll.performClick();
        // The selection list is static, so it is shared across activity instances and can be
        // checked here directly.
        assertEquals(2, MyCreationActivity.list.size());
        creations.btnSelectAll.performClick();
        assertEquals(0, MyCreationActivity.list.size());
        creations.btnSelectAll.performClick();
        creations.btnDelete.performClick();
        idle();
        assertEquals(0, names().length);
    }

    @Test
    public void backDuringSelectionEndsItWithoutDeleting() throws IOException {
        picture("a.png", 1_000_000L);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        longPress(creations.findViewById(R.id.rvMyCreation), 0);
        // The first back only leaves selection mode, clears the list and keeps the file; the
        // second back finishes the activity.
        creations.onBackPressed();
        idle();
        assertFalse(creations.getIconVisible());
        assertEquals(0, MyCreationActivity.list.size());
        assertFalse(creations.isFinishing());
        assertArrayEquals(new String[]{"a.png"}, names());
        creations.onBackPressed();
        assertTrue(creations.isFinishing());
    }
}
