// Stand-in for Weex's WXSDKEngine: keeps the registered native modules so that a caller can invoke a
// @JSMethod the way a page would (callModuleMethod), and reloads the live pages.
package com.taobao.weex;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new ConcurrentHashMap<>();

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (TextUtils.isEmpty(name) || moduleClass == null) {
            throw new WXException("Invalid module: " + name);
        }
        sModules.put(name, moduleClass);
    }

    /**
     * Calls module.method(args) as a page does: a new module object, arguments cast to the parameter
     * types (a JSON map to a HashMap, a number to an int), on the main thread when uiThread is true.
     * Returns the method's result.
     */
    public static Object callModuleMethod(String module, String method, Object... args) throws WXException {
        Class<? extends WXModule> moduleClass = sModules.get(module);
        if (moduleClass == null) {
            throw new WXException("Module not registered: " + module);
        }
        for (final Method m : moduleClass.getMethods()) {
            JSMethod jsMethod = m.getAnnotation(JSMethod.class);
            if (jsMethod == null || !m.getName().equals(method) || m.getParameterTypes().length != args.length) {
                continue;
            }
            final Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = m.getParameterTypes()[i];
                values[i] = args[i] != null && !type.isPrimitive() && type.isInstance(args[i]) ? args[i]
                        : TypeUtils.cast(args[i], m.getGenericParameterTypes()[i], ParserConfig.getGlobalInstance());
            }
            try {
                // Each call builds a fresh module object tied to no page, whereas real Weex keeps
                // one module object per page instance and hands it that page.
                final WXModule target = moduleClass.newInstance();
                Callable<Object> call = new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        return m.invoke(target, values);
                    }
                };
                if (!jsMethod.uiThread() || Looper.myLooper() == Looper.getMainLooper()) {
                    return call.call();
                }
                FutureTask<Object> task = new FutureTask<>(call);
                new Handler(Looper.getMainLooper()).post(task);
                return task.get();
            } catch (Exception e) {
                Throwable cause = e;
                while ((cause instanceof InvocationTargetException || cause instanceof ExecutionException)
                        && cause.getCause() != null) {
                    cause = cause.getCause();
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new WXException(module + "." + method + ": " + cause);
            }
        }
        throw new WXException("No @JSMethod " + module + "." + method + " with " + args.length + " arguments");
    }

    /** Asks the live pages to render again (the pages listen for "js_framework_reload"). */
    public static void reload() {
        for (WXSDKInstance instance : WXSDKManager.getInstance().getAllInstances()) {
            if (instance.getContext() != null) {
                LocalBroadcastManager.getInstance(instance.getContext())
                        .sendBroadcast(new Intent("js_framework_reload"));
                return;
            }
        }
    }
}
