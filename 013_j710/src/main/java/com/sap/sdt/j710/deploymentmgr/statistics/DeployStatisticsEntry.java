/*
 * Builds the statistics record for one deploy item and, recursively, for each item it contains.
 * initData copies name, vendor, time statistics and status, then branches on the SDU kind. For a
 * Sca it stores the whole archive's file length. For an Sda it asks a ComponentInfoRetrieverIF for
 * the size and deploy position. The XML constructor rebuilds a record from a written file instead.
 */
package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.DeployItemStatus;
import com.sap.engine.services.dc.api.model.Sca;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.engine.services.dc.api.statistics.TimeStatisticsEntry;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * This class holds the collected data about a deployed component.
 *
 */
public class DeployStatisticsEntry extends AbstractStatisticsEntry {
	
	/**
	 * Reads a record back from its XML form; both arguments are required, and SDT.check tests each
	 * one.
	 */
	public DeployStatisticsEntry( XMLElementIF entryElement, LoggerIF logger ) throws DeploymentStatisticsException {
		SDT.check( entryElement != null, "entryElement!= null" );
		SDT.check( logger != null, "logger!= null" );
		this.setLogger( logger );
		this.handleDefinition( entryElement );
	}
	
	/**
	 * Without a retriever, Sda entries get no size and no deploy order; ComponentInfoRetriever
	 * uses this form only to learn the component name.
	 */
	public DeployStatisticsEntry( DeployItem item ) {
		initData(item, null);
	}
	
	public DeployStatisticsEntry( DeployItem item, ComponentInfoRetrieverIF compInfo ) {
		initData(item, compInfo);
	}
	
	DeployStatisticsEntry() {};
	
	
	void initData(DeployItem item, ComponentInfoRetrieverIF compInfo) {
	
		// The name is null when the item has neither an SDU nor an archive, and then the setter is
		// skipped.
		String compName = getComponentItemName( item );
		String compVendor = getComponentItemVendor( item );
		
		if ( compName != null )
		{
			this.setComponentName( compName );
		}
		if ( compVendor != null )
		{
			this.setVendor( compVendor );
		}
		
		TimeStatisticsEntry[] entries = item.getTimeStatisticEntries();
		processTimeStatistics(entries);
		DeployItemStatus deployStatus = item.getDeployItemStatus();
		processDeploymentStatus( deployStatus );
	
		if ( item.getSdu() instanceof Sca )
		{
			setType( DeployStatisticsEntryIF.ComponentType.SC );
            
            try
            {
                // Any exception here, such as one from a missing archive, is traced and initData
                // carries on with the remaining fields.
                String arch = item.getArchive().getAbsolutePath();                
                setSize(new File (arch).length());
                setArchiveLocation(arch);
            }catch (Exception e) {
                TracerAdmin.getTracer().error(this.getClass(), new JavaException(e));
            }
		
		} 
		else if ( item.getSdu() instanceof Sda )
		{
			setDescription( item.getDescription() );
			
            try
            {
                // The absolute path has no second part, so for "/d/b.sda" the retriever returns
                // the length of that file, and the order lookup gives "-1" for a name absent from
                // the sorted list.
                String arch = item.getArchive().getAbsolutePath();
                if (compInfo != null) {
                    setSize(compInfo.getSize(arch));
                    setDeployOrder(compInfo.getDeploymentOrder(compName));
                }
                setArchiveLocation(arch);
            }catch (Exception e) {
                this.logger.error(this.getClass(), new JavaException(e));
            }
			// The type is set after the try block, so an Sda is typed DC even when the size lookup
			// fails.
			setType( DeployStatisticsEntryIF.ComponentType.DC );
		}
		else
		{
			setDescription( item.getDescription() );
		}    
		// Version and CSN are copied only when both the SDU and its version exist.
		if (item.getSdu() != null && 
				item.getSdu().getVersion() != null) {
			setVersion(item.getSdu().getVersion().getVersionAsString());
			setCsn(item.getSdu().getCsnComponent());
		}
		DeployItem[] subItems = item.getContainedDeployItems();
		if ( subItems != null && subItems.length > 0 )
		{
			for (int i = 0; i < subItems.length; i++) {
				// Sub-entries share the same retriever, so its archive caches and order table
				// serve the whole tree.
				this.addSubComponent(new DeployStatisticsEntry( subItems[i], compInfo ));
			}
		}
	}

	
	/**
	 * This method gets the component item name. If no name is found it will be extracted
	 * from the archive name. 
	 * @param item the deploy item.
	 * @return the component name from the given item. Can be null.
	 */
	public String getComponentItemName( DeployItem item )
	{
		String itemName = null;
		
		// The SDU name wins; otherwise the archive path is used with each '~' replaced, so
		// "/x/v~c.sda" becomes "/x/v/c.sda".
		if ( item.getSdu() != null )	itemName = item.getSdu().getName();
		else if ( item.getArchive() != null )
		{
			String compName = item.getArchive().getAbsolutePath();
	        compName = compName.replace('~', '/');
	        itemName = compName;
		}

		return itemName;
	}
	
	/**
	 * This method gets the component item vendor. 
	 * @param item the deploy item.
	 * @return the component vendor from the given item. Can be null.
	 */
	public String getComponentItemVendor( DeployItem item )
	{
		String itemVendor = null;
		
		if ( item.getSdu() != null )	itemVendor = item.getSdu().getVendor();

		return itemVendor;
	}
	

}
