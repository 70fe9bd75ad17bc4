// Stand-in for Eros's BMWXEnvironment: the platform config in force.
package com.eros.framework;

import com.eros.framework.model.PlatformConfigBean;

public class BMWXEnvironment {
    public static PlatformConfigBean mPlatformConfig = new PlatformConfigBean();
}
