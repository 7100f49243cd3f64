package com.we.modoo.model;

/** One day of the sign-in strip: the days signed so far and that day's reward. */
public class SignItem {
    public int signDays;
    public int reward;

    public SignItem(int signDays, int reward) {
        this.signDays = signDays;
        this.reward = reward;
    }
}
