package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class RoomRuleAttachment extends IMCustomAttachment {
    private String rule;

    public RoomRuleAttachment() {
    }

    public RoomRuleAttachment(int first, int second) {
        super(first, second);
    }


    public String getRule() { return rule; }
    public void setRule(String rule) { this.rule = rule; }
}
