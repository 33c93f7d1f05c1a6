package com.vellador.xxm.model.invite;

import java.util.List;

/** A page of the users I invited, and how many I invited in all. */
public class RecordBean {
    private int inviteCount;
    private List<RecordListBean> recordList;

    public int getInviteCount() {
        return inviteCount;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /** One invited user, and when they filled in my code. */
    public static class RecordListBean {
        private long uid;
        private String nick;
        private String avatar;
        private Long createTime;

        public long getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public Long getCreateTime() {
            return createTime;
        }
    }
}
