/*
 * Declares no methods; its only member is the RCSINFO string constant, which implementing classes
 * inherit.
 */
package com.sap.sdt.jspm.deployment.deploy.engine;

public interface OperateClusterTracerIF
{

    /**
     * RCS information
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/engine/OperateClusterTracerIF.java#1 $";

}
