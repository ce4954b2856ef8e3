package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentResult;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorProcessingException;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentsValidationResult;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.tools.devmode.DevModeHelper;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.table.ObjectTable;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * AbstractValidator class used to be delivered as CVL component
 * validator.
 */
public class ArchiveCVLValidator extends AbstractBSPValidator implements MsgIdConstants,
	SelectedValuesValidator {

  /** Revision Info */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/ArchiveCVLValidator.java#1 $";

  private static final String BR_TAG = "<br>";

  /** The CVL component proxy - simply used to do the validation */
  private ComponentValidatorIF componentListInboxValidator;

  /**
   * Constructor for validators on ArchiveParameters table.
   * 
   * @param name The name of the validator
   * @param _log The logger to be used for this validation
   * @param _wde The WizardDialogExecutor to be used
   * @param _props The WizardProperties to be used
   * @see AbstractBSPValidator#AbstractBSPValidator(String, WizardDialogExecutor, WizardProperties, LoggerIF)
   */
  public ArchiveCVLValidator(String name, LoggerIF _log,
                             WizardDialogExecutor _wde,
                             WizardProperties _props) {
    super(name, _wde, _props, _log);
    // The component validator is taken from the wizard properties once, at construction.
    componentListInboxValidator = _props.getComponentValidator();
  }

  @Override
  public boolean innerValidation(ObjectTable ot) throws DiagException {
    // Any exception, including a DiagException from doValidate, is logged and rethrown as a
    // ValidationFailureException with message 184.
    try {
      DeployableItemIF[] selecteditems =
          getSelectionResult(ot).getSelectedItems();
      return doValidate(selecteditems);
    } catch(Exception x) {
      log.error(this.getClass(), "msg.j2ee.tools.validator.184", x);
      throw new ValidationFailureException("msg.j2ee.tools.validator.184", x);
    }
  }

  /**
   * @see com.sap.sdt.j2ee.tools.validator.SelectedValuesValidator#doValidate(com.sap.sdt.j2ee.model.DeployableItemIF[])
   */
  public boolean doValidate(DeployableItemIF[] selecteditems) throws DiagException {
    // Target component paths are built first, with selected archives replacing the current ones,
    // and then validated together.
    String[] possibleTargetComponents = getTargetComps(selecteditems);
    return makeValidation(possibleTargetComponents);
  }

  /**
   * The method that does the real validation work.
   * 
   * @param possibleTargetComponents The string array holding all possible target components
   *            paths
   * @return boolean <code>true</code> if there are no errors. Here we have the assumption that
   *          all errors can be logically only business errors and not technical
   * @throws ComponentValidatorProcessingException if any technical problem is found with the
   *             CVL component
   */
  private boolean makeValidation(String[] possibleTargetComponents) throws
      ComponentValidatorProcessingException {
    ComponentsValidationResult res =
        componentListInboxValidator
            .validateAllDependencies(possibleTargetComponents);
    ComponentResult[] cres = res.getComponentResults();
    // Only the overall status of 3 is logged as an error; the same value decides the final result
    // below.
    if(res.getStatus() == 3) {
      log.error(this.getClass(), "msg.j2ee.tools.validator.185", new Object[] {
            res.getStatus() + ""});
    } else {
      log.info(this.getClass(), "msg.j2ee.tools.validator.185", new Object[] {
            res.getStatus() + ""});
    }
    int ignorableErrors = 0;
    int otherErrors = 0;
    StringBuffer buffDepend = new StringBuffer();
    // The numbering starts at 1 and advances only for components counted in otherErrors. Lines
    // added earlier for a component share its number with its descriptions.
    int problematicComponentIdx = 1;
    for(int i = 0;i < cres.length;i++) {
      if(cres[i].getDependencyStatus() == 3) {
        buffDepend.append("" + (problematicComponentIdx) + ". "
            + cres[i].getComponentVendor()
            + "/"
            + cres[i].getComponentName()
            + " "
            + MessageProvider.getMessage("msg.j2ee.tools.validator.186")
            + BR_TAG);
        log.error(this.getClass(), "msg.j2ee.tools.validator.187", new Object[] {
              cres[i].getDependencyStatus() + "", cres[i].getComponentName()});
      } else {
        log.info(this.getClass(), "msg.j2ee.tools.validator.187", new Object[] {
              cres[i].getDependencyStatus() + "", cres[i].getComponentName()});
      }
      String venorNameKey =
          ManagedComponent.getFullComponentName(cres[i].getComponentName(),
                                                cres[i].getComponentVendor());
      // An upgrade status of 3 is reported as an error only when the component's provider is
      // unchanged; otherwise it is just logged as a warning.
      if(cres[i].getUpgradeStatus() == 3
          && !isComponentLikeModified(venorNameKey)) {
        buffDepend.append("" + (problematicComponentIdx) + ". "
            + cres[i].getComponentVendor()
            + "/"
            + cres[i].getComponentName()
            + " "
            + MessageProvider.getMessage("msg.j2ee.tools.validator.188")
            + BR_TAG);
        log.error(this.getClass(), "msg.j2ee.tools.validator.189", new Object[] {
              cres[i].getUpgradeStatus() + "", cres[i].getComponentName()});
      } else if(isComponentLikeModified(venorNameKey)) {
        log.warning(this.getClass(), "msg.j2ee.tools.validator.190", new Object[] {
              cres[i].getComponentName(), cres[i].getComponentVendor(),
              cres[i].getUpgradeStatus() + ""});
      } else {
        log.info(this.getClass(), "msg.j2ee.tools.validator.189", new Object[] {
              cres[i].getUpgradeStatus() + "", cres[i].getComponentName()});
      }
      // A changed provider turns an upgrade status of 3 into an ignorable error, which adds
      // nothing to the message.
      if(cres[i].getUpgradeStatus() == 3
          && isComponentLikeModified(venorNameKey)) {
        ignorableErrors++;
        log.warning(this.getClass(), "msg.j2ee.tools.validator.191", new Object[] {
              cres[i].getComponentName(), cres[i].getComponentVendor()});
      } else {
        if(cres[i].getDependencyStatus() == 3
            || cres[i].getUpgradeStatus() == 3) {
          otherErrors++;
          MessageText[] msg = cres[i].getDescriptions();
          // Each description line is numbered as component.description, for example "2. 1.".
          for(int j = 0;j < msg.length;j++) {
            buffDepend.append("" + (problematicComponentIdx) + ". " + (j + 1)
                + ". " + msg[j].getShort() + BR_TAG);
            log.error(this.getClass(), MessageProvider.getMessage("msg.j2ee.tools.validator.193"), new Object[] {
                  cres[i].getComponentVendor(), cres[i].getComponentName(),
                  msg[j].getShort()});
          }
          problematicComponentIdx += 1;
        }
      }
    }
    // When every failure was ignorable, validation passes even if the overall status is 3.
    if(ignorableErrors != 0 && otherErrors == 0) {
      log.warning(this.getClass(), "msg.j2ee.tools.validator.192");
      return true;
    }
    // Otherwise the result depends only on the overall status, and the collected HTML list becomes
    // the error message.
    if(res.getStatus() == 3) {
      setErrorMessage(buffDepend.toString());
      return false;
    } else {
      return true;
    }
  }

  /**
   * The method compares the providers of the source and target
   * components found under the given key.
   * 
   * @param nameVendorKey - the component key
   * @return <code>true</code> if exactly one provider is null or the providers differ
   */
  private boolean isComponentLikeModified(String nameVendorKey) {
    // The target map must contain the key. A missing source component, or null providers on both
    // sides, count as not modified.
    Map<String, ManagedComponentIF> srcCompsHash = getSourceComponents();
    Map<String, ManagedComponentIF> trgCompsHash = getTargetComponents();

    ManagedComponentIF srcComp = srcCompsHash.get(nameVendorKey);
    ManagedComponentIF trgComp = trgCompsHash.get(nameVendorKey);
    SDT.check(trgComp != null, "The [" + nameVendorKey
        + "] key did not find target component!");
    if(srcComp == null) {
      log.warning(this.getClass(), "msg.j2ee.tools.validator.194", new Object[] {nameVendorKey});
      return false;
    }

    String sourceProvider = srcComp.getProvider();
    String targetProvider = trgComp.getProvider();
    // Exactly one null provider counts as a modification. Example: source null, target "X" gives
    // true.
    if(sourceProvider == null && targetProvider != null) {
      log.warning(this.getClass(), "msg.j2ee.tools.validator.195");
      return true;
    } else if(sourceProvider != null && targetProvider == null) {
      log.warning(this.getClass(), "msg.j2ee.tools.validator.196");
      return true;
    } else if(sourceProvider == null && targetProvider == null) {
      log.warning(this.getClass(), "msg.j2ee.tools.validator.197");
      return false;
    }
    // Both providers are non-null here; they are compared case-sensitively.
    return !sourceProvider.equals(targetProvider);
  }

  /**
   * Returns the array of full paths of the target components.
   * 
   * @param items The selected items to be used when calculating the
   *            components paths
   * @return String[] the string array of all found components path. The
   *         components without SDA file are skipped!
   */
  private String[] getTargetComps(DeployableItemIF[] items) {
    /* get the target components */
    Map<String, ManagedComponentIF> trgComps = getTargetComponents();
    // In development mode, components that DevModeHelper reports as missing are dropped before any
    // paths are collected.
    if(DevModeHelper.isInDevelopmentMode()) {
      Hashtable<String, ManagedComponentIF> existingComps = new Hashtable<String, ManagedComponentIF>();
      for(Iterator<String> keys = trgComps.keySet().iterator();keys
          .hasNext();) {
        String key = keys.next();
        if(DevModeHelper.isComponentMissing(key)) {
          continue;
        } else {
          ManagedComponentIF mc = trgComps.get(key);
          existingComps.put(key, mc);
        }
      }
      trgComps = existingComps;
    }
    /* create the hash for the target components */
    Hashtable<String, String> trgCompsPaths = fillWithPaths(trgComps);
    /* enhance the hash with the new delivery units */
    SDT.check(items != null, "The selected items must be != null");
    for(int i = 0;i < items.length;i++) {
      SDTDeliveryUnitIF delivUnit = items[i].getNewUnit();
      String compName = delivUnit.getName();
      String compVendor = delivUnit.getVendor();
      // These two component names are matched ignoring case and always left out of the
      // replacement.
      if("SAP KERNEL".equalsIgnoreCase(compName) || "SAP_JAVASL".equalsIgnoreCase(compName)) {
        log.info(this.getClass(), "msg.j2ee.tools.validator.198", new Object[] {
              compName, compVendor});
        continue;
      }
      String key = ManagedComponent.getFullComponentName(compName, compVendor);
      ManagedComponentIF mc = trgComps.get(key);
      // A selected unit replaces a path only if its component is known in the target and is of
      // type "SC".
      if(mc == null) {
        log.warning(this.getClass(), "msg.j2ee.tools.validator.199", new Object[] {key});
        continue;
      } else {
        if(!"SC".equals(mc.getType())) {
          log.warning(this.getClass(), "msg.j2ee.tools.validator.200", new Object[] {key});
          continue;
        }
      }
      String manCompPath = trgCompsPaths.get(key);
      // A path is replaced only when the component already has one, that is, when it has a current
      // delivery unit. New units for other components are not added.
      if(manCompPath != null) {
        // The new archive location replaces the current one under the same key, so each component
        // contributes exactly one path.
        String path = new File(delivUnit.getArchiveLocation()).getAbsolutePath();
        trgCompsPaths.put(key, path);
      } else {
        log.warning(this.getClass(), "msg.j2ee.tools.validator.201", new Object[] {key});
      }
    }
    // The order of the array follows Hashtable enumeration and is not defined.
    String[] possibleTargets = new String[trgCompsPaths.size()];
    Enumeration en = trgCompsPaths.elements();
    int index = 0;
    while(en.hasMoreElements()) {
      possibleTargets[index] = (String)en.nextElement();
      index++;
    }
    return possibleTargets;
  }

  /**
   * Internal method that fills the hashtable with all found
   * components and adds as values the components paths.
   * Remember that components can be without current delivery units!
   * 
   * @param trgComps The hashtable from which to extract the components
   *            paths
   * @return Hashtable the filled hashtable
   */
  private Hashtable<String, String> fillWithPaths(Map<String, ManagedComponentIF> trgComps) {
    Hashtable<String, String> toRet = new Hashtable<String, String>();
    Iterator<String> en = trgComps.keySet().iterator();
    while(en.hasNext()) {
      String key = en.next();
      ManagedComponentIF mc = trgComps.get(key);
      // Components without a current delivery unit are skipped without a log entry; those not of
      // type "SC" are skipped with a warning.
      if(mc.getCurrentDeliveryUnit() == null) {
        continue; //skip the components without SAR
      }else if("SC".equals(mc.getType())) {
        String path =
            new File(mc.getCurrentDeliveryUnit().getArchiveLocation())
                .getAbsolutePath();
        toRet.put(key, path);
      } else {
        log.warning(this.getClass(), "msg.j2ee.tools.validator.202", new Object[] {key});
      }
    }
    return toRet;
  }

  /**
   * Returns the error message of this validator.
   * 
   * @see com.sap.sdt.j2ee.tools.validator.SelectedValuesValidator#getErrorText()
   */
  public String getErrorText() {
    // Returns the message set by the last failed makeValidation, as an HTML list.
    return getErrorMessage();
  }
}
