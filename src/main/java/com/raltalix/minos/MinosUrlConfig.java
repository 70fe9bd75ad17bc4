/*
 * Maps an Environment to the server base URL that Minos.init stores for every request.
 */
package com.raltalix.minos;

import com.raltalix.energyfly.core.enums.Environment;

public class MinosUrlConfig {
    public static String getBaseUrl(Environment environment) {
        String baseUrl = "";
        // QA and EXPERIMENT share the same server. Any other environment falls to default and
        // returns the initial value unchanged.
        switch (environment) {
            case PRODUCT:
                baseUrl = "https://api.example";
                break;
            case LOCAL:
                baseUrl = "http://203.0.113.10:28011";
                break;
            case EXPERIMENT:
                baseUrl = "http://203.0.113.20:9087";
                break;
            case QA:
                baseUrl = "http://203.0.113.20:9087";
                break;
            default:
                break;
        }
        return baseUrl;
    }
}
