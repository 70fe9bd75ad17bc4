/*
 * Maps the running Environment to the Hades server address; EXPERIMENT and QA share one address,
 * and any other value leaves the empty string, which getStringUrl would then use as the prefix of
 * every request.
 */
package com.raltalix.hades;

import com.raltalix.energyfly.core.enums.Environment;

public class HadesUrlConfig {

    public static String getBaseUrl(Environment environment) {

        String baseUrl = "";
        switch (environment) {
            case LOCAL:
                baseUrl = "http://203.0.113.1:28015";
                break;
            case EXPERIMENT:
                baseUrl = "http://203.0.113.2:8744";//体验环境
                break;
            case QA:
                baseUrl = "http://203.0.113.2:8744";//QA
                break;
            case PRODUCT:
                baseUrl = "http://hades.example";//生产
                break;
            default:
                break;
        }
        return baseUrl;
    }
}
