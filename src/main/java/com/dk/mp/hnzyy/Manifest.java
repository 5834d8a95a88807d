/*
 * Holds the full name string of the JPUSH_MESSAGE custom permission.
 */
package com.dk.mp.hnzyy;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.dk.mp.hnzyy.permission.JPUSH_MESSAGE";
    }
}
