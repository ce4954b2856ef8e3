package com.sap.sdt.util.net.ni;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.net.CommLinkException;

import java.io.IOException;
import java.net.Socket;

/**
 * The SAP Network Interface Toolkit contains a collection of Java classes to work with hosts 
 * that communicate with SAP Systems itself or intermediate nodes, such as the SAPRouter.
 *
 * General remarks for all classes:
 *
 *
 *
 * Logging and Tracing
 * -------------------
 * If there are methods, that have an instance of a tracer (TracerIF)
 * or an logger (LoggerIF) as parameter, the NiToolkit writes information to the
 * tracer/logger.
 *
 *
 *
 *
 * SapRouteString Grammar
 * ----------------------
 *
 * A SapRouteString is represented by a string in the following format:
 *
 * <route_string> ::= '/'
 *                   |
 *                   '/'<route>
 *
 * <route> ::= <route_part>
 *            |
 *            <route_part><route>
 *
 * <route_part> := '/H/'<host>
 *                |
 *                '/H/'<host>'/S/'<port>
 *                |
 *                '/H/'<host>'/S/'<port>'/W/'<password>
 *
 * <host> ::= name of the host
 * <port> ::= port number. Its value depends on the
 *            kind of programm that has to be contacted.
 *
 * <password> ::= A password string, that is matched against a password
 *                table. May be the empty string.
 *
 * <route_part> defines a Communication Server (node) within the route.
 */
 public final class NiToolkit {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/NiToolkit.java#1 $";

   /**
    * No instances are needed, as the class offers only static methods.
    */
   private NiToolkit(){}

  /**
   * Returns a socket to the first host of the route.
   * The socket is built from the information contained within the routeString.
   *
   * @param routeString the SapRouteString
   * @param logger the LoggerIF
   * @param tracer the TracerIF
   * @return the new socket
   * @throws CommLinkException if the route string is invalid
   * @throws IOException if the socket cannot be created
   */
  public static Socket createNiSocket(String routeString, LoggerIF logger, TracerIF tracer) 
    throws CommLinkException, IOException {

    // Parsing comes first, so a malformed route string fails before any NiSocket is created.
    SapRouteString rS = new SapRouteString(routeString);

    SapRouteSubString str = rS.getFirstRoute();
	// The socket targets only the first part of the route, but it also gets the whole parsed
	// route. getPort gives -1 when that part has no port and throws if the port text is not a
	// number.
	NiSocket niS = new NiSocket(str.getHost(), str.getPort(), rS, logger, tracer);

    // The caller gets a plain Socket and does not depend on the NiSocket type.
    return niS;
  }
 
} // end of class NiToolkit
