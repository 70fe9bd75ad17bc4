/*
 * Robolectric test of MyMoneyActivity for a logged-in taxi driver. The balance loads from the test
 * server, and tapping withdraw shows a maintenance notice in a dialog instead of starting a
 * withdrawal.
 */
package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.loggedIn;
import static com.raltalix.cctsjd.AppTestSupport.start;
import static com.raltalix.cctsjd.AppTestSupport.text;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M6 orphan: the old money screen, its balance and its withdraw notice. */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void showsTheMoneyAndTheMaintenanceNotice() {
        loggedIn(R.id.type_choice_lin_taxi, TAXI);
        final MyMoneyActivity money = start(new Intent(TccApplication.getInstance(), MyMoneyActivity.class));
        // The balance fills asynchronously, with two decimals and the currency suffix.
        waitFor(() -> text(money, R.id.my_money_tv_money).equals("128.00元"));
        click(money, R.id.my_money_but_withdraw_deposit);
        // The notice lives in the dialog's own window, not the activity's views, so it is looked
        // up there.
        TextView notice = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.warning_builder_text);
        assertEquals("系统提现功能正在升级维护，提现功能暂时停止，敬请谅解！", notice.getText().toString());
    }
}
