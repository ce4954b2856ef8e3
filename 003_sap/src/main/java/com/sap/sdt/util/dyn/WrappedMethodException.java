package com.sap.sdt.util.dyn;

import java.lang.reflect.Method;

/**
 * Exception to be thrown in case a wrapped function calls produces an exception.
 */
public class WrappedMethodException extends WrapperException {

  /**  RCSINFO field of SCCS is to identify a class file with his source. */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dyn/WrappedMethodException.java#1 $";


  /**
   * Creates an invocation exception for problems wenn invoking inside the wrapped class.
   * @param method  Method which contained the problem.
   * @param thr   The exception thrown by the wrapped class.
   */
  public WrappedMethodException(Method method, Throwable thr) {

    // Stores the thrown exception as the cause, then builds the message from its class and
    // message.
    super.setThrowable(thr);
    super.setDiagMessage(
        MDYN0003,
        new String[] { method.getDeclaringClass().getName(),
            method.getName(),
            thr.getClass().getName(),
            thr.getMessage() });

  }


}
