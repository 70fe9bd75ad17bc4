/*
 * Application base that the app subclasses to supply names, settings and its module list. onCreate
 * runs in a fixed order: it publishes the instance, calls the subclass's initialize, opens the
 * database and preferences, builds Eros, then lets the subclass register modules. Modules are then
 * called by name through Scheduler, which looks them up in ModuleManager and invokes a method by
 * reflection. Push messages arrive from any thread, are handled on the main thread, stored and
 * rebroadcast to the app's receiver. A counter of started activities drives the foreground and
 * background hooks.
 */
package com.raltalix.energyfly.core.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.raltalix.energyfly.core.ModuleManager;
import com.raltalix.energyfly.core.Template.IModule;
import com.raltalix.energyfly.core.Utils.SharePreferencesUtils;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModel;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.enums.State;
import com.raltalix.energyfly.core.eros.Eros;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import raltalix.db.DatabaseHelper;

/**
 * The module host. onCreate runs initialize(), opens the database and the preferences, builds
 * Eros, registers the modules and tracks foreground/background; Scheduler dispatches to a module.
 */
public abstract class AppBase extends Application {
    /**
     * Set at the start of onCreate; ModuleBase reads it when a module is constructed.
     */
    public static AppBase mInstance;

    public DisposableObserver<Long> disposableObserver;

    protected Environment environment;
    protected String appId;
    protected String appKey;
    protected String projectId;
    private int cityId;
    private String clientId;
    private String registrationId;
    /**
     * Handed out and replaced by reference; getUserTypes gives the live list, not a copy.
     */
    private List<Integer> userTypes = new ArrayList<>();
    private State.LoginState loginState = State.LoginState.LOGIN_STATE_NONE;
    /**
     * True until the first activity starts.
     */
    private boolean background = true;
    /**
     * Number of activities between onStart and onStop, kept by ForegroundTracker.
     */
    private int startedActivities;

    private SharedPreferences preferences;
    private Eros eros;
    private ModuleManager moduleManager;
    /**
     * Bound to the main looper, so onPushMessage runs on the main thread whatever thread called
     * sendMessage.
     */
    private Handler handler;

    public static AppBase getInstance() {
        return mInstance;
    }

    public abstract void registerModules(ModuleManager manager);

    public abstract void initialize();

    public abstract String getDBName();

    public abstract int getDBVersion();

    public abstract String getSharePrefName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before registerModules, because each module's appBase field is read from getInstance
        // when ModuleManager constructs it.
        mInstance = this;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onPushMessage(msg);
            }
        };
        // Runs before the preferences are opened, so token, user id and user name accessors would
        // throw inside initialize.
        initialize();
        DatabaseHelper.initDatabaseHelper(getDBName(), getDBVersion(), this);
        preferences = getSharedPreferences(getSharePrefName(), MODE_PRIVATE);
        SharePreferencesUtils.init();
        eros = new Eros(this);
        moduleManager = new ModuleManager();
        // Modules can use the database, preferences and Eros, all made just above.
        registerModules(moduleManager);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /**
     * Runs the module's method with this input; failures are logged, the result comes back
     * through the input's callback.
     */
    public void Scheduler(String module, String method, InputBeanBase input) {
        // An unknown name is logged and the call dropped; the input's callback is never called.
        IModule target = moduleManager.getModule(module);
        if (target == null) {
            Log.e("AppBase", "no module registered as " + module);
            return;
        }
        // For ModuleBase modules, a missing method, a parameter type that differs from the input's
        // exact class, and an exception thrown inside the method, wrapped in
        // InvocationTargetException, all end in the log below.
        try {
            target.invoke(method, input);
        } catch (ReflectiveOperationException e) {
            Log.e("AppBase", "Scheduler " + module + "." + method + " failed", e);
        }
    }

    /**
     * From the push intent service: what 0 carries the client id, what 1 a payload. Handled on
     * the main thread.
     */
    public void sendMessage(Message message) {
        // May be called from any thread.
        handler.sendMessage(message);
    }

    private void onPushMessage(Message msg) {
        // Message codes other than 0 and 1 are ignored.
        if (msg.what == 0) {
            clientId = (String) msg.obj;
        } else if (msg.what == 1) {
            String content = (String) msg.obj;
            try {
                // Stored under the payload's messageId, the key the receiver marks it by.
                PushMessageModel model = new PushMessageModel();
                model.setMessageId(new JSONObject(content).getString("messageId"));
                model.setMessageContent(content);
                model.setMessgaeTime(System.currentTimeMillis());
                PushMessageModelDao.getInstance().addMsg(model);
            } catch (JSONException e) {
                Log.e("AppBase", "push payload not stored: " + e.getMessage());
            }
            sendGetuiMessage(content);
        }
    }

    /**
     * Broadcasts a payload to the app's push receiver (also used to replay stored messages).
     */
    public void sendGetuiMessage(String content) {
        Intent intent = new Intent("com.raltalix.energyfly.core.GETUI_MESSAGE");
        // Limited to this app's own receivers.
        intent.setPackage(getPackageName());
        intent.putExtra("getui_sent_data", content);
        sendBroadcast(intent);
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void beforeLogon() {
    }

    public void afterLogon() {
    }

    public void afterLoginOut() {
    }

    public void beforeGoBackground() {
    }

    public void beforeGoForeground() {
    }

    public boolean isBackground() {
        return background;
    }

    public void setLoginState(State.LoginState loginState) {
        this.loginState = loginState;
    }

    public Eros getEros() {
        return eros;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /** Token, user id and user name are kept in the preferences, so a login outlives a restart. */
    public String getToken() {
        // Returns "" when nothing is stored, as before a login.
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public String getUserId_2() {
        return preferences.getString("userid", "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString("userid", userId).apply();
    }

    public String getUserName() {
        return preferences.getString("username", "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString("username", userName).apply();
    }

    public String getClientId() {
        return clientId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    /** An id of this installation, made once and kept in the preferences. */
    public String getDeviceToken() {
        String token = preferences.getString("deviceToken", null);
        // The first call makes a random id; it stays until the preferences are cleared.
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("deviceToken", token).apply();
        }
        return token;
    }

    public List<Integer> getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(List<Integer> userTypes) {
        this.userTypes = userTypes;
    }

    public String getAppVersionName() {
        return packageInfo().versionName;
    }

    public String getAppVersionCode() {
        return String.valueOf(packageInfo().versionCode);
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** Counts started activities: the first start leaves the background, the last stop enters it. */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment: only the start that lifts the count from 0 to 1 fires the hook. With
            // A started, B started, A stopped, B stopped, the count goes 1, 2, 1, 0, so only B's
            // stop enters the background.
            if (startedActivities++ == 0) {
                // The hook runs before the flag changes, so isBackground still reports true inside
                // it; the same holds for beforeGoBackground below.
                beforeGoForeground();
                background = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                beforeGoBackground();
                background = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
