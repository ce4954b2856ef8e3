/*
 * Base class for validators of a wizard's SDU selection. validate accepts only a Hashtable of
 * dialog values and merges it into an ObjectTable. It returns true without further checks when the
 * wizard dialog executor reports rescan or choose mode, or when the UTL actions provider reports a
 * component structure modification for the current selection. Otherwise it hands the table to the
 * subclass's innerValidation. Subclasses reach the selection result, the unbound mandatory SDU
 * text and the source and target component maps through protected helpers that forward to the
 * executor and the wizard properties.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.sduselection.SDUSelectionResult;
import com.sap.sdt.j2ee.tools.sduselection.UTLActionsProvider;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUTableMerger;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ExtendedValidatorIF;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.table.ObjectTable;

import java.util.Hashtable;
import java.util.Map;

/**
 * This is the abstract super class for all BSP
 * validators in the library layer and above.
 * 
 * The extending classes should implement method:
 * boolean innerValidation(ObjectTable table)
 */
public abstract class AbstractBSPValidator extends AbstractValidator implements
    MsgIdConstants, ExtendedValidatorIF {

  /** Revision Info */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/AbstractBSPValidator.java#1 $";

  /** The WizardDialogExecutor to be used by the implementation classes */
  private WizardDialogExecutor wde;

  /** The UTL actions provider */
  private UTLActionsProvider uacp;

  /** The properties */
  private WizardProperties wProps;

  /** The logger to be used by the implementation classes */
  protected LoggerIF log;



  // /////////////////////////////////////////////////////////////////////
  //
  // constructors
  //
  // /////////////////////////////////////////////////////////////////////


  /**
   * Constructs the AbstractBSPValidator with the given wizard dialog executor
   */
  public AbstractBSPValidator(String name, WizardDialogExecutor _wde,
                              WizardProperties _wProps, LoggerIF _log) {
    super(name);
    wde = _wde;
    // The provider is read from _wProps, so a null _wProps ends construction here with a
    // NullPointerException.
    uacp = _wProps.getUTLActionsProvider();
    wProps = _wProps;
    log = _log;
  }



  // /////////////////////////////////////////////////////////////////////
  //
  // some methods definitions and redefinitions
  //
  // /////////////////////////////////////////////////////////////////////

  public boolean validate(Object hash) throws ValidationFailureException {
    // Any argument that is not a Hashtable fails this check, so callers must pass the dialog's
    // key/value table.
    SDT.check(hash instanceof Hashtable, "The validator [" + this.getClass() +
        "] works only with ExtendedValidatorIF " +
        " and with Hashtable containing key/value Objects." +
        " The given object is:[" + hash.getClass() + "]");
    Hashtable vars = (Hashtable)hash;
    // The table is built first because both the selection lookup and innerValidation read it.
    ObjectTable ot = SDUTableMerger.mergeTables(vars);
    // In rescan or choose mode the dialog is about to be refreshed, so the selection is accepted
    // without inspection.
    if(wde.isRescanSelected()) {
      return true; //the rescan is selected
    }
    if(wde.isChooseModeSelected()) {
      return true; //the chooseMode is selected 
    }
    try {
      SDUSelectionResult selRes = wde.getSelectionResult(ot);
      // When the UTL component structure was modified for this selection, innerValidation is
      // skipped and the input is accepted.
      if(uacp.checkUTLComponentStructureModification(selRes)) {
        return true;
      }
    } catch(DiagException de) {
      // Failures of the selection step and of innerValidation are wrapped with different message
      // ids, so the log shows which stage failed.
      throw new ValidationFailureException("msg.j2ee.tools.validator.203", de);
    }
    try {
      return innerValidation(ot);
    }catch(DiagException e) {
      throw new ValidationFailureException("msg.j2ee.tools.validator.204", e);
    }
  }

  /**
   * Performs the same executor lookup that validate uses, so subclasses see the same selection.
   */
  protected SDUSelectionResult getSelectionResult(ObjectTable ot) {
    return wde.getSelectionResult(ot);
  }

  protected String getNotBindedMandatorySDU(ObjectTable ot, String headMsg,
                                            String skipMsg, String nfMsg) {
    return wde.getNotBindedMandatorySDUs(ot, headMsg, skipMsg, nfMsg);
  }
  
  protected Map<String,ManagedComponentIF> getTargetComponents() {
	  return wProps.getTargetComponents();
  }
  
  protected Map<String,ManagedComponentIF> getSourceComponents() {
	  return wProps.getSourceComponents();
  }


  // /////////////////////////////////////////////////////////////////////
  //
  // abstract methods
  //
  // /////////////////////////////////////////////////////////////////////


  protected abstract boolean innerValidation(ObjectTable ot) throws
      DiagException;

}
