/*
 * Holds one online song as a Realm model that is also Serializable: the uploader's name and
 * avatar, the uid, the song name, author, URL and size, an operator time, and whether it is in the
 * play list. Every public getter and setter goes through a realmGet$/realmSet$ accessor instead of
 * touching a field. A Realm proxy subclass can override those accessors to use the stored object,
 * while a plain instance just reads and writes the fields below.
 */
package com.zalbevia.player.bean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zalbevia_player_bean_OnlineMusicInfoRealmProxyInterface;

import java.io.Serializable;

/**
 * The generated proxy interface declares the realmGet$/realmSet$ pairs that this class implements,
 * one pair per persisted field.
 */
public class OnlineMusicInfo extends RealmObject implements Serializable, com_zalbevia_player_bean_OnlineMusicInfoRealmProxyInterface {
    //是否已经添加到播放列表
    private boolean isInPlayerList;
    //歌曲上传者名字
    private String uploadName;
    //歌曲上传者头像
    private String avatar;
    private int uid;
    private String musicName;
    private String musicAuthor;
    private long operatorTime;
    private String musicUrl;
    /**
     * Size is kept as text, so callers get whatever string was stored and must parse it
     * themselves.
     */
    private String musicSize;

    public OnlineMusicInfo() {
        // Only a Realm proxy subclass passes this check and has its object context injected; an
        // instance made with new skips it and stays a plain in-memory object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getMusicAuthor() {
        return realmGet$musicAuthor();
    }

    public String getMusicName() {
        return realmGet$musicName();
    }

    public String getMusicSize() {
        return realmGet$musicSize();
    }

    public String getMusicUrl() {
        return realmGet$musicUrl();
    }

    public long getOperatorTime() {
        return realmGet$operatorTime();
    }

    public int getUid() {
        return realmGet$uid();
    }

    public String getUploadName() {
        return realmGet$uploadName();
    }

    /**
     * The bean-style name drops the "is" prefix of the field, but it still reads through
     * realmGet$isInPlayerList.
     */
    public boolean isInPlayerList() {
        return realmGet$isInPlayerList();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setInPlayerList(boolean inPlayerList) {
        realmSet$isInPlayerList(inPlayerList);
    }

    public void setMusicAuthor(String musicAuthor) {
        realmSet$musicAuthor(musicAuthor);
    }

    public void setMusicName(String musicName) {
        realmSet$musicName(musicName);
    }

    public void setMusicSize(String musicSize) {
        realmSet$musicSize(musicSize);
    }

    public void setMusicUrl(String musicUrl) {
        realmSet$musicUrl(musicUrl);
    }

    public void setOperatorTime(long operatorTime) {
        realmSet$operatorTime(operatorTime);
    }

    public void setUid(int uid) {
        realmSet$uid(uid);
    }

    public void setUploadName(String uploadName) {
        realmSet$uploadName(uploadName);
    }

    /**
     * These accessors return the plain fields, so they hold the data only on an instance that
     * Realm does not manage.
     */
    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public boolean realmGet$isInPlayerList() {
        return isInPlayerList;
    }

    @Override
    public String realmGet$musicAuthor() {
        return musicAuthor;
    }

    @Override
    public String realmGet$musicName() {
        return musicName;
    }

    @Override
    public String realmGet$musicSize() {
        return musicSize;
    }

    @Override
    public String realmGet$musicUrl() {
        return musicUrl;
    }

    @Override
    public long realmGet$operatorTime() {
        return operatorTime;
    }

    @Override
    public int realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$uploadName() {
        return uploadName;
    }

    /**
     * On an instance Realm does not manage, these setters change only the Java fields, and nothing
     * is stored until the object is written to a Realm.
     */
    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$isInPlayerList(boolean isInPlayerList) {
        this.isInPlayerList = isInPlayerList;
    }

    @Override
    public void realmSet$musicAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    @Override
    public void realmSet$musicName(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public void realmSet$musicSize(String musicSize) {
        this.musicSize = musicSize;
    }

    @Override
    public void realmSet$musicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    @Override
    public void realmSet$operatorTime(long operatorTime) {
        this.operatorTime = operatorTime;
    }

    @Override
    public void realmSet$uid(int uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$uploadName(String uploadName) {
        this.uploadName = uploadName;
    }
}
