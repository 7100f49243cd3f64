package com.richox.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.richox.base.bean.user.ROXUserInfo;
import com.richox.strategy.normal.bean.NormalAssetStock;
import com.richox.strategy.normal.bean.NormalAssetsInfo;
import com.richox.strategy.normal.bean.NormalMissionResult;
import com.we.modoo.strategy.StrategyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {
    /** The answer of one request: its result, or its error code. */
    private static class Answer<T> implements CommonCallback<T>, InitCallback {
        T result;
        Integer code;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
        }

        Answer<T> answered() {
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }
    }

    private final StrategyManager strategy = StrategyManager.getInstance(1);

    /** Starts the SDK as after a cold start (nothing in memory) and logs in the visitor. */
    private static String start() {
        RichOX.initiated = false;
        LocalServer.state = null;
        Answer<Void> init = new Answer<>();
        RichOX.init(RuntimeEnvironment.getApplication(),
                new CommonBuilder.Builder().setAppId("app").setDeviceId("device").build(), init);
        init.answered();
        Answer<ROXUserInfo> user = new Answer<>();
        ROXUser.registerVisitor(null, user);
        return user.answered().result.getId();
    }

    private Answer<NormalMissionResult> newcoin() {
        Answer<NormalMissionResult> answer = new Answer<>();
        strategy.doCustomRulesMission("newcoin", answer);
        return answer;
    }

    private NormalAssetsInfo assets() {
        Answer<NormalAssetsInfo> answer = new Answer<>();
        strategy.queryAssetsInfo(answer);
        return answer.answered().result;
    }

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void missionPastItsLimitIsRefused() {
        Answer<NormalMissionResult> first = newcoin();
        assertNull(first.result);
        assertEquals(0.3, first.answered().result.mPrizeTotal, 0);

        assertEquals(LocalServer.ERR_MISSION_TOTAL_LIMIT, (int) newcoin().answered().code);
    }

    @Test
    public void withdrawAboveBalanceIsRefused() {
        newcoin().answered();
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("withdraw_amount", 0.5);
        Answer<List<NormalAssetStock>> refused = new Answer<>();
        strategy.requestWithdraw("withdrawcoin", extras, refused);
        assertEquals(LocalServer.ERR_BALANCE_NOT_ENOUGH, (int) refused.answered().code);

        extras.put("withdraw_amount", 0.3);
        Answer<List<NormalAssetStock>> done = new Answer<>();
        strategy.requestWithdraw("withdrawcoin", extras, done);
        assertEquals(0.0, done.answered().result.get(0).getAssetAmount(), 0);
        assertEquals(1, assets().getWithdrawRecords().get(0).getStatus());
    }

    @Test
    public void stateIsKeptAcrossRestarts() {
        String id = LocalServer.state.optString("session");
        Answer<NormalMissionResult> redpack = new Answer<>();
        strategy.doMission("normalredpack", 250, redpack);
        redpack.answered();

        assertEquals(id, start());
        assertEquals(250, assets().getAssetStockList().get(1).getAssetAmount(), 0);
    }
}
