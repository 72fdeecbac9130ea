/*
 * Binds NearExpressServiceFragment's views and click handlers for ButterKnife and undoes them on
 * unbind. The constructor looks up eight required views into the fragment's fields. It gives three
 * clickable views debounced listeners that all call the fragment's OnClick, and keeps those three
 * views so unbind can detach them. unbind clears every field and listener, and it can succeed only
 * once for each binding.
 */
package com.torvira.sssy.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class NearExpressServiceFragment_ViewBinding<T extends NearExpressServiceFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    protected T target;

    private View viewTvTitle;
    private View viewRightIv;
    private View viewTvExpressCancel;

    public NearExpressServiceFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The quoted text names the field in the error ButterKnife raises when the layout lacks a
        // required view.
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_main_express_service, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.express_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llExpressLoadMore = finder.findRequiredViewAsType(source, R.id.ll_express_load_more, "field 'llExpressLoadMore'", LinearLayout.class);
        target.llExpressTitleLayout = finder.findRequiredViewAsType(source, R.id.ll_express_title_layout, "field 'llExpressTitleLayout'", LinearLayout.class);
        target.llEXpressSearch = finder.findRequiredViewAsType(source, R.id.ll_express_search_layout, "field 'llEXpressSearch'", LinearLayout.class);
        target.mEditText = finder.findRequiredViewAsType(source, R.id.et_express_search, "field 'mEditText'", EditText.class);
        target.llExpressSearchInit = finder.findRequiredViewAsType(source, R.id.ll_express_search_init, "field 'llExpressSearchInit'", LinearLayout.class);
        target.llExpressSHowRc = finder.findRequiredViewAsType(source, R.id.ll_express_show_rc, "field 'llExpressSHowRc'", LinearLayout.class);

        View view = finder.findRequiredView(source, R.id.tv_title, "method 'OnClick'");
        viewTvTitle = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to the
        // fragment's single OnClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_iv, "method 'OnClick'");
        viewRightIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_express_cancel, "method 'OnClick'");
        viewTvExpressCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.llExpressLoadMore = null;
        target.llExpressTitleLayout = null;
        target.llEXpressSearch = null;
        target.mEditText = null;
        target.llExpressSearchInit = null;
        target.llExpressSHowRc = null;

        // Detaching the listeners drops their references to the fragment, since each one calls
        // target.OnClick.
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewRightIv.setOnClickListener(null);
        viewRightIv = null;
        viewTvExpressCancel.setOnClickListener(null);
        viewTvExpressCancel = null;

        this.target = null;
    }
}
