/*
 * Contract for a group of actions tied to a when phase; toXML takes the list of execution states
 * whose actions are written out.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

public interface DeploymentOrderActionSetIF extends DeploymentOrderItemIF, LoggingEnabledIF, DeploymentOrderTraceIF
{

    /**
     * RCSInfo
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderActionSetIF.java#1 $";

    DeploymentOrderWhenType when();

    List<DeploymentOrderActionIF> getActions();

    XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType);

}
