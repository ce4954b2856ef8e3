package com.sap.sdt.j2ee.tools.statistics;

/**
 * This interface is used for retrieving statistical information from J2EE node.
 * <p>
 * 
 */
public interface StatisticsScannerFactoryIF{

    /**
     * A factory method for creating <code> StatisticsScannerIF </code>.
     *
     * @param props <code> StatisticsScannerProperties </code> used for creating <code> StatisticsScannerIF </code>.
     * @return new instance of the appropriate <code> StatisticsScannerIF </code>.
     */
    public StatisticsScannerIF createStatisticsScanner(StatisticsScannerProperties props);

}
