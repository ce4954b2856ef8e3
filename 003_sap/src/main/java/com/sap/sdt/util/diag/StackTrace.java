package com.sap.sdt.util.diag;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Provides information of the actual stackframe.<br>
 * The stack frame strings are provided as follows:<br>
 * "package.class.method(#line) or (Unknown Source)" <br>
 * Example:<br>
 * "java.lang.Thread.dumpStack(Thread.java:1099)"<br><br>
 * The StackTrace() and the raw result of Throwable.printStackTrace() 
 * may strongly differ!
 * 
 */
public class StackTrace {
    /**
     * RCS version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/diag/StackTrace.java#1 $";

    /**
     * Mode to request the classname of a stack frame.
     */
    private static final int CLASSNAME  = 0;
    /**
     * Mode to request the methodname of a stack frame.
     */
    private static final int METHODNAME = 1;
    /**
     * The prefix string for the frame lines in the getStackInfo output.
     */
    private static final String PREFIX = " - ";
    /**
     * The Thread class info in the getStackInfo output.
     */
    private static final String THREAD_CLASS = "Thread class: ";
    /**
     * The Thread name in the getStackInfo output.
     */
    private static final String THREAD_NAME = "Thread name: ";
    /**
     * The delimiter for each stack level.
     */
    private static final String STACKLEVEL = "at";
    /**
     * A useful separator and delimiter char.
     */
    private static final char OPENBRACE = '(';
    /**
     * A useful separator and delimiter char.
     */
    private static final char DOT = '.';

    /**
     * Gives the classname or methodname of one stack frame.
     * @param String The stack frame. 
     * @param int The requested type. Must be one of the constants CLASSNAME or METHODNAME 
     * @return <code>String</code> The requested information or <code>null</code> on error
     */
    private static String getName(String entry, int mode) {
        // Example: for "java.lang.Thread.dumpStack(Thread.java:1099)" the part before the last '('
        // is "java.lang.Thread.dumpStack"; the class is what precedes its last dot and the method
        // what follows it. Without a '(' or a dot the result is null.
        int n;
        if ((n = entry.lastIndexOf(StackTrace.OPENBRACE)) < 0) {
            return null;
        }
        String name = entry.substring(0, n);
        int m;
        if ((m = name.lastIndexOf(StackTrace.DOT)) < 0) {
            return null;
        }
        switch (mode) {
        case StackTrace.CLASSNAME:
            return name.substring(0, m);
        case StackTrace.METHODNAME:
            return name.substring(m + 1, n);
        default:
            return null;
        }
    }

    /**
     * Helper method for the stack info. Creates a string array from a List.
     * 
     * @param List List to convert
     * @return <code>String[]</code> the array
     * @see com.sap.sdt.util.diag.StackTrace
     */
    private static String[] copyToArray(List l) {
        // Every element of the list must be a String, or the cast throws ClassCastException.
        String[] array = new String[l.size()];
        int      index = 0;
        java.util.Iterator it = l.iterator();
        while(it.hasNext()) {
            array[index++] = (String)it.next();
        }
        return array;
    }
    
    /**
     * Returns an array with all stackframe strings.<br>
     * For details see the description in the StackTrace class.<br>
     * See the remarks in the StackTrace class.
     * 
     * @param boolean skip the first frame if true
     * @return <code>String[]</code> The stack frames. The array index 0 contains the current (newest) frame
     * @see #getStackRaw()
     * @see java.lang.Throwable#printStackTrace()
     */
    private static String[] getStack(Throwable t, boolean skipFirst) {
        // The printStackTrace text is split on whitespace and only the token after each "at" is
        // kept. A frame containing a space is cut, e.g.
        // "java.io.FileOutputStream.writeBytes(Native Method)" becomes
        // "java.io.FileOutputStream.writeBytes(Native"; frames of "Caused by" sections are
        // collected too.
        StringTokenizer sT = new StringTokenizer(getStackRaw(t));
        List       l  = new LinkedList();
        while (sT.hasMoreElements()) {
            String el = (String)sT.nextElement();
            if (!el.equals(StackTrace.STACKLEVEL)) {
                continue;
            }
            // A trailing "at" with no following token ends the scan.
            if (!sT.hasMoreElements()) {
                break;
            }
            // The skipped frame is the method that created the Throwable, so index 0 becomes its
            // caller; this is how getCurrentClassName reports its caller rather than itself.
            if (skipFirst) {
                sT.nextElement();
                skipFirst = false;
                continue;
            }
            l.add(sT.nextElement());
        }
        return copyToArray(l);
    }

    /**
     * Returns a String object with all stackframe informations.<br>
     * The string starts with a line with the thread class and name
     * and is followed by a list with the stack frame strings, each
     * numbered in descending order:
     * <pre>
     * Thread class: class java.lang.Thread Thread name: Thread-3
     *  - [2] java.io.FileOutputStream.write(FileOutputStream.java:271)
     *  - [1] java.io.FileOutputStream.writeBytes(Native Method)
     *  - [0] java.lang.Thread.run(Thread.java:534)
     * </pre>
     * The first frame listed is the current (the newest) frame.
     * @return A String object with all stack frames.
     */
    private static String getStackInfo(String[] frames) {
        // Numbers count down so the newest frame, at index 0, gets the highest label: with 3
        // frames the labels are [2], [1], [0]. The thread shown is always the calling thread, even
        // when the frames come from a Throwable created on another thread.
        int n = frames.length - 1;
        Thread curThread = Thread.currentThread();
        String stackInfo = new StringBuffer().append(StackTrace.THREAD_CLASS).append((curThread.getClass()).toString()).toString();
        stackInfo = new StringBuffer().append(stackInfo).append(" ").append(StackTrace.THREAD_NAME).append(curThread.getName()).append("\n").toString();
        for (int i = 0; i < frames.length; i++) {
            stackInfo = new StringBuffer().append(stackInfo).append(StackTrace.PREFIX).append("[").append(n).append("] ").toString();
            stackInfo = new StringBuffer().append(stackInfo).append(frames[i]).append("\n").toString();
            n--;
        }
        return stackInfo;
    }
    
    /**
     * Returns the classname of the calling method.
     * @return <code>String</code> The name of the class 
     *                             or null if invalid stack
     */
    public static String getCurrentClassName() {
        // An empty stack, or a frame that cannot be parsed, gives null.
        String[] s = getStack(new Throwable(), true);
        return (s.length > 0 ? getName(s[0], StackTrace.CLASSNAME) : null);
    }

    /**
     * Returns the methodname of the calling method.
     * @return <code>String</code> The name of the method
     *                             or null if invalid stack
     */
    public static String getCurrentMethodName() {
        String[] s = getStack(new Throwable(), true);
        return (s.length > 0 ? getName(s[0], StackTrace.METHODNAME) : null);
    }

    /**
     * Returns classname of the method at the frameNo level.
     * @param int       Zero based stack level
     * @return <code>String</code> The name of the class or null if invalid stack
     */
    public static String getClassName(int frameNo) {
        // frameNo 0 is the direct caller of this method; a negative or too large frameNo gives
        // null instead of an exception.
        String[] s = getStack(new Throwable(), true);
        if (frameNo < 0 || s.length <= frameNo) {
            return null;
        }
        return getName(s[frameNo], StackTrace.CLASSNAME);
    }

    /**
     * Returns methodname of the method at the frameNo level.
     * @param int       Zero based stack level
     * @return <code>String</code> The name of the method or null if invalid stack
     */
    public static String getMethodName(int frameNo) {
        String[] s = getStack(new Throwable(), true);
        if (frameNo < 0 || s.length <= frameNo) {
            return null;
        }
        return getName(s[frameNo], StackTrace.METHODNAME);
    }

    /**
     * Returns an array with all stackframe strings.<br>
     * For details see the description in the StackTrace class.<br>
     * See the remarks in the StackTrace class.
     * 
     * @return <code>String[]</code> The stack frames. The array index 0 contains the current (newest) frame
     * @see #getStackRaw()
     * @see java.lang.Throwable#printStackTrace()
     */
    public static String[] getStack() {
        return getStack(new Throwable(), true);
    }

    /**
     * Returns an array with all stackframe strings.<br>
     * For details see the description in the StackTrace class.<br>
     * Same as getStack() but using a Throwable object.<br>
     * 
     * @param Throwable The throwable for the stackframe, e.g.
     * <code>new Throwable()</code>
     * @return <code>String[]</code> The stack frames. The array index 0 contains the current (newest) frame
     * @see #getStackRaw()
     * @see java.lang.Throwable#printStackTrace()
     */
    public static String[] getStack(Throwable t) {
        // Nothing is skipped here, so index 0 is the method in which t was created.
        return getStack(t, false);
    }

    /**
     * Returns a String with all stackframe strings.<br>
     * For details see the description in the StackTrace class.<br>
     * See the remarks in the StackTrace class.
     * 
     * @return <code>String</code> The stackframes in raw format
     * @see #getStack()
     * @see java.lang.Throwable#printStackTrace()
     */
    public static String getStackRaw() {
        // The Throwable is created inside this method, so the raw text starts with a frame for
        // getStackRaw itself.
        return getStackRaw(new Throwable());
    }

    /**
     * Returns a String with all stackframe strings.<br>
     * For details see the description in the StackTrace class.<br>
     * Same as getStackRaw but using a Throwable.<br>
     * See the remarks in the StackTrace class.
     * 
     * @param Throwable The throwable for the stackframe, e.g.
     * <code>new Throwable()</code>
     * @return <code>String</code> The stackframes in raw format
     * @see #getStack()
     * @see java.lang.Throwable#printStackTrace()
     */
    public static String getStackRaw(Throwable t) {
        // The text also holds the Throwable's toString line and any "Caused by" sections; getStack
        // relies on frame lines starting with "at".
        StringWriter sWriter = new StringWriter();
        t.printStackTrace(new PrintWriter(sWriter));
        return sWriter.toString();
    }

    /**
     * Returns a String with all stackframe strings.<br>
     * The string starts with thread identifications.
     * For details see the description in the StackTrace class.<br>
     * See the remarks in the StackTrace class.
     * 
     * @return <code>String</code> The stackframes
     */
    public static String getStackInfo() {
        // The skip inside getStack() removes only getStack's own frame, so frame 0 of this output
        // is getStackInfo() itself.
        return getStackInfo(getStack());
    }

    /**
     * Returns a String with all stackframe strings.<br>
     * The string starts with thread identifications.
     * For details see the description in the StackTrace class.<br>
     * See the remarks in the StackTrace class.
     * 
     * @param Throwable The throwable for the stackframe, e.g.
     * <code>new Throwable()</code>
     * @return <code>String</code> The stackframes
     */
    public static String getStackInfo(Throwable t) {
        return getStackInfo(getStack(t, false));
    }
}
