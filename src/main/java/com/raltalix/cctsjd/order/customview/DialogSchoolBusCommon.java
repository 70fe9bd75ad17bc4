/*
 * Provides a reusable two-button dialog whose title, body, button labels, colors and layout are
 * set by the caller. Views are looked up in initView, which runs from onCreate when Dialog first
 * shows, so the text and visibility setters need the dialog to be shown or created first. Taps on
 * either button are forwarded to the ISchoolBusCommonDialog listener and do not close the dialog;
 * the listener decides, for example by calling dismissSchoolDialog.
 */
package com.raltalix.cctsjd.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * 校车服务，通用组件
 */

public class DialogSchoolBusCommon extends Dialog implements View.OnClickListener {


    private TextView tv_title, tv_content, tv_cancel, tv_look;
    private View view_lin,view_titlelin;
    private ISchoolBusCommonDialog iSchoolBusCommonDialog;

    public DialogSchoolBusCommon(Context context) {
        super(context, R.style.dialog_not_fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schoolbus_common);
        initView();
    }


    private void initView() {
        tv_title = (TextView) findViewById(R.id.dialog_school_bus_tv_title);
        tv_content = (TextView) findViewById(R.id.dialog_school_bus_tv_content);
        tv_cancel = (TextView) findViewById(R.id.dialog_school_bus_tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_look = (TextView) findViewById(R.id.dialog_school_bus_tv_look);
        tv_look.setOnClickListener(this);
        view_lin = findViewById(R.id.dialog_school_bus_view_lin);
        view_titlelin = findViewById(R.id.dialog_school_bus_view_titlelin);
    }


    @Override
    public void onClick(View v) {
        // A listener must be registered through setSchoolBusDialogListener before either button is
        // tapped, since both cases call it without a null check.
        switch (v.getId()) {
            case R.id.dialog_school_bus_tv_cancel:
                //取消
                iSchoolBusCommonDialog.onClickCancelDailog();
                break;
            case R.id.dialog_school_bus_tv_look:
                //查看行程
                iSchoolBusCommonDialog.onClickLookDialog();
                break;
        }
    }

    public void showSchoolBusDialog() {
        if (this != null && !isShowing()) {
            show();
        }
    }

    public void dismissSchoolDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    public void setTitleText(int stringId) {
        tv_title.setText(stringId);
    }

    /**
     * 设置显示内容
     */
    public void setContentTextDialog(String content) {
        tv_content.setText(content);
    }

    /**
     * 设置内容html富文本
     */
    public void setContentTextHTMLDialog(String content) {
        // Html.fromHtml parses the string as markup, so tags are rendered rather than shown as
        // plain text.
        tv_content.setText(Html.fromHtml(content));
    }


    public void setContentTextDialog(int contentId) {
        tv_content.setText(contentId);
    }

    /**
     * 设置取消内容
     */
    public void setCancelText(String cancel) {
        tv_cancel.setText(cancel);
    }

    public void setCancelText(int stringId) {
        tv_cancel.setText(stringId);
    }

    /**
     * The int goes straight to TextView.setTextColor, which reads it as an ARGB color value.
     */
    public void setCancelTextColor(int resourceId){
        tv_cancel.setTextColor(resourceId);
    }

    /**
     * 设置确定文本内容
     */
    public void setLookText(String lookText) {
        tv_look.setText(lookText);
    }

    public void setLookText(int lookTextId) {
        tv_look.setText(lookTextId);
    }

    /**
     * As with setCancelTextColor, the int is read as an ARGB color value.
     */
    public void setLookTextColor(int resourceId){
        tv_look.setTextColor(resourceId);
    }

    /**
     * Changes only visibility. False hides the cancel button and both separator lines and leaves
     * the look button alone. True does nothing, so views hidden earlier stay hidden.
     */
    public void setLookText(boolean visibility) {
        //隐藏取消按钮及分隔线
        if (!visibility) {
            tv_cancel.setVisibility(View.GONE);
            view_lin.setVisibility(View.GONE);
            view_titlelin.setVisibility(View.GONE);
        }
    }

    /**
     * 设置显示内容布局方向
     */
    public void setContentGravity(int  gavity){
        // Takes Gravity flags for the body text, for example Gravity.CENTER or Gravity.LEFT.
        tv_content.setGravity(gavity);
    }

    /**
     * 标题下划线不显示
     */
    public void noneTitlelin(){
        view_titlelin.setVisibility(View.GONE);
    }
    public void setSchoolBusDialogListener(ISchoolBusCommonDialog iSchoolBusCommonDialog) {
        this.iSchoolBusCommonDialog = iSchoolBusCommonDialog;
    }

    public interface ISchoolBusCommonDialog {
        //取消，关闭
        void onClickCancelDailog();

        //查看行程
        void onClickLookDialog();
    }
}
