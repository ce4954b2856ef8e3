package com.sap.sdt.j630.comphandler;

import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerFactoryIF;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * This class is used to dynamically instantiate the component handlers.<br>
 */
public class ComponentHandlerFactory implements ComponentHandlerFactoryIF {

  public static final String RCSINFO = 
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/comphandler/ComponentHandlerFactory.java#1 $";
  /**
   * This method is used to create an instance of KMCComponentHandler.
   */
  public ComponentHandlerIF createKMCComponentHandler(LoggerIF logger) {
    // Each call returns a new handler bound to the given logger. No instance is cached or shared.
    return new KMCComponentHandler(logger);
  }

  /**
   * This method is used to create an instance of PortalComponentHandler.
   */
  public ComponentHandlerIF createPortalComponentHandler(LoggerIF logger) {
    // Uses the logging constructor. The no-argument constructor does not call setLogger.
    return new PortalComponentHandler(logger);
  }
}
