/*
 * Wires WaitForDrivingActivity's thirteen view fields and six clickable views, passing every click
 * to its OnClick through debouncing listeners, and clears them all in unbind. Three ids differ
 * from their field names: ll_wait_pay, start_address and iv_my_driver_header feed layoutWaitPay,
 * tvStartAddress and imageDriver. The clickable views are stored so unbind can detach their
 * listeners; four of them (left_iv, tv_title, submit, right_tv) have no activity field at all.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;
import com.torvira.sssy.ui.widgets.StarView;

public class WaitForDrivingActivity_ViewBinding<T extends WaitForDrivingActivity> implements Unbinder {
  protected T target;

  private View leftIvView;

  private View tvTitleView;

  private View submitView;

  private View rightTvView;

  private View ivMyDriverCallView;

  private View tvPriceDetailsView;

  public WaitForDrivingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails when the layout lacks the id, and the quoted field name appears in
    // the failure message.
    target.tvRemind = finder.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.layoutWaitPay = finder.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'layoutWaitPay'", LinearLayout.class);
    target.tvDriverServiceNum = finder.findRequiredViewAsType(source, R.id.tv_driver_service_num, "field 'tvDriverServiceNum'", TextView.class);
    target.tvDriverAddress = finder.findRequiredViewAsType(source, R.id.tv_driver_address, "field 'tvDriverAddress'", TextView.class);
    target.tvDriverCar = finder.findRequiredViewAsType(source, R.id.tv_driver_car, "field 'tvDriverCar'", TextView.class);
    // The call icon is both a field and a click target, so one lookup is cast into the field and
    // also stored for unbind.
    view = finder.findRequiredView(source, R.id.iv_my_driver_call, "field 'ivMyDriverCall' and method 'OnClick'");
    target.ivMyDriverCall = finder.castView(view, R.id.iv_my_driver_call, "field 'ivMyDriverCall'", ImageView.class);
    ivMyDriverCallView = view;
    // Debouncing drops taps in quick succession, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.starViewEvaluate = finder.findRequiredViewAsType(source, R.id.star_view, "field 'starViewEvaluate'", StarView.class);
    target.tvMyDriverName = finder.findRequiredViewAsType(source, R.id.tv_my_driver_name, "field 'tvMyDriverName'", TextView.class);
    target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvStartAddress = finder.findRequiredViewAsType(source, R.id.start_address, "field 'tvStartAddress'", TextView.class);
    target.tvDownAddress = finder.findRequiredViewAsType(source, R.id.tv_down_address, "field 'tvDownAddress'", TextView.class);
    // The price-details text works like the call icon: a single lookup serves as both the field
    // and the click target.
    view = finder.findRequiredView(source, R.id.tv_price_details, "field 'tvPriceDetails' and method 'OnClick'");
    target.tvPriceDetails = finder.castView(view, R.id.tv_price_details, "field 'tvPriceDetails'", TextView.class);
    tvPriceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imageDriver = finder.findRequiredViewAsType(source, R.id.iv_my_driver_header, "field 'imageDriver'", ImageView.class);
    // From here on, views are bound only for clicks, and the stored references are the only handle
    // unbind has on them.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'OnClick'");
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "method 'OnClick'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "method 'OnClick'");
    rightTvView = view;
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemind = null;
    target.layoutWaitPay = null;
    target.tvDriverServiceNum = null;
    target.tvDriverAddress = null;
    target.tvDriverCar = null;
    target.ivMyDriverCall = null;
    target.starViewEvaluate = null;
    target.tvMyDriverName = null;
    target.tvTotalPrice = null;
    target.tvStartAddress = null;
    target.tvDownAddress = null;
    target.tvPriceDetails = null;
    target.imageDriver = null;

    // Each listener is removed before its reference is dropped, so the six views stop calling into
    // the activity.
    ivMyDriverCallView.setOnClickListener(null);
    ivMyDriverCallView = null;
    tvPriceDetailsView.setOnClickListener(null);
    tvPriceDetailsView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    // Clearing target marks the binding as used up for the guard at the top of unbind.
    this.target = null;
  }
}
