package com.sap.sdt.j710.statistics;

import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerFactoryIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerProperties;

//---------------------------------------------------------------------------
/**
 * Factory class for a statistics scanner using J2EE 710 technology.
 *
 */
public class StatisticsScannerFactory implements StatisticsScannerFactoryIF {

  /**
   * Creates a new instance of the statistics scanner.
   *
   * @param scannerProps properties for this statistics scanner
   *
   * @return instance of the statistics scanner
   */
  public StatisticsScannerIF createStatisticsScanner(StatisticsScannerProperties scannerProps) {
    // Each call returns a new scanner with its own empty component map, so results from different
    // scanners never mix.
    return new StatisticsScanner(scannerProps);
  }
  //-----------------------------------------------------------------------
}
//---------------------------------------------------------------------------
