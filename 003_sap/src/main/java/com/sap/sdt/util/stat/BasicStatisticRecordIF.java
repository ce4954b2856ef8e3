package com.sap.sdt.util.stat;

import java.util.Iterator;

/**
 * Named record that groups run details by id and reports its overall duration in milliseconds and
 * in rounded seconds.
 */
public interface BasicStatisticRecordIF extends BasicStatisticObjectIF {

    public void add(String groupId, BasicStatisticDetailsIF detail, BasicStatisticsFactoryIF factory);
    
    public Iterator<BasicStatisticGroupIF> iterator();
    
    public String getName();
    
    public long getDurationTimeInMillis();
    
    public long getDurationTimeInSeconds();
}
