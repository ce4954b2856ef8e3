package com.sap.sdt.util.misc;

import java.util.Vector;

/**
 * The Unbounded Queue encapsulates the support for an unbounded buffer. It uses two SemaphoreIF members:
 * <ul>
 * <li>&quot;mutex&quot;: a binary semaphore that provides mutually exclusive accesses to the list of objects
 * (which is represented by the member "buffer")</li>
 * <li>&quot;empty&quot;: a counting semaphore that notifies the consumer of the number of queued objects
 * available to be consumed.</li>  
 * </ul>
 *
 * see also {@link QueueIF}, {@link SemaphoreIF}
 */
/* package */ class UnboundedQueue implements QueueIF
{
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/UnboundedQueue.java#3 $";

    /**
     * Constructor, instantiates the contained members.
     */
    public UnboundedQueue()
    {
        buffer = new Vector() ;
        mutex  = SemaphoreBuilder.getSemaphore(1) ;
        // empty counts queued elements; it starts at 0 so get blocks until a put.
        empty  = SemaphoreBuilder.getSemaphore(0) ; 
    }

    /**
     * A synchronized get.
     * 
     * As first we see if at least one object already was placed in the queue, afterwards
     * a synchronized get of the object occurs and it will be returned.
     * 
     * see also {@link QueueIF#get()}  
     */
    public Object get()
    {
       // Wait for an element before taking mutex; a consumer waiting while holding mutex would
       // block every put.
       empty.down() ;
       mutex.down() ;
       Object obj = buffer.elementAt(0) ;
       buffer.removeElementAt(0) ;
       mutex.up() ;
       return obj ; 
    }
    
    /**
     * A synchronized put.
     * It adds the new object in to the buffer so that the consumer can be notified. 
     * This operation wakes up a thread possibly blocked on the semaphore &quot;empty&quot;.
     * 
     * see also {@link QueueIF#put(Object)}  
     */
    public void put(Object obj)
    {
        mutex.down() ;
        buffer.addElement( obj ) ;
        mutex.up() ;
        // Signal only after mutex is released, so a woken consumer can take it at once.
        empty.up() ;    
    }

    /**
     * Check for rest of elements in Queue.
     *
     * It returns true if the given Queue is not empty, false else.
     *
     * @return true if the given Queue is not empty, false else.
     */
    public synchronized boolean hasMore()
    {
    	// The result is only a snapshot; another consumer may take the element before this
    	// caller's get.
    	mutex.down();
    	boolean result = buffer.size()>0;
    	mutex.up();
    	return result;
    }
    
    private Vector        buffer ;
    private SemaphoreIF   mutex  ;
    private SemaphoreIF   empty  ;
}
