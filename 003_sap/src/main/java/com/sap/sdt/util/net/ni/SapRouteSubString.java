package com.sap.sdt.util.net.ni;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.net.CommLinkException;

/**
 * Objects of this class contain the information of one route substring of an SAPRouteString. 
 * We have to distinguish between subroute which
 * is a string that describes the route of one communication server (a node) and stations which
 * make up the route by building a sequence of comparable information entities. Without any
 * ambiguity, route and subroute can be used as synonyms.
 */
class SapRouteSubString {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/SapRouteSubString.java#1 $";

  /**
   * hostname
   */
  private String host;
  /**
   * port number of remote server
   * May be empty.
   */
  private String port;
  /**
   * password, which is matched against the password table entries.
   * May be omitted.
   */
  private String password;

  /**
   * Constructs from a single hostname string
   * @param hostname
   */
  SapRouteSubString(String hostname) {
    // A missing port or password is stored as an empty string, never null, so the length checks in
    // getPort and toString hold.
    initialize(hostname, "", "");
  }

  /**
   * Constructs from an hostname and an port string
   * @param hostname
   * @param port
   */
  SapRouteSubString(String hostname, String port) {
    initialize(hostname, port, "");
  }

  /**
   * Constructs from an hostname, an port and a password string
   * @param hostname
   * @param port
   * @param passwd
   */
  SapRouteSubString(String hostname, String port, String passwd) {
    initialize(hostname, port, passwd);
  }

  /**
   * @return the hostname
   */
  public String getHost() {
    return host;
  }

  /**
   * @return port as String
   */
  public String getPortAsString() {
    return port;
  }

  public String getPassword() {
    return password;
  }

  /**
   * @return port as int, or -1 if no port is given
   * @throws CommLinkException when the port cannot be converted to an
   *                           integer    
   */
  public int getPort() throws CommLinkException {
    // An empty port means none was given, and callers see -1 for that.
    if (port.length() == 0) {
      return -1;
    }
    try {
      // Only the number format is checked, so "70000" or "-5" is returned as is.
      return Integer.parseInt(port);
    } catch (NumberFormatException nfE) {
      // A non-numeric port such as "abc" is reported as a missing port with its raw text.
      throw new MissingPortException(new JavaException(nfE), port);
    }
  }

  /**
   * A hopefully adequate back mapping from a route_string_struct to a route string
   */
  @Override
  public String toString() {
    // For example, host "h1" with port "3299" and no password gives "/H/h1/S/3299".
    String retval = "/H/" + getHost();

    if (getPortAsString().length() > 0) {
      retval += "/S/" + getPortAsString();
    }

    if (getPassword().length() > 0) {
      retval += "/W/" + getPassword();
    }
    return new String(retval);
  }

  /**
   * @param hostname
   * @param port
   * @param passwd
   */
  private void initialize(String hostname, String port, String passwd) {
    // store copies of the given strings
    this.host = new String(hostname);
    // Passing null for any argument throws NullPointerException here.
    this.port = new String(port);
    this.password = new String(passwd);
  }

} // end of class SapRouteSubString
