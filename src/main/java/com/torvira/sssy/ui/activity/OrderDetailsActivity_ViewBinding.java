/*
 * Looks up every view OrderDetailsActivity declares with @BindView in the given source, stores
 * each in the matching field and sends clicks on iv_driver_call and left_iv to the activity's
 * OnClick through debouncing listeners. Each lookup is required, so a missing view, or for typed
 * lookups one of another type, fails binding with an exception whose message uses the given
 * description. unbind nulls all those fields, detaches both listeners and may run only once.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;
import com.torvira.sssy.ui.widgets.StarView;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept apart from target.ivDriverCall so unbind can still remove the listener after clearing the
   * activity's field.
   */
  private View ivDriverCallView;

  /**
   * Held only so unbind can detach the left_iv click listener.
   */
  private View leftIvView;

  public OrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvDriverName = finder.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.ivDriverHead = finder.findRequiredViewAsType(source, R.id.iv_driver_head, "field 'ivDriverHead'", ImageView.class);
    target.starOrderStatus = finder.findRequiredViewAsType(source, R.id.star_order_status, "field 'starOrderStatus'", StarView.class);
    target.tvDriverServiceNum = finder.findRequiredViewAsType(source, R.id.tv_driver_service_num, "field 'tvDriverServiceNum'", TextView.class);
    target.tvDriverAddress = finder.findRequiredViewAsType(source, R.id.tv_driver_address, "field 'tvDriverAddress'", TextView.class);
    target.tvDriverCar = finder.findRequiredViewAsType(source, R.id.tv_driver_car, "field 'tvDriverCar'", TextView.class);
    View view;
    // iv_driver_call serves both as a field and as a click source, so it is found once untyped,
    // then cast for the field and kept raw for the listener.
    view = finder.findRequiredView(source, R.id.iv_driver_call, "field 'ivDriverCall' and method 'OnClick'");
    target.ivDriverCall = finder.castView(view, R.id.iv_driver_call, "field 'ivDriverCall'", ImageView.class);
    ivDriverCallView = view;
    // The debouncing listener ignores taps that arrive before the previous tap's re-enable has run
    // on the main thread, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvDriverCarType = finder.findRequiredViewAsType(source, R.id.tv_driver_car_type, "field 'tvDriverCarType'", TextView.class);
    target.tvDriverTime = finder.findRequiredViewAsType(source, R.id.tv_driver_time, "field 'tvDriverTime'", TextView.class);
    target.tvDriverNormal = finder.findRequiredViewAsType(source, R.id.tv_driver_normal, "field 'tvDriverNormal'", TextView.class);
    target.tvServiceUpdate = finder.findRequiredViewAsType(source, R.id.tv_service_update, "field 'tvServiceUpdate'", TextView.class);
    target.tvDriverRemark = finder.findRequiredViewAsType(source, R.id.tv_driver_remark, "field 'tvDriverRemark'", TextView.class);
    target.tvSendAddress = finder.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvSendName = finder.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    target.tvReceiverAddress = finder.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvReceiverName = finder.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvDriverOrderId = finder.findRequiredViewAsType(source, R.id.tv_driver_order_id, "field 'tvDriverOrderId'", TextView.class);
    target.tvDriverOrderTime = finder.findRequiredViewAsType(source, R.id.tv_driver_order_time, "field 'tvDriverOrderTime'", TextView.class);
    target.tvDriverEstimate = finder.findRequiredViewAsType(source, R.id.tv_driver_estimate, "field 'tvDriverEstimate'", TextView.class);
    target.tvDriverReduce = finder.findRequiredViewAsType(source, R.id.tv_driver_reduce, "field 'tvDriverReduce'", TextView.class);
    target.tvDriverPay = finder.findRequiredViewAsType(source, R.id.tv_driver_pay, "field 'tvDriverPay'", TextView.class);
    view = finder.findRequiredView(source, R.id.left_iv, "method 'OnClick'");
    leftIvView = view;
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
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later access fails
    // with NullPointerException rather than reaching stale views.
    target.tvDriverName = null;
    target.ivDriverHead = null;
    target.starOrderStatus = null;
    target.tvDriverServiceNum = null;
    target.tvDriverAddress = null;
    target.tvDriverCar = null;
    target.ivDriverCall = null;
    target.tvDriverCarType = null;
    target.tvDriverTime = null;
    target.tvDriverNormal = null;
    target.tvServiceUpdate = null;
    target.tvDriverRemark = null;
    target.tvSendAddress = null;
    target.tvSendName = null;
    target.tvReceiverAddress = null;
    target.tvReceiverName = null;
    target.tvDriverOrderId = null;
    target.tvDriverOrderTime = null;
    target.tvDriverEstimate = null;
    target.tvDriverReduce = null;
    target.tvDriverPay = null;

    // Listeners are removed through the held views because the activity's ivDriverCall field was
    // already nulled above.
    ivDriverCallView.setOnClickListener(null);
    ivDriverCallView = null;

    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
