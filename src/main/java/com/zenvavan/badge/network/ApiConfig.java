package com.zenvavan.badge.network;

/**
 * Addresses of the backend gateway. Every URL hangs off one setting, the system property
 * "badge.api.url" (it must end with "/"), so a run or test points it at its own backend.
 */
public class ApiConfig {

    private static final String API_URL = System.getProperty("badge.api.url", "http://localhost:18181/");

    public static final String USER_AGREEMENT_URL = API_URL + "pages/agreement.html";
    public static final String PRIVACY_POLICY_URL = API_URL + "pages/privacy.html";
    public static final String PERSON_TRACK_URL = API_URL + "pages/track.html?t=";

    public static String get_API_URL() {
        return API_URL;
    }

    public static String get_OSS_API_URL() {
        return API_URL + "file/upload";
    }
}
