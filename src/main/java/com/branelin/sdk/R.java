package com.branelin.sdk;

public final class R {

    private R(){}

    public static final class string {
        public static final int app_name = 0x7f120059;

        private string(){}
    }

    public static final class layout {

        public static final int branelin_activity_loading_view = 0x7f0c02fa;

        private layout(){}

    }

    public static final class xml {
        public static final int appsflyer_backup_rules = 0x7f150000;

        private xml(){}

    }
}
