/*
 * Holds the common envelope of an incoming IM message, its numeric id, route and response payload,
 * built from raw text or from an already parsed ConfigData.
 */
package com.pelridor.xchat_framework.im;

import com.pelridor.xchat_framework.util.util.ConfigData;

public class IMMsgBean {
    public int id;
    public ConfigData resData;
    public String route;

    public IMMsgBean(String content) {
        // Parses the text and delegates, so both constructors fill the fields the same way.
        this(ConfigData.parse(content));
    }

    public int getId() {
        return this.id;
    }

    public ConfigData getResData() {
        return this.resData;
    }

    public String getRoute() {
        return this.route;
    }

    public IMMsgBean(ConfigData configData) {
        this.id = configData.getInt(IMKey.id);
        this.route = configData.getString(IMKey.route);
        // Kept as a ConfigData subtree so IMReportBean can read error fields from it.
        this.resData = configData.getObject(IMKey.res_data);
    }
}
