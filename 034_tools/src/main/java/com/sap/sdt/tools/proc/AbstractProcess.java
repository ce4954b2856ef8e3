package com.sap.sdt.tools.proc;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.misc.TimeDiff;
import com.sap.sdt.util.misc.TimeStamp;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * The <CODE>AbstractProcess</CODE> is the abstraction of the internal and
 * external processes. It is rather vague and should stand as general property 
 * for that. Internal and external processes are rather different (caused by 
 * the fact that they lead pretty parallel lives) but still there are common 
 * attributes and functions. Most obvious is that for any process the start
 *  and stop times are relevant.<BR>
 */
public abstract class AbstractProcess
                                    implements ProcessIF,
                                               ProcessConstantsIF,
                                               ProcTraceIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/AbstractProcess.java#1 $";
                                    	
    /**
     * Basic Constructor.<BR>
     * This Constructor performs the following operations:
     * <UL>
     * <LI>Setting up the unique ProcessID attribute.
     * <LI>Transfering the given type value to the attribute. This is
     *     required in order to control whether the class represents a
     *     SAP Java process or a external OS process.
     * </UL>
     * 
     * @param _type - The type value indicating whether the class represents
     *               a SAP Java process or a external OS process.
     */
    protected AbstractProcess(int _type) {
        // The ID is set first because setProcID's trace and all later traces use it.
        setProcID();
        setType(_type);
    }

    public abstract String getProcName();

    // Associated Logging & Tracing 
    
    LoggerIF log = new NullLogger();

    /**
     * Replaces the default NullLogger; a null argument is stored as is.
     */
    public void setLogger(LoggerIF _log) {
        log = _log;
    }

    public LoggerIF getLogger() {
        return log;
    }

    /**
     * Attribute indicating whether the class represents a SAP Java process or 
     * a external OS process. The value of the attribute is set via the 
     * constructor and cannot be changed.
     * <PRE>
     * 0 : OS    (external process)
     * 1 : JAVA  (internal process)
     * </PRE>
     */    
    private int processType = -1;
    
    /**
     * Transfers the actual process type value to the process attribute, in 
     * case it's OK, otherwise the type is set to -1.
     * 
     * @param _type - the actual process type value
     */
    private void setType(int _type) {
        // Only 0 (OS) and 1 (JAVA) are kept; anything else becomes -1, shown as "UNKNOWN".
        if (_type>=0 && _type<2) {
            processType = _type;
        } else {
            processType = -1;
        }
    }
    
    /**
     * @return the value of the processType attribute
     */
    public int getType() {
        return processType;
    }

    /**
     * @return the String representation of the value of the processTye attribute
     */    
    public String getTypeStr(){
        switch(processType) {
            case 0:
                return "OS";
            case 1:
                return "JAVA";
            default:
                return "UNKNOWN";    
        }
    }

    /**
     * Attribute indicating the actual processing state of the process object.
     * <PRE>
     * 0 : initial    - process object was created, but not yet started
     * 1 : running    - process has been started
     * 2 : finished   - process has been finished
     * </PRE>
     */
    private int processState = 0;

    /**
     * Method to set the state value of the process.
     * The method is protected and supposed to be consequently used by
     * the OsProcessControllerIF callback interface functions. The method turns
     * out to be protected in order to avoid an arbitrary public processing 
     * state change from outside the process itself. 
     * 
     * To set the process state always use on of the methods:
     * <PRE>
     *    setStateInitial()
     *    setStateRunning()
     *    setStateFinished() 
     * </PRE>
     * 
     * @param newState - the new processing state value.
     */
    protected void setState(int newState) {
        // Values outside 0..2 are ignored and the previous state stays.
        if (newState >= 0 && newState < 3) {
            processState = newState; 
        }    
    }

    protected void setStateInitial() {
        processState = 0;
    }

    protected void setStateRunning() {
        processState = 1;
    }

    protected void setStateFinished() {
        processState = 2;
    }

    
    /**
     * @return the value of the processState attribute
     */
    public int getState(){
        return processState;
    }
    
    /**
     * @return the String representation of the processState attribute
     */
    public String getStateStr(){
        switch(processState) {
            case 0:
                return "initial";
            case 1:
                return "running";
            case 2:
                return "finished";
            default:
                return "unknown";    
        }
    }
    
    /** 
     * Checks if actual instance <CODE>this</CODE> is equal to the one 
     * passed as parameter.
     * Two processes are equal, if the have the same process ID, which is basic
     * created by the constructor of the ProcessIF implementation.
     *  
     * @param other - process object used as argument for this check
     * @return <CODE>true</CODE> in case the compared objects are equal,
     *         <CODE>false</CODE> if not.
     */  
    public boolean equals(ProcessIF other) {
        // Equality is by process ID only, not by state or type.
        return compareTo(other)==0;        
    }

    /** 
     * Checks if parameter <CODE>other</CODE> instance is less, greater or 
     * equal to the actual instance <CODE>this</CODE>. 
     * Comparision will be performed on base of the process ID, which is
     * numeric representation of the unique process idenification.
     *  
     * @param other - process object used as argument for this check
     * @return <UL>
     *         <LI>&lt;0 if the actual instance <CODE>this</CODE> is less than parameter <CODE>other</CODE>
     *         <LI>==0 if they are equal
     *         <LI>&gt;0 if the actual instance <CODE>this</CODE> is greater than parameter <CODE>other</CODE>
     *         </UL>
     */  
    public int compareTo(ProcessIF other) {
        // Compares directly instead of subtracting, so large IDs cannot overflow the result.
        if (this.getProcID()<other.getProcID()) {
            return -1;
        } else if (this.getProcID()==other.getProcID()) {
            return 0;
        } else {
            return 1;
        }
    }
    
    public int hashCode() {
       // The ID is the hash, matching the equality defined by compareTo.
       return getProcID();
    }
     
    /**
     *  Simple internal ID of instance. Unique per java machine.<BR>
     *  
     */
    private void setProcID() {
        // Each instance takes the next counter value, so IDs start at 1 and are not repeated while
        // the counter grows.
        procID = getNewID();
        trc.info(getClass(),
             "[{0}] New OS Process, ID = {1}",
              getProcIDStr());
    }
    
    /**
     * @return the process ID
     */        
    public int getProcID(){
        return procID;
    }

    /**
     * @return the String representation of the process ID
     */    
    public String getProcIDStr(){
        return "" + procID;
    }

    /**
     * @return a three place representation of the proc ID
     *         (e.g. '003'). This method is aimed to be used in places where
     *         an ID is needed for appending to file names, in order to obtain
     *         a uniquifying amount of characters. (Choosing only two digits of
     *         the id would lead to the fact that the file names will become non-
     *         unique as soon as the 100th process is started in a VM session.)
     */
    public String getProcId3DStr() {
        // Pads to at least three digits, e.g. 7 gives "007"; 1234 stays "1234", so names stay
        // distinct past 999.
        DecimalFormat df = new DecimalFormat("000"); 
        return df.format(getProcID());
    }

    /**
     * The iD, unique within the SJM VM session
     */
    private int procID = 0;

    /**
     * The start time of the process
     */ 
    private TimeStamp startTime = null;

    /** 
     * Sets the start time of the process to the process model
     * @param date start time
     */ 
    protected void setStartTime(Date date) {
        startTime = new TimeStamp(date);
    }

    /** 
     * Sets the start time of the process to the process model
     */ 
    protected void setStartTime() {
        startTime = new TimeStamp();    
    }
    /** 
     * @return the start time of the process model
     */ 
    public TimeStamp getStartTime() {
        return startTime;
    }

    /**
     * The stop time of the process
     */ 
    private TimeStamp stopTime = null;

    /** 
     * Sets the stop time of the process to the process model
     * @param date end time
     */ 
    protected void setStopTime(Date date) {
        stopTime = new TimeStamp(date);
    }

    /** 
     * Sets the stop time to the process. Creates time stamp befor assigning
     * to the process
     */ 
    protected void setStopTime() {
        stopTime = new TimeStamp();    
    }
    /** 
     * @return the stop time of the process model
     */ 
    public TimeStamp getStopTime() {
        return stopTime;
    }

    
    public TimeDiff getDuration() {
        if ( (stopTime != null) && (startTime != null) ) { 
            // Both times must be set to get a real duration.
            return new TimeDiff(stopTime.getTime(), startTime.getTime());
        } else {
            // With either time missing, two equal values are passed.
            return new TimeDiff(1L, 1L);
        }
    }

   
    /**
     * Static variable used as counter for the generation of the ProcessIDs.
     * The starting value 0 is incremented by 1 for every OsProcessID that 
     * is requested via the static method <B>getNewID()</B>
     *
     */
    static private int globalProcID = 0;
    /**
     * Static method which assigns new IDs per java machine (not globally)
     * @return id an unique (within java executable) integer for identifying
     *         process instances
     */
    static synchronized private int getNewID() {
        // Pre-increment, so the first ID handed out is 1 and 0 remains only the field default.
        return ++globalProcID;
    }
}
