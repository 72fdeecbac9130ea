/*
 * Base fragment of the app. In onViewCreated it binds the views, registers for EventBus events and
 * then calls initViewsAndEvents; onDestroyView undoes the binding and the registration. It turns
 * the visible hint and the resumed state into three callbacks: the first time shown, shown again,
 * and hidden. Loading calls go to the host activity when that host is a BaseView. Tips and errors
 * are shown as toasts from here.
 */
package com.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates and binds the layout, registers for events, reports when
 * the fragment becomes visible to the user, and offers the title bar and BaseView of the host.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * The host activity, taken in onAttach. Toasts use it.
     */
    protected Context mContext;
    private Unbinder mUnbinder;
    /**
     * Cleared after the first onFirstUserVisible and never set back, so a fragment instance only
     * ever gets that callback once.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound on each new view; the matching unbind is in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        // Registered per view lifecycle, and paired with the unregister in onDestroyView.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hint set while the fragment was not resumed was ignored. Replaying it here fires the
        // visibility callbacks once the fragment is resumed; for a plain fragment the hint is true
        // by default, so the first resume gives onFirstUserVisible.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume, only the hint is stored and no callback runs; onResume replays it.
        if (!isResumed()) {
            return;
        }
        if (!isVisibleToUser) {
            onUserInvisible();
        } else if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the check in onViewCreated so that unregister is only called on a registered
        // subscriber.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        // Null when onViewCreated never ran for this view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Delivered on the main thread, so onEventComming may touch views.
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        android.content.Intent intent = new android.content.Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void initTitle(boolean showLeftIv, boolean showMidTv, boolean showRightIv, boolean showLeftTv,
                             boolean showRightTv, int leftIvRes, String midText, int rightIvRes,
                             String leftText, String rightText) {
        // Uses getView, so it works only once onCreateView has returned, for example from
        // initViewsAndEvents on.
        BaseActivity.setTitleBar(getView(), showLeftIv, showMidTv, showRightIv, showLeftTv, showRightTv,
                leftIvRes, midText, rightIvRes, leftText, rightText);
    }

    /**
     * The back icon closes the host screen.
     */
    protected void registerBack() {
        // Closes the host activity, not only this fragment.
        getView().findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    public void tip(String msg) {
        ToastUtils.toast(mContext, msg);
    }

    public void tip(int resId) {
        tip(getString(resId));
    }

    public void showMessage(int resId) {
        tip(resId);
    }

    /**
     * Null when the fragment is detached or the host does not implement BaseView. The loading
     * methods below then do nothing.
     */
    private BaseView host() {
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showL() {
        // Delegated so the fragment and its host share the host's single loading dialog.
        if (host() != null) host().showL();
    }

    @Override
    public void hideL() {
        if (host() != null) host().hideL();
    }

    @Override
    public void showLoading(String msg) {
        if (host() != null) host().showLoading(msg);
    }

    @Override
    public void hideLoading() {
        if (host() != null) host().hideLoading();
    }

    @Override
    public void showError(String msg) {
        tip(msg);
    }

    @Override
    public void showException(String msg) {
        tip(msg);
    }

    @Override
    public void showNetError() {
        // Goes through tip(int), which resolves the string with getString.
        tip(R.string.net_err);
    }

    /**
     * Called once, the first time the fragment is both resumed and visible to the user.
     */
    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract int getContentViewLayoutID();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract boolean isBindEventBusHere();
}
