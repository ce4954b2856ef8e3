package com.sap.sdt.util.stat;

import java.io.PrintStream;

/**
 * getGroupSequence returns this type, so subclasses of AbstractBasicStatistics can supply a
 * different table layout.
 */
public interface BasicStatisticGroupSequenceIF {

	/**
	 * Prints all collected statistics information into a HTML table, so that
	 * this HTML code can be plugged into some existing code. If you need the
	 * whole HTML document including <code>&lt;HTML&gt;</code> and
	 * <code>&lt;BODY&gt;</code> tags, see
	 * {@link BasicStatisticsIF#createHtmlFile(java.io.File)}.
	 * 
	 * @param out
	 *            The printer to be used.
	 */
	abstract public void printHtmlTable(PrintStream out);

}
