package norvanor.dasgrfiticrter.dasgrfitinmmkr.graffitiview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter over FragmentPagerItems: each page's fragment is made from its item's stored
 * class name and bundle, and titled with the item's text.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItems pages;

    public FragmentPagerItemAdapter(FragmentManager fragmentManager, FragmentPagerItems pages) {
        // The shown page is told through setUserVisibleHint, where the pages refresh.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentPagerItem item = pages.get(position);
        // Each call makes a new instance. The class needs a public no-argument constructor. The
        // pager calls this only when the manager holds no fragment for that position.
        return Fragment.instantiate(pages.getContext(), item.className, item.bundle);
    }

    @Override
    public int getCount() {
        // The page count follows the list, so items added later show only after the adapter is
        // notified.
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
