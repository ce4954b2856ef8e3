package com.sap.sdt.j2ee.tools.bootstrap;

/**
 * A factory realizing this interface provides a suitable bootstrap
 * call instance for a given bootstrap context.
 */
public interface BootstrapFactoryIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapFactoryIF.java#1 $";

    /**
     * Creates a bootstrap instance via the given bootstrap context.
     *
     * @param bctx The bootstrap context
     */
    BootstrapCallIF createBootstrap(BootstrapContext bctx);
}
