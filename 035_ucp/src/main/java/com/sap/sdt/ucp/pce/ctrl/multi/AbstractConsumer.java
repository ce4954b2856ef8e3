/*
 * Runs a consumer loop on its own named thread: start binds a queue and launches the thread, and
 * run keeps taking the next object from that queue and passing it to the subclass's consume until
 * stop sets the flag. The flag is checked only between items, so stop takes effect after the
 * current consume returns; the controller relies on this by calling stop from inside consume when
 * it receives a stop context.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public abstract class AbstractConsumer implements Runnable, MultiTraceIF {

	//////////////////////////////////////////////////////////////////
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/AbstractConsumer.java#1 $";
	//////////////////////////////////////////////////////////////////
  
  private Thread engine;
  private QueueIF queue;
  
  public AbstractConsumer() {
  	// The no-argument constructor leaves the queue null and starts no thread, so start must be
  	// called later.
  	setQueue(null);
  }
  
  public AbstractConsumer( QueueIF queue, String name ) {
    start( queue, name );
  }
  
  public void run() {
    trc.debug( getClass(), engine.getName() + " started" );
    // get blocks while the queue is empty, and stopFlag is rechecked only after consume returns.
    while( ! stopFlag )
      consume( getQueue().get() );
    trc.debug( getClass(), engine.getName() + " finished" );
  }
    
  public void start( QueueIF queue, String name ) {
  	// check, if this object is already started
  	if ( getQueue() != null ) return;
  	
    // The queue is set before the thread starts, so run never sees a null queue.
    setQueue( queue );
    engine = new Thread( this );
    engine.setName( name );
    engine.start();
  }

  public abstract void consume(Object obj);

  private void setQueue(QueueIF newQueue) {
    queue = newQueue;
  }
  
  public QueueIF getQueue() {
      return queue;
  }

      
  private boolean stopFlag = false;

  public void stop() {
    stopFlag = true;
  }
}
