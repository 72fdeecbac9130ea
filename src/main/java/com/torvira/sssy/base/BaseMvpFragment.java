/*
 * Gives MVP fragments the same presenter and subscription handling as BaseMvpActivity, plus view
 * and window helpers that act on the host activity. initViewsAndEvents gets a presenter from
 * registrPresenter and attaches this fragment to it, and onDestroy unsubscribes the composite,
 * detaches the presenter and clears the field. The container, title, list and recycler helpers
 * match the activity ones, while setWindowBack, finishFragment and the $ finder are defined here.
 */
package com.torvira.sssy.base;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.base.BaseFragment;
import com.base.BaseSwipeBackAdapter;
import com.base.BaseSwipeMenuCreator;
import com.base.MYBaseAdapter;
import com.github.cytetec.library.utils.ResourceUtil;
import com.github.cytetec.library.widgets.itemdecoration.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvira.sssy.R;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment for the MVP screens; attaches the presenter returned by registrPresenter().
 */

public abstract  class BaseMvpFragment<P extends  BasePresenter> extends BaseFragment{

    protected P mPresenter;
    protected CompositeSubscription mCompositeSubscription;

    /**
     * Once unsubscribed, the composite also unsubscribes any subscription added to it later;
     * onDestroy below calls this.
     */
    protected void unSubscribe() {
        if (this.mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }

    protected void addSubscribe( Subscription subscription){
        // The composite is created on the first add, so unSubscribe does nothing until something
        // has been added.
        if (mCompositeSubscription==null){
            mCompositeSubscription=new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }



    protected  void  setmPresenter(P presenter){
        if (presenter==null){
            throw new IllegalArgumentException("presenter must not be null");
        }
        this.mPresenter=presenter;
        mPresenter.attachView(this);
    }

    protected abstract P registrPresenter();

    @Override
    protected void initViewsAndEvents() {
        // If registrPresenter returns null, no presenter is attached and mPresenter stays null.
        if (registrPresenter()!=null){
            setmPresenter(registrPresenter());
        }
    }

    /**
     * The fragment's subscriptions are released and the presenter is detached when the fragment is
     * destroyed so late results do not reach a dead view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe();
        if (mPresenter!=null){
            mPresenter.detchView();
        }
        // Clearing the field makes later null checks in subclasses see no presenter.
        this.mPresenter=null;
    }

    protected void readyGoContainer(int key){
        Bundle bundle=new Bundle();
        bundle.putInt("Container_Key",key);
        readyGo(ContainerActivity.class,bundle);
    }

    /**
     * The caller's bundle gets the Container_Key entry in place, so a null bundle throws
     * NullPointerException.
     */
    protected  void readyGoContainerWithBundle(int key,Bundle bundle){
        bundle.putInt("Container_Key",key);
        readyGo(ContainerActivity.class,bundle);
    }



    protected void initTitleLeftIVAndMidTv(int  midText){
        // Callers pass string resource ids, which are resolved with getString before initTitle
        // receives them; registerBack follows.
        initTitle(true,true,false,false,false,
                R.mipmap.back,getString(midText),-1,"","");
        registerBack();
    }

    protected void initTitleLeftIVAndMidTvAndRightTv(int midText,int tightText){
        initTitle(true,true,false,false,true,R.mipmap.back,getString(midText),-1,"",getString(tightText));
        registerBack();
    }


    protected List<String> getStringListById(int id){
        return ResourceUtil.stringArrayToList(mContext,id);
    }

    /** Finds a child view of the given view by its id. */
    protected <T extends View> T $(View v,int resId) {
        // The return type is inferred at the call site, so a view of another type fails with
        // ClassCastException where it is assigned; an unknown id gives null.
        return v.findViewById(resId);
    }


    /**
     * Uses progress style 2 for refresh and load-more; isTop turns pull-to-refresh on and isdown
     * turns load-more on.
     */
    protected void setxRecyclerviewByLinearLayoutManager(XRecyclerView xRecyclerview, boolean isNeedUnderLine,boolean isTop,boolean isdown){
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        xRecyclerview.setLayoutManager(mLinearLayoutManager);
        xRecyclerview.setRefreshProgressStyle(2);
        xRecyclerview.setLoadingMoreProgressStyle(2);
        xRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        if (isNeedUnderLine){
            xRecyclerview.addItemDecoration(new DividerItemDecoration(mContext,LinearLayoutManager.VERTICAL));
        }
        xRecyclerview.setPullRefreshEnabled(isTop);
        xRecyclerview.setLoadingMoreEnabled(isdown);
    }

    protected void setxRecyclerviewByLinearLayoutManager(XRecyclerView xRecyclerview, boolean isNeedUnderLine,boolean isTop,boolean isdown ,RecyclerView.Adapter adapter){
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        // 設置布局管理器
        xRecyclerview.setLayoutManager(mLinearLayoutManager);
        xRecyclerview.setRefreshProgressStyle(2);
        xRecyclerview.setLoadingMoreProgressStyle(2);
        xRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Each call adds one more divider decoration, so repeating the setup on one view doubles
        // the dividers.
        if (isNeedUnderLine){
            xRecyclerview.addItemDecoration(new DividerItemDecoration(mContext,LinearLayoutManager.VERTICAL));
        }
        xRecyclerview.setPullRefreshEnabled(isTop);
        xRecyclerview.setLoadingMoreEnabled(isdown);
        // The adapter is set only when non-null, so a null leaves any adapter the view already
        // has.
        if (adapter!=null){
            // 設置適配器
           xRecyclerview.setAdapter(adapter);
        }


    }
    /**
     * Unlike the XRecyclerView helpers, this sets the adapter even when null, which clears an
     * earlier one, and marks the size as fixed.
     */
    public  void setV7RecyclverView(RecyclerView recyclverView,RecyclerView.Adapter  adapter, boolean isNeedLine){
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        recyclverView.setLayoutManager(manager);
        recyclverView.setHasFixedSize(true);
        recyclverView.setItemAnimator(new DefaultItemAnimator());
        if (isNeedLine){
            recyclverView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }
        recyclverView.setAdapter(adapter);
    }

    protected  void  openLight(){
        setWindowBack(1.0f);
    }

    /**
     * Dims the window to half alpha.
     */
    protected  void  closeLight(){
        setWindowBack(0.5f);
    }

    /**
     * Sets the alpha of the host activity's window.
     */
    protected void setWindowBack(float f){
        // Reads the host window's attributes, changes only alpha and writes them back, since the
        // change takes effect through setAttributes; with no host activity getActivity() is null
        // and this throws.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha=f;
        getActivity().getWindow().setAttributes(params);
    }

    protected void finishFragment(){
        // Finishes the whole host activity, not just this fragment, so any other fragments in it
        // go too.
        getActivity().finish();
    }

    public void setListView(ListView listView, List list, MYBaseAdapter myBaseAdapter){
        // With a null list the adapter keeps its earlier data and is still set on the ListView.
        if (list != null) {
                myBaseAdapter.setData(list);
        }
        listView.setAdapter(myBaseAdapter);
    }


    /**
     * Menu items come from BaseSwipeMenuCreator and clicks on them go to the given listener; the
     * adapter is set only when non-null.
     */
    protected void setSwipeRecyclerView(SwipeMenuRecyclerView menuRecyclerView, OnSwipeMenuItemClickListener menuItemClickListener, BaseSwipeBackAdapter adapter,boolean needUnderLine){
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        menuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        menuRecyclerView.setHasFixedSize(true);
        menuRecyclerView.setSwipeMenuCreator(new BaseSwipeMenuCreator(mContext));
        menuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        if (needUnderLine){
            menuRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }
        if (adapter!=null){
            menuRecyclerView.setAdapter(adapter);
        }
    }
    protected  void unSubscription(Subscription subscription){
        // Only a live subscription is unsubscribed; it is not removed from mCompositeSubscription.
        if (subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
