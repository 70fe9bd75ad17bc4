/*
 * Configures the application at startup on top of AppBase. It registers modules by key and
 * class-name string, sets the environment, city and app identifiers, registers table helpers, sets
 * up location, preferences and crash handling, and supplies the database and preference names. The
 * background and foreground hooks send numeric type codes through ErosUtils. The public request
 * methods each forward an input bean to a named module method through the inherited Scheduler.
 */
package com.raltalix.cctsjd.app.manger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.raltalix.cctsjd.app.cockroach.Cockroach;
import com.raltalix.cctsjd.app.cockroach.ExceptionHandler;
import com.raltalix.cctsjd.data.TccPreferences;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.utils.ErosUtils;
import com.raltalix.energyfly.core.Base.AppBase;
import com.raltalix.energyfly.core.ModuleManager;
import com.raltalix.energyfly.core.enums.Environment;

import raltalix.beans.inputbeans.hera.ApplyCashInput;
import raltalix.beans.inputbeans.hera.DriverBankCardRelationInput;
import raltalix.beans.inputbeans.hera.FindBankCardInput;
import raltalix.beans.inputbeans.hera.PageCustBalanceDetailInput;
import raltalix.beans.inputbeans.hera.QueryCashInfoInput;
import raltalix.beans.inputbeans.hera.QueryCustCashInfoInput;
import raltalix.beans.inputbeans.hera.QueryDriverInformationInput;
import raltalix.beans.inputbeans.hera.QueryMemberBalanceInput;
import raltalix.beans.inputbeans.hera.QuerySetElementInfoInput;
import raltalix.beans.inputbeans.officialBus.ValidateDriverLoginInput;
import raltalix.db.TableSetHelperManager;

public class TccApplication extends AppBase {


    @Override
    public void beforeGoBackground() {
        super.beforeGoBackground();
        // Runs the base hook first, then sends type 2002; the foreground hook below sends 2003 the
        // same way.
        ErosUtils.sendTypeMessage(2002);
    }

    @Override
    public void beforeGoForeground() {
        super.beforeGoForeground();
        ErosUtils.sendTypeMessage(2003);
    }

    @Override
    public void registerModules(ModuleManager manager) {
        // Keys registered here are the module names that Scheduler calls use below ("Hera" and
        // "officalBus"), so a key change has to be made in both places.
        manager.registerModule("poseidon", "raltalix.poseidon.Poseidon");
        manager.registerModule("Minos", "com.raltalix.minos.Minos");
        manager.registerModule("Hera", "com.raltalix.hare.Hera");
        manager.registerModule("Apollo", "com.raltalix.apollo.Apollo");
        manager.registerModule("Hades", "com.raltalix.hades.Hades");
        manager.registerModule("smalllogistics", "com.cyranex.cct.raltalix.com.smalllogistics.SmallLogistics");
        manager.registerModule("officalBus", "raltalix.com.officialbus.OfficalBus");
    }

    @Override
    public void initialize() {
        // Fixes the production environment and city id 286 in the inherited fields before the
        // other startup steps run.
        environment = Environment.PRODUCT;
        setCityId(286);
        appId = "YOUR_APP_ID";
        appKey = "YOUR_APP_KEY";
        projectId = "YOUR_PROJECT_ID";
        initPreferences();
    }

    private void initPreferences() {
        // Initializes location, installs the crash handler, registers three table helpers by name
        // and class string, creates the preferences and gives them this context, and finally
        // installs Cockroach.
        LocationManager.getInstance().init();
        // The returned instance is not kept; constructing it is what makes TccCrashHandler the
        // default uncaught-exception handler.
        TccCrashHandler.getInstance(this);
        TableSetHelperManager.registerTableSetHelper("App", "com.raltalix.cctsjd.member.utils.DriverInfoTableManger");
        TableSetHelperManager.registerTableSetHelper("Hera", "com.raltalix.hare.HeraTableManager");
        TableSetHelperManager.registerTableSetHelper("pushMessageModel", "com.raltalix.energyfly.core.db.pushmessage.PushMessageModelTableSetHelper");
        TccPreferences.getInstance();
        TccPreferences.initShare(this);
        install();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context exists. MultiDex then loads the secondary dex files
        // before classes held in them are needed.
        MultiDex.install(this);
    }

    private void install() {
        Cockroach.install(new ExceptionHandler() {
            // Logs the throwable under the AndroidRuntime tag along with the thread that raised
            // it.
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                    }
                });
            }

            protected void onBandageExceptionHappened(Throwable throwable) {
                // Only prints the stack trace; nothing else is done for this case.
                throwable.printStackTrace();
            }

            protected void onEnterSafeMode() {
            }

            protected void onMayBeBlackScreen(Throwable e) {
                // Logs the failure against the main thread, then ends the process with exit status
                // 0.
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + Looper.getMainLooper().getThread() + "<---", e);
                System.exit(0);
            }
        });
    }


    @Override
    public String getDBName() {
        // Database name and version handed to AppBase; the version is fixed at 2.
        return "tccsjd_db";
    }

    @Override
    public int getDBVersion() {
        return 2;
    }

    @Override
    public String getSharePrefName() {
        // Name of the shared-preferences file used by the base class.
        return "tccsjd_Pref";
    }

    /**
     * hera调用方法（Eros远程调用）
     */

    public void queryDriverInformation(QueryDriverInformationInput driver) {
        // Each method here passes its input unchanged, together with the module key and a method
        // name equal to its own, so these strings must match the registered key and the target
        // method names.
        Scheduler("Hera", "queryDriverInformation", driver);
    }

    public void driverBankCardRelation(DriverBankCardRelationInput driverBankCardRelationInput) {
        Scheduler("Hera", "driverBankCardRelation", driverBankCardRelationInput);
    }

    public void findBankCard(FindBankCardInput driverBankCardInput) {
        Scheduler("Hera", "findBankCard", driverBankCardInput);
    }

    public void queryMemberBalance(QueryMemberBalanceInput custInfoInput) {
        Scheduler("Hera", "queryMemberBalance", custInfoInput);
    }

    public void queryCashInfo(QueryCashInfoInput queryCashInfoInput) {
        Scheduler("Hera", "queryCashInfo", queryCashInfoInput);
    }

    public void applyCash(ApplyCashInput applyCashInput) {
        Scheduler("Hera", "applyCash", applyCashInput);
    }

    public void pageCustBalanceDetail(PageCustBalanceDetailInput pageCustBalanceDetailInput) {
        Scheduler("Hera", "pageCustBalanceDetail", pageCustBalanceDetailInput);
    }

    public void queryCustCashInfo(QueryCustCashInfoInput queryCustCashInfoInput) {
        Scheduler("Hera", "queryCustCashInfo", queryCustCashInfoInput);
    }

    public void querySetElementInfo(QuerySetElementInfoInput querySetElementInfoInput) {
        Scheduler("Hera", "querySetElementInfo", querySetElementInfoInput);
    }

    public void validateDriverLogin(ValidateDriverLoginInput validateDriverLoginInput){
            // Uses the "officalBus" key with that exact spelling, matching its registration in
            // registerModules.
            Scheduler("officalBus", "validateDriverLogin", validateDriverLoginInput);
    }
}
