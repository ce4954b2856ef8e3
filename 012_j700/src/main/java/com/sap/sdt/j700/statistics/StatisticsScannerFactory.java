package com.sap.sdt.j700.statistics;

import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerFactoryIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerProperties;

/**
 * The factory class is there to be able to instantiate different
 * versions of the statistics scanner for different SDM versions.
 *
 */
public class StatisticsScannerFactory implements StatisticsScannerFactoryIF {
	/**
	 * Creates an instance of the StatisticsScanner for dialog instances
	 * based on the local system info.
	 *
	 * @param scannerProps the scanner's properties
	 * @return a statistics scanner
	 */
	public StatisticsScannerIF createStatisticsScanner(StatisticsScannerProperties scannerProps) {
		// Every call returns a new scanner with its own ScanSDMLog, so scan results from separate
		// calls never mix.
		return new StatisticsScanner(scannerProps);
	}
}
