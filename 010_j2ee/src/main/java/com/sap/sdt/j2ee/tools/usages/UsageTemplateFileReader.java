/*
 * Reads usage-template definition files, in the variable-handler format shown in the class
 * comment, into one map from full usage name to template name. load() creates a fresh map and
 * fills it from the first file. append() then points the reader at another file and adds that
 * file's rows to the same map, so load must run first; append checks this. A row with an empty
 * template cell falls back to the file's DEFAULT_TEMPLATE value and logs a warning. A usage named
 * twice, in one file or across files, fails a check instead of being overwritten.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.aserv.exception.ApplPackException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.HashMap;
import java.util.Map;

/**
 * This reader is for usages file, which shall contain 2 things:
 * <ul>
 * <li>A default template, if non is specified through the variable DEFAULT_TEMPLATE</li>
 * <li>Template for each usage<li>
 * </ul> 
 * <br>
 * <p>
 * The Format of the file is following:
 * {@code
 * <variable-handler object-name="UTL-JUtilFileHandler">
 * 
 *  <string-variable enabled="true" name="DEFAULT_TEMPLATE">
 *	<value>CLASSES</value>
 *	<type>java/lang/String</type>
 *  </string-variable>
 *  
 *  <string-table enabled="true" name="USAGE_TEMPLATE_DEFINITION">
 *    <row name="Employee Roles Table Update,Business Partner Data Management">
 *	  <cell name="USAGE_NAME">Employee Roles Table Update</cell>
 *	  <cell name="USAGE_VENDOR">Business Partner Data Management</cell>
 *	  <cell name="USAGE_TEMPLATE">USAGE_TABLES</cell>
 *    </row>
 *  </string-table>
 * 
 * </variable-handler>
 *
 * });
 *
 */
public class UsageTemplateFileReader extends AbstractVariableHandlerFileReader implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/UsageTemplateFileReader.java#1 $";

  protected static final String USAGE_TEMPLATE_TABLE_NAME = "USAGE_TEMPLATE_DEFINITION";
  protected static final String DEFAULT_TEMPLATE = "DEFAULT_TEMPLATE";

  protected static final String COLUMN_USAGE_NAME = "USAGE_NAME";
  protected static final String COLUMN_USAGE_VENDOR = "USAGE_VENDOR";
  protected static final String COLUMN_USAGE_TEMPLATE = "USAGE_TEMPLATE";

  /**
   * Keyed by Usage.getFullUsageName of the row's name and vendor. It stays null until load runs,
   * and append and getUsageTemplateMap both guard against that.
   */
  private Map<String, String> usageTemplateMap;
  /**
   * Overwritten by every file processed, so after an append it holds the appended file's default.
   */
  private String defaultUsageTemplate;

  public UsageTemplateFileReader(
      SdtFile usageTemplateDefinitionFile) {
    super(usageTemplateDefinitionFile);
  }

  /**
   * Load usage-template definition file
   * 
   * @throws ApplPackException
   */
  @Override
  protected void load() throws ApplPackException {
    try {
      usageTemplateMap = new HashMap<String, String>();
      processFile();
    } catch (DiagException e) {
      // The reported path is that of the file being loaded, given as the message argument.
      throw new ApplPackException("msg.j2ee.usages.12", new String[] { getVariableHandlerFile().getAbsolutePath() }, e);
    }
  }

  private void processFile() throws DiagException {
    // Read before the rows so that any row without a template can fall back to it.
    defaultUsageTemplate = (String)getStringVariable(DEFAULT_TEMPLATE).getValue();
    StringTable usagesTable = getStringTable(USAGE_TEMPLATE_TABLE_NAME);
    TableRowIteratorIF it = usagesTable.rowIterator();
    while (it.hasNext()) {
      TableRowIF row = it.next();
      String fullName = getUsageFullName(row);
      // Checked before the put, so a repeated usage stops processing rather than silently
      // replacing an earlier template.
      SDT.check(usageTemplateMap.get(fullName) == null, "Usage template map already contains entry named :["+fullName+"]"); 
      String template = getTemplateName(row);
      // Both null and an empty cell count as missing. For example, a row with USAGE_TEMPLATE ""
      // gets the DEFAULT_TEMPLATE value, such as CLASSES.
      if (template== null || template.length() ==0){
        logger.warning(getClass(), "msg.j2ee.usages.219", defaultUsageTemplate, fullName);
        template =         defaultUsageTemplate;
      }
      usageTemplateMap.put(fullName, template);
    }
  }
  
  private String getTemplateName(TableRowIF row){
    return row.getString(COLUMN_USAGE_TEMPLATE);
  }
  
  private String getUsageFullName(TableRowIF row) {
    String usageName = row.getString(COLUMN_USAGE_NAME);
    String usageVendor = row.getString(COLUMN_USAGE_VENDOR);
    // The key format comes from Usage, so lookups must build names the same way.
    return new Usage(usageName, usageVendor).getFullUsageName();
  }

  @Override
  protected void append(SdtFile fileToAppand) throws ApplPackException {
    SDT.check(usageTemplateMap != null, "usageTemplateMap!=null");
    // Switched before processing, so both the rows read and any error path refer to the appended
    // file.
    setVariableHandlerFile(fileToAppand);
    try {
      processFile();
    } catch (DiagException e) {
      throw new ApplPackException("msg.j2ee.usages.12", new String[] { getVariableHandlerFile().getAbsolutePath() }, e);
    }
  }
  
  public Map<String, String> getUsageTemplateMap() {
    // Returns the live map, so changes by callers affect later appends and lookups.
    SDT.check(usageTemplateMap != null,"usageTemplateMap is null, initiale it first by calling the load method of this class!");
    return usageTemplateMap;
  }
  
  public String getDefaultUsageTempalte(){
    return defaultUsageTemplate;
  }

}
