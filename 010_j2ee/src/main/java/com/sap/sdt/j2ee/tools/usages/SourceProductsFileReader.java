/*
 * Reads the SOURCE_PRODUCT_DEFINITION table and, for each row, creates a versioned product, adds
 * it to the supplied usages object and loads every component table the row names. The loaded
 * tables are kept in the inherited productComponentMapTables map, keyed by the product's full
 * component name plus "/" and the version, so two versions of one product keep separate entries.
 * clear() empties only that map and leaves the products already added to the usages object in
 * place.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;

/**
 * <p>Description: class to parse the product specific definition table.
 */
public class SourceProductsFileReader extends AbstractProductsFileReader implements MsgIdConstants, UsageDetectorTraceIF {
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/SourceProductsFileReader.java#1 $";

  protected final static String SOURCE_PRODUCTS_TABLE_NAME = "SOURCE_PRODUCT_DEFINITION";

  protected UsagesIF usages = null;
  
  /**
   * Creates a new SourceProductsFileReader.
   * @param path {@link SdtFile} for the products file attribute
   * @param usages reference to the {@link UsagesIF} object in which parsed data will be stored
   */
  public SourceProductsFileReader(SdtFile path, UsagesIF usages) {
    super(path);
    this.usages = usages;
  }

  protected boolean isAllConfigurations() {
    return true;
  }

  @Override
  protected void clear() {
    productComponentMapTables.clear();
  }

  @Override
  protected void processProducts() throws ParseProductFileException {
    trc.info(getClass(),"Loading product definition.");
    try {
      StringTable productsTable = getStringTable(SOURCE_PRODUCTS_TABLE_NAME);
      TableRowIteratorIF it = productsTable.rowIterator();
      while(it.hasNext()) {
        parseSourceProduct(it.next());
      }
    }
    catch(DiagException e) {
      // Any DiagException raised while reading the product table or one of its rows is rethrown as
      // a parse error that names the file's absolute path.
      throw new ParseProductFileException("msg.j2ee.usages.12",new String[]{getVariableHandlerFile().getAbsolutePath()},e);
    }
  }

  private void parseSourceProduct(TableRowIF row) throws NotValidAttributeException, DetectUsageException {
    ProductIF product;
    String productName = row.getString("PRODUCT_NAME");
    String productVersion = row.getString("PRODUCT_VERSION");
    String productVendor = row.getString("PRODUCT_VENDOR");
    String componentTables = row.getString("COMPONENT_TABLE");
    
    trc.info(getClass(),"Loading source product with name '{0}', vendor '{1}' and version",new Object[]{productName,productVendor,productVersion});
    
    product = new Product(productName,productVendor,productVersion);
    
    ArrayList<StringTable> tables = new ArrayList<StringTable>();
    // COMPONENT_TABLE holds a semicolon-separated list of table names; for example "T1;T2" yields
    // two tables, which are loaded and stored in that order.
    String[] list = componentTables.split(";");
    
    if(list!=null){
      for(int i = 0; i<list.length; i++){
        StringTable componentsTable = getStringTable(list[i]);
        tables.add(componentsTable);
      }
    }
    
    // Because the key includes the version, a later row with the same name, vendor and version
    // replaces the earlier table list in the map.
    productComponentMapTables.put(product.getFullComponentName()+"/"+productVersion, tables);
    usages.addToAllProducts(product);
  }
}
