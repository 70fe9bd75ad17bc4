/*
 * Declares two callbacks: one receiving a message string, one taking no arguments.
 */
package com.raltalix.cctsjd.homepage.interfaces;

public interface testInterface {
    void toA(String msg);

    void toB();
}
