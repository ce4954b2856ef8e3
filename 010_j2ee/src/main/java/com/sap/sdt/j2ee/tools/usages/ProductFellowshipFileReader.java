package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.aserv.admin.AppendConfigFileReaderIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads PRODUCT_FELLOWSHIP tables into a map from base product full name to the full names of its
 * fellowship products. Rows sharing a base product add to one list.
 */
public class ProductFellowshipFileReader extends AbstractVariableHandlerFileReader
    implements MsgIdConstants, AppendConfigFileReaderIF {

  /** RCSINFO. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ProductFellowshipFileReader.java#1 $";

  /** Name of the product fellowship table. */
  private static final String PRODUCT_FELLOWSHIP_TABLE_NAME = "PRODUCT_FELLOWSHIP";

  /** Column of the table PRODUCT_FELLOWSHIP - base product name. */
  private static final String COLUMN_BASE_PRODUCT_NAME = "BASE_PRODUCT_NAME";

  /** Column of the table PRODUCT_FELLOWSHIP - base product vendor. */
  private static final String COLUMN_BASE_PRODUCT_VENDOR = "BASE_PRODUCT_VENDOR";

  /** Column of the table PRODUCT_FELLOWSHIP - fellowship product name. */
  private static final String COLUMN_FELLOWSHIP_PRODUCT_NAME = "FELLOWSHIP_PRODUCT_NAME";

  /** Column of the table PRODUCT_FELLOWSHIP - fellowship product vendor. */
  private static final String COLUMN_FELLOWSHIP_PRODUCT_VENDOR = "FELLOWSHIP_PRODUCT_VENDOR";

  /** Mapping "base product fullname" => "List of fellowship products fullnames". */
  protected Map<String, List<String>> mapping = new HashMap<>();

  /**
   * @param path the file to read
   */
  public ProductFellowshipFileReader(SdtFile path) {
    super(path);
  }

  /**
   * Loads the data.
   *
   * @throws ParseMappingFileException
   */
  protected void load() throws ParseMappingFileException {
    if (!getVariableHandlerFile().exists()) {
      throw new ParseMappingFileException(CANNOT_FIND_MAPPING_FILE, getVariableHandlerFile().getAbsolutePath());
    }
    // Clearing here makes load replace any earlier content, while append adds to it.
    mapping.clear();
    processMappingFile();
  }

  /**
   * Adds the content of the given file to the already loaded mapping.
   */
  protected void append(SdtFile fileToAppend) throws ParseMappingFileException {
    SDT.check(fileToAppend != null, "fileToAppend!=null");
    // From here on getVariableHandlerFile, including its use in error messages, refers to the
    // appended file.
    setVariableHandlerFile(fileToAppend);
    processMappingFile();
  }

  /**
   * Loads all table rows of the PRODUCT_FELLOWSHIP table from the current file.
   *
   * @throws ParseMappingFileException
   */
  protected void processMappingFile() throws ParseMappingFileException {
    // The existence check repeats the one in load because append reaches this method without it.
    if (!getVariableHandlerFile().exists()) {
      throw new ParseMappingFileException(CANNOT_FIND_MAPPING_FILE, getVariableHandlerFile().getAbsolutePath());
    }
    try {
      StringTable usagesTable = getStringTable(PRODUCT_FELLOWSHIP_TABLE_NAME);
      TableRowIteratorIF it = usagesTable.rowIterator();
      while (it.hasNext()) {
        TableRowIF row = it.next();
        String sourceName = row.getString(COLUMN_BASE_PRODUCT_NAME);
        String sourceVendor = row.getString(COLUMN_BASE_PRODUCT_VENDOR);
        String targetName = row.getString(COLUMN_FELLOWSHIP_PRODUCT_NAME);
        String targetVendor = row.getString(COLUMN_FELLOWSHIP_PRODUCT_VENDOR);
        addProductPair(mapping, sourceName, sourceVendor, targetName, targetVendor);
      }
    } catch (DiagException e) {
      // Any DiagException while reading the table becomes CANNOT_PARSE_MAPPING_FILE with the
      // current file path.
      throw new ParseMappingFileException(getVariableHandlerFile().getAbsolutePath(), e);
    }
  }

  /**
   * Adds the product name pair to mappping, collecting all the fellowship products for one
   * source product.
   *
   * @param mapping The mappping to fill.
   * @param sourceName Product name to add (source).
   * @param sourceVendor Product vendor to add (source).
   * @param targetName Product name to add (target).
   * @param targetVendor Product vendor to add (target).
   */
  protected void addProductPair(Map<String, List<String>> mapping, String sourceName,
      String sourceVendor, String targetName, String targetVendor) {
    String trgPair = ManagedComponent.getFullComponentName(targetName, targetVendor);
    String srcPair = ManagedComponent.getFullComponentName(sourceName, sourceVendor);
    // Duplicate rows are not filtered, so a fellowship name can appear twice in a list; list order
    // follows row order.
    List<String> fellows = mapping.get(srcPair);
    if (fellows == null) {
      fellows = new ArrayList<>();
      mapping.put(srcPair, fellows);
    }
    fellows.add(trgPair);
  }

  /**
   * @return Returns the mapping.
   */
  public Map<String, List<String>> getProductFellowship() {
    // Returns the live map, so a later load clears what the caller holds.
    return mapping;
  }
}
