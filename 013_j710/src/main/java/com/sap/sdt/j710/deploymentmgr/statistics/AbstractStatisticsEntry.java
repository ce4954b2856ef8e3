package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.deploy.DeployItemStatus;
import com.sap.engine.services.dc.api.statistics.TimeStatisticsEntry;
import com.sap.engine.services.dc.api.undeploy.UndeployItemStatus;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  Base class for the classes which represent an (un)deployed component.
 */
public abstract class AbstractStatisticsEntry 
							implements DeployStatisticsEntryIF, DeploymentStatisticsConstants, MsgIdConstants {

	/**
	 * Name of the deployed component.
	 */
	protected String componentName;
	
	/**
	 * Vendor of the deployed component.
	 */
	protected String vendor;

	/**
	 * Type of the deployed component. 
	 */
	protected ComponentType type;
	
	/**
	 * Deployment status of the component.
	 * NOTE: the default value is SUCCESS since there is a first deployment without engine deploy item status so we do not distinct between status <none> and successfully deployed. 
	 */
	protected DeploymentStatus deploymentStatus;	
	
	/**
	 * Measured time statistics for the (un)deployment of this component.
	 */	
	protected List<DeployTimeEntryIF> timeStatistics;
	
	/**
	 * Logger used by this class.
	 */
	protected LoggerIF logger;
	
	/**
	 * Sub components of the deployed component if available.
	 */
	protected List<DeployStatisticsEntryIF> subComponents;
	
	/**
	 * Description/first line of the result log.
	 */
	protected String description;
	
	/**
	 * size of the SDA file. For older data initialized as 0
	 */
	protected long  size;
	
	/**
	 * path of the SDA file (incl. filename itself).
	 */
	protected String  archiveLocation;
	
	/**
	 * order of the deployment. For older data initialized as -1
	 */
	protected String  deployOrder;
	
	/**
	 * version of the deployments SDA. For older data initialized as na
	 */
	protected String  version;	

	/**
	 * CSN component of the deployment SDA. For older data initialized as na
	 */
	protected String  csn;
	
	/**
	 * Defaults mark data that lacks these fields: size 0, deploy order "-1", version and csn "na".
	 * Status starts as SUCCESS, as the note on deploymentStatus explains.
	 */
	protected AbstractStatisticsEntry() {
		componentName = "";
		vendor = "";
		type = ComponentType.DC;
		deploymentStatus = DeploymentStatus.SUCCESS;
		timeStatistics = new ArrayList<DeployTimeEntryIF>();
		logger = null;
		subComponents = new ArrayList<DeployStatisticsEntryIF>();
		this.description = "";
		this.size = 0;
		this.archiveLocation = "";
		this.deployOrder = "-1";
		this.version = "na";
		this.csn = "na";
	}
	
	/**
	 * Copies given time statistics into own list of time statistics.
	 * 
	 * @param tss time statistics as returned by deploy manager on deployItem result 
	 */
	protected void processTimeStatistics(final TimeStatisticsEntry[] tss) {
		
		// A null array leaves the list unchanged. Entries are appended, so calling this twice with
		// the same array stores each entry twice.
		if(tss != null) {
			for (int i = 0; i < tss.length; ++i ) {
				timeStatistics.add(new DeployTimeEntry(tss[i]));
			}
		}
		
	}

	/*
	 * @see com.sap.sdt.j710.deploymentmgr.statistics.DeployStatisticsEntryIF#toXML()
	 */
	public XMLElementIF toXML() {
		// Recursive: each sub-component writes its own sub-components, so the XML nests component
		// elements as deeply as the entries do.
		final XMLElementIF componentElement = getComponentElement();
		for (int i = 0; i < subComponents.size(); ++i) {
			componentElement.add(subComponents.get(i).toXML());
		}
		return componentElement;
	}
	
	private XMLElementIF getComponentElement() {
		final XMLElementIF element = createElement("component");
		element.setAttr("name", componentName);
		element.setAttr("vendor", vendor);
		element.setAttr("type", type.toString());
		element.setAttr("status", deploymentStatus.toString());
		element.setAttr("description", description);
		element.setAttr("location", archiveLocation);
		// Written as a decimal string, e.g. 1024 becomes "1024".
		element.setAttr("size", "" +size);
		element.setAttr("dplorder", getDeployOrder());
		element.setAttr("version", getVersion());		
		element.setAttr("csn", getCsn());		
		final XMLElementIF timesElement = createElement("timeStatistics");
		for (int i = 0; i < timeStatistics.size(); ++i) {
			timesElement.add(timeStatistics.get(i).toXML());
		}
		element.add(timesElement);
		return element;
	}
	
	private XMLElementIF createElement(final String name) {
		final XMLElementIF ret = XMLAdmin.createXMLElement();
		ret.setName(name);
		return ret;
	}

	/**
	 * Reads only name, vendor, status, type and description back; location, size, dplorder,
	 * version and csn written by toXML keep their defaults. Element names match
	 * case-insensitively, unknown elements are skipped, and results are appended to the existing
	 * lists.
	 */
	protected void handleDefinition(final XMLElementIF componentsElement) throws DeploymentStatisticsException {

		handleEntryElement(componentsElement);
		final Iterator subElements = componentsElement.getSubElements();
		while (subElements.hasNext()) {
			final XMLElementIF element = (XMLElementIF) subElements.next();
			if (element.getName().equalsIgnoreCase("timeStatistics")) {
				final Iterator times = element.getSubElements();
				while (times.hasNext()) {
					final XMLElementIF timeEntryElement = (XMLElementIF) times.next();
					if (timeEntryElement.getName().equalsIgnoreCase("timeStatistic")) {
						timeStatistics.add(new DeployTimeEntry(timeEntryElement));
					}
				}
			} else if (element.getName().equalsIgnoreCase("component")) {
				// Nested entries get this entry's current logger, so the logger must be set before
				// parsing for them to have one.
				final DeployStatisticsEntryIF newSubSet = new DeployStatisticsEntry(element, logger);
				addSubComponent(newSubSet);
			}
		}

	}	
	
	private void handleEntryElement(final XMLElementIF entryElement) throws DeploymentStatisticsException {

		try {
			setComponentName(entryElement.getAttrString("name"));
			setVendor(entryElement.getAttrString("vendor"));		
			setDeploymentStatus(DeploymentStatus.getValue(entryElement.getAttrString("status")));
			setType(ComponentType.getValue(entryElement.getAttrString("type")));
			setDeploymentStatus(DeploymentStatus.getValue(entryElement.getAttrString("status")));
			setDescription(entryElement.getAttrString("description"));
		} catch (XMLException ex) {
			// Any XMLException while reading attributes becomes a DeploymentStatisticsException
			// without the original as cause.
			throw new DeploymentStatisticsException();
	    }
	}	
	
	/**
	 * @return Returns the componentName.
	 */
	public String getComponentName() {
		return componentName;
	}
	
	/**
	 * @return Returns the type.
	 */
	public ComponentType getComponentType() {
		return type;
	}
	
	/**
	 * @return Returns the deploymentStatus.
	 */
	public DeploymentStatus getDeploymentStatus() {
		return deploymentStatus;
	}
	
	/**
	 * @return Returns the type.
	 */
	public ComponentType getType() {
		return type;
	}
	
	/**
	 * @param type The type to set.
	 */
	public void setType(final ComponentType type) {
		this.type = type;
	}

	/**
	 * @param componentName The componentName to set.
	 */
	public void setComponentName(final String componentName) {
		this.componentName = componentName;
	}
	
	/**
	 * @param deploymentStatus The deploymentStatus to set.
	 */
	public void setDeploymentStatus(final DeploymentStatus deploymentStatus) {
		this.deploymentStatus = deploymentStatus;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long sz) {
		this.size = sz;
	}

	public String getArchiveLocation() {
		return archiveLocation;
	}

	/**
	 * Equals is called on the constant, so a null status is accepted. A null or unlisted status
	 * leaves the current status unchanged.
	 */
	protected void processDeploymentStatus(final DeployItemStatus status) {
		
		if(DeployItemStatus.SUCCESS.equals(status)) {
			setDeploymentStatus(DeploymentStatus.SUCCESS);
		} else if(DeployItemStatus.FILTERED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.FILTERED);
		} else if(DeployItemStatus.ALREADY_DEPLOYED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.ALREADY_DEPLOYED);
		} else if(DeployItemStatus.ABORTED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.ABORTED);
		} else if(DeployItemStatus.ADMITTED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.ADMITTED);
		} else if(DeployItemStatus.DELIVERED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.DELIVERED);
		} else if(DeployItemStatus.INITIAL.equals(status)) {
			setDeploymentStatus(DeploymentStatus.INITIAL);
		} else if(DeployItemStatus.PREREQUISITE_VIOLATED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.PREREQUISITE_VIOLATED);
		} else if(DeployItemStatus.REPEATED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.REPEATED);
		} else if(DeployItemStatus.SKIPPED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.SKIPPED);
		} else if(DeployItemStatus.WARNING.equals(status)) {
			setDeploymentStatus(DeploymentStatus.WARNING);
		}
		
	}	
	
	/**
	 * Undeploy statuses have no FILTERED, ALREADY_DEPLOYED, DELIVERED or REPEATED counterpart.
	 * Null or unlisted values leave the status unchanged.
	 */
	protected void processUndeploymentStatus(final UndeployItemStatus status) {
		
		if(UndeployItemStatus.SUCCESS.equals(status)) {
			setDeploymentStatus(DeploymentStatus.SUCCESS);
		} else if(UndeployItemStatus.ABORTED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.ABORTED);
		} else if(UndeployItemStatus.ADMITTED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.ADMITTED);
		} else if(UndeployItemStatus.INITIAL.equals(status)) {
			setDeploymentStatus(DeploymentStatus.INITIAL);
		} else if(UndeployItemStatus.PREREQUISITE_VIOLATED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.PREREQUISITE_VIOLATED);
		} else if(UndeployItemStatus.SKIPPED.equals(status)) {
			setDeploymentStatus(DeploymentStatus.SKIPPED);
		} else if(UndeployItemStatus.WARNING.equals(status)) {
			setDeploymentStatus(DeploymentStatus.WARNING);
		}
		
	}

	/**
	 * @return Returns the logger.
	 */
	public LoggerIF getLogger() {
		return logger;
	}
	
	/**
	 * @param logger The logger to set.
	 */
	public void setLogger(final LoggerIF logger) {
		this.logger = logger;
	}
	
	/**
	 * @return Returns the subComponents.
	 */
	public List<DeployStatisticsEntryIF> getSubComponents() {
		// Returns the live list; changes by the caller show up in this entry and in its XML.
		return subComponents;
	}
	
	public void addSubComponent(final DeployStatisticsEntryIF entry) {
		subComponents.add(entry);
	}

	/**
	 * @return Returns the vendor.
	 */
	public String getVendor() {
		return vendor;
	}

	/**
	 * @param vendor The vendor to set.
	 */
	public void setVendor(final String vendor) {
		this.vendor = vendor;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<DeployTimeEntryIF> getTimeStatistics() {
		return timeStatistics;
	}
	
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param description The description to set.
	 */
	public void setDescription(final String description) {
		this.description = description;
	}
	
	/**
	 * Sum of all time entry durations, e.g. 1200 + 300 gives 1500; with no entries it is 0.
	 */
	public long getDeploymentDuration() {
		long ret = 0;
		for(int i = 0; i < this.timeStatistics.size(); ++i) {
			DeployTimeEntryIF tmpEntry = this.timeStatistics.get(i);
			ret += tmpEntry.getDuration();
		}
		return ret;
	}

	/**
	 * Null is ignored and the previous value is kept; the same holds for deploy order, version and
	 * csn below.
	 */
	public void setArchiveLocation(String loc) {
		if(loc != null) {
			this.archiveLocation = loc; 
		}		
	}

 
	public String getDeployOrder() {
		return deployOrder;
	}

	public void setDeployOrder(String data) {
		if(data != null) {
			this.deployOrder = data;
		}
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String ver) {
		if(ver != null) {
			this.version = ver;
		}
	}

	public String getCsn() {
		return csn;
	}

	public void setCsn(String csn) {
		if(csn != null) {
			this.csn = csn;
		}
	}
}
