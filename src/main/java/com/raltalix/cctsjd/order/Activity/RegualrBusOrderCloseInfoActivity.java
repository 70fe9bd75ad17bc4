/*
 * Shows the details of a finished, closed or cancelled regular-bus order passed in under
 * "closeOrder". initView fills the fields from that bean and picks a status label by status code.
 * Only status 11 sends a request through the application scheduler for the order's evaluation. The
 * callback then shows the star level, a matching label, preset tags and any free-text comment.
 */
package com.raltalix.cctsjd.order.Activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.order.customview.SearchTipsGroupView;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.GetOrderRegularBusAndEvaluateByIdCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;
import raltalix.beans.inputbeans.hera.GetOrderRegularBusAndEvaluateByIdInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegualrBusOrderCloseInfoActivity extends TccBaseActivity implements View.OnClickListener {
    private TextView tv_carno;
    private TextView tv_status;
    private TextView tv_time;
    private TextView tv_peoplecont;
    private TextView tv_phone;
    private TextView tv_startaddre;
    private TextView tv_endaddre;
    private TextView tv_cost;
    private QueryPageOrderRegularBusRmCBBean regularBusRmCBBean;
    private LinearLayout lin_evaluate;
    private RatingBar rb_star;
    private TextView tv_evaluate;
    private TextView tv_evaluate_title;
    private SearchTipsGroupView sgv_evaluate;
    private TextView tv_customevaluate;

    /**
     * Preset evaluation tags, used only to decide whether the last field of an evaluation message
     * is a preset tag or a free-text comment.
     */
    private String[] initEvluate = new String[]
            {"服务态度不错",
                    "车技一流",
                    "司机很准时",
                    "车子很干净",
                    "车牌与软件显示不合",
                    "服务态度太差",
                    "开车打电话",
                    "擅长急刹",
                    "该洗车了",
                    "超速",
                    "超员"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regularbus_orderclose_info);
        // initView reads this bean without a null check, so the activity must be started with the
        // "closeOrder" extra.
        regularBusRmCBBean = (QueryPageOrderRegularBusRmCBBean) getIntent().getSerializableExtra("closeOrder");
        initView();
    }

    private void initView() {
        ((ImageView) getView(R.id.regularbus_orderclose_img_return)).setOnClickListener(this);
        //车牌
        tv_carno = (TextView) getView(R.id.regularbus_order_close_tv_carno);
        tv_carno.setText(regularBusRmCBBean.getBusNo());
        //状态
        tv_status = (TextView) getView(R.id.regularbus_order_close_tv_status_info);
        //时间
        tv_time = (TextView) getView(R.id.regularbus_order_close_tv_time);
        // getSb keeps only the first 16 characters, so a value shaped "yyyy-MM-dd HH:mm:ss" is
        // shown as "yyyy-MM-dd HH:mm".
        tv_time.setText(getSb(regularBusRmCBBean.getUseTime()));
        //人数
        tv_peoplecont = (TextView) getView(R.id.regularbus_order_close_tv_peoplecont);
        tv_peoplecont.setText(regularBusRmCBBean.getRideCount() + "人");
        //电话
        tv_phone = (TextView) getView(R.id.regularbus_order_close_tv_phone);
        // substring(7, 11) takes characters 8 to 11, the last four digits of an 11-digit number; a
        // shorter number throws StringIndexOutOfBoundsException.
        tv_phone.setText("手机尾号：" + regularBusRmCBBean.getCreateUserPhone().substring(7, 11));
        //起点地址
        tv_startaddre = (TextView) getView(R.id.regularbus_order_close_tv_startaddre);
        tv_startaddre.setText(regularBusRmCBBean.getStartAdd());
        //终点地址
        tv_endaddre = (TextView) getView(R.id.regularbus_order_close_tv_endaddre);
        tv_endaddre.setText(regularBusRmCBBean.getEndAdd());
        //价格
        tv_cost = (TextView) getView(R.id.regularbus_order_close_tv_cost);
        lin_evaluate = (LinearLayout) getView(R.id.regularbus_order_close_lin_evaluate);
        rb_star = (RatingBar) getView(R.id.regularbus_order_close_rb_star);
        tv_evaluate = (TextView) getView(R.id.regularbus_order_close_tv_evaluate);
        tv_evaluate_title = (TextView) getView(R.id.regularbus_order_close_tv_evaluate_title);
        sgv_evaluate = (SearchTipsGroupView) getView(R.id.regularbus_order_close_sgv_evaluate);
        tv_customevaluate = (TextView) getView(R.id.regularbus_order_close_tv_customevaluate);

        // Statuses 4 and 5 share one label, 6 and 13 another, and 10 and 11 both show the
        // completed label. Any other status leaves the status text, the cost and the evaluation
        // section untouched.
        switch (regularBusRmCBBean.getStatus()) {
            case 5:
            case 4:
                //已取消
                tv_status.setText("已取消");
                break;
            case 13:
            case 6:
                //订单已关闭
                tv_status.setText("已关闭");
                break;
            case 10:
                //订单已完成
                tv_status.setText("已完成");
                lin_evaluate.setVisibility(View.VISIBLE);
                tv_evaluate_title.setText("暂无评价");
                // payType 0 picks the offline-payment prefix and any other value the online one;
                // the cost goes through Double.valueOf and %.2f, so 12.5 is shown as 12.50.
                if (regularBusRmCBBean.getPayType() == 0) {
                    tv_cost.setText("线下付款¥" + String.format("%.2f", Double.valueOf(regularBusRmCBBean.getTotalCost())));
                } else {
                    tv_cost.setText("线上付款¥" + String.format("%.2f", Double.valueOf(regularBusRmCBBean.getTotalCost())));
                }
                break;
            // Differs from status 10 only in the evaluation title and in fetching the evaluation
            // from the server.
            case 11:
                tv_status.setText("已完成");
                lin_evaluate.setVisibility(View.VISIBLE);
                tv_evaluate_title.setText("用户评价");
                if (regularBusRmCBBean.getPayType() == 0) {
                    tv_cost.setText("线下付款¥" + String.format("%.2f", Double.valueOf(regularBusRmCBBean.getTotalCost())));
                } else {
                    tv_cost.setText("线上付款¥" + String.format("%.2f", Double.valueOf(regularBusRmCBBean.getTotalCost())));
                }
                GetOrderRegularBusAndEvaluateByIdInput inputBean = new GetOrderRegularBusAndEvaluateByIdInput();
                inputBean.setOrderId(regularBusRmCBBean.getId());
                // The callback is attached to the input before the request is scheduled below; rc
                // 0 means success, and any other rc shows the server's rmsg.
                inputBean.setCallback(new ModulesCallback<GetOrderRegularBusAndEvaluateByIdCBBean>(GetOrderRegularBusAndEvaluateByIdCBBean.class) {
                    @Override
                    public void onSuccess(GetOrderRegularBusAndEvaluateByIdCBBean getOrderRegularBusAndEvaluateByIdCBBean) {
                        int rc = getOrderRegularBusAndEvaluateByIdCBBean.getRc();
                        if (rc == 0) {
                            //获取成功
                            float vRating = new Float(getOrderRegularBusAndEvaluateByIdCBBean.getRm().getEvaluteLevel());
                            rb_star.setVisibility(View.VISIBLE);
                            rb_star.setIsIndicator(true);
                            rb_star.setRating(vRating);
                            switch (getOrderRegularBusAndEvaluateByIdCBBean.getRm().getEvaluteLevel()) {
                                case 1:
                                    tv_evaluate.setText("非常不满意");
                                    break;
                                case 2:
                                    tv_evaluate.setText("不满意");
                                    break;
                                case 3:
                                    tv_evaluate.setText("一般");
                                    break;
                                case 4:
                                    tv_evaluate.setText("满意");
                                    break;
                                case 5:
                                    tv_evaluate.setText("非常满意");
                                    break;
                            }
                            // A message of exactly seven commas holds eight empty fields, so there
                            // is nothing to show and the method stops here.
                            if (getOrderRegularBusAndEvaluateByIdCBBean.getRm().getEvaluteMsg().equals(",,,,,,,")) {
                                return;
                            }
                            List<String> listTag;
                            // split already drops trailing empty fields, and the loop removes the
                            // remaining empty ones, so "A,,B,,,,,note" becomes [A, B, note].
                            listTag = Arrays.asList(getOrderRegularBusAndEvaluateByIdCBBean.getRm().getEvaluteMsg().split(","));
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < listTag.size(); i++) {
                                if (!CommonUtils.isEmptyOrNullString(listTag.get(i)))
                                    list.add(listTag.get(i));
                            }
                            if (list.size() == 0) return;
                            // The last non-empty field is taken as the free-text comment and
                            // removed from the tag list. If it equals a preset tag, it is put back
                            // as a tag and the comment becomes null, which clears the comment
                            // view. For example, "A,超速" shows two tags and no comment.
                            String customEvaluate = list.get(list.size() - 1);
                            list.remove(list.size() - 1);
                            boolean isInit = false;
                            for (String s : initEvluate) {
                                if (s.equals(customEvaluate)) {
                                    isInit = true;
                                    break;
                                }
                            }
                            if (isInit) {
                                list.add(customEvaluate);
                                customEvaluate = null;
                            }
                            tv_customevaluate.setText(customEvaluate);
                            String[] reasons = list.toArray(new String[list.size()]);
                            // With no tags left, the tag group is never initialised and stays
                            // empty.
                            if (reasons.length == 0) return;
                            // The click handler is empty, so the tags are for display only.
                            sgv_evaluate.initViews(reasons, new SearchTipsGroupView.OnItemClick() {
                                @Override
                                public void onClick(int position) {
                                }
                            });
                        } else {
                            Toast.makeText(RegualrBusOrderCloseInfoActivity.this, getOrderRegularBusAndEvaluateByIdCBBean.getRmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Every error code is shown as the same timed-out message; the code and
                        // text passed in are not used.
                        Toast.makeText(RegualrBusOrderCloseInfoActivity.this, getResources().getString(R.string.timed_out), Toast.LENGTH_SHORT).show();
                    }
                });
                // Sends the request through the application's scheduler to the "Hera" module's
                // "getOrderRegularBusAndEvaluateById" call; the result arrives in the callback
                // above.
                TccApplication.getInstance().Scheduler("Hera", "getOrderRegularBusAndEvaluateById", inputBean);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regularbus_orderclose_img_return:
                finish();
                break;
        }
    }

    /**
     * Wraps the first 16 characters in a span builder that has no spans; an input shorter than 16
     * characters throws StringIndexOutOfBoundsException.
     */
    private SpannableStringBuilder getSb(String usetime) {
        String time = usetime.substring(0, 16);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(time.toString());
        return stringBuilder;
    }
}
