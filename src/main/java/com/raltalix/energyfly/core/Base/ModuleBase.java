package com.raltalix.energyfly.core.Base;

import com.raltalix.energyfly.core.Template.IModule;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of the modules that ModuleManager creates; they reach the app through appBase.
 */
public abstract class ModuleBase implements IModule {
    protected AppBase appBase = AppBase.getInstance();

    @Override
    public void init() {
    }

    /**
     * Calls the public one-argument method of that name whose parameter is the input's own class.
     */
    @Override
    public Object invoke(String methodName, InputBeanBase inputBean) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return getClass().getMethod(methodName, inputBean.getClass()).invoke(this, inputBean);
    }
}
