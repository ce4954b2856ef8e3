package com.sap.sdt.j700.statistics;

import com.sap.sdt.j2ee.tools.statistics.AbstractStatisticsScanner;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerException;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerProperties;
import com.sap.sdt.tools.eval.ScanSDMLog;
import com.sap.sdt.trace.reader.LogReaderException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.List;

/**
 * Scanner that uses all SDL files of a cluster to collect the statistics.
 *
 */
public class StatisticsScanner extends AbstractStatisticsScanner {
	/**
	 * The main class which analyzes the results.
	 */
	ScanSDMLog sdmLogScanner;

	/**
	 * @param scannerProps the scanner's properties
	 */
	public StatisticsScanner(StatisticsScannerProperties scannerProps) {
		super(scannerProps);
		// No log file is given up front; files are handed in one at a time through scan.
		sdmLogScanner = new ScanSDMLog((File)null);
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.statistics.AbstractStatisticsScanner#createEvaluation(int)
	 */
	public XMLElementIF createEvaluation(int runLimit) {
		return sdmLogScanner.createEvaluation(runLimit);
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.statistics.AbstractStatisticsScanner#scan(java.util.List)
	 */
	public void scan(List<File> files) throws StatisticsScannerException {
		// An empty list leaves the scanner untouched.
		for (File file : files) {
			try {
				sdmLogScanner.scanLog(file);
			} catch (LogReaderException logReaderException) {
				// Scanning stops at the first log that cannot be read. The original
				// LogReaderException is not attached to the new exception.
				throw new StatisticsScannerException();
			}
		}
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.statistics.AbstractStatisticsScanner#setWantDetails(boolean)
	 */
	public void setWantDetails(boolean details) {
		sdmLogScanner.setWantDetails(details);
	}
}
