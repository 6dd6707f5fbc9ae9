package norvanor.dasgrfiticrter.dasgrfitinmmkr.stickerview;

import android.graphics.PointF;

/**
 * A simple structure for holding a 2D vector
 *
 */
public class Vector2D extends PointF {
    /**
     * ZERO is an int, not a vector; it is assigned in the static block below, so it is never a
     * compile-time constant.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
