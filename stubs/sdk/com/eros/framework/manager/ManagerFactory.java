// Stand-in for Eros's ManagerFactory: one shared instance of each manager class.
package com.eros.framework.manager;

import java.util.HashMap;
import java.util.Map;

public class ManagerFactory {
    private static final Map<Class<?>, Object> sManagers = new HashMap<>();

    public static synchronized <T> T getManagerService(Class<T> managerClass) {
        Object manager = sManagers.get(managerClass);
        if (manager == null) {
            try {
                manager = managerClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(managerClass.getName(), e);
            }
            sManagers.put(managerClass, manager);
        }
        return managerClass.cast(manager);
    }
}
