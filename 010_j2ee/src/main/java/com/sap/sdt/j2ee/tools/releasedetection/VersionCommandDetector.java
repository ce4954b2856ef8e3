package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Runs the bootstrap "version" script. All paths come from the VersionProperties built in the
 * constructor.
 */
public class VersionCommandDetector extends AbstractVersionDetector {
   protected VersionProperties versionProperties = null;
   
   public VersionCommandDetector( LoggerIF logger, String logId, File instanceJ2EEDir ) {
      super( logId, logger );
      // The properties hold the instance J2EE dir, and every script path is derived from it later.
      versionProperties = new VersionProperties( logger, logId, instanceJ2EEDir );
   }

   /**
    * Get {@link VersionProcess} for the Version command
    */
   @Override
   protected AbstractVersionProcess getVersionProcess() {
      // A fresh process object is returned on each call, so runs share no process state.
      return  new VersionProcess( versionProperties );
   }

   /**
    * Provides the engine version command file.
    *
    * @return  the engine version command file
    */
   @Override
   public File getVersionCommandDir() {
      // Returns the script file itself, not its parent directory.
      return versionProperties.getVersionCommand();
   }
   
   /**
    * Checks whether a detector can be use to run the version command
    * 
    * @return <code>true</code> if the version command exists
    */
   @Override
   public boolean detectorExists() {
      return versionProperties.existsVersionCommand();
   }
   
   /**
    * Makes the script executable so the OS can launch it.
    */
   @Override
   protected void initDetector() throws EngineReleaseDetectionException {
      File versionCommand = versionProperties.getVersionCommand();
      try {
         new SdtFile(versionCommand).setExecutable();
      } catch (SdtFileException e) {
         // The absolute script path becomes the message parameter, and the cause stays attached.
         throw new EngineReleaseDetectionException(
               MsgIdConstants.COULD_NOT_SET_EXECUTABLE_PERMS, new String[] { versionCommand
                     .getAbsolutePath() }, e);
      }
   }
}
