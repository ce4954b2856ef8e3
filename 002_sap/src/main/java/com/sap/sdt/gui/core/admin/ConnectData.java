package com.sap.sdt.gui.core.admin;

/** <p>
 * Care for raw connect data
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/admin/ConnectData.java#1 $
 */
final class ConnectData
{
  /** <p>
   * Revision control info string
   */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/admin/ConnectData.java#1 $";

  /** Indicates type is unknown - this class is not yet initialized */
  public final static int CONNECT_TYPE_UNKNOWN = -1;

  /** Indicates type is host/port - host and port will be used together */
  public final static int CONNECT_TYPE_HOST = 0;

  /** Indicates type is sap route - this will be used for connection */
  public final static int CONNECT_TYPE_ROUTE = 1;


  /** <p>
   * Create data structure for raw connect data
   */
  ConnectData()
  {
  }
  
  /** <p>
   * Create data structure for host/port connect
   * @param host
   * @param port
   */
  ConnectData(String host, int port)
  {
    this.host = host;
    this.port = port;

    // The type tracks the last kind of data set. Host and route are never cleared when the type
    // switches.
    this.type = CONNECT_TYPE_HOST;
  }
  
  /** <p>
   * Create data structure for sap route
   * @param route
   */
  ConnectData(String route)
  {
    this.route = route;

    this.type = CONNECT_TYPE_ROUTE;
  }
 
  /** <p>
   * @return Type of host/port or sap route connect
   * @see #CONNECT_TYPE_UNKNOWN
   * @see #CONNECT_TYPE_HOST
   * @see #CONNECT_TYPE_ROUTE
   */
  public int getType()
  {
    return this.type;
  }
  
  public void setHost(String host)
  {
    this.host = host;
    // Setting a host switches the type to host/port but keeps any route, so getRoute still returns
    // it.
    this.type = CONNECT_TYPE_HOST;
  }

  /** <p>
   * @return Connect host or the default host (localhost unless changed).
   */
  public String getHost()
  {
    // The fallback is read on each call, so a later setDefaultHost changes the result while no
    // host is set.
    return this.host!=null ? this.host : this.defaultHost;
  }

  public void setPort(int port)
  {
    this.port = port;
    this.type = CONNECT_TYPE_HOST;
  }

  /** <p>
   * @return Connect port or the default port assigned by {@link #setDefaultPort}
   * @see #setDefaultPort(int)
   */
  public int getPort()
  {
    // -1 marks an unset port. defaultPort also starts at -1, so this returns -1 until one of them
    // is set.
    return this.port!=-1 ? this.port : this.defaultPort;
  }

  public void setRoute(String route)
  {
    this.route = route;
    this.type = CONNECT_TYPE_ROUTE;
  }

  /** <p>
   * @return Connect sap route
   */
  public String getRoute()
  {
    // Never returns null. An unset route gives "".
    return this.route!=null ? this.route : "";
  }

  /** <p>
   * @return Current installation wide default host.
   * @see #setDefaultHost(String) 
   */
  public String getDefaultHost()
  {
    return this.defaultHost;
  }
  
  /** <p>
   * Specify default host
   * @param host
   */
  public void setDefaultHost(String host)
  {
    this.defaultHost = host;
  }
  
  /** <p>
   * @return Current installation wide default port.
   * @see #setDefaultPort(int)
   */
  public int getDefaultPort()
  {
    return this.defaultPort;
  }

  /** <p>
   * Specify default port
   * @param port
   */
  public void setDefaultPort(int port)
  {
    this.defaultPort = port;
  }

  // *************  Data Structure *************************************************************************************
  
  private String host = null;
  /**
   * -1 means no port given. An explicit setPort(-1) cannot be told apart from unset.
   */
  private int port = -1;
  private String route = null;

  private String defaultHost = "localhost";
  private int defaultPort = -1;

  /**
   * The type stays UNKNOWN only for the no-argument constructor, until a host, port or route
   * setter runs.
   */
  private int type = CONNECT_TYPE_UNKNOWN;
}
