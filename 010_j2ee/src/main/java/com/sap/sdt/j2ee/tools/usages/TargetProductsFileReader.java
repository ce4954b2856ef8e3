/*
 * Builds the target system's product model from the PRODUCT_DEFINITION table into the catalog's
 * usages object. Each row becomes a product whose usages are read at once from the table named in
 * its USAGE_TABLE column; dependencies named in DEPENDS_ON are only recorded during that pass and
 * resolved to product objects after every row has been read. Usage entries must already be present
 * in the catalog's usages, so the usage file has to be loaded before this reader runs. clear()
 * empties the product arrays and the table-name map so products are re-read from the file.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.Usages;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Description: class to parse the product specific definition table.</p>
 */
public class TargetProductsFileReader extends AbstractProductsFileReader implements MsgIdConstants, UsageDetectorTraceIF {
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/TargetProductsFileReader.java#1 $";

  private SDTSoftwareComponentPossessorIF catalog = null;
  
  /**
   * Creates a new TargetProductsFileReader.
   * @param path {@link SdtFile} for the products file attribute
   * @param catalog the catalog of the target system
   */
  public TargetProductsFileReader(SdtFile path, SDTSoftwareComponentPossessorIF catalog) {
    super(path);
    this.catalog = catalog;
  }

  @Override
  protected void clear() {
    productComponentMapNames.clear();
    UsagesIF usages = catalog.getUsages();
    // no usages object in the catalog yet
    if (usages == null) {
      usages = new Usages();
      catalog.setUsages(usages);
    }
    // here we are clearing arrays, get the new ones and will re-fill it from file
    usages.setAllProducts(new ProductIF[]{});
    usages.setCurrentProducts(new ProductIF[]{});
  }
  
  @Override
  protected void processProducts() throws ParseProductFileException {
    SDT.check(catalog != null,"Catalog object supplied is null");
    trc.info(getClass(),"Loading product definition.");

    try {
      UsagesIF usages = catalog.getUsages();
      StringTable productsTable = getStringTable("PRODUCT_DEFINITION");
      TableRowIteratorIF it = productsTable.rowIterator();
      List<ProductIF> products = new ArrayList<ProductIF>();
      // This first pass must add every product to usages before any dependency is resolved,
      // because a product may depend on one defined in a later row; for rows A (DEPENDS_ON "B")
      // followed by B, looking up B while reading A would fail.
      while(it.hasNext()) {
        products.add(parseProduct(it.next()));
      }
      
      for (int i = 0; i < products.size(); i++) {
        ProductIF product = products.get(i);
        processDependencies(product,usages);
      }
    }
    catch(DiagException e) {
      throw new ParseProductFileException("msg.j2ee.usages.12",new String[]{getVariableHandlerFile().getAbsolutePath()},e);
    }
  }
  
  private void processDependencies(ProductIF product, UsagesIF usages) throws ParseProductFileException {
    String name = product.getFullComponentName();
    if (!productDependencies.containsKey(name)) {
      trc.info(getClass(),"No dependencies has been found for the product {0}",name);
      return;
    }
    
    String dependencyString = productDependencies.get(name);
    trc.info(getClass(),"Product {0} depends on {1}",name,dependencyString);
    
    // DEPENDS_ON lists full product names separated by ';'; each is looked up in usages, and a
    // name that matches no loaded product aborts parsing with msg.j2ee.usages.38.
    List dependencies = StringHelper.splitString(dependencyString,";");
    
    Iterator iter = dependencies.iterator();
    while(iter.hasNext()) {
      String element = (String)iter.next();
      ProductIF depProduct = null;
      try {
        depProduct = usages.getProduct(element);
      }
      catch (DataModelException e) {
        throw new ParseProductFileException("msg.j2ee.usages.38",name, element);
      }
      product.addDependency(depProduct);
    }
  }

  private ProductIF parseProduct(TableRowIF row) throws NotValidAttributeException, DetectUsageException {
    ProductIF product = null;
    UsagesIF usages = catalog.getUsages();
    String productName = row.getString("PRODUCT_NAME");
    String productVendor = row.getString("PRODUCT_VENDOR");
    String depends;
    try {
      // the DEPENDS_ON column is optional
      depends = row.getString("DEPENDS_ON");
    }
    catch(RuntimeException e) {
      depends = null;
    }
    String componentTable = row.getString("USAGE_TABLE");
    
    trc.info(getClass(),"Loading product with name '{0}' and vendor '{1}'",new Object[]{productName,productVendor});
    
    product = new Product(productName,productVendor);
    // The product is registered and its usage table name stored before parseProductUsages runs,
    // because that method checks for and reads this map entry.
    usages.addToAllProducts(product);
    productComponentMapNames.put(product.getFullComponentName(), componentTable);
    if (depends!=null && depends.length()>0) {
      productDependencies.put(product.getFullComponentName(),depends);
    }
    parseProductUsages(product,usages);
    return product;
  }

  /**
   * Reads the usages of the given product from its usage table.
   * @param product the product the usages belong to
   * @param usages the usages object in which all parsed usages are stored
   */
  private void parseProductUsages(ProductIF product, UsagesIF usages) throws DetectUsageException, NotValidAttributeException {
    SDT.check(productComponentMapNames.containsKey(product.getFullComponentName()),"productComponentMapNames.containsKey(product.getFullProductName()");
    String componentTable = productComponentMapNames.get(product.getFullComponentName());
    // Existing usages are dropped first, so the product ends up holding only the rows of this
    // usage table.
    product.clearUsages();
    StringTable componentsTable = getStringTable(componentTable);
    TableRowIteratorIF it = componentsTable.rowIterator();
    
    while(it.hasNext()) {
      TableRowIF cmpRow = it.next();
      parseProductUsage(product,cmpRow,usages);
    }
  }

  private void parseProductUsage(ProductIF product, TableRowIF row, UsagesIF usages) throws NotValidAttributeException {
    UsageIF usage = null;
    
    String name = row.getString("USAGE_NAME");
    String vendor = row.getString("USAGE_VENDOR");
    String fullUsageName = ManagedType.getFullComponentName(name,vendor);
    String type = row.getString("USAGE_MANDATORY");
    
    trc.info(getClass(),"Reading product usage with name {0} and vendor {1}, mandatory: {2}",new Object[]{name,vendor,""+type.equals("yes")});
    
    try {
      // The usage is looked up rather than created, so it must come from the previously loaded
      // usage table; a miss fails the SDT.check.
      usage = usages.getUsage(fullUsageName);
    }
    catch (DataModelException e) {
      SDT.check(false, "Cannot retrieve usage from all usages array. Make sure usages are loaded before products." + e.getClass() + "" + e.getMessage());
    }

    // Only the exact, case-sensitive value "yes" marks a usage mandatory and is passed as 1; any
    // other value, such as "Yes" or "no", is passed as 0.
    product.addUsage(usage, type.equals("yes") ? 1 : 0);
  }
}
