package com.cylalio.app;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int cylalio_logo = 0x7f040008;
        public static int ic_launcher = 0x7f040007;
        public static int home_banner = 0x7f040000;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f090000;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f080001;
    }
}
