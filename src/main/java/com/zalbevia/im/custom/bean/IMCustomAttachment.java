package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.bean.MsgAttachment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A custom room message: {@code first} names the kind, {@code second} the sub-kind, and
 * {@code data} the kind's own fields. On the wire: {"first":..,"second":..,"data":{..}}.
 * A subclass declares its fields; they are read from and written to {@code data} by name.
 */
public class IMCustomAttachment implements MsgAttachment, com.netease.nimlib.sdk.msg.attachment.MsgAttachment {

    /** The class of each kind ({@code first}) that has its own fields. */
    private static final Map<Integer, Class<? extends IMCustomAttachment>> KINDS = new HashMap<>();

    static {
        KINDS.put(2, RoomTipAttachment.class);
        KINDS.put(3, GiftAttachment.class);
        KINDS.put(4, RoomRuleAttachment.class);
        KINDS.put(8, com.zalbevia.bean.attachmsg.RoomQueueMsgAttachment.class);
        KINDS.put(9, FaceAttachment.class);
        KINDS.put(12, MultiGiftAttachment.class);
        KINDS.put(16, LotteryBoxAttachment.class);
        KINDS.put(21, ShareActivityAttachment.class);
        KINDS.put(31, BurstGiftAttachment.class);
        KINDS.put(34, FingerGuessingGameAttachment.class);
        KINDS.put(35, RoomCharmAttachment.class);
        KINDS.put(36, com.zalbevia.im.custom.bean.nim.BubbleAttachment.class);
        KINDS.put(46, RedPacketNewAttachment.class);
        KINDS.put(65, PkInfoAttachment.class);
        KINDS.put(68, FruitBannerAttachment.class);
        KINDS.put(73, MessageActivityOpenAttachment.class);
    }

    protected int first;
    protected int second;
    /** The data as received, for kinds without a subclass. */
    protected ConfigData data;
    private int experLevel;

    public IMCustomAttachment() {
    }

    public IMCustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() { return first; }
    public void setFirst(int first) { this.first = first; }
    public int getSecond() { return second; }
    public void setSecond(int second) { this.second = second; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
    public ConfigData getData() { return data; }

    /** Reads this kind's fields (those of the subclasses, by name) from the message's data object. */
    protected void parseData(ConfigData data) {
        this.data = data;
        if (data == null) {
            return;
        }
        if (data.has("experLevel")) {
            experLevel = data.getInt("experLevel");
        }
        if (getClass() == IMCustomAttachment.class) {
            return;
        }
        for (Field f : ownFields()) {
            if (!data.has(f.getName())) {
                continue;
            }
            try {
                Object v = data.get(f.getName());
                String text = v == null ? null : v instanceof ConfigData || v instanceof org.json.JSONArray
                        ? v.toString() : JSON.toJSONString(v);
                f.set(this, text == null ? null : JSON.parseObject(text, f.getGenericType()));
            } catch (IllegalAccessException | RuntimeException e) {
                // a value of another shape leaves the field as it was
            }
        }
    }

    /** Writes this kind's fields into a data object. */
    protected ConfigData packData() {
        ConfigData out = data == null ? new ConfigData() : ConfigData.parse(data.toString());
        if (experLevel != 0) {
            out.put("experLevel", experLevel);
        }
        for (Field f : ownFields()) {
            try {
                Object v = f.get(this);
                if (v != null) {
                    out.put(f.getName(), JSON.toJSON(v));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** The instance fields the subclasses declare. */
    private java.util.List<Field> ownFields() {
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != IMCustomAttachment.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    @Override
    public ConfigData toJson() {
        ConfigData object = new ConfigData();
        object.put("first", first);
        object.put("second", second);
        object.put("data", packData());
        return object;
    }

    @Override
    public String toJson(boolean send) {
        return toJson().toString();
    }

    /** Builds the attachment of the right kind from its JSON object; null for no object. */
    public static IMCustomAttachment parse(ConfigData object) {
        if (object == null || object.isEmpty()) {
            return null;
        }
        return parse(object, KINDS.get(object.getInt("first")));
    }

    /** Builds the attachment as the given kind (null for the plain one) from its JSON object; null for no object. */
    public static IMCustomAttachment parse(ConfigData object, Class<? extends IMCustomAttachment> kind) {
        if (object == null || object.isEmpty()) {
            return null;
        }
        int first = object.getInt("first");
        int second = object.getInt("second");
        IMCustomAttachment attachment;
        try {
            attachment = kind == null ? new IMCustomAttachment() : kind.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            attachment = new IMCustomAttachment();
        }
        attachment.first = first;
        attachment.second = second;
        attachment.parseData(object.getObject("data"));
        return attachment;
    }

    public static IMCustomAttachment parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return parse(ConfigData.parse(json));
    }

    @Override
    public String toString() {
        return toJson(false);
    }
}
