/*
 * Bottom dialog offering to edit the user's bank card or cancel. newInstance stores the card
 * record in the arguments under "bank_info" and initView reads it back, so the fragment has to be
 * built through newInstance. Editing opens EditBankInfoActivity with the same record only for user
 * status 0 or 3. Any other status shows a confirmation dialog saying the card is under review.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.BaseDialogFragment;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;

public class BankOperatorFragment extends BaseDialogFragment {

    private TextView edit_bank;
    private TextView cancel;
    private FindBankCardCBBean bankInfo;

    /**
     * The record must be Serializable because it travels in the argument Bundle and on to the edit
     * screen's Intent.
     */
    public static BankOperatorFragment newInstance(FindBankCardCBBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bank_info", bean);
        BankOperatorFragment fragment = new BankOperatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        edit_bank = (TextView) v.findViewById(R.id.edit_bank);
        cancel = (TextView) v.findViewById(R.id.cancel);
        // The cast assumes the arguments were set by newInstance; without them getArguments
        // returns null.
        bankInfo = (FindBankCardCBBean) getArguments().getSerializable("bank_info");
    }

    @Override
    protected int getLayout() {
        return R.layout.bank_operator_dialog;
    }

    @Override
    protected void setListener() {
        edit_bank.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_bank:
                // Only status 0 or 3 allows editing, and a non-numeric status makes
                // Integer.parseInt throw.
                if (Integer.parseInt(bankInfo.getData().getUserStatus()) == 0 || Integer.parseInt(bankInfo.getData().getUserStatus()) == 3) {
                    Intent bank = new Intent(getActivity(), EditBankInfoActivity.class);
                    bank.putExtra("bank_info", bankInfo);
                    startActivity(bank);
                    // The dialog is dismissed after the edit screen starts, so it is not left
                    // showing on return.
                    dismiss();
                } else {
                    showSureDialog("银行卡正在审核中，暂不能修改");
                }

                break;
            case R.id.cancel:
                dismiss();
                break;
        }

    }

    /**
     * The layout's views are looked up after show(), once the AlertDialog has built its content.
     */
    private void showSureDialog(String con) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(R.layout.dialog_sure);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        TextView content = alertDialog.getWindow().findViewById(R.id.tv_content);
        content.setText(con);
        TextView sure = alertDialog.getWindow().findViewById(R.id.tv_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
