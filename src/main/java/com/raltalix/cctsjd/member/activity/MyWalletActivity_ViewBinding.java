/*
 * Connects MyWalletActivity's three BindView fields to views found by id and clears them again in
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * takes a field description used when a view is absent or has the wrong type. unbind works only
 * once, because a second call finds target null and throws.
 */
package com.raltalix.cctsjd.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalix.cctsjd.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.aviliable_balance = Utils.findRequiredViewAsType(source, R.id.aviliable_balance, "field 'aviliable_balance'", TextView.class);
    target.explain_icon = Utils.findRequiredViewAsType(source, R.id.explain_icon, "field 'explain_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.aviliable_balance = null;
    target.explain_icon = null;
  }
}
