// Stand-in for the Tencent GDT (YLH) ad SDK (ad service; not rebuilt).
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
