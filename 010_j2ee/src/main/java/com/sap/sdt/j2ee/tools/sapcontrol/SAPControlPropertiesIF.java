package com.sap.sdt.j2ee.tools.sapcontrol;

import com.sap.sdt.j2ee.model.SDTUserAccountIF;

import java.io.File;

/**
 * Interface for SAPControl properties.
 */
public interface SAPControlPropertiesIF {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO                    = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlPropertiesIF.java#1 $";

  public String getHostName();
  public void setHostName(String host);

  /** 
   * CT_RUN directory
   * @return directory
   */
  public File getCtRunDir();
  /**
   * Sets CT_RUN directory for executing sapcontrol function.
   * @param ctRunDir CT_RUN directory
   */
  public void setCtRunDir(File ctRunDir);

  public File getExeDir();
  public void setExeDir(File exe);

  public File getStartProfile();
  public File getInstanceProfile();
  public void setStartProfile(File startProfile);
  public void setInstanceProfile(File instanceProfile);

  /**
   * Neither the instance number nor the system name has a setter in this interface. Only the
   * implementing class can change them.
   */
  public String getInstanceNumber();

  public String getParameterKey();
  public void setParameterKey(String key);

  public String getSystemName();

  public SDTUserAccountIF getSidAdminUser();
  public void setSidAdminUser(SDTUserAccountIF sidAdminUser);

  /**
   * There is no log id setter here, so the value comes only from the implementation's constructor.
   */
  public String getLogId();

  public String getLogDir();
  public void setLogDir( final String path );

  /**
   * The delay time and the timeout are plain ints with no unit or bounds required by this
   * interface.
   */
  public int getRestartServiceDelayTime();
  public void setRestartServiceDelayTime(int delayTime);

  public int getRestartServiceTimeout();
  public void setRestartServiceTimeout(int timeout);
  
}
