/*
 * Maps the running environment to the service base URL that Apollo puts in front of every
 * endpoint.
 */
package com.raltalix.apollo;

import com.raltalix.energyfly.core.enums.Environment;

public class ApolloConfig {
    public static String getBaseUrl(Environment environment) {
        String baseUrl = "";
        // QA and EXPERIMENT share one host; a null environment throws NullPointerException at the
        // switch.
        switch (environment) {
            case LOCAL:
                baseUrl = "http://203.0.113.1:28011";
                break;
            case QA:
                baseUrl = "http://203.0.113.2:9087";
                break;
            case PRODUCT:
                baseUrl = "http://bus-service.example";
                break;
            case EXPERIMENT:
                baseUrl = "http://203.0.113.2:9087";
                break;
        }
        return baseUrl;
    }
}
