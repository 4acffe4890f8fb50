package com.wellevan.aurawaiter;

public final class BuildConfig {
    public static final String API_URL = System.getProperty("waiter.API_URL", "https://api.vendor.example/");
    public static final String APPLICATION_ID = "com.wellevan.aurawaiter";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String DISPATCHER_URL = System.getProperty("waiter.DISPATCHER_URL", "wss://dispatcher.vendor.example/waiter");
    public static final String IMAGES_URL = System.getProperty("waiter.IMAGES_URL", "https://storage.vendor.example/");
    public static final int VERSION_CODE = 12;
    public static final String VERSION_NAME = "3.0.0";
    public static final String WEBSOCKET_RECEIPTS_CHANNEL = "production_aura_waiters.";
    public static final String WEBSOCKET_URL = System.getProperty("waiter.WEBSOCKET_URL", "https://api.vendor.example/");
}
