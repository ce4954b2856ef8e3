/*
 * Records timings of one request's handling operations as successes or failures, each tagged with
 * that request's ID. It converts the records to and from an XML element named
 * SDTRequestHandlerStatistics. The base class stores the records and encodes them; this class
 * checks the root name and supplies the ID.
 */
package com.sap.sdt.lup.stat;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.stat.AbstractBasicStatistics;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class SDTRequestHandlerStatistics extends AbstractBasicStatistics implements SDTRequestHandlerStatisticsIF {

	public SDTRequestHandlerStatistics(LoggerIF log, SDTRequestIF request, XMLElementIF rootElem)
			throws XMLException, WrongSyntaxException {
		super(log);
		this.request = request;
		// A null element starts with no records; otherwise earlier records are restored, and a
		// root with any other name throws WrongSyntaxException before any record is read.
		if (rootElem != null) {
			deserialize(rootElem);
		}
	}

	protected void deserialize(final XMLElementIF rootElem) throws XMLException, WrongSyntaxException {
		String elemName = rootElem.getName();
		if (!ELEM_NAME.equals(elemName)) {
			throw new WrongSyntaxException(elemName, ELEM_NAME);
		}

		super.deserializeRecords(rootElem);
	}

	public XMLElementIF serialize() {
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		rootElem.setName(ELEM_NAME);

		super.serializeRecords(rootElem);

		return rootElem;
	}

	public void succeeded(String operation, long startTimeInMillis) {
		// The last argument marks failure: false here, true in failed.
		super.record(operation, getRequestId(), startTimeInMillis, false);

	}

	public void failed(String operation, long startTimeInMillis) {
		super.record(operation, getRequestId(), startTimeInMillis, true);

	}

	private String getRequestId() {
		return request.getId();
	}

	private final SDTRequestIF request;

	private static final String ELEM_NAME = "SDTRequestHandlerStatistics";

}
