package com.sap.sdt.j700.usages;

/** This is an interface of short names for message ID
 * constants used most often. 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
  /**
   * Version control information.
   */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/usages/MsgIdConstants.java#1 $";


	/** Prefix for contant IDs of SDT. */
  public static final String PREFIX        = "msg.j700.usages.";

  /**
   * Message text: {0}
   */
  public static final String CANNOT_FIND_USAGE_FILE = PREFIX+"001";
  
  /**
   * Source Usage Type definition is obtained from file.
   */
  public static final String SRC_USAGE_DEFINITION_FOUND = PREFIX+"002";
  
  /**
   * Library of Usage Types is loaded.
   */
  public static final String SRC_USAGE_DEFINITION_LOADED = PREFIX+"003";
  
  /**
   * Source components and their versions for usage type {0} is loaded.
   */
  public static final String SRC_USAGE_DETERMINED = PREFIX+"004";
  
  /**
   * Message text: Part {0} of the components of usage type {1} is not found on the source system
   */
  public static final String USAGE_CMP_NOT_FOUND = PREFIX+"005";
  
  /**
   * Message text: checking UsageType {0}
   */
  public static final String CHECKING_USAGE = PREFIX+"007";
  
  /**
   * Message text: A mandatory component {0} isn't present on the source system.
   */
  public static final String MANDATORY_USAGE_CMP_NOT_FOUND = PREFIX+"008";
  
  /**
   * Message text: A mandatory component {0} is present on the source system.
   */
  public static final String MANDATORY_USAGE_CMP_FOUND = PREFIX+"009";
  
  /**
   * Optional component is formatted as 'name'-'version'.Message text: Optional component {0} was found
   */
  public static final String OPTIONAL_USAGE_CMP_FOUND = PREFIX+"006";
  
  /**
   * Message text: Optional component of Maincomponent {0} was not found
   */
  public static final String OPTIONAL_USAGE_CMP_NOT_FOUND = PREFIX+"017";
  
  /**
   * Message text: Usage type {0} was detected on the system.
   */
  public static final String USAGE_PRESENT = PREFIX+"010";
  
  /**
   * Message text: Usage type {0} was not detected on the system.
   */
  public static final String USAGE_NOT_PRESENT = PREFIX+"011";
  
  /**
   * Message text: Error occurred during activating of Usage Types Selection dialog.
   */
  public static final String CANNOT_EXECUTE_DIALOG = PREFIX+"012";
  
  /**
   * Message text: Product {0} with version {1} was not selected.
   */
  public static final String USAGE_NOT_SELECTED = PREFIX+"013";
  
  /**
   * Message text: Product {0} with version {1} was selected.
   */
  public static final String USAGE_SELECTED = PREFIX+"014";
  
  /**
   * Message text: An error occurred during processing of users selection of usages.
   */
  public static final String CANNOT_PROCESS_USER_INPUT = PREFIX+"015";
  
  /**
   * Message text: Confirm for UsageSelectionDialog is not given.
   */
  public static final String CONFIRM_USAGE_DIALOG_CANCELLED = PREFIX+"016";
  
  /**
   * <"Usage Type Library is not available for the engine version {0}>.
   */
  public static final String CANNOT_CREATE_USAGETYPE_LIBRARY = PREFIX+"018";
  
  /**
   * <'security folder does not exsist'>.
   */
  public static final String SECURE_FOLDER_NOT_EXSIST = PREFIX+"019";

  /**
   * <'cannot create MainInfo object from utl'>.
   */
  public static final String CANNOT_CREATE_MAININFO = PREFIX+"020";

  /**
   * <'Merge the usage type detected from source system with usage type detected from db of system'>.
   */
  public static final String SRC_USAGE_DB_USAGE_MERGE = PREFIX+"021";
  
  /**
   * <'cannot get UTL product data'>.
   */
  public static final String CANNOT_GET_UTL_USAGES = PREFIX+"022";
  
  /**
   * <'Product {0} from usage type library isn't discovered in upgrade configuration'>.
   */
  public static final String ADD_NOT_FOUND_USAGE = PREFIX+"023";
  
  /**
   * <'Active Product {0} from usage type library isn't discovered in upgrade configuration'>.
   */
  public static final String ADD_NOT_FOUND_ACTIVE_USAGE = PREFIX+"024";
  
  /**
   * <'Component {0} with vendor {1} from usage type library isn't discovered in upgrade configuration'>.
   */
  public static final String ADD_NOT_FOUND_COMPONENT = PREFIX+"025";
  
  /**
   * <'Active Component {0} with vendor {1} from usage type library isn't discovered in upgrade configuration'>.
   */
  public static final String ADD_NOT_FOUND_ACTIVE_COMPONENT = PREFIX+"026";
  
  /**
   * <'cannot get UT data'>.
   */
  public static final String CANNOT_GET_UT_DATA = PREFIX+"027";
  
  /**
   * <'The product {0} with versionl {1} is active.'>.
   */
  public static final String SOURCE_PRODUCT_IS_ACTIVE = PREFIX+"028";
  
  /**
   * <'The product {0} with version {1} is not active.'>.
   */
  public static final String SOURCE_PRODUCT_IS_NOT_ACTIVE = PREFIX+"029";
  
  /**
   * <'Cannot parse the COMPONENT_MANDATORY column for the product {0} with version {1}.'>.
   */
  public static final String SOURCE_PRODUCTS_COMPONENT_PARSE_ERROR = PREFIX+"030";
  
  /**
   * <'Mandatory component {0} not found on the source release.'>.
   */
  public static final String MANDATORY_COMPONENT_NOT_FOUND_ON_SOURCE_RELEASE = PREFIX+"031";
  
  /**
   * <'Component marked as 'No mandatory' and must not be present on the source release is found on the source release.'>.
   */
  public static final String NOT_MANDATORY_COMPONENT_FOUND_ON_SOURCE_RELEASE = PREFIX+"032";
  
  /**
   * <'The component {0} is found on the source system.'>.
   */
  public static final String COMPONENT_WAS_FOUND_ON_THE_SOURCE_RELEASE = PREFIX+"033";
  
  /**
   * <'The component {0} isn't found on the source system.'>.
   */
  public static final String COMPONENT_WASNT_FOUND_ON_THE_SOURCE_RELEASE = PREFIX+"034";
  
  /**
   * Message text: Cannot detect instances belonging to the PPMS machine {0}.
   */
  public static final String CANNOT_DETECT_INSTALLED_PPMS_INSTANCES = PREFIX+"035";

  /**
   * Message text: Cannot detect products on the PPMS system.
   */
  public static final String CANNOT_DETECT_INSTALLED_PPMS_PRODUCTS = PREFIX+"036";
  
  
}
