/*
 * Lets Retrofit return raw response bodies as InputStream, for downloads.
 */
package com.raltalix.energyfly.core.eros.InputStreamConverter;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads InputStream responses (downloads) with InputStreamConverter.
 */
public class InputStreamConverterFactory extends Converter.Factory {

    /**
     * Added to the Retrofit builder alongside the other converter factories.
     */
    public static InputStreamConverterFactory create() {
        return new InputStreamConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The match is exact, so a method declared to return a subtype such as FileInputStream is
        // not served here; null hands the type to the next factory.
        return type == InputStream.class ? InputStreamConverter.INSTANCE : null;
    }
}
