package com.sap.sdt.server.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is used to retrieve information of the current stack trace.
 * 
 * System.err:
 * at java.lang.Throwable.<init>(Throwable.java:59)
 * at java.lang.Exception.<init>(Exception.java:39)
 * at java.lang.RuntimeException.<init>(RuntimeException.java:40)
 * at java.lang.ArithmeticException.<init>(ArithmeticException.java:42)
 * at major.minor.test.StackTest.divide(StackTest.java:33)
 * at major.minor.test.StackTest.doit(StackTest.java:17)
 * at major.minor.test.StackTest.main(StackTest.java:51)
 *
 */
public class StackTrace
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/StackTrace.java#2 $";

  /**
   * Defines the Index for the retrieved class name.
   */
  private static final int CLASSNAME = 0;
  /**
   * Defines the index for the retrieved method name.
   */
  private static final int METHODNAME = 1;
  /**
   * Prefix string.
   */
  private static final String PREFIX = " - ";

  /**
   * Thread class prefix string.
   */
  private static final String THREAD_CLASS =   "Thread class: ";
  /**
   * Thread name prefix string.
   */
  private static final String THREAD_NAME = "Thread name: ";
  /**
   * Stack sign string.
   */
  private static final String STACKLEVEL = "at";
  /**
   * Character defining the open brace.
   * stack information "at" gives the information of the current level in the run stack.
   * The identification string 'at' is followed by a
   * string, which is appended by a character defining the open brace.
   */
  private static final char OPENBRACE = '(';
  /**
   * Constant defining the dot between package and class name.
   * The char '.' is used to sign the ending of a package name.
   */
  private static final char DOT = '.';

  /**
   * Method returns the class or method name of the method call.
   * The mode parameter controls if the class or method name is returned.
   * @param  theEntry  the stack element
   * @param  mode      flag determine if class or method name is returned
   * @return the class or method name
   */
  private static String getName(final String theEntry, final int mode)
  {
    // The source location starts at the last '(' in the entry, so the name part is taken from what
    // precedes it. An entry without '(' gives null.
    int openIndex;
    // Find the last open brace from the right, which starts the source location.
    // The last DOT is searched after cutting off that part.
    if ((openIndex = theEntry.lastIndexOf(StackTrace.OPENBRACE)) < 0)
    {
      return null;
    }
    // For "major.minor.test.StackTest.divide(StackTest.java:33)" this leaves
    // "major.minor.test.StackTest.divide".
    String tmpStr = theEntry.substring(0, openIndex);
    int dotIndex;
    // The last dot separates class from method. In the example the class is
    // "major.minor.test.StackTest" and the method is "divide". A name without any dot gives null.
    if ((dotIndex = tmpStr.lastIndexOf(StackTrace.DOT)) < 0)
    {
      return null;
    }
    // Now we have for a class name en.sap.abc.de.foobar$FoobarSub.dosth and
    // for the method name of the same entry (without the arguments):
    //   en.sap.abc.de.foobar$FoobarSub.dosth
    switch (mode)
    {
      case StackTrace.CLASSNAME :
        return tmpStr.substring(0, dotIndex);
      case StackTrace.METHODNAME :
        // openIndex equals tmpStr.length(), so this takes everything after the last dot.
        return tmpStr.substring(dotIndex + 1, openIndex);
      default :
        // Any mode other than CLASSNAME or METHODNAME gives null.
        return null;
    }
  }

  /**
   * Method copies all elements of the vector into a string array.
   * @param  vector  the vector containing the stack entries
   */
  private static String[] copyToArray(final Vector vector)
  {
    String[] ret = new String[vector.size()];
    int ii = 0;
    Enumeration enumeration = vector.elements();
    while (enumeration.hasMoreElements())
    {
      ret[ii++] = (String) enumeration.nextElement();
    }
    return ret;
  }

  /**
   * Method returns the stack trace of the given throwable.
   *   Parameter noConstructor is used to suppress the first entry of the stack trace.
   * @param  theThrowable   the throwable to get the stack trace from
   * @param  noConstructor  flag to suppress the first stack entry
   * @return stack trace as string array
   */
  private static String[] getStack(final Throwable theThrowable, boolean noConstructor)
  {
    // The tokenizer splits on whitespace. A frame such as "Object.wait(Native Method)" therefore
    // yields the token "Object.wait(Native", which still contains '(' for getName.
    StringTokenizer tokenizer = new StringTokenizer(StackTrace.getStackRaw(theThrowable));

    Vector tmpVector = new Vector();
    while (tokenizer.hasMoreElements())
    {
      String currEntry = (String) tokenizer.nextElement();
      // If at this momment the string doesn't match 'at' we are not interested in
      // the current string.
      // I only store here the entries (without the 'at') of the current stack entry,
      // which can be set off with the 'at'.
      if (!currEntry.equals(StackTrace.STACKLEVEL))
      {
        // Other tokens, such as the exception text and "... n more", are dropped. Frames under
        // "Caused by:" are also preceded by "at", so they are kept.
        continue;
      }
      // An "at" that is the last token has no entry after it, so parsing stops.
      if (!tokenizer.hasMoreElements())
      {
        break;
      }
      // Skip the first entry
      if (noConstructor)
      {
        tokenizer.nextElement();
        noConstructor = false;
        continue;
      }
      tmpVector.addElement(tokenizer.nextElement());
    } // end while (tokenizer.hasMoreElements())
    return StackTrace.copyToArray(tmpVector);
  }

  /**
   * Method create a new string with information received from this stack trace.
   * @param  stack  the received stack trace
   * @return formated stack information
   */
  private static String getStackInfo(final String[] stack)
  {
    // Entries are numbered downward, so the last entry gets 0. Three entries print as [2], [1],
    // [0].
    int stackLevel = stack.length - 1;
    String info = "";
    Thread currThread;

    currThread = Thread.currentThread();
    // The thread shown is always the calling thread, even when the stack came from a Throwable
    // made on another thread.
    info = StackTrace.THREAD_CLASS + currThread.getClass().toString();
    info += " " + StackTrace.THREAD_NAME + currThread.getName() + "\n";

    for (int i = 0; i < stack.length; i++)
    {
      info += StackTrace.PREFIX + "[" + stackLevel + "] ";
      info += stack[i] + "\n";
      stackLevel--;
    }
    return info;
  }

  /**
   * Method returns current class name of method call, who has called this method.
   * The current class name is to look also in the stack trace.
   * @return current class name
   */
  public static String getCurrentClassName()
  {
    // The Throwable is created here and getStack drops its first recorded frame. Null is returned
    // when no frame is left or the entry cannot be parsed.
    String[] current = StackTrace.getStack(new Throwable(), true);
    if (current.length > 0)
    {
      return StackTrace.getName(current[0], StackTrace.CLASSNAME);
    }
    return null;
  }

  /**
   * Method returns current method name of method call, who has called this method.
   * The current method name is to look also in the stack trace.
   * @return current method name
   */
  public static String getCurrentMethodName()
  {
    String[] current = StackTrace.getStack(new Throwable(), true);
    if (current.length > 0)
    {
      return StackTrace.getName(current[0], StackTrace.METHODNAME);
    }
    return null;
  }

  /**
   * Method returns the class name at the defined stack level.
   * @param  level  stack level, where retrieved class name is set off
   * @return class name at the defined stack level
   */
  public static String getClassName(final int level)
  {
    String[] current = StackTrace.getStack(new Throwable(), true);
    // Level 0 is the first frame kept after the drop. A negative level or one beyond the stack
    // depth gives null.
    if ((level >= 0) && (current.length > level))
    {
      return StackTrace.getName(current[level], StackTrace.CLASSNAME);
    }
    return null;
  }

  /**
   * Method returns the method name at the defined stack level.
   * @param  level  stack level, where retrieved method name is set off
   * @return method name at the defined stack level
   */
  public static String getMethodName(final int level)
  {
    String[] current = StackTrace.getStack(new Throwable(), true);
    if ((level >= 0) && (current.length > level))
    {
      return StackTrace.getName(current[level], StackTrace.METHODNAME);
    }
    return null;
  }

  /**
   * Method returns the stack trace of the current thread.
   * @return stack trace as string array
   */
  public static String[] getStack()
  {
    return StackTrace.getStack(new Throwable(), true);
  }

  /**
   * Method returns the stack trace of the given throwable.
   * @param theThrowable  the throwable to get the stack trace from
   * @return stack trace as string array
   */
  public static String[] getStack(final Throwable theThrowable)
  {
    // Unlike the no-argument form, this keeps every frame of the given Throwable.
    return StackTrace.getStack(theThrowable, false);
  }

  /**
   * Method returns the stack trace of the current thread.
   * @return stack trace as String
   */
  public static String getStackRaw()
  {
    return StackTrace.getStackRaw(new Throwable());
  }

  /**
   * Method returns the stack trace of the given throwable.
   * @param theThrowable  the throwable to get the stack trace from
   * @return stack trace as String
   */
  public static String getStackRaw(final Throwable theThrowable)
  {
    final StringWriter sWriter = new StringWriter();

    // The printed trace includes the toString line and any causes; getStack keeps only the tokens
    // that follow "at".
    theThrowable.printStackTrace(new PrintWriter(sWriter));
    return sWriter.toString();
  }

  /**
   * Method returns the stack trace information of the
   * current thread and builds a new String.
   * @return stack information  as string
   */
  public static String getStackInfo()
  {
    // getStack() drops one frame, so the frame of getStack itself is not listed.
    return StackTrace.getStackInfo(StackTrace.getStack());
  }

  /**
   * Method returns the stack trace information of the
   * given throwable and builds a new String.
   * @param theThrowable  the throwable to get the stack trace from
   * @return stack information  as string
   */
  public static String getStackInfo(final Throwable theThrowable)
  {
    return StackTrace.getStackInfo(StackTrace.getStack(theThrowable, false));
  }

}
