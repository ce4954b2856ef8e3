package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.util.diag.DiagException;

/** 
 * Can be thrown when detect usage fails due to IO problems and other reasons. 
 */
public class DetectUsageException extends DiagException
{
 public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/DetectUsageException.java#1 $";


 public DetectUsageException()
 {
  super();
 }

 public DetectUsageException(String messageId, String[] params)
 {
  super(messageId, params);
 }

 public DetectUsageException(String messageId)
 {
  // The cast picks the String[] overload. Passing a bare null would be ambiguous with the (String,
  // String) constructor.
  super(messageId, (String[]) null);
 }

 public DetectUsageException(String messageId, Throwable t)
 {
  // The cast selects the overload with parameters and cause, passing no parameters.
  super(messageId, (String[]) null, t);
 }


 public DetectUsageException(String messageId, String[] params, Throwable de)
 {
  super(messageId, params, de);
 }


 /**
  * Constructs DetectUsageException with given parameters.
  * @param messageID    Message key.
  * @param param1       Value for parameter 1.
  */
 public DetectUsageException(String messageID, String param1)
 {
  // Wraps one value into the parameter array, e.g. ("id", "x") gives params {"x"}.
  this(messageID, new String[] { param1 });
 }

 /**
  * Constructs DetectUsageException with given parameters.
  * @param messageID    Message key.
  * @param param1       Value for parameter 1.
  * @param param2       Value for parameter 2.
  */
 public DetectUsageException(String messageID, String param1, String param2)
 {
  // Two values keep their order: ("id", "a", "b") gives params {"a", "b"}.
  this(messageID, new String[] { param1, param2 });
 }

} //DetectUsageException
