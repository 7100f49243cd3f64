package com.pribefen.android.model;

/**
 * One reported event: id, type, time and, for ad events, ad type, request, ad and supplier ids.
 */
public class EventData {
    public String eId;
    public int eType;
    public long t;
    public int aType;
    public String rId;
    public String adId;
    public String sId;
}
