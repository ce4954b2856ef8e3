package com.sap.sdt.util.misc;

/**
 * Alarm objects associate a <code>AlarmObserverIF</code>, an
 * identifier, a delay in milliseconds
 * and a flag if the alarm is periodic or not. 
 * Alarms are queued at an AlarmClock and the observer will receive the
 * alarm() call as previously requested. The alarm() call is executed in the
 * context of the alarm clock thread.
 *
 */
public class Alarm
{

  //--------------------------------------------------------------------------

  /**
   * Constructor for the Alarm object.
   * 
   * @param observer to be informed about the alarm
   * @param delay number of milliseconds until the observer is being notified
   * @param recurring the alarm should be reestablished after observer notification 
   */
  public Alarm(AlarmObserverIF observer, long delay, boolean recurring ) {
    setObserver(observer);
    setDelay( delay );
    setRecurring( recurring );
  }
  
  //--------------------------------------------------------------------------

  private boolean       				discarded = false;
  /**
   * Set by AlarmClock.stopAlarm and cleared again whenever the alarm is queued.
   */
  void setDiscarded( boolean newDiscarded ) { discarded = newDiscarded; }
  boolean getDiscarded() { return discarded; };  

  //--------------------------------------------------------------------------

  // relative delay in milliseconds can be set by constructor
  private long        delay;
        void setDelay( long newDelay ) { delay = newDelay; }
  public  long getDelay() { return delay; }

  //--------------------------------------------------------------------------

  private AlarmObserverIF observer;
  public AlarmObserverIF  getObserver() { return observer; };
  void setObserver( AlarmObserverIF newObserver ) { observer = newObserver; };
  /**
   * Runs on the alarm clock thread, and it needs a non-null observer.
   */
  void notifyAlarmObserver() { getObserver().alarm( this ); }
    
  //--------------------------------------------------------------------------

  private long   absTime;
  /**
   * Absolute wall-clock milliseconds, set by AlarmClock.createAlarm to the current time plus
   * delay.
   */
  public long getAbsTime() {return absTime;};
  void setAbsTime( long newAbsTime ) { absTime = newAbsTime; };
     
  //--------------------------------------------------------------------------

  private boolean	recurring;
  public boolean getRecurring() { return recurring; }
  void setRecurring( boolean newRecurring ) { recurring = newRecurring; }
  
  //--------------------------------------------------------------------------
  
  /*
   * Alarm objects may be stored within linked lists
   * this is only used by AlarmClock objects internally
   */
  Alarm succ = null;
  /**
   * Next alarm in the clock's list, ordered by absolute time; null ends the list.
   */
  Alarm getSucc() { return succ; };
  void setSucc( Alarm newSucc ) { succ = newSucc; };
  // compares the absolute alarm times
  public boolean isEarlier( Alarm cmp ){
    // Strictly less than, so an alarm with the same time is not earlier. New alarms go behind
    // queued ones with an equal time, which keeps ties in insertion order.
    return getAbsTime() < cmp.getAbsTime();
  }

  //--------------------------------------------------------------------------
  
  /*
   * Queue state mgmt (on queued alarms attempts to overwrite fields will
   * cause inconsistencies within the internal data structure).
   */
  boolean queued = false;
  /**
   * True from putAlarm until getAlarm removes the alarm. putAlarm refuses an alarm while this is
   * set.
   */
  boolean getQueued() { return queued; };
  void setQueued( boolean newQueued ) { queued = newQueued; }

  //--------------------------------------------------------------------------

  Object id = null;
  /**
   * The clock never reads this. Observers may use it to tell alarms apart.
   */
  public Object getId() { return id; }
  public void   setId( Object newId ) { id = newId; }

}
