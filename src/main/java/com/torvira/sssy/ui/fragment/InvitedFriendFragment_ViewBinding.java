/*
 * Binds InvitedFriendFragment's q_code ImageView into the fragment and routes seven share rows
 * (url, weixin, qq, pengyou, weibo, kongjian, sms) to the fragment's single OnClick handler. Each
 * row view is kept in its own field so unbind can detach its listener. unbind then nulls q_code,
 * the seven row views and the target, in that order.
 */
package com.torvira.sssy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class InvitedFriendFragment_ViewBinding<T extends InvitedFriendFragment> implements Unbinder {
  protected T target;

  private View llShareUrlView;

  private View llShareWeixinView;

  private View llShareQqView;

  private View llSharePengyouView;

  private View llShareWeiboView;

  private View llShareKongjianView;

  private View llShareSmsView;

  /**
   * Every lookup is required, so construction stops at the first missing id. The description
   * string passed with each id names what was being bound in that error.
   */
  public InvitedFriendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // q_code gets no listener and is not kept here, so unbind only nulls it in the fragment.
    target.q_code = finder.findRequiredViewAsType(source, R.id.q_code, "field 'q_code'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_share_url, "method 'OnClick'");
    llShareUrlView = view;
    // Each row gets its own listener instance, but all of them forward the tapped view to the same
    // OnClick. That handler can only tell the rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_weixin, "method 'OnClick'");
    llShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_qq, "method 'OnClick'");
    llShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_pengyou, "method 'OnClick'");
    llSharePengyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_weibo, "method 'OnClick'");
    llShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_kongjian, "method 'OnClick'");
    llShareKongjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_sms, "method 'OnClick'");
    llShareSmsView = view;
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
    // Guards against a second unbind, which would otherwise hit null row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.q_code = null;

    llShareUrlView.setOnClickListener(null);
    llShareUrlView = null;
    llShareWeixinView.setOnClickListener(null);
    llShareWeixinView = null;
    llShareQqView.setOnClickListener(null);
    llShareQqView = null;
    llSharePengyouView.setOnClickListener(null);
    llSharePengyouView = null;
    llShareWeiboView.setOnClickListener(null);
    llShareWeiboView = null;
    llShareKongjianView.setOnClickListener(null);
    llShareKongjianView = null;
    llShareSmsView.setOnClickListener(null);
    llShareSmsView = null;

    this.target = null;
  }
}
