/*
 * Shows two device-information pages in a swipeable pager with one tab per page. onCreate fills
 * the nested adapter's two parallel lists, a fragment and a title for each page, gives the adapter
 * to the ViewPager, and then lets the TabLayout build its tabs from the pager's page titles.
 */
package com.aldatra.mobile.id.locator.number.CloneDeviceInfoDetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import deviceinfo.FirstDeviceInfoFragment;
import deviceinfo.SecondDeviceInfoFragment;

import in.mobilelocation.dad.R;

import java.util.ArrayList;

public class DeviceDetailsActivity extends AppCompatActivity {
    public static final class DeviceInfoPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept in step with titles. getItem and getPageTitle index both lists by the same
         * position, so a fragment added without a title makes getPageTitle throw
         * IndexOutOfBoundsException for that page.
         */
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public DeviceInfoPagerAdapter(FragmentManager fragmentManager) {
            // With this behavior the pager reports page visibility through setUserVisibleHint
            // instead of holding off-screen fragments at STARTED.
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        // Number of pages
        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        // Tab title of the page at the given position
        @Override
        public final CharSequence getPageTitle(int i2) {
            return (CharSequence) this.titles.get(i2);
        }

        // Fragment shown at the given position
        @Override
        public final Fragment getItem(int i2) {
            return (Fragment) this.fragments.get(i2);
        }
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_details);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_device);
        if (viewPager != null) {
            DeviceInfoPagerAdapter deviceInfoPagerAdapter = new DeviceInfoPagerAdapter(getSupportFragmentManager());
            FirstDeviceInfoFragment firstFragment = new FirstDeviceInfoFragment();
            deviceInfoPagerAdapter.fragments.add(firstFragment);
            deviceInfoPagerAdapter.titles.add("Device Info 1");
            SecondDeviceInfoFragment secondFragment = new SecondDeviceInfoFragment();
            deviceInfoPagerAdapter.fragments.add(secondFragment);
            deviceInfoPagerAdapter.titles.add("Device Info 2");
            // Both pages are added before the adapter is attached, so getCount already reports 2
            // when the pager first lays out.
            viewPager.setAdapter(deviceInfoPagerAdapter);
        }
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
