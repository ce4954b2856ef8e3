package com.sap.sdt.j710.upgradecfgextract;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message ids are the common prefix plus a three-digit number, e.g. MANAGED_COMPONENT_NAME is
 * "msg.j710.upgradecfgextract.001". Keep each number unique. The {n} placeholders in each comment
 * give the order in which callers pass arguments.
 */
public interface MsgIdConstants extends MsgIdRegistry {


  /** Prefix of all messages for this utility. */
  final public static String TOOLS_UPGRADECFGEXTRACT = "msg.j710.upgradecfgextract.";

  
  /** {0} manager component {1}. */
  public static final String MANAGED_COMPONENT_NAME = TOOLS_UPGRADECFGEXTRACT + "001";
  /** Could not extract upgrade configuration from selected installation sources. Check extraction log for errors. */
  public static final String COULD_NOT_EXTRACT_SDU_FILE = TOOLS_UPGRADECFGEXTRACT + "002";
  /** Illegal file format of SAP software deployment package {0}. */
  public static final String ILLEGAL_SDU_FILE_FORMAT = TOOLS_UPGRADECFGEXTRACT + "003";
  /** Could not read software component folder (SC folder) or deployable component (DC) folder from SAP software deployment package {0}. */
  public static final String COULD_NOT_READ_SC_DC = TOOLS_UPGRADECFGEXTRACT + "004";
  /** An I/O exception occurred while extracting upgrade configuration from SAP software deployment package {0}. */
  public static final String IO_ERROR_SDU_EXTRACTION = TOOLS_UPGRADECFGEXTRACT + "005";
  /** Could not copy file {1} to file {0}. */
  public static final String COULD_NOT_COPY_FILE = TOOLS_UPGRADECFGEXTRACT + "006";
  /** Could not create file {1}: {0}. */
  public static final String COULD_NOT_CREATE_MIGRATION_AUSF = TOOLS_UPGRADECFGEXTRACT + "007";
  /** Added upgrade configuration SDA {0} to file {1}. */
  public static final String SDA_ADDED_TO_MIGRATION_AUSF_FILE = TOOLS_UPGRADECFGEXTRACT + "008";
  /** Invalid upgrade configuration archive file {0}. */
  public static final String INVALID_ARCHIVE_FILE = TOOLS_UPGRADECFGEXTRACT + "009";
  /** Found upgrade component {0}. */
  public static final String UPGRADE_COMPONENT_FOUND = TOOLS_UPGRADECFGEXTRACT + "010";
  /** Extracting upgrade component in {0}. */
  public static final String EXTRACTING_UPGRADE_COMPONENT = TOOLS_UPGRADECFGEXTRACT + "011";

}
