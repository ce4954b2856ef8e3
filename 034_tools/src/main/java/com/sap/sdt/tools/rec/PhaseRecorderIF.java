package com.sap.sdt.tools.rec;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Date;

/**
 * This interface defines a hierarchical recorder.
 * A recorder writes time stamped records to a file.
 * These files can be loaded again. Contrary to a simpler 
 * <code>RecorderIF</code>, a <code>PhaseRecorderIF</code>  
 * can be structured hierarchically:
 * <UL>
 *  <LI>start - stop blocks</LI>
 *  <LI>hierarchy level (a maximum of 10 (0..9) is allowed)</LI>
 * </UL>
 * <p>
 * A <code>PhaseRecorderIF</code> contains <code>PhaseRecElemIF</code>s,
 * which can be arranged hierarchically in nested start-stop 
 * blocks. Each record is time stamped.
 * <p>
 * Besides start and stop, the recorder records suspend, resume,
 * signal and remember events.
 */
public interface PhaseRecorderIF extends BaseRecorderIF, DialogRecorderIF
{
  
  /**
   * REC_START to REC_STOP are the values 0..5, and REC_LAST is their count, used as the map size.
   * Each id maps to the matching string, and those strings can be turned back into ids. MAX_LEVEL
   * 9 gives ten level slots, and setMaxLevel clamps to the same range. Only start and stop have
   * their own id maps; every other record kind uses the signal map.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/PhaseRecorderIF.java#1 $";
  
  
  // *** recording constants                                   *** //
  
  /** Unknown recording id. */
  public final static int REC_UNKNOWN = -1;

  /** Recording start id. */
  public final static int REC_START = 0;

  /** Recording suspend id. */
  public final static int REC_SUSPEND = 1;

  /** Recording resume id. */
  public final static int REC_RESUME = 2;

  /** Recording signal id. */
  public final static int REC_SIGNAL = 3;

  /** Recording remember id. */
  public final static int REC_REMEMBER = 4;

  /** Recording stop id. */
  public final static int REC_STOP = 5;
  
  /** Recording last id. */
  public final static int REC_LAST = 6;
    

  /** String for suspend event. */
  public final static String REC_SUSPEND_STR  = "paused";
 
  /** String for resume event. */
  public final static String REC_RESUME_STR   = "resumed";
  
  /** String for start event. */
  public final static String REC_START_STR    = "started";
  
  /** String for signal event. */
  public final static String REC_SIGNAL_STR   = "signal";
     
  /** String for remember event. */
  public final static String REC_REMEMBER_STR = "remember";
  
  /** String for stop event. */
  public final static String REC_STOP_STR     = "stopped";

  
  
  // *** level constants                                       *** //
  
  /** Maximal level. */
  public final static int MAX_LEVEL = 9;
  
  
  // *** add record elements                                   *** //
  
  /**
   * Add an element of type PhaseRecElemIF to this recorder.
   *
   * @param   re element of type PhaseRecElemIF to add.
   */ 
  public void addElement (PhaseRecElemIF re);
  
  
  // *** remember data                                         *** //
  
  /** As <code>record(int, PhaseRecElemIF, Date, int)</code> without an id. */      
  public void record(int recId, PhaseRecElemIF re, Date d);
  
  /**
   * Records a line with to <code>re</code>, the string for the type of 
   * <code>recId</code>, the id and the date <code>d</code>.
   */      
  public void record(int recId, PhaseRecElemIF re, Date d, int id);
          
  
  /** Writes the remember line according to this recelem. */
  public void remember(PhaseRecElemIF re, Date d, String name, String value);
  
  
  // *** StartIdString, StopIdString, SignalIdString           *** //
  
  /**
   * Map the start <code>ids</code> to the id strings of 
   * <code>idStrings</code>, up to the length of the shorter array.
   * 
   * @param ids          Array with ids which are mapped with <code>idStrings</code>.
   * @param idStrings    Array with id strings which correlate to <code>ids</code>.
   * 
   * @see #setStopIdMap(int[], String[])
   * @see #setSignalIdMap(int[], String[])
   */
  public void setStartIdMap(int[] ids, String[] idStrings);
  
  /**
   * Map the stop <code>ids</code> to the id strings of 
   * <code>idStrings</code>, up to the length of the shorter array.
   * 
   * @param ids          Array with ids which are mapped with <code>idStrings</code>.
   * @param idStrings    Array with id strings which correlate to <code>ids</code>.
   * 
   * @see #setStartIdMap(int[], String[])
   * @see #setSignalIdMap(int[], String[])
   */
  public void setStopIdMap(int[] ids, String[] idStrings);
  
  /**
   * Map the signal <code>ids</code> to the id strings of 
   * <code>idStrings</code>, up to the length of the shorter array.
   * 
   * @param ids          Array with ids which are mapped with <code>idStrings</code>.
   * @param idStrings    Array with id strings which correlate to <code>ids</code>.
   * 
   * @see #setStartIdMap(int[], String[])
   * @see #setStopIdMap(int[], String[])
   */
  public void setSignalIdMap(int[] ids, String[] idStrings);


  // *** new line level                                        *** //
  
  /** Set the newLineLevel. */
  public void setNewLineLevel(int newLineLevel);
  

  // *** max level                                             *** //
  
  /** Set the maxLevel of write. */
  public void setMaxLevel(int maxLevel);
  
  /** Return the maxLevel. */
  public int getMaxLevel();
  
  
  // *** suspend, resume, signal                               *** //

  /** 
   * Signal <code>signalId</code> to the current record elements.
   *
   * @param signalId The signal id.
   */     
  public void signal(int signalId);


  // *** XMLCollector                                          *** //

  /** 
   * Create the XML element with the statistical data,
   * passing the records to <code>collector</code>.
   */
  public XMLElementIF createStatistics (
         PhaseRecordCollectorIF collector) 
  throws XMLException;


  /** 
   * Create the XML element with all statistical data.
   */
  public XMLElementIF createStatistics ()
  throws XMLException;


  /**
   * Collector of phase records.
   */
  public interface PhaseRecordCollectorIF
  {
    /**
     * This method is called for each collected record. 
     */
    public void record(String prefix, String name, String dirName, PhaseRecElemIF re);
  }  
}
