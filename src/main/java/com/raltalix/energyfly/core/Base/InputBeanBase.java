package com.raltalix.energyfly.core.Base;

/**
 * Base of every module input; each input carries its own callback accessor.
 */
public class InputBeanBase {
}
