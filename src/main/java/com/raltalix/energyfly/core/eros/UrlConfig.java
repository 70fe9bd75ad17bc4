/*
 * Maps an Environment to a server base URL. PRODUCT gets its own host, while LOCAL, QA and
 * EXPERIMENT share one. A null argument throws NullPointerException at the switch.
 */
package com.raltalix.energyfly.core.eros;

import com.raltalix.energyfly.core.enums.Environment;

public class UrlConfig {

    public static String getBaseUrl(Environment env) {
        String baseUrl = "";
        switch (env) {
            case LOCAL:
                baseUrl = "http://qa.busline.example/";
                break;
            case QA:
                baseUrl = "http://qa.busline.example/";
                break;
            case PRODUCT:
                baseUrl = "http://api.busline.example/";
                break;
            case EXPERIMENT:
                baseUrl = "http://qa.busline.example/";
                break;
            default:

        }

        return baseUrl;
    }

}
