// Stand-in for orhanobut logger's LogAdapter (com.orhanobut.logger): a log output with its own on/off rule.
package com.orhanobut.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
