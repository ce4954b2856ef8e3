package com.sap.sdt.j710.deploymentmgr;

/**
 * Constants for all message IDs to be used in this package.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.deploymentmgr.MsgIdConstants
    {

    /* Version control information: */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/MsgIdConstants.java#1 $";

    /** Logger message ID: Deployment Manager message PREfix for 7.1 source */
    public static final String MSG_DEPLOYMENT_MANAGER_710_PREFIX = "msg.tools.deploymentmgr.710." ;

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_001 = "msg.tools.deploymentmgr.710.001" ;

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0010 = "msg.tools.deploymentmgr.710.0010";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0011 = "msg.tools.deploymentmgr.710.0011";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0012 = "msg.tools.deploymentmgr.710.0012";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_002 = "msg.tools.deploymentmgr.710.002" ;

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00200 = "msg.tools.deploymentmgr.710.00200";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0020 = "msg.tools.deploymentmgr.710.0020";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00201 = "msg.tools.deploymentmgr" +
            ".710.00201";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00202 = "msg.tools.deploymentmgr" +
            ".710.00202";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0021 = "msg.tools.deploymentmgr.710.0021";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00210 = "msg.tools.deploymentmgr" +
            ".710.00210";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0022 = "msg.tools.deploymentmgr.710.0022";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00220 = "msg.tools.deploymentmgr" +
            ".710.00220";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00231 = "msg.tools.deploymentmgr" +
            ".710.00231";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00232 = "msg.tools.deploymentmgr" +
            ".710.00232";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0023 = "msg.tools.deploymentmgr.710.0023";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0024 = "msg.tools.deploymentmgr.710.0024";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0025 = "msg.tools.deploymentmgr.710.0025";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0026 = "msg.tools.deploymentmgr.710.0026";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00271 = "msg.tools.deploymentmgr.710.00271";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00272 = "msg.tools.deploymentmgr.710.00272";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00273 = "msg.tools.deploymentmgr.710.00273";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00274 = "msg.tools.deploymentmgr.710.00274";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00275 = "msg.tools.deploymentmgr" +
            ".710.00275";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00276 = "msg.tools.deploymentmgr" +
            ".710.00276";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00277 = "msg.tools.deploymentmgr" +
            ".710.00277";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00278 = "msg.tools.deploymentmgr" +
            ".710.00278";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00279 = "msg.tools.deploymentmgr" +
            ".710.00279";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_002710 = "msg.tools.deploymentmgr" +
            ".710.002710";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00280 = "msg.tools.deploymentmgr" +
            ".710.00280";


    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_003 = "msg.tools.deploymentmgr.710.003" ;

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0032 = "msg.tools.deploymentmgr.710.0032";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00331 = "msg.tools.deploymentmgr" + ".710.00331";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0033 = "msg.tools.deploymentmgr.710.0033";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0034 = "msg.tools.deploymentmgr.710.0034";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0035 = "msg.tools.deploymentmgr.710.0035";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0036 = "msg.tools.deploymentmgr.710.0036";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00371 = "msg.tools.deploymentmgr" +
            ".710.00371";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00372 = "msg.tools.deploymentmgr" +
            ".710.00372";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00373 = "msg.tools.deploymentmgr" +
            ".710.00373";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00374 = "msg.tools.deploymentmgr" +
            ".710.00374";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00375 = "msg.tools.deploymentmgr" +
            ".710.00375";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00376 = "msg.tools.deploymentmgr" +
            ".710.00376";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00377 = "msg.tools.deploymentmgr" +
            ".710.00377";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00378 = "msg.tools.deploymentmgr" +
            ".710.00378";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00379 = "msg.tools.deploymentmgr" +
            ".710.00379";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00380 = "msg.tools.deploymentmgr" +
            ".710.00380";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00381 = "msg.tools.deploymentmgr" +
            ".710.00381";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_004 = "msg.tools.deploymentmgr.710.004" ;

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0040 = "msg.tools.deploymentmgr.710.0040";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0041 = "msg.tools.deploymentmgr.710.0041";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0042 = "msg.tools.deploymentmgr.710.0042";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0043 = "msg.tools.deploymentmgr.710.0043";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0044 = "msg.tools.deploymentmgr.710.0044";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0045 = "msg.tools.deploymentmgr.710.0045";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0046 = "msg.tools.deploymentmgr.710.0046";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0047 = "msg.tools.deploymentmgr.710.0047";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0048 = "msg.tools.deploymentmgr.710.0048";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_005 = "msg.tools.deploymentmgr.710.005" ;

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00501 = "msg.tools.deploymentmgr" +
            ".710.00501";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00502 = "msg.tools.deploymentmgr" +
            ".710.00502";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0050 = "msg.tools.deploymentmgr.710.0050";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0051 = "msg.tools.deploymentmgr.710.0051";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0052 = "msg.tools.deploymentmgr.710.0052";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00531 = "msg.tools.deploymentmgr" +
            ".710.00531";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00541 = "msg.tools.deploymentmgr" +
            ".710.00541";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00542 = "msg.tools.deploymentmgr" +
            ".710.00542";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0054 = "msg.tools.deploymentmgr.710.0054";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0055 = "msg.tools.deploymentmgr.710.0055";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0056 = "msg.tools.deploymentmgr.710.0056";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00574 = "msg.tools.deploymentmgr" +
            ".710.00574";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00577 = "msg.tools.deploymentmgr" +
            ".710.00577";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0070 = "msg.tools.deploymentmgr.710.0070";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0071 = "msg.tools.deploymentmgr.710.0071";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0072 = "msg.tools.deploymentmgr.710.0072";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0080 = "msg.tools.deploymentmgr.710.0080";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0081 = "msg.tools.deploymentmgr.710.0081";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0082 = "msg.tools.deploymentmgr.710.0082";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0090 = "msg.tools.deploymentmgr.710.0090";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0091 = "msg.tools.deploymentmgr.710.0091";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0092 = "msg.tools.deploymentmgr.710.0092";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0093 = "msg.tools.deploymentmgr.710.0093";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0094 = "msg.tools.deploymentmgr.710.0094";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0095 = "msg.tools.deploymentmgr.710.0095";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_00951 = "msg.tools.deploymentmgr" +
            ".710.00951";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0096 = "msg.tools.deploymentmgr.710.0096";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0097 = "msg.tools.deploymentmgr.710.0097";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0098 = "msg.tools.deploymentmgr.710.0098";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0100 = "msg.tools.deploymentmgr.710.0100";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0101 = "msg.tools.deploymentmgr.710.0101";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0102 = "msg.tools.deploymentmgr.710.0102";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_01020 = "msg.tools.deploymentmgr" +
            ".710.01020";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0103 = "msg.tools.deploymentmgr.710.0103";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_01030 = "msg.tools.deploymentmgr" +
            ".710.01030";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0104 = "msg.tools.deploymentmgr.710.0104";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0105 = "msg.tools.deploymentmgr.710.0105";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0106 = "msg.tools.deploymentmgr.710.0106";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0107 = "msg.tools.deploymentmgr.710.0107";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0108 = "msg.tools.deploymentmgr.710.0108";

    /** Logger message ID. */
    public static final String MSG_DEPLOYMENT_MANAGER_710_0109 = "msg.tools.deploymentmgr.710.0109";

    }
