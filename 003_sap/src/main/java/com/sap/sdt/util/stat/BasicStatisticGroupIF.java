package com.sap.sdt.util.stat;

import java.util.Iterator;

/**
 * Group of run details with an id and a total runtime in milliseconds.
 */
public interface BasicStatisticGroupIF extends BasicStatisticObjectIF {
	
    public void add(BasicStatisticDetailsIF detail);
    
    public Iterator<BasicStatisticDetailsIF> iterator();
    
    public String getId();
    
    public long getRuntimeInMillis();
}
