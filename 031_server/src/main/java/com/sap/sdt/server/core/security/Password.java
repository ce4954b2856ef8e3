package com.sap.sdt.server.core.security;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Container class to hold a password in a platform independent form.
 *
 */
public class Password implements Serializable {

  /*
   * Constants ************************************************************************************
   */
  private static final long serialVersionUID = -711710940451362144L;

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/security/Password.java#1 $";

  /*
   * Attributes ***********************************************************************************
   */
  private char[] passwd = null;

  /*
   * Methods **************************************************************************************
   */
  /**
   * Constructor.
   *
   * @param src
   *          Password data.
   */
  public Password(char[] src) {
    // Copies src, so the caller may clear its own array afterwards.
    passwd = new char[src.length];
    System.arraycopy(src, 0, passwd, 0, src.length);
  }

  /**
   * Constructor.
   *
   * @param src
   *          Password data.
   */
  public Password(byte[] src) {
    // Decodes with the platform default charset. toByteArray encodes the same way, so a round trip
    // holds only under one default charset.
    passwd = (new String(src)).toCharArray();
  }

  /**
   * Returns character array with password data. Character array must be cleared by calling code!
   *
   * @return Password data as character array.
   */
  public char[] toCharArray() {
    char[] dst = new char[passwd.length];
    // Returns a fresh copy; clearing it leaves the stored password intact.
    System.arraycopy(passwd, 0, dst, 0, passwd.length);
    return dst;
  }

  /**
   * Returns byte array with password data. Byte array must be cleared by calling code!
   *
   * @return Password data as byte array.
   */
  public byte[] toByteArray() {
    return (new String(passwd)).getBytes();
  }

  /**
   * Compares two passwords for equality.
   *
   * @param pwd
   *          Password to compare with.
   *
   * @return True if the passwords match, false otherwise.
   */
  public boolean equals(Password pwd) {
    if (pwd == null) {
      return false;
    }
    // Passwords of different length never match. Equal lengths are compared char by char.
    if (passwd.length == pwd.passwd.length) {
      for (int i = 0; i < passwd.length; i++) {
        if (passwd[i] != pwd.passwd[i]) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Requires the exact same class, so an instance of a subclass never equals a plain Password.
    if ((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    // object must be Password at this point
    return equals((Password) obj);

  }

  public int hashCode() {
    // Hashes the same chars that equals compares, keeping equal passwords on equal hashes.
    return Arrays.hashCode(passwd);
  }

  public String toString() {
    // Returns the password text itself. GenericKeyGenerator hands this text to keytool in its
    // environment.
    return new String(passwd);
  }
}
