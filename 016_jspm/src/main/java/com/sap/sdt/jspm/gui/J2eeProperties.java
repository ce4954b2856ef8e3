/*
 * Mutable holder for seven string settings of an instance: system name, SID directory, profile
 * directory, instance number, host, instance directory and executable directory. Each field has a
 * plain setter and getter with no checks, so every field stays null until it is set.
 */
package com.sap.sdt.jspm.gui;

/**
 * J2eeProperties
 */
public class J2eeProperties
{
    private String sapSystemName;
    private String sidDirectory;
    private String profileDirectory;
    /**
     * Kept as a String, so a value such as "00" keeps its leading zero.
     */
    private String instanceNumber;
    private String instanceHost;
    private String instanceDirectory;
    private String exeDirectory;

    public void setSapSystemName(String value)
    {
      this.sapSystemName = value;
    }

    public String getSapSystemName()
    {
      return this.sapSystemName;
    }

    public void setSidDirectory(String value)
    {
      this.sidDirectory = value;
    }

    public String getSidDirectory()
    {
      return this.sidDirectory;
    }

    public void setProfileDirectory(String value)
    {
      this.profileDirectory = value;
    }

    public String getProfileDirectory()
    {
      return this.profileDirectory;
    }

    public void setInstanceNumber(String value)
    {
      this.instanceNumber = value;
    }

    public String getInstanceNumber()
    {
      return this.instanceNumber;
    }

    public void setInstanceHost(String value)
    {
      this.instanceHost = value;
    }

    public String getInstanceHost()
    {
      return this.instanceHost;
    }

    public void setInstanceDirectory(String value)
    {
      this.instanceDirectory = value;
    }

    public String getInstanceDirectory()
    {
      return this.instanceDirectory;
    }

    public void setExeDirectory(String value)
    {
      this.exeDirectory = value;
    }

    public String getExeDirectory()
    {
      return this.exeDirectory;
    }
}
