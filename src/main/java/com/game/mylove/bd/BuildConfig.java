package com.game.mylove.bd;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
