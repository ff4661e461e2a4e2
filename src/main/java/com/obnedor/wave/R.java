package com.obnedor.wave;

public final class R {

    public static final class string {
        public static final int app_name = 2131886350;

        private string() {
        }
    }

    private R() {
    }
}
