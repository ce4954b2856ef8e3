/*
 * Counting semaphore built on one monitor object. A negative count equals the number of blocked
 * threads, and the no-argument form starts at 1 as a mutex.
 */
package com.sap.sdt.server.core.util;

public class Semaphore
{
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/Semaphore.java#2 $";

    private int sval;
    private Object sync;

    public Semaphore ()
    {
        this (1);
    }

    public Semaphore (int sval)
    {
        this.sval = sval;
        sync = new Object();
    }


    public void down ()
    {
        synchronized (sync)
        {
            if (--sval < 0)
            {
                try { sync.wait(); }
                catch (InterruptedException e)
                {
                    throw new Error();
                }
            }
        }
    }


    public void up ()
    {
        synchronized (sync)
        {
            // A result still at or below zero means a thread was waiting, so one is woken.
            if (++sval <= 0)
            {
                sync.notify();
            }
        }
    }
}
