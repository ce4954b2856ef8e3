package com.sap.sdt.util.dyn;

import java.lang.reflect.Method;

/**
 * An problem within the invocation framework occurs: Security, detection and instantiation problems.
 */
public class InvocationException extends WrapperException {

  /**  RCSINFO field of SCCS is to identify a class file with his source. */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dyn/InvocationException.java#1 $";


  /**
   * Creates an exception for a problem within the invocation framework occurs: Security, detection
   * and instantiation problems.
   * 
   * @param  method  Method to be invoked.
   * @param  thr     The exception that occurred during the invocation.
   */
  public InvocationException(Method method, Exception thr) {

    // No cause is attached here. The original exception appears only through its class name and
    // message, and that message may be null.
    super.setDiagMessage(
        MDYN0002,
        new String[] { method.getDeclaringClass().getName(),
            method.getName(),
            thr.getClass().getName(),
            thr.getMessage() });
  }


}
