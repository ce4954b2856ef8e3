/*
 * Supplies the Windows kind of OS information: each getOSInfo call builds a new
 * WinDetermineOSInfo, and script names get the batch-file extension constant.
 */
package com.sap.sdt.tools.sysinfo;

/**
 * OS info factory for Windows, named in utilWIN.properties of the UtilFactoryManager
 * (key osinfo.factory). Scripts end with ".bat".
 */
public class WinOSInfoFactory implements OSInfoFactoryIF
{
  /** The scripts extension for Windows */
  public static final String WIN_SCRIPTS_EXTENSION = ".bat";

  public DetermineOSInfoIF getOSInfo() throws DetermineOSException
  {
    return new WinDetermineOSInfo();
  }

  public String getScriptsExtension()
  {
    return WIN_SCRIPTS_EXTENSION;
  }
}
