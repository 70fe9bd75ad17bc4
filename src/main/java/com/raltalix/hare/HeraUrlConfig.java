/*
 * Maps the running Environment to the Hera server address; unlike HadesUrlConfig, EXPERIMENT and
 * QA point to different hosts, and any value with no case here yields the empty string.
 */
package com.raltalix.hare;

import com.raltalix.energyfly.core.enums.Environment;

public class HeraUrlConfig {

    public static String getBaseUrl(Environment environment) {

        String baseUrl = "";
        switch (environment) {
            case LOCAL:
                baseUrl = "http://203.0.113.1:28020";
                break;
            case EXPERIMENT:
                baseUrl = "http://203.0.113.4:8091";//体验环境
                break;
            case QA:
                baseUrl = "http://203.0.113.3:8091";//QA
                break;
            case PRODUCT:
                baseUrl = "http://hera.example";//生产
                break;
            default:
                break;
        }
        return baseUrl;
    }
}
