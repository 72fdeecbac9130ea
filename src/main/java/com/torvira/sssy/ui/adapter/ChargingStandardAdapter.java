/*
 * Pages car types in a ViewPager, building one ChargingStandardFragment per type from the bean at
 * that page. FragmentPagerAdapter keeps created fragments in the manager, so getItem runs only
 * when a page's fragment has not been created yet. The page count follows the list size.
 */
package com.torvira.sssy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.ui.fragment.ChargingStandardFragment;

import java.util.List;

public class ChargingStandardAdapter extends FragmentPagerAdapter {
    private List<CarTypeBean> mList;
    public ChargingStandardAdapter(FragmentManager fm,List<CarTypeBean> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return ChargingStandardFragment.newInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
