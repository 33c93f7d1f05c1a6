// Stand-in for the AppsFlyer SDK: names of in-app event values.
package com.appsflyer;

public interface AFInAppEventParameterName {
    String REVENUE = "af_revenue";
    String CONTENT_TYPE = "af_content_type";
    String CONTENT_ID = "af_content_id";
    String CURRENCY = "af_currency";
}
