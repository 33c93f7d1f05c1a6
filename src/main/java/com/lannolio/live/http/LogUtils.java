package com.lannolio.live.http;

public class LogUtils {

    private static boolean enabled = true;

    /**
     * Null throwables are ignored. Nothing in this class changes the flag, so traces always print.
     */
    public static void printStackTrace(Throwable e){
        if(enabled && e != null){
            e.printStackTrace();
        }
    }
}
