package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * This interface provides access to the time statistics collected for a deployed component.
 *
 */
public interface DeployTimeEntryIF {
	
    /**
     * Returns the start time of the deployment of the current Development Component.
     * e.g. as provided from the time statistic service.
     * @return the start time in milliseconds from January 1, 1970
     */
	long getStartTime();
    
    /**
     * Returns the finish time of the deployment of the current Development Component.
     * e.g. as provided from the time statistic service.
     * @return the finish time in milliseconds from January 1, 1970
     */
	long getFinishTime();

    /**
     * Returns the duration of the deployment of the current Development Component.
     * @return the deployment duration in milliseconds.
     */
	long getDuration();

    /**
     * Returns enclosed list of subentries.
     * @return the list of subentries of this entry. Each subentry is of type DeployTimeEntry too.
     */
    List<DeployTimeEntryIF> getDeployTimesEntries( );

	/**
	 * Gets the type of the time statistics entry.
	 * @return the entry type.
	 */
    int getType();
    
    /**
	 * Gets the XML representation of the instance of the data.
	 * @return the element the current entry data is converted to.
	 */
     public XMLElementIF toXML();

}
