/*
 * Defines the message keys that the sysinfo tools use for log entries and exception text. Each key
 * is PREFIX followed by a four-digit number. Classes that implement the interface, as
 * InstanceRecorder does, can use the constants unqualified. The constants hold only the keys, not
 * the message wording.
 */
package com.sap.sdt.j2ee.tools.sysinfo;

/**
 * Message Ids
 *
 */
public interface MsgIdConstants {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/MsgIdConstants.java#1 $";
    
    /**
     * Every key below is built from this prefix. Because each concatenation is a compile-time
     * constant, classes that use a key embed the resulting string and must be recompiled to see a
     * change here.
     */
    public static final String PREFIX                                  = "msg.j2ee.tools.sysInfo.";

    /**
     * The numbering has gaps (after 0005, after 0030, and no 0017), which is harmless. A new key
     * must not reuse a taken number, since two names with one value point to the same message.
     */
    public static final String XML_RETRIEVER_NOT_INITIALIZED		   = PREFIX + "0001";
    public static final String INVALID_KEY                             = PREFIX + "0002";
    public static final String FAILED_TO_ADD_VARIABLE                  = PREFIX + "0003";
    public static final String UNKNOWN_RETRIEVER                       = PREFIX + "0004";
    public static final String CONTEXT_NOT_INITIALIZED				   = PREFIX + "0005";

    public static final String FAILED_RETRIEVE_VALUE                   = PREFIX + "0009";
    public static final String MANDATORY_PROPERTY_MISSING			   = PREFIX + "0010";
    public static final String MALFORMED_URL                           = PREFIX + "0011";

    public static final String UNKNOWN_VARIABLE                        = PREFIX + "0012";
    public static final String ILLEGAL_VALUE                           = PREFIX + "0013";
    public static final String FAILED_SAVE_VARHANDLER                  = PREFIX + "0014";
    public static final String ILLEGAL_VARIABLE_VALUE                  = PREFIX + "0015";
    public static final String ILLEGAL_VARIABLE_TYPE                   = PREFIX + "0016";
    public static final String ILLEGAL_VARIABLE_NAME                   = PREFIX + "0018";
    public static final String ILLEGAL_VARIABLE_INFO                   = PREFIX + "0019";
    public static final String MANDATORY_VARIABLE_MISSING              = PREFIX + "0023";



    public static final String FILE_RETRIEVER_NOT_INITIALIZED          = PREFIX + "0024";
    public static final String PROFILE_RETRIEVER_NOT_INITIALIZED       = PREFIX + "0025";
    public static final String FAILED_TO_VALIDATE_PROFILE_PARAMS       = PREFIX + "0027";
    public static final String FAILED_TO_VALIDATE_SYSINFO_SERVLET_PARAMS = PREFIX + "0028";
    public static final String VALIDATOR_PARSER_IS_MISSING             = PREFIX + "0029";
    public static final String FAILED_TO_READ_CONTEXT                  = PREFIX + "0030";

    public static final String CANNOT_SAVE_DIALOG_INST_DATA            = PREFIX + "0033";

    public static final String ERROR_ASSIGNING_PROFILE_DATA            = PREFIX + "0037";
    public static final String ERROR_RETRIEVING_PROFILE                = PREFIX + "0038";
    public static final String ERROR_DETECTING_START_PROFILE           = PREFIX + "0039";
    public static final String ERROR_DETECTING_INSTANCE_HOST           = PREFIX + "0040";
    public static final String FAILED_TO_GET_PROPERTIES                = PREFIX + "0041";
    public static final String CANNOT_DETECT_PROFILE                   = PREFIX + "0042";
    public static final String ERROR_DETECTING_PROFILE                 = PREFIX + "0043";
    public static final String MULTIPLE_PROFILES_DETECTED              = PREFIX + "0044";

    public static final String MSG_SYSINFO_051 = PREFIX + "0051";
    public static final String MSG_SYSINFO_052 = PREFIX + "0052";
    public static final String MSG_SYSINFO_053 = PREFIX + "0053";
    public static final String MSG_SYSINFO_054 = PREFIX + "0054";
    public static final String MSG_SYSINFO_055 = PREFIX + "0055";
    public static final String MSG_SYSINFO_056 = PREFIX + "0056";
    public static final String MSG_SYSINFO_057 = PREFIX + "0057";
    public static final String MSG_SYSINFO_058 = PREFIX + "0058";
    public static final String MSG_SYSINFO_059 = PREFIX + "0059";
    public static final String MSG_SYSINFO_060 = PREFIX + "0060";
    /**
     * This named key takes number 0061 inside the MSG_SYSINFO_ run, between 0060 and 0062.
     */
    public static final String PROPERTIES_RETRIEVER_NOT_INITIALIZED	   = PREFIX + "0061";
  
    
    public static final String MSG_SYSINFO_062                        = PREFIX +         "0062";
    public static final String MSG_SYSINFO_063                        = PREFIX +         "0063";
    public static final String MSG_SYSINFO_064                        = PREFIX +         "0064";
    public static final String MSG_SYSINFO_065                        = PREFIX +         "0065";
    public static final String MSG_SYSINFO_066                        = PREFIX +         "0066";
    public static final String MSG_SYSINFO_067                        = PREFIX +         "0067";
    public static final String MSG_SYSINFO_068                        = PREFIX +         "0068";
    public static final String MSG_SYSINFO_069                        = PREFIX +         "0069";
    public static final String MSG_SYSINFO_070                        = PREFIX +         "0070";
    public static final String MSG_SYSINFO_071                        = PREFIX +         "0071";
    public static final String MSG_SYSINFO_072                        = PREFIX +         "0072";
    /**
     * InstanceRecorder logs 0073 at info level once the populated data model has been saved.
     */
    public static final String MSG_SYSINFO_073                        = PREFIX +        "0073";
    public static final String MSG_SYSINFO_074                        = PREFIX +        "0074";
    public static final String MSG_SYSINFO_075                        = PREFIX +        "0075";
    public static final String MSG_SYSINFO_076                        = PREFIX +        "0076";
    public static final String MSG_SYSINFO_077                        = PREFIX +        "0077";

    /**
     * InstanceRecorder logs 0078 with the instance name, number and host when it skips an instance
     * that lacks the J2EE feature.
     */
    public static final String MSG_SYSINFO_078                        = PREFIX +         "0078";
    public static final String MSG_SYSINFO_079                        = PREFIX +         "0079";
    public static final String MSG_SYSINFO_080                        = PREFIX +         "0080";
    public static final String MSG_SYSINFO_081                        = PREFIX +         "0081";
    public static final String MSG_SYSINFO_082                        = PREFIX +         "0082";
    public static final String MSG_SYSINFO_083                        = PREFIX +         "0083";
    /**
     * InstanceRecorder attaches 0084 (no central instance) and 0088 (no SCS) as children of an
     * 0089 exception. It throws 0089 only if at least one child was attached.
     */
    public static final String MSG_SYSINFO_084                        = PREFIX +         "0084";
    /**
     * Logged for each detected instance with its name, number, host and profile path, right after
     * that profile passed the existence check.
     */
    public static final String MSG_SYSINFO_085                        = PREFIX +         "0085";
    /**
     * Thrown with the profile path as its only argument when that path does not exist. The
     * instance loop stops at the first such instance.
     */
    public static final String MSG_SYSINFO_086                        = PREFIX +         "0086";
    public static final String MSG_SYSINFO_087                        = PREFIX +         "0087";
    public static final String MSG_SYSINFO_088                        = PREFIX +         "0088";
    public static final String MSG_SYSINFO_089                        = PREFIX +         "0089";
    /**
     * A warning used when an instance name starting with DVEBMGS counts as an ABAP system without
     * the ABAP feature. Its arguments are the name, the number as text and the features list.
     */
    public static final String MSG_SYSINFO_090                        = PREFIX +         "0090";
}
