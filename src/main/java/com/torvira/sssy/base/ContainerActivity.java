/*
 * A single activity shows one of thirteen fragments, chosen by an int intent extra. An unknown or
 * missing key finishes the activity at once. Every activity result is passed on to the hosted
 * fragment, and the personal-info fragment also passes it to its photo helper. The base-class
 * hooks return defaults that turn off the presenter, status-bar translucency, the event bus and
 * custom transitions.
 */
package com.torvira.sssy.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.R;
import com.torvira.sssy.ui.fragment.CallCenterFragment;
import com.torvira.sssy.ui.fragment.CommonAddressFragment;
import com.torvira.sssy.ui.fragment.CommonManagerFragment;
import com.torvira.sssy.ui.fragment.CommonUseAddressFragment;
import com.torvira.sssy.ui.fragment.CouponListFragment;
import com.torvira.sssy.ui.fragment.ExpressConfirmFragment;
import com.torvira.sssy.ui.fragment.InvitedFriendFragment;
import com.torvira.sssy.ui.fragment.MyDriverFragment;
import com.torvira.sssy.ui.fragment.MyIntegralFragment;
import com.torvira.sssy.ui.fragment.MyMessageFragment;
import com.torvira.sssy.ui.fragment.MySettingFragment;
import com.torvira.sssy.ui.fragment.NearExpressServiceFragment;
import com.torvira.sssy.ui.fragment.PersonalInfoFragment;

/**
 * Hosts the fragment named by the int extra "Container_Key"; the other extras stay on the intent
 * for the fragment, and activity results go to it.
 */
public class ContainerActivity extends BaseMvpActivity {

    /**
     * The fragment placed in fl_container. It stays null when the key is unknown.
     */
    private Fragment mFragment;

    /**
     * 1 personal info, 2 coupons, 3 points, 4 messages, 5 invite friends, 6 saved items, 7 courier
     * certification, 8 nearby couriers, 9 customer service, 10 settings, 11 add or edit a route,
     * 12 my drivers, 13 saved routes.
     */
    private static Fragment getFragment(int key) {
        // Keys outside 1 to 13 return null, which makes the caller finish.
        switch (key) {
            case 1:
                return new PersonalInfoFragment();
            case 2:
                return new CouponListFragment();
            case 3:
                return new MyIntegralFragment();
            case 4:
                return new MyMessageFragment();
            case 5:
                return new InvitedFriendFragment();
            case 6:
                return new CommonManagerFragment();
            case 7:
                return new ExpressConfirmFragment();
            case 8:
                return new NearExpressServiceFragment();
            case 9:
                return new CallCenterFragment();
            case 10:
                return new MySettingFragment();
            case 11:
                return new CommonAddressFragment();
            case 12:
                return new MyDriverFragment();
            case 13:
                return new CommonUseAddressFragment();
            default:
                return null;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // A missing extra reads as 0, which has no fragment, so the activity closes.
        mFragment = getFragment(getIntent().getIntExtra("Container_Key", 0));
        if (mFragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded whatever its request code, so the hosted fragment sees every
        // result this activity gets.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
        // The personal-info fragment also needs the result in its photoUtils, in addition to its
        // own onActivityResult.
        if (mFragment instanceof PersonalInfoFragment) {
            ((PersonalInfoFragment) mFragment).photoUtils.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected BasePresenter registePresenter() {
        // No presenter is created; the hosted fragment does the screen's work.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_container;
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
        return false;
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
