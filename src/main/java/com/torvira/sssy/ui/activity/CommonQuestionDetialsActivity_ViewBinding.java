/*
 * Binds the question-detail screen's list, title and profile text views into the activity, and
 * each lookup fails if its id is missing from the source. unbind clears all three fields. Nulling
 * the target last makes a repeated unbind throw instead of silently doing nothing.
 */
package com.torvira.sssy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class CommonQuestionDetialsActivity_ViewBinding<T extends CommonQuestionDetialsActivity> implements Unbinder {
  protected T target;

  public CommonQuestionDetialsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.question_rc, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProfile = finder.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvProfile = null;

    this.target = null;
  }
}
