/*
 * Lets the user type one tracking number, checks it against the numbers the caller passed in and
 * then against the server, and returns the grown list to the caller. onCreate reads the existing
 * list and the "maxlen" limit from the launching intent. The submit click rejects empty input,
 * local duplicates and a full list before calling checkItemNoRepeat. checkItemNoRepeat sends the
 * request through the application scheduler. Its callback either appends the number, sets
 * RESULT_OK and finishes, or shows an error; the loading dialog is dismissed on both paths.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.smalllogistics.CheckItemNoRepeatCBBean;
import raltalix.beans.inputbeans.smalllogistics.CheckItemNoRepeatInput;

import java.util.ArrayList;

public class ManualInputNumbersActivity extends TccBaseActivity {
    public static final String INPUT_REUSLT = "input_reuslt";

    @BindView(R.id.text_number)
    public EditText text_number;
    @BindView(R.id.delete)
    public ImageView delete;

    private TextView title;
    private ImageButton back;
    private ArrayList<String> numbers;
    private int maxlen;
    private EcLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_input_numbers);
        ButterKnife.bind(this);
        loadingDialog = new EcLoadingDialog(this, R.style.LoadingDialog);

        // May be null when the caller sends no list; the submit branch and the success callback
        // both allow for that.
        numbers = getIntent().getStringArrayListExtra("tracking_number");
        // Defaults to 0 when the extra is absent. The limit is only checked when the list is
        // non-empty, so with 0 and any existing numbers every submit hits the limit message.
        maxlen = getIntent().getIntExtra("maxlen", 0);

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);

        initBackToolbar(back);
        initToolBar(title);
    }

    protected void initToolBar(TextView title) {
        // The "express_name" extra is placed into the title text; if it is missing, String.format
        // writes "null" there.
        title.setText(String.format("手动录入%s运单号",getIntent().getStringExtra("express_name")));
    }

    public void initBackToolbar(ImageButton backView) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows the message as a short toast, not as a dialog.
     */
    public void showDialogSure(String error) {
        ToastUtil.showToast(error);
    }

    @OnClick({R.id.delete, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                text_number.setText("");
                break;
            case R.id.submit_btn:
                // A blank field stops here, so neither the local check nor the server check runs.
                if (CommonUtils.isEmptyOrNullString(text_number.getText().toString())) {
                    ToastUtil.showToast("请输入快递单号");
                    return;
                }
                if (numbers != null && numbers.size() != 0) {
                    // Worked example: with maxlen 3, a list of 2 numbers passes and can grow to 3,
                    // while a list of 3 shows the limit toast.
                    if (numbers.size() < maxlen) {
                        // Exact string match only, so the same number with extra spaces still
                        // reaches the server check.
                        if (numbers.contains(text_number.getText().toString())) {
                            showDialogSure("该单号已存在，请勿重复录入");
                        } else {
                            checkItemNoRepeat(text_number.getText().toString());
                        }
                    } else {
                        ToastUtil.showToast("每次下单不能多于" + maxlen + "个运单");
                    }
                } else {
                    checkItemNoRepeat(text_number.getText().toString());
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and then sends the request. The list is changed only inside
     * onSuccess, after the server answers, so an error leaves the caller's numbers as they were.
     */
    public void checkItemNoRepeat(final String no) {
        loadingDialog.show();
        ModulesCallback<CheckItemNoRepeatCBBean> checkItemNoRepeatCBBeenCallback = new ModulesCallback<CheckItemNoRepeatCBBean>(CheckItemNoRepeatCBBean.class) {
            @Override
            public void onSuccess(CheckItemNoRepeatCBBean checkItemNoRepeatCBBean) {
                loadingDialog.dismiss();
                // 0 means the number is not yet in use; any other value is treated as a repeat.
                if (checkItemNoRepeatCBBean.getData().getIsRepeat() == 0) {
                    if (numbers == null) {
                        // Creates the list when the caller passed none, so the result always holds
                        // at least the new number.
                        numbers = new ArrayList<>();
                        numbers.add(no);
                    } else {
                        numbers.add(no);
                    }
                    ToastUtil.showToast("录入成功");
                    Intent intent = new Intent();
                    // Sends back the whole list under the same key it was read from, so the caller
                    // gets its old numbers plus the new one.
                    intent.putExtra("tracking_number", numbers);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showDialogSure("该单号已存在，请勿重复录入");
                }
            }

            @Override
            public void onError(int i, String s) {
                loadingDialog.dismiss();
                ToastUtil.showToast("网络异常");
            }
        };
        CheckItemNoRepeatInput input = new CheckItemNoRepeatInput(no, checkItemNoRepeatCBBeenCallback);
        // The request is routed by module name and method name; the callback above runs when the
        // scheduler answers.
        TccApplication.getInstance().Scheduler("smalllogistics", "checkItemNoRepeat", input);
    }
}
