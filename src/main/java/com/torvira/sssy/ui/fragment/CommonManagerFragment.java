/*
 * Shows a management menu with a back-enabled title and two entries; tapping ll_my_driver opens
 * container screen 12 and ll_my_route opens 13 through readyGoContainer. The screen requests no
 * data, so it has no presenter and leaves its visibility and event hooks empty.
 */
package com.torvira.sssy.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;

public class CommonManagerFragment extends BaseMvpFragment {
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false,
                R.mipmap.back, getString(R.string.common_manager), -1, null, null);
        registerBack();

    }

    @Override
    protected BasePresenter registrPresenter() {
        // No presenter: this screen only navigates.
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
        return R.layout.fragment_common_manager;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, asking the base fragment not to bind this screen to the event bus, in
        // line with the empty onEventComming.
        return false;
    }

    @OnClick({R.id.ll_my_driver,R.id.ll_my_route})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_my_driver:
                readyGoContainer(12);
                break;
            case R.id.ll_my_route:
                readyGoContainer(13);
                break;
        }
    }

}
