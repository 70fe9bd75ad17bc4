/*
 * Fills DepositActivity's @BindView fields by looking up each id in a source view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the source, so
 * setContentView must already have run.
 */
package com.raltalix.cctsjd.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalix.cctsjd.R;

public class DepositActivity_ViewBinding implements Unbinder {
    private DepositActivity target;

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is missing or has
        // another type, instead of leaving the field null.
        target.deposit_btn = Utils.findRequiredViewAsType(source, R.id.deposit_btn, "field 'deposit_btn'", Button.class);
        target.deposit_amount = Utils.findRequiredViewAsType(source, R.id.deposit_amount, "field 'deposit_amount'", EditText.class);
        target.bank_user = Utils.findRequiredViewAsType(source, R.id.bank_user, "field 'bank_user'", TextView.class);
        target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
        target.avialable_deposit_number = Utils.findRequiredViewAsType(source, R.id.avialable_deposit_number, "field 'avialable_deposit_number'", TextView.class);
        target.all_deposit = Utils.findRequiredViewAsType(source, R.id.all_deposit, "field 'all_deposit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once unbound.
        target.deposit_btn = null;
        target.deposit_amount = null;
        target.bank_user = null;
        target.bank_name = null;
        target.avialable_deposit_number = null;
        target.all_deposit = null;
    }
}
