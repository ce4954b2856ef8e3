package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.sduselection.StackSelection;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor;
import com.sap.sdt.j2ee.tools.spstackanalyzer.TargetSystemMatcher;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.ObjectTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Check if the selected stack matches to the target system and to the
 * chosen kit.
 *
 */
public class ConsistencyStackValidator extends AbstractValidator
{

  private TargetSystemMatcher mathcer = new TargetSystemMatcher();

  /**
   * This is needed to let the SL handle directly with the user's selection
   */
  private WizardDialogExecutor wde;

  /**
   * this is the mapping of the DeployableModels and the Deployable Items
   */
  private Map<StringPair, DeployableItemIF> mapping;

  /**
   * that's the standard system which should be updated/installed
   */
  private SDTSoftwareComponentPossessorIF standartSystem;

  /**
   * the kit id to be used
   */
  private String kitID;

  /**
   * The Components which are selected to be deployed. 
   */
  ManagedComponentIF[] targetComponents;

  /**
   * all output, exception traces etc should be writen in the logger
   */
  LoggerIF logger = null;

  String logName = "";

  /**
   * @param name The name of this validator.
   * @param mapping the mapping of models and items
   * @param wde the wizard dialog executor where the user has made his choice
   * @param standartSystem the SDT system representing the target system
   * @param targetComponents the components selected to be deployed, may be null
   * @param kitID The ID of the kit the user has inserted
   * @param log the logger to be used. Here goes all output, exception traces etc
   * @param logFileName the name of the log file used for error summaries
   */
  public ConsistencyStackValidator(String name, Map<StringPair, DeployableItemIF> mapping, 
      WizardDialogExecutor wde, SDTSoftwareComponentPossessorIF standartSystem, 
      ManagedComponentIF[] targetComponents, String kitID, LoggerIF log, String logFileName) {
    super(name);
    this.wde = wde;
    this.mapping = mapping;
    this.standartSystem = standartSystem;
    this.kitID = kitID;
    this.targetComponents = targetComponents;
    this.logger = log;
    this.logName = logFileName;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.validate.ValidatorIF#validate(java.lang.Object)
   */
  public boolean validate(Object str) throws ValidationFailureException {
    // The type requirement is checked before the mode shortcuts below, so it applies in rescan and
    // choose mode too.
    SDT.check(str instanceof ObjectTable,
    "This validator works only with values of type ObjectTable");
    
    // this validator is always successful in rescan mode
    if (wde.isRescanSelected()) {
      return true;
    }
    
    // if the user has chosen the advanced mode - do not make this validation.
    if (wde.isChooseModeSelected()) {
      return true;
    }
        
    // 1st get the selection table
    ObjectTable table = (ObjectTable)str;
    
    //2nd get the selection stack
    SupportPackageStackIF stack = StackSelection.getSelectedStack(table, mapping);
    // No stack could be resolved from the table through the model/item mapping, which is reported
    // as nothing selected.
    if (stack == null) {
      // nothing selected -> not valid
      this.setErrorMessage(MessageProvider.getMessage(
                "msg.j2ee.tools.validator.180"));// $JL-I18N$
      return false;
    }
    
    // 3rd get informations from this stack
    logger.info(getClass(), "msg.j2ee.tools.validator.080", stack
        .getArchiveLocation());// $JL-I18N$

    // 4th match this stack to the SDT system's current packages
    TargetSystemMatcher.Result result = mathcer.matchSystem((MultipleSPStackIF) stack, standartSystem);
    // The system match comes first; on a mismatch the method returns without comparing the stack
    // against the kit.
    if (result.isMatch() == false) {
      String[] summery = mathcer.summarizeErrorMessages(result, logger, logName);

      // Summary entries are joined with an HTML line break plus a newline, so each one shows on
      // its own line when rendered as HTML.
      this.setErrorMessage(SString.toSeparatedString(summery, "<br>\n"));// $JL-I18N$
      logger.info(getClass(), "msg.j2ee.tools.validator.081");// $JL-I18N$
      return false;
    }

    // 5th collect the current sps of all software components

    List<SupportPackageIF> spPackages = new ArrayList<SupportPackageIF>();

    // With null targetComponents the kit match still runs, but with an empty support package
    // array.
    if (targetComponents != null) {
      for (ManagedComponentIF component : targetComponents) {
        // Only software components contribute a current support package; other managed components
        // are skipped.
        if (component instanceof SoftwareComponentIF) {
          SoftwareComponentIF swc = (SoftwareComponentIF) component;
          SupportPackageIF sp = swc.getCurrentSupportPackage();
          spPackages.add(sp);
        }
      }
    }
    // 6th check if the selected Stack matches to the chosen kit -also check the kitID
    logger.info(getClass(), "msg.j2ee.tools.validator.083", stack
        .getArchiveLocation());// $JL-I18N$
    // The kit ID and the collected current support packages are matched against the stack in one
    // call.
    result = mathcer.matchDVD((MultipleSPStackIF) stack, kitID,// $JL-EXCLUDE$
        spPackages.toArray(new SupportPackageIF[spPackages.size()]));

    if (result.isMatch() == false) {
      String[] summery = mathcer.summarizeErrorMessages(result, logger, logName);
      this.setErrorMessage(SString.toSeparatedString(summery, "<br>\n"));// $JL-I18N$
      logger.info(getClass(), "msg.j2ee.tools.validator.081");// $JL-I18N$
      return false;
    }

    // Reached only after both the system match and the kit match have succeeded.
    logger.info(getClass(), "msg.j2ee.tools.validator.082");// $JL-I18N$
    
    return true;
  }
}
