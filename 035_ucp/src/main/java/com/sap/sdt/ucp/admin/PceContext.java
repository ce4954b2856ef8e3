package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.ctrl.ExecutionDialog;
import com.sap.sdt.util.misc.SDTBool;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class represents the context of the Phase Control Engine.<br>
 * Here all parameters, settings and data structures are kept that are
 * valid during one PCE run.<br>
 * It is constructed by the program.
 * 
 */
public class PceContext implements PceContextIF {

	/** RCS information<br>
	 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContext.java#1 $
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContext.java#1 $";
	
	 /**
	  * Constructor for PceContext.<br>
	  * Is declared protected to force clients to use the ContextFactory.
	  */
   protected PceContext() {
   	// Instances come from ContextFactory. PceContextBuilder then overwrites the defaults below
   	// from the run parameters.
   	super();
   }

   /**
    * Returns the full name of the phase list file.
    * The phase list file contains the definition of the upgrade phase list.
    * @return Full file name.
    */
    public String getPhaseListFile() {
    	return phaseListFile;
    }
    
    /**
     * Sets the full name of the phase list file.
     * The phase list file is the definition of the phase list.
     * @param _phaseListFile Full phase list file name.
     */
    protected void setPhaseListFile(String _phaseListFile) {
    	phaseListFile = _phaseListFile;
    }
    
    /**
     * Holds a plain file name by default. PceContextBuilder resolves it against the parameter
     * directory before reading it.
     */
    private String phaseListFile = DEFAULT_PHASE_LIST_FILE;

    /**
     * Returns the full name of the file where the phase break is stored.
     * @return Full file name.
     */
   public String getPhaseBreakFile() {
   	return phaseBreakFile;
   }
   
   /**
    * Sets the full name of the file where the phase break is stored between two runs.
    * @param _phaseBreakFile Full phase break file name.
    */
   public void setPhaseBreakFile(String _phaseBreakFile) {
   	phaseBreakFile = _phaseBreakFile;
   }
   
   private String phaseBreakFile = DEFAULT_PHASE_BREAK_FILE;

  /**
    * Returns the full name of the file where the phase recording is stored.
    * @return Full file name.
    */
   public String getPhaseRecorderFile() {
   	return recorderFile;
   }
   
   /**
    * Sets the full name of the file where the phase recording is stored between two runs.
    * @param _recFile The file name for the recording.
    */
   public void setPhaseRecorderFile(String _recFile) {
   	recorderFile = _recFile;
   }
   
   private String recorderFile = DEFAULT_RECORDER_FILE;
   
   /**
    * Returns the actual phase recorder.
    * @return PhaseRecorderIF Recorder.
    */
   public PhaseRecorderIF getPhaseRecorder() {
   	return recorder;
   }
   
   /**
    * Sets the actual phase recorder.
    * This method is for internal use only.
    * The Builder must know the recording levels of the actions therefore
    * these are stored here. 
    * @param recorder The recorder to set.
    */
   public void setPhaseRecorder(PhaseRecorderIF recorder) {
  	 // PceContextBuilder calls this before registering any action, because every action is enabled
  	 // against this recorder.
  	 this.recorder = recorder;
   }
   
   /**
    * Stays null until PceContextBuilder has created the recorder, so getPhaseRecorder() returns
    * null before the build.
    */
   private PhaseRecorderIF recorder = null;

   /**
    * Returns the specified action.
    * @param name Action name.
    * @return ActionIF ActionIF.
    */
   public ActionIF getAction(String name){
   	// The lookup is exact and case-sensitive. An unknown name returns null.
   	return actions.get(name);
  }
  
   /**
    * Stores an action.
    * This method is for internal use only.
    * @param name Action name.
    * @param action ActionIF.
    */
   public void setAction(String name, ActionIF action){
  	 // Storing a second action under the same name replaces the first one.
  	 actions.put(name, action);
   }

   /**
    * Keys are the unit names exactly as delivered by BuilderDirector.
    */
   private HashMap<String, ActionIF> actions = new HashMap<String, ActionIF>();
   
   /**
    * If this method returns true no Dialogs should be shown to the user but
    * default values have to be used.
    */
   public boolean getSuppressDialogs() {
   	return suppressDialogs;
   }
   
   /**
    * Should Dialogs shown to the user?
    * This method only exists for reasons of symmetry.
    * @param s
    */
   protected void setSuppressDialogs(String s) {
   	suppressDialogs = SDTBool.getBoolean(s);
   }
   
   /**
    * Should Dialogs shown to the user?
    * This method only exists for reasons of symmetry.
    * @param b Boolean setting.
    */
   protected void setSuppressDialogs(boolean b) {
   	suppressDialogs = b;
   }

   private boolean suppressDialogs = false;

   /**
    * Checks the given unit for existence and the expected status.
    * @param unitName
    * @param status StatusIF
	* @throws NoSuchActionException, ActionTypeMismatchException, ActionStatusMismatchException
    */
   public void checkUnitStatus(String unitName, StatusIF status)
		throws NoSuchActionException, ActionTypeMismatchException, ActionStatusMismatchException {
   	// Units are looked up by their upper-case name, so a unit stored in mixed case is never found
   	// here. Locale.ENGLISH keeps the conversion independent of the default locale. A null unitName
   	// throws NullPointerException.
   	ActionIF unit  = getAction(unitName.toUpperCase(Locale.ENGLISH));
   	if (unit == null)
		throw new NoSuchActionException(unitName);
   	// The checks run in a fixed order: existence, then type, then status. Each check is reached
   	// only when the previous one passed.
   	if (unit.getType() != 3)	//Type 3 is a unit.
		throw new ActionTypeMismatchException(unitName, unit.getTypeStr(), "Unit");
	// The statuses are compared by their int values, so two different StatusIF objects with equal
	// values match. A null status throws NullPointerException.
	if (status.intValue() != unit.getStatus().intValue())
		throw new ActionStatusMismatchException(unitName, unit.getStatus().toString(), status.toString());
   }
   
   /**
    * Returns the class name of the execution dialog to be used.
    * @return the class name to be used.
    */
   public String getExecutionDialogClassName() {
   	return exeDiaClassName;
   }
   
   /**
    * Set the class name of the execution dialog to be used.
    * @param className the class name to be used.
    */
   protected void setExecutionDialogClassName (String className) {
   	exeDiaClassName = className;
   }
   
   /**
    * Only the class name is kept here; the class itself is not loaded by this context.
    */
   private String exeDiaClassName = ExecutionDialog.class.getName();

   /**
    * If this method returns true the action options should be filtered
    * by their type.
    */
   public boolean getFilterActionOptions() {
   	return filterActionOptions;
   }  
   /**
    * Should the action options be filtered by their type?
    * This method only exists for reasons of symmetry.
    * @param value Boolean setting as string.
    */
   protected void setFilterActionOptions(String value) {
   	// Delegates so that the string and boolean setters always assign the same field.
   	setFilterActionOptions(SDTBool.getBoolean(value));
   }
   
   /**
    * Should the action options be filtered by their type?
    * This method only exists for reasons of symmetry.
    * @param filterActionOptions Boolean setting.
    */
   protected void setFilterActionOptions(boolean filterActionOptions) {
   	this.filterActionOptions = filterActionOptions;
   }

   private boolean filterActionOptions = false;
}
