package com.fenbevex.tv;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int banner = 2131034112;
        public static int ic_addons = 2131034194;
        public static int ic_bookmark = 2131034195;
        public static int ic_history = 2131034196;
        public static int ic_home = 2131034197;
        public static int ic_movie = 2131034198;
        public static int ic_profile = 2131034199;
        public static int ic_search = 2131034200;
        public static int ic_settings = 2131034201;
        public static int ic_tv = 2131034202;
        public static int ic_watch_eye = 2131034203;
        public static int ic_watch_eye_off = 2131034204;
        public static int screenoodle_banner = 2131034217;
        public static int screenoodle_icon = 2131034218;
    }
}
