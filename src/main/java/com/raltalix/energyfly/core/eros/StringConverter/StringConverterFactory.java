/*
 * Lets Retrofit return response bodies as String.
 */
package com.raltalix.energyfly.core.eros.StringConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads String responses with StringConverter.
 */
public class StringConverterFactory extends Converter.Factory {

    /**
     * Added to the Retrofit builder alongside the other converter factories.
     */
    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only a declared String return type matches; null hands other types to the next factory,
        // such as the Gson or InputStream converter.
        return type == String.class ? StringConverter.INSTANCE : null;
    }
}
