/*
 * Factory for the jload controller interface. Each call builds a new JLoadController from the
 * given properties and logger, and the factory keeps no state between calls.
 */
package com.sap.sdt.j710.jload;

import com.sap.sdt.j2ee.tools.jload.JLoadControllerFactoryIF;
import com.sap.sdt.j2ee.tools.jload.JLoadControllerIF;
import com.sap.sdt.j2ee.tools.jload.JLoadProperties;
import com.sap.sdt.trace.LoggerIF;

public class JLoadControllerFactory implements JLoadControllerFactoryIF {

  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/jload/JLoadControllerFactory.java#1 $";

  public JLoadControllerFactory() {
  }

  public JLoadControllerIF createJLoadController(JLoadProperties properties,
                                                 LoggerIF logger) {
    // Nothing is cached, so two calls yield two distinct controllers.
    return new JLoadController(properties, logger);
  }

}
