package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the raw runtime type string next to its parsed enum. Only setRuntimeType updates both
 * together.
 */
public class MetaSoftwareComponent extends AbstractDataModelElement implements MetaSoftwareComponentIF {

  private String name;
  private String vendor;
  private String version;
  private String runtimeType;
	/**
	 * Stays UNKNOWN until setRuntimeType is called, while runtimeType itself starts as null.
	 */
	private KnownRuntimeTypes runtimeTypeObject = KnownRuntimeTypes.UNKNOWN;
  private SoftwareComponentIF systemComponent;

	private static final String J2EE_TYPE	= "J2EE";
	private static final String J2SE_TYPE	= "J2SE";
  private static final String OS_TYPE  	= "OS";
  private static final String ABAP_TYPE	= "ABAP"; 
  
  /**
   * Create an empty object.
   */
  public MetaSoftwareComponent() {
    // fall through for beans spec
  }
  
  /**
   * Creates an object with defined name, vendor, and version 
   * 
   * @param name the name
   * @param vendor the vendor
   * @param version the version
   */
  public MetaSoftwareComponent(String name, String vendor, String version) {
    this.name = name;
    this.vendor = vendor;
    this.version = version;
  }

  /**
   * Gets the name
   *
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the name
   * 
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Gets the vendor
   * 
   * @return the vendor
   */
  public String getVendor() {
    return vendor;
  }

  /**
   * Sets the vendor
   * 
   * @param vendor the vendor to set
   */
  public void setVendor(String vendor) {
    this.vendor = vendor;
  }

  /**
   * Gets the version
   *
   * @return the version
   */
  public String getVersion() {
    return version;
  }

  /**
   * Sets the version
   * 
   * @param version the version to set
   */
  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Gets the runtime type
   * 
   * @return the runtime type 
   */
  public String getRuntimeType() {
    return runtimeType;
  }
  
  /**
   * Sets the runtime type
   *  
   * @param runtimeType the runtime type to set
   */
  public void setRuntimeType(String runtimeType) {
    this.runtimeType = runtimeType;
  	// Setting both fields here keeps getRuntimeTypeObject in step with getRuntimeType.
  	this.runtimeTypeObject = convertToRuntimeTypeObject(runtimeType);
  }
  
  public KnownRuntimeTypes getRuntimeTypeObject() {
    return runtimeTypeObject;
  }  
  

  /**
   * Gets the system component
   * 
   * @return the system component
   */
  public SoftwareComponentIF getSystemComponent() {
    return systemComponent;
  }

  /**
   * Sets the system component
   * 
   * @param systemComponent the system component to set
   */
  public void setSystemComponent(SoftwareComponentIF systemComponent) {
    this.systemComponent = systemComponent;
  }
  
  protected KnownRuntimeTypes convertToRuntimeTypeObject(String runtimeType) {
		
		KnownRuntimeTypes result = null;
		
	  // Uppercasing with a fixed English locale makes the match case-insensitive whatever the
	  // default locale is. For example, "j2ee" and "J2ee" both give J2EE.
	  String uprRuntimeType = (runtimeType == null) ? null : runtimeType.toUpperCase(Locale.ENGLISH);

	  if (J2EE_TYPE.equals(uprRuntimeType)) {
	  	result = KnownRuntimeTypes.J2EE;
	  }
	  else if (J2SE_TYPE.equals(uprRuntimeType)) {
	  	result = KnownRuntimeTypes.J2SE;
	  }
	  else if (ABAP_TYPE.equals(uprRuntimeType)) {
	  	result = KnownRuntimeTypes.ABAP;
	  }
	  else if (OS_TYPE.equals(uprRuntimeType)) {
	  	result = KnownRuntimeTypes.OS;
	  }
	  else {
	  	// Any other string, including the empty string, maps to UNKNOWN.
	  	result = KnownRuntimeTypes.UNKNOWN;
	  }
	  
		return result;
		
  }  
	 
  
  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
  	
  	StringBuffer str = new StringBuffer(100);
    
    // Produces, for example,
    // "[...MetaSoftwareComponent;name=a;vendor=b;version=1;runtimeType=J2EE;systemComponent=NA]".
    str.append("[").append(this.getClass().getName()).append(";");
    str.append("name=").append(name).append(";");
    str.append("vendor=").append(vendor).append(";");
    str.append("version=").append(version).append(";");
    str.append("runtimeType=").append(runtimeType).append(";");
    
    if (systemComponent != null) {
      str.append("systemComponent=").append(systemComponent.getFullComponentName());
      // The counter is appended only when the system component has a current support package.
      SupportPackageIF sp = systemComponent.getCurrentSupportPackage();
      if (sp != null) {
        str.append(", counter=").append(sp.getCounter());
      }
      str.append("]");
    }
    else {
      str.append("systemComponent=").append("NA").append("]");
    }
  	
  	return str.toString();
  }

	/**
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	protected Map getPropertyPairs() {
	  
	  // Each key from MetaSoftwareComponentIF maps to itself.
	  Map properties = new HashMap();
	  
	  properties.put(NAME, NAME);
	  properties.put(VENDOR, VENDOR);
	  properties.put(VERSION, VERSION);
	  properties.put(RUNTIME_TYPE, RUNTIME_TYPE);
	  properties.put(SYSTEM_SC, SYSTEM_SC);

	  return properties;
	}


}
