// Minimal stand-in for Getui's internal config named by e.java: I is the poll interval in ms.
package com.igexin.push.config;

public class m_2 {
    public static long I = 3600000L;
}
