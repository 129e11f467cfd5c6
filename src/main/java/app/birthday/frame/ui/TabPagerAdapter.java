package app.birthday.frame.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.sticker.CakeStickerFragment;
import app.sticker.NumberStickerFragment;
import app.sticker.StickerFragment;
import app.sticker.TextStickerFragment;

/**
 * Pager over the sticker tabs. The page count is passed in, not fixed.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public int pageCount;

    public TabPagerAdapter(FragmentManager manager, int i) {
        super(manager);
        this.pageCount = i;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new StickerFragment();
        }
        if (i == 1) {
            return new CakeStickerFragment();
        }
        if (i == 2) {
            return new NumberStickerFragment();
        }
        // Index 3 is the text tab and any higher index returns null, so only page counts up to 4
        // map to fragments.
        if (i != 3) {
            return null;
        }
        return new TextStickerFragment();
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
