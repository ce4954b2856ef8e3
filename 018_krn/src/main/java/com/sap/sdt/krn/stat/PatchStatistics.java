package com.sap.sdt.krn.stat;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.stat.AbstractBasicStatistics;
import com.sap.sdt.util.stat.BasicStatisticsLoadException;
import com.sap.sdt.util.stat.BasicStatisticsSaveException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;

public class PatchStatistics extends AbstractBasicStatistics implements PatchStatisticsIF
{
	/**
	 * Attached to every record made by succeeded and failed.
	 */
	private String statId;
	private File statisticsFile;

	/**
	 * Constructor of the <code>PatchStatistics</code> class.
	 * Loads the statistics file if it already exists.
	 * 
	 * @param log a LoggerIF
	 * @param statId the statistics identifier
	 * @param statisticsFile the statistics file
	 */
	public PatchStatistics(LoggerIF log, String statId, File statisticsFile) throws BasicStatisticsLoadException
	{
		super(log);
		this.statId = statId;
		this.statisticsFile = statisticsFile;
		// Loads only when the file already exists, so a first run starts with no records; a load
		// failure aborts construction.
		if(persist.exists(this.statisticsFile))
    		super.load(statisticsFile);
	}

	/**
	 * Serializes the statistics records into a "kpm-analysis" root element.
	 */
	public XMLElementIF serialize()
	{
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		rootElem.setName("kpm-analysis");
	    super.serializeRecords(rootElem);
		return rootElem;
	}

	/**
	 * Deserializes the statistics records.
	 * 
	 * @param elem XMLElementIF
	 */
	protected void deserialize(XMLElementIF elem) throws XMLException, WrongSyntaxException
	{
		super.deserializeRecords(elem);
	}

	/**
	 * Saves the statistics in the statistics file.
	 * 
	 * @throws BasicStatisticsSaveException
	 */
	public void save() throws BasicStatisticsSaveException
	{
		super.save(this.statisticsFile);
	}
	
	/**
	 * Records and saves the statistics of the succeeded operation.
	 * 
	 * @param operation the succeeded operation
	 * @param startTimeInMillis The operation start time in milliseconds
	 */
	public void succeeded(String operation, long startTimeInMillis){
		record(operation, getStatisticsId(), startTimeInMillis);
		// Each record is saved at once, rewriting the whole file; a save failure is only logged,
		// so the reported operation is not disturbed.
		try
		{
			this.save();
		}
		catch (BasicStatisticsSaveException e)
		{
			this.log.error(this.getClass(), e);
		}
	}
	
	/**
	 * Records and saves the statistics of the failed operation.
	 *	
	 * @param operation the failed operation
	 * @param startTimeInMillis The operation start time in milliseconds
	 */
	public void failed(String operation, long startTimeInMillis){
		// Same as succeeded except for the trailing true flag passed to record.
		record(operation, getStatisticsId(), startTimeInMillis, true);
		try
		{
			this.save();
		}
		catch (BasicStatisticsSaveException e)
		{
			this.log.error(this.getClass(), e);
		}
	}
	
	private String getStatisticsId(){
		return this.statId;
	}
}
