/*
 * Maps each environment to the base address that every request path and page path is appended to;
 * QA and EXPERIMENT share one host.
 */
package com.cyranex.cct.raltalix.com.smalllogistics;

import com.raltalix.energyfly.core.enums.Environment;

public class UrlConfig {

    public static String getBaseUrl(Environment environment) {
        // Stays empty for any environment not listed, which turns built addresses into bare
        // relative paths.
        String url = "";
        switch (environment) {
            case LOCAL:
                url = "http://203.0.113.10:28022/";
                break;
            case QA:
                url = "http://203.0.113.20:8097/";
                break;
            case EXPERIMENT:
                url = "http://203.0.113.20:8097/";
                break;
            case PRODUCT:
                url = "http://service.example/";
                break;
        }
        return url;
    }

}
