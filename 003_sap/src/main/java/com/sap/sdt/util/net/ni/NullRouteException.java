/*
 * Signals that no route was given; its message MNI0001 takes no route-string argument, unlike its
 * sibling exceptions.
 */
package com.sap.sdt.util.net.ni;

/**
 * Missing route.
 */
class NullRouteException extends NiException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/NullRouteException.java#1 $";

  NullRouteException() {
    super();
    setDiagMessage(MNI0001);
  }

}
