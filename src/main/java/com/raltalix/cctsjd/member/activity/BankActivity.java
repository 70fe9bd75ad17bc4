/*
 * Empty activity that registers as a click listener but handles no clicks.
 */
package com.raltalix.cctsjd.member.activity;

import android.view.View;

import com.raltalix.cctsjd.app.base.TccBaseActivity;

public class BankActivity extends TccBaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
