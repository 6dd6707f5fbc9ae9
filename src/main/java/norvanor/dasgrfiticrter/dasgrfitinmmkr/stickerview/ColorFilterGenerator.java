/*
 * Builds color filters that rotate hue by an angle in degrees, clamped to ±180 when type is
 * "normal" and ±360 otherwise, then converted to radians.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.stickerview;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

    /**
     * Starts from a fresh identity ColorMatrix, so an angle of 0 yields an unchanged filter.
     */
    public static ColorFilter adjustHue(float value, String type) {
        ColorMatrix cm = new ColorMatrix();

        adjustHue(cm, value,type);

        return new ColorMatrixColorFilter(cm);
    }



    public static void adjustHue(ColorMatrix cm, float value, String type) {
        // Clamp the angle in degrees, then convert it to radians
        value = (type.equals("normal") ? cleanValue(value, 180f): cleanValue(value, 360f))  / 180f * (float) Math.PI;
        // A zero angle leaves cm untouched, which skips the trigonometry.
        if (value != 0) {
            float cosVal = (float) Math.cos(value);
            float sinVal = (float) Math.sin(value);
            // Luminance weights for red, green and blue; each row's sine and cosine terms sum to
            // zero, so each row sums to 1 and grays stay gray.
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            float[] mat = new float[]
                   {
                       lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                       lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.14f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                       lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                       0f, 0f, 0f, 1f, 0f,
                       0f, 0f, 0f, 0f, 1f
                   };


            // postConcat applies the hue rotation after any transform already in cm.
            cm.postConcat(new ColorMatrix(mat));


        }
    }



    /**
     * Clamps p_val to the range from -p_limit to p_limit: 400 with limit 360 gives 360, and -200
     * with limit 180 gives -180.
     */
    protected static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }
}
