package com.melvonor.lib.webview;

public final class R {
    private R() {
    }

    public static final class color {
        public static int web_view_button_color = 2131100496;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_history_back = 2131230954;
        public static int ic_history_next = 2131230955;
        public static int ic_refresh = 2131231005;

        private drawable() {
        }
    }

    public static final class id {
        public static int back_icon = 2131296372;
        public static int bottom_bar = 2131296381;
        public static int next_icon = 2131296777;
        public static int refresh_icon = 2131296870;
        public static int swipe_refresh_layout = 2131296971;
        public static int web_view = 2131297169;

        private id() {
        }
    }

    public static final class layout {
        public static int web_view_fragment_layout = 2131493145;

        private layout() {
        }
    }

    public static final class style {
        public static int Widget_LibraryTheme_BottomNav = 2132018098;

        private style() {
        }
    }
}
