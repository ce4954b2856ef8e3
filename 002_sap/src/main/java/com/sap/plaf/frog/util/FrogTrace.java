/*
 * Routes look-and-feel trace messages either to standard error or, through reflection, to an
 * external trace class; the choice is made once when the class loads. The static initializer picks
 * the mode and resolves the two race methods. trace(key, text) then either prints a prefixed line
 * when FrogLookAndFeel reports tracing on, or passes both strings to the two-argument race method.
 * The prefix flags and timing state are shared statics, so the elapsed-time part of one prefix
 * depends on the previous prefixed call.
 */
package com.sap.plaf.frog.util;

import com.sap.plaf.frog.FrogLookAndFeel;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class FrogTrace extends JComponent {
    /*BEGIN_NOT_TRANSLATE*/
    public final static String __PerforceId = "$Id: //javagui/720_COR/src/java/com/sap/plaf/frog/util/FrogTrace.java#2 $";
    /*END_NOT_TRANSLATE*/
    private static Class mTclass = null;
    private static Method mTrace1, mTrace2;
    static boolean mIsStandAlone = true;
    private static Object mObjectArray1[] = new Object[1];
    private static Object mObjectArray2[] = new Object[2];

    private static long mCurrentTimeMillis = -1;
    private static boolean mTimePrefix;
    private static boolean mThreadPrefix;
    private static boolean mMilliPrefix;

    private static SimpleDateFormat mSimpleDateFormat;
    private static DecimalFormat mDecimalFormat;

    /* -------------------------------------------------------------- *
     * static initializer
     * -------------------------------------------------------------- */

    static {
        if (FrogUtil.isStandAlone(UIManager.getLookAndFeel())) {
            mTclass = FrogTrace.class;
        } else {
            try {
                mTclass = Class.forName("com.sap.platin.trace.T");
                mTrace1 = mTclass.getMethod("race", new Class[] { String.class });
                mTrace2 = mTclass.getMethod("race", new Class[] { String.class, String.class });
                // Reached only after both lookups succeed; any exception before this leaves
                // standalone mode on, so trace falls back to printing on standard error.
                mIsStandAlone = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void trace(String key, String outputString) {
        if (mIsStandAlone) {
            if (FrogLookAndFeel.isTracing()) {
                System.err.println(getPrefix(key) + outputString);
            }
        } else {
            try {
                mObjectArray2[0] = key;
                mObjectArray2[1] = outputString;
                mTrace2.invoke(mTclass, mObjectArray2);
            } catch (Exception e) {
                System.err.println("FrogTrace could not invoke method in class T");
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns false, so callers that guard on it skip their trace work.
     */
    public static boolean trace(String key) {
        return false;
    }

    private static String getPrefix(String key) {
        String retval = key + ": ";

        if (mMilliPrefix) {
            // Holds -1 before the first prefixed call, so no delta is shown then; for calls at
            // 1000 and 1012 ms the second shows "(+ 12 ms)", with the number rendered by
            // mDecimalFormat.
            long lastTimeMillis = mCurrentTimeMillis;
            mCurrentTimeMillis = System.currentTimeMillis();

            if (lastTimeMillis != -1) {
                retval = 
                "(+ " + 
                    mDecimalFormat.format((mCurrentTimeMillis - lastTimeMillis)) +
                " ms) " + retval;
            }
        }

        // Each later prefix is prepended, so the final order is time, thread, delta, key, e.g.
        // "[main] (+ 12 ms) key: ".
        if (mThreadPrefix) {
            retval = "[" + Thread.currentThread().getName() + "] " + retval;
        }

        if (mTimePrefix) {
            retval = mSimpleDateFormat.format(new Date()) + " " + retval;
        }

        return retval;
    }
}
