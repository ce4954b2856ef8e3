package com.sap.sdt.tools.dda;

/**
 * Defines constants used to parse ROM label, ROM TOC, configured roms 
 */
public interface RomConstantsIF {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomConstantsIF.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomConstantsIF.java#1 $";
  
  /** file name for label file on ROM */
  public static final String LABEL_FILE_NAME = "LABEL.ASC";
  /** file name for index file on ROM - optional */
  public static final String INDEX_FILE_NAME = "LABELIDX.ASC";
  /** file name for table of content file on ROM */
  public static final String TOC_FILE_NAME = "TOC.XML";
  /** name of XML element for file extraction from ROM */
  public static final String TOC_ELEM_EXTRACT = "extract";
  /** name of XML atribute for file <code>ignorable</code>  */
  public static final String TOC_ELEM_EXTRACT_ATTR_IGNORABLE = "ignorable";
  /** name of XML element for 'copy' ROM file */
  public static final String TOC_ELEM_COPY = "copy";
  /** name of XML attribute <code>source</code> used for 'extract' operation */
  public static final String TOC_ATT_SOURCE = "source";
  /** name of XML attribute <code>archive</code> used for 'extract' operation */
  public static final String TOC_ATT_ARCHIVE = "archive";
  /** name of XML attribute <code>target</code> used for 'extract' and 'copy' operation */
  public static final String TOC_ATT_TARGET = "target";
  /** Directory with dbindep files on ROM for kernel ROM */
  public static final String TOC_DBINDEP_DIR = "DBINDEP";
  /** file name of the kernel archive on ROM */
  public static final String TOC_KERNEL_ARCHIVE  = "SAPEXE.SAR";

  // variable names for tool variables 
  /** TOC variable name for the cd mount point */  
  public static final String TOC_VAR_NAME_CD_MOUNT_POINT = "CD_MOUNT_POINT";
  /** TOC variable name <code>DIR/ARCH</code> */  
  public static final String TOC_VAR_NAME_DIR_ARCH = "DIR/ARCH";
  /** TOC variable name <code>DIR/ARCH/FS</code> */  
  public static final String TOC_VAR_NAME_DIR_FS_ARCH = "DIR/ARCH/FS";
  /** TOC variable name <code>DIR/JVMS</code> */
  public static final String TOC_VAR_NAME_DIR_JVMS = "DIR/JVMS";
  /** TOC variable name <code>IGS</code> */
  public static final String TOC_VAR_NAME_IGS = "IGS";
  /** TOC variable name <code>SAPHOSTAGENT</code> */
  public static final String TOC_VAR_NAME_SAPHOSTAGENT = "SAPHOSTAGENT";
  /** TOC variable name */  
  public static final String TOC_VAR_NAME_DIR_DB_ARCH = "DIR/ARCH/DB";
  /** TOC variable name */
  public static final String TOC_VAR_NAME_DIR_OFFLINE_ARCH = "DIR/ARCH/OFFLINE";
  /** TOC variable name */
  public static final String TOC_VAR_NAME_DIR_INSTALL = "DIR/INSTALL";
  /** TOC variable name <code>DIR/IGS</code> */
  public static final String TOC_VAR_NAME_DIR_IGS = "DIR/IGS";
  /** TOC variable name <code>DIR/SAPHOSTAGENT</code> */
  public static final String TOC_VAR_NAME_DIR_SAPHOSTAGENT = "DIR/SAPHOSTAGENT";
  /** TOC variable name */
  public static final String TOC_VAR_NAME_DIR_MIGRATE = "DIR/MIG";
  /** TOC variable name <code>DIR/KERN</code> */
  public static final String TOC_VAR_NAME_DIR_KERN = "DIR/KERN";
  /** TOC variable name <code>DIR/LOAD</code> */
  public static final String TOC_VAR_NAME_DIR_LOAD = "DIR/LOAD";
  /** TOC variable name <code>DIR/EXE</code> */
  public static final String TOC_VAR_NAME_DIR_EXE = "DIR/EXE";
  /** TOC variable name <code>DIR/TMP</code> */
  public static final String TOC_VAR_NAME_DIR_TMP = "DIR/TMP";
  /** TOC variable name <code>DIR/CEUM</code> */
  public static final String TOC_VAR_NAME_DIR_CEUM = "DIR/CEUM";
  /** TOC variable name <code>OS/TYPE</code> */
  public static final String TOC_VAR_NAME_OS_TYPE = "OS/TYPE";
  /** TOC variable name <code>OS/NAME</code> */
  public static final String TOC_VAR_NAME_OS_NAME = "OS/NAME";
  /** TOC variable name <code>OS/FAMILY</code> */
  public static final String TOC_VAR_NAME_OS_FAMILY = "OS/FAMILY";
  /** TOC variable name <code>OS/ARCH</code> */
  public static final String TOC_VAR_NAME_OS_ARCH = "OS/ARCH";
  /** TOC variable name <code>OS/UNICODE</code> */
  public static final String TOC_VAR_NAME_OS_UNICODE = "OS/UNICODE";
  /** TOC variable value <code>OS/UNICODE</code> */
  public static final String TOC_VAR_VALUE_OS_UNICODE = "UC";
  /** TOC variable value <code>OS/UNICODE</code> */
  public static final String TOC_VAR_VALUE_NON_OS_UNICODE = "NUC";
  /** TOC variable name <code>OS/TRIBE</code> */
  public static final String TOC_VAR_NAME_OS_TRIBE = "OS/TRIBE";
  /** TOC variable name <code>DB/CODE</code> */
  public static final String TOC_VAR_NAME_DB_CODE = "DB/CODE";
  /** TOC variable name */  
  public static final String TOC_VAR_NAME_OS_CODE_PPMS = "OS/CODE/PPMS";
  /** TOC variable name <code>DIR/SLC</code> */
  public static final String TOC_VAR_NAME_DIR_SLC = "DIR/SLC";

  /** True for any OS platform */
  public static final String CD_ANY_OS_PLATFORM = "*";

  /** Name for TVAR table with configured CDs */
  public static final String CFG_CD_VAR_NAME = "CONFIGURED_CDS";
  /** Name for TVAR table with configured DVDs */
  public static final String CFG_DVD_VAR_NAME = "CONFIGURED_DVDS";
  
  /** column name with CD key values in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_KEY = "Key";
  /** column name with CD product name in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_PRODUCT = "Product";
  /** column name with CD description in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_DESC = "Description";
  /** column name with CD pattern in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_PATTERN = "Pattern";
  /** column name with CD target sub dir in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_TARGET_SUBDIR = "TargetSubdir";
  /** column name with MID ID in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_MID_ID = "MidId";
  /** column name with dvd key in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_DVD_KEY = "dvdKey";
  /** column name with mid attributes in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_MID_ATTRIBUTES = "MidAttributes";
  /** column name with os of midleware in configuration files */
  public static final String CFG_ROM_COLUMN_NAME_OS_NAME = "OsName";
  
  /** symbol for separation of mid attributes in configuration files */
  public static final String ATTRIBUTES_SEPARATOR = ";";

  /** columns of the CFG roms table */
  public static final String[] CFG_ROM_COLUMNS = new String[] { CFG_ROM_COLUMN_NAME_KEY, CFG_ROM_COLUMN_NAME_PRODUCT, CFG_ROM_COLUMN_NAME_DESC };
  
  /** number of key columns in the CFG roms table - assuming key consist of the first two columns */
  public static final int CFG_ROM_NUMBER_KEY_COLUMNS = 2;
  
  /** Name for TVAR table with Managed roms */
  public static final String MNG_ROM_VAR_NAME = "MANAGED_ROMS";

}
