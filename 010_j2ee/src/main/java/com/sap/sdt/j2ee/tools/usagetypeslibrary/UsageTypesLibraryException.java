package com.sap.sdt.j2ee.tools.usagetypeslibrary;

import com.sap.sdt.util.diag.DiagException;

/**
 *          Instantiation of this class within the methods of its own classes signals an utility specific 
 *      exception.
 *      
 */
public class UsageTypesLibraryException extends DiagException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usagetypeslibrary/UsageTypesLibraryException.java#1 $";

  /**
   * Default constructor.
   */
  public UsageTypesLibraryException()
  {
    // Passes no message ID or parameters to DiagException.
    super();
  }

  /**
   * Constructor with a message ID and the parameters to be included in the
   * corresponding message text.
   * 
   * @param msgID
   *          the message ID
   * @param msgParams
   *          the parameters to be included in the corresponding message text
   */
  public UsageTypesLibraryException(String msgID, String msgParams[])
  {
    // The parameters belong to the text registered under msgID.
    super(msgID, msgParams);
  }

  /**
   * Constructor with a message ID and the parameters to be included in the
   * corresponding message text. Also adds the provided chaining diagException
   * as a child of the object you created.
   * 
   * @param msgID
   *          the message ID
   * @param msgParams
   *          the parameters to be included in the corresponding message text
   * @param de
   *          the chaining diagException
   */
  public UsageTypesLibraryException(String msgID, String msgParams[], DiagException de)
  {
    super(msgID, msgParams);
    // Attaches the underlying DiagException as a child, so this exception carries both its own
    // message ID and the cause.
    addChild(de);
  }
}
