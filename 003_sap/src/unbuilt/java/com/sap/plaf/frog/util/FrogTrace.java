/*
 * Writes trace lines either to System.err or by forwarding them to methods named race on class T,
 * which is loaded by reflection. The static initializer picks the mode once, at class load. If the
 * current look and feel's description ends with "applications", tracing stays standalone.
 * Otherwise it looks up T's one- and two-String race methods, and leaves standalone mode only if
 * both lookups succeed. In standalone mode, trace(key, text) prints with a prefix built by
 * getPrefix. trace(key) only yields a value other than false when calls are being forwarded.
 */
package com.sap.plaf.frog.util;

import com.sap.plaf.frog.FrogLookAndFeel;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A FrogTrace utility class to trace information for the Frog
 * look and feel and the Platin classes.
 *
 * Works with the Platin T class when it is available, otherwise
 * traces to System.err.
 */




public class FrogTrace extends JComponent
{
    /**
    * Perforce file revision.
    */
    public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/util/FrogTrace.java#1 $";

    private static Class mTclass = null;
    private static Method mTrace1;
    private static Method mTrace2;

    static boolean mIsStandAlone = true;

    /**
     * This uses whatever look and feel UIManager holds when FrogTrace is first used; switching it
     * later does not change the mode.
     */
    static
    {
        if (FrogUtil.isStandAlone(UIManager.getLookAndFeel()))
        {
            mIsStandAlone = true;
            mTclass = FrogTrace.class;
        }
        else
        {
            try
            {
                mTclass = Class.forName("com.sap.platin.base.util.T");
                mTrace1 = mTclass.getMethod("race", new Class[] { String.class });
                mTrace2 = mTclass.getMethod("race", new Class[] { String.class, String.class });
                // This is cleared only after both getMethod calls succeed; any exception leaves
                // the initial true in place, so tracing falls back to local output.
                mIsStandAlone = false;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * These are reused for every reflective call instead of allocating per trace, and they keep
     * the last arguments until the next call.
     */
    private static Object[] mObjectArray1 = new Object[1];
    private static Object[] mObjectArray2 = new Object[2];

    /**
     * -1 means no earlier timestamp, so the first timed trace prints no delta and only records the
     * time.
     */
    private static long mCurrentTimeMillis = -1;
    private static boolean mTimePrefix;
    private static boolean mThreadPrefix;
    private static boolean mMilliPrefix;
    private static SimpleDateFormat mSimpleDateFormat;
    private static DecimalFormat mDecimalFormat;



    /**
    * Trace a string under a given key.
    *
    * @param   key                 The trace key.
    * @param   outputString        The string to trace.
    */

    public static void trace(String key, String outputString)
    {
        // Local output needs both standalone mode and tracing on. Outside standalone mode the call
        // is forwarded to T's two-argument race.
        if (mIsStandAlone && FrogLookAndFeel.isTracing())
        {
            System.err.println(getPrefix(key) + outputString);
        }
        else if (!mIsStandAlone)
        {
            try
            {
                mObjectArray2[0] = key;
                mObjectArray2[1] = outputString;
                mTrace2.invoke(mTclass, mObjectArray2);
            }
            catch (Exception e)
            {
                System.err.println("FrogTrace could not invoke method in class T");
                e.printStackTrace();
            }
        }
    }



    /**
     * Returns false in standalone mode and when the reflective call throws; otherwise it returns
     * T's one-argument race result, unboxed from Boolean.
     */
    public static boolean trace(String key)
    {
        boolean retval = false;

        if (!mIsStandAlone)
        {
            try
            {
                mObjectArray1[0] = key;
                retval = ((Boolean) mTrace1.invoke(mTclass, mObjectArray1)).booleanValue();
            }
            catch (Exception e)
            {
                System.err.println("FrogTrace could not invoke method in class T");
                e.printStackTrace();
            }
        }
        return retval;
    }


    /**
     * Each enabled part is prepended, so the time ends up leftmost, then the thread, then the
     * delta. Example: with all three flags set, previous time 1000 and now 1015 on thread "main",
     * the result is "<time> [main] (+ 15 ms) key: ".
     */
    private static String getPrefix(String key)
    {
        String retval = key + ": ";

        if (mMilliPrefix)
        {
            long lastTimeMillis = mCurrentTimeMillis;
            
            mCurrentTimeMillis = System.currentTimeMillis();
            if (lastTimeMillis != -1)
            {
                retval     = "(+ " + mDecimalFormat.format(mCurrentTimeMillis - lastTimeMillis) + " ms) " + retval;
            }
        }


        if (mThreadPrefix)
        {
            retval = "[" + Thread.currentThread().getName() + "] " + retval;
        }

        if (mTimePrefix)
        {
            retval = mSimpleDateFormat.format(new Date()) + " " + retval;
        }
        return retval;
    }
}
