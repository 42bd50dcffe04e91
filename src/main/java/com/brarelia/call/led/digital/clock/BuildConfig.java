package com.brarelia.call.led.digital.clock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
