/*
 * Fills the common-question activity's list field from the view tree at construction and nulls it
 * in unbind; a second unbind finds the target cleared and throws IllegalStateException.
 */
package com.torvira.sssy.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class CommonQuestionActivity_ViewBinding<T extends CommonQuestionActivity> implements Unbinder {
  protected T target;

  public CommonQuestionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.common_question_rc, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
