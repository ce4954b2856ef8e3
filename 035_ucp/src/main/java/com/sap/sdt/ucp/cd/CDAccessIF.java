package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.StringTable;

/**
 * CDAccess provides tools to work with all informational pieces of SAP Installation
 * Media: CD Map, ...
 */
public interface CDAccessIF
extends MsgIdConstants
{
  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDAccessIF.java#1 $";

  public final static String CD_MAP_MASTER_DIR = "";

  public final static String MASTER_CD_NAME = "Master CD"; 

  /**
   * Default count of mount points.
   */
  public final static int DEF_MOUNT_POINTS_COUNT = 5;

  /**
   * Name of the variable storing the missing CD.
   */
  public final static String VHVAR_MISSINGCD = "CD/EXTRACT/MISSING";

  /** Alert Dialog Name */
  public final static String ALERT_DIALOG_NAME = "ExtractCDAlert";

  /**
   * VHVAR_CD_MAP and CD_MAP_NAMESPACE share the value cd_map; one names a variable, the other a
   * namespace. ALT_LOCATIONS_NAMESPACE and VHVAR_ALT_LOCATIONS below repeat this pattern.
   */
  public final static String VHVAR_CD_MAP = "cd_map";

  public final static String CD_MAP_NAMESPACE = "cd_map";

  public final static String CD_MAP_FILE = "cd_map.xml";

  public final static String VHVAR_CD_DEVICES = "cd_devices";

  public final static String VHVAR_MOUNT_POINTS = "mount_points";

  public final static String VHVAR_MOUNT_POINT_ADDITIONAL = "mount_point_additional";

  public final static String VHVAR_MOUNT_POINTS_COUNT = "CD/MOUNT_POINTS/COUNT";

  public final static String ALT_LOCATIONS_NAMESPACE = "alt_locations";

  public final static String VHVAR_ALT_LOCATIONS = "alt_locations";

  // Indices of release and date in a parsed CD version.
  public final static int CDVERSION_RELEASE_IDX = 0;
  /**
   * Must match the order parseVersion returns. AltLocation and AltLocationManager index its arrays
   * with these constants.
   */
  public final static int CDVERSION_DATE_IDX    = 1;

  /** Variable Handler File for cd LABELS */
  public final static String VHV_CD_LABEL = "label";

  /**
   * Files and directories on the CD used to extract info about the CD.
   */
  public final static String CD_LABEL_FILE  =  "LABEL.ASC";
  public final static String CD_VERSION_FILE = "CDVersion.txt";
  public final static String CONTENT_FILE   =  "CONTENT.TOC";
  public final static String COMMON_DIR     =   "COMMON";

  // Constants for CDAccess
  public final static String CDAL_VHANDLER_NAME = "CDAL";

  /** Column names in the label statement of the table cd_label_table */
  public final static String LABEL_DB_COL         = "db";
  public final static String LABEL_COMP_NAME_COL  = "comp_name";
  public final static String LABEL_RELEASE_COL    = "release";
  public final static String LABEL_CDTYPE_COL     = "cd_type";
  public final static String LABEL_DESCR_COL      = "descr";
  public final static String LABEL_PLATFORMS_COL  = "platfs";
  public final static String LABEL_CDNUMBER_COL   = "cd_number";

  /** Compound label column for easy label access. */
  public final static String CDLABEL_COL = "cd_label";

  /** Separator of label tokens. */
  public final static String LABEL_TOKENS_SEPARATOR = ":";

  /** Devices table columns */
  public final static String DEV_CDNAME_COL = "cd_name";
  /**
   * DEV_LABEL_COL, CDMAP_LABEL_COL and CDLABEL_COL all have the value cd_label.
   */
  public final static String DEV_LABEL_COL  = "cd_label";

  /** Alternate Locations table columns */
  public final static String ALT_LOC_CDNAME_COL   = "cd_name";
  /**
   * The version cell holds release and date separated by a line break, as parseVersion expects. A
   * cell without one becomes the name-only fallback entry.
   */
  public final static String ALT_LOC_VERSION_COL  = "version";
  public final static String ALT_LOC_LOCATION_COL = "location";

  /** Possible values for content task */
  public final static String CONTENT_TASK_EXTRACT = "EXTRACT";

  /** Columns from CD Map Table */
  public final static String CDMAP_CDNAME_COL = "cd_name";
  public final static String CDMAP_LABEL_COL  = "cd_label";

  /** Processing types */
  public final static String PROC_TYPE_EXTRACT = "extract";
  public final static String PROC_TYPE_COPY    = "copy";

  /** TOC entry types */
  public final static String TOC_ENTRY_TYPE_FILE = "file";
  public final static String TOC_ENTRY_TYPE_DIR = "dir";

  /** TOC source directory attribute */
  public final static String TOC_ENTRY_SRC_DIR_ATTR = "sourceDir";

  /** TOC name attribute */
  public final static String TOC_ENTRY_NAME_ATTR = "name";

  /** TOC targetType attribute  */
  public final static String TOC_ENTRY_TARGET_TYPE_ATTR = "targetType";
  public final static String TOC_ENTRY_TYPE_ATTR = "type";

  /** TOC entry element */
  public final static String TOC_ENTRY = "entry";

  /** TOC targetDir attribute name and values */
  public final static String TOC_ENTRY_TARGET_DIR = "targetDir";
  public final static String TOC_TARGET_ARCHIVES = "archives";
  public final static String TOC_TARGET_LOAD = "load";
  public final static String TOC_TARGET_EXE = "exe";

  /** Directories of extracted CD content, by type. */
  public final static String TOC_TARGET_ARCHIVES_DIR = "archives";
  /**
   * These directory names have the same values as the TOC target values above.
   */
  public final static String TOC_TARGET_EXE_DIR = "exe";
  public final static String TOC_TARGET_LOAD_DIR = "load";


  /**
   * @return StringTable containing all the CD Map information for the mounted
   *   CDs.
   */
  public StringTable getCDMapVar();

  /**
   * @return StringTable containing all the devices information for the mounted
   *   CDs.
   */
  public StringTable getDevicesVar();

  /**
   * Returns the variable containing the mount points for the CDs.
   * @return variable SA_mountPoints
   */
  public StringArray getMountPointsVar()
  throws DiagException;

  /**
   * Invokes the CD Not Found dialog to ask for the location of a CD.
   */
  public void cdNotFoundDialog( String S_cd )
  throws DiagException;

  /**
   * Sets the mount points for the CDs.
   * @param SA_mountPoints the mount points
   */
  public void setMountPoints( StringArray SA_mountPoints )
  throws DiagException;
}
