/*
 * Mutable holder for the settings used to reach a system: the system ID, secure store files,
 * database driver classpath, temporary directory and usage template, plus free-form extra
 * key/value settings. Fields start as null and are filled through setters, with no validation
 * here.
 */
package com.sap.sdt.j2ee.tools.configutils;

import java.util.Properties;

public class ConfigUtilsProperties {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/" +
										 "_j2ee/java/com/sap/sdt/j2ee/tools/configutils/ConfigUtilsProperties." +
										 "java#1 $";
	
	private String sapSid;
	private String secStoreProps;
	private String secStoreKey;
	private String secStoreLibDir;
	private String dbDriverClasspath;
	private String tmpDir;
	private String usageTemplate;
	
	/**
	 * Created eagerly, so the additional-property methods never work on a null map.
	 */
	private Properties additionalProperties = new Properties();
	
	public ConfigUtilsProperties() {
	}

	public String getDbDriverClasspath() {
		return dbDriverClasspath;
	}

	public void setDbDriverClasspath(String dbDriverClasspath) {
		this.dbDriverClasspath = dbDriverClasspath;
	}

	public String getSecStoreKey() {
		return secStoreKey;
	}

	public void setSecStoreKey(String secStoreKey) {
		this.secStoreKey = secStoreKey;
	}

	public String getSecStoreLibDir() {
		return secStoreLibDir;
	}

	public void setSecStoreLibDir(String secStoreLibDir) {
		this.secStoreLibDir = secStoreLibDir;
	}

	public String getSecStoreProps() {
		return secStoreProps;
	}

	public void setSecStoreProps(String secStoreProps) {
		this.secStoreProps = secStoreProps;
	}

	public String getSapSid() {
		return sapSid;
	}

	public void setSapSid(String sapSid) {
		this.sapSid = sapSid;
	}

	public String getTmpDir()
	{
	  return tmpDir;
	}
	
	public void setTmpDir( String tmpDir )
	{
	  this.tmpDir = tmpDir;
	}
	
  /**
   * Properties rejects null keys and values, so both must be non-null.
   */
  public void setAdditionalProperty(String key, String value) {
    this.additionalProperties.setProperty(key, value);
  }
  
  /**
   * Returns the stored object itself, not a copy, so changes made by the caller show up in later
   * lookups.
   */
  public Properties getAdditionalProperties() {
    return additionalProperties;
  }
  
  /**
   * Returns null when the key has no entry.
   */
  public String getAdditionalProperty(String key) {
    return this.additionalProperties.getProperty(key);
  }
  
  /**
   * Returns defValue when the key has no entry; for example, an unset key with default "x" gives
   * "x".
   */
  public String getAdditionalProperty(String key, String defValue) {
    return this.additionalProperties.getProperty(key, defValue);
  }

  public void setUsageTemplate(String usageTemplate)
  {
    this.usageTemplate = usageTemplate;
  }

  public String getUsageTemplate()
  {
    return usageTemplate;
  }

}
