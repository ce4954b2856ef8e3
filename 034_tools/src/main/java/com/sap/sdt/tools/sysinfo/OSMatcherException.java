package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.diag.DiagException;

/**
 * class OSMatcherException
 */
public class OSMatcherException extends DiagException
{
  // revision string
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/OSMatcherException.java#1 $";

  /**
   * Class constructor
   *
   * @param  String message id
   */
  public OSMatcherException(String msgID)
  {
    // Uses an empty parameter array, never null.
    super(msgID, new String[0]);
  }


  /**
   * Class constructor
   *
   * @param  final String message id
   * @param  final String message parameter
   */
  public OSMatcherException(String msgID, String msgParam1)
  {
    super(msgID, new String[]{msgParam1});
  }


  /**
   * Class constructor
   *
   * @param  final String message id
   * @param  final String[] message parameter
   */
  public OSMatcherException(String msgID, String[] msgParams)
  {
    super(msgID, msgParams);
  }


  /**
   * Class constructor
   *
   * @param  final String message id
   * @param  final DiagException child exception
   */
  public OSMatcherException(String msgID, DiagException e)
  {
    super(msgID, new String[0]);
    // The cause is kept as a child diagnostic. No constructor here accepts a plain Exception, so
    // such causes cannot be attached directly.
    addChild(e);
  }


}
