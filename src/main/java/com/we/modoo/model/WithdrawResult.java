/*
 * An immutable withdrawal outcome made only via success and fail; a success carries code 0 and no
 * message.
 */
package com.we.modoo.model;

/**
 * 提现结果：success 为 true 表示提现成功，否则看错误码与信息。
 */
public final class WithdrawResult {
    /**
     * The Boolean is boxed, but both factories set it, so getSuccess never returns null.
     */
    private final Boolean success;
    private final int code;
    private final String msg;

    private WithdrawResult(Boolean success, int code, String msg) {
        this.success = success;
        this.code = code;
        this.msg = msg;
    }

    public static WithdrawResult success() {
        return new WithdrawResult(true, 0, null);
    }

    public static WithdrawResult fail(int code, String msg) {
        return new WithdrawResult(false, code, msg);
    }

    public Boolean getSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
