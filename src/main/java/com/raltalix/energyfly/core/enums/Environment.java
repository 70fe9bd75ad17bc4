/*
 * Lists the deployment targets that UrlConfig turns into a server base URL.
 */
package com.raltalix.energyfly.core.enums;

public enum Environment {
    LOCAL,                    // 0: 本地
    QA,                       // 1：测试
    EXPERIMENT,               // 2：实验环境
    PRODUCT                   // 3：产品环境
}
