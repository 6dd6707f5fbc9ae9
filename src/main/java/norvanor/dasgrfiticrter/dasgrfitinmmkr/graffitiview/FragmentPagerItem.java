package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Pager entry that stores a fragment class name and its argument bundle.
 */
public class FragmentPagerItem extends CharSequenceMain {
    public final Bundle bundle;
    public final String string;

    public FragmentPagerItem(CharSequence charSequence, float widthMultiplier, String string, Bundle bundle) {
        super(charSequence, widthMultiplier);
        this.string = string;
        this.bundle = bundle;
    }
    /**
     * Uses a width multiplier of 1.
     */
    public static FragmentPagerItem inIt(CharSequence charSequence, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        return inIt(charSequence, 1, fragmentClass, bundle);
    }
    public static FragmentPagerItem inIt(CharSequence charSequence, float widthMultiplier, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        // Only the class name is kept, so the fragment is built later from that name and the
        // bundle.
        return new FragmentPagerItem(charSequence, widthMultiplier, fragmentClass.getName(), bundle);
    }
}
