package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * A default implementation of a {@link BasicStatisticDetailsIF}.
 * 
 */
class BasicStatisticDetails implements BasicStatisticDetailsIF {

	/**
	 * Both values are epoch milliseconds. Only the two-time constructors enforce start <= stop.
	 */
	private long startTimeInMillis, stopTimeInMillis;
	private boolean failed;

	/**
	 * Creates a new instance of {@link BasicStatisticDetails}.
	 * 
	 * @param startTimeInMillis
	 *            Represents the time in milliseconds (time of day in
	 *            milliseconds)
	 * 
	 * @param stopTimeInMillis
	 *            Represents the time in milliseconds (time of day in
	 *            milliseconds)
	 */
	BasicStatisticDetails(long startTimeInMillis, long stopTimeInMillis) {
		this(startTimeInMillis, stopTimeInMillis, false);
	}

	/**
	 * Creates a new instance of {@link BasicStatisticDetails}.
	 * 
	 * @param startTimeInMillis
	 *            Represents the time in milliseconds (time of day in
	 *            milliseconds)
	 * 
	 * @param stopTimeInMillis
	 *            Represents the time in milliseconds (time of day in
	 *            milliseconds)
	 * 
	 * @param failed
	 *            flag indicates that the execution run was failed
	 */
	BasicStatisticDetails(long startTimeInMillis, long stopTimeInMillis, boolean failed) {
		this.startTimeInMillis = startTimeInMillis;
		this.stopTimeInMillis = stopTimeInMillis;
		this.failed = failed;
		// The message carries the negative difference, e.g. start 5000 and stop 3000 give "-2000".
		if (startTimeInMillis > stopTimeInMillis) {
			throw new IllegalArgumentException("" + (stopTimeInMillis - startTimeInMillis));
		}
	}
	
	/**
	 * Copy constructor
	 * 
	 * @param other
	 *            The other {@link BasicStatisticDetails} to copy.
	 */
	BasicStatisticDetails(BasicStatisticDetailsIF other)
	{
		// The copy is not checked against the start <= stop rule.
		this.startTimeInMillis = other.getStartTimeInMillis();
		this.stopTimeInMillis = other.getStopTimeInMillis();
		this.failed = other.hasFailed();
	}

	/**
	 * Restores an {@link BasicStatisticDetails} from an {@link XMLElementIF}
	 * previously created by calling the method {@link #serialize()}.
	 * 
	 * @param elem
	 *            The data source for the new instance.
	 * 
	 * @throws XMLException
	 * 
     * @throws WrongSyntaxException
	 */
	BasicStatisticDetails(XMLElementIF elem) throws XMLException,
			WrongSyntaxException {

		deserialize(elem);
	}

	/**
	 * {@inheritDoc}
	 */
	public long getRuntimeSeconds() {
		// Rounds half up per run, e.g. 1499 ms gives 1 and 1500 ms gives 2.
		return Math.round(getRuntimeMillis() / 1000.0);
	}

	/**
	 * {@inheritDoc}
	 */
	public long getStartTimeInMillis() {
		return startTimeInMillis;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getStopTimeInMillis() {
		return stopTimeInMillis;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getRuntimeMillis() {
		return stopTimeInMillis - startTimeInMillis;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean hasFailed() {
		return failed;
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLElementIF serialize() {
		XMLElementIF elem = XMLAdmin.createXMLElement();

		elem.setName(BasicStatisticConstantsIF.ELEM_SINGLE_RUN);

		// The stop time is not written. On reading it is rebuilt as start plus this duration.
		elem.setAttr(BasicStatisticConstantsIF.ATT_SINGLE_MILLI_SECONDS, "" + getRuntimeMillis());

		elem.setAttr(BasicStatisticConstantsIF.ATT_START_DATE, new TimeStamp(startTimeInMillis)
				.toMilliString());
		// The attribute is written only for failed runs. A missing attribute reads back as false.
		if (failed) {
			elem.setAttr(BasicStatisticConstantsIF.ATT_SINGLE_ABORTED, Boolean.toString(failed));
		}

		return elem;
	}

	//
	// Private methods
	//
	private void deserialize(XMLElementIF elem) throws XMLException,
			WrongSyntaxException {
		String elemName = elem.getName();
		if (!BasicStatisticConstantsIF.ELEM_SINGLE_RUN.equals(elemName)) {
			throw new WrongSyntaxException(elemName, BasicStatisticConstantsIF.ELEM_SINGLE_RUN);
		}
		// Start must be in the format TimeStamp.parseString accepts, matching toMilliString at
		// serialize time.
		startTimeInMillis = TimeStamp
				.parseString(elem.getAttrString(BasicStatisticConstantsIF.ATT_START_DATE)).getTime();

		// startTimeInMillis, milliseconds
		try {
			String s = elem.getAttrString(BasicStatisticConstantsIF.ATT_SINGLE_MILLI_SECONDS);
			long millis = Long.parseLong(s);
			stopTimeInMillis = startTimeInMillis + millis;
		} catch (NumberFormatException e) {
			throw new XMLException(new JavaException(e));
		}

		// failed
		String s = elem.getAttrStringNull(BasicStatisticConstantsIF.ATT_SINGLE_ABORTED);
		// Boolean.parseBoolean gives true only for "true" in any case, and false for every other
		// value.
		failed = (s == null) ? false : Boolean.parseBoolean(s);
	}

}
