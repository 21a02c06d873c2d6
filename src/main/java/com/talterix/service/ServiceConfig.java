package com.talterix.service;

public class ServiceConfig {

    /**
     * Must end in "/" so relative endpoint paths resolve beneath api/. The system property
     * talterix.api.url overrides it; it is read once, when this class loads.
     */
    public static final String BASE_URL = System.getProperty("talterix.api.url", "https://www.service.example/api/");
    public static final long CLIENT_READ_TIMEOUT = 30;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static final long CACHE_FILE_SIZE = 10 * 1024 * 1024;
    public static final String CACHE_FILE_NAME = "app_cache";
    public static final long CLIENT_WRITE_TIMEOUT = 30;
    public static final long CLIENT_CONNECT_TIMEOUT = 30;

}
