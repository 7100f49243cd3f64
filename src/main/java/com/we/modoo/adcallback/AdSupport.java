/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package com.we.modoo.adcallback;

public final class AdSupport {
}
