/*
 * Checked exception for kernel-version retrieval failures: each constructor passes a message id
 * plus its parameters, a cause or a child diagnostic to KernelException.
 */
package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

public class KernelRetrieverException extends KernelException
{
  /**
   * Resource version string.
   */
  public static final String RCSINFO = 
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/KernelRetrieverException.java#1 $";

  public KernelRetrieverException()
  {
    super();
  }

  public KernelRetrieverException(String msgID)
  {
    super(msgID, new String[] {});
  }

  public KernelRetrieverException(String msgID, String param1)
  {
    super(msgID, new String[] { param1 });
  }

  public KernelRetrieverException(String msgID, String param1, String param2)
  {
    super(msgID, new String[] { param1, param2 });
  }

  public KernelRetrieverException(String msgID, String[] msgParams)
  {
    super(msgID, msgParams);
  }

  public KernelRetrieverException(String msgID, Throwable throwable)
  {
    super(msgID, throwable);
  }
  
  /**
   * The DiagException is attached as a child diagnostic rather than as a Java cause, and the
   * message gets no parameters.
   */
  public KernelRetrieverException(String msgID, DiagException e)
  {
    super(msgID, new String[] {});
    addChild(e);
  }

  public KernelRetrieverException(String msgID, String[] msgParams, Throwable throwable)
  {
    super(msgID, msgParams, throwable);
  }  
}
