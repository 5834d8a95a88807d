package com.dk.mp.hnzyy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
