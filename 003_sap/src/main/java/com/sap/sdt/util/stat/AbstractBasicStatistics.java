/*
 * Collects timing statistics as named records, each record holding per-group lists of run details,
 * and answers aggregate start, stop and duration queries. Callers pass a start time, and
 * optionally a stop time, to record; the factory turns the times into a detail object and creates
 * a record the first time a name appears. Subclasses build the root XML in serialize and
 * deserialize, using serializeRecords and deserializeRecords for the record part. save and load
 * wrap those with file persistence and an info log entry, and createHtmlFile renders the group
 * sequence as an HTML table.
 */
package com.sap.sdt.util.stat;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.persist.SDTPersistency;
import com.sap.sdt.util.persist.SDTPersistencyIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractBasicStatistics extends AbstractLoggingEnabled implements BasicStatisticsIF {

	private BasicStatisticsFactoryIF factory;
	/**
	 * Records keyed by record name; record adds a name on first use, and deserializeRecords
	 * replaces any entry that has the same name.
	 */
	private Map<String,BasicStatisticRecordIF> statMap;
    protected final SDTPersistencyIF persist;
	
	/**
	 * Uses a NullLogger so that statistics can be gathered without a real log.
	 */
	protected AbstractBasicStatistics(BasicStatisticsFactoryIF factory) {
		this(new NullLogger(), factory);
	}
	
    /**
     * Falls back to the default BasicStatisticsFactory for creating records, groups and details.
     */
    protected AbstractBasicStatistics(LoggerIF log) {
		this(log, new BasicStatisticsFactory());
	}

    protected AbstractBasicStatistics(LoggerIF log, BasicStatisticsFactoryIF factory){
		super(log);
		this.factory = factory;
		statMap = new HashMap<String, BasicStatisticRecordIF>();
		// The persistence helper logs through the same logger as this object.
		persist = new SDTPersistency(log);
	}
	
	public final long getCurrentTimeInMillis() {
		return System.currentTimeMillis();
	}

	public final void record(String recordName, String groupId, long startTimeInMillis) {
		record(recordName, groupId, startTimeInMillis, false);
	}
    
    /**
     * The stop time is the clock time at this call, so calling it right after the timed work ends
     * records that work's span.
     */
    public final void record(String recordName, String groupId, long startTimeInMillis, boolean failed) {
        record(recordName, groupId, startTimeInMillis, getCurrentTimeInMillis(), failed);
    }
    
    public void record(String recordName, String groupId, long startTimeInMillis, long stopTimeInMillis, boolean failed) {
        record(recordName, groupId, factory.getDetails(startTimeInMillis, stopTimeInMillis, failed));
    }
    
    /**
     * Reuses the record stored under recordName or has the factory create one, then adds the
     * detail under groupId; the put stores a new record and rewrites the same mapping for an
     * existing one.
     */
    public final void record(String recordName, String groupId, BasicStatisticDetailsIF details) {
		
		BasicStatisticRecordIF record;
		if(statMap.containsKey(recordName)) {
			record = statMap.get(recordName); 
		} else {
			record = factory.getRecord(recordName);
		}
		
		record.add(groupId, details, factory);
		statMap.put(recordName, record);
	}
	
	/**
	 * Takes the minimum over all records; with no records the result stays at
	 * TimeStamp.MAX_VALUE's time.
	 */
	public final long getStartTimeInMillis() {
		
		long minStartTimeInMillis = TimeStamp.MAX_VALUE.getTime();
		
		Iterator<BasicStatisticRecordIF> it = iterator();
		while(it.hasNext()) {
			BasicStatisticRecordIF record = it.next();
			if(minStartTimeInMillis > record.getStartTimeInMillis()) {
				minStartTimeInMillis = record.getStartTimeInMillis();  
			}
		}
		
		return minStartTimeInMillis;
	}
	
	/**
	 * Takes the maximum over all records; with no records the result stays at
	 * TimeStamp.MIN_VALUE's time.
	 */
	public final long getStopTimeInMillis() {
		
		long maxStopTimeInMillis = TimeStamp.MIN_VALUE.getTime();
		
		Iterator<BasicStatisticRecordIF> it = iterator();
		while(it.hasNext()) {
			BasicStatisticRecordIF record = it.next();
			if(maxStopTimeInMillis < record.getStopTimeInMillis()) {
				maxStopTimeInMillis = record.getStopTimeInMillis();  
			}
		}
		
		return maxStopTimeInMillis;
	}
	
	/**
	 * Sums each record's own span, so overlapping records count twice: spans of 0–10 s and 5–15 s
	 * give 20, not 15.
	 */
	protected final long getDurationTimeInSeconds() {
		long durationTimeInSeconds = 0;
		Iterator<BasicStatisticRecordIF> it = iterator();
		while(it.hasNext()) {
			BasicStatisticRecordIF record = it.next();
			durationTimeInSeconds += record.getDurationTimeInSeconds();
		}
		return durationTimeInSeconds;
	}
	
	/**
	 * A null array yields 0, and names without a record add 0.
	 */
	protected final long getDurationTimeInSeconds(String[] recordNames) {
		long durationTimeInSeconds = 0;
		if(recordNames != null) {
			for(int i = 0; i<recordNames.length; i++) {
				durationTimeInSeconds += getDurationTimeInSeconds(recordNames[i]);
			}
		}
		
		return durationTimeInSeconds;
	}
	
	protected final long getDurationTimeInSeconds(String recordName) {
		long durationTimeInSeconds = 0;
		BasicStatisticRecordIF record = statMap.get(recordName);
		if(record != null) {
			durationTimeInSeconds = record.getDurationTimeInSeconds();
		}
		
		return durationTimeInSeconds;
	}
	
	/**
	 * Records are written in order of their earliest start; mapping the long difference to -1, 0
	 * or 1 instead of casting it to int keeps its sign.
	 */
	protected final void serializeRecords(XMLElementIF rootElem) {

        List<BasicStatisticRecordIF> values = new ArrayList<BasicStatisticRecordIF>(statMap.values());
        Collections.sort(values, new Comparator<BasicStatisticRecordIF>() {
			public int compare(BasicStatisticRecordIF record1,
					BasicStatisticRecordIF record2) {
				long r = record1.getStartTimeInMillis() - record2.getStartTimeInMillis();
				if(r < 0) {
					return -1;
				} else if(r > 0) {
					return 1;
				}
				return 0;
			}
        });
        
        for(int i = 0; i<values.size(); i++) {
            BasicStatisticRecordIF record = values.get(i);
		    rootElem.add(record.serialize());
        }
	}
	
    /**
     * Only "executions" children become records; other children are skipped, and records not
     * present in the XML stay in the map.
     */
    protected final void deserializeRecords(XMLElementIF rootElem) throws XMLException, WrongSyntaxException {
		Iterator it = rootElem.getSubElements();
		while(it.hasNext()) {
			XMLElementIF subElem = (XMLElementIF)it.next();
			String elemName = subElem.getName();
			if(BasicStatisticConstantsIF.ELEM_EXEC.equals(elemName)) {
				
				String recordName = subElem.getAttrString(BasicStatisticConstantsIF.ATT_EXEC_TYPE);
				statMap.put(recordName, factory.getRecord(subElem));
			}
		}
	}
	
	/**
	 * The success message is logged only after deserialize returns; any DiagException is rethrown
	 * together with the file it came from.
	 */
	protected final void load(File fromFile) throws BasicStatisticsLoadException {
	    try {
            XMLElementIF rootElem = persist.loadXMLElement(fromFile);
            deserialize(rootElem);
            log.info(getClass(), MsgIdConstants.MCTRL_L002, fromFile);
        } catch (DiagException e) {
            throw new BasicStatisticsLoadException(fromFile, e);
        }
	}

	protected abstract void deserialize(XMLElementIF rootElem) throws DiagException;
    
	protected final void save(File toFile) throws BasicStatisticsSaveException {
		save(toFile, true);
	}
    
    /**
     * Passing false for writeLog saves without the info message.
     */
    protected final void save(File toFile, boolean writeLog) throws BasicStatisticsSaveException {
        try {
            persist.save(serialize(), toFile);
            if (writeLog) {
                log.info(getClass(), MsgIdConstants.MCTRL_L001, toFile.getAbsolutePath());
            }
        } catch (DiagException e) {
            throw new BasicStatisticsSaveException(toFile, e);
        }   
    }
	
	public void clear() {
		statMap.clear();
	}
	
    /**
     * Iterates the live map values, so recording a new name during iteration invalidates the
     * iterator.
     */
    public final Iterator<BasicStatisticRecordIF> iterator() {
    	return statMap.values().iterator();
    }
    
    /**
     * Returns a copy, so changing the list does not change the stored records.
     */
    public List<BasicStatisticRecordIF> getRecords() {
    	List<BasicStatisticRecordIF> result = new ArrayList<BasicStatisticRecordIF>();
    	result.addAll(statMap.values());
    	return result;
    }
    
    /**
     * Wraps the group sequence table in minimal html and body tags; a file that cannot be opened
     * surfaces as FileIOException.
     */
    public void createHtmlFile(File htmlFile) throws FileIOException {
	    try {
	        PrintStream out = new PrintStream(htmlFile);
	        out.println("<html>");
	        out.println("<body>");        
	        getGroupSequence().printHtmlTable(out);
	        out.println("</body>");
	        out.println("</html>");
	        out.close();
	    } catch (IOException e) {
	        throw new FileIOException(e, htmlFile);
	    }
    }
    
    // Override this method to supply your own (derived) group sequence for createHtmlFile
    protected BasicStatisticGroupSequenceIF getGroupSequence() {
        // Built from a fresh copy of the records, so recordings made later are not reflected.
        return new BasicStatisticGroupSequence(getRecords());
    }
}
