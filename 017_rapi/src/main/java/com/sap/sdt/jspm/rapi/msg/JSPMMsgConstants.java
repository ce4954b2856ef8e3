/*
 * Names shared by the message classes: the XML element and attribute names used to build and read
 * messages, and the type strings that responses are compared against. Interface fields are
 * implicitly public static final, so implementing classes such as JSPMRapiTraceFilter can use them
 * unqualified.
 */
package com.sap.sdt.jspm.rapi.msg;

public interface JSPMMsgConstants {

  /* Resource administration information */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgConstants.java#1 $";
 
  /**
   * Root element that serialize creates in both the request and the response base classes, with a
   * request or response child below it.
   */
  static final String ELEM_NAME_JSPM                         = "jspm";

  static final String ELEM_NAME_REQUEST                      = "request";
  static final String ELEM_NAME_RESPONSE                     = "response";
 
  /**
   * Message type strings. The observer compares a parsed message's getType() with the ready type
   * ignoring case, so changing that value changes which incoming messages mark the tool as ready.
   */
  static final String MSG_TYPE_HANDSHAKE                     = "handshake";
  static final String MSG_TYPE_CREATE                        = "create";
  static final String MSG_TYPE_STATUS                        = "status";
  static final String MSG_TYPE_CHECK                         = "check";
  static final String MSG_TYPE_EXECUTE                       = "execute";
  static final String MSG_TYPE_LOGIN                         = "login";
  static final String MSG_TYPE_DISCONNECT                    = "disconnect";
  static final String MSG_TYPE_REQUEST_QUEUE                 = "queue";
  static final String MSG_TYPE_DELETE_QUEUE                  = "delete";
  static final String MSG_TYPE_PROGRESS_INFO                 = "progress";
  static final String MSG_TYPE_EVALUATION                    = "evaluation";
  static final String MSG_TYPE_TOOLISREADY                   = "ready";
  static final String MSG_TYPE_PRODUCT                       = "product";

  /**
   * Element names for message bodies; several share their text with a message type above, for
   * example "create" and "login".
   */
  static final String ELEM_NAME_CREATE                       = "create";
  static final String ELEM_NAME_HANDSHAKE                    = "handshake";
  static final String ELEM_NAME_CHECK                        = "check";
  static final String ELEM_NAME_STATUS                       = "status";
  static final String ELEM_NAME_PROGRESS                     = "progress";
  static final String ELEM_NAME_ARCHIVE                      = "archive";
  static final String ELEM_NAME_QUEUE_ID                     = "queueID";
  static final String ELEM_NAME_CLIENT_NAME                  = "clientName";
  static final String ELEM_NAME_JSPM_RESTART_NEED            = "jspmRestart";

  static final String ELEM_NAME_DELETE                       = "delete";
  static final String ELEM_NAME_RESULT                       = "result";
  static final String ELEM_NAME_MESSAGES                     = "messages";
  /**
   * processMessages matches this name ignoring case, and processMessage reads the text child named
   * by ELEM_NAME_MESSAGE_TEXT.
   */
  static final String ELEM_NAME_MESSAGE                      = "message";
  static final String ELEM_NAME_MESSAGE_ID                   = "ID";
  static final String ELEM_NAME_MESSAGE_ARG                  = "arg";
  static final String ELEM_NAME_MESSAGE_TEXT                 = "text";

  static final String ELEM_NAME_LOGIN                        = "login";
  static final String ELEM_NAME_USERNAME                     = "username";
  /**
   * JSPMRapiTraceFilter builds its start and end tags from this name and drops the text between
   * them from traced messages, so renaming it changes what is hidden in traces.
   */
  static final String ELEM_NAME_PASSWORD                     = "password";
  static final String ELEM_NAME_EXECUTE                      = "execute";
  static final String ELEM_NAME_DISCONNECT                   = "disconnect";
  static final String ELEM_NAME_QUEUE                        = "queue";
  static final String ELEM_NAME_VERSION                      = "version";
  static final String ELEM_NAME_DOWNTIME_ALLOWED             = "downtimeAllowed";
  static final String ELEM_NAME_EVALUATION                   = "evaluation";
  /**
   * createProcessStatusException wraps the process status exception in an element of this name,
   * and processException keeps only its first child.
   */
  static final String ELEM_NAME_EXCEPTION                    = "exception";
  static final String ELEM_NAME_TOOL_IS_READY                = "ready";
  static final String ELEM_NAME_OS_PASS                      = "ospass";
  static final String ELEM_NAME_INSTANCE_NAME                = "instanceName";
  static final String ELEM_NAME_HOST                         = "host";
  static final String ELEM_NAME_PRODUCT                      = "product";
  static final String ELEM_NAME_TYPE_DESC                    = "typeDesc";
  /**
   * These two values are not literals. They come from getName() of the TypeDescription enum, so
   * they are set when this interface is initialized and follow any change to that enum.
   */
  static final String ELEM_NAME_PRODUCT_DESC                 = JSPMMsgRequestProduct.TypeDescription.PROD_DESC.getName();
  static final String ELEM_NAME_XML_DESC                     = JSPMMsgRequestProduct.TypeDescription.XML_DESC.getName();
  static final String ELEM_NAME_NEW_JDBC_DRIVERS             = "newJdbcDrivers";
  static final String ELEM_NAME_DRIVER_LOCATION              = "driverLocation";

  /**
   * Unlike the rest, these are attribute names, not element names.
   */
  static final String ATT_NAME_TOTAL_UNITS                   = "total";
  static final String ATT_NAME_CURRENT_UNITS                 = "current";

}
