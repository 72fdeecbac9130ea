/*
 * Onboarding screen that shows three guide images from local resources in a ViewPager, with a row
 * of dot indicators below it. The dot of the current page is highlighted, and a Next button fades
 * in on the last page. Next opens AdverActivity and finishes the host activity. A GuidePresenter
 * is registered; its success callback stores the returned list and then runs initFakeData again.
 */
package com.torvira.sssy.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.DensityUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.GuideBean;
import com.torvira.sssy.presenter.Contract.GuideContract;
import com.torvira.sssy.presenter.GuidePresenter;
import com.torvira.sssy.ui.activity.AdverActivity;
import com.torvira.sssy.ui.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导fragment
 */
public class GuideFragment extends BaseMvpFragment implements ViewPager.OnPageChangeListener, GuideContract
        .View {
    @BindView(R.id.guidePages)
    ViewPager mViewPager;
    @BindView(R.id.viewGroup)
    ViewGroup viewPoints;
    @BindView(R.id.next)
    TextView tvNext;

    /**
     * Indicator dots, indexed like the pages so that onPageSelected can find a dot by page
     * position.
     */
    private ImageView[] mImageViews;
    private ImageView imageView;
    /**
     * Page views handed to GuideAdapter; their count also sets the number of dots.
     */
    private ArrayList<View> mViewPagers = new ArrayList<>();
    private GuideAdapter mAdapter;
    private GuideContract.GuidePresenter mGuidePresenter;
    private List<GuideBean.ResBean> bean;


    @OnClick(R.id.next)
    public void goNext2Adver(View view) {
        readyGo(AdverActivity.class);
        // Finishing the host activity takes the guide off the back stack, so pressing back in
        // AdverActivity does not return here.
        getActivity().finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    protected BasePresenter registrPresenter() {
        mGuidePresenter = new GuidePresenter(mContext, this);
        return mGuidePresenter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // An error while building the pages is printed instead of being thrown.
        try {
            initFakeData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地数据
     */
    private void initFakeData() {
        // Each page fills the pager, and FIT_XY stretches the image to that size without keeping
        // its aspect ratio.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv1 = new ImageView(mContext);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        iv1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.guide_1));
        iv1.setLayoutParams(p);
        mViewPagers.add(iv1);

        ImageView iv2 = new ImageView(mContext);
        iv2.setScaleType(ImageView.ScaleType.FIT_XY);
        iv2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.guide_2));
        iv2.setLayoutParams(p);
        mViewPagers.add(iv2);
        ImageView iv3 = new ImageView(mContext);
        iv3.setScaleType(ImageView.ScaleType.FIT_XY);
        iv3.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.guide_3));
        iv3.setLayoutParams(p);
        mViewPagers.add(iv3);

        /**
         * 创建导航点
         */
        mImageViews = new ImageView[mViewPagers.size()];
        // One dot per page, added to viewPoints.
        for (int i = 0; i < mViewPagers.size(); i++) {
            imageView = new ImageView(mContext);
            // Dots are 8dp squares; the margins of 10 are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px
                    (mContext, 8), DensityUtils.dip2px(mContext, 8));
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            mImageViews[i] = imageView;
            // Only the first dot starts focused, matching the pager's initial page 0.
            if (i == 0) {
                /**
                 * 默认选中第一张图片
                 */
                mImageViews[i].setBackgroundResource(R.drawable.shape_guide_bg_focus);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.shape_guide_bg_defaut);
            }
            viewPoints.addView(mImageViews[i]);
        }
        mAdapter = new GuideAdapter(mViewPagers);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each pass marks the selected dot focused and any other dot default, so after the loop
        // only the dot at position is focused.
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[position].setBackgroundResource(R.drawable.shape_guide_bg_focus);
            if (position != i) {
                mImageViews[i].setBackgroundResource(R.drawable.shape_guide_bg_defaut);
            }
        }
        // Fades from half to full opacity over 500 ms.
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
        animation.setDuration(500);
        // With three pages, Next appears only at position 2; INVISIBLE on the other pages keeps
        // its layout space.
        if (position == mImageViews.length - 1) {
            tvNext.setVisibility(View.VISIBLE);
            tvNext.startAnimation(animation);
        } else {
            tvNext.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onGetGuideListImgSucess(Object obj) {
        // The cast assumes the presenter delivers a list of GuideBean.ResBean; the pages
        // themselves are still built from local images.
        bean = (List<GuideBean.ResBean>) obj;
        initFakeData();
    }

    @Override
    public void onGetGuideListImgFailed(String message) {
        ToastUtils.toast(mContext, message);
    }
}
