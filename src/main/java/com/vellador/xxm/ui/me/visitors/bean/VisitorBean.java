/*
 * Models a server response for a visitor list: a status code and message around a DataBean
 * payload, which holds a list of VisitorListBean entries, a new-visitor count and a list of
 * strings. Every nested type implements Serializable, so the whole tree can go through Java
 * serialization. Apart from the member-level getters, each accessor reads or writes its field as
 * is.
 */
package com.vellador.xxm.ui.me.visitors.bean;

import java.io.Serializable;
import java.util.List;

public class VisitorBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of the response. Java serialization needs every non-transient field value to be
     * serializable too, which is why the nested entry class also implements Serializable.
     */
    public static class DataBean implements Serializable {
        private int memberLevelNew;
        private List<String> nearestList;
        /**
         * Held separately from visitorList and never derived from it, so it can differ from that
         * list's size.
         */
        private int newVisitorNum;
        private List<VisitorListBean> visitorList;

        public int getMemberLevelNew() {
            // Caps the level at 5 on read, so a stored 7 returns 5 and a stored 3 returns 3. A
            // negative value passes through unchanged.
            return Math.min(memberLevelNew, 5);
        }

        public List<String> getNearestList() {
            return nearestList;
        }

        public int getNewVisitorNum() {
            return newVisitorNum;
        }

        public List<VisitorListBean> getVisitorList() {
            return visitorList;
        }

        /**
         * Stores the raw value without the cap, so the field and getMemberLevelNew can disagree
         * for levels above 5.
         */
        public void setMemberLevelNew(int memberLevelNew) {
            this.memberLevelNew = memberLevelNew;
        }

        public void setNearestList(List<String> nearestList) {
            this.nearestList = nearestList;
        }

        public void setNewVisitorNum(int newVisitorNum) {
            this.newVisitorNum = newVisitorNum;
        }

        public void setVisitorList(List<VisitorListBean> visitorList) {
            this.visitorList = visitorList;
        }

        /**
         * One visitor entry in visitorList. It has the same level cap as DataBean, and the other
         * getters return their fields unchanged.
         */
        public static class VisitorListBean implements Serializable{
            private String avatar;
            private String countryCode;
            private int erbanNo;
            private int erbanNoLevel;
            private int gender;
            private int memberLevelNew;
            private String nick;
            private int onlineStatus;
            private int uid;
            /**
             * The long visitorDate and the String visitorDate2 are independent fields; nothing
             * here converts one into the other.
             */
            private long visitorDate;
            private String visitorDate2;
            private int visitorRelation;

            public String getAvatar() {
                return avatar;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public int getErbanNo() {
                return erbanNo;
            }

            public int getErbanNoLevel() {
                return erbanNoLevel;
            }

            public int getGender() {
                return gender;
            }

            public int getMemberLevelNew() {
                // Same cap as DataBean.getMemberLevelNew: 9 reads back as 5.
                return Math.min(memberLevelNew, 5);
            }

            public String getNick() {
                return nick;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public int getUid() {
                return uid;
            }

            public long getVisitorDate() {
                return visitorDate;
            }

            public String getVisitorDate2() {
                return visitorDate2;
            }

            public int getVisitorRelation() {
                return visitorRelation;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public void setErbanNo(int erbanNo) {
                this.erbanNo = erbanNo;
            }

            public void setErbanNoLevel(int erbanNoLevel) {
                this.erbanNoLevel = erbanNoLevel;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            /**
             * Stores the uncapped value; the cap applies only when it is read.
             */
            public void setMemberLevelNew(int memberLevelNew) {
                this.memberLevelNew = memberLevelNew;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setVisitorDate(long visitorDate) {
                this.visitorDate = visitorDate;
            }

            public void setVisitorDate2(String visitorDate2) {
                this.visitorDate2 = visitorDate2;
            }

            public void setVisitorRelation(int visitorRelation) {
                this.visitorRelation = visitorRelation;
            }
        }
    }
}
