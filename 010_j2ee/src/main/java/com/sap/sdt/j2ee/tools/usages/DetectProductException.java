package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.util.diag.DiagException;

/** 
 * Can be thrown when detect product fails due to IO problems and other reasons. 
 */
public class DetectProductException extends DiagException
{
 public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/DetectProductException.java#1 $";


 public DetectProductException()
 {
  super();
 }

 public DetectProductException(String messageId, String[] params)
 {
  super(messageId, params);
 }

 public DetectProductException(String messageId)
 {
  // The cast picks the String[] overload. Passing a bare null would be ambiguous with the (String,
  // String) constructor.
  super(messageId, (String[]) null);
 }

 public DetectProductException(String messageId, Throwable t)
 {
  // The cast selects the overload with parameters and cause, passing no parameters.
  super(messageId, (String[]) null, t);
 }


 public DetectProductException(String messageId, String[] params, Throwable de)
 {
  super(messageId, params, de);
 }


 /**
  * Constructs DetectProductException with given parameters.
  * @param messageID    Message key.
  * @param param1       Value for parameter 1.
  */
 public DetectProductException(String messageID, String param1)
 {
  // Wraps one value into the parameter array, e.g. ("id", "x") gives params {"x"}.
  this(messageID, new String[] { param1 });
 }

 /**
  * Constructs DetectProductException with given parameters.
  * @param messageID    Message key.
  * @param param1       Value for parameter 1.
  * @param param2       Value for parameter 2.
  */
 public DetectProductException(String messageID, String param1, String param2)
 {
  // Two values keep their order: ("id", "a", "b") gives params {"a", "b"}.
  this(messageID, new String[] { param1, param2 });
 }

} //DetectProductException
