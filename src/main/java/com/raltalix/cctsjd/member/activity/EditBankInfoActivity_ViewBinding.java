/*
 * Generated ButterKnife binder that looks up nine views by id and writes them into the activity's
 * package-visible fields; unbind sets them back to null.
 */
package com.raltalix.cctsjd.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalix.cctsjd.R;

public class EditBankInfoActivity_ViewBinding implements Unbinder {
  private EditBankInfoActivity target;

  @UiThread
  public EditBankInfoActivity_ViewBinding(EditBankInfoActivity target) {
    // The one-argument form searches the window's decor view, so it works only after the content
    // view is set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankInfoActivity_ViewBinding(EditBankInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the quoted field name
    // goes into the message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
    target.id_num = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'id_num'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.id_picture = Utils.findRequiredViewAsType(source, R.id.id_picture, "field 'id_picture'", TextView.class);
    target.bank_card_num = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bank_card_num'", EditText.class);
    target.choosed_bank = Utils.findRequiredViewAsType(source, R.id.choosed_bank, "field 'choosed_bank'", TextView.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    target.upload_car_picture = Utils.findRequiredViewAsType(source, R.id.upload_car_picture, "field 'upload_car_picture'", RelativeLayout.class);
    target.car_picture = Utils.findRequiredViewAsType(source, R.id.car_picture, "field 'car_picture'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBankInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine bound fields are cleared; fields the activity sets with findViewById are left
    // alone.
    target.userName = null;
    target.id_num = null;
    target.phone = null;
    target.id_picture = null;
    target.bank_card_num = null;
    target.choosed_bank = null;
    target.submit_btn = null;
    target.upload_car_picture = null;
    target.car_picture = null;
  }
}
