/*
 * Checks whether an array of argument classes fits a parameter-type list position by position.
 * Each c1 entry must be assignable to the c2 entry at the same index.
 */
package com.raltalix.energyfly.core.Utils;

public class CompareArrayTypeUtils {
    public static boolean compareArrayType(Class[] c1, Class[] c2) {
        if (c1.length != c2.length) {
            return false;
        } else if (c1.length == 0) {
            return true;
        } else {
            // The loop checks every position even after a mismatch, so the result is false if any
            // one position fails. Two empty arrays match.
            boolean flag = true;
            for (int i = 0; i < c2.length; i++) {
                if (!c1IsChildOfC2(c1[i], c2[i])) {
                    flag = false;
                }
            }
            return flag;
        }
    }

    private static boolean c1IsChildOfC2(Class c1, Class c2) {
        // Example: Integer in c1 against Number in c2 passes, while Number against Integer fails.
        if (c2.isAssignableFrom(c1)) {
            return true;
        }
        return false;
    }


}
