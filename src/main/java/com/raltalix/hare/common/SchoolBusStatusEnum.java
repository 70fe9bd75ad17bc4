package com.raltalix.hare.common;

/**
 * 学生专线 状态 码
 */
public class SchoolBusStatusEnum {

    /**
     * Values here start at 0, unlike the other status classes, which start at 1.
     */
    public static final int  NOTSTARTED=0;//未开始
    public static final int  UNDERWAY=1;//进行中
    public static final int  TRANSFERS_TO_COMPLETE=2;//行程完成

}
