/*
 * Shows one status-filtered, paged list of the user's orders. newInstance stores the status in the
 * arguments, and initViewsAndEvents reads it back and requests page 1 through
 * MyOrderInfoPresenter. pageNum and canLoadMore are shared by onRefresh, onLoadMore, the reload
 * event and the two result callbacks. A refresh resets the list to page 1, load-more advances the
 * page, a first page replaces mList and later pages append to it. Row and view taps open order
 * screens chosen by the order's status string, with the order id in a Bundle.
 */
package com.torvira.sssy.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderListBean;
import com.torvira.sssy.presenter.Contract.MyOrderInfoContract;
import com.torvira.sssy.presenter.MyOrderInfoPresenter;
import com.torvira.sssy.ui.activity.CancelOrderActivity;
import com.torvira.sssy.ui.activity.OrderDetailsActivity;
import com.torvira.sssy.ui.activity.WaitEvaluateActivity;
import com.torvira.sssy.ui.activity.WaitForDrivingActivity;
import com.torvira.sssy.ui.activity.WaitOrderActivity;
import com.torvira.sssy.ui.activity.WaitPayActivity;
import com.torvira.sssy.ui.adapter.OrderRecyclerViewAdapter;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseMvpFragment implements OrderRecyclerViewAdapter.OnClickListener, MyOrderInfoContract.View, XRecyclerView.LoadingListener, OnItemClickListeners {
	private MyOrderInfoPresenter mPresenter;
	private OrderRecyclerViewAdapter mAdapter;
	@BindView(R.id.order_recyclerview)
	XRecyclerView mRecyclerView;
	private LinearLayoutManager mLinearLayoutManager;
	private List<OrderListBean> mList = new ArrayList<>();
	/**
	 * Stays null when the fragment has no arguments, and is then passed to the presenter as null.
	 */
	private String orderStatus = null;
	/**
	 * An empty page sets it false, and only a non-empty page 1 sets it true again.
	 */
	private boolean canLoadMore = true;
	private static final String KEY = "OrderListBean";

	/**
	 * Every request asks for 10 orders; pageNum starts at 1.
	 */
	private int pageSize = 10;
	private int pageNum = 1;

	/**
	 * The status travels in the arguments Bundle under KEY, so it is read back in
	 * initViewsAndEvents.
	 */
	public static MyOrderFragment newInstance(String orderStatus) {
		Bundle args = new Bundle();
		args.putString(KEY, orderStatus);
		MyOrderFragment fragment = new MyOrderFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initViewsAndEvents() {
		super.initViewsAndEvents();
		Bundle bundle = getArguments();
		if (bundle != null) {
			orderStatus = bundle.getString(KEY);
			Log.e("TAG", "=====getArguments=======" + orderStatus);
		}
		initRecyclerView();
		getDates();

	}

	public void getDates() {
		// getDates is public and is also called from events, so a request is silently skipped
		// while the presenter is not yet set.
		if (mPresenter != null) {
			mPresenter.myOrderInfo(UserController.getCurrentUserInfo().getUserId(),
				UserController.getCurrentUserInfo().getToken(), orderStatus, pageSize, pageNum);
		}
	}

	private void initRecyclerView() {
		mLinearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		// This fragment is passed as the item click listener and is also set as the adapter's view
		// click listener, so row taps reach onItemClick and taps on views inside a row reach
		// onClickTO.
		mAdapter = new OrderRecyclerViewAdapter(mList, mContext, this);
		mRecyclerView.setAdapter(mAdapter);
		// Pull-to-refresh and scrolling to the end call onRefresh and onLoadMore.
		mRecyclerView.setLoadingListener(this);
		mAdapter.setOnClickListener(this);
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
		return R.layout.fragment_my_order;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
		// 2027: order list needs to be reloaded
		if (eventCenter.getEventCode() == 2027) {
			pageNum = 1;
			getDates();

		}
	}

	@Override
	protected boolean isBindEventBusHere() {
		// Returning true makes this fragment receive events in onEventComming.
		return true;
	}

	@Override
	protected BasePresenter registrPresenter() {
		mPresenter = new MyOrderInfoPresenter(mContext, this);
		return mPresenter;
	}

	@Override
	public void myOrderInfoSuccess(List<OrderListBean> orderListBean) {
		// Both indicators are stopped because the same callback serves both refresh and load-more.
		mRecyclerView.refreshComplete();
		mRecyclerView.loadMoreComplete();
		Log.e("TAG", "getArgument" + orderStatus);
		if (mList != null) {
			if (orderListBean.size() > 0) {
				// After a refresh, page 1 clears the list and adds, say, 10 orders; the next
				// load-more asks for page 2 and appends to make 20.
				if (pageNum == 1) {
					canLoadMore = true;
					mList.clear();
				}
				mList.addAll(orderListBean);
				mAdapter.notifyDataSetChanged();

			} else {
				// An empty page stops load-more and pageNum stays advanced. An empty first page
				// empties the list.
				canLoadMore = false;
				if (pageNum != 1) {
					ToastUtils.toast(mContext, "没有更多数据了");
				} else {
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
			}
		}
		for (int i = 0; i < orderListBean.size(); i++) {


		}
	}

	@Override
	public void myOrderInfoFail(String message) {
		// Both indicators are stopped as on success, and a failed later page is asked for again on
		// the next load-more.
		mRecyclerView.refreshComplete();
		mRecyclerView.loadMoreComplete();
		if (pageNum > 1) {
			pageNum--;
		}
		if (message != null) {
			ToastUtils.toast(mContext, message);
		}
	}

	@Override
	public void onClickTO(int position, View view) {
		Bundle bundle = new Bundle();
		// position indexes mList directly. For tv_order_status_type, a null status and values other
		// than those checked do nothing.
		OrderListBean listBean = mList.get(position);
		switch (view.getId()) {
			case R.id.tv_checkout_status:
				// This view always opens OrderDetailsActivity, whatever the status, with the order
				// id under "id".
				bundle.putString("id", listBean.getOrderId());
				readyGo(OrderDetailsActivity.class, bundle);

				break;
			case R.id.tv_order_status_type:
				bundle.putString("id", listBean.getOrderId());
				if ("5".equals(listBean.getStatus())) {
					readyGo(WaitPayActivity.class, bundle);
				} else if ("6".equals(listBean.getStatus())) {
					readyGo(WaitEvaluateActivity.class, bundle);
				} else if ("3".equals(listBean.getStatus())) {
					readyGo(WaitForDrivingActivity.class, bundle);
				} else if ("1".equals(listBean.getStatus())) {
					// Statuses "1" and "2" both open CancelOrderActivity and differ only in the
					// "isWaitFor" value, "0" versus "1".
					bundle.putString("isWaitFor", "0");
					readyGo(CancelOrderActivity.class, bundle);

				} else if ("2".equals(listBean.getStatus())) {
					bundle.putString("isWaitFor", "1");
					readyGo(CancelOrderActivity.class, bundle);
				}
				break;

		}
	}

	@Override
	public void onRefresh() {
		// canLoadMore is not reset here; it turns true again only when the page 1 result is
		// non-empty.
		pageNum = 1;
		getDates();
	}

	@Override
	public void onLoadMore() {
		if (canLoadMore) {
			// Incremented before the request. myOrderInfoFail rolls it back, so the next
			// load-more asks for the failed page again.
			pageNum++;
			getDates();
		} else {
			// No request will call loadMoreComplete in this branch, so the indicator that
			// XRecyclerView started is stopped here.
			mRecyclerView.loadMoreComplete();
			ToastUtils.toast(mContext, "没有更多数据了");
		}

	}

	@Override
	public void onItemClick(ViewHolder viewHolder, Object data, int position) {
		Log.e("TAG", this.getClass().getSimpleName() + "   :  " + mList.get(position).getStatus());
		// Row taps navigate only in an instance created with status "1"; other instances only log.
		if ("1".equals(orderStatus)) {
			if (mList.size() > position) {
				Bundle bundle = new Bundle();
				if (mList.get(position).getOrderId() != null) {
					// Status "5" opens WaitPayActivity and status "1" opens WaitOrderActivity,
					// both with "id". Statuses "2", "3" and "4" open WaitForDrivingActivity with
					// "ORDER_ID_KEY" and "YUN_ID" when present, and "3" and "4" also pass
					// "ORDER_STATUS" "3". Each branch saves the id before navigating and then
					// calls finishFragment; a null id or any other status does nothing.
					if (mList.get(position).getStatus() != null && mList.get(position).getStatus().equals("5")) {
						bundle.putString("id", mList.get(position).getOrderId());
						saveId(mList.get(position).getOrderId());
						readyGo(WaitPayActivity.class, bundle);
						finishFragment();
					} else if (mList.get(position).getStatus() != null && mList.get(position).getStatus().equals("4")) {
						bundle.putString("ORDER_ID_KEY", mList.get(position).getOrderId());
						if (mList.get(position).getYunId() != null) {
							bundle.putString("YUN_ID", mList.get(position).getYunId());
						}
						bundle.putString("ORDER_STATUS", "3");
						saveId(mList.get(position).getOrderId());
						readyGo(WaitForDrivingActivity.class, bundle);
						finishFragment();
					} else if (mList.get(position).getStatus() != null && mList.get(position).getStatus().equals("1")) {
						bundle.putString("id", mList.get(position).getOrderId());
						saveId(mList.get(position).getOrderId());
						readyGo(WaitOrderActivity.class, bundle);
						finishFragment();
					} else if (mList.get(position).getStatus() != null && mList.get(position).getStatus().equals("2")) {
						bundle.putString("ORDER_ID_KEY", mList.get(position).getOrderId());
						if (mList.get(position).getYunId() != null) {
							bundle.putString("YUN_ID", mList.get(position).getYunId());
						}
						saveId(mList.get(position).getOrderId());
						readyGo(WaitForDrivingActivity.class, bundle);
						finishFragment();
					} else if (mList.get(position).getStatus() != null && mList.get(position).getStatus().equals("3")) {
						bundle.putString("ORDER_ID_KEY", mList.get(position).getOrderId());
						if (mList.get(position).getYunId() != null) {
							bundle.putString("YUN_ID", mList.get(position).getYunId());
						}
						bundle.putString("ORDER_STATUS", "3");
						saveId(mList.get(position).getOrderId());
						readyGo(WaitForDrivingActivity.class, bundle);
						finishFragment();
					}
				}
			}
		}
	}

	/**
	 * Writes the tapped order's id through ShareProferenceUtil with the "evidenceId" and
	 * "singleId" arguments.
	 */
	private void saveId(String value) {
		ShareProferenceUtil.saveData(mContext, "evidenceId", "singleId", value);
	}
}
