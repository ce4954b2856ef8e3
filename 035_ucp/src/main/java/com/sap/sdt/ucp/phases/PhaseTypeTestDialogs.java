/*
 * Runs each dialog stored as an .xml file in the dialog directory, skipping those listed in the
 * EXCLUDED_DIALOGS table of ExcludedDialogs.xml in the config directory. execute derives each
 * dialog name from its file name and filters it against that list. Each remaining dialog runs
 * through SimpleDialogExecutor on a fresh one-value data model. The internal execution status
 * records every completed run under "status.<name>", so a later execute with the same status skips
 * dialogs that already ran and continues with the rest.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.model.OneValueDataModel;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.ucp.dialog.SimpleDialogExecutor;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeTestDialogs.java#1 $
 * 
 * Phase that runs every dialog of the dialog directory that is not excluded.
 */
public class PhaseTypeTestDialogs extends AbstractPhaseType {

    //~ Static, initializer ======================================================

    /**
     * RCS Information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeTestDialogs.java#1 $";

 
    //~ Static fields/initializers ===============================================
    
    /** Parameter selecting a specific dialog */ 
	public static final String PARAM_DIALOG_NAME = "dialog";
    
    /** 
     * Execute the Phase
     * 
     */
    @Override
    public void execute() throws DiagException {

        checkParameters();
        File dialogDir = pcx.getFileSystem().getDialogDir();
        // Files come in whatever order listFiles returns, which Java does not specify.
        File[] dialogs = dialogDir.listFiles();
        
        ExecutionStatusIF executionStatus = getInternalStatus();
        
        for (File dialog : dialogs) {
        	String dialogName = getDialogName(dialog);
        	if (dialogName != null) {
        		// The exclusion list is reread from the config file for each .xml candidate, not
        		// once per execute.
        		List<String> excludedDialogs = loadExcludedDialogs();
        		if (!excludedDialogs.contains(dialogName)) {
        			//check if this dialog was already executed within the phase
        			String statusName = "status."+dialogName;
        			// A dialog that throws is never marked, because marking happens only after
        			// de.execute returns.
        			if (!executionStatus.wasExecuted(statusName)) {
                		trc.info(this.getClass(), "Processing dialog {0}.", dialogName);
                		SimpleDialogExecutor de = new SimpleDialogExecutor(dialogName, pcx.getDialogFactory(), log, new OneValueDataModel());
                		de.execute();
                		executionStatus.setToExecuted(statusName);
        			}
        		}
        	}
        }
    }
	
	private String getDialogName(File candidate)
			throws VariableHandlerException, VariableNotFoundException, VariableTypeMismatchException {
		String fileName = candidate.getName();
		if (fileName.endsWith(".xml")) {
			// Cuts at the last dot, so Start.Check.xml gives Start.Check; names not ending in
			// lowercase .xml, including .XML, give null.
			String dialogName = fileName.substring(0,fileName.lastIndexOf("."));
			return dialogName;
		} else {
			return null;
		}
	}
	  
    private List<String> loadExcludedDialogs()
    		throws VariableHandlerException, VariableNotFoundException, VariableTypeMismatchException {
		List<String> result = new ArrayList<String>();
  		File configFile = new File(pcx.getFileSystem().getConfigDir(), "ExcludedDialogs.xml");
  		VariableHandlerIF varHandler = ConfigFile.getVariableHandler(configFile);
  		StringTable propertyTable = new StringTableValue(varHandler, "EXCLUDED_DIALOGS").getStringTable();
  		StringTable.StringRowIterator propIt = propertyTable
  				.stringRowIterator();
  		while (propIt.hasNext()) {
  			StringTableRowIF dialogRow = propIt.next();
  			// Only the first column of each row is read, and contains later matches it exactly and
  			// case-sensitively.
  			String dialog = dialogRow.getString(0);
  			result.add(dialog);
  		}
  		return result;
    }

    private String getDialogName() {
    	return getParameterValue(PARAM_DIALOG_NAME);
	}

	private void checkParameters() 
    	throws PhaseException {

		String[] paramNames = {PARAM_DIALOG_NAME};
		// The dialog parameter name is only logged here and is not passed to the inherited check,
		// so its absence does not stop the phase.
		log.info(getClass(), "msg.phase.0010",PARAM_DIALOG_NAME);
		
    	log.info(getClass(), "msg.phase.0011", ""+paramNames.length);

    }

}
