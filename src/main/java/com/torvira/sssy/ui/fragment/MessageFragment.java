/*
 * Shows a paged, pull-to-refresh list of either messages (type 1) or activities (any other type)
 * for the current user. The type is taken from the first bean of the list argument, or from the
 * type saved in the arguments when that list is empty. Init requests the first page, clears the
 * list and hands the list argument to the adapter. Both success callbacks replace the list on page
 * one and append on later pages, and a page of fewer than ten items ends load-more. Clicking an
 * activity item opens its event URL in a web page.
 */
package com.torvira.sssy.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.MessageBean;
import com.torvira.sssy.presenter.Contract.MessageContract;
import com.torvira.sssy.presenter.MessagePresenter;
import com.torvira.sssy.ui.adapter.MessageRcAdapter;
import com.torvira.sssy.util.UserController;

import java.io.Serializable;
import java.util.List;

/**
 * Use the {@link MessageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MessageFragment extends BaseMvpFragment implements OnItemClickListeners, XRecyclerView.LoadingListener, MessageContract.View {

    /**
     * Argument keys: KEY holds the initial bean list from newInstance, and KEY_TYPE holds the type
     * saved during init.
     */
    private static final String KEY = "MessageBean";
    private static final String KEY_TYPE = "MessageType";
    @BindView(R.id.order_recyclerview)
    XRecyclerView mRecyclerView;

    private MessageRcAdapter mAdapter;
    private List<MessageBean> mList;
    private LinearLayoutManager mLinearLayoutManager;
    private int eventCode;
    /**
     * The activity item last clicked.
     */
    private MessageBean mBean;
    /**
     * 1 loads messages and any other value loads activities; the value is also passed to the
     * adapter.
     */
    private int type;
    private MessagePresenter mPresenter = null;
    //每页的条数
    private int pageSize = 10;
    //页码
    private int pageNum = 1;

    //是否还有加载更多
    private boolean canLoadMore = true;

    /**
     * The list is stored as Serializable by a cast, so it must be a serializable list such as
     * ArrayList or the cast throws. No type is stored here: initViewsAndEvents derives it, and an
     * empty list gives type 0, the activity list.
     */
    public static MessageFragment newInstance(List<MessageBean> list) {
        Bundle args = new Bundle();
        args.putSerializable(KEY, (Serializable) list);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Reads the list only to learn the type; the type is kept in the arguments too, as the
        // list is cleared below and may be empty when the fragment is recreated. Type 0 (an
        // empty list) loads activities.
        mList = (List<MessageBean>) getArguments().get(KEY);
        type = getArguments().getInt(KEY_TYPE);
        if (mList.size() > 0) {
            type = mList.get(0).getMyType();
        }
        getArguments().putInt(KEY_TYPE, type);
        if (type == 1) {
            //调用消息列表借口
            getMessageInfo();
        } else {
            getActivityInfo();
        }
        mList.clear();
        initRecyclerView();
    }

    private void getActivityInfo() {
        // Both requests pass the current user's id and token with pageSize and the current
        // pageNum; results arrive in the matching success or fail callback.
        mPresenter.eventInfo(UserController.getCurrentUserInfo().getUserId(), UserController.getCurrentUserInfo().getToken(), pageSize, pageNum);
    }

    private void getMessageInfo() {
        mPresenter.messageInfo(UserController.getCurrentUserInfo().getUserId(), UserController.getCurrentUserInfo().getToken(), pageSize, pageNum);
    }

    private void initRecyclerView() {
        // Re-reads the list argument so the adapter shows the list the callbacks fill; changes
        // reach the screen through notifyDataSetChanged.
        mList = (List<MessageBean>) getArguments().get(KEY);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Pull-down calls onRefresh, and scrolling to the end calls onLoadMore.
        mRecyclerView.setLoadingListener(this);
        mAdapter = new MessageRcAdapter(type, mContext, this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter registrPresenter() {
        mPresenter = new MessagePresenter(mContext, this);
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
        return R.layout.fragment_message;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers for the event bus, though onEventComming does nothing.
        return true;
    }


    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        // Only activity items (any type but 1, as loaded) open a page, and only when they carry a
        // non-empty event URL.
        if (type != 1) {
            mBean = mList.get(position);
            if (mBean.getEventUrl() != null && !mBean.getEventUrl().equals("")) {
                ActivityUtils.startBaseWebActivity(mContext, "活动", mBean.getEventUrl(), false);
            }

        }
    }

    /**
     * 获取消息列表成功回调
     * @param messageBeanList
     */
    @Override
    public void messageInfoSuccess(List<MessageBean> messageBeanList) {
        // Ends whichever indicator started the request: the refresh indicator for page one, the
        // load-more indicator otherwise.
        if (pageNum == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        // An empty page leaves the list as it was, even on a refresh.
        if (messageBeanList.size() > 0) {
            if (pageNum == 1) {
                mList.clear();
            }
            mList.addAll(messageBeanList);
            mAdapter.notifyDataSetChanged();
        }
        // Ten or more items keep load-more on. A page of 7 turns it off, while a page of exactly
        // 10 leaves it on, so one more request may come back empty.
        if (messageBeanList.size() < 10) {
            canLoadMore = false;
        } else {
            canLoadMore = true;
        }
    }

    @Override
    public void messageInfoFail(String mesage) {
        // Ends the indicator as on success; a failed later page is asked for again on the next
        // load-more.
        if (pageNum == 1) {
            mRecyclerView.refreshComplete();
        } else {
            pageNum--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * 获取活动列表成功回调
     * @param messageBeenList
     */
    @Override
    public void eventInfoSuccess(List<MessageBean> messageBeenList) {
        if (pageNum == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        // Same rule as for messages: fewer than 10 items means no further pages.
        if (messageBeenList.size() < 10) {
            canLoadMore = false;
        } else {
            canLoadMore = true;
        }
        if (messageBeenList.size() > 0) {
            // As with messages, a refresh replaces the list, and later pages are appended to it.
            if (pageNum == 1) {
                mList.clear();
            }
            mList.addAll(messageBeenList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void eventInfoFail(String message) {
        // Shares the message failure handling, including the step back of pageNum.
        messageInfoFail(message);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Going back to page one makes the success callback replace the list and recompute
        // canLoadMore.
        pageNum = 1;
        if (type == 1) {
            getMessageInfo();
        } else {
            getActivityInfo();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // For example, after page 2 returned 10 items, pageNum becomes 3 and page 3 is requested;
        // had page 2 returned 4 items, no request would be made.
        if (canLoadMore) {
            pageNum++;
            if (type == 1) {
                getMessageInfo();
            } else {
                getActivityInfo();
            }
        } else {
            ToastUtils.toast(mContext, "没有更多数据了");
            // With no request made, the indicator has to be ended here or it would keep spinning.
            mRecyclerView.loadMoreComplete();
        }


    }
}
