/*
 * Builds a sticker picker with B'DAY, CAKE, NUMBER and TEXT tabs over a ViewPager whose pages come
 * from TabPagerAdapter. Two listeners keep the strip and pager in step both ways: swipes move the
 * tab highlight, and tab taps move the pager.
 */
package app.sticker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvolix.photo.frame.spi.ear.R;

import app.birthday.frame.ui.TabPagerAdapter;

public class StickerTabFragment extends Fragment {

    public Context context;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    public StickerTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        tabLayout = view.findViewById(R.id.tabLayoutstic);
        viewPager = view.findViewById(R.id.viewPagerstic);

        TabLayout.Tab birthdayTab = tabLayout.newTab();
        birthdayTab.setText("B'DAY");
        // The second argument is true only while the strip is still empty, so B'DAY, the first tab
        // added, is the only one selected here.
        tabLayout.addTab(birthdayTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab cakeTab = tabLayout.newTab();
        cakeTab.setText("CAKE");
        tabLayout.addTab(cakeTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab numberTab = tabLayout.newTab();
        numberTab.setText("NUMBER");
        tabLayout.addTab(numberTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab textTab = tabLayout.newTab();
        textTab.setText("TEXT");
        tabLayout.addTab(textTab, tabLayout.getTabCount() == 0);
        // GRAVITY_FILL spreads the four tabs across the whole strip width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Selected and unselected tabs get the same white text, so only the white indicator shows
        // which tab is current.
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));



        // The pager's pages go to the activity's support fragment manager, not this fragment's
        // child manager.
        FragmentManager fm = getActivity().getSupportFragmentManager();

        // The tab count is read after all four tabs are added, so the adapter is given 4.
        pagerAdapter = new TabPagerAdapter(fm, tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Without this, swiping to another page would leave the highlight on the previous tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position is used directly as the page index.
                viewPager.setCurrentItem(tab.getPosition());

            }


        };
        // Register the listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        return view;
    }

}
