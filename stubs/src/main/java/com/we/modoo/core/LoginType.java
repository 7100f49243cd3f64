// Stand-in for the sign-in SDK's login channels.
package com.we.modoo.core;

public enum LoginType {
    Wechat
}
