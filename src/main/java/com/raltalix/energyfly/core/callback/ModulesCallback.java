/*
 * Typed result listener. The constructor stores the Class of the expected result, which
 * getModelType exposes. Subclasses implement onSuccess to receive a T and onError to receive a
 * response code and message.
 */
package com.raltalix.energyfly.core.callback;

public abstract class ModulesCallback<T> {
    private Class<T> modelType;

    public ModulesCallback(Class<T> modelType) {
        this.modelType = modelType;
    }

    public Class<T> getModelType() {
        return modelType;
    }

    public abstract void onError(int responseCode, String errorMessage);

    public abstract void onSuccess(T result);

}
