/*
 * Shows a read-only evaluation of one finished order. The launching intent supplies an order bean
 * under "evaluateOrder" plus two string extras: "TypeObject" says which of three bean types it is,
 * and "showEvaluate" says whether to load the stored evaluation. onCreate builds the loading
 * dialog, binds the views, then fills the time and address rows from the bean. When an evaluation
 * is wanted, a request for that type is dispatched through the application scheduler. Its callback
 * stores the rating in leveled and the comma-separated message in evaluationed, and
 * evaluationedShow then draws the stars, the rating label, the chosen tags and any free text.
 */
package com.raltalix.cctsjd.order.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.order.interfaces.IEvaluate;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.GetOrderRegularBusAndEvaluateByIdCBBean;
import raltalix.beans.callbackbeans.hera.QueryEvaluteMsgByOrderIdCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.QueryDriverOrderEvaluateCBBean;
import raltalix.beans.inputbeans.hera.GetOrderRegularBusAndEvaluateByIdInput;
import raltalix.beans.inputbeans.hera.QueryEvaluteMsgByOrderIdInput;
import raltalix.beans.inputbeans.hera.charterbus.QueryDriverOrderEvaluateInput;

import java.util.Arrays;
import java.util.List;

/**
 *
 * 类功能描述 评论界面
 *
 */
@SuppressLint("UseValueOf")
public class EvaluateActivity extends TccBaseActivity implements
        EcLoadingDialog.AppsLoadingDialogListener, IEvaluate {
    private LinearLayout lin_endtime, lin_order_evaluate;
    private TextView tv_starttime, tv_startaddre, tv_endaddre, tv_endtime,
            evaluate_tv_v;
    /**
     * Only one of these three order beans is filled, chosen by TypeObject; the other two stay
     * null.
     */
    private ListDriverCharterOrderListCBBean busOrderInfo;// 订单数据实体
    private QueryPageOrderRegularBusRmCBBean regualrBusModel;
    private UserQueryOrderListCBBean taxiOrderInfo;
    /**
     * Star count from the server response: 1–3 select complaint tags, 4–5 select praise tags, and
     * any other value leaves the label and tag texts unchanged.
     */
    private int leveled;// 订单等级
    /**
     * Comma-separated: the first seven fields are tag slots and the text from the eighth field on
     * is free comment; null means neither tags nor free text are shown.
     */
    private String evaluationed;// 订单评论
    private RatingBar raringBar;
    private TextView evaluateStatus;
    /**
     * The seven tag checkboxes, in order; field i of the split message maps to the i-th one.
     */
    private CheckBox complaintOne, complaintTwo, complaintThree, complaintFrou,
            complaintFive, complaintSix, complaintSeven;
    private LinearLayout order_evaluate_lin_one, order_evaluate_lin_two,
            order_evaluate_lin_three, order_evaluate_lin_four,
            order_evaluate_lin_five, order_evaluate_lin_six,
            order_evaluate_lin_seven;
    private TextView tv_complaintValueOne, tv_complaintValueTwo,
            tv_complaintValueThree, tv_complaintValueFour,
            tv_complaintValueFive, tv_complaintValueSix, tv_complaintValueSeven;
    private TextView else_evaluate;
    private EcLoadingDialog loginDialog;
    /**
     * Intent extra "1", "2" or "3" that selects regualrBusModel, busOrderInfo or taxiOrderInfo and
     * the matching request.
     */
    private String TypeObject;
    /**
     * Intent extra: "2" loads and shows the stored evaluation, while "1" shows evaluate_tv_v and
     * hides the evaluation panel.
     */
    private String showEvaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_evaluate);
        // Created before any request so evaluatedRequestData can show it; this activity is passed
        // as its listener, so cancelling ends in onCancelLoadingDialog.
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog, this);
        // initView must run first because typeData writes into the views it looks up.
        initView();
        typeData();
    }

    /*
     * 界面显示
     *
     * */
    private void initView() {
        findViewById(R.id.order_evaluate_return).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        evaluateStatus = (TextView) findViewById(R.id.order_evaluate_status);
        raringBar = (RatingBar) findViewById(R.id.order_evaluate_rationbar);
        // Starts at 0 and stays 0 if decoding the drawable or reading its height throws, which
        // leaves the rating bar zero pixels high.
        int ratingHeight = 0;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.regularbus_free_busticket_flase);
            ratingHeight = bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast requires the rating bar's parent to be a LinearLayout; the width stays
        // wrap-content and only the height follows the bitmap.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) raringBar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ratingHeight;//大星星的高度
        raringBar.setLayoutParams(params);

        complaintOne = (CheckBox) findViewById(R.id.order_evaluate_complaint_one);
        complaintTwo = (CheckBox) findViewById(R.id.order_evaluate_complaint_two);
        complaintThree = (CheckBox) findViewById(R.id.order_evaluate_complaint_three);
        complaintFrou = (CheckBox) findViewById(R.id.order_evaluate_complaint_four);
        complaintFive = (CheckBox) findViewById(R.id.order_evaluate_complaint_five);
        complaintSix = (CheckBox) findViewById(R.id.order_evaluate_complaint_six);
        complaintSeven = (CheckBox) findViewById(R.id.order_evaluate_complaint_seven);
        tv_complaintValueOne = (TextView) findViewById(R.id.tv_order_evaluate_complaint_one);
        tv_complaintValueTwo = (TextView) findViewById(R.id.tv_order_evaluate_complaint_two);
        tv_complaintValueThree = (TextView) findViewById(R.id.tv_order_evaluate_complaint_three);
        tv_complaintValueFour = (TextView) findViewById(R.id.tv_order_evaluate_complaint_four);
        tv_complaintValueFive = (TextView) findViewById(R.id.tv_order_evaluate_complaint_five);
        tv_complaintValueSix = (TextView) findViewById(R.id.tv_order_evaluate_complaint_six);
        tv_complaintValueSeven = (TextView) findViewById(R.id.tv_order_evaluate_complaint_seven);
        order_evaluate_lin_one = (LinearLayout) findViewById(R.id.order_evaluate_lin_one);
        order_evaluate_lin_two = (LinearLayout) findViewById(R.id.order_evaluate_lin_two);
        order_evaluate_lin_three = (LinearLayout) findViewById(R.id.order_evaluate_lin_three);
        order_evaluate_lin_four = (LinearLayout) findViewById(R.id.order_evaluate_lin_four);
        order_evaluate_lin_five = (LinearLayout) findViewById(R.id.order_evaluate_lin_five);
        order_evaluate_lin_six = (LinearLayout) findViewById(R.id.order_evaluate_lin_six);
        order_evaluate_lin_seven = (LinearLayout) findViewById(R.id.order_evaluate_lin_seven);
        evaluate_tv_v = (TextView) findViewById(R.id.evaluate_tv_v);
        lin_order_evaluate = (LinearLayout) findViewById(R.id.lin_order_evaluate);
        else_evaluate = (TextView) findViewById(R.id.else_evaluate);
        // Indicator mode makes the bar display-only, so the user cannot change the stored rating.
        raringBar.setIsIndicator(true);
        tv_starttime = (TextView) getView(R.id.order_evaluate_tv_starttime);
        lin_endtime = (LinearLayout) getView(R.id.order_evaluate_lin_endtime);
        tv_endtime = (TextView) getView(R.id.order_evaluate_tv_endtime);
        tv_startaddre = (TextView) getView(R.id.order_evaluate_tv_startaddre);
        tv_endaddre = (TextView) getView(R.id.order_evaluate_tv_endaddre);

    }

    private void typeData() {
        // Both extras must be present: equals is called on them directly, so a missing extra
        // throws a NullPointerException.
        showEvaluate = getIntent().getStringExtra("showEvaluate");
        TypeObject = getIntent().getStringExtra("TypeObject");
        if (TypeObject.equals("1")) {
            regualrBusModel = (QueryPageOrderRegularBusRmCBBean) getIntent().getSerializableExtra("evaluateOrder");
            // The regular-bus use time is shown untruncated, unlike the other two types.
            tv_starttime.setText(regualrBusModel.getUseTime());
            tv_startaddre.setText(regualrBusModel.getStartAdd());
            tv_endaddre.setText(regualrBusModel.getEndAdd());
        } else if (TypeObject.equals("2")) {
            busOrderInfo = (ListDriverCharterOrderListCBBean) getIntent().getSerializableExtra("evaluateOrder");
            // Keeps only the first 16 characters, so the use time must be at least that long; a
            // 19-character value loses its last three.
            tv_starttime.setText(busOrderInfo.getUseTime().substring(0, 16));
            tv_startaddre.setText(busOrderInfo.getStartAdd());
            tv_endaddre.setText(busOrderInfo.getEndAdd());
            // Ride type 1 also carries a return time, so the hidden end-time row is shown with
            // that value truncated the same way.
            if (busOrderInfo.getRideType() == 1) {
                lin_endtime.setVisibility(View.VISIBLE);
                tv_endtime.setText(busOrderInfo.getReturnTime().substring(0, 16));
            }
        } else if (TypeObject.equals("3")) {
            taxiOrderInfo = (UserQueryOrderListCBBean) getIntent().getSerializableExtra("evaluateOrder");
            tv_starttime.setText(taxiOrderInfo.getUseTime().substring(0, 16));
            tv_startaddre.setText(taxiOrderInfo.getStartAdd());
            tv_endaddre.setText(taxiOrderInfo.getEndAdd());
        }


        // Only "2" triggers a request, and its type follows TypeObject; any showEvaluate value
        // other than "1" or "2" leaves both views as laid out.
        if (showEvaluate.equals("2")) {
            evaluate_tv_v.setVisibility(View.GONE);
            lin_order_evaluate.setVisibility(View.VISIBLE);
            if (TypeObject.equals("1")) {
                evaluatedRequestData(1);
            } else if (TypeObject.equals("2")) {
                evaluatedRequestData(2);
            } else if (TypeObject.equals("3")) {
                evaluatedRequestData(3);
            }

        } else if (showEvaluate.equals("1")) {
            evaluate_tv_v.setVisibility(View.VISIBLE);
            lin_order_evaluate.setVisibility(View.GONE);
        }
    }

    /*
     * 根据评分显示不同的评价文字
     *
     * */
    private void evaluateMedianValue(int rating) {
        // Ratings 1–3 set a label and the seven complaint tag texts, and 4–5 set a label and four
        // praise texts; any other value, such as 0, changes nothing.
        if (rating == 1 || rating == 2 || rating == 3) {
            if (rating == 1) {
                evaluateStatus.setText("非常不满意");
            }
            if (rating == 2) {
                evaluateStatus.setText("不满意");
            }
            if (rating == 3) {
                evaluateStatus.setText("一般");
            }
            dissatisfactionViewShow();
        } else if (rating == 4 || rating == 5) {
            if (rating == 4) {
                evaluateStatus.setText("满意");
            }
            if (rating == 5) {
                evaluateStatus.setText("非常满意");
            }
            satisfactionViewShow();
        }
    }

    /*
     * 满意时的标签文字
     *
     * */
    private void satisfactionViewShow() {
        // Only four praise tags exist: the fifth text is cleared and its checkbox hidden, while
        // tags six and seven are left as they were.
        tv_complaintValueOne.setText("服务态度不错");
        tv_complaintValueTwo.setText("车技一流");
        tv_complaintValueThree.setText("司机很准时");
        tv_complaintValueFour.setText("车子很干净");
        tv_complaintValueFive.setText(null);
        complaintFive.setVisibility(View.GONE);
    }

    private void dissatisfactionViewShow() {
        tv_complaintValueOne.setText("车牌与软件显示不合");
        tv_complaintValueTwo.setText("服务态度太差");
        tv_complaintValueThree.setText("开车打电话");
        tv_complaintValueFour.setText("擅长急刹");
        tv_complaintValueFive.setText("该洗车了");
        tv_complaintValueSix.setText("超速");
        tv_complaintValueSeven.setText("超员");
        // Makes checkboxes five to seven visible, which undoes the hiding of the fifth in
        // satisfactionViewShow.
        complaintFive.setVisibility(View.VISIBLE);
        complaintSix.setVisibility(View.VISIBLE);
        complaintSeven.setVisibility(View.VISIBLE);
    }

    /*
     * 初始化评分
     *
     * */
    private void evaluationedShow() {
        // RatingBar.setRating takes a float, so a level of 4 becomes 4.0 stars.
        Float n = new Float(leveled);// 强制转换

        raringBar.setIsIndicator(true);
        raringBar.setRating(n);// 设置评分
        // Must run before the tag loop below so the tag texts already match the rating group when
        // their rows are shown.
        evaluateMedianValue(leveled);
        // Every checkbox is disabled so the saved evaluation is shown but cannot be edited.
        complaintOne.setEnabled(false);
        complaintTwo.setEnabled(false);
        complaintThree.setEnabled(false);
        complaintFrou.setEnabled(false);
        complaintFive.setEnabled(false);
        complaintSix.setEnabled(false);
        complaintSeven.setEnabled(false);

        if (this.evaluationed != null) {
            // 跳过前面的逗号分隔项，剩下的部分作为其他评价
            String evaluationeded = this.evaluationed;
            // Eight passes strip the seven tag fields. The first pass cuts up to the first comma
            // but keeps it, and each later pass cuts through the next comma. For example,
            // "x,null,,y,null,null,null,good" ends as "good", and commas inside the free text
            // survive. A string with no comma throws in the first pass because indexOf gives -1;
            // once no comma is left, later passes keep the text unchanged, so a short string ends
            // on its last field.
            for (int i = 0; i < 8; i++) {
                String ed = evaluationeded;
                int w = ed.indexOf(",");
                if (i == 0) {
                    ed = ed.substring(w, evaluationeded.length());
                } else {
                    int le = ed.length();
                    w = w + 1;
                    ed = ed.substring(w, le);
                }
                evaluationeded = ed;
            }
            // split drops trailing empty fields, so items may hold fewer than eight entries. Only
            // indices 0 to 6 are used: each value that is neither empty nor "null" ticks that tag,
            // shows its row and hides the checkbox itself.
            List<String> items = Arrays.asList(this.evaluationed.split(","));
            for (int i = 0; i < items.size(); i++) {
                String values = items.get(i);
                if (values.equals("null") || values.equals("")) {
                    continue;
                }
                if (i == 0) {
                    complaintOne.setChecked(true);
                    order_evaluate_lin_one.setVisibility(View.VISIBLE);
                    complaintOne.setVisibility(View.GONE);
                } else if (i == 1) {
                    complaintTwo.setChecked(true);
                    order_evaluate_lin_two.setVisibility(View.VISIBLE);
                    complaintTwo.setVisibility(View.GONE);
                } else if (i == 2) {
                    complaintThree.setChecked(true);
                    order_evaluate_lin_three.setVisibility(View.VISIBLE);
                    complaintThree.setVisibility(View.GONE);
                } else if (i == 3) {
                    complaintFrou.setChecked(true);
                    order_evaluate_lin_four.setVisibility(View.VISIBLE);
                    complaintFrou.setVisibility(View.GONE);
                } else if (i == 4) {
                    complaintFive.setChecked(true);
                    order_evaluate_lin_five.setVisibility(View.VISIBLE);
                    complaintFive.setVisibility(View.GONE);
                } else if (i == 5) {
                    complaintSix.setChecked(true);
                    order_evaluate_lin_six.setVisibility(View.VISIBLE);
                    complaintSix.setVisibility(View.GONE);
                } else if (i == 6) {
                    complaintSeven.setChecked(true);
                    order_evaluate_lin_seven.setVisibility(View.VISIBLE);
                    complaintSeven.setVisibility(View.GONE);
                }
            }

            // True for all three supported types; an empty remainder hides the free-text view, and
            // anything else is shown as it stands.
            if (TypeObject.equals("1") || TypeObject.equals("2") || TypeObject.equals("3")) {
                if (evaluationeded == "" || evaluationeded.isEmpty()) {
                    else_evaluate.setVisibility(View.GONE);
                } else {
                    else_evaluate.setVisibility(View.VISIBLE);
                    else_evaluate.setText(evaluationeded);
                }
            }
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        // Called by the dialog when it is cancelled and by every response path below, so the
        // spinner closes on success, on error and on bad data.
        if (loginDialog != null)
            loginDialog.loadingDismiss();
    }

    /**
     * type matches the numeric TypeObject. Each branch shows the loading dialog, builds an input
     * bean from the matching order bean and hands it to the scheduler under "Hera" with a method
     * name. The matching bean must be non-null, which typeData ensures for the same TypeObject.
     */
    private void evaluatedRequestData(int type) {
        if (type == 1) {
            if (loginDialog != null) {
                loginDialog.loadingShow(DateUtils.getString(this, R.string.str_loading));
            }
            GetOrderRegularBusAndEvaluateByIdInput runModel = new GetOrderRegularBusAndEvaluateByIdInput();
            runModel.setOrderId(regualrBusModel.getId());
            // Success is passed to the showBusEvaluateData overload for this bean type, which
            // closes the dialog; an error closes it here and shows the timed-out text.
            runModel.setCallback(new ModulesCallback<GetOrderRegularBusAndEvaluateByIdCBBean>(GetOrderRegularBusAndEvaluateByIdCBBean.class) {

                @Override
                public void onSuccess(GetOrderRegularBusAndEvaluateByIdCBBean cbBean) {
                    showBusEvaluateData(cbBean);
                }

                @Override
                public void onError(int errorCode, String message) {
                    onCancelLoadingDialog();
                    Toast.makeText(EvaluateActivity.this, getResources().getString(R.string.timed_out), Toast.LENGTH_SHORT).show();
                }
            });
            TccApplication.getInstance().Scheduler("Hera", "getOrderRegularBusAndEvaluateById", runModel);
        } else if (type == 2) {
            if (loginDialog != null) {
                loginDialog.loadingShow(DateUtils.getString(this, R.string.str_loading));
            }
            QueryDriverOrderEvaluateInput queryDriver = new QueryDriverOrderEvaluateInput();
            // The charter request needs both the order id and the order-car id of the order bean.
            queryDriver.setOrderId(busOrderInfo.getOrderId());
            queryDriver.setOrderCarId(busOrderInfo.getOrderCarId());
            queryDriver
                    .setCallback(new ModulesCallback<QueryDriverOrderEvaluateCBBean>(QueryDriverOrderEvaluateCBBean.class) {

                        @Override
                        public void onSuccess(QueryDriverOrderEvaluateCBBean queryDriverOrderEvaluateCBBean) {
                            showBusEvaluateData(queryDriverOrderEvaluateCBBean);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            onCancelLoadingDialog();
                            Toast.makeText(EvaluateActivity.this, getResources().getString(R.string.timed_out), Toast.LENGTH_SHORT).show();
                        }
                    });
            TccApplication.getInstance().Scheduler("Hera", "queryDriverOrderEvaluate", queryDriver);
        } else if (type == 3) {
            if (loginDialog != null) {
                loginDialog.loadingShow(DateUtils.getString(this, R.string.str_loading));
            }
            QueryEvaluteMsgByOrderIdInput queryEvaluteMsgByOrderIdInput = new QueryEvaluteMsgByOrderIdInput();
            queryEvaluteMsgByOrderIdInput.setOrderId(taxiOrderInfo.getOrderId());
            queryEvaluteMsgByOrderIdInput.setCallBack(new ModulesCallback<QueryEvaluteMsgByOrderIdCBBean>(QueryEvaluteMsgByOrderIdCBBean.class) {
                @Override
                public void onSuccess(QueryEvaluteMsgByOrderIdCBBean cbBean) {
                    // The taxi response is handled inline: rc 0 stores the level and message and
                    // redraws, -2 shows a failure toast, and any other rc only closes the dialog.
                    onCancelLoadingDialog();
                    switch (cbBean.getRc()) {
                        case 0:
                            leveled = cbBean.getRm().getLevel();
                            evaluationed = cbBean.getRm().getEvaluteMsg();
                            evaluationedShow();
                            break;
                        case -2:
                            Toast.makeText(EvaluateActivity.this, "查询评价失败！", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    onCancelLoadingDialog();
                    Toast.makeText(EvaluateActivity.this, getResources().getString(R.string.timed_out), Toast.LENGTH_SHORT).show();
                }
            });
            TccApplication.getInstance().Scheduler("Hera", "queryEvaluteMsgByOrderId", queryEvaluteMsgByOrderIdInput);
        }
    }

    /**
     * Shared exit for bad responses: it closes the loading dialog first, then shows the given
     * message.
     */
    private void toastJsonError(String rmsg) {
        onCancelLoadingDialog();
        Toast.makeText(this, rmsg, Toast.LENGTH_SHORT).show();
    }

    private void showBusEvaluateData(GetOrderRegularBusAndEvaluateByIdCBBean queryReal) {

        // A null bean falls back to the timed-out text, while a bean without rm shows its own
        // rmsg.
        if (queryReal == null ||
                queryReal.getRm() == null) {
            toastJsonError(queryReal == null ? getResources().getString(R.string.timed_out) : queryReal.getRmsg());
            return;
        }

        // The level is turned into text and parsed back, so it must print as a plain integer: 4
        // gives "4" and then 4.
        leveled = Integer.parseInt(queryReal.getRm().getEvaluteLevel() + "");// 订单等级
        evaluationed = queryReal.getRm().getEvaluteMsg();// 订单评论

        // leveled and evaluationed are set before rc is checked, so a non-zero rc still overwrites
        // them, though nothing is redrawn.
        String rmsg = queryReal.getRmsg();
        String rc = queryReal.getRc() + "";
        onCancelLoadingDialog();
        // rc is compared as text: rc 0 becomes "0" and redraws, while rc -2 becomes "-2" and shows
        // rmsg.
        if (rc.equals("0")) {
            evaluationedShow();
        } else {
            toastJsonError(rmsg);
        }


    }

    private void showBusEvaluateData(QueryDriverOrderEvaluateCBBean queryReal) {

        if (queryReal == null ||
                queryReal.getRm() == null) {
            toastJsonError(queryReal == null ? getResources().getString(R.string.timed_out) : queryReal.getRmsg());
            return;
        }

        // Here the level and message sit one level deeper, under getEvaluate(), which must be
        // non-null whenever rm is.
        leveled = Integer.parseInt(queryReal.getRm().getEvaluate().getEvaluateLevel() + "");// 订单等级
        evaluationed = queryReal.getRm().getEvaluate().getEvaluateMsg();// 订单评论

        String rmsg = queryReal.getRmsg();
        String rc = queryReal.getRc() + "";
        // As in the other overload, the loading dialog closes before rc decides between redrawing
        // and showing rmsg.
        onCancelLoadingDialog();
        if (rc.equals("0")) {
            evaluationedShow();
        } else {
            toastJsonError(rmsg);
        }


    }

    @Override
    protected void onStart() {
        // Registers with the default EventBus while the activity is started; onStop unregisters,
        // which keeps the two calls paired across restarts.
        super.onStart();
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregisters here so a later onStart can register again without a duplicate subscription.
        super.onStop();
        //注销订阅者
        EventBus.getDefault().unregister(this);
    }
}
