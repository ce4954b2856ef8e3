/*
 * Tracks running SDTRequestExecutor threads by name and lets critical sections hold or release
 * them. start puts each executor that is not already waiting into a map guarded by a read/write
 * lock, attaches an observer that removes it on termination, and starts it. The subclass's finish
 * runs whenever that removal empties the map. With wait set, start also blocks on a semaphore
 * until a per-call observer has seen every given name terminate. hold and releaseWaiters find the
 * live executor for a request by its id, delegate the wait or notify to it, and wrap any
 * DiagException.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.misc.Semaphore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

abstract class AbstractRequestController extends AbstractLoggingEnabled implements SDTRequestControllerIF {
    public AbstractRequestController(LoggerIF log) {
        super(log);

        this.exeMap = new HashMap<String, SDTRequestExecutor>();
        this.exeMapLock = new ReadWriteLock();

        this.observer = new ThreadObserver();

        // Zero initial permits, so down blocks until some up.
        this.sem = new Semaphore(0);
    }
    
    /**
     * Keyed by executor name, so a second executor with the same name replaces the first in the
     * map.
     */
    private void add(SDTRequestExecutor t) {     
        String name = t.getName();

        trc.debug(getClass(), "Adding SDTRequestExecutor " + name);

        this.exeMapLock.acquireBeforeWrite();        
        this.exeMap.put(name, t);
        this.exeMapLock.releaseAfterWrite();
    }

    protected void start(SDTRequestExecutor thread) throws SDTRequestExecutorWaitingException {
        start(new SDTRequestExecutor[] {thread});        
    }

    protected final void start(SDTRequestExecutor[] threads) throws SDTRequestExecutorWaitingException {
        start(threads, false);
    }

    /**
     * If an executor is already waiting, the call throws SDTRequestExecutorWaitingException when
     * the start loop reaches it, and executors earlier in the array have been started by then.
     */
    protected final void start(SDTRequestExecutor[] threads, boolean wait) throws SDTRequestExecutorWaitingException {

        if(wait) {

            // A fresh zero-permit semaphore, so beginWaiting below blocks until the set observer
            // calls endWaiting.
            this.sem = new Semaphore(0);

            // Duplicate names collapse into one entry, so the wait ends once each distinct name
            // has terminated.
            Set<String> namesToWaitFor = new HashSet<String>();
            
            for(int i=0; i < threads.length; i++) {
                namesToWaitFor.add(threads[i].getName());
            }
            
            ThreadSetObserver setObserver = new ThreadSetObserver(namesToWaitFor);

            // The set observer is attached before any thread is started, so even a thread that
            // ends at once still reports to it.
            for(int i=0; i < threads.length; i++) {
                threads[i].addObserver(setObserver);
            }
        }
        
        for(int i=0; i < threads.length; i++) {
            SDTRequestExecutor executor = threads[i];

            // Waiting executors are neither observed nor added to the map, and the next loop
            // rejects them.
            if(!executor.isWaiting()) {                
                executor.addObserver(this.observer);

                add(executor);                
            }
        }

        for(int i=0; i < threads.length; i++) {            
            SDTRequestExecutor executor = threads[i];

            String[] args = new String[2];
            args[0] = executor.getName();
            args[1] = executor.getRequest().getType();
            
            if(executor.isWaiting()) {
                throw new SDTRequestExecutorWaitingException(executor.getRequest());
            } else {
               this.log.info(getClass(), MsgIdConstants.MCTRL_L001, args);
               
                  executor.start();
            }            
        }

        if (wait) {
            // With an empty array no observer would ever call endWaiting, so skipping down here
            // avoids blocking forever.
            if(threads.length > 0) {
               beginWaiting();
            }
        }
    }

    

    private void beginWaiting() {
        this.sem.down();
    }

    private void endWaiting() {
        this.sem.up();
    }

    protected final void interrupt(SDTRequestExecutor[] executors) {
        for(int i=0; i < executors.length; i++) {
            if(executors[i].isAlive()) {
                executors[i].interrupt();
            }
        }
    }

    /**
     * Any DiagException from the lookup, from the already-waiting check or from the wait itself is
     * rethrown as SDTRequestHoldException with the request.
     */
    public final void hold(CriticalWaitSectionIF critSect) throws SDTRequestHoldException {

        SDTRequestIF req = critSect.getRequest();

        try {
            SDTRequestExecutor executor = getActiveExecutor(req);

            if(executor.isWaiting()) {
                throw new SDTRequestExecutorAlreadyWaitingException(req);
            } else {
                this.log.info(getClass(), MsgIdConstants.MCTRL_L003, executor.getName());

                executor.wait(critSect);
            }            
        } catch(DiagException e) {
            throw new SDTRequestHoldException(req, e);
        }
    } 
    
    /**
     * Failures from the lookup or from notifying are rethrown as SDTRequestReleaseException with
     * the request.
     */
    public final void releaseWaiters(CriticalNotifySectionIF critSect) throws SDTRequestReleaseException {

        SDTRequestIF req = critSect.getRequest();

        try {
            SDTRequestExecutor executor = getActiveExecutor(req);

            this.log.info(getClass(), MsgIdConstants.MCTRL_L002, executor.getName(), req.getType());

            executor.notifyWaiters(critSect);
        } catch(DiagException e) {
            throw new SDTRequestReleaseException(req, e);
        }
    }


    protected abstract void finish();

    /**
     * Copies the values into a new array under the read lock, so callers can iterate while
     * executors are added or removed.
     */
    protected final SDTRequestExecutor[] getExecutors() {
        this.exeMapLock.acquireBeforeRead();

        SDTRequestExecutor[] result = new SDTRequestExecutor[this.exeMap.size()];

        int index = 0;

        for(Iterator<SDTRequestExecutor> it = this.exeMap.values().iterator(); it.hasNext();) {
            result[index++] = it.next();
        }

        this.exeMapLock.releaseAfterRead();

        return result;
    }

    /**
     * Linear search by request id rather than by map key. The read lock is released on both the
     * found and the not-found path.
     */
    protected final SDTRequestExecutor getExecutor(SDTRequestIF req) throws NoSuchSDTRequestExecutorException {
        this.exeMapLock.acquireBeforeRead();

        for(Iterator<SDTRequestExecutor> it = this.exeMap.values().iterator(); it.hasNext();) {
            SDTRequestExecutor executor = it.next();

            if(req.getId().equals(executor.getRequest().getId())) {
                this.exeMapLock.releaseAfterRead();
                return executor;
            }
        }

        trc.debug(getClass(), "Number of SDTRequestExecutors = " + this.exeMap.size());
            
        this.exeMapLock.releaseAfterRead();
        
        throw new NoSuchSDTRequestExecutorException(req);
    }

    /**
     * A registered executor whose thread has ended counts as not active.
     */
    protected final SDTRequestExecutor getActiveExecutor(SDTRequestIF req) throws SDTRequestExecutorNotActiveException, NoSuchSDTRequestExecutorException {        
        SDTRequestExecutor executor = getExecutor(req);

        if(executor.isAlive()) {
            return executor;
        } else {
            throw new SDTRequestExecutorNotActiveException(req);
        }
    }

   
    private class ThreadObserver implements SDTRequestExecutorObserverIF {
    	
		/**
		 * finish is called while the write lock is still held, and it runs each time a removal
		 * leaves the map empty.
		 */
		public void hasTerminated(String name) {
            trc.debug(getClass(), "Removing SDTRequestExecutor " + name);
            
            exeMapLock.acquireBeforeWrite();
            exeMap.remove(name);
            
            if(exeMap.isEmpty()) {
               finish();
            }
            exeMapLock.releaseAfterWrite();
        }
    }

    private class ThreadSetObserver implements SDTRequestExecutorObserverIF {

        public ThreadSetObserver(Set<String> namesToWaitFor) {
            this.namesToWaitFor = namesToWaitFor;
        }

        /**
         * Synchronized because several executor threads can report termination into the same
         * HashSet at once.
         */
        public synchronized void hasTerminated(String name) {
            
            this.namesToWaitFor.remove(name);

            if(this.namesToWaitFor.isEmpty()) {
                endWaiting();
            }
        }

        private Set<String> namesToWaitFor;
    }
    
    private Map<String, SDTRequestExecutor> exeMap;
    private ReadWriteLock exeMapLock;
    private SDTRequestExecutorObserverIF observer;
    /**
     * Replaced on each start call with wait set, and endWaiting releases whichever semaphore is
     * current at that moment.
     */
    private Semaphore sem;

    protected final TracerIF trc = LupTraceIF.trc;    
}
