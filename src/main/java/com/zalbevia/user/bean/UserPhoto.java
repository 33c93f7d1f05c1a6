/*
 * One album photo whose identity is its URL alone: pid takes no part in equals or hashCode. Two
 * photos with different pids but the same URL are therefore equal and collapse to one entry in a
 * set.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;
import java.util.Objects;

/** One photo of a user's album; photos are equal when their URLs are. */
public class UserPhoto implements Serializable {
    private long pid;
    private String photoUrl;

    public long getPid() { return pid; }
    public void setPid(long pid) { this.pid = pid; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

    @Override
    public boolean equals(Object o) {
        // Objects.equals also treats two null URLs as equal.
        return o instanceof UserPhoto && Objects.equals(photoUrl, ((UserPhoto) o).photoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(photoUrl);
    }
}
