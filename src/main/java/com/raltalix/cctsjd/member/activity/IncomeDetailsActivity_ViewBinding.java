/*
 * Binds IncomeDetailsActivity's four annotated TextView fields to views by id and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root.
 */
package com.raltalix.cctsjd.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalix.cctsjd.R;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.income_amount = Utils.findRequiredViewAsType(source, R.id.income_amount, "field 'income_amount'", TextView.class);
    target.income_type = Utils.findRequiredViewAsType(source, R.id.income_type, "field 'income_type'", TextView.class);
    target.income_time = Utils.findRequiredViewAsType(source, R.id.income_time, "field 'income_time'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // Unbinding works only once, because target is set to null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income_amount = null;
    target.income_type = null;
    target.income_time = null;
    target.order_no = null;
  }
}
