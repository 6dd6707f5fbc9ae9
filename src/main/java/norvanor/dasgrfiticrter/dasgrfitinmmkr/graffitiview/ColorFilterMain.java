/*
 * Builds a colour filter that rotates the hue of whatever it is applied to. The hue in degrees is
 * clamped to [-180, 180] and turned into radians, and its cosine and sine fill a 5x4 matrix built
 * around fixed luminance weights. Alpha is left alone and no offsets are added. A hue of zero adds
 * no rotation.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterMain {
    /**
     * Starts from an identity ColorMatrix, so the returned filter applies only this hue rotation.
     */
    public static ColorFilter applyColorFilterMain(float hue) {
        ColorMatrix finalColorMatrix = new ColorMatrix();
        applyColorFilter(finalColorMatrix, hue);
        return new ColorMatrixColorFilter(finalColorMatrix);
    }

    public static void applyColorFilter(ColorMatrix finalColorMatrix , float hue) {
        // Hue 90 gives π/2 (cos 0, sin 1); hue 270 is clamped to 180, which gives π.
        float radian = clampValue(hue,180) / 180 * (float) Math.PI;
        // At zero radians the matrix passed in is left untouched.
        if (radian != 0) {
            ColorMatrix tempColorMatrix = new ColorMatrix();
            float cosVal = (float) Math.cos(radian);
            float sinVal = (float) Math.sin(radian);
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            float[] mat = new float[]
                    {
                            lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                            lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                            lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                            0f, 0f, 0f, 1f, 0f,
                            0f, 0f, 0f, 0f, 1f};

            tempColorMatrix.set(mat);

            // postConcat places the rotation after any transforms already in the matrix passed in.
            finalColorMatrix.postConcat(tempColorMatrix);
        }
    }

    // Clamps value to the range [-limit, limit]
    public static float clampValue(float value, float limit) {
        value = Math.max(-limit, value);
        value = Math.min(limit, value);
        return value;
    }
}
