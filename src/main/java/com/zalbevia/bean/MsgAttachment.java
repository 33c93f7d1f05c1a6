package com.zalbevia.bean;

import com.pelridor.xchat_framework.util.util.ConfigData;

import java.io.Serializable;

/**
 * Used for custom attachment
 * IMMessage attachment from this point
 */
public interface MsgAttachment extends Serializable {

    /**
     * Get the ConfigData which will be written into json string
     *
     * @return ConfigData
     */
    public ConfigData toJson();

    /**
     * Get the json string which represents this object
     *
     * @param send Whether in msg was sending
     * @return Json string of the object
     */
    public String toJson(boolean send);
}
