/*
 * Shows the current user's drivers in a vertical list and lets the user add a driver by phone
 * number, call a listed driver, or open a web page fetched from the presenter. registrPresenter
 * creates the AddDriverPresenter, and it must have run before initViewsAndEvents, because every
 * request here goes through mPresenter. Results come back through the MyDriverContract.View
 * callbacks, and the list callbacks refill the shared list field in place. Row taps from the
 * adapter arrive at MyOnClick with a phone number, which leads to a confirm-and-call dialog.
 */
package com.torvira.sssy.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.CheckUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.github.cytetec.library.widgets.dialog.CustomDialogWithEditText;
import com.torvira.sssy.R;
import com.torvira.sssy.api.MyOnClickListener;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.AddDriverPresenter;
import com.torvira.sssy.presenter.Contract.MyDriverContract;
import com.torvira.sssy.ui.adapter.MyDriverRCAdapter2;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

public class MyDriverFragment extends BaseMvpFragment implements MyDriverContract.View, MyOnClickListener {
	@BindView(R.id.my_driver_rc)
	RecyclerView mRecyclerView;

	/**
	 * The adapter receives this same instance in initRecyclerView, so refreshes clear and refill
	 * it instead of replacing it, then notify the adapter.
	 */
	private List<MyDriverBean> list = new ArrayList<>();

	private MyDriverRCAdapter2 mAdapter;

	private MyDriverBean mBean;
	/**
	 * Stays null until registrPresenter runs, and every query method below dereferences it without
	 * a check.
	 */
	private AddDriverPresenter mPresenter = null;

	private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Kept in a field so the dialog's own button listeners can reach it to dismiss it and read its
	 * text.
	 */
	private CustomDialogWithEditText mAddDirverDialog;

	private CustomDialog callDialog;

	@Override
	protected void initViewsAndEvents() {
		super.initViewsAndEvents();
		initTitle(true, true, true, false, false, R.mipmap.back, getString(R.string.my_driver), R.mipmap
			.my_driver_problem, null, null);
		registerBack();
		initRecyclerView();

		// Asks for page 1 with a page size of 1000, so the whole driver list comes back in one
		// call; addDriverSuccess repeats the same request to reload.
		queryMyDrivers(1000, 1);
	}

	private void queryMyDrivers(int pageSize, int pageNum) {
		mPresenter.myDrivers(UserController.getCurrentUserInfo().getUserId(), UserController
			.getCurrentUserInfo().getToken(), pageSize, pageNum);
	}

	private void initRecyclerView() {
		mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		mAdapter = new MyDriverRCAdapter2(mContext, list, false, null);
		mRecyclerView.setAdapter(mAdapter);
		// Registers this fragment so the adapter reports row taps to MyOnClick.
		mAdapter.setMyOnClickListener(this);
	}


	@Override
	protected BasePresenter registrPresenter() {
		mPresenter = new AddDriverPresenter(this, mContext);
		return mPresenter;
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
		return R.layout.fragment_my_driver;
	}


	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@OnClick({R.id.right_iv, R.id.iv_add_driver})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.iv_add_driver://添加司机
				showDialog();
				break;
			case R.id.right_iv:
				// The dictionary key "myDriverUrl" is sent to the presenter, and the answer
				// arrives in querySysDictUrlSuccess, which opens the page.
				mPresenter.querySysDictUrl("myDriverUrl");
				break;
		}

	}

	private void showDialog() {
		mAddDirverDialog = new CustomDialogWithEditText(mContext, "添加您信任的司机", "1", "确定", new
			View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog closes before the number is read and checked, so a number that
					// fails checkMobile is dropped and the user has to open the dialog again.
					mAddDirverDialog.dismiss();
					String tel = mAddDirverDialog.getTextViewContent().getText().toString().trim();
					if (CheckUtils.checkMobile(mContext, tel)) {
						//添加司机的手机号
						addDriverTel(tel);
					}
				}
			}, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAddDirverDialog.dismiss();
			}
		});

		mAddDirverDialog.show();
	}
	//添加司机

	private void addDriverTel(String tel) {
		mPresenter.addMyDriver(UserController.getCurrentUserInfo().getUserId(), UserController
			.getCurrentUserInfo().getToken(), tel);
	}

	//添加司机成功
	@Override
	public void addDriverSuccess(String s) {
		// The list is reloaded only when the reply is not "0", and a null reply counts as not "0".
		if (s != null && s.equals("0")) {
			ToastUtils.toast(mContext, "该司机未注册平台司机，我们已经发送邀请");
		} else {
			ToastUtils.toast(mContext, "添加司机成功");
			//重新请求数据
			queryMyDrivers(1000, 1);
		}
	}

	//添加司机失败
	@Override
	public void addDriverFail(String message) {
		ToastUtils.toast(mContext, message);
	}

	//请求我的司机成功
	@Override
	public void queryMyDriverSuccess(List<MyDriverBean> beanList) {
		// An empty result returns without touching the list, so the drivers already shown stay on
		// screen.
		if (beanList.size() > 0) {
			Log.e("TAG", "===========>queryDriverSuccess" + beanList.size());
			for (int i = 0; i < beanList.size(); i++) {
				Log.e("TAG", "================>" + beanList.get(i).toString());
			}

			if (list != null) {
				list.clear();
			}

			list.addAll(beanList);
			mAdapter.notifyDataSetChanged();
		}
	}

	//请求我的司机失败
	@Override
	public void queryMyDriverFail(String message) {
		ToastUtils.toast(mContext, message);
	}

	/**
	 * The adapter supplies the tapped row's phone number, and the call dialog opens only if that
	 * number passes checkMobile.
	 */
	@Override
	public void MyOnClick(int position, View view, String tel) {
		if (CheckUtils.checkMobile(mContext, tel)) {
			showCallDialog(tel);
		}
	}

	private void showCallDialog(final String tel) {

		callDialog = new CustomDialog(mContext, tel, null, getString(R
			.string.call_tel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
				// The dialog is dismissed first, then ActivityUtils.callPhone is handed the same
				// number that the dialog displayed.
				ActivityUtils.callPhone(mContext, tel);
			}
		}, getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
			}
		});
		callDialog.show();
	}

	//请求附近司机成功
	@Override
	public void queryNearDriverSuccess(List<MyDriverBean> beanList) {

	}

	//请求附近司机失败
	@Override
	public void queryNearDriverFail(String message) {

	}

	//请求网址成功
	@Override
	public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {
		// Only the first dictionary entry is used: its value becomes the URL and its label the
		// page title. An empty list throws IndexOutOfBoundsException here.
		String url = systemDictInfoBeanList.get(0).getValue();
		String name = systemDictInfoBeanList.get(0).getLabel();
		goToWebViewAc(url, name);
	}

	//请求网址失败
	@Override
	public void querySysDictUrlFail(String message) {
		ToastUtils.toast(mContext, message);
	}

	//跳转到web页面
	private void goToWebViewAc(String url, String name) {
		// The title, the URL and a bottom-bar flag set to true are passed to BaseWebActivity under
		// its bundle keys.
		Bundle bundleExpress = new Bundle();
		bundleExpress.putString("BUNDLE_KEY_TITLE", name);
		bundleExpress.putString("BUNDLE_KEY_URL", url);
		bundleExpress.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
		ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundleExpress);
	}

}
