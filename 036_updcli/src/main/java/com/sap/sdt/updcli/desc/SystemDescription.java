package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The SystemDescription class represents a SystemDescription of the installed Product.
 */
public class SystemDescription implements SystemDescriptionIF, SystemDescriptionContentProcessorIF {

  private String systemLicenseNumber;

  private List<BaseProductDescriptionIF> products;

  /**
   * Creates a new instance of the SystemDescription object.
   * @param parser The system description parser.
   */
  public SystemDescription(final SystemDescriptionParserIF parser) throws ProductDescriptionException {
    // The list must exist before parse() runs, because parsing calls processProduct on this
    // object.
    products = new LinkedList<BaseProductDescriptionIF>();
    // The processor has to be registered before parse(); the parser skips all content when no
    // processor is set.
    parser.setContentProcessor(this);
    parser.parse();
    
    List<ComponentIF> components = getAllComponents();
    
    System.out.println(components);
  }

  /**
   * Returns all Components of Products.
   * @return List with ComponentIF objects.
   */
  public List<ComponentIF> getAllComponents() {
    List<ComponentIF> components = new LinkedList<ComponentIF>();
    
    // Components keep product order, and duplicates across products are not removed.
    for (BaseProductDescriptionIF product: products) {
      components.addAll(Arrays.asList(product.getAllComponents()));
    }
    
    return components;
  }

  /**
   * @return the products of the system description.
   */
  public List<BaseProductDescriptionIF> getProducts() {
      // Returns the live list, so changes made by callers also show in getAllComponents.
      return products;
  }

  @Override
  public void processProduct(BaseProductDescriptionIF product) {
      products.add(product);
  }

  @Override
  public void processSystemLicenseNumber(String licenseNo) {
      this.systemLicenseNumber = licenseNo;

  }

  @Override
  public String getLicenseNumber() {
      return systemLicenseNumber;
  }
  
}
