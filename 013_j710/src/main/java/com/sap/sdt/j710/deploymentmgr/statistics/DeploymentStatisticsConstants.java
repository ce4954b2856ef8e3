/*
 * Names the XML elements and attributes of the statistics files, the file names they are written
 * to, and the DEPLOY, UNDEPLOY and UNKNOWN actions that choose the file.
 */
package com.sap.sdt.j710.deploymentmgr.statistics;

/**
 * This class holds the constants used for creating the deployment statistics file.
 *
 */
public interface DeploymentStatisticsConstants {

	String ELEM_NAME_RESULT = "DeploymentResult";
	String ELEM_NAME_COMPONENT = "component";
	String ELEM_NAME_TIME_STATISTICS = "timeStatistics";
	String ELEM_NAME_TIME_STATISTIC = "timeStatistic";
	String ATTR_NAME_TYPE = "type";
	String ATTR_NAME_NAME = "name";
	String ATTR_NAME_VENDOR = "vendor";
	/**
	 * Duration, start and finish times are stored as millisecond numbers written as strings.
	 */
	String ATTR_NAME_DURATION = "duration";
	String ATTR_NAME_START_TIME = "startTime";
	String ATTR_NAME_FINISH_TIME = "finishTime";
	String ATTR_NAME_ENTRY_TYPE = "entryType";
	String ATTR_NAME_STATUS = "status";
	String ATTR_NAME_DESCRIPTION = "description";
	String ATTR_NAME_SIZE = "size";
	String ATTR_NAME_LOCATION = "location";
	/**
	 * Holds the zero-based deploy position as text, or "-1" when it is unknown.
	 */
	String ATTR_NAME_DPLORDER = "dplorder";
    String ATTR_NAME_VERSION = "version";
    String ATTR_NAME_CSN = "csn";
	/**
	 * The "*" patterns also match numbered files that are created when the plain name already
	 * exists.
	 */
	String DEPLOYMENTTIMES_PATTERN  = "DeploymentResults*.xml";
	String DEPLOYMENT_RESULTS = "DeploymentResults";
	String DEPLOYMENT_RESULTS_EXTENSION = ".xml";
	/**
	 * Default names used when no log id is set; with a log id, the deploy file is
	 * DEPLOYMENT_RESULTS + id + ".xml".
	 */
	String DEPLOYMENTTIMES_XML_NAME = "DeploymentResults.xml";
	String UNDEPLOYMENTTIMES_XML_NAME = "UndeploymentResults.xml";
	String UNDEPLOYMENTTIMES_PATTERN = "UndeploymentResults*.xml";

	/**
	 * A constant used for extension of deployment process with undeployment
	 */
	public enum DC_ACTION{DEPLOY, UNDEPLOY, UNKNOWN}
	
}
