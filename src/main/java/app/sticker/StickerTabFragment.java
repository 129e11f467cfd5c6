package app.sticker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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
    public void a(Bundle savedInstanceState) {
        F = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = g();
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        tabLayout = view.findViewById(R.id.tabLayoutstic);
        viewPager = view.findViewById(R.id.viewPagerstic);

        // The tabs are added in a fixed order. The pager adapter below gets only their count, so
        // its page order must match this order.
        TabLayout.Tab birthdayTab = tabLayout.c();
        birthdayTab.a("B'DAY");
        tabLayout.a(birthdayTab, tabLayout.b_4.isEmpty());
        TabLayout.Tab cakeTab = tabLayout.c();
        cakeTab.a("CAKE");
        tabLayout.a(cakeTab, tabLayout.b_4.isEmpty());
        TabLayout.Tab numberTab = tabLayout.c();
        numberTab.a("NUMBER");
        tabLayout.a(numberTab, tabLayout.b_4.isEmpty());
        TabLayout.Tab textTab = tabLayout.c();
        textTab.a("TEXT");
        tabLayout.a(textTab, tabLayout.b_4.isEmpty());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // valueOf gives one colour for every state, so selected and unselected tab text look the
        // same. Only the indicator marks the selection.
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));



        d.l.a.j_2 fm = g().f();

        // The page count is read after all four tabs exist. A tab added after this line would have
        // no page.
        pagerAdapter = new TabPagerAdapter(fm, tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swiping pages updates the selected tab. The listener below covers the other direction,
        // tapping a tab.
        viewPager.a(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {

            @Override
            public void a(TabLayout.Tab tab) {
            }

            @Override
            public void b(TabLayout.Tab tab) {

            }

            @Override
            public void c(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.d);

            }


        };
        // Register the listener only once
        if (!tabLayout.F.contains(tabSelectedListener)) {
            tabLayout.F.add(tabSelectedListener);
        }

        return view;
    }

}
