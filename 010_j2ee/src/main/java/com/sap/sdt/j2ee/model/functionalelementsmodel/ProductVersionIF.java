package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * A product version in the functional elements model. Each string constant matches the name of an
 * accessor below without its get or set prefix, for example "usageTypes" for getUsageTypes.
 */
public interface ProductVersionIF extends DataModelElementIF
{
   public static final String NAME                       = "name";   
   public static final String VENDOR                     = "vendor";   
   public static final String VERSION                    = "version";   
   public static final String DESCRIPTION                = "description";
   public static final String CAPTION                    = "caption";
   public static final String IDENTIFYING_NUMBER         = "identifyingNumber";
   public static final String INSTALLED_STATUS           = "installedStatus";
   
   public static final String PRODUCT_LINE               = "productLine";
   /**
    * These two keys belong to the deprecated accessors. getTopLevelFunctionalElements is the
    * replacement for both.
    */
   public static final String USAGE_TYPES                = "usageTypes";   
   public static final String TOP_LEVEL_FUNCTIONAL_UNITS = "topLevelFunctionalUnits";
      
   /**
    * Holds both usage types and functional units. SDTFunctionalElementsPossessor.cloneModel adds
    * each cloned top-level element here and also through addUsageType or
    * addTopLevelFunctionalUnit, so both views stay filled.
    */
   public static final String TOP_LEVEL_FUNCTIONAL_ELEMENTS = "topLevelFunctionalElements";
   
   public static final String SOFTWARE_UNITS             = "softwareUnits";
   
  
  /**
   *
   * returns the product name. not null.
   */
  String getName();

   /**
    *
    * returns the vendor. notnull.
    */
  String getVendor();

  /**
   *
   * returns the version
   */
  String getVersion();

  /**
   *
   * returns the description if available, or null.
   */
  String getDescription();

  /**
     *
     * returns the caption if available, or null.
     */
    String getCaption();

  /**
   *
   * returns the product identifyingNumber if available, or null.
   */
  String getIdentifyingNumber();

  /**
   *
   * sets the description.
   */
  void setDescription(String description);

  /**
     *
     * sets the caption.
     */
  void setCaption(String caption);
  
  /**
   *
   * sets the identifying number.
   */
  void setIdentifyingNumber(String identifyingNumber);

  /**
    *
    * gets the product line. can be null
    */
  ProductLineIF getProductLine();

  /**
    *
    * sets the product line.
    */
  void setProductLine(ProductLineIF productLine);

  /**
    *
    * gets the usage types (root). may be empty array but not null
    * @deprecated This method is deprecated. Use getTopLevelFunctionalElements instead.
    */
  @Deprecated
UsageTypeIF[] getUsageTypes();

  /**
    *
    * sets the usage types (root). may be empty but not null array
    * @deprecated This method is deprecated. Use addTopLevelFunctionalElement instead.
    */
  @Deprecated
void setUsageTypes(UsageTypeIF [] usageTypes);

  /**
    *
    * adds the usage type.
    */
  @Deprecated
void addUsageType(UsageTypeIF usageType);
 
  /**
    *
    * gets the top level functional units. may be empty array but not null
    * @deprecated This method is deprecated. Use getTopLevelFunctionalElements instead.
    */
  @Deprecated
FunctionalUnitIF[] getTopLevelFunctionalUnits();

  /**
    *
    * sets the top level functional units. may be empty but not null array
    * @deprecated This method is deprecated. Use addTopLevelFunctionalElement instead.
    */
  @Deprecated
void setTopLevelFunctionalUnits(FunctionalUnitIF [] topLevelFunctionalUnits);

  /**
    *
    * adds the top level functional unit.
    * @deprecated This method is deprecated. Use addTopLevelFunctionalElement instead.
    */
  @Deprecated
void addTopLevelFunctionalUnit(FunctionalUnitIF functionalUnit);
  

  /**
    *
    * returns all functional elements of the product version. not null
    */
  FunctionalElementIF[] getAllFunctionalElements();
  
  /**
   *
   * returns the top level functional elements. may be empty, but not null
   */
 FunctionalElementIF[] getTopLevelFunctionalElements();

 /**
   *
   * sets the top level functional elements. may be empty or null
   */
 void setTopLevelFunctionalElements(FunctionalElementIF [] topLevelFunctionalElements);


 /**
   *
   * adds a top level functional element. may be null
   */
 void addTopLevelFunctionalElement(FunctionalElementIF functionalElement);

 /**
  *
  * returns the software units of the product version. may be empty, but not null
  */
 SoftwareUnitIF[] getSoftwareUnits();

 /**
  *
  * sets the software units. may be empty or null
  */
 void setSoftwareUnits(SoftwareUnitIF[] softwareUnits);


 /**
  *
  * adds a software unit. may be null
  */
 void addSoftwareUnit(SoftwareUnitIF softwareUnit);
   
   
   /**
    * SDTFunctionalElementsPossessor.updateInstalledStatusToHighest overwrites this with INSTALLED,
    * NOT_INSTALLED or NOT_APPLICABLE. It matches a version of another model by name and vendor
    * only, so different versions of one product all get the same status.
    */
   ProductInstalledStatus getInstalledStatus();
   void setInstalledStatus(ProductInstalledStatus installedStatus);

}
