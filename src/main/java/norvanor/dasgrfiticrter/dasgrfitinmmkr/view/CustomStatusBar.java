/*
 * A view used as a spacer whose height matches the system status bar height, which is read from
 * the platform resources when the view is constructed.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class CustomStatusBar extends View {

    //  VARIABLES
    public final int statusBarHeight;

    public CustomStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // get status bar height
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        // refresh
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always statusBarHeight, whatever heightMeasureSpec the parent asks for.
        setMeasuredDimension(widthMeasureSpec, statusBarHeight);
    }
}
