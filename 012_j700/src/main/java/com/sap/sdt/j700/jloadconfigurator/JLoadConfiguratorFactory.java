package com.sap.sdt.j700.jloadconfigurator;

import com.sap.sdt.j2ee.tools.jloadconfigurator.JLoadConfiguratorFactoryIF;
import com.sap.sdt.j2ee.tools.jloadconfigurator.JLoadConfiguratorIF;

/**
 * The factory for JLoadConfigurators.
 */
public class JLoadConfiguratorFactory implements JLoadConfiguratorFactoryIF {
    /**
    * The version string.
    */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/jloadconfigurator/JLoadConfiguratorFactory.java#1 $";
    
    /**
     * Creates a new instance of a JLoadConfigurator.
     * 
     * @return an object that implements the JLoad Configurator interface
     */
    public JLoadConfiguratorIF createJLoadConfigurator() {
      // Every call returns a new configurator, and no state is shared between them.
      return new JLoadConfigurator700();
    }
}
