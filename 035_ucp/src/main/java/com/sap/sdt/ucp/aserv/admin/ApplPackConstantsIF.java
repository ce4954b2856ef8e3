package com.sap.sdt.ucp.aserv.admin;

/**
 * Constant values and database column names for the registration of the 
 * deployed application packages.
 */
public interface ApplPackConstantsIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackConstantsIF.java#1 $";

  /**
   * Variable with the application package table; its columns are APPL_PACK_LIST_COLUMNS, and the
   * first two (name, vendor) form the key.
   */
  String VAR_APPL_PACK_LIST = "APPL_PACK_LIST";
  /**
   * Predecessor table; each row pairs a package, vendor and release with the PRED_ columns naming
   * the package required before it.
   */
  String VAR_APPL_PACK_PRED_LIST = "APPL_PACK_PRED_LIST";
  /**
   * Key list read by ApplPackFactory.getUndeploys; only the name and vendor columns of each row
   * are read.
   */
  String VAR_UNDEPLOY_APPL_PACK_LIST = "UNDEPLOY_LIST";
  /**
   * Same layout, read by getKeeps; its entries name packages that must not be deleted.
   */
  String VAR_KEEP_APPL_PACK_LIST = "KEEP_LIST";
  String VAR_TRANSPORT_APPL_PACK_LIST = "TRANSPORT_LIST";
  
  /**
   * The column name of the application package as registered to the
   *  Application Package Registry
   */
  String COLUMN_APPL_PACK_NAME = "APPLICATION_PACKAGE";

  /**
   * The column name of the vendor of the application package
   */
  String COLUMN_VENDOR = "VENDOR";

  /**
   * The column name of the type of the software product
   */
  String COLUMN_TYPE = "TYPE";

  /**
   * The column name of the release
   */
  String COLUMN_RELEASE = "RELEASE";

  /**
   * The column name of the name of the generated XML file
   */
  String COLUMN_XML_FILE = "XML_FILE";

  /**
   * The column name for the upgrade operation as described in 
   * {@link UpgradeOperation UpgradeOperation}.
   */
  String COLUMN_UPGRADE_OPERATION = "OPERATION";
  
  /**
   * Column Names of the APPL_PACK_LIST variable
   */
  String[] APPL_PACK_LIST_COLUMNS = new String[] { 
    COLUMN_APPL_PACK_NAME, COLUMN_VENDOR,
    COLUMN_TYPE, COLUMN_XML_FILE, COLUMN_UPGRADE_OPERATION
  };
  
  /**
   * Number of columns of the application package file that form the key 
   * of the application package, i.e. the {@link #APPL_PACK_LIST_COLUMNS APPL_PACK_LIST_COLUMNS}
   * column value 0 and 1 (the application package name and the vendor)
   */
  int APPL_PACK_LIST_NUMBER_KEY_COLUMNS = 2;
  
  /**
   * The prefix of the application package predecessor requirement list
   * column names 
   */
  String PRED_PREFIX = "PRED_";
  
  /**
   * The column name of the name of the application package as registered 
   * to the Application Package Registry that is required to be 
   * installed in advance of the 
   * {@link #COLUMN_APPL_PACK_NAME COLUMN_APPL_PACK_NAME} column value.
   */
  String COLUMN_PRED_APPL_PACK_NAME = PRED_PREFIX + COLUMN_APPL_PACK_NAME;
  
  /**
   * The column name of the vendor of the application package to be 
   * required in advance.
   */
  String COLUMN_PRED_VENDOR = PRED_PREFIX + COLUMN_VENDOR;
  
  /**
   * The column name of the release of the application package to be 
   * required in advance.
   */
  String COLUMN_PRED_RELEASE = PRED_PREFIX + COLUMN_RELEASE;
  /**
   * Column Names of the APPL_PACK_PRED_LIST variable
   */
  String[] APPL_PACK_PRED_LIST_COLUMNS = new String[] {
    COLUMN_APPL_PACK_NAME, COLUMN_VENDOR, COLUMN_RELEASE,
    COLUMN_PRED_APPL_PACK_NAME, COLUMN_PRED_VENDOR, COLUMN_PRED_RELEASE
  };
  
  /**
   * Number of columns of the required application package file of the 
   * application package 
   */
  int REQUIRED_APPL_PACK_LIST_NUMBER_KEY_COLUMNS = 3;
  
  /**
   * Columns of the required application package file, i.e. the 
   * application package name, the vendor and the release
   */
  String[] REQUIRED_APPL_PACK_LIST_COLUMNS = new String[] { 
    COLUMN_APPL_PACK_NAME, COLUMN_VENDOR, COLUMN_RELEASE
  };

  /**
   * Number of columns of the predecessor application package of the 
   * application package.
   */
  int APPL_PACK_PRED_LIST_NUMBER_KEY_COLUMNS = 3;
  
  /**
   * deploy filter value
   */
  String FILTER_DEPLOY_APPL_PACKS = "deploy";
  
  /**
   * undeploy filter value
   */
  String FILTER_UNDEPLOY_APPL_PACKS = "undeploy";
  
  /**
   * nodeploy filter value
   */
  String FILTER_NODEPLOY_APPL_PACKS = "nodeploy";
  
  /**
   * request filter value
   */
  String FILTER_REQUEST_APPL_PACKS = "Request";
  
  /**
   * upgrade request filter value
   */
  String FILTER_UPGRADE_REQUEST_APPL_PACKS = "UpgradeRequest";
  
  
}
