package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModel;
import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.fmgr.FactoryManagerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Class implementing the operation which executes commands over Config Utilities tool.<br/>
 * 
 * Commands contained in this class shall be performed using Config Utilities tool in order to change or to retrieve properties
 * for specific instance or all instances.
 */
public class J2EEConfigurationOperation extends AbstractOperation implements J2EEConfigurationOperationIF, MsgIdConstants {

  /**
   * String containing RCS ID.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/J2EEConfigurationOperation.java#1 $";

  /**
   * The operation type for this operation.
   */
  public static final String OP_TYPE = "configureJ2EE";

  /**
   * The id of the instance for this operation.
   */
  private int instanceId = -3;

  /**
   * Dispatcher node type.
   */
  public final static int NODE_TYPE_DISPATCHER = 0;

  /**
   * Server node type.
   */
  public final static int NODE_TYPE_SERVER = 1;

  /**
   * The node type - is it dispatcher or server one.
   */
  private int nodeType = NODE_TYPE_DISPATCHER;

  /**
   * The name of the component for this operation.
   */
  private String componentName = null;

  /**
   * The flag determining if this operation should take into consideration the manager properties or the default ones.
   */
  private boolean isManager = false;

  /**
   * The flag determining if this operation should be performed in root configurations.
   */
  private boolean isRootConfiguration = false;

  /**
   * The flag determining if this operation should be performed on the standard system of the root configuration or on the shadow one.
   */
  private boolean standardSystem = false;

  /**
   * The configuration properties of the Config Utilities tool that have to be set using specified operation.
   */
  private ConfigUtilsProperties cup = null;

  /**
   * The command / commands that have to be performed via this operation.
   */
  private ArrayList commandsList = new ArrayList();

  /**
   * Represents the J2EE DataModel.
   */
  private J2EEDataModel j2eeDataModel = null;

  /**
   * Represents Variable Handler.
   */
  private VariableHandlerIF varHandler = null;

  /**
   * Represents Tracer.
   */
  private TracerIF trc = null;

  /**
   * Construct a <CODE>J2EEConfigurationOperation</CODE> with specified type.
   * 
   * @param type type of the operation
   */
  public J2EEConfigurationOperation(final String type) {
    super(type);
  }

  /**
   * Constructs an <code>J2EEConfigurationOperation</code> with specified type and id.
   * 
   * @param type type of the operation
   * @param id operation's id
   */
  public J2EEConfigurationOperation(final String type, final String id) {
    super(type, id);
  }

  /**
   * Constructs an <code>J2EEConfigurationOperation</code> with specified type, id and task types.
   * 
   * @param type type of the operation
   * @param id operation's id
   * @param taskTypes task types of the operation
   */
  public J2EEConfigurationOperation(final String type, final String id, final String[] taskTypes) {
    super(type, id, taskTypes);
  }

  /**
   * Add specified command for execution to J2EEConfigurationOperation.
   * 
   * @param command command that should be performed via this operation
   */
  public void addCommand(final AbstractJ2EEConfigurationCommand command) {
    // Commands run in the order they are added. Duplicates are kept and run again. A null entry is
    // accepted here but fails with a NullPointerException once execute reaches it.
    commandsList.add(command);
  }

  /**
   * Gets the name of the component for this operation.
   * 
   * @return the name of the component for this operation
   */
  public String getComponentName() {
    return componentName;
  }

  /**
   * Sets the name of the component for this operation.
   * 
   * @param componentName name of the component for this operation
   */
  public void setComponentName(final String componentName) {
    this.componentName = componentName;
  }

  /**
   * Gets the configuration properties of the Config Utilities tool that have to be set using specified operation.
   * 
   * @return configuration properties of the Config Utilities tool that have to be set using specified operation
   */
  public ConfigUtilsProperties getCup() {
    return cup;
  }

  /**
   * Sets the configuration properties of the Config Utilities tool that have to be set using specified operation.
   * 
   * @param cup configuration properties of the Config Utilities tool that have to be set using specified operation
   */
  public void setCup(final ConfigUtilsProperties cup) {
    this.cup = cup;
  }

  /**
   * Gets id of the instance for this operation.
   * 
   * @return the id of the instance for this operation
   */
  public int getInstanceId() {
    return instanceId;
  }

  /**
   * Sets id of the instance for this operation.
   * 
   * @param instanceId the id of the instance for this operation
   */
  public void setInstanceId(final int instanceId) {
    // Until this is set, the instance ID stays at its initial value of -3. It is passed unchanged
    // to getReleaseSpecInstanceId for every command.
    this.instanceId = instanceId;
  }

  /**
   * Gets the flag determining if this operation should take into consideration the manager properties or the default ones.
   * 
   * @return the flag determining if this operation should take into consideration the manager properties or the default
   */
  public boolean isManager() {
    return isManager;
  }

  /**
   * Gets the flag determining if this operation should be performed on the standard system of the root configuration or on the shadow one.
   * 
   * @return the flag determining if this operation should be performed on the standard system of the root configuration or on the shadow one
   */
  public boolean isStandardSystem() {
    return standardSystem;
  }

  /**
   * Sets the flag determining if this operation should be performed on the standard system of the root configuration or on the shadow one.
   * 
   * @param standardSystem flag determining if this operation should be performed on the standard system of the root configuration or on the shadow one
   */
  public void setStandardSystem(final boolean standardSystem) {
    this.standardSystem = standardSystem;
  }

  /**
   * Sets the flag determining if this operation should take into consideration the manager properties or the default ones.
   * 
   * @param isManager flag determining if this operation should take into consideration the manager properties or the default ones
   */
  public void setManager(final boolean isManager) {
    this.isManager = isManager;
  }

  /**
   * Prints out the content of this operation to a printwriter.
   * 
   * @param w to write to.
   * @param pad to indent with.
   */
  public void printTo(final PrintWriter w, final String pad) {
    // The first line carries no padding. Each field line is indented by pad plus two spaces, and
    // two closing braces end the field block and the object.
    w.println(this.toString() + "{");
    w.println(pad + "  " + "type=" + getType());
    w.println(pad + "  " + "id=" + (getId() != null ? getId() : "null"));
    w.println(pad + "  " + "isAbstract=" + isAbstract());
    w.println(pad + "  " + "description=" + getDescription());
    w.println(pad + "  " + "instanceId=" + getInstanceId());
    w.println(pad + "  " + "componentName=" + getComponentName());
    w.println(pad + "  " + "manager=" + isManager());
    w.println(pad + "  " + "standardSystem=" + isStandardSystem());
    w.println(pad + "  " + "}");
    w.println(pad + "}");
  }

  /**
   * Execute this operation by executing all of its commands.
   * 
   * @throws OperationException on error in operational context.
   */
  public void execute() throws OperationException {
    // One Config Utilities object is built per execute call and shared by all commands. Its
    // absence is treated as a hard failure, not skipped.
    final ConfigUtilsIF configUtils = getConfigUtils();
    SDT.check(configUtils != null, "ConfigUtils is null"); //$NON-NLS-1$

    // With an empty list nothing runs and only the completion message is logged. The first failing
    // command stops the loop, and commands that already ran are not undone here.
    for (int i = 0; i < commandsList.size(); i++) {
      final AbstractJ2EEConfigurationCommand cmd = (AbstractJ2EEConfigurationCommand) commandsList.get(i);
      try {
        // The operation's instance ID is mapped to a release-specific ID again for each command.
        // Any node type other than NODE_TYPE_DISPATCHER is passed as false, so it is handled as a
        // server.
        final String info = cmd.execute(configUtils, configUtils.getReleaseSpecInstanceId(getInstanceId(), nodeType == NODE_TYPE_DISPATCHER));
        // The tracer is optional. Without one, the argument summary returned by the command is
        // dropped.
        if (trc != null) {
          trc.debug(this.getClass(), info);
        }
      } catch (final J2EEConfigurationOperationException e) {
        // The failure is rethrown as message 0004 naming the failing command, with the original
        // exception kept as cause.
        throw new OperationException("msg.j2ee.tools.configutils.0004", new String[] { cmd.getCommandName() }, e);
      }
    }

    // Reached only when every command succeeded, so this message marks a complete run.
    log.info(this.getClass(), "msg.j2ee.tools.configutils.0020");
  }

  /**
   * Gets Config Utilities object.
   * 
   * @return Config Utilities object
   * @throws OperationException if factory for specified version can't be found or initialized
   */
  private ConfigUtilsIF getConfigUtils() throws OperationException {
    // Data model, variable handler and Config Utilities properties must all be set before execute.
    // These checks run before any version lookup or factory call.
    SDT.check(j2eeDataModel != null, "J2EEDataModel is null"); //$NON-NLS-1$
    SDT.check(varHandler != null, "VariableHandler is null"); //$NON-NLS-1$
    SDT.check(cup != null, "Config utils properties is null"); //$NON-NLS-1$

    String version = "";
    // The standard system flag decides whose version selects the factory. It starts as false, so
    // the shadow system's version is used unless the flag is set.
    if (standardSystem) {
      version = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getVersion();
    } else {
      version = j2eeDataModel.getRootJ2EEElement().getShadowSystem().getVersion();
    }

    ConfigUtilsFactoryIF configUtilsFactory = null;
    try {
      // Factory lookup depends on the version string. A lookup failure becomes message 0012 with
      // no parameters, and the original is kept as cause.
      configUtilsFactory = J2eeFactoryManager.getConfigUtilsFactory(version, true);
    } catch (final FactoryManagerException e) {
      throw new OperationException("msg.j2ee.tools.configutils.0012", new String[] {}, e);
    }

    SDT.check(configUtilsFactory != null, "ConfigUtilsFactory is null"); //$NON-NLS-1$
    final ConfigUtilsIF configUtils = configUtilsFactory.createConfigUtilities(cup);
    // The operation's logger is handed on, so messages from Config Utilities go to the same logger
    // as this operation.
    configUtils.setLogger(getLogger());

    return configUtils;
  }

  public J2EEDataModel getJ2eeDataModel() {
    return j2eeDataModel;
  }

  public void setJ2eeDataModel(final J2EEDataModel dataModel) {
    j2eeDataModel = dataModel;
  }

  public VariableHandlerIF getVarHandler() {
    return varHandler;
  }

  public void setVarHandler(final VariableHandlerIF varHandler) {
    this.varHandler = varHandler;
  }

  public int getNodeType() {
    return nodeType;
  }

  public void setNodeType(final int nodeType) {
    // Only NODE_TYPE_DISPATCHER is told apart in execute. Any other value, including ones outside
    // the two constants, behaves as NODE_TYPE_SERVER.
    this.nodeType = nodeType;
  }

  public TracerIF getTracer() {
    return trc;
  }

  public void setTracer(final TracerIF trc) {
    this.trc = trc;
  }

  public boolean isRootConfiguration() {
    return isRootConfiguration;
  }

  public void setRootConfiguration(final boolean isRootConfiguration) {
    this.isRootConfiguration = isRootConfiguration;
  }

}
