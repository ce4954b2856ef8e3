package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.util.vers.VersionIF;

import java.io.IOException;

/**
 * Process for the "version" command in the Bootstrap directory.
 */
public class VersionProcess
    extends AbstractVersionProcess
    implements VersionConstantsIF, MsgIdConstants {

  /**
   * Creates a <code>VersionProcess</code>.
   *
   * @param properties  properties for running the version command
   */
  public VersionProcess( VersionProperties properties ) {

    // Details are registered under ACTION_VERSION. runOsProcess must be called with the same key
    // to find them.
    addProcessDetails( ACTION_VERSION, new VersionProcessDetails( properties ) );
    setLogger( properties.getLogger() );
  }

 /**
  * Returns the output pattern of this version process.
  *
  * @return the output pattern of this version process
  */
 @Override
 public String getOutputPattern() {

   return VERSION_COMMAND_OUTPUT_PATTERN;
 }

 /**
  * Runs the process and returns the detected version
  *
  * @return version as {@link VersionIF}
  *
  * @throws EngineReleaseDetectionException  if errors occurred running <code>version</code> command
  */
 @Override
 public VersionIF runVersionCommand() throws EngineReleaseDetectionException {

   VersionIF version;

   try {
     // Null is passed as the extra parameter, and the details class ignores it.
     runOsProcess( ACTION_VERSION, null );

     // Version parsing happens only after the OS process has run.
     version = detectVersion();
   } catch ( ProcessAdapterException e ) {
     // Both failure kinds map to DETECT_ENGINERELEASE_003, so only the attached cause tells them
     // apart.
     trc.error( getClass(), e );

     throw new EngineReleaseDetectionException( DETECT_ENGINERELEASE_003, e );
   }
   catch( IOException e ) {
     // Unlike the branch above, this one traces with catching rather than error.
     trc.catching( getClass(), e );

     throw new EngineReleaseDetectionException( DETECT_ENGINERELEASE_003, e );
   }

   return version;
 }

}
