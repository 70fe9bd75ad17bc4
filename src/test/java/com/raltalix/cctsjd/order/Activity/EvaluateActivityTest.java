/*
 * Opens EvaluateActivity either from a tapped row of the taxi orders tab or from an intent built
 * here with TypeObject, showEvaluate and an order bean, and checks how a stored evaluation is
 * shown: rating stars, level text, tag rows with their checkboxes and free text. TypeObject picks
 * the kind of order, here "3" with a taxi bean, "1" with a regular-bus bean and "2" with a charter
 * bean. A missing evaluation ends in a toast.
 */
package com.raltalix.cctsjd.order.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.homepage.activity.MainActivity;

import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F9 the evaluation screen: taxi orders from the orders tab and rc -2, then a bus driver's regular and charter kinds. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void evaluationsShowStarsLevelTagsAndText() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, AppTestSupport.TAXI);
        AppTestSupport.click(main, R.id.homepage_rl_order);
        ListView list = main.findViewById(R.id.taxi_listView);
        // Waits until the adapter holds more than ten entries so the rows for T1010 and T1011 can
        // be found.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 10);

        // from the orders tab: an evaluated order (16) without tags or text, one awaiting evaluation (8)
        EvaluateActivity plain = AppTestSupport.start(tap(main, list, "T1010"));
        AppTestSupport.waitFor(() -> "满意".equals(AppTestSupport.text(plain, R.id.order_evaluate_status)));
        // Four stars go with the level text waited for above; the delta of 0 asks for an exact
        // rating.
        assertEquals(4f, ((RatingBar) plain.findViewById(R.id.order_evaluate_rationbar)).getRating(), 0);
        // With no tags the first tag row is GONE, and with no text the text view is GONE as well.
        assertEquals(View.GONE, plain.findViewById(R.id.order_evaluate_lin_one).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.else_evaluate).getVisibility());
        EvaluateActivity unrated = AppTestSupport.start(tap(main, list, "T1011"));
        // An order without an evaluation shows evaluate_tv_v and hides the whole evaluation block.
        assertEquals(View.VISIBLE, unrated.findViewById(R.id.evaluate_tv_v).getVisibility());
        assertEquals(View.GONE, unrated.findViewById(R.id.lin_order_evaluate).getVisibility());

        // an evaluation with ticked tags and free text
        UserQueryOrderListCBBean taxi = new UserQueryOrderListCBBean();
        taxi.setOrderId("T1001");
        taxi.setUseTime("2024-03-01 08:30:00");
        EvaluateActivity screen = AppTestSupport.start(evaluate("3", "2", taxi));
        // The rating is set when the evaluation request answers, so it is polled before any other
        // field is checked.
        AppTestSupport.waitFor(() -> ((RatingBar) screen.findViewById(R.id.order_evaluate_rationbar)).getRating() == 5);
        assertEquals("非常满意", AppTestSupport.text(screen, R.id.order_evaluate_status));
        assertEquals("服务态度不错", AppTestSupport.text(screen, R.id.tv_order_evaluate_complaint_one));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_evaluate_lin_one).getVisibility());
        // Ticked tags fill rows one and five while row two stays GONE, so the rows shown follow
        // the tags returned, not their order.
        assertTrue(((CheckBox) screen.findViewById(R.id.order_evaluate_complaint_one)).isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.order_evaluate_lin_two).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_evaluate_lin_five).getVisibility());
        assertEquals("服务很好", AppTestSupport.text(screen, R.id.else_evaluate));

        // no evaluation stored: rc -2
        taxi.setOrderId("T1002");
        AppTestSupport.start(evaluate("3", "2", taxi));
        AppTestSupport.waitForToast("查询评价失败！");

    }

    @Test
    public void busDriversRegularAndCharterEvaluations() {
        AppTestSupport.logInToMain(R.id.type_choice_lin_bus, AppTestSupport.BUS);

        // a regular-bus order (TypeObject 1)
        QueryPageOrderRegularBusRmCBBean regular = new QueryPageOrderRegularBusRmCBBean();
        regular.setId("B2004");
        regular.setUseTime("2024-03-05 07:50:00");
        regular.setStartAdd("北站");
        regular.setEndAdd("机场");
        EvaluateActivity bus = AppTestSupport.start(evaluate("1", "2", regular));
        AppTestSupport.waitFor(() -> "满意".equals(AppTestSupport.text(bus, R.id.order_evaluate_status)));
        assertEquals(4f, ((RatingBar) bus.findViewById(R.id.order_evaluate_rationbar)).getRating(), 0);
        assertEquals(View.VISIBLE, bus.findViewById(R.id.order_evaluate_lin_one).getVisibility());
        assertEquals("车内整洁", AppTestSupport.text(bus, R.id.else_evaluate));

        // a round-trip charter order (TypeObject 2) also shows its return time
        ListDriverCharterOrderListCBBean charter = new ListDriverCharterOrderListCBBean();
        charter.setOrderId("H3002");
        charter.setOrderCarId("OC3002");
        charter.setRideType(1);
        charter.setUseTime("2024-03-12 09:00:00");
        charter.setReturnTime("2024-03-12 18:00:00");
        // The return time is checked before any wait and shown cut to minutes.
        EvaluateActivity trip = AppTestSupport.start(evaluate("2", "2", charter));
        assertEquals("2024-03-12 18:00", AppTestSupport.text(trip, R.id.order_evaluate_tv_endtime));
        AppTestSupport.waitFor(() -> "非常满意".equals(AppTestSupport.text(trip, R.id.order_evaluate_status)));
        assertEquals("司机很好", AppTestSupport.text(trip, R.id.else_evaluate));
    }

    /** Taps the order's row in the orders tab; returns the screen it started. */
    private static Intent tap(MainActivity main, ListView list, String orderId) {
        // Clicks each row whose bean has the id and then returns the next started intent, or null
        // when nothing was started.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof UserQueryOrderListCBBean && orderId.equals(((UserQueryOrderListCBBean) item).getOrderId())) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The order goes in as a Serializable extra under evaluateOrder.
     */
    private static Intent evaluate(String type, String show, java.io.Serializable order) {
        return new Intent(TccApplication.getInstance(), EvaluateActivity.class)
                .putExtra("TypeObject", type).putExtra("showEvaluate", show).putExtra("evaluateOrder", order);
    }
}
