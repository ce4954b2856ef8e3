package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * A ProductLine is a grouping of related product versions.
 */
public class ProductLine extends AbstractDataModelElement implements ProductLineIF {
    private String name;
    private String vendor;
    private ProductVersionIF[] productVersions;
    
    /**
     * Creates an object
     */
    public ProductLine() {
      // Starts with an empty array, so getProductVersions returns a non-null array after this
      // constructor.
      productVersions = new ProductVersionIF[0];
    }

    /**
     * Creates an object with defined name and vendor
     * 
     * @param name
     *            the name
     * @param vendor
     *            the vendor
     */
    public ProductLine(String name, String vendor) {
        // productVersions stays null here. addProductVersion treats null like an empty array.
        this.name = name;
        this.vendor = vendor;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the name
     * 
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return all ProductVersions that are grouped by this ProductLine 
     */
    public ProductVersionIF[] getProductVersions() {
      return productVersions;
    }

    /**
     * @param productVersions product versions that are grouped by this ProductLine
     */
    public void setProductVersions(ProductVersionIF[] productVersions) {
      // The caller's array is kept as is, so later writes to that array show through here.
      this.productVersions = productVersions;
    }

    /**
     * Adds a product version to this product line
     * @param productVersion
     */
    public void addProductVersion(ProductVersionIF productVersion) {
    	
      // Each call allocates an array one longer and copies the old entries; for example, three
      // adds copy 0, 1 and 2 entries. There is no duplicate or null check.
      int oldLength = ( productVersions != null ) ? productVersions.length : 0;

      ProductVersionIF[] newProductVersions = new ProductVersionIF[oldLength+1];

      if ( oldLength > 0 ) {
          System.arraycopy(productVersions, 0, newProductVersions, 0, oldLength);
      }

      newProductVersions[newProductVersions.length-1] = productVersion;

      // The reference is replaced, so an array returned earlier by getProductVersions does not
      // show the new entry.
      productVersions = newProductVersions;
    }

    public String getVendor() {
      return vendor;
    }

    public void setVendor(String vendor) {
      this.vendor = vendor;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
      
      StringBuffer str = new StringBuffer(100);
      
      str.append("[").append(this.getClass().getName()).append(";");
      str.append("name=").append(name).append(";");
      str.append("vendor=").append(vendor).append(";");
      
      return str.toString();
    }

    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        
        Map properties =new HashMap();
        
        // PRODUCTS is "productVersions", the name of the array field.
        properties.put(NAME, NAME);
        properties.put(VENDOR, VENDOR);
        properties.put(PRODUCTS, PRODUCTS);
        
        return properties;
    }


}
