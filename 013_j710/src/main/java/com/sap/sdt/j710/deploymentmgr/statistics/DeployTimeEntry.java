package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.statistics.TimeStatisticsEntry;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class holds the data for the time statistics entries for the deployment of Development Components,
 * along with the recursive list of subentries.
 *
 */
public class DeployTimeEntry implements DeployTimeEntryIF, DeploymentStatisticsConstants {
	
	/**
	 * Stays zero for fields the source did not provide.
	 */
	private long duration = 0;
	private long finishTime = 0;
	private long startTime = 0;
	private int type = 0;
	List<DeployTimeEntryIF> subEntries = new ArrayList<DeployTimeEntryIF>();
		
	/**
	 * The source tree is copied recursively, so nesting depth matches it. A null sub-entry array
	 * means no sub-entries.
	 */
	public DeployTimeEntry( TimeStatisticsEntry entry ) {
		this.duration = entry.getDuration();
		this.finishTime = entry.getFinishTime();
		this.startTime = entry.getStartTime();
		this.type = entry.getEntryType();
		TimeStatisticsEntry[] entries = entry.getTimeStatisticEntries();
		// Handle the subentries - add time entries recursively
		if ( entries != null )
		{
			for (int i = 0; i < entries.length; i++) {
				subEntries.add(new DeployTimeEntry(entries[i]));
			}
		}
	}
	
	/**
	 * Reads the attributes written by toXML. Only XMLException is wrapped; a non-numeric value
	 * surfaces as NumberFormatException.
	 */
	public DeployTimeEntry( XMLElementIF element ) throws DeploymentStatisticsException {
		try
		{
			this.duration = new Long( element.getAttrString(ATTR_NAME_DURATION)).longValue();
			this.finishTime = new Long( element.getAttrString(ATTR_NAME_FINISH_TIME)).longValue();
			this.startTime = new Long( element.getAttrString(ATTR_NAME_START_TIME)).longValue();
			this.type = new Integer( element.getAttrString(ATTR_NAME_ENTRY_TYPE)).intValue();
			Iterator iterator = element.getSubElements();
			while ( iterator.hasNext() )
			{
				XMLElementIF subEntry = (XMLElementIF)iterator.next();
				// Only child elements named timeStatistic, in any case, become sub-entries. Other
				// children are skipped.
				if ( subEntry.getName().equalsIgnoreCase( ELEM_NAME_TIME_STATISTIC ) )
				{
					this.getDeployTimesEntries().add( new DeployTimeEntry( subEntry ) );
				}
			}
		}catch (XMLException exception) {
			throw new DeploymentStatisticsException();
		}
	}
	
	/**
	 * Returns the duration of the time statistics entry.
	 * @return the duration of the time statistics entry in milliseconds.
	 */
	public long getDuration() {
		return this.duration;
	}

	/**
	 * Returns the finish time of the time statistics entry.
	 * @return the finish time of the time statistics entry in milliseconds from January 1, 1970.
	 */
	public long getFinishTime() {
		return this.finishTime;
	}
	
	/**
	 * Returns the start time of the time statistics entry.
	 * @return the start time of the time statistics entry in milliseconds from January 1, 1970.
	 */
	public long getStartTime() {
		return this.startTime;
	}
	
	/**
	 * @see DeployTimeEntryIF#getDeployTimesEntries()
	 */
	public List<DeployTimeEntryIF> getDeployTimesEntries() {
		// Returns the live list. The XML constructor adds to it through this getter.
		return this.subEntries;
	}
	
	public int getType()
	{
		return this.type;
	}
	
	/**
	 * Attribute names mirror the XML constructor, and sub-entries are nested in list order, so a
	 * round trip keeps the tree.
	 */
	public XMLElementIF toXML() {
		XMLElementIF element = createElement( ELEM_NAME_TIME_STATISTIC );
		element.setAttr( ATTR_NAME_DURATION, this.getDuration() + "" );
		element.setAttr( ATTR_NAME_START_TIME, this.getStartTime() + "" );
		element.setAttr( ATTR_NAME_FINISH_TIME, this.getFinishTime() + "" );
		element.setAttr( ATTR_NAME_ENTRY_TYPE, this.getType() + "" );
		for ( int i = 0; i < this.subEntries.size(); i++ )
		{
			element.add( this.subEntries.get(i).toXML() );
		}
		return element;
	}
	
	private XMLElementIF createElement(String name)
	{
		XMLElementIF element = XMLAdmin.createXMLElement();
		element.setName(name);
		return element;
	}

}
