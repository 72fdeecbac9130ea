/*
 * Butter Knife binding for ExpressConfirmFragment: the constructor finds each annotated view in
 * source, assigns it to the fragment's field, and attaches click listeners that forward to the
 * fragment's OnClick. Views that have listeners are kept in private fields so unbind() can detach
 * them. unbind() then clears the fragment fields and the target, and a second call throws.
 */
package com.torvira.sssy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ExpressConfirmFragment_ViewBinding<T extends ExpressConfirmFragment> implements Unbinder {
  protected T target;

  /**
   * Views with click listeners, held only so that unbind() can remove those listeners.
   */
  private View expressConfirmBtnView;

  private View allServiceAreaView;

  private View tvAreaDetailsView;

  private View llExpressView;

  public ExpressConfirmFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast for the field, stored, and given a
    // listener.
    View view;
    target.tvExpressService = finder.findRequiredViewAsType(source, R.id.tv_express_service, "field 'tvExpressService'", TextView.class);
    target.spExpressName = finder.findRequiredViewAsType(source, R.id.sp_express_name, "field 'spExpressName'", Spinner.class);
    view = finder.findRequiredView(source, R.id.express_confirm_btn, "field 'btExpressConfirm' and method 'OnClick'");
    target.btExpressConfirm = finder.castView(view, R.id.express_confirm_btn, "field 'btExpressConfirm'", Button.class);
    expressConfirmBtnView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession; it passes the clicked
    // view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etExpressName = finder.findRequiredViewAsType(source, R.id.et_express_name, "field 'etExpressName'", EditText.class);
    target.etExpressTel = finder.findRequiredViewAsType(source, R.id.et_express_tel, "field 'etExpressTel'", EditText.class);
    target.tvServiceArea = finder.findRequiredViewAsType(source, R.id.tv_service_area, "field 'tvServiceArea'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_area_details, "field 'tvAreaDetails' and method 'OnClick'");
    target.tvAreaDetails = finder.castView(view, R.id.tv_area_details, "field 'tvAreaDetails'", TextView.class);
    tvAreaDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'OnClick'");
    target.llExpress = finder.castView(view, R.id.ll_express, "field 'llExpress'", AutoLinearLayout.class);
    llExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // all_service_area has no field in the fragment, only the click handler, so it is found
    // without a cast.
    view = finder.findRequiredView(source, R.id.all_service_area, "method 'OnClick'");
    allServiceAreaView = view;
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
    // Prevents a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExpressService = null;
    target.spExpressName = null;
    target.btExpressConfirm = null;
    target.etExpressName = null;
    target.etExpressTel = null;
    target.tvServiceArea = null;
    target.tvAreaDetails = null;
    target.llExpress = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    expressConfirmBtnView.setOnClickListener(null);
    expressConfirmBtnView = null;
    tvAreaDetailsView.setOnClickListener(null);
    tvAreaDetailsView = null;
    llExpressView.setOnClickListener(null);
    llExpressView = null;
    allServiceAreaView.setOnClickListener(null);
    allServiceAreaView = null;

    this.target = null;
  }
}
