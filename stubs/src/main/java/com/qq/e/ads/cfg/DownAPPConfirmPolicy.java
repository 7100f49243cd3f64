// Stand-in for the Tencent GDT (YLH) ad SDK (ad service; not rebuilt).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
