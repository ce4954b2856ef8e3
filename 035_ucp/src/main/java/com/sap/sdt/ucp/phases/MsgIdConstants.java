package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Provide compile time constants for message resource bundle keys, allowing
 * compile time checking.<br>
 */
public interface MsgIdConstants extends MsgIdRegistry {
    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/MsgIdConstants.java#1 $";

    /** The prefix for all msgId fields */
    public static final String PHASE = "msg.phase.";

    // Message string:

    /** msg.phase.0001 = internal error */
    public static final String MPHASE0001 = PHASE + "0001";

    /** msg.phase.0002 = Unable to determine the command (archive or deploy) from command line. */
    public static final String MPHASE0002 = PHASE + "0002";

    /** msg.phase.0003 = Ignore command {0} and proceed. */
    public static final String MPHASE0003 = PHASE + "0003";

    /** msg.phase.0004 = Started on {0} (UNIX {1}) in context {2}. */
    public static final String MPHASE0004 = PHASE + "0004";

    /** msg.phase.0005 = Successfully completed on {0} (UNIX {1}) in context {2}. */
    public static final String MPHASE0005 = PHASE + "0005";

    /** msg.phase.0006 = ABAP property for {0} not set. ABAP deployment will be skipped. */
    public static final String MPHASE0006 = PHASE + "0006";

    /** msg.phase.0007 = Deploying ABAP {0} to {1} via JCO. */
    public static final String MPHASE0007 = PHASE + "0007";

    /** msg.phase.0008 = Detected JND_NAME = {0} */
    public static final String MPHASE0008 = PHASE + "0008";

    /** msg.phase.0009 = ABAP file {0} deployed. */
    public static final String MPHASE0009 = PHASE + "0009";

    /** msg.phase.0010 = UDDI property for {0} not set. UDDI deployment will be skipped. */
    public static final String MPHASE0010 = PHASE + "0010";

    /** msg.phase.0011 = Deploy UDDIPublish in the ENTERPRISE_ARCHIVE phase by using file {0} */
    public static final String MPHASE0011 = PHASE + "0011";

    /** msg.phase.0012 = No URL set in Registry. Deployment will be skipped. */
    public static final String MPHASE0012 = PHASE + "0012";

    /** msg.phase.0013 = Deploy to Java registry (UDDI - UDDI specification 2.0). */
    public static final String MPHASE0013 = PHASE + "0013";

    /** msg.phase.0014 = UDDI file {0} deployed. */
    public static final String MPHASE0014 = PHASE + "0014";

    /** msg.phase.0015 = The [@JND_NAME] value of [/UCP_Action/Context/DataModel/INSTANCES/<{0}>/JDMP_PARAMETER] is equal to 'UDDI'. */
    public static final String MPHASE0015 = PHASE + "0015";


    // Message string:

    /** msg.phase.0016 = last change by {0} on {1} */
    public static final String MPHASE0016 = PHASE + "0016";

    /** msg.phase.0017 = Deploying {0} {1}. */
    public static final String MPHASE0017 = PHASE + "0017";

    /** msg.phase.0018 = JDBC property for {0} not set. JDBC deployment will be skipped. */
    public static final String MPHASE0018 = PHASE + "0018";

    /** msg.phase.0019 = No JDBC driver has been found for database type {0}, hence the connection to this database will not be tested. */
    public static final String MPHASE0019 = PHASE + "0019";

    /** msg.phase.0020 = JDBC connectivity test failed: {0} */
    public static final String MPHASE0020 = PHASE + "0020";

    /** msg.phase.0021 = Deploying JDBC {0} to host {1}. */
    public static final String MPHASE0021 = PHASE + "0021";

    /** msg.phase.0022 = Received an error from C4JFileLogger: {0} */
    public static final String MPHASE0022 = PHASE + "0022";

    /** msg.phase.0023 = {0} has been successfully deployed. */
    public static final String MPHASE0023 = PHASE + "0023";

    /** msg.phase.0024 = An exception occured during {0} deployment. */
    public static final String MPHASE0024 = PHASE + "0024";

    /** msg.phase.0025 = SAP_DIR not set, using default instead [{0}]. */
    public static final String MPHASE0025 = PHASE + "0025";

    /** msg.phase.0026 = {0} ({1}) uninstalled. */
    public static final String MPHASE0026 = PHASE + "0026";

    /** msg.phase.0027 = Uninstall phase initializing. */
    public static final String MPHASE0027 = PHASE + "0027";

    /** msg.phase.0028 = Uninstall phase started. */
    public static final String MPHASE0028 = PHASE + "0028";

    /** msg.phase.0029 = Uninstall phase successfully completed. */
    public static final String MPHASE0029 = PHASE + "0029";

    /** msg.phase.0030 = WebAS 6.40 logon info: User [{0}], SysNr [{1}], MessageServer [{2}], Logon Group [{3}], SAPRouter [{4}]. */
    public static final String MPHASE0030 = PHASE + "0030";

    /** msg.phase.0032 = Using SAPRouter [{0}]. */
    public static final String MPHASE0032 = PHASE + "0032";

    /** msg.phase.0033 = No credentials found in DataModel: {0}. */
    public static final String MPHASE0033 = PHASE + "0033";

    /** msg.phase.0036 = soft cleanup */
    public static final String MPHASE0036 = PHASE + "0036";

    /** msg.phase.0037 = Check Context */
    public static final String MPHASE0037 = PHASE + "0037";

    /** msg.phase.0038 = Deploy Database */
    public static final String MPHASE0038 = PHASE + "0038";

    /** msg.phase.0039 = Deploy Java Libraries */
    public static final String MPHASE0039 = PHASE + "0039";

    /** msg.phase.0040 = Deploy Java Modules */
    public static final String MPHASE0040 = PHASE + "0040";

    /** msg.phase.0042 = Deploy Java Registry */
    public static final String MPHASE0042 = PHASE + "0042";

    /** msg.phase.0043 = Init */
    public static final String MPHASE0043 = PHASE + "0043";

    /** msg.phase.0044 = Finish */
    public static final String MPHASE0044 = PHASE + "0044";

    /** msg.phase.0045 = cleanup */
    public static final String MPHASE0045 = PHASE + "0045";

    /** msg.phase.0046 = Create development components. */
    public static final String MPHASE0046 = PHASE + "0046";

    /** msg.phase.0047 = Compile development components. */
    public static final String MPHASE0047 = PHASE + "0047";

    /** msg.phase.0048 = Check development components. */
    public static final String MPHASE0048 = PHASE + "0048";

    /** msg.phase.0049 = Assemble development components. */
    public static final String MPHASES0049 = PHASE + "0049";

    /** msg.phase.0050 = Initialize development components. */
    public static final String MPHASE0050 = PHASE + "0050";

    /** msg.phase.0051 = Customize database. */
    public static final String MPHASE0051 = PHASE + "0051";

    /** msg.phase.0052 = Deploy development components. */
    public static final String MPHASE0052 = PHASE + "0052";

    /** msg.phase.0053 = Execute development components. */
    public static final String MPHASE0053 = PHASE + "0053";

    /** msg.phase.0054 = Deploy temporary modules. */
    public static final String MPHASE0054 = PHASE + "0054";

    /** msg.phase.0055 = Deploy temporary items. */
    public static final String MPHASE0055 = PHASE + "0055";

    /** msg.phase.0056 = Initialize temporary items execution. */
    public static final String MPHASE0056 = PHASE + "0056";

    /** msg.phase.0057 = Execute temporary items. */
    public static final String MPHASE0057 = PHASE + "0057";

    /** msg.phase.0058 = Undeploy temporary deployed items. */
    public static final String MPHASE0058 = PHASE + "0058";

    /** msg.phase.0059 = Undeploy temporary deployed modules. */
    public static final String MPHASE0059 = PHASE + "0059";

    /** msg.phase.0060 = Finalize development components. */
    public static final String MPHASE0060 = PHASE + "0060";

    /** msg.phase.0061 = Cleanup. */
    public static final String MPHASE0061 = PHASE + "0061";

    /** msg.phase.0105 = Create Distribution Packages */
    public static final String MPHASE0105 = PHASE + "0105";

    /** msg.phase.P001 = Deploy Database */
    public static final String MPHASEP001 = PHASE + "P001";

    /** msg.phase.P002 = Deploy Java Libraries */
    public static final String MPHASEP002 = PHASE + "P002";

    /** msg.phase.P003 = Deploy Java Modules */
    public static final String MPHASEP003 = PHASE + "P003";

    /** msg.phase.P004 = Deploy Java Registry */
    public static final String MPHASEP004 = PHASE + "P004";

    /** msg.phase.P005 = Init */
    public static final String MPHASEP005 = PHASE + "P005";

    /** msg.phase.P006 = Finish */
    public static final String MPHASEP006 = PHASE + "P006";

    /** msg.phase.P007 = Cleanup */
    public static final String MPHASEP007 = PHASE + "P007";

    /** msg.phase.P008 = Verify Database */
    public static final String MPHASEP008 = PHASE + "P008";

    /** msg.phase.P009 = Create Deployment Package */
    public static final String MPHASEP009 = PHASE + "P009";

    /** msg.phase.P010 = Deploy Binaries */
    public static final String MPHASEP010 = PHASE + "P010";

    /** msg.phase.K001 = Check Context */
    public static final String MPHASEK001 = PHASE + "K001";

    /** msg.phase.K002 = Store Metadata */
    public static final String MPHASEK002 = PHASE + "K002";

    /** msg.phase.K003 = Finish */
    public static final String MPHASEK003 = PHASE + "K003";

    /** msg.phase.E001 = Create Enterprise Package */
    public static final String MPHASEE001 = PHASE + "E001";

    /** msg.phase.D002 = Invalid parameters in {0}. Possible parameters: {1} */
    public static final String DPHASE0002 = PHASE + "D002";

    /** msg.phase.D003 = Invalid parameter in {0}. Possible parameter: {1} */
    public static final String DPHASE0003 = PHASE + "D003";

    /** msg.phase.D004 = Invalid value of parameter {1} in {0} (value: [{2}]). Possible values: {3} */
    public static final String DPHASE0004 = PHASE + "D004";

    /** msg.phase.D005 = The data model is null. The DeployLibraries phase of the archive application of an external venture delivery component requires the data model. */
    public static final String DPHASE0005 = PHASE + "D005";

    /** msg.phase.D006 = Duplicate property name {0} */
    public static final String DPHASE0006 = PHASE + "D006";

    /** msg.phase.D007 = Check only can be invoked in verify mode (mode=verify) */
    public static final String DPHASE0007 = PHASE + "D007";

    /** msg.phase.D008 = The task does not correspond to a supported ABAP GUI */
    public static final String DPHASE0008 = PHASE + "D008";

    /** msg.phase.D009 = Error creating the context of the phase: {0} */
    public static final String DPHASE0009 = PHASE + "D009";

    /** msg.phase.D010 = Context does not exist in the file system */
    public static final String DPHASE0010 = PHASE + "D010";

    /** msg.phase.E010 = Check context failed: {0} */
    public static final String EPHASE0010 = PHASE + "E010";

    /** msg.phase.E011 = Error assembling the ear file {0} */
    public static final String EPHASE0011 = PHASE + "E011";

    /** msg.phase.1001 = Unable to load the UCP phase images: {0} */
    public static final String MPHASES1001 = PHASE + "1001";

    /** msg.phase.1002 = Context information: \n{0} */
    public static final String MPHASES1002 = PHASE + "1002";

    /** msg.phase.1200 = Internal error! Check the logs for a detailed description of the problem. */
    public static final String MPHASE1200 = PHASE + "1200";

    /** msg.phase.1201 = Phase not successfully completed. */
    public static final String MPHASE1201 = PHASE + "1201";

    /** msg.phase.1202 = Deploy database content to host {0}. */
    public static final String MPHASE1202 = PHASE + "1202";

    /** msg.phase.1203 = Archive Application sucessfully completed. */
    public static final String MPHASE1203 = PHASE + "1203";

    /** msg.phase.1204 = Not all required build deployment targets are available. Do you want to proceed with the deployment? */
    public static final String MPHASE1204 = PHASE + "1204";

    /** msg.phase.1205 = Not all optional build deployment targets are available. Do you want to proceed with the deployment? */
    public static final String MPHASE1205 = PHASE + "1205";

    /** msg.phase.1206 = Context files [{0}] do not exist in the file system. */
    public static final String MPHASE1206 = PHASE + "1206";

    /** msg.phase.1207 = Cannot find a mapping between the build target and an SDA target. Please add such a mapping to the siteinfo.xml file. */
    public static final String MPHASE1207 = PHASE + "1207";

    /** msg.phase.1208 = Cannot find an SDA target with name: {0}. */
    public static final String MPHASE1208 = PHASE + "1208";

    /** msg.phase.1209 = Cannot find the following SDA components: {0}. */
    public static final String MPHASE1209 = PHASE + "1209";

    /** msg.phase.1210 = No source files found in folder: {0}. */
    public static final String MPHASE1210 = PHASE + "1210";

    /** msg.phase.1211 = SDA component of type {0} not found. */
    public static final String MPHASE1211 = PHASE + "1211";

    /** msg.phase.1212 = Start section {0} for Java EE 5 Library {1} */
    public static final String MPHASE1212 = PHASE + "1212";

    /** msg.phase.1213 = Start section {0} for Java EE 5 Application {1} */
    public static final String MPHASE1213 = PHASE + "1213";

    /** msg.phase.1214 = Start section {0} for External Libraries */
    public static final String MPHASE1214 = PHASE + "1214";

    /** msg.phase.1215 = No /ear_content element found in descriptor of Change and Transport File (CTF) {0}. */
    public static final String MPHASE1215 = PHASE + "1215";

    /** msg.phase.1216 = Assemble development component files into archives. */
    public static final String MPHASE1216 = PHASE + "1216";

    /** msg.phase.1217 = Cannot find siteinfo.xml: {0} */
    public static final String MPHASE1217 = PHASE + "1217";

    /** msg.phase.1218 = Need a context and/or a topology to perform the deployment. */
    public static final String MPHASE1218 = PHASE + "1218";

    /** msg.phase.1219 = No files found in Java EE 5 Enterprise Application section: {0} */
    public static final String MPHASE1219 = PHASE + "1219";

    /** msg.phase.1220 = Adding context file {0} to Archive Application result. */
    public static final String MPHASE1220 = PHASE + "1220";

    /** msg.phase.1221 = Include configuration file {0} into the ear file. */
    public static final String MPHASE1221 = PHASE + "1221";

    /** msg.phase.1222 = PRC {0} not found (no previous build?) */
    public static final String MPHASE1222 = PHASE + "1222";

    /** msg.phase.1223 = {0} */
    public static final String MPHASE1223 = PHASE + "1223";

    /** msg.phase.1224 = {0} */
    public static final String MPHASE1224 = PHASE + "1224";

    /** msg.phase.1225 = {0} */
    public static final String MPHASE1225 = PHASE + "1225";

    /** msg.phase.1230 = Ignoring F5 file as it is not loadable via JDMP: {0} */
    public static final String MPHASE1230 = PHASE + "1230";

}
