/*
 * Contract for describing a software component: name, vendor, version, a raw runtime type string
 * with its parsed enum form, and a linked system component. It also holds the property keys used
 * when listing these properties.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.tools.model.DataModelElementIF;

public interface MetaSoftwareComponentIF extends DataModelElementIF {

	public static final String NAME 		= "name";
	public static final String VENDOR 		= "vendor";
	public static final String VERSION 		= "version";
	public static final String RUNTIME_TYPE = "runtimeType";
	public static final String SYSTEM_SC 	= "systemComponent";

  /**
   * MetaSoftwareComponent maps runtime type strings onto these ignoring case, and anything else,
   * including null, becomes UNKNOWN.
   */
  public enum KnownRuntimeTypes { J2EE, J2SE, OS, ABAP, UNKNOWN };

  public String getName();
  public String getVendor();
  public String getVersion();
  public  String getRuntimeType();
  public KnownRuntimeTypes getRuntimeTypeObject();

  public SoftwareComponentIF getSystemComponent();  
  public void setSystemComponent(SoftwareComponentIF systemComponent);


}
