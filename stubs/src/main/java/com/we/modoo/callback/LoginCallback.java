// Stand-in for the sign-in SDK callback: exactly one of these is called per login.
package com.we.modoo.callback;

public interface LoginCallback {
    void loginSuccess(String code);

    void loginFailed(String message);

    void loginCancel(String message);
}
