/*
 * Defines message ids for component handler diagnostics, each built as MSGID_PREFIX plus a
 * three-digit number. The ids are lookup keys, not texts, and they travel with parameter arrays
 * into ComponentHandlerException, PortalConnectorExceprtion and LoggerIF.info. ComponentHandlerIF
 * and PortalConnector inherit these constants, so they are used unqualified.
 */
package com.sap.sdt.j2ee.tools.comphandler;

public interface MsgIdConstants
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/MsgIdConstants.java#1 $";

    /**
     * Every id below starts with this prefix, so changing it renames all of them at once; for
     * example, COMPHANDLER_014 resolves to "msg.j2ee.tools.comphandler.014".
     */
    static public final String MSGID_PREFIX = "msg.j2ee.tools.comphandler.";

    public final static String COMPHANDLER_001    = MSGID_PREFIX + "001";
    public final static String COMPHANDLER_002    = MSGID_PREFIX + "002";
    public final static String COMPHANDLER_003    = MSGID_PREFIX + "003";
    public final static String COMPHANDLER_004    = MSGID_PREFIX + "004";
    public final static String COMPHANDLER_005    = MSGID_PREFIX + "005";
    public final static String COMPHANDLER_006    = MSGID_PREFIX + "006";
    public final static String COMPHANDLER_007    = MSGID_PREFIX + "007";
    public final static String COMPHANDLER_008    = MSGID_PREFIX + "008";
    public final static String COMPHANDLER_009    = MSGID_PREFIX + "009";
    public final static String COMPHANDLER_010    = MSGID_PREFIX + "010";
    public final static String COMPHANDLER_011    = MSGID_PREFIX + "011";
    public final static String COMPHANDLER_012    = MSGID_PREFIX + "012";
    public final static String COMPHANDLER_013    = MSGID_PREFIX + "013";
    /**
     * PortalConnector.extractPortalComponents logs 014 before it waits for the extraction
     * response. It logs 015 afterwards, passing the elapsed milliseconds as the parameter.
     */
    public final static String COMPHANDLER_014    = MSGID_PREFIX + "014";
    public final static String COMPHANDLER_015    = MSGID_PREFIX + "015";
    public final static String COMPHANDLER_016    = MSGID_PREFIX + "016";
    public final static String COMPHANDLER_017    = MSGID_PREFIX + "017";
    public final static String COMPHANDLER_018    = MSGID_PREFIX + "018";
    public final static String COMPHANDLER_019    = MSGID_PREFIX + "019";
    public final static String COMPHANDLER_020    = MSGID_PREFIX + "020";
    public final static String COMPHANDLER_021    = MSGID_PREFIX + "021";
    /**
     * Ids 027 and 028 are declared ahead of 022 to 026, which has no effect because only the
     * string value counts. A new id must simply not reuse a number already taken.
     */
    public final static String COMPHANDLER_027    = MSGID_PREFIX + "027";
    public final static String COMPHANDLER_028    = MSGID_PREFIX + "028";
    
    public final static String COMPHANDLER_022    = MSGID_PREFIX + "022";
    public final static String COMPHANDLER_023    = MSGID_PREFIX + "023";
    public final static String COMPHANDLER_024    = MSGID_PREFIX + "024";
    public final static String COMPHANDLER_025    = MSGID_PREFIX + "025";
    public final static String COMPHANDLER_026    = MSGID_PREFIX + "026";

    /**
     * The named ids use the 040 to 053 range. PortalConnector logs some as progress steps, such as
     * PORTAL_CONNECTION_TEST and SEND_GET_REQUEST, and throws others with parameters such as host
     * and port.
     */
    public final static String WRONG_HTTP_PORT_FORMAT              = MSGID_PREFIX + "040";
    public final static String CAN_NOT_CONNECT_TO_SERVER           = MSGID_PREFIX + "041";
    public final static String SERVER_ADDRESS_IS_NULL              = MSGID_PREFIX + "042";
    public final static String SERVER_SOCKET_IS_NULL               = MSGID_PREFIX + "043";
    /**
     * PortalConnector logs this id with the full request URL as parameter, with the literal
     * <password> in place of the real password.
     */
    public final static String CONNECTIN_TO_PORTAL                 = MSGID_PREFIX + "044";
    public final static String CONNECT_TO_UPLOAD_APPLICATION       = MSGID_PREFIX + "045";                
    public final static String PAR_UPLOADING_FAIELED               = MSGID_PREFIX + "046";
    public final static String PAR_FILE_DO_NOT_EXIST               = MSGID_PREFIX + "047";
    /**
     * Thrown by uploadPortalComponent with one parameter: the I/O error message after maskPassword
     * has run over it.
     */
    public final static String PORTAL_CONNECTION_ERROR             = MSGID_PREFIX + "048";
    public final static String PORTAL_CONNECTION_FOUND_IN_TARGET_VECTOR = MSGID_PREFIX + "049";
    public final static String PORTAL_CONNECTION_TEST              = MSGID_PREFIX + "050";
    public final static String OPEN_PORTAL_CONNECTION              = MSGID_PREFIX + "051";
    public final static String SEND_GET_REQUEST                    = MSGID_PREFIX + "052";
    public final static String READ_APP_FILE                       = MSGID_PREFIX + "053";
}
