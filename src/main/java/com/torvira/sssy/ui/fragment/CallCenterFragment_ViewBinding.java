/*
 * Binds CallCenterFragment to its layout through the given Finder. The telephone TextView is
 * stored in the fragment, and four row views are wired to the fragment's single OnClick handler.
 * Each row is kept in a field here so unbind can detach its listener. unbind may run once; it
 * clears the fragment field, the listeners and the target.
 */
package com.torvira.sssy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class CallCenterFragment_ViewBinding<T extends CallCenterFragment> implements Unbinder {
  protected T target;

  private View llCenterCallView;

  private View llUserAgreementView;

  private View llChargingStandardView;

  private View llFeedBackView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail with
   * ButterKnife's error, which names the field or method from the description string.
   */
  public CallCenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCenterTel = finder.findRequiredViewAsType(source, R.id.tv_center_tel, "field 'tvCenterTel'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_center_call, "method 'OnClick'");
    llCenterCallView = view;
    // The debouncing listener drops a click that arrives while ButterKnife still has clicks
    // disabled after an earlier one. Otherwise it passes the tapped view on, since all four rows
    // share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "method 'OnClick'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_charging_standard, "method 'OnClick'");
    llChargingStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feed_back, "method 'OnClick'");
    llFeedBackView = view;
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
    // A null target means unbind already ran, so a second call throws instead of dereferencing the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCenterTel = null;

    llCenterCallView.setOnClickListener(null);
    llCenterCallView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    llChargingStandardView.setOnClickListener(null);
    llChargingStandardView = null;
    llFeedBackView.setOnClickListener(null);
    llFeedBackView = null;

    this.target = null;
  }
}
