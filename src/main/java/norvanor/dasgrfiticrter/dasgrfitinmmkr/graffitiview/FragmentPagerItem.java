/*
 * Pager entry that records a fragment's class name and its argument bundle rather than a fragment
 * instance. The of factories take a class and store its name; the shorter form passes a width
 * multiplier of 1.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItem extends PagerItem {
    public final Bundle bundle;
    public final String className;

    public FragmentPagerItem(CharSequence title, float widthMultiplier, String className, Bundle bundle) {
        super(title, widthMultiplier);
        this.className = className;
        this.bundle = bundle;
    }
    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        return of(title, 1, fragmentClass, bundle);
    }
    public static FragmentPagerItem of(CharSequence title, float widthMultiplier, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        return new FragmentPagerItem(title, widthMultiplier, fragmentClass.getName(), bundle);
    }
}
