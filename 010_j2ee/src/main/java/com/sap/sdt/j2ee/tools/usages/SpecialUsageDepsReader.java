package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.aserv.exception.ApplPackException;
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
 * <p>Title: SDT: J2EE</p>
 * <p>Description: class to parse the special dependencies mapping table in case the source productversionmapping table is not provided, we need to use 'redirect' table to define special usage dependencies</p>
 */
public class SpecialUsageDepsReader extends AbstractVariableHandlerFileReader implements MsgIdConstants {
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/SpecialUsageDepsReader.java#1 $";

  private static final String DEPS_TABLE_NAME = "DEPS_MAPPING";
  private static final String COLUMN_SOURCE_USAGE_NAME    = "SOURCE_USAGE_NAME";
  private static final String COLUMN_SOURCE_USAGE_VENDOR  = "SOURCE_USAGE_VENDOR";
  private static final String COLUMN_TARGET_USAGE_NAME    = "TARGET_USAGE_NAME";
  private static final String COLUMN_TARGET_USAGE_VENDOR  = "TARGET_USAGE_VENDOR";

  /**
   * Keyed by the full name of the target usage; the value lists the full names of the source
   * usages in file order.
   */
  private Map<String, List<String>> mapping = new HashMap<String, List<String>>();

  /**
   * Creates a new SpecialUsageDepsReader.
   * @param path the {@link SdtFile} to the special deps mapping file
   */
  public SpecialUsageDepsReader(SdtFile path) {
    super(path);
  }

  /**
   * Starts from an empty mapping, whereas append adds rows to the lists already collected.
   */
  protected void load() throws ApplPackException {
    if (!getVariableHandlerFile().exists()) {
      throw new ParseMappingFileException("msg.j2ee.usages.302",getVariableHandlerFile().getAbsolutePath());
    }
    mapping.clear();
    processMappingFile();
  }

  private void processMappingFile() throws ParseMappingFileException {
    try {
      StringTable usagesTable = getStringTable(DEPS_TABLE_NAME);
      TableRowIteratorIF it = usagesTable.rowIterator();
      while(it.hasNext()){
        TableRowIF row = it.next();
        String targetName    = row.getString(COLUMN_TARGET_USAGE_NAME);
        String targetVendor  = row.getString(COLUMN_TARGET_USAGE_VENDOR);
        String sourceName    = row.getString(COLUMN_SOURCE_USAGE_NAME);
        String sourceVendor  = row.getString(COLUMN_SOURCE_USAGE_VENDOR);

        String trgusageFullName= ManagedComponent.getFullComponentName(targetName, targetVendor);

        // Rows with the same target share one list; identical rows add the same source twice.
        List<String> deps = mapping.get(trgusageFullName);
        if (deps == null) {
          deps = new ArrayList<String>();
          mapping.put(trgusageFullName, deps);
        }

        deps.add(ManagedComponent.getFullComponentName(sourceName, sourceVendor));
        
      }
    } catch (DiagException e) {
      throw new ParseMappingFileException(getVariableHandlerFile().getAbsolutePath(),e);
    }
  }

  protected void append(SdtFile fileToAppand) throws ApplPackException {
    SDT.check(fileToAppand != null, "fileToAppend!=null");
    // From here on the reader points at the appended file, so error messages name that file.
    setVariableHandlerFile(fileToAppand);
    processMappingFile();
  }

  /**
   * Method to return parsed special deps mapping table.
   * @return <code>Map</code> with component full name (key) and list of all dependencies of each component (as value).
   * each component's dependencies will be a <code>List</code> of String where each String is full name of the dep
   */
  public Map getSpecialDeps() {
    // Returns the live map, so a later load or append changes it.
    return mapping;
  }
}
