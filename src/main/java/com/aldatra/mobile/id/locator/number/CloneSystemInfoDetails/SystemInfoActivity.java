/*
 * Shows battery and storage information as two tabbed pages. onCreate fills a pager adapter with
 * two fragments and their titles in order, attaches it to the ViewPager and links the TabLayout,
 * which takes its tab labels from getPageTitle.
 */
package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import systeminfo.BatteryInfoFragment;
import systeminfo.StorageInfoFragment;

import in.mobilelocation.dad.R;

import java.util.ArrayList;

public class SystemInfoActivity extends AppCompatActivity
{

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);

        ViewPager viewPager = findViewById(R.id.viewpager_system);

        // The adapter is set up only if the layout has the pager; the tabs are linked either way.
        if (viewPager != null) {

            SystemInfoPagerAdapter adapter = new SystemInfoPagerAdapter(getSupportFragmentManager());
            // Each fragment is added with its title right after it, so index i of both lists
            // describes the same page: 0 is battery, 1 is storage.
            adapter.fragments.add(new BatteryInfoFragment());
            adapter.titles.add("Battery Info");
            adapter.fragments.add(new StorageInfoFragment());
            adapter.titles.add("Storage Info");
            viewPager.setAdapter(adapter);
        }

        TabLayout tabs = findViewById(R.id.tabs);
        // Builds one tab per adapter page and labels it from getPageTitle.
        tabs.setupWithViewPager(viewPager);
    }


    /**
     * fragments and titles are parallel lists. getCount() counts fragments, and getPageTitle(position) reads titles
     * by the same index, so a fragment added without a title makes getPageTitle throw
     * IndexOutOfBoundsException.
     */
    public static final class SystemInfoPagerAdapter extends FragmentPagerAdapter {

        /**
         * Raw lists, so each read is cast; a wrong element type fails with ClassCastException at
         * read time, not when added.
         */
        public final ArrayList titles;
        public final ArrayList fragments;

        @Override
        public final int getCount() {
            // The page count comes from fragments alone; titles are never checked against it.
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence)this.titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment)this.fragments.get(position);
        }

        /**
         * Both lists start empty; pages must be added before the adapter is set on the pager.
         */
        public SystemInfoPagerAdapter(FragmentManager fragmentManager) {
            // The 0 is passed straight to the FragmentPagerAdapter constructor.
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
            titles = new ArrayList();
            fragments = new ArrayList();
        }
    }
}
