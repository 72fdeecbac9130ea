/*
 * Wires PersonalInfoFragment's annotated fields and click handler to its views. The constructor
 * finds each view in source through the Finder, casts it into the target's field, and gives the
 * header, the title's right text and the area row click listeners that forward to target.OnClick.
 * It keeps those three views so unbind can remove the listeners, then nulls every bound field and
 * drops the target, so a second unbind throws.
 */
package com.torvira.sssy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 个人信息
 */

public class PersonalInfoFragment_ViewBinding<T extends PersonalInfoFragment> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View llHeaderView;

  private View tvTitleRightView;

  private View allPersonalChooseCityView;

  public PersonalInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivPersonalHeader = finder.findRequiredViewAsType(source, R.id.iv_personal_header, "field 'ivPersonalHeader'", ImageView.class);
    // findRequiredView fails if the id is absent, and the description names the field and method
    // for that error.
    View view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'OnClick'");
    target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'", AutoLinearLayout.class);
    llHeaderView = view;
    // Debounces rapid repeat clicks, then passes the clicked view to OnClick, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same lookup and click forwarding for the title's right text.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'tvTitleRight' and method 'OnClick'");
    target.tvTitleRight = finder.castView(view, R.id.right_tv, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPersonalTel = finder.findRequiredViewAsType(source, R.id.tv_personal_tel, "field 'tvPersonalTel'", TextView.class);
    target.etPersonalName = finder.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
    // Same lookup and click forwarding for the area row.
    view = finder.findRequiredView(source, R.id.all_personal_choose_city, "field 'allPersonalChooseCity' and method 'OnClick'");
    target.allPersonalChooseCity = finder.castView(view, R.id.all_personal_choose_city, "field 'allPersonalChooseCity'", AutoLinearLayout.class);
    allPersonalChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPersonalArea = finder.findRequiredViewAsType(source, R.id.tv_personal_area, "field 'tvPersonalArea'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPersonalHeader = null;
    target.llHeader = null;
    target.tvTitleRight = null;
    target.tvPersonalTel = null;
    target.etPersonalName = null;
    target.allPersonalChooseCity = null;
    target.tvPersonalArea = null;

    // Removing the listeners stops the views holding references back to the target.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    allPersonalChooseCityView.setOnClickListener(null);
    allPersonalChooseCityView = null;

    this.target = null;
  }
}
