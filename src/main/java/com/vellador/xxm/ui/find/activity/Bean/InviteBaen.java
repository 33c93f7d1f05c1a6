/*
 * Holds an invite summary as plain data: a nested UserInviteInfoBean for one user's own invite
 * record, a list of InviteRankBean rows, reward image strings, and a few counts and switches. Each
 * value is read and written only through its getter and setter. No method validates, derives or
 * copies anything, so whatever a caller or deserializer sets comes back unchanged. The outer class
 * and both nested classes implement Serializable, so an instance can be serialized whole, which
 * needs every object reachable through its fields to be serializable too, including the List
 * instances and anything stored in the Object-typed fields.
 */
package com.vellador.xxm.ui.find.activity.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Without an explicit serialVersionUID, Java serialization derives one from the class shape, so
 * adding, removing or retyping a field here or in the nested classes stops earlier serialized
 * instances from being read back.
 */
public class InviteBaen implements Serializable {

    private UserInviteInfoBean userInviteInfo;
    private String inviteUserNumParams;
    /**
     * Boxed Integer, so it stays null when never set, and unboxing it into an int on the caller's
     * side throws NullPointerException in that case.
     */
    private Integer inviteTotalNum;
    private String goldRatio;
    /**
     * Primitive boolean, so it defaults to false when never set, and missing data cannot be told
     * apart from an explicit false.
     */
    private boolean fillInviteSwtitch;
    /**
     * Stored and returned by reference: the getter hands out this same list, so changes made
     * through it show up in the bean, and it is null until set.
     */
    private List<String> rewardImgs;
    /**
     * Same reference rule as rewardImgs; the list order is whatever the setter received, since
     * nothing here sorts the rows.
     */
    private List<InviteRankBean> inviteRank;

    public UserInviteInfoBean getUserInviteInfo() {
        return userInviteInfo;
    }

    public String getInviteUserNumParams() {
        return inviteUserNumParams;
    }

    public Integer getInviteTotalNum() {
        return inviteTotalNum;
    }

    public String getGoldRatio() {
        return goldRatio;
    }

    public boolean isFillInviteSwtitch() {
        return fillInviteSwtitch;
    }

    public List<String> getRewardImgs() {
        return rewardImgs;
    }

    public List<InviteRankBean> getInviteRank() {
        return inviteRank;
    }

    public void setUserInviteInfo(UserInviteInfoBean userInviteInfo) {
        this.userInviteInfo = userInviteInfo;
    }

    public void setInviteUserNumParams(String inviteUserNumParams) {
        this.inviteUserNumParams = inviteUserNumParams;
    }

    public void setInviteTotalNum(Integer inviteTotalNum) {
        this.inviteTotalNum = inviteTotalNum;
    }

    public void setGoldRatio(String goldRatio) {
        this.goldRatio = goldRatio;
    }

    public void setFillInviteSwtitch(boolean fillInviteSwtitch) {
        this.fillInviteSwtitch = fillInviteSwtitch;
    }

    public void setRewardImgs(List<String> rewardImgs) {
        this.rewardImgs = rewardImgs;
    }

    public void setInviteRank(List<InviteRankBean> inviteRank) {
        this.inviteRank = inviteRank;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing InviteBaen
     * instance. Most fields are typed Object and accept any value; only uid, filledInviteCode and
     * goldNum are primitives that default to 0, while inviteCode and invitedNum are boxed and may
     * be null.
     */
    public static class UserInviteInfoBean implements Serializable {

        /**
         * Object-typed fields carry no type checks: a reader must test and cast the value its
         * getter returns, and a cast to the wrong type fails with ClassCastException at that
         * point.
         */
        private Object erbanNo2;
        private Object page;
        private int filledInviteCode;
        private Object startTime;
        private Object createOperator;
        private Object rewardLevel;
        private int uid;
        private Object createTime;
        private Integer inviteCode;
        private Object erbanNo;
        private Integer invitedNum;
        private int goldNum;
        private Object invitedUid;
        private Object rewardUid;
        private Object rewardUid2;
        private Object type;
        private Object endNum;
        private Object firstNum;
        private Object endTime;

        public Object getErbanNo2() {
            return erbanNo2;
        }

        public Object getPage() {
            return page;
        }

        public int getFilledInviteCode() {
            return filledInviteCode;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getCreateOperator() {
            return createOperator;
        }

        public Object getRewardLevel() {
            return rewardLevel;
        }

        public int getUid() {
            return uid;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Integer getInviteCode() {
            return inviteCode;
        }

        public Object getErbanNo() {
            return erbanNo;
        }

        public Integer getInvitedNum() {
            return invitedNum;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public Object getInvitedUid() {
            return invitedUid;
        }

        public Object getRewardUid() {
            return rewardUid;
        }

        public Object getRewardUid2() {
            return rewardUid2;
        }

        public Object getType() {
            return type;
        }

        public Object getEndNum() {
            return endNum;
        }

        public Object getFirstNum() {
            return firstNum;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setErbanNo2(Object erbanNo2) {
            this.erbanNo2 = erbanNo2;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public void setFilledInviteCode(int filledInviteCode) {
            this.filledInviteCode = filledInviteCode;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setCreateOperator(Object createOperator) {
            this.createOperator = createOperator;
        }

        public void setRewardLevel(Object rewardLevel) {
            this.rewardLevel = rewardLevel;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setInviteCode(Integer inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setErbanNo(Object erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setInvitedNum(Integer invitedNum) {
            this.invitedNum = invitedNum;
        }

        public void setGoldNum(int goldNum) {
            this.goldNum = goldNum;
        }

        public void setInvitedUid(Object invitedUid) {
            this.invitedUid = invitedUid;
        }

        public void setRewardUid(Object rewardUid) {
            this.rewardUid = rewardUid;
        }

        public void setRewardUid2(Object rewardUid2) {
            this.rewardUid2 = rewardUid2;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setEndNum(Object endNum) {
            this.endNum = endNum;
        }

        public void setFirstNum(Object firstNum) {
            this.firstNum = firstNum;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * One row of the list held in inviteRank; uid and goldNum are primitives that read 0 when
     * never set, while nick and avatar read null.
     */
    public static class InviteRankBean implements Serializable {

        private int uid;
        private int goldNum;
        private String nick;
        /**
         * Typed Object, unlike the other fields in this class, so its value has no fixed type and
         * the reader must cast it.
         */
        private Object creatTime;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public String getNick() {
            return nick;
        }

        public Object getCreatTime() {
            return creatTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setGoldNum(int goldNum) {
            this.goldNum = goldNum;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setCreatTime(Object creatTime) {
            this.creatTime = creatTime;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
