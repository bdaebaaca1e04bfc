package com.bratavia.control.app.new2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
