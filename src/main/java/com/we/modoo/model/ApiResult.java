/*
 * An immutable result made only through success and failed: a success pairs a bean with code 0 and
 * no message, and a failure has a null bean.
 */
package com.we.modoo.model;

/**
 * 接口结果：成功时带 bean，失败时带错误码与信息。
 */
public final class ApiResult<T> {
    private final boolean success;
    private final T bean;
    private final int code;
    private final String msg;

    private ApiResult(boolean success, T bean, int code, String msg) {
        this.success = success;
        this.bean = bean;
        this.code = code;
        this.msg = msg;
    }

    public static <T> ApiResult<T> success(T bean) {
        return new ApiResult<>(true, bean, 0, null);
    }

    /**
     * failed also accepts code 0, so isSuccess, not the code, tells the two cases apart.
     */
    public static <T> ApiResult<T> failed(int code, String msg) {
        return new ApiResult<>(false, null, code, msg);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getBean() {
        return bean;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
