/*
 * Describes a detector that scans a directory for non-deployable support packages and returns them
 * as an array, signalling failure with SDUProviderException.
 */
package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggingEnabledIF;

public interface NonDeployableSPDetectorIF extends LoggingEnabledIF {
  public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory) throws SDUProviderException;

  /**
   * The flag chooses whether subdirectories are scanned as well.
   */
  public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory, 
                                                                       boolean recursive) throws SDUProviderException;
  public void setIgnoreInvalidFiles(boolean ignoreInvalidFiles);
}
