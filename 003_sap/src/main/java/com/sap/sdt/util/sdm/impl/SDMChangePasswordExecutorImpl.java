/*
 * Runs the SDM changepassword command. execute requires a non-null new password, stores it and
 * calls startCall(). That sends sdmhome and newpassword, plus the current password if setPassword
 * was called first.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMChangePasswordExecutorIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

class SDMChangePasswordExecutorImpl extends AbstractSDMExecutor implements SDMChangePasswordExecutorIF
{
  private String newPassword;
  private String password;

  SDMChangePasswordExecutorImpl(File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger)
  {
    super(javaHomeDirectory, sdmHomeDirectory, logger);
  }

  /**
   * Only null is rejected, so an empty new password is sent as newpassword= with nothing after it.
   */
  public SDMResultIF execute( String newPassword ) throws SDMException
  {
    // new password
    if(newPassword == null )
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_NEWPASSWORD);      
    }
    this.newPassword = newPassword;
    
    return startCall();
  }

  @Override
  SDMResultIF startCall() throws SDMException
  {
    // Without a current password the last slot is an empty string rather than being dropped.
    String[] options = new String[]{
        GenConstants.SDMCOMMAND_CHANGEPASSWORD,
        GenConstants.SDMPARAMETER_SDMHOMEDIRECTORY + "=" + sdmHomeDirectory.getAbsolutePath(),
        GenConstants.SDMPARAMETER_NEWPASSWORD + "=" + newPassword,
        password == null ? "" : GenConstants.SDMPARAMETER_PASSWORD + "=" + password
    };
    
    return startCall(options);
  }

  /**
   * returns the newPassword
   * @return 
   */
  public String getNewPassword()
  {
    return newPassword;
  }

  /**
   * returns the password
   * @return 
   */
  public String getPassword()
  {
    return password;
  }

  /**
   * sets the password to 
   * @param password 
   */
  public void setPassword( String password )
  {
    this.password = password;
  }

}
