package com.sap.sdt.j2ee.tools.jloadconfigurator;

/**
 * A factory that creates implementations of <code>JLoadConfiguratorIF</code>.
 * 
 * 
 */
public interface JLoadConfiguratorFactoryIF {

    /**
     * This is only an identifier string. Implementers inherit it as a constant, and no method of
     * this interface reads it.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jloadconfigurator/JLoadConfiguratorFactoryIF.java#1 $";

    /**
     * Creates a <code>JLoadConfiguratorIF</code> instance.
     * 
     * @return the instance ot <code>JLoadConfiguratorIF</code> created.
     */
    JLoadConfiguratorIF createJLoadConfigurator();
}
