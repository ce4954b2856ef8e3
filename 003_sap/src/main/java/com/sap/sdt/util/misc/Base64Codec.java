/*
 * Converts between bytes and char arrays through String, because java.util.Base64 works on strings
 * and bytes. Example: the three bytes of "Man" encode to "TWFu"; every three bytes give four
 * characters, with '=' padding for a final group of one or two.
 */
package com.sap.sdt.util.misc;

import java.util.Base64;

/**
 * Base64Codec - BASE64 encoding and decoding of byte data (RFC 2045 alphabet).
 * Encoded data is given and returned as characters; the encoder writes no line
 * breaks, the decoder skips line breaks and other characters outside the alphabet.
 */
public final class Base64Codec {

  /**
   * Prevent instantiation.
   */
  private Base64Codec() {
  }

  /**
   * Encodes the given bytes.
   * @param data the bytes to encode.
   * @return the BASE64 characters.
   */
  public static char[] encode(byte[] data) {
    return Base64.getEncoder().encodeToString(data).toCharArray();
  }

  /**
   * Decodes the given BASE64 characters.
   * @param data the characters to decode.
   * @return the decoded bytes.
   */
  public static byte[] decode(char[] data) {
    // The MIME decoder is what passes over line breaks and foreign characters; the basic decoder
    // would reject them with IllegalArgumentException.
    return Base64.getMimeDecoder().decode(new String(data));
  }
}
