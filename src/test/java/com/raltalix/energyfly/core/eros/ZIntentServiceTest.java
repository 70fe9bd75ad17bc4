/*
 * Runs the Getui intent service against the push SDK stubs. After startup, AppBase must hold a
 * non-empty Getui client id and the JPush registration id. A new id given to ZIntentService
 * replaces the client id, while an empty id leads back to the first one. A payload pushed through
 * PushManager must then be saved in the push-message table, marked unshown, and sent in the last
 * broadcast.
 */
package com.raltalix.energyfly.core.eros;

import static com.raltalix.cctsjd.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.raltalix.energyfly.core.Base.AppBase;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModel;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Q0: the Getui intent service hands the client id and the payloads to AppBase, which stores and broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class ZIntentServiceTest {

    @Test
    public void clientIdIsKeptAndAPayloadIsStoredAndBroadcastToTheReceiver() {
        AppBase app = AppBase.getInstance();
        // idle() follows each step, so work posted to the main looper has run before anything is
        // asserted.
        idle();
        String clientId = app.getClientId();
        assertFalse(clientId.isEmpty());
        // The JPush stub makes one registration id per process, so AppBase's copy must equal it.
        assertEquals(JPushInterface.getRegistrationID(app), app.getRegistrationId());
        assertFalse(app.getRegistrationId().isEmpty());

        ZIntentService service = new ZIntentService();
        service.onReceiveClientId(app, "another");
        idle();
        assertEquals("another", app.getClientId());
        // an empty id: Getui is initialized and registered again, and hands its id once more
        service.onReceiveClientId(app, "");
        idle();
        assertEquals(clientId, app.getClientId());
        // After "another" is handed in again and the service reports offline, the id read back is
        // still the first one.
        service.onReceiveClientId(app, "another");
        service.onReceiveOnlineState(app, false);
        idle();
        assertEquals(clientId, app.getClientId());

        String payload = "{\"messageId\":\"m-1\",\"msgContent\":{\"type\":110,\"content\":\"{}\"}}";
        // The message id m-1 inside the payload is the key the stored row is found by below.
        assertTrue(PushManager.getInstance().push(clientId, payload));
        idle();
        PushMessageModel stored = PushMessageModelDao.getInstance().queryFindById("m-1");
        assertEquals(payload, stored.getMessageContent());
        assertFalse(stored.isMessageIsShow());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The payload travels in the getui_sent_data extra of the most recent broadcast.
        assertEquals(payload, sent.get(sent.size() - 1).getStringExtra("getui_sent_data"));
    }
}
