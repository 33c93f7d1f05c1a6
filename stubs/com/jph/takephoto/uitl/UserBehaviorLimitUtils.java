// Stand-in for the TakePhoto library (app-modified copy): the user level needed before one may send messages.
package com.jph.takephoto.uitl;

public final class UserBehaviorLimitUtils {
    /** No level limit is configured here: every level may send. */
    private static int limitSendLevel = 0;

    private UserBehaviorLimitUtils() {
    }

    public static int getLimitSendLevel() {
        return limitSendLevel;
    }
}
