package cn.evvitra.ad.inland.base;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int evvitra_menta_ad_icon = 2131168475;
        public static final int evvitra_player_play = 2131168477;
        public static final int evvitra_progress_inner_holo = 2131168478;
        public static final int evvitra_progress_medium_holo = 2131168479;
        public static final int evvitra_progress_outer_holo = 2131168480;
        public static final int evvitra_video_redownload = 2131168483;

        private drawable() {
        }
    }

    public static final class id {
        public static final int img_1 = 2131232621;
        public static final int img_2 = 2131232622;
        public static final int img_3 = 2131232623;
        public static final int evvitra_play_icon = 2131236311;
        public static final int evvitra_progressBar_circle = 2131236312;
        public static final int evvitra_redownload_layout = 2131236316;

        private id() {
        }
    }

    public static final class layout {
        public static final int evvitra_base_native_layout = 2131428792;
        public static final int evvitra_media_controller = 2131428839;

        private layout() {
        }
    }

    public static final class style {
        public static final int Evvitra_ProgressBar = 2131755636;

        private style() {
        }
    }
}
