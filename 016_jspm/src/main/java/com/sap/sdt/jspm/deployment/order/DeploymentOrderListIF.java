package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * Interface of DeploymentOrderList. 
 */
public interface DeploymentOrderListIF extends 
						LoggingEnabledIF,
						DeploymentOrderTraceIF {
	
    /**
     * gets the inputFile
     * 
     * @return inputFile
     */
    String getInputFile();

    /**
     * gets ActionSets ArrayList
     * 
     * @return ActionSets
     */
    List<DeploymentOrderActionSetIF> getActionSets();
    
    /**
     * generates XML elem for itself
     * 
     * @param executedType List<DeploymentOrderExecutedType>
     * @return XMLElementIF
     */
    XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType);

}
