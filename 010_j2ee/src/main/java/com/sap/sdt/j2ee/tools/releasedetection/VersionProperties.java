package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Properties for running the engine version command.
 *
 */
public class VersionProperties
   implements VersionConstantsIF {

    // information about log file for main process
   protected String logId = null;
   /**
    * Passed on to VersionProcess through getLogger.
    */
   protected LoggerIF logger;

   /**
    * root directory of j2ee directory, with bootstrap or binaries
    */
   protected File instanceJ2EEDir;

   /**
    * Set properties for running the engine version command
    *
    * @param logger
    * @param logId
    * @param instanceJ2EEDir
    */
  public VersionProperties(LoggerIF logger, String logId, File instanceJ2EEDir) {
    this.logId = logId;
    this.logger = logger;
    this.instanceJ2EEDir = instanceJ2EEDir;
  }


   /**
    * Gets SAP j2ee directory
    *
    * @return  SAP j2ee directory
    */
   protected File getInstanceJ2eeDir() {
       return instanceJ2EEDir;
   }

   /**
    * Provides the engine version command file.
    *
    * @return  the engine version command file
    */
   public File getVersionCommand() {
       // Recomputed on every call, with nothing cached. The script name is the fixed relative path
       // plus the OS script extension.
       String pathToVersion = VERSION_PATH_COMMAND + getScriptsExtension();
       File curExecutable =  new File( getInstanceJ2eeDir(), pathToVersion );
       return curExecutable;
   }

   /**
    * Calls {@link #getVersionCommand()} and converts it to an absolute
    * path string.
    * Useful for calling {@link VersionProcess}
    *
    * @return absolute path of version command as string
    */
   public String getVersionCommandAsString() {
       // If instanceJ2EEDir is relative, this resolves against the JVM working directory.
       return getVersionCommand().getAbsolutePath();
   }

   /**
    * Check wether the "version" command exists
    *
    * @return true if the file exists false otherwise
    */
   public boolean existsVersionCommand() {
       // True for any file or directory at that path. It does not check that the file can be
       // executed.
       return getVersionCommand().exists();
   }

   /**
    * Providing the standard for extension of executable scripts.
    *
    * @return  scripts extension of the current OS
    */
   protected String getScriptsExtension() {
       // The extension is chosen by the current OS, so the same instance dir gives different
       // script names on different platforms.
       return UtilFactoryManager.getOSInfoFactory().getScriptsExtension();
   }
   
   /**
    * Gets the logger
    * @return the logger
    */
    public LoggerIF getLogger() {
      return logger;
    }

    /**
     * Gets the model log id
     * @return String model log id
     */
    public String getLogId() {
      return logId;
    }
}
