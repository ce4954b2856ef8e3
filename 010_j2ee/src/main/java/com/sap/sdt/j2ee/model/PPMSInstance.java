/*
 * Holds a usage that also carries a PPMS number, product name, version and the replaced and
 * included software features. The feature-based constructor copies those values from a software
 * feature through the setters. getPropertyPairs maps each property name constant to the field
 * holding its value, on top of the superclass pairs. toString joins the full usage name with
 * whichever of the extra values are non-null.
 */
package com.sap.sdt.j2ee.model;

import java.util.HashMap;
import java.util.Map;

public class PPMSInstance extends Usage implements PPMSInstanceIF {

  /**
   * RCS Information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/PPMSInstance.java#1 $";

  private String ppmsNumber = null;

  private String ppmsProductName = null;

  private String version = null;
  
  private SoftwareFeatureIF[] replacedFeatures;
  
  private SoftwareFeatureIF[] includedFeatures;

  /**
   * Empty constructor
   */
  public PPMSInstance() {
  }

  /**
   * Creates a PPMS instance from the attributes of the given software feature.
   */
  public PPMSInstance(SoftwareFeatureIF softwareFeature) {
    // The product name is not taken from the feature here, so it stays null until
    // setPpmsProductName is called.
    this.setName(softwareFeature.getName());
    this.setDescription(softwareFeature.getDescription());
    this.setVendor(softwareFeature.getVendor());
    this.setVersion(softwareFeature.getVersion());
    // The PPMS number comes from the feature's element type ID.
    this.setPpmsNumber(softwareFeature.getElementTypeID());
    this.setReplacedFeatures(softwareFeature.getReplacedFeatures());
    this.setIncludedFeatures(softwareFeature.getIncludedFeatures());
  }

  public String getPpmsNumber() {
    return ppmsNumber;
  }

  public String getPpmsProductName() {
    return ppmsProductName;
  }

  public String getVersion() {
    return version;
  }

  /**
   * The superclass pairs go in first, so any of the five keys below that the superclass also
   * defines now maps to this class's field name.
   */
  protected Map getPropertyPairs() {
    Map map = new HashMap();
    map.putAll(super.getPropertyPairs());
    
    map.put(PPMS_NUMBER, "ppmsNumber");
    map.put(PPMS_PRODUCT_NAME, "ppmsProductName");
    map.put(VERSION, "version");
    map.put(REPLACED_FEATURES, "replacedFeatures");
    map.put(INCLUDED_FEATURES, "includedFeatures");

    return map;
  }

  public void setPpmsNumber(String _ppmsNumber) {
    this.ppmsNumber = _ppmsNumber;
  }

  public void setPpmsProductName(String _ppmsProductName) {
    this.ppmsProductName = _ppmsProductName;
  }

  public void setVersion(String _version) {
    this.version = _version;
  }
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.PPMSInstanceIF#getReplacedFeatures()
   */
  public SoftwareFeatureIF[] getReplacedFeatures() {
    return replacedFeatures;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.PPMSInstanceIF#setReplacedFeatures(com.sap.sdt.j2ee.model.SoftwareFeatureIF[])
   */
  public void setReplacedFeatures(SoftwareFeatureIF[] replacedFeatures) {
    // The given array reference is stored as is, without a copy.
    this.replacedFeatures = replacedFeatures;
  }
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.PPMSInstanceIF#getIncludedFeatures()
   */
  public SoftwareFeatureIF[] getIncludedFeatures() {
    return this.includedFeatures;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.PPMSInstanceIF#setIncludedFeatures(com.sap.sdt.j2ee.model.SoftwareFeatureIF[])
   */
  public void setIncludedFeatures(SoftwareFeatureIF[] includedFeatures) {
    this.includedFeatures = includedFeatures;
  }


  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {

    // Each optional part is added with a leading space only when non-null; for example, a null
    // product name with version "1.0", number "123" and description "d" gives "<full usage name>
    // 1.0 123 (d)".
    StringBuilder s = new StringBuilder();
    s.append(this.getFullUsageName());
    if (getPpmsProductName() != null) {
      s.append(" " + getPpmsProductName());
    }
    if (getVersion() != null) {
      s.append(" " + getVersion());
    }
    if (getPpmsNumber() != null) {
      s.append(" " + getPpmsNumber());
    }
    if (getDescription() != null) {
      s.append(" (" + getDescription() + ")");
    }
    return s.toString();
  }

}
