package com.raltalix.energyfly.core.Template;

/**
 * Result handed to CallBack.callBack; it declares no members.
 */
public class ResultBean {
}
