/*
 * Message keys for error log lines that are written just before a MigrationException is thrown;
 * their texts come from the same resource accessor as the informational keys.
 */
package com.sap.sdt.jmt.mc;

public interface StandardResourceExceptionConstants {
	
	/**
	 * Logged with two arguments, the requested path and the message of the cause.
	 */
	public static final String CANNOT_GET_SUBCONFIGURATION             = "id_020";
	public static final String CANNOT_COPY_CONFIGURATIONS              = "id_021";
	public static final String CANNOT_COPY_ENTRIES                     = "id_022";
	public static final String CANNOT_COPY_SINGLE_ENTRY                = "id_023";
	public static final String CANNOT_GET_FILE_ENTRIES                 = "id_024";
	public static final String CANNOT_GET_CONFIG_ENTRIES               = "id_025";
	public static final String EMPTY_PROPERTIES                        = "id_026";

}
