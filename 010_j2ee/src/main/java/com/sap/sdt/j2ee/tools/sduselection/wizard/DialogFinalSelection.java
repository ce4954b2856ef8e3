package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.sduselection.AllCurrentItemsProvider;
import com.sap.sdt.j2ee.tools.sduselection.SDUSelectionResult;
import com.sap.sdt.j2ee.tools.sduselection.StackSelection;
import com.sap.sdt.j2ee.tools.sduselection.UTLActionsProvider;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUSelectionUIHelperFactory;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUSelectionUIHelperIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUTableMerger;
import com.sap.sdt.j2ee.tools.validator.ArchiveCVLValidator;
import com.sap.sdt.j2ee.tools.validator.CompositeValidator;
import com.sap.sdt.j2ee.tools.validator.MandatoryComponentsValidator;
import com.sap.sdt.j2ee.tools.validator.SourceTargetReleaseSPValidator;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.SdtFileVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.table.ObjectTable;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class handles the final SDU selection dialog and takes the action depending on the selection.
 */

public class DialogFinalSelection extends WizardDialogExecutor{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/DialogFinalSelection.java#1 $";
    
  /** All current items provider */
  private AllCurrentItemsProvider acip;
  
  /** Utl provider */
  private UTLActionsProvider uap;
  
  /** Current ui helper */
  private SDUSelectionUIHelperIF currUiHelper;

  /** All items for this session */
  private DeployableItemIF[] currAllItems;
  
  /**
   * This is the DialogFinalSelection constructor
   * @param _df - DialogFactoryIF
   * @param _log - LoggerIF
   * @param _wProps - WizardProperties
   */
  public DialogFinalSelection(DialogFactoryIF _df, LoggerIF _log, WizardProperties _wProps) {
    super(_df, _log, _wProps);
    
    // Both providers are captured once at construction, not on each entry to the dialog.
    acip = _wProps.getAllCurrentItemsProvider();
    uap = _wProps.getUTLActionsProvider();
  }
  
  /**
   * This method returns the current dialog name
   * In this case the dialog name is "SDUSelection"
   * @return String - the dialog name
   */
  protected String getDialogName() {
    return "SDUSelection";
  }
  
  /**
   * Initializes the variables of this dialog: inbox, selection tables, stack info and UTL update status.
   * @throws DiagException
   */
  protected void initVariables() throws DiagException {
    LocalVariableHandlerIF varHandler = getCurrentVariableHandler();         
    varHandler.setVariable(new SdtFileVariable("INBOX", wProps.getInbox()));
    
    // The UTL notification status is read before the tables are built and is used only for the
    // UTL_UPDATE variable at the end.
    boolean utlUpdate = wProps.getUtlUpdStatus().notifyUserForUTLUpdate();
    WizardCurrentDialogState state = wProps.getCurrentDialogState();
    
    SDUSelectionResult selection  = state.getSDUSelectionResult();
    
    currUiHelper = SDUSelectionUIHelperFactory.getInstance().createSDUSelectionUIHelper();
    currUiHelper.setInboxDirectory(wProps.getInbox());
 
    // The selection is null on the first visit. In that case no items are preselected and empty
    // maps are passed to the table preparation.
    DeployableItemIF[] selectedItems = selection==null?null:selection.getSelectedItems();
    Map<String, SDTDeliveryUnitIF> missingSDUs = new HashMap<String, SDTDeliveryUnitIF>(); 
    Map<String, SDTDeliveryUnitIF> skipSDUs = new HashMap<String, SDTDeliveryUnitIF>();
    
    if ( selection!=null ){
        // Add missingSDUs and skipSDUs to the table for CompositValidator
        missingSDUs = selection.getNotFoundSDUs();
        skipSDUs = selection.getSkipSDUs();
    } 
    
    DeployableItemIF[] inboxItems = acip.getAllItems(wProps);
    // Passing the previous selection back in lets a rescan keep the choices the user already made.
    ObjectTable tableComps = currUiHelper.prepareTable(inboxItems, selectedItems, missingSDUs, skipSDUs);
    
    varHandler.setVariable(new ObjectTableVariable("SPECIFY_QUEUE", tableComps));       
    SupportPackageStackIF stack = state.getSelectedStack();
            
    varHandler.setVariable(new StringVariable("INCLUDE_STACK", stack != null ? "YES" : "NO"));       
    varHandler.setVariable(new StringVariable("STACK_NAME", stack != null ? stack.getProduct().getFullComponentName() : ""));
    
    if ( stack != null ) {
        // Stack components are appended after the inbox items. For example, 5 inbox items and 3
        // stack components give 8 entries, with the stack components at indexes 5 to 7.
        // getSelectionResult resolves user input against this combined array.
        DeployableItemIF[] stackComps = StackSelection.extractComponents(stack, new HashMap<>());
        ObjectTable tableStack = currUiHelper.prepareTable(stackComps, null, null, null);        
        varHandler.setVariable(new ObjectTableVariable("SPECIFY_QUEUE_STACK", tableStack));
        
        DeployableItemIF[] stackAndSeparateComps = new DeployableItemIF[inboxItems.length + stackComps.length];
        System.arraycopy(inboxItems, 0, stackAndSeparateComps, 0, inboxItems.length);
        System.arraycopy(stackComps, 0, stackAndSeparateComps, inboxItems.length, stackComps.length);
        
        currAllItems = stackAndSeparateComps;
        
    } else {
        currAllItems = inboxItems;
    }
           
    //init UTL_UPDATE variable value from status of UTL notification  
    varHandler.setVariable(new StringVariable("UTL_UPDATE", utlUpdate ? "YES" : "NO"));
    
  }
  
  /**
   * This method returns a composite validator made of the active validators
   * @return ValidatorIF
   */
  protected ValidatorIF getValidator() {
      // Each active validator is added in order, and the composite applies to the
      // TestObjectTableInput check.
      CompositeValidator compositeValidator = new CompositeValidator("CompositValidator");
      
      if(gvap.isGlobalValueActive("/Perform/STRValidation/Validation")) {
          SourceTargetReleaseSPValidator spValidator =
              new SourceTargetReleaseSPValidator("SourceTargetReleaseSPValidator", log, this, wProps);
          compositeValidator.add(spValidator);
      }
      
      if(gvap.isGlobalValueActive("/Perform/MandatoryArchive/Validation")) {
          MandatoryComponentsValidator manVal =
              new MandatoryComponentsValidator("MandatoryComponentsValidator",log, wProps, this);
          compositeValidator.add(manVal);
      }
      
      if(gvap.isGlobalValueActive("/Perform/Archive/Validation")) {
          ArchiveCVLValidator acvlv = new ArchiveCVLValidator("Archive validator", log,this,wProps);      
          compositeValidator.add(acvlv);
      }
      
      compositeValidator.setAppliesTo("TestObjectTableInput");
     
      return compositeValidator;
  }
  
  /**
   * This method processes the result of gui and creates retuning instance
   * @param vars - variable table to obtain sdu selected sdu
   * @return SDUSelectionResult
   */    
  public synchronized SDUSelectionResult getSelectionResult(ObjectTable vars) {
      Map<String, SDTDeliveryUnitIF> notFoundSDUs = new HashMap<String, SDTDeliveryUnitIF>(); 
      Map<String, SDTDeliveryUnitIF> skipSDUs = new HashMap<String, SDTDeliveryUnitIF>();
      // currUiHelper and currAllItems are set only in initVariables, so this method requires
      // initVariables to have run first.
      DeployableItemIF[] selectedItems = currUiHelper.processInput2(currAllItems, vars, notFoundSDUs, skipSDUs);
      return new SDUSelectionResult(selectedItems, notFoundSDUs, skipSDUs);
  }
  
  
  /**
   * Does the actual work after the dialog is done, e.g. sets the UI dialog state of the wizard,
   * depending on the selection.  
   * @throws DiagException
   */
  protected void onExecutionOK() throws DiagException {
    
    WizardCurrentDialogState state = wProps.getCurrentDialogState();
    
    // Rescan stores the current selection before returning to state 0, so the next initVariables
    // can prefill it.
    if ( isRescanSelected() ) {
      ObjectTable ot = getUserObjectTable();
      state.setSDUSelectionResult(getSelectionResult(ot));
      state.setState(0);            
    } else if (isChooseModeSelected()){
      state.setState(2);      
    } else if (isContinueSelected()) {
        ObjectTable ot = getUserObjectTable();
        state.setSDUSelectionResult(getSelectionResult(ot));
        // A UTL update is attempted first. If the user must still be notified afterwards, the
        // wizard goes to state 4. Otherwise it goes to state 6 and handles the EHP version.
        uap.tryUTLUpdateAction(wProps);        
        if(wProps.getUtlUpdStatus().notifyUserForUTLUpdate()) {
            state.setState(4);
        } else {
            state.setState(6);
            handleEhpVersion();
        }
      
    } else {
      // Any action other than rescan, choose mode or continue fails this check.
      SDT.check(false, "Unrecognized ACTION mode retured by dialog "+ getDialogName());
    }
    
  } // onExecutionOK
  
  /** 
   * Generate user <code>ObjectTable</code> object.
   * This method merges several tables to one <code>ObjectTable</code>
   * using the current variable handler to retrieve the table values for merging.
   * 
   * @return merged ObjectTable
   */
  private ObjectTable getUserObjectTable() {
      LocalVariableHandlerIF currVh = getCurrentVariableHandler();
      
      // Every ObjectTableVariable in the handler is merged, which means SPECIFY_QUEUE and, when a
      // stack is included, SPECIFY_QUEUE_STACK. Other variable types are ignored. Hashtable
      // rejects null values, so each table variable must have a value.
      String[] vNames = currVh.getVariableNames();
      Hashtable<String, Object> vars = new Hashtable<String,Object>();
      for (String varName:vNames) {
          VariableIF var = currVh.getVariable(varName);
          if(var instanceof ObjectTableVariable)
              vars.put(varName, var.getValue());
      }
      return SDUTableMerger.mergeTables(vars);
  }

  /**
   * Method to access from CompositValidator
   */
  public String getNotBindedMandatorySDUs(ObjectTable vars, String headMessage, String skipMessage, String nfMessage){
      return currUiHelper.getNotBindedMandatorySDUs(vars, headMessage, skipMessage, nfMessage);
  }
  
  /**
   * Disables the invocation of the dialog. This is useful for e.g. batch mode where the dialogs are disabled automatically
   * 
   * @return boolean - true if dialog needs to be eliminated
   */
  protected boolean checkDialogElimination() throws DiagException{
     // This dialog is eliminated only in batch mode.
     return isBatchMode();
  }
  
}
