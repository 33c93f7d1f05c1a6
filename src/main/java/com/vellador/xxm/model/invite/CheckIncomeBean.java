package com.vellador.xxm.model.invite;

import java.util.List;

/** A page of my invite income records of one reward type, and the sum of all of them. */
public class CheckIncomeBean {
    private long rewardSum;
    private List<RewardListBean> rewardList;

    public long getRewardSum() {
        return rewardSum;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    /** One income: the invitee it came from, when, and the gold it brought. */
    public static class RewardListBean {
        private long uid;
        private String nick;
        private String avatar;
        private long creatTime;
        private long goldNum;

        public long getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public long getGoldNum() {
            return goldNum;
        }
    }
}
