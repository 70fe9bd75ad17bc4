/*
 * Wires DepositDetailsActivity's annotated fields to their views and later clears them. The
 * constructor finds each view by id under a root view, the activity's decor view by default, and
 * assigns it to the matching field. unbind nulls every field once and refuses a second call.
 */
package com.raltalix.cctsjd.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalix.cctsjd.R;

public class DepositDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private DepositDetailsActivity target;

  @UiThread
  public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type, so all fifteen views are required.
    target.deposit_amount = Utils.findRequiredViewAsType(source, R.id.deposit_amount, "field 'deposit_amount'", TextView.class);
    target.deposit_type = Utils.findRequiredViewAsType(source, R.id.deposit_type, "field 'deposit_type'", TextView.class);
    target.deposit_time = Utils.findRequiredViewAsType(source, R.id.deposit_time, "field 'deposit_time'", TextView.class);
    target.deposit_order_no = Utils.findRequiredViewAsType(source, R.id.deposit_order_no, "field 'deposit_order_no'", TextView.class);
    target.deposit_status = Utils.findRequiredViewAsType(source, R.id.deposit_status, "field 'deposit_status'", TextView.class);
    target.deposit_remark = Utils.findRequiredViewAsType(source, R.id.deposit_remark, "field 'deposit_remark'", TextView.class);
    target.deposit_to_bank_name = Utils.findRequiredViewAsType(source, R.id.deposit_to_bank_name, "field 'deposit_to_bank_name'", TextView.class);
    target.handling_deposit = Utils.findRequiredViewAsType(source, R.id.handling_deposit, "field 'handling_deposit'", ImageView.class);
    target.result_deposit = Utils.findRequiredViewAsType(source, R.id.result_deposit, "field 'result_deposit'", ImageView.class);
    target.bank_to_block = Utils.findRequiredViewAsType(source, R.id.bank_to_block, "field 'bank_to_block'", LinearLayout.class);
    target.remarked_block = Utils.findRequiredViewAsType(source, R.id.remarked_block, "field 'remarked_block'", LinearLayout.class);
    target.final_time = Utils.findRequiredViewAsType(source, R.id.final_time, "field 'final_time'", TextView.class);
    target.reply_time = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'reply_time'", TextView.class);
    target.deposit_result_tv = Utils.findRequiredViewAsType(source, R.id.deposit_result_tv, "field 'deposit_result_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailsActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.deposit_amount = null;
    target.deposit_type = null;
    target.deposit_time = null;
    target.deposit_order_no = null;
    target.deposit_status = null;
    target.deposit_remark = null;
    target.deposit_to_bank_name = null;
    target.handling_deposit = null;
    target.result_deposit = null;
    target.bank_to_block = null;
    target.remarked_block = null;
    target.final_time = null;
    target.reply_time = null;
    target.deposit_result_tv = null;
    target.time_tv = null;
  }
}
