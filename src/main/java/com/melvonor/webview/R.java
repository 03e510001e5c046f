package com.melvonor.webview;

public final class R {

    public static final class id {
        public static int card_view = 2131296401;
        public static int description = 2131296481;
        public static int empty_text = 2131296526;
        public static int image_view = 2131296604;
        public static int image_view_icon = 2131296606;
        public static int recycler_view = 2131296868;
        public static int title = 2131297024;

        private id() {
        }
    }

    public static final class layout {
        public static int web_view_item = 2131493146;
        public static int web_view_layout = 2131493147;

        private layout() {
        }
    }

    public static final class string {
        public static int webviews_no_data = 2131952194;

        private string() {
        }
    }

    private R() {
    }
}
