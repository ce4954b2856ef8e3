package com.sap.sdt.tools.sysinfo;

/**
 * Factory for instances of 'DetermineOSInfoIF'.
 */
public interface OSInfoFactoryIF
{
  /**
   * Revision string.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/OSInfoFactoryIF.java#1 $";
  
  /** The default scripts extension for unix */
  public static final String DEFAULT_SCRIPTS_EXTENSION = ".sh";

  /**
   * Method getOSInfo.
   *
   * @return DetermineOSInfoIF
   * @throws DetermineOSException
   */
  public DetermineOSInfoIF getOSInfo() throws DetermineOSException;
  
  /**
   * Get the scripts extension.
   * 
   * @return String the string representing the scripts extension
   */
  public String getScriptsExtension();
}
