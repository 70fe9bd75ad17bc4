/*
 * Pager adapter that serves a caller-owned fragment list by index. The list is kept by reference,
 * so a change to it needs notifyDataSetChanged.
 */
package com.raltalix.cctsjd.app.manger;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主页及各订单页的ViewPager适配器，按列表顺序显示碎片
 */
public class MainFragmentManger extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public MainFragmentManger(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }
}
