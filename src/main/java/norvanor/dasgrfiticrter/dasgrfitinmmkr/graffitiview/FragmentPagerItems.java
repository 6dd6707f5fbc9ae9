/*
 * List of FragmentPagerItem entries that keeps the Context given at construction.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.content.Context;

public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    public FragmentPagerItems(Context context) {
        super(context);
    }
}
