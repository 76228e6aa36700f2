package livechat.livevideo.diwalirandomvideocalllive.api;

import e.m;

public class ApiClient {
    /** The app's server. */
    public static String BASE_URL = "https://api-host.example/api/";

    public static m getClient() {
        return new m(BASE_URL);
    }
}
