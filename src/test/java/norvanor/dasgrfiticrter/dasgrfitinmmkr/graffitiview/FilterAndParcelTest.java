/*
 * Robolectric tests of two pieces of graffitiview and stickerview code. One checks the hue matrix
 * from ColorFilterMain.applyColorFilter by running sample colours through it with apply. The other
 * writes a ComponentInfo to a Parcel, reads it back through CREATOR and checks that every field
 * survives.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Parcel;

import norvanor.dasgrfiticrter.dasgrfitinmmkr.stickerview.ComponentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterAndParcelTest {

    /**
     * ColorMatrix is 4 rows of 5, row-major, so output channel row is m[row*5]·r + m[row*5+1]·g +
     * m[row*5+2]·b plus the offset m[row*5+4]. The alpha column is skipped and the result is
     * clamped to 0..255. With the identity matrix row 0 gives 1·r + 0 + 0 + 0, so r is unchanged.
     */
    static float[] apply(ColorMatrix matrix, float r, float g, float b) {
        float[] m = matrix.getArray();
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            float value = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 4];
            out[row] = Math.max(0, Math.min(255, value));
        }
        return out;
    }

    @Test
    public void hueFilterKeepsGreyAndTurnsRedTowardGreen() {
        ColorMatrix matrix = new ColorMatrix();
        ColorFilterMain.applyColorFilter(matrix, 120);
        float[] grey = apply(matrix, 128, 128, 128);
        for (float channel : grey) {
            // Grey must stay grey within half a level per channel, so hue change must not shift
            // brightness.
            assertEquals(128, channel, 0.5f);
        }
        float[] red = apply(matrix, 255, 0, 0);
        // A 120 degree turn moves pure red almost wholly into green, with red and blue near zero.
        assertTrue(red[1] > 100 && red[0] < 10 && red[2] < 10);

        // Angles past half a turn are held at 180 degrees.
        ColorMatrix half = new ColorMatrix();
        ColorFilterMain.applyColorFilter(half, 180);
        ColorMatrix beyond = new ColorMatrix();
        ColorFilterMain.applyColorFilter(beyond, 300);
        // Comparing the text of both float arrays compares them element by element; comparing the
        // arrays directly would only compare references.
        assertEquals(Arrays.toString(half.getArray()), Arrays.toString(beyond.getArray()));
    }

    @Test
    public void componentInfoReadsBackFromAParcel() {
        ComponentInfo info = new ComponentInfo();
        info.layerIndex = 3; info.width = 40; info.height = 50; info.alpha = 200; info.fontSize = 18;
        info.posX = 1.5f; info.posY = 2.5f; info.rotation = 30f; info.scale = 1.25f;
        info.text = "Tag"; info.fontName = "block.ttf"; info.imageUri = Uri.parse("file:///sdcard/a.png");
        info.bitmap = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888);
        info.type = 2; info.filePath = "/tmp/a.png"; info.flipX = 1; info.flipY = -1;
        info.textColor = Color.RED; info.backgroundColor = Color.BLUE; info.opacity = 90; info.gravity = 17;
        info.style = 1; info.note = "n"; info.label = "l"; info.fontFamily = "serif"; info.tag = "t";

        // Parcel.obtain takes a parcel from the platform pool.
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start; without it reading begins after the written data and gets nothing
        // back.
        parcel.setDataPosition(0);
        ComponentInfo back = ComponentInfo.CREATOR.createFromParcel(parcel);

        // The int fields are boxed in the list and Integer.equals compares values, so one
        // assertEquals checks all thirteen.
        assertEquals(Arrays.asList(3, 40, 50, 200, 18, 2, 1, -1, Color.RED, Color.BLUE, 90, 17, 1),
                Arrays.asList(back.layerIndex, back.width, back.height, back.alpha, back.fontSize, back.type,
                        back.flipX, back.flipY, back.textColor, back.backgroundColor, back.opacity, back.gravity, back.style));
        assertEquals(Arrays.asList(1.5f, 2.5f, 30f, 1.25f), Arrays.asList(back.posX, back.posY, back.rotation, back.scale));
        assertEquals(Arrays.asList("Tag", "block.ttf", "/tmp/a.png", "n", "l", "serif", "t"),
                Arrays.asList(back.text, back.fontName, back.filePath, back.note, back.label, back.fontFamily, back.tag));
        assertEquals(info.imageUri, back.imageUri);
        // Only the bitmap size is checked, not its pixels.
        assertEquals(4, back.bitmap.getWidth());
        assertEquals(6, back.bitmap.getHeight());
    }
}
