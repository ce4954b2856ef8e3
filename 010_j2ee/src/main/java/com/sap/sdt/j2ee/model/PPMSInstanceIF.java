package com.sap.sdt.j2ee.model;

/**
 * A usage extended by PPMS number, product name, version, and the features it replaces or
 * includes. The constants are the property keys that PPMSInstance maps to its field names.
 */
public interface PPMSInstanceIF extends UsageIF {

  /**
   * RCS Information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/PPMSInstanceIF.java#1 $";

  //--- Constants ------------------------------------------------------------------------------
  public static final String PPMS_NUMBER = "PPMSNumber";

  public static final String PPMS_PRODUCT_NAME = "PPMSProductName";

  public static final String VERSION = "Version";
  
  public static final String REPLACED_FEATURES = "ReplacedFeatures";

  public static final String INCLUDED_FEATURES = "IncludedFeatures";

  /**
   * Returns the ppms number for this usage.
   * 
   * @return the ppms number
   */
  public String getPpmsNumber();

  /**
   * Returns the ppms product name for this usage.
   * 
   * @return the ppms product name as String.
   */
  public String getPpmsProductName();

  /**
   * Returns the version of the borrowed or used element.
   * 
   * @return the version of the the borrowed or used element as String.
   */
  public String getVersion();

  /**
   * Sets the ppms number for this usage.
   * 
   * @param _ppmsNumber ppms number
   */ 
  public void setPpmsNumber(String _ppmsNumber);

  /**
   * Sets the ppms product name for this usage.
   * 
   * @param _ppmsProductName ppms product name of instance
   */
  public void setPpmsProductName(String _ppmsProductName);

  /**
   * Sets the version for the used element.
   * 
   * @param _version version of the used element 
   */
  public void setVersion(String _version);

  /**
   * Sets the replaced features, that are replaced by this PPMS instance
   * 
   * @param replacedFeatures
   *          the replaced features
   */
  public void setReplacedFeatures(SoftwareFeatureIF[] replacedFeatures);
  
  /**
   * Gets the replaced features
   * 
   * @return the replaced features
   */
  public SoftwareFeatureIF[] getReplacedFeatures();

  /**
   * Sets the features, that are included (contained) by this PPMS instance
   * 
   * @param includedFeatures
   *          the included features
   */
  public void setIncludedFeatures(SoftwareFeatureIF[] includedFeatures);
  
  /**
   * Gets the included features
   * 
   * @return the included features
   */
  public SoftwareFeatureIF[] getIncludedFeatures();
}
