/*
 * Connects TiedBankCardActivity's seven annotated view fields to views in its layout and clears
 * them again. The one-argument constructor uses the activity window's decor view as the search
 * root. Each lookup finds a required view by id and casts it to the field's type, and unbind sets
 * every field back to null.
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

public class TiedBankCardActivity_ViewBinding implements Unbinder {
    private TiedBankCardActivity target;

    @UiThread
    public TiedBankCardActivity_ViewBinding(TiedBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiedBankCardActivity_ViewBinding(TiedBankCardActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here, with the quoted field name in the error,
        // instead of failing later as a null or a cast error.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.id_num = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'id_num'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
        target.bank_card_num = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bank_card_num'", EditText.class);
        target.upload_car_picture = Utils.findRequiredViewAsType(source, R.id.upload_car_picture, "field 'upload_car_picture'", RelativeLayout.class);
        target.car_picture = Utils.findRequiredViewAsType(source, R.id.car_picture, "field 'car_picture'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiedBankCardActivity target = this.target;
        // unbind may run only once: the first call clears target, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.id_num = null;
        target.phone = null;
        target.submit_btn = null;
        target.bank_card_num = null;
        target.upload_car_picture = null;
        target.car_picture = null;
    }
}
