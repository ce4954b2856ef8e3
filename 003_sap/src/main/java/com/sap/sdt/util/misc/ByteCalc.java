package com.sap.sdt.util.misc;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

/**
 * This class can be used to calculate values with bigger precision than
 * it is usually provided, based on a little-endian byte representation.
 * 
 */
public class ByteCalc {
    public final static String RCSINFO = "";

    public ByteCalc(String string) {
        this((string.length() > 0) ? getBytes(string) : new byte[] { 0 });
    }

    private static final byte[] getBytes(String string) {
        byte[] bytes = null;
        try {
            bytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ueee) {
        }
        return bytes;
    }

    // private constructor to generate big integers
    private ByteCalc(byte[] bytes) {
        this(new BigInteger(reverseBytes(bytes)));
    }

    // private constructor to generate big integers
    private ByteCalc(BigInteger bigInt) {
        this.bigInt = bigInt;
    }

    /**
     * Get a byte array representation
     * 
     * @return the byte array of the integer, least significant byte first
     */
    public byte[] toByteArray() {
        return reverseBytes(bigInt.toByteArray());
    }

    /**
     * This method multiplies two big value pair
     * 
     * @param value
     *            an object to multiply with
     * @return result the result object
     */
    public ByteCalc multiply(ByteCalc value) {
        return new ByteCalc(bigInt.multiply(value.bigInt));
    }

    /**
     * This method divides two big value pair
     * 
     * @param value
     *            an object to divide through
     * @return result the result object
     */
    public ByteCalc divide(ByteCalc value) {
        return new ByteCalc(bigInt.divide(value.bigInt));
    }

    /**
     * get byte representation
     * 
     * @return byte string
     */
    public String toString() {
        return (new String(toByteArray()));
    }

    // instance methods

    /**
     * Many methods are handling the value as bytes. If such an value should be
     * handled as a string, we use this method.
     * 
     * @return a printable string
     */
    public String encode() {
        return byteEncode(this.toByteArray());
    }

    /**
     * Many methods are handling the value as bytes. If such an value should be
     * handled as a string, we use this method.
     * 
     * @param bc
     *            value to encode
     * @return a printable string
     */
    public static String encode(ByteCalc bc) {
        return byteEncode(bc.toByteArray());
    }

    /**
     * This method transforms an encoded string back to a value
     * 
     * @param string
     *            encoded string
     * @return the decoded value
     * @see #encode
     */
    public static ByteCalc decode(String string) {
        return new ByteCalc(byteDecode(string));
    }

    /**
     * Get a CRC value out of a ByteCalc like message digest
     * 
     * @param bint
     *            value to inspect
     * @return CRC value
     */
    public static long crcValue(ByteCalc bint) {
        return crcValue(bint.toByteArray());
    }

    /**
     * Get a CRC value out of a ByteCalc like message digest
     * 
     * @param bytes store to inspect
     * @return CRC value
     */
    private static long crcValue(byte[] bytes) {
        long result = 0;

        for (int i = 0; i < bytes.length; ++i) {
            // no sign
            int value = bytes[i] & 0x00FF;

            // embedd some positioning
            if ((i & 1) != 0)
                value <<= 8;

            // more position awareness
            value *= (1 + i);

            result += (long) value;
        }

        return (result);
    }

    /**
     * This method converts a byte array to a printable string; non printable
     * bytes are written as two characters starting at '0'.
     * 
     * @param arr
     *            an array of bytes
     * @return escaped string
     */
    private static String byteEncode(byte[] arr) {
        StringBuffer sb = new StringBuffer(arr.length * 2);

        for (int i = 0; i < arr.length; ++i) {
            char c = (char) arr[i];

            if (isprintable(c)) {
                sb.append(c);
            } else {
                sb.append((char) ('0' + ((c >> 4) & 0x0F)));
                sb.append((char) ('0' + (c & 0x0F)));
            }
        }

        return sb.toString();
    }

    /**
     * Generate byte array out of condensed string. Typically produced by {@link #byteEncode}
     */
    private static byte[] byteDecode(String string) {
        byte dest[];
        int len = string.length();
        dest = new byte[len];
        int j = 0;

        for (int i = 0; i < len; ++i) {
            final byte b;
            char c = string.charAt(i);

            if (isprintable(c)) {
                b = (byte) c;
            } else {
                char c2;

                if (i < len - 1)
                    c2 = string.charAt(++i);
                else
                    c2 = 0;

                b = (byte) (((c - '0') << 4) | (c2 - '0'));
            }

            dest[j++] = b;
        }

        if (j < len) {
            byte[] dest2 = new byte[j];
            System.arraycopy(dest, 0, dest2, 0, j);
            dest = dest2;
        }

        return dest;
    }

    //
    // Some private conversion helper methods
    //

    /**
     * Checks whether a character is kept unchanged by the encoding.
     * 
     * @param c
     *            character to check
     * @return indicates weather the char is written as is or is
     *         converted to two characters.
     */
    private static boolean isprintable(char c) {
        return (('@' <= c) && (c < 127)) || ((' ' <= c) && (c < '0') && (c != '"'));
    }

    /**
     * Just reverse the bytes
     * 
     * @param arr
     *            array of bytes to reverse
     */
    private static byte[] reverseBytes(byte[] arr) {
        for (int l = 0, r = arr.length - 1; l < r; ++l, --r) {
            byte t = arr[l];
            arr[l] = arr[r];
            arr[r] = t;
        }

        return arr;
    }

    //
    // Some private attributes
    //

    private BigInteger bigInt;

    private static final boolean USE_PRE_700_ALGORITHM = false;
    private final static int NRBITS = 8;
    private final static int BITMASK = (1 << NRBITS) - 1;
}
