/*
 * Returns the service root URL for each deployment environment, and each root ends with a slash.
 */
package raltalix.poseidon;

import com.raltalix.energyfly.core.enums.Environment;

public class UrlConfig {

    public static String getBaseUrl(Environment environment) {
        // An environment not listed in the switch returns an empty string.
        String url = "";
        switch (environment) {
            case LOCAL:
                url = "http://203.0.113.10:28018/";
                break;
            case QA:
                url = "http://203.0.113.11:8019/";
                break;
            case PRODUCT:
                url = "http://service.example/";
                break;
            case EXPERIMENT:
                url = "http://203.0.113.12:8019/";
                break;

        }
        return url;
    }
}
