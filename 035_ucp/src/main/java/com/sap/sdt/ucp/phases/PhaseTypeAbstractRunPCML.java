package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.LoaderException;
import com.sap.sdt.util.misc.PathClassLoader;
import com.sap.sdt.util.string.SString;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base phase that loads the IBM Toolbox for Java classes at run time from the path given by
 * getToolboxPath(), using reflection only. It then prepares a ProgramCallDocument for the PCML
 * named by PCML_NAME. Subclasses do the actual call in runApi().
 */
public abstract class PhaseTypeAbstractRunPCML extends AbstractPhaseType
{
  // /////////////////////////////////////////
  // /////////////////////////////////////////
  // ////// S T A T I C   P A R T
  // /////////////////////////////////////////
  // /////////////////////////////////////////
  // ----------- V E R S I O N
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeAbstractRunPCML.java#1 $";

  // ----------- P A R A M E T E R S
  /** Parameter name */
  private static final String PARAM_API_NAME = "API_NAME";
  /** Parameter name */
  private static final String PARAM_PCML_NAME = "PCML_NAME";




  // /////////////////////////////////////////
  // /////////////////////////////////////////
  // ////// M E M B E R   P A R T
  // /////////////////////////////////////////
  // /////////////////////////////////////////
  // ----------- V A R I A B L E S
  // /////////////
  // /////////////       T O O L   B O X   S T U F F
  // /////////////
  /**
   * This class is loaded from the toolbox path.
   */
  protected Class AS400 = null;
  /**
   * This is the ToolBox AS400 object that is used
   * to create AS400 connections.
   */
  protected Object as400system = null;
  /**
   * This class is needed for the PCML object
   */
  protected Class ProgramCallDocument = null;

  /**
   * This PCML object is needed to access the API
   */
  protected Object pcml = null;




  /**
   * This constructor is required to create the pcml object.
   */
  protected Constructor pcml_Construct = null;


  /**
   * This ToolBox method is required to set the AS400 system
   * which is used to call the API.
   */
  protected Method pcml_setSystem = null;

  /**
   * This ToolBox method is required to set the PCML structure which is
   * needed to run the API.
   */
  protected Method pcml_setDocument = null;

  /**
   * This ToolBox method is required to set a configuration parameter
   * for the API
   */
  protected Method pcml_setValue = null;

  /**
   * This ToolBox method is required to set a configuration parameter
   * for the API
   */
  protected Method pcml_setValueIndex =  null;

  /**
   * This ToolBox method is required to set a configuration parameter
   * for the API
   */
  protected Method pcml_setPath = null;

  /**
   * This ToolBox method is required to get a configuration parameter
   * from the API
   */
  protected Method pcml_getValue = null;

  /**
   * This ToolBox method is required to get a configuration parameter
   * from the API
   */
  protected Method pcml_getValueIndex = null;

  /**
   * This ToolBox method is required to run the API
   */
  protected Method pcml_callProgram = null;

  /**
   * This ToolBox method is required to get the messages of the PCML class
   */
  protected Method pcml_getMessageList = null;

  /**
   * This class is needed to get to the messages
   * returned by the pcml call
   */
  protected Class AS400Message = null;

  /**
   * This method is needed to get the ID of the message
   * returned by the pcml call
   */
  protected Method AS400Message_getID = null;

  /**
   * This method is needed to get the text of the message
   * returned by the pcml call
   */
  protected Method AS400Message_getText = null;

  /**
   * This class is need to activate tracing of pcml.
   */
  protected Class PcmlTrace = null;

  /**
   * This method is needed to activate tracing of pcml.
   */
  protected Method trace_setTracePCMLOn = null;

  /**
   * This method is needed to activate tracing of pcml.
   */
  protected Method trace_setTraceOn = null;

  /**
   * This method is needed to activate tracing of pcml.
   */
  protected Method trace_setFileName = null;


  // /////////////////////////////////
  // /////////////////////////////////
  // ----------- M   E   T   H   O   D   S
  // /////////////////////////////////
  // /////////////////////////////////
  public void execute() throws DiagException {
    // The order matters. initPcml() reads API_NAME for the trace file name and PCML_NAME for the
    // document, so both are checked first. runApi() relies on the handles set by initPcml(). The
    // status becomes OK only if none of the steps throws.
    checkParameters();
    initPcml();
    runApi(getPcmlName());
    phaseStatus.setToOk();
  }

  /**
   * Retrieves the API name from the parameters.
   * 
   * @return the API name retrieved from the parameter.
   */
  private String getApiName() {
    return getParameterValue(PARAM_API_NAME);
  }


  /**
   * Retrieves the PCML name from the parameters.
   * 
   * @return the PCML name retrieved from the parameter.
   */
  private String getPcmlName() {
    return getParameterValue(PARAM_PCML_NAME);
  }



  /**
   * Path handed to PathClassLoader. All Toolbox classes are loaded from it.
   */
  protected abstract String getToolboxPath() throws PhaseException;

  /**
   * Called only after initPcml() has succeeded, so pcml, as400system and all method handles are
   * set.
   */
  protected abstract void runApi(String pcmlName) throws PhaseException;


  /**
   * The list that checkParameters() validates, so both parameters are mandatory. An override
   * changes what gets checked.
   */
  protected List getParamNames() {
    List pNames = new ArrayList();
    pNames.add(PARAM_API_NAME);
    pNames.add(PARAM_PCML_NAME);
    return pNames;
  }

  /**
   * Checks the parameters.
   * 
   * @throws PhaseException
   *           if the parameters are not valid.
   */
  private void checkParameters() throws PhaseException {

    log.info(this.getClass(), "Checking phase parameters: {0}", SString
        .toCommaString(getParamNames()));

    checkParameters(getParamNames());

    log.info(this.getClass(), "msg.phase.0011", "" + getParamNames().size());
  }

  /**
   * Initializes pcml environment.
   * 
   * @throws PhaseException
   */
  private void initPcml() throws PhaseException {
    trc.entering(this.getClass(), "method initPcml");
    String tbxpath = null;
    VariableHandlerIF vh = null;
    vh = pcx.getVariableHandler();
    // Obtained before any class is loaded. If the subclass throws here, nothing is loaded.
    tbxpath = getToolboxPath();
    // ---------------------------------------------------------------------
    // LOAD TOOLBOX STUFF
    // ---------------------------------------------------------------------

    try
    {
      trc.debug(this.getClass(), "Going to load" + tbxpath);
      // One loader serves all four classes. This matters because setSystem and the constructor are
      // looked up with the AS400 class from this same loader. An AS400 class from another loader
      // is a different Class, and those lookups would fail with NoSuchMethodException.
      PathClassLoader loader = new PathClassLoader(tbxpath);
      trc.debug(this.getClass(), "Going to load " + tbxpath
          + ": com/ibm/as400/access/Trace");
      PcmlTrace = loader.newClass("com/ibm/as400/access/Trace");
      trc.debug(this.getClass(), "Going to load " + tbxpath
          + ": com/ibm/as400/access/AS400");
      AS400 = loader.newClass("com/ibm/as400/access/AS400");
      trc.debug(this.getClass(), "Going to load " + tbxpath
          + ": com/ibm/as400/data/ProgramCallDocument");
      ProgramCallDocument = loader.newClass("com/ibm/as400/data/ProgramCallDocument");
      trc.debug(this.getClass(), "Going to load " + tbxpath
          + ": com/ibm/as400/access/AS400Message");
      AS400Message = loader.newClass("com/ibm/as400/access/AS400Message");
    }
    catch (LoaderException e)
    {
      // A loader failure is reported as a PhaseException, with the LoaderException attached as a
      // child.
      trc.error(this.getClass(), e);
      PhaseException ex = new PhaseException();
      ex.addChild(e);
      throw ex;
    }

    // ----------------------------------------------------------------------
    // CREATE METHOD REFERENCES FOR Tools BOX METHODS
    // ----------------------------------------------------------------------

    try
    {
      trc.debug(this.getClass(), "Going to load toolbox Trace methods");
      // Boolean.TYPE matches a primitive boolean parameter. Boolean.class would not find these
      // methods.
      trace_setTraceOn = PcmlTrace.getMethod("setTraceOn", new Class[] { Boolean.TYPE });
      trace_setTracePCMLOn = PcmlTrace
          .getMethod("setTracePCMLOn", new Class[] { Boolean.TYPE });
      trace_setFileName = PcmlTrace.getMethod("setFileName", new Class[] { String.class });

      trc.debug(this.getClass(), "Going to load toolbox ProgramCallDocument methods");
      pcml_setSystem = ProgramCallDocument.getMethod("setSystem", new Class[] { AS400 });
      pcml_setDocument = ProgramCallDocument
          .getMethod("setDocument", new Class[] { String.class });
      pcml_setValue = ProgramCallDocument.getMethod("setValue", new Class[] { String.class,
          Object.class });
      // Same name as pcml_setValue. The int[] index parameter selects the indexed overload;
      // pcml_getValueIndex works the same way.
      pcml_setValueIndex = ProgramCallDocument.getMethod("setValue", new Class[] {
          String.class, int[].class, Object.class });
      pcml_setPath = ProgramCallDocument.getMethod("setPath", new Class[] { String.class,
          String.class });
      pcml_getValue = ProgramCallDocument.getMethod("getValue", new Class[] { String.class });
      pcml_getValueIndex = ProgramCallDocument.getMethod("getValue", new Class[] {
          String.class, int[].class });
      pcml_callProgram = ProgramCallDocument.getMethod("callProgram", new Class[] { String.class });
      pcml_getMessageList = ProgramCallDocument.getMethod("getMessageList",
          new Class[] { String.class });

      trc.debug(this.getClass(), "Going to load toolbox AS400Message methods");
      // No parameter types are given, so the no-argument getters are found.
      AS400Message_getID = AS400Message.getMethod("getID");
      AS400Message_getText = AS400Message.getMethod("getText");

      trc.debug(this.getClass(), "Going to load constructor for ProgramCallDocument class");

      // Constructor taking the AS400 system and the PCML document name, in that order.
      pcml_Construct = ProgramCallDocument.getConstructor(new Class[] { AS400, String.class });


    }
    catch (NoSuchMethodException e)
    {
      // Any missing method or constructor aborts the phase as a PhaseException.
      trc.error(this.getClass(), e.toString());
      PhaseException ex = new PhaseException();
      ex.addChild(new DiagException("", e));
      throw ex;
    }



    // ----------------------------------------------------------------------
    // SETUP PCML TRACE
    //
    // ----------------------------------------------------------------------
    try
    {
      trc.debug(this.getClass(), "Going to activate trace for pcml call");
      trc.debug(this.getClass(), "setTraceOn:");
      // The Trace methods are static, so the Class object passed as receiver is ignored. Tracing
      // is switched on for every run, and the settings are class-wide.
      trace_setTraceOn.invoke(PcmlTrace, new Object[] { new Boolean(true) });
      trc.debug(this.getClass(), "setTracePCMLOn:");
      trace_setTracePCMLOn.invoke(PcmlTrace, new Object[] { new Boolean(true) });
      trc.debug(this.getClass(), "setFileName:");
      // For example, API_NAME "ABC" gives the file PCMLABC.trc in the trace directory. Each API
      // name therefore gets its own trace file.
      File PCMLTraceFile = new File(pcx.getFileSystem().getTraceDir(), "PCML" + getApiName() + ".trc");
      trace_setFileName.invoke(PcmlTrace, new Object[] { PCMLTraceFile.toString() });
      log.info(this.getClass(), "msg.phase.0053", getApiName(), PCMLTraceFile.toString());
    }
    catch (InvocationTargetException e)
    {
      PhaseException ex = new PhaseException();
      ex.addChild(new DiagException("", e));
      throw ex;
    }
    catch (IllegalAccessException e)
    {
      PhaseException ex = new PhaseException();
      ex.addChild(new DiagException("", e));
      throw ex;
    }
    // ----------------------------------------------------------------------
    // INSTANTIATE OBJECTS FOR THIS METHOD
    // ----------------------------------------------------------------------
    try
    {
      // instantiate the AS400 server object and
      // then the PCML to run the api.
      as400system = AS400.newInstance();
      trc.debug(this.getClass(), "pcml instantiation follows");
      // as400system comes from the no-argument constructor, so no system name or user is set on it
      // here.
      pcml = pcml_Construct.newInstance(new Object[] { as400system, getPcmlName() });
      // This path is only written to the trace. The constructor receives the bare PCML name.
      File pcmlPath = new File(pcx.getFileSystem().getRootDir(), getPcmlName() + ".pcml");
      trc.debug(this.getClass(), "pcml will use file " + pcmlPath.toString());
    }
    catch (IllegalAccessException e)
    {
      PhaseException ex = new PhaseException();
      ex.addChild(new DiagException("", e));
      throw ex;
    }
    catch (InstantiationException e)
    {
      PhaseException ex = new PhaseException();
      ex.addChild(new DiagException("", e));
      throw ex;
    }
    catch (InvocationTargetException e)
    {
      PhaseException ex = new PhaseException();
      ex.addChild(new DiagException("", e));
      throw ex;
    }
    trc.exiting(this.getClass());
  }


}
