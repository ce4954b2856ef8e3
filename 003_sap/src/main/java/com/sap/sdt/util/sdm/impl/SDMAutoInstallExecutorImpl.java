/*
 * Runs the SDM autoinstall command, optionally after deleting the SDM home directory. execute
 * validates the root, POP, port and Java home arguments and stores them, then startCall() builds
 * the options, does the optional deletion, points the home field at the POP directory and runs the
 * base startCall(String[]). Optional settings (extract, delete-first, memory and the 64-bit
 * switch) must be set before execute; unset ones become empty option strings.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMAutoInstallExecutorIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;
import java.io.IOException;

class SDMAutoInstallExecutorImpl extends AbstractSDMExecutor implements SDMAutoInstallExecutorIF
{
  private File sdmRootDirectory;
  private int sdmGuiPort;
  private int sdmHttpPort;
  private int sdmAdminPort;
  /**
   * Sent only as the javahome option. The Java runtime that runs SDM comes from the
   * javaHomeDirectory given to the constructor.
   */
  private File javaHomeDirectory;
  
  /**
   * Tri-state: null leaves the option out, and TRUE or FALSE is sent as its text.
   */
  private Boolean doExtractPackedInstallation;
  private Boolean doDeleteSdmHomeDirectoryFirst;
  
  private File popDirectory;

  /**
   * -1 means unset; any negative value is left out of the options.
   */
  private int memory = -1;
  private Boolean use64BitRuntimeSwitch;

  SDMAutoInstallExecutorImpl(File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger)
  {
    super(javaHomeDirectory, sdmHomeDirectory, logger);
  }

  /**
   * The root directory only has to be non-null, while the POP and Java home directories must
   * exist. Ports are rejected only when negative, so 0 is accepted.
   */
  public SDMResultIF execute(File sdmRootDirectory, File popDirectory, int sdmGuiPort, int sdmHttpPort, int sdmAdminPort, File javaHomeDirectory) throws SDMException
  {
    // SDM root directory
    if(sdmRootDirectory == null)
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_SDMROOTDIRECTORY);      
    }
    this.sdmRootDirectory = sdmRootDirectory;
    
    // SDM POP
    if(popDirectory == null || !popDirectory.exists())
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_POPDIRECTORY);      
    }
    this.popDirectory = popDirectory;
    
    // SDM gui port
    if(sdmGuiPort < 0)
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_SDMGUIPORT);      
    }
    this.sdmGuiPort = sdmGuiPort;
    
    // SDM http port
    if(sdmHttpPort < 0)
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_SDMHTTPPORT);      
    }
    this.sdmHttpPort = sdmHttpPort;
    
    // SDM admin port
    if(sdmAdminPort < 0)
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_SDMADMINPORT);      
    }
    this.sdmAdminPort = sdmAdminPort;
    
    // SDM JAVA HOME directory
    if(javaHomeDirectory == null || !javaHomeDirectory.exists())
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_JAVAHOMEDIRECTORY);      
    }
    this.javaHomeDirectory = javaHomeDirectory;
    
    return startCall();
  }

  @Override
  SDMResultIF startCall() throws SDMException
  {
    // Options are built before sdmHomeDirectory is changed, so sdmhome carries the original home
    // while the process later runs from the POP directory. Example: memory 512 adds memory=512,
    // while memory -1 adds an empty string.
    String[] options = new String[]{
        GenConstants.SDMCOMMAND_AUTOINSTALL,
        GenConstants.SDMPARAMETER_SDMHOMEDIRECTORY + "=" + sdmHomeDirectory.getAbsolutePath(),
        GenConstants.SDMPARAMETER_SDMROOTDIRECTORY + "=" + sdmRootDirectory.getAbsolutePath(),
        GenConstants.SDMPARAMETER_SDMGUIPORT + "=" + sdmGuiPort,
        GenConstants.SDMPARAMETER_SDMHTTPPORT + "=" + sdmHttpPort,
        GenConstants.SDMPARAMETER_SDMADMINPORT + "=" + sdmAdminPort,
        GenConstants.SDMPARAMETER_JAVAHOMEDIRECTORY + "=" + javaHomeDirectory.getAbsolutePath(),
        doExtractPackedInstallation == null ? "" : GenConstants.SDMPARAMETER_DOEXTRACTPACKEDINSTALLATION + "=" + doExtractPackedInstallation.toString(),
        GenConstants.SDMPARAMETER_POPDIRECTORY + "=" + popDirectory.getAbsolutePath(),
        memory < 0 ? "" : GenConstants.SDMPARAMETER_MEMORY + "=" + memory,
        use64BitRuntimeSwitch == null ? "" : GenConstants.SDMPARAMETER_USE64BITRUNTIMESWITCH + "=" + use64BitRuntimeSwitch.toString()
    };
    
    // Deletion happens only when the flag is exactly TRUE. null and FALSE skip it. The home is
    // removed with all of its contents; if anything remains, this throws.
    if( Boolean.TRUE.equals(doDeleteSdmHomeDirectoryFirst) )
    {
      logger.info(getClass(), "Deleting directory " + sdmHomeDirectory);
      // A missing home is not an error, and the success message is logged either way.
      if (sdmHomeDirectory.exists())
      {
        if(!deleteRecursively(sdmHomeDirectory))
        {
          final String errorMsg = "Error deleting directory: " + sdmHomeDirectory.getAbsolutePath();
          logger.info(getClass(), errorMsg);
          throw new SDMExecutionFailedException(new IOException(errorMsg));
        }
      }
      logger.info(getClass(), sdmHomeDirectory.getAbsolutePath() + " successfully deleted.");                
    }
    // the installation is started from the POP directory
    sdmHomeDirectory = popDirectory;  
    // sdmHomeDirectory now names the POP directory, so the base method uses it as the working
    // directory and looks for bin/SDM.jar there. The field keeps this value for later calls and
    // for getSDMHomeDirectory.
    return startCall(options);
  }

  /**
   * Returns the result of deleting the directory itself after its children. Failures on single
   * children are not reported, but any child left behind makes that final delete fail.
   */
  private static boolean deleteRecursively(File directory)
  {
    File[] children = directory.listFiles();
    if (children != null)
    {
      for (File child : children)
      {
        // A symbolic link is removed itself; its target is never entered.
        boolean enter;
        try
        {
          // A real subdirectory has a canonical path equal to its parent's canonical path plus its
          // own name; a link resolves elsewhere and fails this test. If canonicalization throws,
          // the entry is deleted as a plain file instead of being entered.
          enter = child.isDirectory() && child.getCanonicalFile().equals(new File(directory.getCanonicalFile(), child.getName()));
        }
        catch (IOException e)
        {
          enter = false;
        }
        if (enter)
        {
          // The nested result is ignored; the parent's final delete catches anything left behind.
          deleteRecursively(child);
        }
        else
        {
          child.delete();
        }
      }
    }
    return directory.delete();
  }

  public File getSdmRootDirectory()
  {
    return sdmRootDirectory;
  }

  public int getSdmGuiPort()
  {
    return sdmGuiPort;
  }

  public int getSdmHttpPort()
  {
    return sdmHttpPort;
  }

  public int getSdmAdminPort()
  {
    return sdmAdminPort;
  }

  public File getJavaHomeDirectory()
  {
    return javaHomeDirectory;
  }

  public File getPopDirectory()
  {
    return popDirectory;
  }

  public int getMemory()
  {
    return memory;
  }

  public Boolean is64BitRuntimeSwitch()
  {
    return use64BitRuntimeSwitch;
  }

  /**
   * null drops the 64bitswitch option; TRUE or FALSE sends it with that value.
   */
  public void set64BitRuntimeSwitch(Boolean use64BitRuntimeSwitch)
  {
    this.use64BitRuntimeSwitch = use64BitRuntimeSwitch;
  }

  public Boolean isDoDeleteSdmHomeDirectoryFirst()
  {
    return doDeleteSdmHomeDirectoryFirst;
  }

  public void setDoDeleteSdmHomeDirectoryFirst( Boolean deleteSdmHomeDirectoryFirst )
  {
    this.doDeleteSdmHomeDirectoryFirst = deleteSdmHomeDirectoryFirst;
  }

  public Boolean isDoExtractPackedInstallation()
  {
    return doExtractPackedInstallation;
  }

  public void setDoExtractPackedInstallation( Boolean doExtractPackedInstallation )
  {
    this.doExtractPackedInstallation = doExtractPackedInstallation;
  }

  /**
   * Setting a negative value leaves the option out again.
   */
  public void setMemory( int memory )
  {
    this.memory = memory;
  }

}
