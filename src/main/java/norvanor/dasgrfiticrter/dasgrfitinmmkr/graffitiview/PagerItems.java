/*
 * An ArrayList of pager items that also keeps the Context passed in and hands it back through
 * getContext.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.content.Context;

import java.util.ArrayList;

public abstract class PagerItems<T extends PagerItem> extends ArrayList<T> {
    public final Context mContext;

    public PagerItems(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
