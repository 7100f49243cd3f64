// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

/** One drama of the catalogue; callers read and set the fields directly. */
public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0 = finished, any other value = still running. */
    public int status;
    /** Number of episodes. */
    public int total;
    /** Episode to start from (1-based). */
    public int index;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    DPDrama copy() {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = title;
        d.coverImage = coverImage;
        d.status = status;
        d.total = total;
        d.index = index;
        d.type = type;
        d.desc = desc;
        d.scriptName = scriptName;
        d.scriptAuthor = scriptAuthor;
        return d;
    }
}
