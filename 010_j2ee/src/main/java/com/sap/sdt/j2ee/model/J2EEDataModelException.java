package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelException;

/**
 * This class implements the exception for data model errors of the J2EE part of
 *  the SAP SCSDT.
 *
 */
public class J2EEDataModelException extends DataModelException
{

  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEDataModelException.java#1 $";

  /**
   * @see com.sap.sdt.tools.model.DataModelException#DataModelException(String, String[])
   */
  public J2EEDataModelException(String msgID, String[] msgParams)
  {
    // Adds no state of its own. All three constructors only hand their arguments to
    // DataModelException, so J2EE model errors can be caught by this type alone.
    super(msgID, msgParams);
  }

  /**
   * @see com.sap.sdt.tools.model.DataModelException#DataModelException(String, Throwable)
   */
  public J2EEDataModelException(String msgID, Throwable throwable)
  {
    super(msgID, throwable);
  }

  /**
   * @see com.sap.sdt.tools.model.DataModelException#DataModelException(String, String[], Throwable)
   */
  public J2EEDataModelException(String msgID, String[] msgParams, Throwable throwable)
  {
    super(msgID, msgParams, throwable);
  }

}
