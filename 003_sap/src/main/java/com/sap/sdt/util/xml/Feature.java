package com.sap.sdt.util.xml;

/**
 * This class represents an XML feature as defined by the version of parser used by the XML classes
 *
 */
public class Feature {
  /**
   * Private, so only the predefined constants exist and callers cannot pass arbitrary feature
   * strings.
   */
  private Feature(String feature) {
    this.feature = feature;
  }

  public static final Feature FEATURE_APACHE_DYNAMIC_VALIDATION = new Feature("http://apache.org/xml/features/validation/dynamic");
  
  
  /**
   * Package-private; only classes in this package read the raw feature string.
   */
  String getFeatureString() {
    return feature;
  }
  
  private String feature = null;

}
