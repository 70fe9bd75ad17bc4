package com.raltalix.cctsjd.member.activity;

import static com.raltalix.cctsjd.AppTestSupport.TAXI;
import static com.raltalix.cctsjd.AppTestSupport.click;
import static com.raltalix.cctsjd.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.raltalix.cctsjd.AppTestSupport;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModel;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** D8 log out from the settings screen (main screen, "me" tab, settings). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void taxiDriverLogsOutBackToTheTypeChoice() {
        MainActivity main = AppTestSupport.logInToMain(R.id.type_choice_lin_taxi, TAXI);
        store("m8", 8);
        store("m122", 122);
        click(main, R.id.homaepage_lin_member);
        main.findViewById(R.id.setting).performClick();
        SettingActivity setting = AppTestSupport.start(AppTestSupport.waitForStarted(main));
        click(setting, R.id.my_logout_block);
        confirmLogout();

        Intent back = AppTestSupport.waitForStarted(setting);
        assertEquals(DriverTypeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(main.isFinishing() && setting.isFinishing());
        waitFor(() -> !app.server.signedIn(TAXI) && !app.server.gpsOn(TAXI));
        assertEquals(null, PushMessageModelDao.getInstance().queryFindById("m8"));
        assertEquals(122, PushMessageModelDao.getInstance().queryFindById("m122").getMessageFunctionType());
    }

    /** Finds the shown confirm dialog by its question (the main screen's update dialog may come later) and taps "确定". */
    static void confirmLogout() {
        Dialog confirm = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.alertdilog_builder_text);
            if (dialog.isShowing() && text != null && "您确定要退出吗？".equals(text.getText().toString())) {
                confirm = dialog;
            }
        }
        assertNotNull(confirm);
        confirm.findViewById(R.id.alertdilog_button_yes).performClick();
        AppTestSupport.idle();
    }

    private static void store(String id, int functionType) {
        PushMessageModel message = new PushMessageModel();
        message.setMessageId(id);
        message.setMessageContent("{}");
        message.setMessgaeTime(System.currentTimeMillis());
        message.setMessageIsShow(true);
        message.setMessageFunctionType(functionType);
        PushMessageModelDao.getInstance().addMsg(message);
    }
}
