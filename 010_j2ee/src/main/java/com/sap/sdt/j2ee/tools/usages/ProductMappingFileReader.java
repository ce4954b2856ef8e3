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
 * <p>Title: SDT: J2EE</p>
 * <p>Description: class to parse the product specific mapping table. It can also parse append files with the possibility of overriding entries.</p>
 */
public class ProductMappingFileReader extends AbstractVariableHandlerFileReader implements MsgIdConstants, AppendConfigFileReaderIF {
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ProductMappingFileReader.java#1 $";

  private static final String PRODUCT_TABLE_NAME       = "PRODUCT_MAPPING";
  private static final String COLUMN_SOURCE_PRODUCT_NAME    = "SOURCE_PRODUCT_NAME";
  private static final String COLUMN_SOURCE_PRODUCT_VENDOR  = "SOURCE_PRODUCT_VENDOR";
  private static final String COLUMN_TARGET_PRODUCT_NAME    = "TARGET_PRODUCT_NAME";
  private static final String COLUMN_TARGET_PRODUCT_VENDOR  = "TARGET_PRODUCT_VENDOR";

  protected Map<String,String> mapping = new HashMap<String,String>();

  /**
   * Creates a new ProductMappingFileReader.
   * @param path the {@link SdtFile} to the product mapping file
   */
  public ProductMappingFileReader(SdtFile path) {
    super(path);
  }

  /**
   * Replaces the whole mapping with the content of the current file, whereas append adds to what
   * is already there.
   */
  protected void load() throws ParseMappingFileException {
    if (!getVariableHandlerFile().exists()) {
      throw new ParseMappingFileException("msg.j2ee.usages.04",getVariableHandlerFile().getAbsolutePath());
    }
    // Cleared before reading so that a reload keeps no entries from an earlier load or from
    // appended files.
    mapping.clear();
    processMappingFile();
  }

  protected void append(SdtFile fileToAppend) throws ParseMappingFileException{
    SDT.check(fileToAppend != null, "fileToAppend!=null");
    // From here on the reader points at the appended file, so later error messages and reloads use
    // that path.
    setVariableHandlerFile(fileToAppend);
    processMappingFile();
  }

  protected void processMappingFile() throws ParseMappingFileException {
    if (!getVariableHandlerFile().exists()) {
      throw new ParseMappingFileException("msg.j2ee.usages.04",getVariableHandlerFile().getAbsolutePath());
    }
    try {
      // Every row of PRODUCT_MAPPING yields one source-to-target pair.
      StringTable usagesTable = getStringTable(PRODUCT_TABLE_NAME);
      TableRowIteratorIF it = usagesTable.rowIterator();
      while(it.hasNext()){
        TableRowIF row = it.next();
        String sourceName    = row.getString(COLUMN_SOURCE_PRODUCT_NAME);
        String sourceVendor  = row.getString(COLUMN_SOURCE_PRODUCT_VENDOR);
        String targetName    = row.getString(COLUMN_TARGET_PRODUCT_NAME);
        String targetVendor  = row.getString(COLUMN_TARGET_PRODUCT_VENDOR);
        
        addProductPair(mapping,sourceName,sourceVendor,targetName,targetVendor);
      }
    } catch (DiagException e) {
      throw new ParseMappingFileException(getVariableHandlerFile().getAbsolutePath(),e);
    }
  }
  
  /**
   * Stores the full name of the target product under the full name of the source product.
   */
  protected void addProductPair(Map<String, String> mapping, String sourceName, String sourceVendor, String targetName, String targetVendor) {
    String trgPair = ManagedComponent.getFullComponentName(targetName, targetVendor);
    String srcPair = ManagedComponent.getFullComponentName(sourceName, sourceVendor);
    // A later row, or a row in an appended file, with the same source name and vendor replaces the
    // earlier target, so each source has one target.
    mapping.put(srcPair,trgPair);
  }

  /**
   * Method to return parsed product mapping table.
   * @return <code>Map</code> with source product (as Key) and target product (as value).
   */
  public Map<String,String> getProductMapping() {
    // Returns the live map, so a later load or append changes what callers hold.
    return mapping;
  }
}
