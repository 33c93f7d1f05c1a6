package com.vellador.xxm.room.jewelbox.model;

import java.util.List;

/** The mic wait list of a room: whether I wait (my place, or -1) and who waits. */
public class ApplyMicrophoneModel {
    private int isWait;
    private List<WaitListBean> waitList;

    public int getIsWait() { return isWait; }
    public List<WaitListBean> getWaitList() { return waitList; }

    /** One user waiting for a mic seat. */
    public static class WaitListBean {
        private long uid;
        private long erbanNo;
        private int erbanNoLevel;
        private int memberLevelNew;
        private String nick;
        private String avatar;

        public long getUid() { return uid; }
        public long getErbanNo() { return erbanNo; }
        public int getErbanNoLevel() { return erbanNoLevel; }
        public int getMemberLevelNew() { return memberLevelNew; }
        public String getNick() { return nick; }
        public String getAvatar() { return avatar; }
    }
}
