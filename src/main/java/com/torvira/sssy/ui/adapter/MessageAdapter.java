/*
 * Builds a two-page fragment pager for message lists: each page gets its own MessageFragment made
 * from one inner list, and the tab titles come from a fixed array.
 */
package com.torvira.sssy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvira.sssy.model.bean.MessageBean;
import com.torvira.sssy.ui.fragment.MessageFragment;

import java.util.List;

public class MessageAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"系统消息", "活动消息"};
    private List<List<MessageBean>> mList;

    public MessageAdapter(FragmentManager fm, List<List<MessageBean>> mList) {
        super(fm);
        this.mList=mList;
    }

    @Override
    public Fragment getItem(int position) {
        // The page count comes from titles, so mList needs at least two inner lists; page 0 takes
        // mList.get(0) and page 1 takes mList.get(1).
        return MessageFragment.newInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
