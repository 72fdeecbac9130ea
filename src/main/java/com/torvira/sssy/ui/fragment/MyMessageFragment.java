/*
 * Builds the message-centre screen, passing the back icon and the 消息中心 title to initTitle and
 * calling registerBack. It then gives a ViewPager two pages, each a one-item list whose
 * MessageBean has only its type set, and links the TabLayout to that pager. It returns null for
 * the presenter and the loading view, and false from isBindEventBusHere.
 */
package com.torvira.sssy.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.MessageBean;
import com.torvira.sssy.ui.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息中心：系统消息和活动消息两页，每页的列表只带一条标明类型的消息。
 */
public class MyMessageFragment extends BaseMvpFragment {

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, "消息中心", -1, null, null);
        registerBack();
        // The loop runs for type 1 and type 2, so pages holds two lists: index 0 with a type-1
        // bean and index 1 with a type-2 bean. Each singletonList is copied into an ArrayList
        // because singletonList is fixed-size; the copy lets the list still grow.
        List<List<MessageBean>> pages = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            MessageBean bean = new MessageBean();
            bean.setMyType(type);
            pages.add(new ArrayList<>(Collections.singletonList(bean)));
        }
        // Relies on getView() being non-null when initViewsAndEvents runs; if the layout were not
        // yet in place, this line would throw.
        ViewPager pager = (ViewPager) getView().findViewById(R.id.vp_message);
        // The child fragment manager is used because the pager's pages live inside this fragment.
        pager.setAdapter(new MessageAdapter(getChildFragmentManager(), pages));
        ((TabLayout) getView().findViewById(R.id.tab_message)).setupWithViewPager(pager);
    }

    @Override
    protected BasePresenter registrPresenter() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_message;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
