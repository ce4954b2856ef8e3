/*
 * Derives an int key from a password, then encrypts text by scrambling its UTF-8 bytes with that
 * key and Base64-encoding them; decryption Base64-decodes and makes the same scramble call before
 * rebuilding UTF-8 text.
 */
package com.sap.sdt.util.security;

import com.sap.sdt.util.misc.AbScramble;
import com.sap.sdt.util.misc.Base64Codec;

import java.io.UnsupportedEncodingException;

/**
 * Simple encryption/decryption engine.
 *
 * @see CrypterIF
 * @see AbScramble
 */
public final class AbScrambleCrypter
    implements CrypterIF
{

    /**
     * Creates a AbScrambleCrypter for the given password.
     *
     * @param pwd  the password
     */
    public AbScrambleCrypter(char[] pwd)
    {
        // Each char is weighted by its index, so the first never counts: "ab" gives 0*97 + 1*98 =
        // 98, an empty password gives 0, and sums overflow silently.
        int val = 0;
        for (int i = 0; i < pwd.length; i++) {
            val += i * pwd[i];
        }
        this.key = val;
    }

    public final String encrypt(String plainText) {
        try {
            return new String(Base64Codec.encode(encrypt(plainText.getBytes("UTF-8"))));
        } catch (UnsupportedEncodingException e) {}
        // Null is returned only when UTF-8 is unsupported.
        return null;
    }

    public final String decrypt(String secretText) {
        try {
            return new String(decrypt(Base64Codec.decode(secretText.toCharArray())), "UTF-8");
        } catch (UnsupportedEncodingException e) {}
        return null;
    }

    private byte[] encrypt(byte[] src) {
        // The returned array is src itself, as left by the scramble call.
        AbScramble.ab_scramble(src, key);
        return src;
    }

    /**
     * Decrypts a bytearray from the specified src.
     *
     * @return the decrypted bytearray.
     */
    private final byte[] decrypt(byte[] src)
    {
        // Same call and key as encryption.
        AbScramble.ab_scramble(src, key);
        return src;
    }

    private final int key;
}
