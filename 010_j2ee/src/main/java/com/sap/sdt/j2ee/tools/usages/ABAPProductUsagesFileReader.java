/*
 * Reads the ABAP_PRODUCT_USAGES table from a variable-handler file into a map from the full name
 * of a base product to the full name of its ABAP usage. load starts over from the current file,
 * while append switches the reader to another file and adds its rows on top of what is already
 * mapped. Both go through processMappingFile, which turns each table row into one map entry via
 * addProductPair. Callers read the result through getABAPProductUsages.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.aserv.admin.AppendConfigFileReaderIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Class responsible for the reading of infomration about which ABAP Product contains the ABAP Usages of JAVA Products.
 *
 * @version  $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ABAPProductUsagesFileReader.java#1 $
 */
public class ABAPProductUsagesFileReader extends AbstractVariableHandlerFileReader implements MsgIdConstants, AppendConfigFileReaderIF {

 /** the version and configuration information of this file */
 final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ABAPProductUsagesFileReader.java#1 $";

	/**
	 * Name of the table that getStringTable looks up in the variable-handler file.
	 */
	private final static String   ABAP_PRODUCT_USAGES_TABLE_NAME = "ABAP_PRODUCT_USAGES";
	
  /**
   * Base product name and vendor form the map key; the ABAP usage name and vendor form the value.
   */
  private final static String   COLUMN_BASE_PRODUCT_NAME    = "BASE_PRODUCT_NAME";
  private final static String   COLUMN_BASE_PRODUCT_VENDOR  = "BASE_PRODUCT_VENDOR";
	private final static String   COLUMN_ABAP_USAGE_NAME      = "ABAP_USAGE_NAME";
	private final static String   COLUMN_ABAP_USAGE_VENDOR    = "ABAP_USAGE_VENDOR";
	
	/**
	 * Keeps its entries across append calls; only load clears it.
	 */
	protected Map mapping = new HashMap();
	
	/**
	 * Constructor.<br>
	 * @param path the path to the file, which reads the data.
	 */
	public ABAPProductUsagesFileReader(SdtFile path){
		super(path);
	}
	
  /**
   * The existence check runs before clear, so a missing file throws and leaves the previous
   * mapping in place.
   */
  protected void load() throws ParseMappingFileException {
    if(!getVariableHandlerFile().exists()) {
      throw new ParseMappingFileException("msg.j2ee.usages.04", getVariableHandlerFile().getAbsolutePath());
      }
    mapping.clear();
    processMappingFile();
  }

  /**
   * Replaces the reader's current file, so a later load re-reads the appended file rather than the
   * first one. Rows are added without clearing, and a base product already mapped gets the value
   * from the newest file.
   */
  protected void append(SdtFile fileToAppend) throws ParseMappingFileException {
    SDT.check(fileToAppend != null, "fileToAppend!=null");
    setVariableHandlerFile(fileToAppend);
    processMappingFile();
  }

  /**
   * A missing file is rejected here as well, because append reaches this method without going
   * through load's check.
   */
  protected void processMappingFile() throws ParseMappingFileException {
    if(!getVariableHandlerFile().exists()) {
      throw new ParseMappingFileException("msg.j2ee.usages.04", getVariableHandlerFile().getAbsolutePath());
      }
    try {
      StringTable      usagesTable = getStringTable(ABAP_PRODUCT_USAGES_TABLE_NAME);
      TableRowIteratorIF it            = usagesTable.rowIterator();
      while(it.hasNext()) {
        TableRowIF row = it.next();
        String     sourceProductName    = row.getString(COLUMN_BASE_PRODUCT_NAME);
        String     sourceProductVendor  = row.getString(COLUMN_BASE_PRODUCT_VENDOR);
        String     sourceABAPUsageName = row.getString(COLUMN_ABAP_USAGE_NAME);
        String     sourceABAPUsageVendor = row.getString(COLUMN_ABAP_USAGE_VENDOR);
        addProductPair(sourceProductName, sourceProductVendor, sourceABAPUsageName, sourceABAPUsageVendor);
          }
        }
    catch (DiagException e) {
      // Any DiagException from reading the table is reported with the file's absolute path.
      throw new ParseMappingFileException(getVariableHandlerFile().getAbsolutePath(), e);
      }

  }

  /**
   * Both names are built with ManagedComponent.getFullComponentName. If two rows share the same
   * base product name and vendor, the later row replaces the earlier one.
   */
  protected void addProductPair(String sourceProductName, String sourceProductVendor, String sourceABAPUsageName, String sourceABAPUsageVendor) {
    String srcPair = ManagedComponent.getFullComponentName(sourceProductName, sourceProductVendor);
    String trgPair = ManagedComponent.getFullComponentName(sourceABAPUsageName, sourceABAPUsageVendor);
    mapping.put(srcPair, trgPair);
  }

  
  /**
   * Gets the mapping table JAVA_DU->ABAP_USAGE
   * @return mapping table.
   */
  public Map getABAPProductUsages() {
	// Returns the live map, so a later load or append changes what callers already hold.
	return mapping;
  }
}
