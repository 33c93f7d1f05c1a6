// Stand-in for the AppsFlyer SDK: names of in-app events.
package com.appsflyer;

public interface AFInAppEventType {
    String PURCHASE = "af_purchase";
}
