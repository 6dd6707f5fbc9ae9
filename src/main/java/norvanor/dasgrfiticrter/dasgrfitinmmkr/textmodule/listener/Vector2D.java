/*
 * A PointF subclass for 2D vectors, exposing an integer ZERO constant of 0.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.textmodule.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
