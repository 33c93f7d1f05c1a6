/*
 * Holds a nested result: a top-level pair of ints plus a DataBean that groups four int counters
 * with a list of FruitResultsBean entries and a list of TopUsersBean entries. Every class in this
 * tree implements Serializable, so the whole graph can go through Java serialization as long as
 * the List objects passed to the setters are serializable too. Each accessor only reads or writes
 * its field, and nothing validates, copies or derives a value. Unset fields therefore keep the
 * Java defaults of 0 or null.
 */
package com.lannolio.live.data.bean;

import java.io.Serializable;
import java.util.List;

public class FruitResultBean implements Serializable {

    /**
     * Stays null until setData or a deserializer assigns it, so code calling getData() has to
     * handle a missing payload.
     */
    private DataBean data;
    /**
     * first and second are plain ints that default to 0, and nothing here checks them or ties them
     * to the nested data.
     */
    private int first;
    private int second;

    public DataBean getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public static class DataBean implements Serializable{

        private int innerFruit;
        private int outerFruit;
        private int smallReward;
        private int bigReward;
        /**
         * Both list fields are stored and returned by reference with no copy, so a caller that
         * edits the list from getFruitResults() or getTopUsers() edits this bean; either getter
         * returns null until its setter runs.
         */
        private List<FruitResultsBean> fruitResults;
        private List<TopUsersBean> topUsers;


        public List<FruitResultsBean> getFruitResults() {
            return fruitResults;
        }

        public int getInnerFruit() {
            return innerFruit;
        }

        public int getOuterFruit() {
            return outerFruit;
        }

        public int getSmallReward() {
            return smallReward;
        }

        public int getBigReward() {
            return bigReward;
        }

        public List<TopUsersBean> getTopUsers() {
            return topUsers;
        }

        public void setBigReward(int bigReward) {
            this.bigReward = bigReward;
        }

        public void setFruitResults(List<FruitResultsBean> fruitResults) {
            this.fruitResults = fruitResults;
        }

        public void setInnerFruit(int innerFruit) {
            this.innerFruit = innerFruit;
        }

        public void setOuterFruit(int outerFruit) {
            this.outerFruit = outerFruit;
        }

        public void setSmallReward(int smallReward) {
            this.smallReward = smallReward;
        }

        public void setTopUsers(List<TopUsersBean> topUsers) {
            this.topUsers = topUsers;
        }


        /**
         * One element of fruitResults. uid is a long, but goldNum and purseGoldNum are ints, so
         * those two cannot hold values above Integer.MAX_VALUE (2147483647).
         */
        public static class FruitResultsBean implements Serializable{

            private int goldNum;
            private int joinFlag;
            private long uid;
            /**
             * Entries are kept as raw strings; nothing in this class parses them or limits how
             * many there are.
             */
            private List<String> fruitResult;
            private int purseGoldNum;

            public List<String> getFruitResult() {
                return fruitResult;
            }

            public int getGoldNum() {
                return goldNum;
            }

            public int getJoinFlag() {
                return joinFlag;
            }

            public int getPurseGoldNum() {
                return purseGoldNum;
            }

            public long getUid() {
                return uid;
            }

            public void setFruitResult(List<String> fruitResult) {
                this.fruitResult = fruitResult;
            }

            public void setGoldNum(int goldNum) {
                this.goldNum = goldNum;
            }

            public void setJoinFlag(int joinFlag) {
                this.joinFlag = joinFlag;
            }

            public void setPurseGoldNum(int purseGoldNum) {
                this.purseGoldNum = purseGoldNum;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }
        }

        /**
         * One element of topUsers. totalGold defaults to 0 and the two strings default to null
         * when they are not supplied.
         */
        public static class TopUsersBean implements Serializable {

            private String avatar;
            private String nick;
            private int totalGold;

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public int getTotalGold() {
                return totalGold;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setTotalGold(int totalGold) {
                this.totalGold = totalGold;
            }
        }
    }
}
