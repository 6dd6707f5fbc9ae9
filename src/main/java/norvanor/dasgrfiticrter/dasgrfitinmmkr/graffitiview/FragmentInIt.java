package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.content.Context;

/**
 * Pager item list bound to a Context.
 */
public class FragmentInIt extends ContextInit<FragmentPagerItem> {

    public FragmentInIt(Context context) {
        super(context);
    }
}
