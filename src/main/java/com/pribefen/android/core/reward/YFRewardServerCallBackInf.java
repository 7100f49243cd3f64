/*
 * Holds the reward a network reported, with one RewardInf subclass per network, so the app tells
 * the network by the subclass and casts to read its fields.
 */
package com.pribefen.android.core.reward;

/**
 * The reward a network granted, in that network's terms, with the app's extra data.
 */
public class YFRewardServerCallBackInf {
    /**
     * Null until assigned; no constructor here fills it.
     */
    public RewardInf rewardInf;

    public static class RewardInf {
        /**
         * Set only through setAppExtra, separately from each subclass's constructor.
         */
        public String appExtra;

        public void setAppExtra(String appExtra) {
            this.appExtra = appExtra;
        }
    }

    public static class BDRewardInf extends RewardInf {
        /**
         * The only reward fact this subclass carries.
         */
        public boolean rewardVerify;

        public BDRewardInf(boolean rewardVerify) {
            this.rewardVerify = rewardVerify;
        }
    }

    public static class CsjRewardInf extends RewardInf {
        public boolean rewardVerify;
        public int rewardType;
        public int rewardAmount;
        public String rewardName;
        public float propose;
        public int errorCode;
        public String errMsg;

        /**
         * Every field is stored as given; nothing is checked or derived here.
         */
        public CsjRewardInf(boolean rewardVerify, int rewardType, int rewardAmount, String rewardName, float propose, int errorCode, String errMsg) {
            this.rewardVerify = rewardVerify;
            this.rewardType = rewardType;
            this.rewardAmount = rewardAmount;
            this.rewardName = rewardName;
            this.propose = propose;
            this.errorCode = errorCode;
            this.errMsg = errMsg;
        }
    }

    /**
     * Carries nothing beyond appExtra.
     */
    public static class KsRewardInf extends RewardInf {
    }

    public static class YlhRewardInf extends RewardInf {
        /**
         * Stored as given by the constructor.
         */
        public String transId;

        public YlhRewardInf(String transId) {
            this.transId = transId;
        }
    }
}
