package com.sap.sdt.j2ee.tools.comphandler;

/**
 * This interface is used in order to store all the constants that we need to define and use in the Portal connector object. 
 */
@SuppressWarnings({"PMD.MoreThanOneLogger"})
public interface PortalConnectorConstants
{
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/PortalConnectorConstants.java#1 $";
    /** Separator used on HTTP protocol */
    public static final String HTTP_CTRLN = "\r\n";
    /** HTTP protocol prefix */
    public static final String HTTP = "http://";
    public static final String SLASH = "/";
    /** Portal login cgi string */
    public static final String J_PASSWORD = "&j_password=";
    public static final String AUTOSCHEME = "&j_authscheme=default&uidPasswordLogon=Log%20on";
    // Each of these starts with "&" or ends with "=", so they join as LOGIN_SUBMIT_USER + user +
    // J_PASSWORD + password + AUTOSCHEME. User and password are inserted raw, so they must already
    // be URL-encoded, as "Log%20on" is here.
    public static final String LOGIN_SUBMIT_USER = "login_submit=on&j_user=";
    public static final String REQUEST_PROPERTY_USER_AGENT = "User-Agent";
    public static final String REQUEST_PROPERTY_MOZILLA = "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0; T312461)";

    public static final String PAR_NAME = "parname=";
    // Each body delimiter line is "--" followed by the boundary named in MULTIPART_COTENT_TYPE, so
    // the boundary must change in all three constants together. The file name goes between
    // UPLOAD_PREFIX_1 and UPLOAD_PREFIX_2.
    public static final String UPLOAD_PREFIX_1 = "-----------------------------7d22371e1f0356" + HTTP_CTRLN + "Content-Disposition: form-data; name=\"thefile\"; filename=\"";
    // The empty line ends the part headers, and the zip bytes follow it directly.
    public static final String UPLOAD_PREFIX_2 = "\"" + HTTP_CTRLN + "Content-Type: application/x-zip-compressed" + HTTP_CTRLN + HTTP_CTRLN;
    // UPSuffix ends with this boundary plus "--", which closes the body. It starts with the
    // delimiter itself, so the multipart format needs a CRLF written after the file bytes first.
    public static final String MULTIPART_COTENT_TYPE = "multipart/form-data; boundary=---------------------------7d22371e1f0356";
    /** HTTP protocol attributes */
    public static final String COTENT_TYPE = "Content-Type";
    /** ACCEPT */
    public static final String ACCEPT = "Accept";
    /** ArchiveUploder cgi */
    static final String ARCHIVE_UPLOADER_PATH = "irj/servlet/prt/portal/prteventname/upload/prtroot/com.sap.portal.runtime.system.console.ArchiveUploader?";
    static final String XML = "<?xml";
    /** Success return message of application upload */
    static final String UPLOAD_SUCCESS_STR = "Application successfully stored in the PCD";
    static final String QUERY_RESULT = "<query-result><info><type>1</type>";
    /** ArchiveUploder suffix string */
    final static String UPSuffix = new String("-----------------------------7d22371e1f0356" + HTTP_CTRLN + "Content-Disposition: form-data; name=\"updateall\"" + HTTP_CTRLN + HTTP_CTRLN + "on" + HTTP_CTRLN + "-----------------------------7d22371e1f0356--");

    /** Log report strings */
    final static String NON_HTTP_SERVER = "HTTPS protocol is not supported, please ensure this server is not using HTTPS.";
    /** default new portal cgi */
    final static String APP_ALIAS_LOGIN = "/irj/portal";
    // The target directory is appended right after "=", so it must be URL-encoded.
    final static String APP_ALIAS_EXTRACT = "/irj/servlet/prt/portal/prtroot/com.sap.portal.prtc.migration.parextractor.ExtractionConsole?targetDirectory=";

}
