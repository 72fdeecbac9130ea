/*
 * Shows the first-run guide by putting a GuideFragment into the layout's fl_guide container. The
 * activity has no behaviour of its own beyond that.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.R;
import com.torvira.sssy.ui.fragment.GuideFragment;

/**
 * 引导页: hosts the guide pages shown on the first run.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void initViewsAndEvents() {
        // replace swaps out whatever fragment is already in fl_guide, so the container holds a
        // single guide fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_guide, new GuideFragment()).commit();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        // Asks for a translucent status bar, unlike the other pages in this package.
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
