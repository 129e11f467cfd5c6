/*
 * Supplies the sticker tab fragments for a pager. Positions 0 to 3 map to the sticker, cake,
 * number and text sticker fragments, and the page count is whatever the caller passes in.
 */
package app.birthday.frame.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.sticker.CakeStickerFragment;
import app.sticker.NumberStickerFragment;
import app.sticker.StickerFragment;
import app.sticker.TextStickerFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public int pageCount;

    public TabPagerAdapter(FragmentManager manager, int pageCount) {
        super(manager);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new StickerFragment();
        }
        if (position == 1) {
            return new CakeStickerFragment();
        }
        if (position == 2) {
            return new NumberStickerFragment();
        }
        // Only positions 0 to 3 produce a fragment; any other position returns null.
        if (position != 3) {
            return null;
        }
        return new TextStickerFragment();
    }

    @Override
    public int getCount() {
        // The count comes only from the constructor argument, not from the four cases in getItem.
        return this.pageCount;
    }
}
