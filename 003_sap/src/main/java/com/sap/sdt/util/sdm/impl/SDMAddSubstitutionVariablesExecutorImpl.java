/*
 * Runs the SDM addsubstvars command with a substitution variable file and an optional add mode.
 * execute checks the file, stores it and calls startCall(), which builds the options and passes
 * them to the base class. setAddSubstitutionVariablesMode must be called before execute to take
 * effect.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMAddSubstitutionVariablesExecutorIF;
import com.sap.sdt.util.sdm.api.SDMConstants;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

class SDMAddSubstitutionVariablesExecutorImpl extends AbstractSDMExecutor implements SDMAddSubstitutionVariablesExecutorIF
{
  private File substitutionVariablesFile;
  private SDMConstants.AddSubstitutionVariablesMode addSubstitutionVariablesMode;

  SDMAddSubstitutionVariablesExecutorImpl(File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger)
  {
    super(javaHomeDirectory, sdmHomeDirectory, logger);
  }

  /**
   * A null or nonexistent file is rejected with the substvarfile key as the missing parameter.
   */
  public SDMResultIF execute(File substitutionVariablesFile) throws SDMException
  {
    // substitution variable file
    if(substitutionVariablesFile == null || !substitutionVariablesFile.exists())
    {
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_SUBSTITUTIONVARIABLESFILE);      
    }
    // Stored before startCall because startCall reads the field rather than a parameter.
    this.substitutionVariablesFile = substitutionVariablesFile;
    
    return startCall();
  }

  @Override
  SDMResultIF startCall() throws SDMException
  {
    // The mode slot is always present: with no mode set it is an empty string, otherwise addmode=
    // followed by the enum constant's name.
    String[] options = new String[]{
        GenConstants.SDMCOMMAND_ADDSUBSTITUTIONVARIABLES,
        GenConstants.SDMPARAMETER_SUBSTITUTIONVARIABLESFILE + "=" + substitutionVariablesFile.getAbsolutePath(),
        addSubstitutionVariablesMode == null ? "" : GenConstants.SDMPARAMETER_ADDSUBSTITUTIONVARIABLESMODE + "=" + addSubstitutionVariablesMode.name()
    };
    
    return startCall(options);
  }

  /**
   * returns  the addSubstitutionVariablesMode
   * @return 
   */
  public SDMConstants.AddSubstitutionVariablesMode getAddSubstitutionVariablesMode()
  {
    return addSubstitutionVariablesMode;
  }

  /**
   * sets the addSubstitutionVariablesMode to 
   * @param addSubstitutionVariablesMode 
   */
  public void setAddSubstitutionVariablesMode( SDMConstants.AddSubstitutionVariablesMode addSubstitutionVariablesMode )
  {
    this.addSubstitutionVariablesMode = addSubstitutionVariablesMode;
  }

  /**
   * returns  the substitutionVariablesFile
   * @return 
   */
  public File getSubstitutionVariablesFile()
  {
    return substitutionVariablesFile;
  }

}
