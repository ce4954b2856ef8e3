package com.sap.sdt.util.misc;

/**
* This class is a sample implementation of the producer/consumer pattern.
* The consumer runs in its own thread.
* <p>
* The thread performs a get on the specified queue and calls the 
* <code>consume</code> method of the concrete class for each element.
* Once the <code>consume</code> method returns false the thread ends.
* Allocating a thread for each consumer is only suitable for a small
* number of consumers.
*/
public abstract class AbstractConsumer implements Runnable
{
  /**
   * Javadoc fields are set up before the thread starts; see the constructor below.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/AbstractConsumer.java#3 $";

  private Thread	engine;
  private QueueIF	queue;

  //--------------------------------------------------------------------------

  /**
   * Constructor that does not start a consumer yet.
   * Use this constructor and the following <code>start</code> method if
   * you want to make sure that all data is properly initialized before you
   * allow the consumer to consume data.
   * @see #start(QueueIF, String)
   */
  public AbstractConsumer(){ 
     // Leaves the queue unset so that a later start call is not ignored.
     setQueue(null);
  }

  //--------------------------------------------------------------------------

  /**
   * Constructor that automatically starts a consumer thread.
   * @param	queue		the queue from which elements should be consumed
   * @param	name		name of the engine thread
   */
  public AbstractConsumer( QueueIF queue, String name ){
    // The thread starts inside the constructor, so consume can run before a subclass constructor
    // has set its own fields.
    start(queue, name);
  }

  //--------------------------------------------------------------------------

  /**
   * Returns the name of the consumer
   *
   * @return    the name
   */
  public String getName() {
    // The engine stays null until start has run.
    return (engine != null) ? engine.getName() : "no engine" ;
  }

  //--------------------------------------------------------------------------

  /**
   * This implements the consumer algorithm. 
   * Should never be called directly from your user code. 
   */
  public void run(){
    // Each get blocks until an element arrives. The loop ends only when consume returns false. An
    // exception thrown from consume also ends the thread.
    while( consume( getQueue().get() ) ) {
      ;
    }
  }

  //--------------------------------------------------------------------------

  /**
   * Starts a consumer operation.
   * Thread name is <code>name</code>.
   * Does nothing if a queue is already set.
   * @param	queue		the queue from which elements should be consumed
   * @param	name		name of the engine thread
   */
  public void start( QueueIF queue, String name ){
    // Once a queue is set, later calls are ignored, so each consumer owns at most one engine
    // thread.
    if( getQueue() != null )
        return;
    /* 
     * the queue must be set before the engine is started 
     */
    setQueue( queue ); 
    
    engine = new Thread( this );
    engine.setName( name );
    engine.start();
  }

  //--------------------------------------------------------------------------

  private void setQueue( QueueIF newQueue ){
    queue = newQueue;
  }

  //--------------------------------------------------------------------------

  /**
   * Returns the queue that is monitored by this consumer.
   */
  public QueueIF getQueue(){
    return queue;
  }

  //--------------------------------------------------------------------------

  /** 
   * Is called whenever an element was read from the queue.
   * <p>
   * if you want the consumption to stop (that is the whole consumer 
   * is stopped) you must return false
   * Exceptions must be handled within this method!
   *
   * @param	element	contains the element that was retrieved by a get
   * @return true if consumer still wants to consume elements false otherwise
   */
  abstract public boolean consume( Object element );
}
