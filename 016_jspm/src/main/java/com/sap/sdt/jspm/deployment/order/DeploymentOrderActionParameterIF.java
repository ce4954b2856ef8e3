/*
 * Contract for one named action parameter: getValue gives its text, getObjectValue and
 * setObjectValue the raw object, and toXML its param element form.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

public interface DeploymentOrderActionParameterIF
    extends LoggingEnabledIF, MsgIdConstants, DeploymentOrderTraceIF
{

    /**
     * RCSINFO
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderActionParameterIF.java#1 $";

    String getValue();

    String getName();

    Object getObjectValue();

    void setObjectValue(Object obj);

    XMLElementIF toXML();

}
