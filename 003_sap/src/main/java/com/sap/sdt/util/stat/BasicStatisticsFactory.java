package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Factory for basic statistic objects
 */
public class BasicStatisticsFactory implements BasicStatisticsFactoryIF {
	/**
	 * get a statistic detail - implementation
	 * @param startTimeInMillis  statistic time start in milliseconds absolute
	 * @param stopTimeInMillis   statistic time stop in milliseconds absolute
	 * @param failed       true if operation failed
	 * @return BasicStatisticDetails    
	 */
	public BasicStatisticDetailsIF getDetails(long startTimeInMillis, long stopTimeInMillis, boolean failed) {
		// Start and stop are absolute times in milliseconds.
		return new BasicStatisticDetails(startTimeInMillis, stopTimeInMillis, failed);
	}

	/**
	 * get a statistic detail - implementation
	 * @param elem the SAP XML standard element
	 * @return BasicStatisticDetails    
	 */
	public BasicStatisticDetailsIF getDetails(XMLElementIF elem) throws XMLException, WrongSyntaxException {
		return new BasicStatisticDetails(elem);
	}

	/**
	 * get a statistic group - implementation
	 * @param groupId    a string identifying the group
	 * @return a new BasicStatisticGroup
	 */
	public BasicStatisticGroupIF getGroup(String groupId) {
		// Always returns a new, empty group. BasicStatisticRecord.add calls this only for ids it
		// does not hold yet.
		return new BasicStatisticGroup(groupId);
	}

	/**
	 * get a statistic group - implementation
	 * @param elem the SAP XML standard element
	 * @return a new BasicStatisticGroup
	 */
	public BasicStatisticGroupIF getGroup(XMLElementIF elem) throws XMLException, WrongSyntaxException {
		// Passes this factory along so the group's contents are built by the same factory.
		return new BasicStatisticGroup(elem, this);
	}

	/**
	 * get a statistic record - implementation
	 * @param recordName Identifying the record
	 * @return a new BasicStatisticRecord
	 */
	public BasicStatisticRecordIF getRecord(String recordName) {
		// Always a new, empty record.
		return new BasicStatisticRecord(recordName);
	}

	/**
	 * get a statistic record - implementation
	 * @param elem Standard XML element representing the record
	 * @return a new BasicStatisticRecord
	 */
	public BasicStatisticRecordIF getRecord(XMLElementIF elem) throws XMLException, WrongSyntaxException {
		// Passes this factory on, and the record uses it for each group element.
		return new BasicStatisticRecord(elem, this);
	}

	/**
	 * cause a timeslice change for the Object going to be traced
	 * @param details    the instance defining a particular time slice
	 */
	public void record(String recordName, String groupId, BasicStatisticDetailsIF details) {
		// stub, do nothing
	}
}
