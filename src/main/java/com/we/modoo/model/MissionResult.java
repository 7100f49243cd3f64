/*
 * An immutable outcome of a RichOX mission call, made only through success and fail. A success
 * holds the NormalMissionResult with code 0 and no message; a failure holds a null result with the
 * given code and message.
 */
package com.we.modoo.model;

import com.richox.strategy.normal.bean.NormalMissionResult;

/**
 * 任务结果：成功时带 RichOX 的任务结果，失败时带错误码与信息。
 */
public final class MissionResult {
    private final boolean success;
    private final NormalMissionResult result;
    private final int code;
    private final String msg;

    private MissionResult(boolean success, NormalMissionResult result, int code, String msg) {
        this.success = success;
        this.result = result;
        this.code = code;
        this.msg = msg;
    }

    public static MissionResult success(NormalMissionResult result) {
        return new MissionResult(true, result, 0, null);
    }

    public static MissionResult fail(int code, String msg) {
        return new MissionResult(false, null, code, msg);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * This is null after fail, so read it only once isSuccess returns true.
     */
    public NormalMissionResult getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
