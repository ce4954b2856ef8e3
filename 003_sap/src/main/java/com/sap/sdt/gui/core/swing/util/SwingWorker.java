/*
 * Runs long work in a background thread and then updates the interface on the event dispatch
 * thread. start creates a thread that first stores the result of construct through the
 * synchronized setter and only then queues finished. As a result, getValue called inside finished
 * sees the result. The value field is the only state the two threads share.
 */
package com.sap.sdt.gui.core.swing.util;

import javax.swing.SwingUtilities;

/**
 * Runs a task off the event dispatch thread. Subclasses put the work into {@link #construct()};
 * {@link #start()} runs it in a new thread, and {@link #finished()} then runs on the event
 * dispatch thread, where {@link #getValue()} returns what construct returned.
 */
public abstract class SwingWorker {

    /** Result of construct, null until construct has returned. */
    private Object value = null;

    /**
     * The work to be done in the worker thread.
     *
     * @return the result, handed out by getValue
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread after construct has returned. Does nothing unless
     * overridden.
     */
    public void finished() {
    }

    /**
     * @return the value returned by construct, or null while it is still running
     */
    public synchronized Object getValue() {
        return value;
    }

    /**
     * Synchronized together with getValue, so a value written by the worker thread is visible to
     * readers on other threads.
     */
    private synchronized void setValue(Object value) {
        this.value = value;
    }

    /**
     * Starts construct in a new thread. finished is queued on the event dispatch thread once
     * construct has returned; if construct throws, finished is not called.
     */
    public void start() {
        Thread worker = new Thread(new Runnable() {
            public void run() {
                setValue(construct());
                // Queued only after setValue has returned, so finished always runs with the result
                // already stored.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        }, "SwingWorker");
        worker.start();
    }
}
