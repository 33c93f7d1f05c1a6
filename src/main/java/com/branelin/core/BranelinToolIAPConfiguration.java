/*
 * Settings fixed at build, assembled with the nested Builder: context and game id are taken by its
 * constructor, the Play key is optional and stays null if never set, and the debug-host flag
 * starts true. build copies the builder's current values, so changing the builder afterwards does
 * not affect configurations already built.
 */
package com.branelin.core;

import android.content.Context;

/** The host's settings for the SDK: its context, game id and Play public key. */
public class BranelinToolIAPConfiguration {
    private final Context context;
    private final String gameId;
    private final String googlePayPublishKey;
    private final boolean debugHost;

    private BranelinToolIAPConfiguration(Builder b) {
        this.context = b.context;
        this.gameId = b.gameId;
        this.googlePayPublishKey = b.googlePayPublishKey;
        this.debugHost = b.debugHost;
    }

    public Context getContext() {
        return context;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGooglePayPublishKey() {
        return googlePayPublishKey;
    }

    public boolean isDebugHost() {
        return debugHost;
    }

    public static class Builder {
        private final Context context;
        private final String gameId;
        private String googlePayPublishKey;
        /**
         * Defaults to true; only resetDebugHost turns it off, and nothing turns it back on.
         */
        private boolean debugHost = true;

        public Builder(Context context, String gameId) {
            this.context = context;
            this.gameId = gameId;
        }

        /**
         * Returns the builder for chaining; calling it again replaces the earlier key.
         */
        public Builder googlePayPublishKey(String key) {
            this.googlePayPublishKey = key;
            return this;
        }

        /** Drops a debug host: the SDK talks to the server the app's settings name. */
        public Builder resetDebugHost() {
            this.debugHost = false;
            return this;
        }

        public BranelinToolIAPConfiguration build() {
            return new BranelinToolIAPConfiguration(this);
        }
    }
}
