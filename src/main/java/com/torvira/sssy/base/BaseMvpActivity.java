/*
 * Serves as the shared base for MVP activities: it attaches a presenter during view setup,
 * detaches it on destroy, and keeps an RxJava CompositeSubscription for subscriptions added by
 * subclasses. initViewsAndEvents asks the subclass for its presenter through registePresenter and,
 * if one is given, attaches this activity as its view. The other members are helpers that start
 * ContainerActivity with a Container_Key extra, fill the title bar, set up list and recycler views
 * with a vertical linear layout, and pass an alpha of 1.0 or 0.5 to setWindowBack.
 */
package com.torvira.sssy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.base.BaseActivity;
import com.base.BaseSwipeBackAdapter;
import com.base.BaseSwipeMenuCreator;
import com.base.MYBaseAdapter;
import com.github.cytetec.library.utils.ResourceUtil;
import com.github.cytetec.library.widgets.itemdecoration.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvira.sssy.R;
import com.torvira.sssy.ui.activity.MainActivity;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base activity for the MVP screens; attaches the presenter returned by registePresenter().
 */

public abstract  class BaseMvpActivity<P extends  BasePresenter> extends BaseActivity {

    protected P mPresenter;
    protected CompositeSubscription mCompositeSubscription;

    /**
     * RxJava's CompositeSubscription, once unsubscribed, also unsubscribes anything added to it
     * later, so this composite cannot be reused afterwards.
     */
    protected void unSubscribe() {
        if (this.mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }

    protected void addSubscribe( Subscription subscription){
        // The composite is created on the first add, so unSubscribe does nothing until a
        // subscription has been added.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        // A subclass that returns null from registePresenter gets no presenter, and mPresenter
        // stays null.
        if (registePresenter()!=null){
            setmPresenter(registePresenter());
        }
    }


    protected abstract P registePresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the superclass teardown and the field is cleared, so
        // later null checks see no presenter.
        if (mPresenter!=null){
            mPresenter.detchView();
        }
        this.mPresenter=null;
    }


    //获取根视图
    protected  static View getRootView(Activity context) {
        // Returns the first child of the window's content frame, which is the root of the layout
        // given to setContentView; it is null if no content has been set.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Each container launcher puts the key under Container_Key in the bundle handed to readyGo.
     */
    protected void readyGoContainer(int key){
        Bundle bundle=new Bundle();
        bundle.putInt("Container_Key",key);
        readyGo(ContainerActivity.class,bundle);
    }

    /**
     * The caller's bundle is changed in place, so a null bundle throws NullPointerException.
     */
    protected  void readyGoContainerWithBundle(int key,Bundle bundle){
        bundle.putInt("Container_Key",key);
        readyGo(ContainerActivity.class,bundle);
    }

    protected void readyGoContainerWithBundleForResult(int key, int requestCode, Bundle bundle){
        bundle.putInt("Container_Key",key);
        readyGoForResult(ContainerActivity.class,requestCode,bundle);
    }

    protected void initTitleLeftIVAndMidTv(int  midText){
        // Callers pass string resource ids, which are resolved with getString before initTitle
        // receives them.
        initTitle(true,true,false,false,false,
                R.mipmap.back,getString(midText),-1,"","");
        registBack();
    }


    protected void initTitleLeftIVAndMidTvAndRightTv(int midText,int tightText){
        initTitle(true,true,false,false,true,R.mipmap.back,getString(midText),-1,"",getString(tightText));
        registBack();
    }

    protected List<String> getStringListById(int id){
        return ResourceUtil.stringArrayToList(mContext,id);
    }

    /**
     * Uses progress style 2 for both refresh and load-more and the iconfont_downgrey arrow; isTop
     * turns pull-to-refresh on and isdown turns load-more on.
     */
    protected void setxRecyclerviewByLinearLayoutManager(XRecyclerView xRecyclerview, boolean isNeedUnderLine, boolean isTop, boolean isdown){
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        xRecyclerview.setLayoutManager(mLinearLayoutManager);
        xRecyclerview.setRefreshProgressStyle(2);
        xRecyclerview.setLoadingMoreProgressStyle(2);
        xRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Each call adds another divider decoration, so running this twice on one view draws two
        // dividers.
        if (isNeedUnderLine){
            xRecyclerview.addItemDecoration(new DividerItemDecoration(mContext,LinearLayoutManager.VERTICAL));
        }
        xRecyclerview.setPullRefreshEnabled(isTop);
        xRecyclerview.setLoadingMoreEnabled(isdown);
    }


    /**
     * Same setup as the overload above; the adapter is set only when non-null, so a null leaves
     * any adapter the view already has.
     */
    protected void setxRecyclerviewByLinearLayoutManager(XRecyclerView xRecyclerview, boolean isNeedUnderLine, boolean isTop, boolean isdown,RecyclerView.Adapter adapter){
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
        if (adapter!=null){
            xRecyclerview.setAdapter(adapter);
        }
    }


    /**
     * Unlike the XRecyclerView helpers, this marks the size as fixed, adds a DefaultItemAnimator
     * and sets the adapter even when it is null, which clears an earlier one.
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

    public void setListView(ListView listView, List list, MYBaseAdapter myBaseAdapter){
        // The list goes into the adapter only when the adapter exists; the ListView receives the
        // adapter, or null, either way.
        if (myBaseAdapter != null) {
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
    public   void  readyGoMainActivity(Context context){
        Intent in=new Intent(context, MainActivity.class);
        // With CLEAR_TOP but no NEW_TASK, an existing MainActivity in this task is brought forward
        // and the activities above it close; the context only builds the intent.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }


    protected void setNumberOnlyForET(List<EditText> editTexts) {
        // Gives every EditText the phone input type, so the keyboard offers a phone keypad; an
        // empty list changes nothing and a null list throws.
        if (editTexts.size()>0){
            for (int i=0;i<editTexts.size();i++){
                editTexts.get(i).setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
    }
}
