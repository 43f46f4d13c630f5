package com.zenralia.santamisa;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
