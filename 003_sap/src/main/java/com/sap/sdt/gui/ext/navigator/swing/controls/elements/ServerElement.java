/*
 * Holds a server's host and port as strings plus a display name, which the constructor builds as
 * host, colon, port, so host "localhost" and port "4711" give "localhost:4711".
 */
package com.sap.sdt.gui.ext.navigator.swing.controls.elements;

public class ServerElement {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/elements/ServerElement.java#2 $";

  private String name;
  private String host;
  private String port;
  
  public ServerElement(String host, String port) {
    this.host = host;
    this.port = port;
    // setHost and setPort leave this name unchanged; only setName replaces it.
    name = new StringBuffer().append(host).append(":").append(port).toString();
  }

  public String getName() {return name;}

  public void setName(String value) {name = value;}

  public String getHost() {return host;}

  public void setHost(String value) {host = value;}

  public String getPort() {return port;}

  public void setPort(String value) {port = value;}


}
