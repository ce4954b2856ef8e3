package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.tools.rec.StatusFactory;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.dialog.ProgressBar;
import com.sap.sdt.ucp.dialog.StatusLine;
import com.sap.sdt.ucp.pce.build.PhaseId;
import com.sap.sdt.ucp.pce.ctrl.RestartRequestException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.misc.TimeDiff;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base of all phases: holds parameters, status and the phase log; subclasses supply execute().
 * Expected order is initialize, doExecute, cleanup.
 */
public abstract class AbstractPhaseType implements PhaseTypeIF, PhaseTraceIF, MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/AbstractPhaseType.java#1 $";

  private static final String SHARED_PROPERTIES_FILE_NAME = "SharedProperties.xml";
  private static final String SHARED_PROPERTIES_TABLE     = "SHARED_PROPERTIES";
  /**
   * Each of these is replaced by '_' when the log file name is built.
   */
  private static char[]       illegalChars                = { ' ', '/', '.', '"', '\'','\\', 
                                                              ',', ';' };

  private String                phaseName    = null;
  protected PhaseContextIF      pcx          = null;
  private List                  paramList    = new LinkedList();
  /**
   * Externally reported status; internalStatus is kept separately and reset on restart.
   */
  protected StatusIF            phaseStatus  = StatusFactory.getStatus();
  private ExecutionStatusIF     internalStatus;
  protected boolean phaseRestart = false;

  /**
   * Unique phase identifier.
   */
  private PhaseId               phaseId;

  /**
   * Special name of phase log file.
   */
  private String                logName;

  /**
   * Logfile of phase.
   */
  private File                  phaseLogFile = null;
  protected LoggerIF            log          = null;

  /**
   * Start Date of the Phase Execution.
   */
  private Date                  startDate    = null;

  /**
   * Stop Date of the Phase Execution.
   */
  private Date                  stopDate     = null;

  public final void setName(String _name)
  {
    phaseName = _name;
  }

  public final String getName()
  {
    return phaseName;
  }

  /**
   * Sets whether the data model should replace macros while working on its values.
   * This allows macros to be combined with DmPath and so on.
   * 
   * @param dmProcessing
   */
  protected void setDataModelMacroProcessing(boolean dmProcessing)
  {
    pcx.setDataModelMacroProcessing(dmProcessing);
  }

  public final String getContextName()
  {
    // For example, phase "X" yields "/Phase/X".
    return "/Phase/" + phaseName;
  }

  public final ContextIF getContext()
  {
    return pcx;
  }

  public void setPhaseContext(PhaseContextIF _pcx)
  {
    pcx = _pcx;
  }

  public final void addParameterList(List _paramList)
  {
    if (_paramList == null) return;
    
    Parameter p = null;
    for (Iterator it = _paramList.iterator(); it.hasNext();)
    {
      p = (Parameter) it.next();
      this.addParameter(p);
    }
  }

  public final void addParameter(Parameter param)
  {
    String name;
    String paramValue;

    if (param == null) return;
    
    name = param.getName();
    paramValue = param.getValue();
    
    try
    {
      // Needs pcx to be set first. If macro substitution fails, the raw value is kept and the
      // parameter is still added.
      paramValue = preProcess(paramValue, pcx.getDataModel());
    }
    catch (DiagException diagEx)
    {
      trc.error(getClass(), diagEx);
      trc.error(getClass(), "Parameter \"{0}\" value \"{1}\" not pre-processed", 
                name, paramValue);
    }

    trc.debug(getClass(), "Adding phase parameter \"{0}\" value \"{1}\"", name, paramValue);
    // Duplicate names are appended, not replaced; lookups return the first match.
    this.paramList.add(new Parameter(name, paramValue));    
  }

  public final List getParameterList()
  {
    return paramList;
  }

  public void addVariableList(List _varList) throws DiagException
  {
    if (_varList == null) return;

    String varName = null;
    String varValue = null;
    LocalVariableHandlerIF vh = pcx.getPhaseVariableHandler();
    Variable v = null;
    for (Iterator it = _varList.iterator(); it.hasNext();)
    {
      v = (Variable) it.next();
      varName = v.getName();
      varValue = v.getValue();
      // Unlike addParameter, a substitution failure propagates here, and variables earlier in the
      // list stay added.
      varValue = this.preProcess(varValue, pcx.getDataModel());
      trc.debug(this.getClass(), "Adding phase variable name=\"{0}\" value=\"{1}\"", 
                varName, varValue);
      vh.addVariableE(new StringVariable(varName, varValue));
    }
  }

  protected final String preProcess(String s, DataModelIF dataModel) throws ParserException
  {
    // Strings without '$' skip macro parsing; s must not be null.
    if(s.indexOf("$") < 0)
    {
      return s;
    }

    trc.debug(this.getClass(), "Parsing string \"{0}\"", s);
    MacroHandler mh = new MacroHandler(dataModel);
    s = MacroReader.substitute(s, mh);
    trc.debug(this.getClass(), "Parsed string set to \"{0}\"", s);
    return s;
  }

  protected String getParameterValue(String name)
  {
    Parameter p = getParameter(name);
    // Null both when the parameter is absent and when its value is null.
    return (p == null)?null:p.getValue();
  }
  
  protected Parameter getParameter(String name)
  {
  	if (name == null) return null;
  	
    Parameter p = null;
    for (Iterator iter = paramList.iterator(); iter.hasNext();)
    {
      p = (Parameter) iter.next();

      // Names match case-insensitively; the earliest added parameter wins.
      if (p.getName().equalsIgnoreCase(name))
      {
        return p;
      }
    }

    return null;
  }

  private final void logParameters()
  {
    Parameter p = null;
    
    for (Iterator iter = paramList.iterator(); iter.hasNext();)
    {
      p = (Parameter) iter.next();
      log.info(getClass(), "msg.phase.0003", p.getName(), p.getValue());
    }
  }

	protected void checkParameters(String[] paramArr) throws PhaseParameterException
	{
		if (paramArr == null) return;
		
		// Sized for the worst case where every name is missing.
		Parameter[] missingParam = new Parameter[paramArr.length];
		int missingParamIndex = 0;
		
		for(int i = 0; i < paramArr.length; i++)
		{
			if(paramArr[i] == null) continue; // skip iteration
			
			// A parameter present with a null value counts as missing.
			if (getParameterValue(paramArr[i]) == null)
			{
        log.error(getClass(), "msg.phase.0009", paramArr[i]);
        missingParam[missingParamIndex++] = new Parameter(paramArr[i], null);
      }
		}
		
		// One missing name gives the single-parameter form; several give the array form.
		if (missingParamIndex == 1)
		{
			throw new PhaseParameterException(phaseName, missingParam[0]);
		}
		else if (missingParamIndex > 1)
		{
			throw new PhaseParameterException(phaseName, missingParam);
		}    
	}

  protected void checkParameters(List paramList) throws PhaseParameterException
  {
    if (paramList == null) return;

    List missingParams = new ArrayList();
    String pName = null;
    for (Iterator it = paramList.iterator(); it.hasNext();)
    {
      // Entries are converted with toString, so any element type is accepted as a name.
      pName = it.next().toString();
      if (getParameterValue(pName) == null)
      {
        log.error(getClass(), "msg.phase.0009", pName);
        missingParams.add(pName);
      }
    }

    if (missingParams.size() > 0)
    {
      // Unlike the array variant, the list form is used even for a single missing name.
      throw new PhaseParameterException(phaseName, missingParams);
    }
  }

  protected void checkParameterValue(String param, String[] valueArr) throws PhaseException
	{
		if (valueArr == null) return;
		
    String value = getParameterValue(param);
    // An absent parameter passes; only a present value is checked.
    if (value == null) return;
    
    String validValues = "";
    
    for(int i = 0; i < valueArr.length; i++)
    {
    	if (valueArr[i] == null) continue;
    	
    	// The value comparison is case-sensitive, although the parameter name lookup is not.
    	if (value.equals(valueArr[i]))
    	{
    		return;
    	}
    	
    	// Reached only without a match, so it ends up listing every non-null value, each followed
    	// by a space, e.g. "A B ".
    	validValues += valueArr[i] + " ";
    }
    
    log.error(getClass(), "msg.phase.0027", param, value);
    Parameter parameter = new Parameter(param, value);
    throw new PhaseParameterException(phaseName, parameter, validValues);
	}

  protected void checkIntParameterValue(String param) throws PhaseException
	{
    String value = getParameterValue(param);
    
    if (value == null) return;
    
    try
    {
    	// Must fit an int: "1.5" or "3000000000" is rejected.
    	Integer.parseInt(value);
    }
    catch(NumberFormatException ne)
    {
      log.error(getClass(), "msg.phase.0027", param, value);
      Parameter parameter = new Parameter(param, value);
      throw new PhaseParameterException(phaseName, parameter, "integer values");
    }
	}

  /**
   * Returns the execution status of the phase.
   * 
   * @see com.sap.sdt.tools.rec.StatusIF
   * @return StatusIF
   */
  public final StatusIF getStatus()
  {
    return phaseStatus;
  }

  /**
   * Returns internal status.
   * 
   * @return ExecutionStatusIF
   */
  public final ExecutionStatusIF getInternalStatus()
  {
    return internalStatus;
  }

  /**
   * Sets the internal status.
   * 
   * @param internalStatus The internalStatus to set
   */
  public final void setInternalStatus(ExecutionStatusIF internalStatus)
  {
    this.internalStatus = internalStatus;
  }

  /**
   * Returns <code>true</code>, if the action has been restarted, and has to re-execute some or all of
   * its objects.
   * 
   * @return boolean
   */
  public final boolean getRestart()
  {
    return phaseRestart;
  }
  
  public void setRestart(boolean restart)
  {
    this.phaseRestart = restart;
    
    // setInternalStatus must have been called before a restart is requested.
    if(phaseRestart)
    {
      this.getInternalStatus().setToInitial();
    }
  }

  /**
   * Returns the unique identifier of this phase.
   * 
   * @return PhaseId
   */
  public final PhaseId getPhaseId()
  {
    return phaseId;
  }

  /**
   * Returns the log identification of this phase (needed for writing distinct log files).
   * 
   * @return String
   */
  public final String getLogId()
  {
    // For example, phaseId "3" gives "_3"; without an id the suffix is empty.
    return (phaseId == null) ? "" : "_" + phaseId.toString();
  }

  /**
   * Sets the phaseId that holds the identification.
   * 
   * @param id The id to set
   */
  public final void setPhaseId(PhaseId id)
  {
    this.phaseId = id;
  }

  /**
   * @return String
   */
  public final String getLogName()
  {
    return (logName == null) ? phaseName : logName;
  }

  /**
   * @param logName The logName to set
   */
  public final void setLogName(String logName)
  {
    this.logName = logName;
  }

  /**
   * Computes the name of the phase log file. Note: The method getLogId() has to be initialized with the right
   * phaseId.
   * 
   * @return String
   */
  private String computePhaseLogName()
  {
    // For example, log name "MY PHASE" and id "1" give "MY_PHASE_1.LOG"; the extension is appended
    // after substitution so its dot survives.
    String fileName = getLogName() + getLogId();

    // substitute all illegal characters
    String phaseLogName = SString.substChar(fileName, illegalChars, '_') + "." + "LOG";

    return phaseLogName;
  }

  public String getPhaseLogName()
  {
    return getPhaseLogFile().getName();
  }

  /**
   * Returns the log directory of the phase context, or null if there is no context.
   * 
   * @return File
   */
  private File getPhaseLogDir()
  {
  	if (pcx == null) return null;
  	
    return pcx.getFileSystem().getLogDir();
  }

  /**
   * Returns the logFile.
   * 
   * @return File
   */
  public File getPhaseLogFile()
  {
    // Computed once; later changes to name, log name or phaseId do not affect the cached file.
    if (phaseLogFile == null)
    {
      String phaseLogName = computePhaseLogName();
      // With no context the parent is null, so the name resolves against the working directory.
      File logFile = new File(getPhaseLogDir(), phaseLogName);
      phaseLogFile = SapLoggingAdmin.getUniqueFile(logFile);
    }

    return phaseLogFile;
  }

  /**
   * Opens the phase log.
   */
  private void openPhaseLog()
  {
    // Must run before any use of log; logParameters, the checks and doExecute all write to it.
    log = new MessageLogger(
      LoggerAdmin.getPhaseCategory(getName()),
      pcx.getInfoProvider(),
      getPhaseLogFile());

    pcx.setLogger(log);
  }

  /**
   * Closes the phase log.
   */
  private void closePhaseLog()
  {
    log.close();
  }

  /**
   * Opens the phase log, writes the start entries and parameters and updates changed shared properties.
   */
  public final void initialize()
  {
    // The log is opened first because every later step writes to it; startDate is needed by
    // cleanup.
    openPhaseLog();
    phaseStatus.setToInit();
    log.info(getClass(), "msg.phase.0001", getName());
    log.info(getClass(), "msg.phase.0004", getClass().getName());
    startDate = new Date();

    // Log Parameters
    logParameters();
    // Failures here are only traced and never abort initialization.
    updateChangedProperties();
  }

  /**
   * Loads the properties in the SharedProperties.xml file as a map from key to variable name. The
   * properties are stored in the SHARED_PROPERTIES StringTable.
   * 
   * @return Map The shared properties.
   */
  protected Map<String, String> loadSharedProperties()
  {
    // A missing file or a read failure yields an empty map, or the rows read before the failure.
    Map<String, String> sharedProperties = new HashMap<String, String>();
    File sharedPropertiesFile = pcx.getConfigFile(SHARED_PROPERTIES_FILE_NAME);
    try
    {
      if (sharedPropertiesFile.exists())
      {
        VariableHandlerIF varHandler = ConfigFile.getVariableHandler(sharedPropertiesFile);
        StringTable propertyTable = new StringTableValue(varHandler, SHARED_PROPERTIES_TABLE)
            .getStringTable();
        
        for (StringTable.StringRowIterator propIt = propertyTable.stringRowIterator(); propIt.hasNext();)
        {
          StringTableRowIF sharedProperty = propIt.next();
          // Column 0 is the catalog key, column 1 the variable to update; a repeated key keeps the
          // later row.
          String key = sharedProperty.getString(0);
          String variable = sharedProperty.getString(1);
          sharedProperties.put(key, variable);
        }
      }
    }
    catch (DiagException e)
    {
      trc.catching(getClass(), e);
      trc.error(getClass(), e);
    }
    return sharedProperties;
  }

  /**
   * Updates the variables of all tracked shared properties that the shared input catalog reports
   * as changed.
   */
  protected void updateChangedProperties()
  {
    LocalSharedInputCatalogIF sharedCatalog = pcx.getDialogFactory().getSharedInputCatalog();

    Map<String, String> localSharedProperties = loadSharedProperties();
    try
    {
      boolean dataModelChanged = false;
      boolean variableHandlerChanged = false;
      DataModelIF dataModel = pcx.getDataModel();
      VariableHandlerIF variableHandler = pcx.getVariableHandler();
      SharedInputCatalogEntryIF entries[] = sharedCatalog.getChangedProperties();
      for (int i = 0; i < entries.length; i++)
      {
        if (localSharedProperties.containsKey(entries[i].getKey()))
        {
          String value = entries[i].getValue();
          String variable = localSharedProperties.get(entries[i].getKey());
          trc.info(getClass(), "Shared Property {0} has changed. Updating variable {1}",
              entries[i].getKey(), variable);
          // The data model takes precedence; properties known to neither store are skipped.
          if (dataModel.hasDescendant(variable))
          {
            dataModel.setDescendantValue(variable, value);
            dataModelChanged = true;
          }
          else
          {
            if (variableHandler.handlesVariable(variable))
            {
              variableHandler.setVariable(new StringVariable(variable, value));
              variableHandlerChanged = true;
            }
          }
        }
      }
      // Each store is saved at most once, after all entries are applied.
      if (dataModelChanged)
      {
        dataModel.save();
      }
      if (variableHandlerChanged)
      {
        variableHandler.save();
      }
    }
    catch (DiagException e)
    {
      trc.catching(getClass(), e);
      trc.error(getClass(), e);
    }
  }

  public final void doExecute() throws DiagException
  {
    try
    {
      // Restart requests rank as error and are rethrown without logging. Other DiagExceptions rank
      // as error. Other exceptions are wrapped in JavaException and abort. Errors abort and are
      // rethrown unchanged.
      this.execute();
    }
    catch(RestartRequestException ex)
    {
      this.phaseStatus.increaseToErr();
      throw ex;     
    }
    catch(DiagException ex)
    {
      this.log.error(this.getClass(), "msg.phase.0050");
      this.log.error(this.getClass(), ex);
    	this.phaseStatus.increaseToErr();
      throw ex;
    }
    catch(Exception ex)
    {
      JavaException jEx = new JavaException(ex);
      this.log.error(this.getClass(), "msg.phase.0050");
      this.log.error(this.getClass(), jEx);
      this.phaseStatus.increaseToAbort();
      throw jEx;
    }
    catch(Error err)
    {        
      this.log.error(this.getClass(), "msg.phase.0051");
      this.log.error(this.getClass(), "msg.phase.0052", err.getClass().getName(), err.getMessage());
      this.phaseStatus.increaseToAbort();
      throw err;
    }
  }

  /**
   * Perform phase operations.
   * Subclasses have to implement their functionality in
   * this method. The phase context is available via the
   * class member <code>pcx</code>.
   *
   * @exception com.sap.sdt.util.diag.DiagException thrown by the subclass
   */
  public abstract void execute() throws DiagException;

  /**
   * Writes the end entries of the phase and closes the log file.
   */
  public final void cleanup()
  {
    stopDate = new Date();
    // Requires initialize to have set startDate.
    TimeDiff td = new TimeDiff(stopDate, startDate);

    log.info(getClass(), "msg.phase.0002", getName());
    log.info(getClass(), "msg.phase.0007", TimeStamp.toStringFormat(startDate));
    log.info(getClass(), "msg.phase.0008", TimeStamp.toStringFormat(stopDate));
    log.info(getClass(), "msg.phase.0005", td.toString(true));
    log.info(getClass(), "msg.phase.0006", getStatus().toString());

    // The log cannot be written after this point.
    closePhaseLog();
  }
  
  /**
   * Returns a file defined by the given alias in the directories related to a phase context of a phase.
   * 
   * @param alias The alias of the file as defined in compositions. The alias could be prefixed with a
   * directory structure relative to the phase's location.
   * @return File The file defined by the given alias. If the file does not exist, the function returns null.
   */
  protected File getFileByAlias(String alias)
  {
    return getFileByAlias(alias, false);    
  }

  /**
   * Returns a file defined by the given alias in the directories related to a phase context of a phase.
   * 
   * @param alias The alias of the file as defined in compositions. The alias could be prefixed with a
   * directory structure relative to the phase's location.
   * @param data The reference directory of the alias is the data not the config directory. 
   * @return File The file defined by the given alias. If the file does not exist, the function returns null.
   */
  protected File getFileByAlias(String alias, boolean data)
  {
	  if(alias == null || alias.length() == 0) return null;
	  
	  File file = new File(alias);
	  
	  // An existing path is used as is, whether absolute or relative to the working directory.
	  if(file.isFile())
	  {
	    // value is already the path of an existing file
	    return file;
	  }
	  
	  // Both the platform separator and '/' mark an alias as having a directory part.
	  if(alias.indexOf(File.separator) == -1 && alias.indexOf('/') == -1)
	  {
	  	// alias has no directory structure
	  	
	    // look it up in the data or config dir
	    file = data? pcx.getDataFile(alias) : pcx.getConfigFile(alias);
	    
	    if(file.isFile())
	    {
	      return file;
	    }	    
	  }
	  else
	  {
	    // try path relative to the root dir
	    file = new File(pcx.getFileSystem().getRootDir() + alias);
	    
      if(file.isFile())
      {
        return file;
      }      
	  }
	    
	  // Also returned when the path names a directory rather than a file.
	  return null;
  }
  
  protected File getInputFile(String paramName) throws PhaseParameterException
  {
    String paramValue = getParameterValue(paramName);
    File file = getFileByAlias(paramValue);
    
    if(file == null)
    {
      // An absent parameter also ends here, with a null value in the message arguments.
      throw new PhaseParameterException("msg.phase.0048", new String[] {paramName, paramValue});
    }
    
    return file;
  }

  protected File getDataFile(String paramName) throws PhaseParameterException
  {
    String paramValue = getParameterValue(paramName);
    File file = getFileByAlias(paramValue, true);
    
    if(file == null)
    {
      throw new PhaseParameterException("msg.phase.0048", new String[] {paramName, paramValue});
    }
    
    return file;
  }
  
  /**
   * Checks that a variable of the data model has a valid, non-null value.
   * 
   * @param varName The name of the variable to check.
   * @throws PhaseException if the variable has no valid value.
   */
  protected void validateVariable(String varName) throws PhaseException
  {
    try
    {
      // A DataModelException below is reported with the same message as an invalid value.
      if(!this.pcx.getDataModel().hasValidValue(varName))
      {
        throw new PhaseException("msg.phase.1001", varName);
      }

      Object value = this.pcx.getDataModel().getDescendantValue(varName);
      
      if(value == null)
      {
        // The value is always null here, so the argument is the text "null".
        throw new PhaseException("msg.phase.1002", varName, value + "");
      }
    }
    catch(DataModelException e)
    {
      trc.error(this.getClass(), e);
      throw new PhaseException("msg.phase.1001", varName);
    }
  }
  
  /**
   * Reads a variable from the profile data.
   * 
   * @param varName The name of the variable to read.
   * @return String The variable value or null if no variable with specified name can be found in data
   * model.
   */
  protected String getVariableValue(String varName)
  {
    String varValue;
    
    try
    {
      // Any failure, such as an unknown variable or a null value, yields null.
      varValue = this.pcx.getVariableHandler().getVariable(varName).getValue().toString();
    }
    catch(Exception e)
    {
      return null;
    }
    
    return varValue;
  }

  protected StatusLine getStatusLine()
  {
    // A new status line is created on each call.
    return new StatusLine(pcx.getDialogFactory().getEventListener());
  }
  
  protected ProgressBar getProgressBar()
  {
    return new ProgressBar(pcx.getDialogFactory().getEventListener());
  }
 
}
