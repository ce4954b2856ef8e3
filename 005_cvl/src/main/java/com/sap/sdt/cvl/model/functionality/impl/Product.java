/*
 * A mutable bean describing one product version: its name, vendor, version and owning product
 * line, plus its product functions, features and software component versions. Unlike
 * FunctionalElement, it does not derive components from its functions. getSoftwareComponents
 * returns only the array given to setSoftwareComponents, whatever the functions report. Every
 * array and reference is stored and handed back as the same object without copying, so callers
 * share them. The no-argument constructor leaves every field null until the setters run.
 */
package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.FunctionalElementIF;
import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;
import com.sap.sdt.cvl.model.functionality.api.ProductIF;
import com.sap.sdt.cvl.model.functionality.api.ProductLineIF;
import com.sap.sdt.cvl.model.functionality.api.SoftwareComponentModelVersionIF;
import com.sap.sdt.cvl.model.functionality.api.SoftwareFeatureIF;

/**
 * A product
 * 
 */
public class Product implements ProductIF{
     
     private String name;
     private String vendor;
     private ModelVersionIF version;
     
     /**
      * The link to the product line runs one way. Setting it does not add this product to the
      * line's product versions, which ProductLine receives separately through setProductVersions.
      */
     private ProductLineIF productLine;
     private FunctionalElementIF[] productFunctions;
     private SoftwareFeatureIF[]   productFeatures;
     /**
      * This array is kept apart from productFunctions; nothing here merges it with the components
      * the functions return from getAllComponents.
      */
     private SoftwareComponentModelVersionIF[] softwareComponents;
     
     /**
      * Default constructor
      */
     public Product(){
     }
     
     /**
      * Constructor with parameters
      * @param name
      * @param vendor
      * @param version
      */
     public Product(String name, String vendor, ModelVersionIF version){
          this.name = name;
          this.vendor = vendor;
          // The given ModelVersionIF is kept as it is, so its own equals and compareTo rules
          // apply; null is accepted.
          this.version = version;
     }
     
     /**
      * Constructor with parameters
      * @param name
      * @param vendor
      * @param version
      */
     public Product(String name, String vendor, String version){
          this.name = name;
          this.vendor = vendor;
          // The string is wrapped in DotSeparatedDigitsModelVersion, which gives string-based
          // equality and dot-separated ordering; a null string still produces a non-null version
          // object.
          this.version = new DotSeparatedDigitsModelVersion(version);
     }
     
     /**
      * @see com.sap.sdt.cvl.model.functionality.api.ProductIF#getName()
      */
     public String getName() {
          return name;
     }
     
     /**
      * @see com.sap.sdt.cvl.model.functionality.api.ProductIF#getProductFeatures()
      */
     public SoftwareFeatureIF[] getProductFeatures() {
          return productFeatures;
     }
     
     /**
      * @see com.sap.sdt.cvl.model.functionality.api.ProductIF#getProductFunctions()
      */
     public FunctionalElementIF[] getProductFunctions() {
          // This returns the stored array itself, or null when it was never set, not an empty
          // array.
          return productFunctions;
     }
     
     /**
      * @see com.sap.sdt.cvl.model.functionality.api.ProductIF#getProductLine()
      */
     public ProductLineIF getProductLine() {
          return productLine;
     }
     
     /**
      * @see com.sap.sdt.cvl.model.functionality.api.ProductIF#getSoftwareComponents()
      */
     public SoftwareComponentModelVersionIF[] getSoftwareComponents() {
          // This stays null until setSoftwareComponents is called.
          return softwareComponents;
     }
     
     /**
      * @see com.sap.sdt.cvl.model.functionality.api.ProductIF#getVendor()
      */
     public String getVendor() {
          return vendor;
     }
     
     /**
      * @see com.sap.sdt.cvl.model.functionality.api.ProductIF#getVersion()
      */
     public ModelVersionIF getVersion() {
          return version;
     }
     
     /**
      * @param name
      */
     public void setName(String name) {
          this.name = name;
     }
     
     /**
      * @param softwareFeatures
      */
     public void setProductFeatures(SoftwareFeatureIF[] softwareFeatures) {
          this.productFeatures = softwareFeatures;
     }
     
     /**
      * @param productFunctions
      */
     public void setProductFunctions(FunctionalElementIF[] productFunctions) {
          this.productFunctions = productFunctions;
     }
     
     /**
      * @param productLine
      */
     public void setProductLine(ProductLineIF productLine) {
          this.productLine = productLine;
     }
     
     /**
      * @param softwareComponents
      */
     public void setSoftwareComponents(SoftwareComponentModelVersionIF[] softwareComponents) {
          // Later edits to the passed array remain visible through getSoftwareComponents, since
          // the array is not copied.
          this.softwareComponents = softwareComponents;
     }
      
     /**
      * @param vendor
      */
     public void setVendor(String vendor) {
          this.vendor = vendor;
     }
     
     /**
      * @param modelVersion
      */
     public void setVersion(ModelVersionIF modelVersion) {
          this.version = modelVersion;
     }
     
}
