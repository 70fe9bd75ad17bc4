/*
 * Retrofit converter that reads the whole response body into one String, holding all of its
 * content in memory.
 */
package com.raltalix.energyfly.core.eros.StringConverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 网络返回值转字符串
 */

public class StringConverter implements Converter<ResponseBody, String> {
    public static StringConverter INSTANCE = new StringConverter();

    @Override
    public String convert(ResponseBody value) throws IOException {

        return value.string();
    }

}
