/*
 * Looks up the views of a ConfirmOrderActivity layout through the given Finder, stores twenty of
 * them in the activity's fields, and routes clicks on sixteen views to the activity's single
 * OnClick method through debouncing listeners. The constructor does all lookups at once, so any
 * missing id or wrong view type fails during binding rather than on first use. unbind reverses the
 * work: it nulls the activity fields, detaches every listener and drops its own references, and
 * may run only once.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * Held until unbind; setting it to null at the end marks the bindings as cleared, and a second
   * unbind then throws.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener; for the ten views from
   * submit_order onward the activity has no field, so these private fields are the only
   * references.
   */
  private View giveChangeView;

  private View tvStartPointView;

  private View tvEndPointView;

  private View ivChooseDriverView;

  private View ivSendMyDriverView;

  private View llCouponView;

  private View submitOrderView;

  private View llBaseServiceView;

  private View llUpdateView;

  private View llPicktimeStartView;

  private View llPicktimeEndView;

  private View ivCommonAddressAddView;

  private View llSendView;

  private View llReceiverView;

  private View rightTvView;

  private View leftIvView;

  public ConfirmOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id and is used in the error
    // raised when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.give_change, "field 'LLGiveChange' and method 'OnClick'");
    // castView checks that the found view is a LinearLayout, so a layout using another type for
    // give_change fails here.
    target.LLGiveChange = finder.castView(view, R.id.give_change, "field 'LLGiveChange'", LinearLayout.class);
    giveChangeView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been released,
    // so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same OnClick with the clicked view, so the activity tells
        // sources apart by view id.
        target.OnClick(p0);
      }
    });
    // Views that need no click handler are looked up and cast in one call.
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.mContainerLayout = finder.findRequiredViewAsType(source, R.id.ll_middle_address_container, "field 'mContainerLayout'", LinearLayout.class);
    // The start and end point views are bound as TextView, so the activity fields must be declared
    // with a type TextView can be assigned to.
    view = finder.findRequiredView(source, R.id.tv_start_point, "field 'etStartPoint' and method 'OnClick'");
    target.etStartPoint = finder.castView(view, R.id.tv_start_point, "field 'etStartPoint'", TextView.class);
    tvStartPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_point, "field 'etEndPoint' and method 'OnClick'");
    target.etEndPoint = finder.castView(view, R.id.tv_end_point, "field 'etEndPoint'", TextView.class);
    tvEndPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSendName = finder.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    target.tvReceiverName = finder.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_choose_driver, "field 'ivChooseDriver' and method 'OnClick'");
    target.ivChooseDriver = finder.castView(view, R.id.iv_choose_driver, "field 'ivChooseDriver'", ImageView.class);
    ivChooseDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send_my_driver, "field 'ivSendMyDriver' and method 'OnClick'");
    target.ivSendMyDriver = finder.castView(view, R.id.iv_send_my_driver, "field 'ivSendMyDriver'", ImageView.class);
    ivSendMyDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvBaseService = finder.findRequiredViewAsType(source, R.id.tv_base_service, "field 'tvBaseService'", TextView.class);
    target.tvUpdateService = finder.findRequiredViewAsType(source, R.id.tv_update_service, "field 'tvUpdateService'", TextView.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvCouponPrice = finder.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvEstimatedPrice = finder.findRequiredViewAsType(source, R.id.tv_estimated_price, "field 'tvEstimatedPrice'", TextView.class);
    target.tvChanges = finder.findRequiredViewAsType(source, R.id.tv_changes, "field 'tvChanges'", TextView.class);
    target.tvReducePrice = finder.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tvReducePrice'", TextView.class);
    target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivTimeGo = finder.findRequiredViewAsType(source, R.id.iv_time_go, "field 'ivTimeGo'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'OnClick'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the views only get click handlers: each is found, given a listener and stored
    // in its private field, with no activity field set.
    view = finder.findRequiredView(source, R.id.submit_order, "method 'OnClick'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_base_service, "method 'OnClick'");
    llBaseServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_update, "method 'OnClick'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_picktime_start, "method 'OnClick'");
    llPicktimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_picktime_end, "method 'OnClick'");
    llPicktimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_common_address_add, "method 'OnClick'");
    ivCommonAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send, "method 'OnClick'");
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receiver, "method 'OnClick'");
    llReceiverView = view;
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
    // The title bar's left image also goes through OnClick, so back handling for this screen
    // depends on the activity's switch.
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
    // Because target is nulled at the end, calling unbind twice ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the twenty fields set in the constructor are cleared, so the activity holds no view
    // references after unbinding.
    target.LLGiveChange = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.mContainerLayout = null;
    target.etStartPoint = null;
    target.etEndPoint = null;
    target.tvSendName = null;
    target.tvReceiverName = null;
    target.ivChooseDriver = null;
    target.ivSendMyDriver = null;
    target.tvBaseService = null;
    target.tvUpdateService = null;
    target.etRemark = null;
    target.tvCouponPrice = null;
    target.tvEstimatedPrice = null;
    target.tvChanges = null;
    target.tvReducePrice = null;
    target.tvTotalPrice = null;
    target.ivTimeGo = null;
    target.llCoupon = null;

    // Listeners are removed before the references are dropped, since each listener captures target
    // and would otherwise keep calling OnClick on an unbound activity.
    giveChangeView.setOnClickListener(null);
    giveChangeView = null;
    tvStartPointView.setOnClickListener(null);
    tvStartPointView = null;
    tvEndPointView.setOnClickListener(null);
    tvEndPointView = null;
    ivChooseDriverView.setOnClickListener(null);
    ivChooseDriverView = null;
    ivSendMyDriverView.setOnClickListener(null);
    ivSendMyDriverView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    llBaseServiceView.setOnClickListener(null);
    llBaseServiceView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llPicktimeStartView.setOnClickListener(null);
    llPicktimeStartView = null;
    llPicktimeEndView.setOnClickListener(null);
    llPicktimeEndView = null;
    ivCommonAddressAddView.setOnClickListener(null);
    ivCommonAddressAddView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
    llReceiverView.setOnClickListener(null);
    llReceiverView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;

    // Cleared last, after all view and listener references are released.
    this.target = null;
  }
}
