/*
 * Shared trace constants for database administration: a single tracer obtained from TracerAdmin
 * when the interface is initialized, and the message texts. Classes that implement it, such as
 * AbstractDBDescriptor, use trc and the LOG_MSG_ names without qualification. Placeholders such as
 * {0} and {1} are filled from the extra arguments of the trace call. For example, getMetaData
 * passes the exception class name and message into LOG_MSG_E01.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Being an interface field, trc is created once and shared by every implementing class, so all of
 * them trace through the same tracer.
 */
public interface DBAdmTraceIF {

	public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBAdmTraceIF.java#1 $";
	/**
	 *  reference to use standard TraceSystem to keep messages in line
	 */
	public final static TracerIF  trc = TracerAdmin.getTracer();
	/**
	 *  Message texts for the trace.
	 */
	public final static String 
		LOG_MSG_003 = "Loading platform from {0} ...",
		LOG_MSG_004 = "Platform {0} loaded",
		LOG_MSG_005 = "Error while loading platform: {0}",
		LOG_MSG_006 = "Loading database from {0} ...",
		LOG_MSG_007 = "Database {0} loaded",
		LOG_MSG_008 = "Error while loading database: {0}",
		LOG_MSG_011 = "Closing connection ...",
		LOG_MSG_012 = "Connecting to url = {0} user = {1} schema = {2}",
		LOG_MSG_013 = "Connected to url = {0} user = {1} schema = {2}",
		LOG_MSG_014 = "Error during connect: \"{0}\"",
		LOG_MSG_015 = "Get metadata from the connection:",
		LOG_MSG_016 = "Metadata received from the connection.",
		LOG_MSG_017 = "Error during getMetadata.",
		LOG_MSG_018 = "Existence test for table \"{0}\".",
		LOG_MSG_019 = "DatabaseMetadata access for schema \"{0}\".",
		LOG_MSG_020 = "DatabaseMetadata access completed.",
		LOG_MSG_021 = "Determine DB vendor info:",
		LOG_MSG_022 = "Determine DB vendor info completed.",
		LOG_MSG_023 = "Determine DB vendor info failed.",
		LOG_MSG_024 = "Get platform by identifier: platform id={0}.",
		LOG_MSG_025 = "Get descriptor by identifier: descriptor id={0}.",
		LOG_MSG_026 =
			"Create a new instance of the DBFactory: " +
			"platform id={0}, descriptor id={1}.",
		LOG_MSG_027 =
			"Create a new instance of the DBFactory: platform id={0}.",
		LOG_MSG_028 =
			"Check \"{0}\" to be an \"object not found code\": false. {1}",
		LOG_MSG_029 =
			"Check \"{0}\" to be an \"object not found code\": true.",
		LOG_MSG_030 = "Set \"object not found code\": \"{0}\"",
		LOG_MSG_031 = "Set template: id=\"{0}\"",
		LOG_MSG_032 = "Template with id \"{0}\" not found.",
		LOG_MSG_033 = "Initializing platform class from static providers. "
						+ "Id=\"{0}\".",
		LOG_MSG_034 = "Create variable handler for db info: {0}",
		LOG_MSG_035 = "Existence test for index \"{0}\".";

	/**
	 * These texts cover driver loading, the connected driver and database, vendor name and version
	 * details, and how the platform id is derived from the product name.
	 */
	public final static String
		LOG_MSG_054 = "Loading JDBC driver: \"{0}\"",
		LOG_MSG_055 = "Connected using JDBC driver: \"{0}\", version: \"{1}\"",
		LOG_MSG_056 = "Connected to database: \"{0}\", version: \"{1}\"",
		LOG_MSG_063 = "DB product name = {0}",
		LOG_MSG_064 = "        version = {0}",
		LOG_MSG_065 = "DB driver  name = {0}",
		LOG_MSG_066 = "        version = {0}",
		LOG_MSG_067 = "    major.minor = {0}.{1}",
		LOG_MSG_070 = "Determine platform ID for descriptor {0}.",
		LOG_MSG_071 = "Determine platform ID failed.",
		LOG_MSG_072 = "Determine platform ID finished, ID={0}.",
		LOG_MSG_073 = "Product name=\"{0}\" --> ID=\"{1}\".";
	// exception messages
	public final static String
		LOG_MSG_E01 = "Caught exception {0}: {1}",
		LOG_MSG_E02 = "Caught exception {0}",
		LOG_MSG_E03 = "Throwing exception {0}",
		LOG_MSG_E04 = "Throwing exception {0}: {1}";
}
