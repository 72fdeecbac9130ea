/*
 * Library base activity. onCreate runs a fixed order: the enter transition, reading the extras,
 * EventBus registration, translucency, the layout with its ButterKnife binding, the network
 * receiver, and finally initViewsAndEvents. By then, subclass setup can rely on the extras, the
 * bound views and the registrations. Network changes arrive through onNetworkConnected and
 * onNetworkDisConnected. onDestroy undoes the receiver and the EventBus registration.
 */
package com.github.cytetec.library.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Library base activity: reads the extras, sets the layout, binds the views, registers for events
 * and network changes, then calls initViewsAndEvents.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * LEFT slides; RIGHT and FADE both fade, because only LEFT has its own branch in
     * overrideTransition.
     */
    public enum TransitionMode {
        LEFT, RIGHT, FADE
    }

    protected Context mContext;

    /**
     * Reads the active network on every connectivity broadcast and maps NONE to a disconnect and
     * any other type to a connect.
     */
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetUtils.NetType type = NetUtils.getAPNType(context);
            if (type == NetUtils.NetType.NONE) {
                onNetworkDisConnected();
            } else {
                onNetworkConnected(type);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the transition applies to this activity's entry.
        if (toggleOverridePendingTransition()) {
            overrideTransition();
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // Null when the intent carries no extras; getBundleExtras is then skipped, and subclass
        // fields keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (isApplyStatusBarTranslucency()) {
            setTranslucentStatus();
        }
        // A layout id of 0 means the subclass sets its own content, and no ButterKnife binding
        // happens here.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        // Registered on every create and paired with the unregister in onDestroy.
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Last step, so the extras, the views and the registrations are all ready.
        initViewsAndEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding after the layout is set lets every @BindView field resolve, including when a
        // subclass calls setContentView itself.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS first appears in KitKat, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void overrideTransition() {
        TransitionMode mode = getOverridePendingTransitionMode();
        if (mode == TransitionMode.LEFT) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (mode != null) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the animation applies to the exit that finish starts.
        if (toggleOverridePendingTransition()) {
            overrideTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every onCreate registers the receiver, so it is removed here.
        unregisterReceiver(mNetReceiver);
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    /**
     * Without a bundle, the intent carries no extras.
     */
    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        // The new screen is started first, then this one is closed.
        readyGo(clazz);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisConnected() {
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();
}
