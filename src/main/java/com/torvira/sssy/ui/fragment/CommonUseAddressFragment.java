/*
 * Shows the current user's saved routes in a paged list with a swipe menu for deleting rows.
 * initViewsAndEvents reads the launch mode from the intent, sets up the list, requests page 1, and
 * attaches Mugen so that scrolling requests further pages. Each request goes through the
 * presenter. Its success and fail callbacks then update the rows, pageNum, isLoading and
 * isLoadAll. Pull-to-refresh and event 1007 both clear the rows and reload from page 1. Tapping a
 * row either posts the route on EventBus and closes the activity, or opens container 11 with the
 * route.
 */
package com.torvira.sssy.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseSwipeMenuCreator;
import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;
import com.mugen.attachers.BaseAttacher;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.CommonUseAddressBean;
import com.torvira.sssy.presenter.CommonUseAddressPresenter;
import com.torvira.sssy.presenter.Contract.CommonUseAddressContract;
import com.torvira.sssy.ui.adapter.CommonUseAddressRCAdapter;
import com.torvira.sssy.util.UserController;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 常用地
 */
public class CommonUseAddressFragment extends BaseMvpFragment implements OnSwipeMenuItemClickListener
        , OnItemClickListeners, CommonUseAddressContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.common_use_address_rc)
    SwipeMenuRecyclerView mXRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Rows on screen. The same instance is given to the adapter, and each change here is followed
     * by notifyDataSetChanged so the view keeps up.
     */
    private List<AddCommonAddressBean> list = new ArrayList<>();
    private CommonUseAddressRCAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private CommonUseAddressPresenter mPresenter = null;
    private CommonUseAddressBean mBean;

    /**
     * The route whose swipe-menu delete is pending; null means none. The success callback removes
     * this route if the list still holds it (a refresh refills the list with the server's rows)
     * and then resets it to null.
     */
    private AddCommonAddressBean tagDelBean = null;
    private int pageSize = 10;
    /**
     * 1-based page index, sent with pageSize (10 rows) on each request.
     */
    private int pageNum = 1;
    /**
     * Set true when a page comes back empty and false when a page has rows. While it is true,
     * onLoadMore shows a toast instead of requesting.
     */
    private boolean isLoadAll = false;
    /** True while a page request is pending, so that Mugen asks for no further page meanwhile. */
    private boolean isLoading = false;
    private BaseAttacher attacher;
    /**
     * Bundle key under which a tapped route is passed to container 11.
     */
    public static final String MODIFY_BEAN = "MODIFY_BEAN";
    private String fromType = null;
    /**
     * Only the values "order" and "call" change what a tap does. The default "1" and any other
     * value fall to the default branch.
     */
    private String type = "1"; // 用来区分 （订单 和 呼叫） 跳转不同的页面

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Runs first so that type is set before any row can be tapped.
        getBundle();
        initTitle(true, true,
                false, false, false,
                R.mipmap.back, getString(R.string.common_address_use), -1, null, null);
        registerBack();
        initRecyclerView();
        // Initial request for page 1. Later pages come from onLoadMore.
        initDatas(pageSize, pageNum);

        // Mugen watches the list's scrolling and, near the end, calls onLoadMore unless isLoading
        // or hasLoadedAllItems says otherwise.
        attacher = Mugen.with(mXRecyclerView, new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                // The pageNum++ happens before the request; a failure takes it back, so the failed
                // page is asked for again on the next scroll.
                if (!isLoadAll) {
                    showL();
                    pageNum++;
                    initDatas(pageSize, pageNum);
                } else {
                    ToastUtils.toast(mContext, "没有更多数据了");
                }
            }

            @Override
            public boolean isLoading() {
                // Mugen calls onLoadMore only while no page request is pending; isLoadAll guards
                // against requests past the end.
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Returning false keeps Mugen calling onLoadMore at the end, where the isLoadAll
                // branch shows the no-more-data toast.
                return false;
            }
        }).start();

        attacher.setLoadMoreEnabled(true);

    }

    private void getBundle() {
        // getExtras returns null when the intent carries no extras, hence the check below.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // The "order" extra holds the mode string. When it is absent, type keeps its default.
            fromType = (String) bundle.get("order");
            if (fromType != null) {
                type = fromType;
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas(int pageSize, int pageNum) {
        showL();
        // Cleared in both getCommonUseAddressSuccess and getCommonUseAddressFail, so the flag
        // lasts exactly as long as the request.
        isLoading = true;
        mPresenter.myCommonRoute(UserController.getCurrentUserInfo().getUserId(),
                UserController.getCurrentUserInfo().getToken(),
                pageSize,
                pageNum);
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mXRecyclerView.setLayoutManager(mLinearLayoutManager);// 布局管理器。
        mXRecyclerView.setSwipeMenuItemClickListener(this);
        mXRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        mXRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        mXRecyclerView.setSwipeMenuCreator(new BaseSwipeMenuCreator(mContext));// 菜单创建器。
        // The fragment is passed as the adapter's item-click listener, which leads to
        // onItemClick(ViewHolder, Object, int).
        mAdapter = new CommonUseAddressRCAdapter(mContext, CommonUseAddressFragment.this, list);
        mXRecyclerView.setAdapter(mAdapter);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected BasePresenter registrPresenter() {
        mPresenter = new CommonUseAddressPresenter(mContext, this);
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
        return R.layout.fragment_common_use_address;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        Log.e("TAG", "=============eventCode==CommonUseAddressFg==============" + eventCenter.getEventCode());
        // Event 1007 reloads exactly as onRefresh does, but with the literal values 10 and 1.
        if (eventCenter.getEventCode() == 1007) {
            list.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 1;
            initDatas(10, 1);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // True registers this fragment on the bus so that onEventComming receives events.
        return true;
    }

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        // adapterPosition is used directly as an index into list.
        AddCommonAddressBean commonUseAddressBean = list.get(adapterPosition);
        // The row is removed only after the server confirms, by the route itself, as a refresh
        // may change list before then.
        tagDelBean = commonUseAddressBean;
        mPresenter.delCommonRoute(UserController.getCurrentUserInfo().getUserId(),
                UserController.getCurrentUserInfo().getToken(),
                commonUseAddressBean.getRouteId());
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        AddCommonAddressBean bean = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODIFY_BEAN, bean);
        switch (type) {
            case "order":
                // Codes 1022 and 1023 carry the tapped route to whichever subscriber listens for
                // them.
                EventCenter<AddCommonAddressBean> orderEventCenter = new EventCenter<>(1022, bean);
                EventBus.getDefault().post(orderEventCenter);
                // The activity closes only after posting, so the route has been handed off before
                // this screen goes.
                getActivity().finish();
                break;
            case "call":
                EventCenter<AddCommonAddressBean> callEventCenter = new EventCenter<>(1023, bean);
                EventBus.getDefault().post(callEventCenter);
                getActivity().finish();
                break;
            default:
                // In the default mode a tap opens container 11 to edit the route, passing it under
                // MODIFY_BEAN.
                readyGoContainerWithBundle(11, bundle);
                break;
        }
    }

    @OnClick({R.id.ll_add_address})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_address:
                // Opens the same container as an edit, but with no bundle.
                readyGoContainer(11);
                break;
        }
    }

    @Override
    public void getCommonUseAddressSuccess(List<AddCommonAddressBean> beanList) {
        swipeRefresh.setRefreshing(false);
        hideL();
        isLoading = false;
        // Rows are appended in arrival order. Example: page 1 and page 2 each return 10 rows,
        // giving 20 rows. Page 3 then returns none, so isLoadAll becomes true while pageNum stays
        // 3. The next scroll only shows the toast, until a refresh resets pageNum to 1.
        if (beanList.size() > 0) {
            ToastUtils.toast(mContext, "加载完成");
            list.addAll(beanList);
            mAdapter.notifyDataSetChanged();
            isLoadAll = false;
        } else {
            isLoadAll = true;
        }
    }

    @Override
    public void getCommonUseAddressFail(String message) {
        hideL();
        isLoading = false;
        // The guard keeps pageNum at 1 or above. Example: a failed page 3 puts pageNum back to 2,
        // so the next scroll asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.toast(mContext, message);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void delCommonRouteSuccess(String message) {
        ToastUtils.toast(mContext, "删除成功");
        if (tagDelBean != null) {
            list.remove(tagDelBean);
            mAdapter.notifyDataSetChanged();
            // Closes the open swipe menu only after a row was actually removed.
            mXRecyclerView.smoothCloseMenu();
        }
        tagDelBean = null;
    }

    @Override
    public void delCommonRouteFail(String message) {
        // On failure the row stays in the list and tagDelBean is left unchanged.
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void onRefresh() {
        if (list != null) {
            // Clears the rows first, so the fresh page 1 is not appended after the old ones.
            list.clear();
            mAdapter.notifyDataSetChanged();
        }
        pageNum = 1;
        initDatas(pageSize, pageNum);
    }
}
