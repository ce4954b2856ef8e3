/*
 * Holds one named record whose details are spread over groups keyed by group id, with groups
 * created on demand through the factory. Start and stop are the minimum and maximum over the
 * groups, and duration is their difference rather than a sum of runtimes. It writes itself as an
 * "executions" element containing one child per group.
 */
package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class BasicStatisticRecord implements BasicStatisticRecordIF {

	private String recordName;
	private Map<String,BasicStatisticGroupIF> groupMap;

	BasicStatisticRecord(String recordName) {
		this.recordName = recordName ;
		groupMap = new HashMap<String,BasicStatisticGroupIF>();
	}
    
    BasicStatisticRecord(XMLElementIF elem, BasicStatisticsFactoryIF factory) throws XMLException, WrongSyntaxException {
    	this((String) null);
    	deserialize(elem, factory);
    }
	
	/**
	 * Reuses the existing group for groupId or has the factory create one, then adds the detail
	 * and stores the group.
	 */
	public void add(String groupId, BasicStatisticDetailsIF detail, BasicStatisticsFactoryIF factory) {
		
		BasicStatisticGroupIF group;
		if(groupMap.containsKey(groupId)) {
			group = groupMap.get(groupId); 
		} else {
			group = factory.getGroup(groupId);
		}
		
		group.add(detail);
		groupMap.put(groupId, group);
	}
	
	/**
	 * With no groups the result stays at TimeStamp.MAX_VALUE's time.
	 */
	public long getStartTimeInMillis() {
		
		long minStartTimeInMillis = TimeStamp.MAX_VALUE.getTime();
		
		Iterator<BasicStatisticGroupIF> it = iterator();
		while(it.hasNext()) {
			BasicStatisticGroupIF group = it.next();
			if(minStartTimeInMillis > group.getStartTimeInMillis()) {
				minStartTimeInMillis = group.getStartTimeInMillis();  
			}
		}
		
		return minStartTimeInMillis;
	}
	
	/**
	 * With no groups the result stays at TimeStamp.MIN_VALUE's time.
	 */
	public long getStopTimeInMillis() {
		
		long maxStopTimeInMillis = TimeStamp.MIN_VALUE.getTime();
		
		Iterator<BasicStatisticGroupIF> it = iterator();
		while(it.hasNext()) {
			BasicStatisticGroupIF group = it.next();
			if(maxStopTimeInMillis < group.getStopTimeInMillis()) {
				maxStopTimeInMillis = group.getStopTimeInMillis();  
			}
		}
		
		return maxStopTimeInMillis;
	}
	
	public long getDurationTimeInMillis() {
		return getStopTimeInMillis() - getStartTimeInMillis();
	}
	
	/**
	 * Rounds to the nearest second: a span of 1499 ms gives 1 and 1500 ms gives 2.
	 */
	public long getDurationTimeInSeconds() {
		return Math.round( ( getStopTimeInMillis() - getStartTimeInMillis() ) / 1000d );
	}
	
    /**
     * Groups are written in HashMap iteration order, not sorted by time.
     */
    public XMLElementIF serialize() {
        XMLElementIF recElem = XMLAdmin.createXMLElement();
        recElem.setName(BasicStatisticConstantsIF.ELEM_EXEC);
        recElem.setAttr(BasicStatisticConstantsIF.ATT_EXEC_TYPE, recordName);
        recElem.setAttr(BasicStatisticConstantsIF.ATT_EXEC_TIME, getDurationTimeInSeconds() + "");
        
        Iterator<String> groupIt = groupMap.keySet().iterator();
        while(groupIt.hasNext()) {
            String groupId = groupIt.next();
            BasicStatisticGroupIF group = groupMap.get(groupId);
            recElem.add(group.serialize());
        }
        return recElem;
    }

    /**
     * The time attribute is not read back, since the duration is recomputed from the groups; each
     * child's name attribute becomes its map key.
     */
    private void deserialize(XMLElementIF elem, BasicStatisticsFactoryIF factory) throws XMLException, WrongSyntaxException {
        String elemName = elem.getName();
        if(BasicStatisticConstantsIF.ELEM_EXEC.equals(elemName)) {
            recordName = elem.getAttrString(BasicStatisticConstantsIF.ATT_EXEC_TYPE);
            
            Iterator recIt = elem.getSubElements();
            while(recIt.hasNext()) {
                XMLElementIF groupElem = (XMLElementIF)recIt.next();
                String groupId = groupElem.getAttrString(BasicStatisticConstantsIF.ATT_NAME);
                groupMap.put(groupId, factory.getGroup(groupElem));
            }
        } else {
            throw new WrongSyntaxException(elemName, BasicStatisticConstantsIF.ELEM_EXEC);
        }
    }
    
    public Iterator<BasicStatisticGroupIF> iterator(){
    	return groupMap.values().iterator();
    }
    
    public String getName() {
    	return recordName;
    }
}
