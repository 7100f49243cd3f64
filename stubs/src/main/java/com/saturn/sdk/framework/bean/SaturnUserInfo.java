// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework.bean;

/** The billing account: its id, member number and VIP time (0: never VIP). */
public class SaturnUserInfo {
    private final String userId;
    private final String mMemberCode;
    private final VipInfo mVipInfo;

    public SaturnUserInfo(String userId, String memberCode, long vipTime) {
        this.userId = userId;
        mMemberCode = memberCode;
        mVipInfo = new VipInfo(vipTime);
    }

    public String getUserId() {
        return userId;
    }

    public String getmMemberCode() {
        return mMemberCode;
    }

    public VipInfo getmVipInfo() {
        return mVipInfo;
    }

    public boolean isVip() {
        return mVipInfo.vipTime > System.currentTimeMillis();
    }

    public long getVipExpireDate() {
        return mVipInfo.vipTime;
    }

    public static class VipInfo {
        private final long vipTime;

        public VipInfo(long vipTime) {
            this.vipTime = vipTime;
        }

        public long getVipTime() {
            return vipTime;
        }
    }
}
