package com.we.modoo.crypto;

/**
 * Decoder of the encrypted strings in ApiEndpoints. The key and scheme are not part of this
 * project, so nothing is decoded: every call fails.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(String encrypted) {
        throw new UnsupportedOperationException("encrypted strings are not decoded");
    }
}
