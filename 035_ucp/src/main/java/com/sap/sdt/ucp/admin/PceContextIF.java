package com.sap.sdt.ucp.admin;

import com.sap.sdt.ucp.pce.build.ActionIF;

/**
 * This interface defines the access to the different parts of the
 * context of the Phase Control Engine.<br>
 * 
 */
public interface PceContextIF extends PceContextInfoIF {

	/** RCS information<br>
	 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContextIF.java#1 $
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContextIF.java#1 $";
	
	//Context related file names.
	public static final String DEFAULT_PHASE_LIST_FILE = "phaselist.xml";	//$NON-NLS-1$	//Here the definition of the phase list is stored.
	/**
	 * These defaults are plain file names without a directory. PceContextBuilder joins the phase
	 * list and recorder names with the parameter directory.
	 */
	public static final String DEFAULT_PHASE_BREAK_FILE = "phaselist.brk";	//$NON-NLS-1$   	//Here the actual phase break is kept between two runs.
	/**
	 * This file is replaced by a "recorderfile" parameter. It is a different file from
	 * ServiceExecutor's AUSFStatus.rec, so the two recordings do not share a file.
	 */
	public static final String DEFAULT_RECORDER_FILE = "phaselist.rec";		//$NON-NLS-1$  	//Here the recording of phases and actions between two runs is kept.
	
    /**
     * Returns the full name of the phase list file.
     * The phase list file contains the definition of the upgrade phase list.
     * @return Full file name.
     */
    public String getPhaseListFile();
    
   /**
    * Returns the full name of the file where the phase break is stored.
    * @return Full file name.
    */
   public String getPhaseBreakFile();
   
   /**
    * Returns the full name of the file where the phase recording is stored.
    * @return Full file name.
    */
   public String getPhaseRecorderFile();

   /**
    * Returns the actual specified action.
    * @param name Action name.
    * @return ActionIF ActionIF.
    */
   public ActionIF getAction(String name);
  
   /**
    * Should Dialogs shown to the user?
    * @return boolean
    */
   public boolean getSuppressDialogs();
   
   /**
    * Returns the class name of the execution dialog to be used.
    * @return the class name to be used.
    */
   public String getExecutionDialogClassName();
   
   /**
     * Should the action options be filtered by their type?
     * @return boolean
     */
  public boolean getFilterActionOptions();
}
