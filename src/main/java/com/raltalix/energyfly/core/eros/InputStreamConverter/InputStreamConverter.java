/*
 * Retrofit converter that hands back the raw byte stream of the response body, so callers read the
 * content themselves.
 */
package com.raltalix.energyfly.core.eros.InputStreamConverter;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 网络返回值转输入流
 */

public class InputStreamConverter implements Converter<ResponseBody, InputStream> {
    public static InputStreamConverter INSTANCE = new InputStreamConverter();
    @Override
    public InputStream convert(ResponseBody value) throws IOException {

        return value.byteStream();
    }

}
