/*
 * Builds a three-tab fragment pager for orders, handing each tab's MyOrderFragment one order
 * status string from the caller's list, chosen by position.
 */
package com.torvira.sssy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvira.sssy.ui.fragment.MyOrderFragment;

import java.util.List;

public class MyOrderAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"服务中", "已完成", "已取消"};
    private List<String> mList;
    public MyOrderAdapter(FragmentManager fm, List<String> orderStatusList) {
        super(fm);
        this.mList=orderStatusList;
    }

    @Override
    public Fragment getItem(int position) {
        return MyOrderFragment.newInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        // The count comes from the three titles, so orderStatusList needs at least three entries
        // or getItem throws for a later page.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
