/*
 * Aggregates member-centre data: two lists of MemberRightBean, three right counts plus rightCount,
 * a user level, the member's UserMemberBean and a ValidityInfoBen record. Both right lists,
 * rightCount and userMember are public, so callers can read or replace them directly without the
 * accessors. The accessors add no copying or checks. Nothing derives the counts from the list
 * sizes, so whoever fills the object must keep them consistent.
 */
package com.lannolio.live.data.bean.member;

import java.io.Serializable;
import java.util.List;

/**
 * Description:
 * 会员中心的实体类
 */
public class MemberBean implements Serializable {
    private int excRightCount;
    private int identRightCount;
    private int maxRightCount;
    /**
     * Public and handed out as the same reference by getMemberExcRight, so edits through either
     * path change one list; it stays null if never set.
     */
    public List<MemberRightBean> memberExcRight;
    /**
     * 开通会员获得的记录
     */
    private ValidityInfoBen memberGetRecord;
    public List<MemberRightBean> memberIdentRight;
    /**
     * rightCount is public and independent of maxRightCount, excRightCount and identRightCount;
     * nothing here checks that it stays at or below maxRightCount.
     */
    public int rightCount;
    private int userLevel;
    public UserMemberBean userMember;

    public int getExcRightCount() {
        return this.excRightCount;
    }

    public int getIdentRightCount() {
        return this.identRightCount;
    }

    public int getMaxRightCount() {
        return this.maxRightCount;
    }

    /**
     * Returns the stored reference, not a copy, so callers share the list with this object.
     */
    public List<MemberRightBean> getMemberExcRight() {
        return this.memberExcRight;
    }

    public ValidityInfoBen getMemberGetRecord() {
        return memberGetRecord;
    }

    public List<MemberRightBean> getMemberIdentRight() {
        return this.memberIdentRight;
    }

    public int getRightCount() {
        return this.rightCount;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public UserMemberBean getUserMember() {
        return this.userMember;
    }

    public void setExcRightCount(int excRightCount) {
        this.excRightCount = excRightCount;
    }

    public void setIdentRightCount(int identRightCount) {
        this.identRightCount = identRightCount;
    }

    public void setMaxRightCount(int maxRightCount) {
        this.maxRightCount = maxRightCount;
    }

    public void setMemberExcRight(List<MemberRightBean> memberExcRight) {
        this.memberExcRight = memberExcRight;
    }

    public void setMemberGetRecord(ValidityInfoBen memberGetRecord) {
        this.memberGetRecord = memberGetRecord;
    }

    public void setMemberIdentRight(List<MemberRightBean> memberIdentRight) {
        this.memberIdentRight = memberIdentRight;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserMember(UserMemberBean userMember) {
        this.userMember = userMember;
    }
}
