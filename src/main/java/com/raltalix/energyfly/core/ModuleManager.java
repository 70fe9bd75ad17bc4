package com.raltalix.energyfly.core;

import android.util.Log;

import com.raltalix.energyfly.core.Template.IModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the modules, by the key that Scheduler names.
 */
public class ModuleManager {
    private final Map<String, IModule> modules = new HashMap<>();

    /**
     * Creates the module class by reflection (public no-arg constructor) and calls its init().
     */
    public void registerModule(String name, String className) {
        try {
            IModule module = (IModule) Class.forName(className).newInstance();
            module.init();
            modules.put(name, module);
        } catch (ReflectiveOperationException e) {
            Log.e("ModuleManager", "cannot create module " + name + ": " + className, e);
        }
    }

    public IModule getModule(String name) {
        return modules.get(name);
    }
}
