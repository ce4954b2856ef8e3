package com.sap.sdt.server.core.security;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The Password class, which is used for user management.
 */
public class Password implements Serializable
{
      /** The RCS information */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/security/Password.java#1 $";   

  /**
   * Constructor.
   * @param src the password
   */
  public Password(char[]src)
  {
    // The caller's array is copied, so the caller may clear its own array afterwards without
    // changing this password.
    passwd = new char[src.length];
    System.arraycopy(src,0,passwd,0,src.length);
  }
  //---------------------------------------------------------------------------
  /**
   * Constructor.
   * @param src the password
   */
  public Password(byte[]src)
  {
    // The bytes are decoded with the platform default charset, so the same bytes can give
    // different characters on differently configured hosts.
    passwd = new String(src).toCharArray();
  }
  //---------------------------------------------------------------------------
  /**
   * Converts the password to an character array.
   * @return the converted char array (clone)
   */
  public char[]toCharArray()
  {
    // A copy is returned, so a caller that clears or changes the result leaves this password
    // intact.
    char[] dst = new char[passwd.length];
    System.arraycopy(passwd,0,dst,0,passwd.length);
    return dst;
  }
  //---------------------------------------------------------------------------
  /**
   * Converts the password to an byte array.
   * @return the converted byte array
   */
  public byte[]toByteArray()
  {
    // Encodes with the platform default charset, matching the byte[] constructor only when both
    // run under the same default.
    return new String(passwd).getBytes();
  }
  //---------------------------------------------------------------------------
  /**
   * Compares the password with another one.
   * @param pwd the comparing object (password)
   * @return boolean result of the comparison
   */
  public boolean equals(Password pwd)
  {
    boolean eq = false;
    
    // pwd must not be null. Lengths are compared first, so the character loop never reads past
    // either array.
    if (passwd.length == pwd.passwd.length)
    {
      for (int i=0; i < passwd.length; i++)
      {
        if (passwd[i] != pwd.passwd[i]) return false;
      }
      eq = true;
    }
    return eq;
  }
  //-------------------------------------------------------------------------

  /**
   * Compares the password with another object.
   * @return true if this password is the same as the obj argument; false otherwise.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    // Uses an exact class match, so an instance of a subclass is never equal to a plain Password.
    if ((obj == null) || (obj.getClass() != this.getClass()))
    {
      return false;
    }
    return equals((Password)obj);
  }
  
  /**
   * Gets a hash code for the password.
   * @return int
   */
  @Override
  public int hashCode()
  {
    // Hashes the same characters that equals compares, so equal passwords give equal hash codes.
    return Arrays.hashCode(passwd);
  }
  //-------------------------------------------------------------------------
  
  /**
   * Converts the password to a string.
   * @return the converted string
   */
  @Override
  public String toString()
  {
    return new String(passwd);
  }
  
    /** The private password characters (is secret!) */
  private char[] passwd = null;
}
