package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Factory for basic statistic objects
 */
public interface BasicStatisticsFactoryIF
{   
    /**
     * get a statistic detail
     * @param startMillis  statistic time start in milliseconds absolute
     * @param stopMillis   statistic time stop in milliseconds absolute
     * @param failed       true if operation failed
     * @return BasicStatisticDetails    
     */
    public BasicStatisticDetailsIF
    getDetails(long startMillis, long stopMillis, boolean failed);
    
    /**
     * get a statistic detail
     * @param elem the SAP XML standard element
     * @return BasicStatisticDetails    
     */
    public BasicStatisticDetailsIF
    getDetails(XMLElementIF elem)
    throws XMLException, WrongSyntaxException;
    
    /**
     * get a statistic group
     * @param groupID    a string identifying the group
     * @return           a new statistic group
     */
    public BasicStatisticGroupIF
    getGroup(String groupID);

    /**
     * get a statistic group
     * @param elem the SAP XML standard element
     * @return a new statistic group
     */
    public BasicStatisticGroupIF
    getGroup(XMLElementIF elem)
    throws XMLException, WrongSyntaxException;

	/**
	 * get a statistic record
	 * @param recordName    a string identifying the record
	 * @return a new statistic record
	 */
	public BasicStatisticRecordIF
	getRecord(String recordName);

	/**
	 * get a statistic record
	 * @param elem the SAP XML standard element
	 * @return a new statistic record
	 */
	public BasicStatisticRecordIF
	getRecord(XMLElementIF elem)
	throws XMLException, WrongSyntaxException;

}
