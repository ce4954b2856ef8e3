/*
 * Makes sure the fix pack archive named in the lib directory's bootstrap.txt is present before the
 * procedure goes on, unless Settings already reports an extracted fix pack version. It seeds the
 * local variables FIX_PACK_DIR and FIX_PACK with the root directory and the archive name. It then
 * runs the configured dialog with a FixPackValidator that rejects directories lacking the archive,
 * rereads FIX_PACK_DIR, confirms the archive exists there, and hands the canonical directory to
 * sendRestartMessage. Once that point is reached, execute always ends by throwing
 * RestartRequestException, so a phase that had to ask for the fix pack never returns normally.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.sapjup.rapi.msg.ReconnectMessage;
import com.sap.sdt.sapjup.rapi.msg.RestartMessage;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.SdtFileVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.communication.ConnectionException;
import com.sap.sdt.ucp.communication.XmlMessageProcessor;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.ucp.pce.ctrl.RestartRequestException;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This is class is the pce phase type fpkr. It checks, if all necessary
 * SAPJUP-Fixpacks have been extracted. 
 *
 */
public class PhaseTypeFixPackReminder extends AbstractPhaseType
{
  //parameter

  public static final String PARAM_DIALOG_NAME = "dialog";

  /**
   * Must be set, because checkParameters requires it together with PARAM_DIALOG_NAME.
   */
  public static final String PARAM_INFO_DIALOG_NAME = "infoDialog";
    
  public void execute() throws DiagException {
    
    // Both dialog parameters are checked before Settings or the file system are touched.
    checkParameters();
    long fixPackVersion = Settings.getFixPackVersion();
    // A version of zero or more means a fix pack is already in place, so the phase returns with no
    // dialog and no restart; only a negative value, such as -1, leads on to the dialog.
    if (fixPackVersion >= 0){
       trc.info(getClass(), "Fixpack version {0} is already extracted.",
                            new Long (fixPackVersion));
       return;
    }
    
    // The root directory is only the default offered in the dialog; the value read back after the
    // dialog replaces it.
    File fixPackDir = pcx.getFileSystem().getRootDir();
    String fixPackName = getFixPackName();
    LocalVariableHandlerIF localVarHandler = pcx.getVariableAdmin().
                                    getLocalVariableHandler();        
    // The dialog works on these local variables, which is why FIX_PACK_DIR is read again after the
    // dialog has run.
    localVarHandler.setVariable(new StringVariable("FIX_PACK_DIR", fixPackDir.getAbsolutePath()));
    localVarHandler.setVariable(new StringVariable("FIX_PACK", fixPackName));
    
    ValidatorIF validator = new FixPackValidator("Info", fixPackName);
    
    VariableHandlerIF handler = pcx.getVariableAdmin()
                                    .getVariableHandler("JUP.J2EE");
    ProcedureNameSetup.getInstance(handler)
                      .setInVarHandler(localVarHandler);
    
    String dialogName = getDialogName();
    
    DialogExecutor dialogExecutor = new DialogExecutor(dialogName, 
                              pcx.getDialogFactory(), 
                              log, localVarHandler);
    // Runs the dialog named by the dialog parameter; the validator refuses any directory that does
    // not hold the archive.
    dialogExecutor.execute( validator);
    
    VariableIF fixPackVariable = localVarHandler.getVariable("FIX_PACK_DIR");
    // The dialog may leave FIX_PACK_DIR as the StringVariable set above or replace it with a file
    // variable; for any other type the root directory stays in use.
    if (fixPackVariable.getType().equals("FileVariable")){
      fixPackDir = ((SdtFileVariable)fixPackVariable).getSdtFileValue();
    }
    else if ( fixPackVariable.getType().equals("StringVariable")){
      String value = (String) ((StringVariable)fixPackVariable).getValue();
      fixPackDir = new File(value);
    }
    
    log.info(getClass(), "msg.phase.1224", fixPackDir.getAbsolutePath());        
    File fixPack = new File(fixPackDir, fixPackName);
    // A missing archive ends the phase with FixPackRequiredException, which carries the archive
    // name and the missing file.
    if (!fixPack.exists()){
      SDTFileNotFoundException e = new SDTFileNotFoundException(fixPack);
      throw new FixPackRequiredException(fixPackName, e);
    }
    
    log.info(getClass(), "msg.phase.1225", fixPack.getAbsolutePath());
    
    String fixpackDirectory;
    try {
      // The canonical form is what goes into the restart or reconnect handling; if it cannot be
      // resolved, the failure is reported as a missing fix pack.
      fixpackDirectory = fixPackDir.getCanonicalPath();
    } catch (IOException e) {
      throw new FixPackRequiredException(fixPackName, e);
    }
        
    sendRestartMessage(fixpackDirectory);

    // Every path that gets this far ends here, and the RestartRequestException wraps a
    // FixPackException naming the archive.
    throw new RestartRequestException(new FixPackException(fixPackName));
    
  }
  
  protected void sendRestartMessage(String fixpackDirectory)
  throws  XMLException,
          ConnectionException,
          FixPackRequiredException{
    
    // Standalone runs send no message; when the process is not set to exit on restart, the
    // directory is only stored in Settings.
    if (Settings.isStandalone()){
      if (!Settings.exitOnRestart()){
        Settings.setFixPackDir(fixpackDirectory);
      }
      return;
    }
    
    DialogFactoryProperties dialogProperties = 
                (DialogFactoryProperties) pcx.getDialogFactory().getFactoryProperties();
    XmlMessageProcessor xmlMessageProcessor = new XmlMessageProcessor(dialogProperties, log);
    
    // Exiting: the restart options carry the directory, so /tmp/fp gives " -restart
    // -fixdirectory=/tmp/fp run prepare", with two spaces before -fixdirectory.
    if (Settings.exitOnRestart()){
      RestartMessage restart = new RestartMessage();
      restart.setRestartOptions(" -restart " + " -fixdirectory=" + fixpackDirectory + " run prepare");
      xmlMessageProcessor.sendRestartMessage(restart);
    }
    else{
      // Otherwise the directory is stored in Settings before the reconnect message is sent, as in
      // the standalone branch.
      Settings.setFixPackDir(fixpackDirectory);
      ReconnectMessage reconnect = new ReconnectMessage();
      xmlMessageProcessor.sendReconnectMessage(reconnect);
    }
    
  }
  
  protected final String getFixPackName() 
  throws  SDTFileNotFoundException, 
          FileIOException{
    // bootstrap.txt is read as a properties file, and its fixarchive entry names the archive; if
    // that entry is absent, getProperty returns null.
    File propFile = new File(pcx.getFileSystem().getLibDir(), "bootstrap.txt");
    try {
      Properties prop = new Properties();
      InputStream in = new FileInputStream(propFile);
      prop.load(in);
      String fixPackName = prop.getProperty("fixarchive");
      in.close();
      return fixPackName;
    } catch (FileNotFoundException e) {
      throw new SDTFileNotFoundException(propFile);
    } catch (IOException e) {
      throw new FileIOException(e, propFile);
    }
  }
  
  protected final String getDialogName(){
    return getParameterValue(PARAM_DIALOG_NAME);
  }
  
  protected final String getInfoDialogName(){
    return getParameterValue(PARAM_INFO_DIALOG_NAME);
  }
  
  protected void checkParameters() throws PhaseException
  {
    log.info(getClass(),"msg.phase.0010", PARAM_DIALOG_NAME + ", " + PARAM_INFO_DIALOG_NAME);
    String[] paramNames =   {
                              PARAM_DIALOG_NAME,
                              PARAM_INFO_DIALOG_NAME
                            };
    checkParameters(paramNames);
    log.info(getClass(),"msg.phase.0011",""+paramNames.length);
  }
  
  /**
   * Simple validator for a file name containing a directory which checks if
   * the fix pack archive exists in it.
   * 
   */
  protected class FixPackValidator extends AbstractValidator {
    
    private String fixPackName;
    
    public FixPackValidator(String dialogName, String fixPackName){
      super(dialogName);
      this.fixPackName = fixPackName;
      setAppliesTo("FixPackDir");
    }
    
    public boolean validate(Object value) throws ValidationFailureException{
    
      try {
        // The checked value is taken as a directory through toString. A missing archive becomes
        // the message of a FixPackRequiredException, which is caught right away, so the validator
        // reports false with that message instead of throwing.
        File fixPack = new File(value.toString(),fixPackName);
        if (!fixPack.exists()){
          SDTFileNotFoundException e = new SDTFileNotFoundException(fixPack);
          throw new FixPackRequiredException(fixPack.getName(), e);
        }
        return true;
      } catch (FixPackRequiredException e) {
        setErrorMessage(e.getMessage());
        return false;
      }
    }
  
  }
}
