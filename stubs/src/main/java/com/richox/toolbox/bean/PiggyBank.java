// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.toolbox.bean;

/** The user's piggy bank; the app only holds the type. */
public class PiggyBank {
}
