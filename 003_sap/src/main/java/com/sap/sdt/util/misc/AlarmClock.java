package com.sap.sdt.util.misc;

/**
 * An AlarmClock notifies <code>AlarmObserverIFs</code> after delays expired.
 * The occurence of the events are associated with an <code>Alarm</code> object
 * and preciseness depends on the timer resolution of the OS JVM runs at.
 */
public class AlarmClock implements Runnable
{

  //--------------------------------------------------------------------------

  /**
   * Constructor for the AlarmClock.
   */
  public AlarmClock() {
    // Field initializers run before this body, so the engine thread already exists here.
    engine.start();
  }

  /**
   * Returns the AlarmClock shared by the whole process; its thread is started on the first call.
   */
  public static synchronized AlarmClock getInstance() {
    if ( instance == null ) {
      instance = new AlarmClock();
    }
    return instance;
  }

  private static AlarmClock instance = null;

  //--------------------------------------------------------------------------

  private void printPendingAlarms( String s ){
    int pos = 0;
    Alarm qNext = null;
    System.out.println( s );
    // qHead is a sentinel; the first real alarm is its successor.
    qNext = qHead.getSucc();

    while( qNext != null ) {
      System.out.println( "  Pos " + (pos++) + ": " + qNext.getDelay() + "/" + qNext.getAbsTime() );
      qNext = qNext.getSucc();
    }
    System.out.println();
  }

  //--------------------------------------------------------------------------

  private Alarm				 qHead = new Alarm( null, 0, false );
  /**
   * The alarm the clock thread currently waits for, or null; guarded by empty.
   */
  private Alarm        current = null;
  /**
   * Counts queued alarms and also serves as the lock guarding the list.
   */
  private Semaphore  	 empty = new Semaphore( 0 );
  private Thread	   	 engine = new Thread( this, "AlarmClock" ) ;

  //--------------------------------------------------------------------------

  private Alarm getAlarm() {
    Alarm	qNext;

    // Waits outside the lock, so putAlarm can still insert while this thread blocks.
    empty.down();
    synchronized( empty ) {
      // After down succeeds at least one alarm is linked, so qNext is not null.
      qNext = qHead.getSucc();                
      qHead.setSucc( qNext.getSucc() );
      qNext.setSucc( null );
      qNext.setQueued(false);
      current = qNext;
    }
    return qNext;
  }

  //--------------------------------------------------------------------------

  private void putAlarm( Alarm alarm ) {
    Alarm	qNext = qHead;

    // An alarm may sit in the list only once.
    if (alarm.getQueued()) 
       throw new Error("Alarm request already queued");
    // Queuing again revives an alarm that stopAlarm had discarded.
    alarm.setDiscarded(false);
    synchronized( empty ){
      // keep the queue sorted by absolute alarm time
      while( qNext.getSucc() != null
             && qNext.getSucc().isEarlier( alarm )  ) {
        qNext = qNext.getSucc();
      }			
      // Links the alarm in after the last alarm that is strictly earlier.
      alarm.setSucc( qNext.getSucc() );
      qNext.setSucc( alarm );
      alarm.setQueued(true);
      // Wakes the clock thread if it waits for a later alarm.
      if ( current != null && alarm.isEarlier( current ) )
        engine.interrupt();
    }
    // Released after the lock, waking the clock thread for the new alarm.
    empty.up();
  }

  //--------------------------------------------------------------------------

  public void run() {

    for(;;){

   	  // Takes the earliest alarm. An alarm added during the sleep below with an earlier time
   	  // interrupts the sleep, and this alarm is queued again.
   	  Alarm		qNext = getAlarm();
      long	sleepTo;
      boolean	woken = false;

      try {
      	// For example, absTime 10500 and now 10200 give a 300 ms sleep. Zero or negative means the
      	// alarm is overdue and fires at once.
      	sleepTo = qNext.getAbsTime() - (new java.util.Date()).getTime();
      	if(sleepTo > 0 ) {
      	  Thread.sleep( sleepTo );
      	}
      }
      catch (InterruptedException interruptedExc) {
        woken = true;
      }
      synchronized( empty ) {
        current = null;
      }
      Thread.interrupted();
      // Covers stopAlarm called during the sleep. A discarded recurring alarm is not queued again
      // either.
      if ( qNext.getDiscarded() ) 
        continue;
      if ( woken ) {
        putAlarm( qNext );
        continue;
      }
 
      try {
        qNext.notifyAlarmObserver();
      }
      catch (RuntimeException observerExc) {
        observerExc.printStackTrace();
      }
      if ( qNext.getRecurring() ) {
    	  // The next time is now plus delay, measured after the observer returns. With delay 1000
    	  // and a 50 ms observer, alarms come about 1050 ms apart.
    	  createAlarm( qNext );
      }	  
    }
  }
   
  //--------------------------------------------------------------------------

  /**
   * Create an Alarm object associated with the currently running AlarmClock 
   * (i.e. within a call to this AlarmClocks method) and initiates an alarm
   * non recurring call back of the specified observer. 
   * The occurence of the event is roughly <code>delay</code> milliseconds 
   * after the createAlarm() call.
   *  
   * @param observer the observer to notify about the occurence of the alarm
   * @param delay the number of milliseconds of the delay
   * @return the Alarm object that will be used to notify the observer
   * @see createAlarm( AlarmObserverIF observer, long delay, boolean recurring  )
   */
  public Alarm createAlarm( AlarmObserverIF observer, long delay) {
    return createAlarm( observer, delay, false  );
  }
    
  //--------------------------------------------------------------------------

  /**
   * Create an Alarm object associated with the currently running AlarmClock 
   * (i.e. within a call to this AlarmClocks method) and initiates an alarm callback
   * of the specified observer. 
   * The occurence of the event is about <code>delay</code> milliseconds 
   * after the createAlarm() call.
   * <p>
   * if the recurring parameter is set to true the alarm is reestablished for a next event
   * after delay milliseconds.
   * <p>
   * Some examples:
   * <dl>
   * <dt>Alarm timer = createAlarm( observer, delay, true )</dt>
   * <dd>observer will be notified periodically until timer 
   *  	is passed as parameter to stopAlarm or until the JVM stops.</dd>
   * <dt>Alarm timer = createAlarm( observer, delay, false )</dt>
   * <dd> observer is called back once when the alarm occurs.
   * 		After the observer is called back the Alarm object is no longer
   *  		queued. </dd>
   * </dl>
   *  
   * @param observer the observer to notify about the occurence of the alarm
   * @param delay the number of milliseconds of the delay
   * @param recurring indicates that observer should be notified periodically
   * @return the Alarm object that will be used to notify the observer
   * @see stopAlarm( Alarm alarm )
   */
  public Alarm createAlarm( AlarmObserverIF observer, long delay, boolean recurring  ) {
    return createAlarm( new Alarm( observer, delay, recurring ) );
  }

  public Alarm createAlarm( Alarm alarm ){
    // For example, now 5000 plus delay 200 gives absTime 5200.
    alarm.setAbsTime( (new java.util.Date()).getTime() + alarm.getDelay() );
    putAlarm( alarm );
    return alarm;
  }

  //--------------------------------------------------------------------------
  
  public void stopAlarm( Alarm alarm ){
    // the alarm stays queued but is marked as discarded, so the
    // alarm clock thread does not notify its observer
    synchronized( empty ){
      // Uses the list lock, so the clock thread sees the flag when it next checks it.
      alarm.setDiscarded(true);
    }
  }
}
