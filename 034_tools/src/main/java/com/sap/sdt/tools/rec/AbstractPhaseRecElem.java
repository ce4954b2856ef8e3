package com.sap.sdt.tools.rec;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An implementation of a phase record element (abstract).
 */
public abstract class AbstractPhaseRecElem 
    implements PhaseRecElemIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/AbstractPhaseRecElem.java#1 $";

    /**
     * Status names and values are written by rememberStatus and parsed back case-insensitively in
     * recordEvent. Both sides must use the same constants.
     */
    private static final String VN_STATUS_STR = "status";
    
    private static final String VV_STATUS_OK = "OK";
    private static final String VV_STATUS_ERROR = "ERROR";
    private static final String VV_STATUS_ABORT = "ABORT";
    private static final String VV_STATUS_IGNORED = "IGNORED";
    private static final String VV_STATUS_INITIAL = "INITIAL";

    public AbstractPhaseRecElem(String name) {

        setName(name);
    }    

    /**
     * Setting a recorder also switches recording on. An element built with only a name does not
     * record until setRecorder or setRecording is called.
     */
    public AbstractPhaseRecElem(PhaseRecorderIF recorder, String name) {

        this(name);
        setRecorder(recorder);   
    }    
    
    /**
     * @return java.lang.String
     */
    public String getName() {

        return name;
    }
    
    public void setName(String name) {

        this.name = name;
    }
    
    private String name = null;
    
    public void setLevel(int level) {
        // The level is clamped to the range 0 to recorder.getMaxLevel(); without a recorder only
        // the lower bound applies. Setting the recorder later does not re-clamp an existing level.
        if (level < 0) {
            level = 0;
        }
        else if (recorder != null) {
            if (level > recorder.getMaxLevel()) {
                level = recorder.getMaxLevel();
            }
        }

        this.level = level;
    }
    
    /**
     * @return int
     */
    public int getLevel() {

        return this.level;
    }
    
    private int level = 0;

    public void setRecorder(PhaseRecorderIF recorder) {

        this.recorder = recorder;
        setRecording();
    }
    
    private PhaseRecorderIF recorder = null;

    public void setNoRecording() {

        recording = false;
    }

    public void setRecording() {

        recording = true;
    }
    
    /**
     * @return boolean
     */
    public boolean isRecording() {

        return recording;
    }
    
    private boolean recording = false;

    /**
     * If PhaseRecorderIF set, and recording the PhaseRecorderIF is called.
     */     
    private void doRecorder(int recId, AbstractPhaseRecElem re, Date date) {
        // The event ids are shared with the recordEvent replay methods and must stay in step: 0
        // start, 1 suspend, 2 resume, 3 signal, 4 remember, 5 stop.
        if (recording && recorder != null) {
            recorder.record(recId, re, date);
        }
    }    

    /**
     * If PhaseRecorderIF set, and recording the PhaseRecorderIF is called.
     */     
    private void doRecorder(int recId, AbstractPhaseRecElem re, Date date, int evId) {
        if (recording && recorder != null) {
            recorder.record(recId, re, date, evId);
        }
    }    



    public void setRecordableObj(PhaseRecordableIF recordable) {

        this.recordable = recordable;
    }
    
    /**
     * @return com.sap.sdt.tools.rec.PhaseRecordableIF
     */
    public PhaseRecordableIF getRecordableObj() {

        return recordable;
    }

    private PhaseRecordableIF recordable = null;

    /**
     * Called externally from the recorder to
     * reproduce senseful actions with the recordObj.
     */
    void recordEvent(int recId, Date date) {

        // Replays an event read back from a record file. The start, suspend, resume and stop
        // methods called here go through doRecorder again, so the event is written out again
        // unless recording is off or no recorder is set.
        switch(recId) {
            case 0: // start
                this.start(date);
                // A recordable object must be set before a start event is replayed, because it is
                // called here without a null check.
                recordable.notifyStartedEvent();
                break;
            case 1: // suspend
                this.suspend(date);
                break;
            case 2: // resume
                this.resume(date);
                break;
            case 5: // stop
                this.stop(date);
                break;
            default:
                break;
        }
    }    

    /**
     * Called externally from the recorder to
     * reproduce senseful actions with the recordObj.
     */ 
    void recordEvent(int recId, Date date, int id) {

        // Signal (3) is only replayed with an id. Remember (4) is handled by the name/value
        // variant instead.
        switch(recId) {
            case 0: // start
                this.start(date, id);
                break;
            case 1: // suspend
                this.suspend(date);
                break;
            case 2: // resume
                this.resume(date);
                break;
            case 3: // signal
                this.signal(date, id);
                break;
            case 5: // stop
                this.stop(date, id);
                break;
            default:
                break;
        }
    }    
       

    /**
     * Called externally from the recorder to
     * reproduce senseful actions with the recordObj.
     */ 
    protected void recordEvent(int recId, Date date, String name, String value) {

        switch(recId) {
            case 4: // remember
                // A "status" entry changes this element's status, and any other name is passed on
                // to the recordable object. Unknown status values are ignored. The setters also
                // call rememberStatus, which writes the status again if recording is on.
                if(name.equalsIgnoreCase(VN_STATUS_STR)) {
                    if(value.equalsIgnoreCase(VV_STATUS_OK)) {
                        this.setToOk();
                    }
                    else if(value.equalsIgnoreCase(VV_STATUS_ERROR)) {
                        this.setToError();
                    } 
                    else if(value.equalsIgnoreCase(VV_STATUS_ABORT)) {
                        this.setToAbort();
                    }
                    else if(value.equalsIgnoreCase(VV_STATUS_IGNORED)) {
                        this.setToIgnored();
                    }
                    else if(value.equalsIgnoreCase(VV_STATUS_INITIAL)) {
                        this.setToInit();
                    }
                }
                else {
                    recordable.notifyEvent(name, value);
                }
                break;
            default:
                break;
        }
    }      


   /************************/
   /** Record Functions    */
   /************************/

    /**
     * Is called when this object starts recording. Marks the element as
     * started, resets the suspend state and notifies the recorder.
     */
    private void start(Date startDate, boolean withId, int startId) {

        // set the status of the recorder element
        elemIsOn = true;

        // set the intern startDate (only if the startDate is not set)
        if (this.startDate == null) {
            // startDate keeps the first start over all runs, while lastStartDate moves with each
            // start. Starting again while already running discards any open suspend period without
            // recording a run.
            this.startDate = startDate;
        }
        lastStartDate = startDate;
        
        //reset suspendDate
        suspendDate = null;
        // reset the suspend time
        suspendTime = 0;

        // The start event is always recorded, even when the element was already started.
        if (withId) {
            // call recorder with the id
            doRecorder(0, this, startDate, startId);            
        }
        else {
            // call recorder
            doRecorder(0, this, startDate);  
        }      
    }

    public void start(Date startDate, int startId) {
        start(startDate, true, startId);
    }

    public void start(Date startDate) {
        start(startDate, false, 0);
    }
    
    public void start(int startId) {
        start(new Date(), true, startId);
    }
    
    public void start() {
        start(new Date(), false, 0);
    }
    

    /**
     * Only the first suspend counts. Later calls are ignored until resume, and calls before start
     * are ignored as well.
     */
    public void suspend(Date suspendDate) {

        // if phase has started & pause was not already declared 
        if(elemIsOn && this.suspendDate == null) {
            // declare start of suspend period
            this.suspendDate = suspendDate;
            // call recorder
            doRecorder(1, this, this.suspendDate);
        }        
    }
    
    public void suspend() {

        // if phase has started & pause was not already declared 
        if(elemIsOn && this.suspendDate == null) {
            suspend(new Date());
        }        
    }

    private Date suspendDate = null;

    /**
     * Adds the paused milliseconds. For example, a suspend at 10:00:00 and a resume at 10:00:30
     * add 30000.
     */
    public void resume(Date resumeDate) {

        // if phase has started & is suspended
        if(elemIsOn && suspendDate != null) {
            // claculate suspendtime and add to intern variable
            suspendTime += (resumeDate.getTime() - suspendDate.getTime());
            // reset suspendDate
            suspendDate = null;
            // call recorder
            doRecorder(2, this, resumeDate);
        }        
    }
    
    public void resume() {

        // if phase has started & is suspended
        if(elemIsOn && suspendDate != null) {
            resume(new Date());
        }
    }
    
    /**
     * A signal is only recorded. It does not change the run state and is accepted even when the
     * element is not started.
     */
    public void signal(Date signalDate, int signalId) {
        // call recorder
        doRecorder(3, this, signalDate, signalId);
    }
    
    public void signal(int signalId) {
        signal(new Date(), signalId); 
    }
    

    /**
     * Nothing is stored locally. The value exists only in what the recorder writes.
     */
    public void remember(Date valueDate, String name, String value) {
        if (recording && recorder != null) {
            recorder.remember(this, valueDate, name, value);
        }
    }
    
    public void remember(String name, String value) {
        remember(new Date(), name, value);
    }
    

    /**
     * Stops the element. This can only be done, if the element has been
     * started; a pending suspend period is added to the suspend time.
     **/
    private void stop(Date stopDate, boolean withId, int stopId) {
        
        // Phase need to be started
        if(!elemIsOn) {
            // error: tries to stop a phase that hasn't started
            return;
        }

        // if suspend has not been resumed, add term to suspendTime
        if(suspendDate != null) {
            // A suspend that is still open when the element stops counts up to the stop date.
            suspendTime += (stopDate.getTime() - suspendDate.getTime());
            suspendDate = null;
        }
        // Suspended time is excluded from the duration. For example, a start at 0 s, suspend at 10
        // s, resume at 25 s and stop at 60 s give suspendTime 15000 and a duration of 45000 ms.
        long duration = (stopDate.getTime() - lastStartDate.getTime()) - suspendTime;

        // The totals add up over all runs. suspendTime itself is cleared at the next start, not
        // here.
        totalSuspendTime +=  suspendTime;
        totalDurationTime += duration;
        // After a stop, getEndDate returns this stop date. While the element runs, it returns the
        // latest start date instead.
        lastStartDate = stopDate;

        // record the single run before the call to the recorder
        recordSingleRun(duration, suspendTime, withId, stopId, status);

        // reset status
        elemIsOn = false;

        // call recorder
        if (withId) {
            doRecorder(5, this, stopDate, stopId);
        }
        else {
            doRecorder(5, this, stopDate);
        }
    }    

    public void stop(Date stopDate, int stopId) {
        stop(stopDate, true, stopId);
    }
    
    public void stop(int stopId) {
        stop(new Date(), true, stopId);
    }
    
    public void stop(Date stopDate) {
        stop(stopDate, false, 0);
    }
    
    public void stop() {
        stop(new Date(), false, 0);
    }

    
   /***************************/
   /** Statistic Functions    */
   /***************************/
    
    public Date getStartDate() {

        return startDate;
    }
    
    public Date getEndDate() {

        return lastStartDate;
    }
    
    //intern variables to store start and endDate of recording
    private boolean elemIsOn = false;   //Off == Phase has not started|Phase already stopped
    private Date startDate = null;
    private Date lastStartDate = null;


    public long getTotalDuration() {

        return this.totalDurationTime;
    }
        
    public long getTotalSuspendTime() {

        return this.totalSuspendTime;
    }
    
    
    public int getNrOfRuns() {

        return phaseRuns.size();
    }

    /**
     * Counts runs whose status was error or abort at the moment they were stopped. Later status
     * changes do not affect runs already recorded.
     */
    public int getNrFailedRuns() {
	int runsFailed = 0;        
        Iterator it = phaseRuns.iterator();
	while(it.hasNext()) {
	    SinglePhaseRun phaseRun = (SinglePhaseRun)it.next();

	    if(phaseRun.isFailed()) {
		runsFailed++;
	    }
	}

	return runsFailed;	 	
    }
    
    /**
     * This is the only status setter that writes no "status" entry. The replay of INITIAL depends
     * on that, because it must not record anything.
     */
    public void setToInit() {
        status.setToInit();

    }
    
    public void setToRun() {
        status.setToRun();
	rememberStatus();
    }
    
    public void setToOk() {
        status.setToOk();    	
        rememberStatus();
    }
        
    public void setToError() {
        status.setToError();
        rememberStatus();
    }
    
    public void setToAbort() {
        status.setToAbort();
        rememberStatus();
    }

    public void setToIgnored() {
        status.setToIgnored();
        rememberStatus();
    }

    /**
     * @return com.sap.sdt.tools.rec.StatusIF
     */
    public StatusIF getStatus() {

        return StatusFactory.getStatus(this.status);
    }


    // stores the status
    private StatusIF status = StatusFactory.getStatus();


    public boolean isOk() {
        return (status.isOk());
    }

    public boolean isError() {
        return (status.isError());
    }

    public boolean isAborted() {
        return (status.isAbort());
    }


    public boolean isIgnored() {        
        return (status.isIgnored());
    }
    

    /**
     * converts status (internal representation) to a string representation
     * @undocumented
     */
    private void rememberStatus() {
        // Only ok, error, abort and ignored are written. Any other status value writes nothing.
        switch(status.intValue()) {
            case 2: // ok
                remember(VN_STATUS_STR, VV_STATUS_OK);
                break;
            case 3: // error
                remember(VN_STATUS_STR, VV_STATUS_ERROR);
                break;
            case 4: // abort
                remember(VN_STATUS_STR, VV_STATUS_ABORT);
                break;
            case 5: // ignored
                remember(VN_STATUS_STR, VV_STATUS_IGNORED);
                break;
            default: break;
		}
    }
    
    private void recordSingleRun(long duration, long suspendTime, boolean withId, int stopId, StatusIF status) {

        // The run captures the failure state now. It must be created before elemIsOn is cleared
        // and before the stop is recorded, so that a StepRecorder sees the run before the stop
        // event.
        SinglePhaseRun phaseRun = new SinglePhaseRun(duration, suspendTime, withId, stopId, status);

        phaseRuns.add(phaseRun);

        // if Recorder has type of StepRecorder -> inform recorder
        if(recorder != null && recorder instanceof StepRecorder) {
            ((StepRecorder)recorder).recordSingleRun(phaseRun);
        }

    }
    

    // member variables for discrete values
    private long suspendTime = 0;
    private long totalDurationTime = 0;
    private long totalSuspendTime = 0;

    /**
     * The single runs of this element.
     */
    private List phaseRuns = new LinkedList();
    

    //inner class that collects statistical values for a single run
    public class SinglePhaseRun {
        
        public SinglePhaseRun(long duration, long suspendTime, boolean withId, int stopId, StatusIF status) {

            // Only the failed flag is taken from status. The status object itself is not kept, so
            // the run does not change when the element's status changes later.
            this.failed = status.isError() || status.isAbort();
            this.duration = duration;
            this.suspendTime = suspendTime;
            this.withId = withId;
            this.stopId = stopId;
            
        }

        public PhaseRecElemIF getPhaseRecElem() {
            return AbstractPhaseRecElem.this;
        }
        
        public boolean isFailed(){
           return failed;
        }

        private boolean failed;

        public long getDuration(){
           return duration;
        }

        private long duration;

        public long getSuspendTime(){
           return suspendTime;
        }

        private long suspendTime;


        /**
         * Is the Id valid?
         **/
        public boolean hasId() {
            return withId;
        }
        private boolean withId;

        /**
         * If a phase has been stopped with an id, this id is stored here.
         */
        public int getReturnID() {
            // Meaningful only when hasId() is true. Otherwise the value is 0.
            return stopId;
        }
        private int stopId;

    }
}
