/*
 * Contract for a module: init sets it up, and invoke runs the operation named by methodName with
 * an input bean and returns an untyped result.
 */
package com.raltalix.energyfly.core.Template;

import com.raltalix.energyfly.core.Base.InputBeanBase;

import java.lang.reflect.InvocationTargetException;

public interface IModule {
    void init();

    Object invoke(String methodName, InputBeanBase inputBean) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException;

}
