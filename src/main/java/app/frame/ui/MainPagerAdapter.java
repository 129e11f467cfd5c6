/*
 * Supplies the main screen's tab fragments. Positions 0, 1 and 2 map to FrameListFragment,
 * SongListFragment and ShapeListFragment, and each is built new whenever FragmentPagerAdapter asks
 * for that position.
 */
package app.frame.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab count handed to the pager. getItem has fragments only for positions 0–2, so any higher
     * position falls to the null default.
     */
    public int pageCount;

    public MainPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FrameListFragment();
            case 1:
                return new SongListFragment();

            case 2:
                return new ShapeListFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
