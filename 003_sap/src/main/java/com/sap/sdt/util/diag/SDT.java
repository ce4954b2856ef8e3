package com.sap.sdt.util.diag;

/**
 * Class contains runtime checks helper functions.
 */
public class SDT extends DiagRuntimeException
{

 public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/diag/SDT.java#1 $";

 /**
  * Returns nothing if the given condition holds or throws a DevelopmentSupportRequiredException
  * otherwise using the givenmessage;
  * 
  * @param condition condition that must be true
  * @param conditionMessage message to throw
  * 
  *  @throws DevelopmentSupportRequiredException the named exception
  *  if the given condition is not true
  */
 public static void check(boolean condition, String conditionMessage)
 {
   // The message string is used only when the condition fails, but callers build it on every call.
   if (!condition) { throw new DevelopmentSupportRequiredException(conditionMessage); }
 }

 /**
  * Returns nothing if the given condition holds or throws a DevelopmentSupportRequiredException
  * otherwise using two strings;
  * 
  * @param condition condition that must be true
  * @param conditionMessage message corresponding to condition
  * @param message second message giving additional information for the condition
  *  
  * @throws  DevelopmentSupportRequiredException  the named exception  
  *  is thrown in case the named condition is not true
  */
 public static void check(boolean condition, String conditionMessage, String message)
 {
   // Both strings are passed unchanged to the exception, which is unchecked, so callers need no
   // throws clause.
   if (!condition) { throw new DevelopmentSupportRequiredException(conditionMessage, message); }
 }
}
