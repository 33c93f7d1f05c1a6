/*
 * Custom message whose data adds a cpLevel and a left and right pair of names and avatars to the
 * first and second values that go to CustomAttachment.
 */
package com.zalbevia.im.custom.bean;

/** A custom message of its kind, with the fields its data carries. */
public class BecomeCpAttachment extends CustomAttachment {
    /**
     * Leaves first, second and every field at their defaults.
     */
    public BecomeCpAttachment() {
    }

    /**
     * Passes first and second straight to the parent; the fields here are set afterwards with the
     * setters.
     */
    public BecomeCpAttachment(int first, int second) {
        super(first, second);
    }

    private int cpLevel;
    private String rightName;
    private String leftName;
    private String leftAvatar;
    private String rightAvatar;

    public int getCpLevel() { return cpLevel; }
    public void setCpLevel(int cpLevel) { this.cpLevel = cpLevel; }
    public String getRightName() { return rightName; }
    public void setRightName(String rightName) { this.rightName = rightName; }
    public String getLeftName() { return leftName; }
    public void setLeftName(String leftName) { this.leftName = leftName; }
    public String getLeftAvatar() { return leftAvatar; }
    public void setLeftAvatar(String leftAvatar) { this.leftAvatar = leftAvatar; }
    public String getRightAvatar() { return rightAvatar; }
    public void setRightAvatar(String rightAvatar) { this.rightAvatar = rightAvatar; }
}
