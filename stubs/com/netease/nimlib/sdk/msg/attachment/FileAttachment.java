// Stand-in for the NetEase IM SDK: an attachment backed by a file.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * This stub gives a file URI of the local path, unlike the SDK, where the URL points to the
     * copy uploaded to its server.
     */
    public String getUrl() {
        return path == null ? null : new java.io.File(path).toURI().toString();
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    protected void save(JSONObject o) throws JSONException {
        o.put("path", path).put("size", size).put("name", displayName);
    }

    protected void load(JSONObject o) {
        path = o.optString("path", null);
        size = o.optLong("size");
        displayName = o.optString("name", null);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            save(o);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /** Decodes an attachment of the given message kind written by toJson. */
    public static FileAttachment fromJson(com.netease.nimlib.sdk.msg.constant.MsgTypeEnum type, String json) {
        FileAttachment a = type == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.image ? new ImageAttachment()
                : type == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.audio ? new AudioAttachment() : new FileAttachment();
        try {
            a.load(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
        return a;
    }
}
