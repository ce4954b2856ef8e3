package com.sap.sdt.util.dyn;

/**
 * A problem with loading and linking the wrapped class occurs.
 */
public class LoadingException extends WrapperException {

  /**  RCSINFO field of SCCS is to identify a class file with his source. */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dyn/LoadingException.java#1 $";


  /**
   * Creates an exception for a problem with loading and linking the wrapped class.
   * @param classname  Name of the class that causes the problem.
   * @param thr   The exception thrown by the class loader.
   */
  public LoadingException(String classname, Exception thr) {

    // Unlike the invocation case, the loader exception is also attached as the cause.
    super(MDYN0001, new String[] { classname, thr.getClass().getName(), thr.getMessage()
    }, thr);
  }


}
