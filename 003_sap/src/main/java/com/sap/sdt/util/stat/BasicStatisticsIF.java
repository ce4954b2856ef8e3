package com.sap.sdt.util.stat;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.FileIOException;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Basic statistic of all executions (particular instances)
 */
public interface BasicStatisticsIF extends LoggingEnabledIF, BasicStatisticObjectIF {
	
	/**
	 * get the current time
	 * @return the current time stamp in millis
	 */
	long getCurrentTimeInMillis();

	/**
	 * clears the statistic
	 */
	void clear();

	/**
	 * get the record iterator
	 * @return the Iterator
	 */
	Iterator<BasicStatisticRecordIF> iterator();

	/**
	 * get the records
	 * @return the records
	 */
	List<BasicStatisticRecordIF> getRecords();

	/**
	 * cause a timeslice change for the Object going to be traced
	 * @param recordName
	 * @param groupId
	 * @param durationMillis
	 */
	void record(String recordName,String groupId,long durationMillis);

    /**
	 * cause a timeslice change for the Object going to be traced
	 * @param recordName
	 * @param groupId
	 * @param durationMillis
	 * @param failed
	 */
	void record(String recordName,String groupId,long durationMillis, boolean failed);

    /**
     * cause a timeslice change for the Object going to be traced
     * @param recordName
     * @param groupId
     * @param startTimeInMillis
     * @param stopTimeInMillis
     * @param failed
     */
    void record(String recordName,String groupId,
            long startTimeInMillis, long stopTimeInMillis, boolean failed);

	/**
	 * cause a timeslice change for the Object going to be traced
	 * @param recordName
	 * @param groupId
	 * @param detail    the instance defining a particular time slice
	 */
	void record(String recordName,String groupId,
			BasicStatisticDetailsIF detail);


	/**
	 * create HTML document from class
	 * @param file the output file
	 * @throws FileIOException
	 */
	void createHtmlFile(File file) throws FileIOException;

}
