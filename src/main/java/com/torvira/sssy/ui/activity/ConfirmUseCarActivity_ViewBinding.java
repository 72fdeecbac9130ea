/*
 * ButterKnife binding that fills ConfirmUseCarActivity's seven view fields from the layout and
 * routes two clicks to its OnClick. The constructor looks each id up as required, so a layout
 * without one of them fails at bind time rather than later. unbind reverses everything and may run
 * only once.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

/**
 * Binds the car type, route, user and price views and sends clicks on the user row and the submit
 * button to OnClick.
 */
public class ConfirmUseCarActivity_ViewBinding<T extends ConfirmUseCarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the user row's listener.
   */
  private View viewUsePeople;

  /**
   * Kept so that unbind can detach the submit button's listener.
   */
  private View viewSubmit;

  public ConfirmUseCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvStartPoint = finder.findRequiredViewAsType(source, R.id.tv_start_point, "field 'tvStartPoint'", TextView.class);
    target.llStops = finder.findRequiredViewAsType(source, R.id.ll_stops, "field 'llStops'", LinearLayout.class);
    target.tvStops = finder.findRequiredViewAsType(source, R.id.tv_stops, "field 'tvStops'", TextView.class);
    target.tvEndPoint = finder.findRequiredViewAsType(source, R.id.tv_end_point, "field 'tvEndPoint'", TextView.class);
    target.tvUsePeople = finder.findRequiredViewAsType(source, R.id.tv_use_people, "field 'tvUsePeople'", TextView.class);
    target.tvEstimatedPrice = finder.findRequiredViewAsType(source, R.id.tv_estimated_price, "field 'tvEstimatedPrice'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_use_people, "method 'OnClick'");
    viewUsePeople = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed. A quick double tap therefore reaches OnClick once, which matters for the submit
    // button because each call sends an order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order, "method 'OnClick'");
    viewSubmit = view;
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
    // The first unbind sets target to null, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarType = null;
    target.tvStartPoint = null;
    target.llStops = null;
    target.tvStops = null;
    target.tvEndPoint = null;
    target.tvUsePeople = null;
    target.tvEstimatedPrice = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer hold the activity.
    viewUsePeople.setOnClickListener(null);
    viewUsePeople = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
