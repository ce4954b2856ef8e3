/*
 * Runs one detector step that reads values from a properties file into the variables described by
 * a set of DetectVariableInfo entries. The builder creates it either with a file path and a
 * variable set, or with only an id as an abstract placeholder. At execution both data models are
 * taken from the inherited info map. The release version in the J2EE model then selects an
 * InfoController factory, and the controller it creates does the actual read using this
 * operation's logger.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.DetectVariableInfo;

import java.io.PrintWriter;
import java.util.Set;

public class ReadPropertiesOperation
    extends AbstractDetectOperation {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/ReadPropertiesOperation.java#1 $";

  public static final String OP_TYPE = "readProperties";
  public static final String OPERATION_NAME = "ReadProperties";

  private boolean macroprocessorOn = false;

  private String filePath = null;
  private Set varInfos = null;

  /**
   * Assigned in execute from the info map; getRelease reads it, so getRelease may only be called
   * after that assignment.
   */
  private J2EEDataModelIF j2eeDataModel = null;

  public ReadPropertiesOperation(String filePath, Set varInfos, String id) {
    super(OP_TYPE, id, ALLOWED_TASK_TYPES);
    this.filePath = filePath;
    this.varInfos = varInfos;
  }

  public ReadPropertiesOperation(String id) {
    this(null, null, id);
  }

  public String getOperationName() {
    return OPERATION_NAME;
  }


  public void execute () throws DetectOperationException {
    trc.entering (getClass(), "execute ()");
    trc.info (getClass(), "Executing ReadPropertiesOperation, filePath:$(0)" +
        ", varInfos:$(1)",
        new String[] {filePath, varInfos.toString()});


    j2eeDataModel = (J2EEDataModelIF)info.get("J2EE_DATA_MODEL");

    JumpDataModelIF jumpDataModel = (JumpDataModelIF)info.get("JUMP_DATA_MODEL");

    // decide to which detector version it belongs
    InfoControllerFactoryIF factory = J2eeFactoryManager.getInfoControllerFactory(getRelease());

    // A release with no registered factory stops the operation with MSG_DETECTOR_029, naming the
    // version that was looked up.
    if (factory == null){
      throw new DetectOperationException(MsgIdConstants.MSG_DETECTOR_029, new String[] {getRelease()});
    }

    InfoControllerIF ic = factory.createInfoController(j2eeDataModel, jumpDataModel);
    // The controller writes through this operation's logger, so its messages land in the same log
    // as the messages below.
    ic.setLogger(log);

    trc.info (getClass(), "Calling InfoController to read properties");

    try{
      ic.readProperties(filePath, varInfos);
    } catch (DiagException ice){
      // A failing read is rethrown as MSG_DETECTOR_043 with the original DiagException attached,
      // and the two success messages are then skipped.
      throw new DetectOperationException(MsgIdConstants.MSG_DETECTOR_043, (String[]) null, ice);
    }

    log.info (getClass(), MsgIdConstants.MSG_DETECTOR_044);

    log.info (getClass(), MsgIdConstants.MSG_DETECTOR_041);

    trc.exiting (getClass());
  }

  public boolean isMacroprocessorOn() {
    return macroprocessorOn;
  }

  public void setMacroprocessorOn(boolean status) {
    macroprocessorOn = status;
  }

  private String getRelease () {
    return j2eeDataModel.getRootJ2EEElement().getStandardSystem().getVersion();
  }

  /**
   * Writes the common operation fields, then this operation's file path and variable set, each on
   * a line indented by pad plus two spaces.
   */
  public void printTo (PrintWriter w, String pad) {
    w.println (toString() + "{");

    w. println (pad + "  " + "type=" + getType());
    w.println (pad + "  " + "id=" + (getId() != null ? getId(): "null"));
    w. println (pad + "  " + "isAbstract=" + isAbstract());
    w. println (pad + "  " + "description=" + getDescription());

    w. println (pad + "  " + "filePath=" + filePath);
    w. println (pad + "  " + "varInfos=" + varInfos);

    w. println (pad + "  " + "}");
    w. println (pad + "}");
  }


  public String getFilePath() {
    return filePath;
  }

  /**
   * Copies the set into a newly sized array, so callers cannot change the operation's set through
   * the result; the order follows the set's iteration order.
   */
  public DetectVariableInfo[] getVarInfos() {
    return (DetectVariableInfo[])varInfos.toArray(
        new DetectVariableInfo[varInfos.size()]);
  }


}
