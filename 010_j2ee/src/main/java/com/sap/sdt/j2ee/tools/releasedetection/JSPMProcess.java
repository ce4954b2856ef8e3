/*
 * Launches JSPM as a Java process under the action key ACTION_VERSION and parses its captured
 * standard output into a version.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.util.vers.VersionIF;

import java.io.IOException;

/**
 * VersionProcess for JSPM
 */
public class JSPMProcess extends AbstractVersionProcess  implements MsgIdConstants {
    
  /**
   * Creates a new JSPMProcess instance.
   * @param properties
   */
  public JSPMProcess(JSPMProperties properties) {
    
    // Uses the same key that runVersionCommand passes to runJavaProcess and that
    // JSPMProcessDetails checks before adding the log directory and -v switches.
    addProcessDetails("ACTION_VERSION", new JSPMProcessDetails(properties));
    setLogger(properties.getLogger());
  }

  
  @Override
  public String getOutputPattern() {
    return JSPMConstantsIF.JSPM_VERSION_PATTERN;
  }
  

  @Override
  public VersionIF runVersionCommand() 
  throws EngineReleaseDetectionException {
    try {    
      runJavaProcess("ACTION_VERSION", null);
      // Output is read and matched only after the process run returns; a null result means the
      // pattern did not match.
      return detectVersion();
    }
    catch (ProcessAdapterException e) {
      trc.error(this.getClass(), e);
      throw new EngineReleaseDetectionException("msg.j2ee.tools.releasedetection.003", e);
    }
    catch (IOException e) {
      trc.catching(this.getClass(), e);
      throw new EngineReleaseDetectionException("msg.j2ee.tools.releasedetection.003", e);
    }
  }
}
