package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.y;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import h.h_2;

import systeminfo.BatteryInfoFragment;
import systeminfo.StorageInfoFragment;

import in.mobilelocation.dad.R;

import java.util.ArrayList;

public class SystemInfoActivity extends h_2
{

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);

        ViewPager viewPager = findViewById(R.id.viewpager_system);

        if (viewPager != null) {

            // Pages and titles are added in pairs, so index 0 is "Battery Info" and index 1 is
            // "Storage Info".
            SystemInfoPagerAdapter adapter = new SystemInfoPagerAdapter(m());
            adapter.fragments.add(new BatteryInfoFragment());
            adapter.titles.add("Battery Info");
            adapter.fragments.add(new StorageInfoFragment());
            adapter.titles.add("Storage Info");
            viewPager.setAdapter(adapter);
        }

        TabLayout tabs = findViewById(R.id.tabs);
        // The adapter is set on the pager before the tabs are linked to it.
        tabs.setupWithViewPager(viewPager);
    }


    /**
     * fragments and titles are parallel lists. b() counts fragments, and c(position) reads titles
     * by the same index, so a fragment added without a title makes c throw
     * IndexOutOfBoundsException.
     */
    public static final class SystemInfoPagerAdapter extends e0_2 {

        public final ArrayList titles;
        public final ArrayList fragments;

        @Override
        public final int b() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence c(int position) {
            return (CharSequence)this.titles.get(position);
        }

        @Override
        public final Fragment h(int position) {
            return (Fragment)this.fragments.get(position);
        }

        public SystemInfoPagerAdapter(y fragmentManager) {
            // The 0 is passed straight to the e0_2 constructor.
            super(fragmentManager, 0);
            titles = new ArrayList();
            fragments = new ArrayList();
        }
    }
}
