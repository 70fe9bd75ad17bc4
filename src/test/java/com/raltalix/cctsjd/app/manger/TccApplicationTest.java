/*
 * Tests the application's startup and crash handling on Robolectric's application instance. The
 * first test checks that seven named modules are registered in the private moduleManager field,
 * that the database holds the listed tables, and that the preferences singleton exists. The second
 * calls Scheduler by module and method name and checks both the callback and the DAO. The third
 * lets a worker thread die and looks for the handler's log entry.
 */
package com.raltalix.cctsjd.app.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.util.Log;

import com.raltalix.cctsjd.data.TccPreferences;
import com.raltalix.energyfly.core.ModuleManager;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.hare.daoUtils.TaxiDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import raltalix.beans.callbackbeans.hera.GetAllDBTaxiCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.inputbeans.hera.GetAllDBTaxiInput;
import raltalix.db.DatabaseHelper;

/** A1 application bootstrap, A2 crash handling. */
@RunWith(RobolectricTestRunner.class)
public class TccApplicationTest {

    @Test
    public void bootRegistersModulesTablesAndPreferences() {
        TccApplication app = (TccApplication) RuntimeEnvironment.getApplication();
        // The module manager is read by reflection from the private field "moduleManager", so
        // renaming that field breaks this test.
        ModuleManager modules = ReflectionHelpers.getField(app, "moduleManager");
        for (String key : new String[]{"poseidon", "Minos", "Hera", "Apollo", "Hades", "smalllogistics", "officalBus"}) {
            assertNotNull(key, modules.getModule(key));
        }
        List<String> tables = new ArrayList<>();
        // sqlite_master holds one row per table, and its names are collected to check the six the
        // app creates.
        Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("select name from sqlite_master where type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : new String[]{"driver_info", "taxi_order", "driver_charteredbus_orders", "driver_message",
                "regularbus_order_list", "t_push_message_list"}) {
            assertTrue(table + " in " + tables, tables.contains(table));
        }
        assertNotNull(TccPreferences.getInstance());
    }

    @Test
    public void schedulerReachesTheModuleMethodWithItsInput() {
        TaxiDao.getIntance().clearAll(); // the DAO singletons keep the first test's database, so other tests' orders may be cached
        UserQueryOrderListCBBean order = new UserQueryOrderListCBBean();
        order.setOrderId("T-1");
        // The stored order has status 23 and the input asks for 22; after the call the stored
        // order must read 22 and the callback must have fired once.
        order.setStatus(23);
        TaxiDao.getIntance().addOrder(order);
        final List<GetAllDBTaxiCBBean> results = new ArrayList<>();
        GetAllDBTaxiInput input = new GetAllDBTaxiInput();
        input.setOrderId("T-1");
        input.setStatus(22);
        input.setCallback(new ModulesCallback<GetAllDBTaxiCBBean>(GetAllDBTaxiCBBean.class) {
            @Override
            public void onSuccess(GetAllDBTaxiCBBean result) {
                results.add(result);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        // The results are asserted straight after the call with no idling, so the callback must
        // run before Scheduler returns.
        TccApplication.getInstance().Scheduler("Hera", "getAllDBTaxiOrder", input);
        assertEquals(1, results.size());
        assertEquals(22, TaxiDao.getIntance().getAll().get(0).getStatus());
    }

    @Test
    public void uncaughtExceptionOfAThreadIsLoggedAndTheAppRuns() throws Exception {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        worker.start();
        // join waits for the thread to end, so the uncaught-exception handler has finished before
        // the logs are read.
        worker.join();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidRuntime")) {
            // A match needs all three: ERROR level under the tag "AndroidRuntime", the handler's
            // message prefix, and the IllegalStateException attached as the throwable.
            logged |= item.type == Log.ERROR && item.msg.startsWith("--->onUncaughtExceptionHappened:")
                    && item.throwable instanceof IllegalStateException;
        }
        assertTrue(logged);
    }
}
