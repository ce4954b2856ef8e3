/*
 * Accumulates the run details of one group and keeps running totals of runtime, abort count,
 * earliest start and latest stop as each detail is added. It writes itself as an "execution"
 * element with its details as children. Reading back goes through add for each detail, so the
 * totals are rebuilt from the details.
 */
package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BasicStatisticGroup implements BasicStatisticGroupIF {

	private String groupId;
	private List<BasicStatisticDetailsIF> details;
	/**
	 * Sum of each detail's getRuntimeSeconds(), and getRuntimeInMillis returns this sum in milliseconds.
	 */
	private long runtime;
	private long aborted;
	private long minStartTimeInMillis;
	private long maxStopTimeInMillis;

	BasicStatisticGroup(String groupId) {
		this.groupId = groupId;
		details = new ArrayList<BasicStatisticDetailsIF>();
		this.runtime = 0L;
		this.aborted = 0L;
		// Sentinels ensure that the first added detail replaces both bounds; an empty group keeps
		// the sentinels.
		this.minStartTimeInMillis = TimeStamp.MAX_VALUE.getTime();
		this.maxStopTimeInMillis = TimeStamp.MIN_VALUE.getTime();
	}
    
    BasicStatisticGroup(XMLElementIF elem, BasicStatisticsFactoryIF factory) throws XMLException, WrongSyntaxException {
    	// The id starts as null and is set by deserialize from the name attribute.
    	this((String) null);
    	deserialize(elem, factory);
    }
	
    public void add(BasicStatisticDetailsIF detail) {
		details.add(detail);
		runtime += detail.getRuntimeSeconds();
        // Counts each failed detail once toward the aborts attribute.
        aborted += (detail.hasFailed() ? 1 : 0); 
		if(minStartTimeInMillis > detail.getStartTimeInMillis()) {
			minStartTimeInMillis = detail.getStartTimeInMillis();  
		}
		if(maxStopTimeInMillis < detail.getStopTimeInMillis()) {
			maxStopTimeInMillis = detail.getStopTimeInMillis();  
		}	
	}
	
	public long getStartTimeInMillis() {
		return minStartTimeInMillis;
	}
	
	public long getStopTimeInMillis() {
		return maxStopTimeInMillis;
	}
	
	/**
	 * Scales the summed seconds, so the result is always a multiple of 1000.
	 */
	public long getRuntimeInMillis() {
		return runtime * 1000L;
	}
	
    public XMLElementIF serialize() {
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName(BasicStatisticConstantsIF.ELEM_GROUP);
        elem.setAttr(BasicStatisticConstantsIF.ATT_NAME, groupId);
        elem.setAttr(BasicStatisticConstantsIF.ATT_GROUP_TIME, runtime + "");
        elem.setAttr(BasicStatisticConstantsIF.ATT_GROUP_RUNS, details.size() + "");
        elem.setAttr(BasicStatisticConstantsIF.ATT_GROUP_ABORTS, aborted + "");
        Iterator<BasicStatisticDetailsIF> it = details.iterator();
        while(it.hasNext()) {
        	elem.add(it.next().serialize());	
        }
        return elem;
    }

	/**
	 * The time, runs and aborts attributes are not read; passing every child through add
	 * recomputes them. A wrong element name throws WrongSyntaxException.
	 */
	private void deserialize(XMLElementIF elem, BasicStatisticsFactoryIF factory) throws XMLException, WrongSyntaxException {
		String elemName = elem.getName();
        if(BasicStatisticConstantsIF.ELEM_GROUP.equals(elemName)) {
        	
        	groupId = elem.getAttrString(BasicStatisticConstantsIF.ATT_NAME);
        	
			Iterator it = elem.getSubElements();
			while(it.hasNext()) {
				XMLElementIF subElem = (XMLElementIF)it.next();
		        add(factory.getDetails(subElem));
			}
		} else {
            throw new WrongSyntaxException(elemName, BasicStatisticConstantsIF.ELEM_GROUP);
        }
	}
    
    public Iterator<BasicStatisticDetailsIF> iterator(){
    	return details.iterator();
    }
    
    public String getId() {
    	return groupId;
    }
}
