/*
 * Contract for one deployment order action: a type, named parameters that can be looked up or
 * added, and XML output filtered by execution state. The two addActionParameter overloads let
 * callers pass plain strings or other objects as values.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

public interface DeploymentOrderActionIF
    extends DeploymentOrderItemIF, LoggingEnabledIF, MsgIdConstants, DeploymentOrderTraceIF
{

    /**
     * RCSINFO
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderActionIF.java#1 $";

    DeploymentOrderActionType getType();

    List<DeploymentOrderActionParameterIF> getParameters();

    XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType);

    void addActionParameter(String name, String value);

    void addActionParameter(String name, Object value);

    DeploymentOrderActionParameterIF getParameter(String name);

}
