/*
 * Holds the statistics record for one undeployed component, taken from an UndeployItem or read
 * back from XML.
 */
package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.undeploy.UndeployItem;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This class holds the collected data about an undeployed component.
 *
 */
public class UndeployStatisticsEntry extends AbstractStatisticsEntry {
	
	public UndeployStatisticsEntry( XMLElementIF entryElement, LoggerIF logger ) throws DeploymentStatisticsException {
		SDT.check( entryElement != null, "entryElement!= null" );
		SDT.check( logger != null, "logger!= null" );
		this.setLogger( logger );
		this.handleDefinition( entryElement );
	}
	
	/**
	 * The name, vendor, status and description are copied as given; no time statistics, size or
	 * deploy order are set for undeployment.
	 */
	public UndeployStatisticsEntry( UndeployItem undeployItem ) {
		this.setComponentName( undeployItem.getName() );
		this.setVendor( undeployItem.getVendor() );
		processUndeploymentStatus( undeployItem.getUndeployItemStatus() );
		setDescription( undeployItem.getDescription() );
        // An exception while reading the location is logged, leaving the location unset.
        try
        {
            String arch = undeployItem.getLocation();
            setArchiveLocation(arch);
        }catch (Exception e) {
            this.logger.error(this.getClass(), new JavaException(e));
        }
		// Every undeployed entry is typed DC, whatever kind of archive it came from.
		setType( DeployStatisticsEntryIF.ComponentType.DC );
	}
}
