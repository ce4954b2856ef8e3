/*
 * Supplies a new UnxDetermineOSInfo on every getOSInfo call, together with the interface's default
 * script extension.
 */
package com.sap.sdt.tools.sysinfo;

/**
 * OS info factory for Unix-like systems (and OS/400), named in the util*.properties
 * files of the UtilFactoryManager (key osinfo.factory). Scripts end with ".sh".
 */
public class UnxOSInfoFactory implements OSInfoFactoryIF
{
  /**
   * Never throws despite the declaration, and each call builds a new object.
   */
  public DetermineOSInfoIF getOSInfo() throws DetermineOSException
  {
    return new UnxDetermineOSInfo();
  }

  public String getScriptsExtension()
  {
    return DEFAULT_SCRIPTS_EXTENSION;
  }
}
