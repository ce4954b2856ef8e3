package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *	Superclass of all readers, which read the product definitions file.<br>
 * @version 	$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractProductsFileReader.java#1 $
 */
public abstract class AbstractProductsFileReader extends AbstractVariableHandlerFileReader implements MsgIdConstants, UsageDetectorTraceIF {

   /** the version and configuration information of this file */
   final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractProductsFileReader.java#1 $";

  
  protected final static String PRODUCTS_TABLE_NAME         = "PRODUCT_DEFINITION";
 
  protected final static String COLUMN_PRODUCT_NAME         = "PRODUCT_NAME";
  protected final static String COLUMN_PRODUCT_VENDOR       = "PRODUCT_VENDOR";
  protected final static String COLUMN_DEPENDS_ON           = "DEPENDS_ON";
  protected final static String COLUMN_USAGE_TABLE          = "USAGE_TABLE";
  protected final static String COLUMN_USAGE_NAME           = "USAGE_NAME";
  protected final static String USAGE_VENDOR                = "USAGE_VENDOR";
  protected final static String USAGE_MANDATORY             = "USAGE_MANDATORY";
  protected final static String MANDATORY_VALUE_YES         = "yes";
  /**
   * Separates several entries within a single DEPENDS_ON value.
   */
  protected final static String DEPENDENCY_STRING_DELIMITER = ";";
  
  protected final static String COLUMN_PRODUCT_VERSION      = "PRODUCT_VERSION";
  protected final static String COLUMN_COMPONENT_TABLE      = "COMPONENT_TABLE";

  protected Map<String, String> productDependencies;
  protected Map<String, String> productComponentMapNames; //Map<FullDCNames - FullSourceProductName>
  protected Map<String, ArrayList<StringTable>> productComponentMapTables; //Map<FullDCNames -  ArrayList<tables>> , e.g. for Java there are CompoentA and ComponentB

  /**
   * Creates a reader for the products definitions file.
   * @param path the path to the product definitions file.
   */
  public AbstractProductsFileReader(SdtFile path) {
    super(path);
    productComponentMapNames = new HashMap<String, String>();
    productDependencies = new HashMap<String, String>();
    productComponentMapTables = new HashMap<String, ArrayList<StringTable>>();
  }

  /**
   * Clears the parsed table properties.
   */
  protected abstract void clear();
  
  /**
   * Loads the table properties, which describe the product to type relation.
   */
  protected void load() throws ParseProductFileException {
    trc.info(this.getClass(),"Loading product definition.");
    // Clearing first keeps a reload from retaining entries of an earlier load. append skips this
    // step, so its entries accumulate.
    clear();
    try {
      processProducts();
      }
    catch(DiagException e) {
      // Wraps table errors with message ID msg.j2ee.usages.12 and the file's absolute path.
      throw new ParseProductFileException("msg.j2ee.usages.12", new String[]{getVariableHandlerFile().getAbsolutePath()}, e);
      }
    }
  
  protected void append(SdtFile fileToAppend) throws ParseProductFileException {
    SDT.check(fileToAppend != null, "fileToAppend!=null");
    // The appended file becomes the current file for processProducts and for later error messages.
    setVariableHandlerFile(fileToAppend);
    // Unlike load, append does not clear or rewrap. ParseProductFileException propagates
    // unchanged.
    processProducts();
    }
 
  protected abstract void processProducts() throws ParseProductFileException;
  
  public Map getSourceProductComponents() {
    // Returns the live map, not a copy.
    return productComponentMapTables;
    }
  
}
