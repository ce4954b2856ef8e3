package com.sap.sdt.tools.extract;

/**
 * Message IDs for the extract tools, each "msg.sdt.tools.extract." plus a three-digit number. The
 * values are written out in full, not built from PREFIX, so changing PREFIX changes none of them.
 * Implementing classes such as JarArchiveHandler use these names without qualification. Some code
 * passes the literal string instead; for example "msg.sdt.tools.extract.015" equals
 * MSG_EXTRACT_015. Renumbering a constant therefore does not update those literal uses.
 */
public interface MsgIdConstants {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/MsgIdConstants.java#1 $";

    /** Message-ID prefix */
    public static final String PREFIX = "msg.sdt.tools.extract.";

    /** Message-ID */
    public static final String MSG_EXTRACT_001 = "msg.sdt.tools.extract.001";

    /** Message-ID */
    public static final String MSG_EXTRACT_002 = "msg.sdt.tools.extract.002";

    /** Message-ID */
    public static final String MSG_EXTRACT_003 = "msg.sdt.tools.extract.003";

    /** Message-ID */
    public static final String MSG_EXTRACT_004 = "msg.sdt.tools.extract.004";

    /** Message-ID */
    public static final String MSG_EXTRACT_005 = "msg.sdt.tools.extract.005";

    /** Message-ID */
    public static final String MSG_EXTRACT_006 = "msg.sdt.tools.extract.006";

    /** Message-ID */
    public static final String MSG_EXTRACT_007 = "msg.sdt.tools.extract.007";

    /** Message-ID */
    public static final String MSG_EXTRACT_008 = "msg.sdt.tools.extract.008";

    /** Message-ID */
    public static final String MSG_EXTRACT_009 = "msg.sdt.tools.extract.009";

    /** Message-ID */
    public static final String MSG_EXTRACT_010 = "msg.sdt.tools.extract.010";

    /** Message-ID */
    public static final String MSG_EXTRACT_012 = "msg.sdt.tools.extract.012";

    /** Message-ID */
    public static final String MSG_EXTRACT_013 = "msg.sdt.tools.extract.013";

    /** Message-ID */
    public static final String MSG_EXTRACT_014 = "msg.sdt.tools.extract.014";

    /** Message-ID */
    public static final String MSG_EXTRACT_015 = "msg.sdt.tools.extract.015";

    /** Message-ID */
    public static final String MSG_EXTRACT_016 = "msg.sdt.tools.extract.016";

    /** Message-ID */
    public static final String MSG_EXTRACT_017 = "msg.sdt.tools.extract.017";

    /** Message-ID */
    public static final String MSG_EXTRACT_018 = "msg.sdt.tools.extract.018";

    /** Message-ID */
    public static final String MSG_EXTRACT_019 = "msg.sdt.tools.extract.019";

    /** Message-ID */
    public static final String MSG_EXTRACT_020 = "msg.sdt.tools.extract.020";

    /** Message-ID */
    public static final String MSG_EXTRACT_022 = "msg.sdt.tools.extract.022";

    /** Message-ID */
    public static final String MSG_EXTRACT_023 = "msg.sdt.tools.extract.023";

    /** Message-ID */
    public static final String MSG_EXTRACT_024 = "msg.sdt.tools.extract.024";

    /** Message-ID (archive create exception) */
    public static final String MSG_EXTRACT_025 = "msg.sdt.tools.extract.025";

    /** Message-ID redirection of the process stdout and stderr failed (done in ArchiverMain) */
    public static final String MSG_EXTRACT_026 = "msg.sdt.tools.extract.026";

    /** Message-ID */
    public static final String MSG_EXTRACT_027 = "msg.sdt.tools.extract.027";

    /** Message-ID */
    public static final String MSG_EXTRACT_028 = "msg.sdt.tools.extract.028";

    /** Message-ID */
    public static final String MSG_EXTRACT_029 = "msg.sdt.tools.extract.029";

    /** Message-ID */
    public static final String MSG_EXTRACT_030 = "msg.sdt.tools.extract.030";

    /** Message-ID */
    public static final String MSG_EXTRACT_031 = "msg.sdt.tools.extract.031";

    /** Message-ID */
    public static final String MSG_EXTRACT_032 = "msg.sdt.tools.extract.032";

    /** Message-ID */
    public static final String MSG_EXTRACT_033 = "msg.sdt.tools.extract.033";

    /** Message-ID */
    public static final String MSG_EXTRACT_034 = "msg.sdt.tools.extract.034";

    /** Message-ID extractor arguments exception: error creating RegExpFileSelector for 7zip extractor */
    public static final String MSG_EXTRACT_035 = "msg.sdt.tools.extract.035";

    /** Message-ID argument: <arg> unsupported for operation */
    public static final String MSG_EXTRACT_036 = "msg.sdt.tools.extract.036";

    /** Message-ID invalid arguments: show command or not extract file option missed */
    public static final String MSG_EXTRACT_037 = "msg.sdt.tools.extract.037";

    /** Message-ID invalid arguments: show command or not extract file option specified */
    public static final String MSG_EXTRACT_038 = "msg.sdt.tools.extract.038";

    /** Message-ID invalid arguments: show option specified with not list option */
    public static final String MSG_EXTRACT_039 = "msg.sdt.tools.extract.039";

}
