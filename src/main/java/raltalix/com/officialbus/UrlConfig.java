/*
 * Maps each deployment Environment to the base URL that OfficalBus.init puts in front of endpoint
 * paths.
 */
package raltalix.com.officialbus;

import com.raltalix.energyfly.core.enums.Environment;

public class UrlConfig {
    public static String getBaseUrl(Environment environment) {
        String url = "";
        // A null environment makes this enum switch throw NullPointerException.
        switch(environment) {
            case QA:
                url = "http://testapi.transit.example/";
                break;
            case PRODUCT:
                url = "http://api.transit.example/";
                break;
            case LOCAL:
                url = "http://203.0.113.10:28018/";
                break;
            case EXPERIMENT:
                url = "http://203.0.113.20:8019/";
                break;
            // Only QA, PRODUCT, LOCAL and EXPERIMENT have URLs; any other constant leaves url at
            // its starting value.
            default:
                break;

        }
        return url;
    }

}
