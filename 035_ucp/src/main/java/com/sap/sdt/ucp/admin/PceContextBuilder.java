package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.RecorderFactory;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.BuilderDirector;
import com.sap.sdt.ucp.pce.build.RecordEnabler;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible to fill the context of PCE with its
 * initial settings.<br>
 * 
 */
public class PceContextBuilder implements
   						ContextConstantsIF, 
   						AdminTraceIF {

	/** RCS information<br>
	 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContextBuilder.java#1 $
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/PceContextBuilder.java#1 $";
	
	/**
	 * Constructor for PceContextBuilder.
	 */
	public PceContextBuilder(ContextIF _context, List _paramList) {
		context   = _context;
		paramList = _paramList;
	} 
	
   private List paramList   = null;
   private ContextIF    context   = null;
   private PceContext   pceContext  = null;
   
   /**
    * Drives the building of the pce context.
    *
    */
   public void buildPceContext() throws BuilderException {
	   final String METHOD = "buildContext";
	   trc.debug(getClass(), "Entering method {0}.{1}", "PceContextBuilder", METHOD);  //$NON-NLS-1$
	
	   // The order is required. The file names must be read from the parameters first, and the
	   // recorder must exist before createExecutionUnits() enables actions on it and sets its
	   // indentation level.
	   pceContext = createPceContext();
	   createRecorder();
	   createExecutionUnits();
	   // The parameter list is dropped after the build, so a second call to buildPceContext()
	   // fails with NullPointerException in createPceContext().
	   paramList = null;

	   trc.debug(getClass(), "Exiting  method {0}.{1}", "PceContextBuilder", METHOD);    //$NON-NLS-1$
   }
   
   /**
    * Returns the built PceContext.
    * @return PceContext.
    */
   public PceContextIF getPceContext() {
   	return pceContext;
   }
 
   /**
    * This method creates the PceContext and sets its basic parameters.
    *
    */
   private PceContext createPceContext() {
   	PceContext ctx = ContextFactory.getPceContext();
   	
   	Parameter param = null;
   	Object    o = null;
   	Iterator it = paramList.iterator();
   	while (it.hasNext()) {
   		o = it.next();
 		// Entries that are not Parameter objects are skipped silently.
 		if (! (o instanceof Parameter))
 			continue;
   		
   		param = (Parameter)o;
		// Names are matched ignoring case. Unknown names are ignored. For a repeated name the last
		// value wins, because every match overwrites the setting.
		if (param.getName().equalsIgnoreCase("breakfile"))
			ctx.setPhaseBreakFile(param.getValue());
		else if (param.getName().equalsIgnoreCase("phaselistfile"))
			ctx.setPhaseListFile(param.getValue());
		else if (param.getName().equalsIgnoreCase("recorderfile"))
			ctx.setPhaseRecorderFile(param.getValue());
		else if (param.getName().equalsIgnoreCase("suppressDialogs"))
			ctx.setSuppressDialogs(param.getValue());
		else if (param.getName().equalsIgnoreCase("exeDialog"))
			ctx.setExecutionDialogClassName(param.getValue());
		else if(param.getName().equalsIgnoreCase("filterOptions"))
			ctx.setFilterActionOptions(param.getValue());
		
   	}  	
    return ctx;
   }
   
   /**
    * This method creates the recorder.
    *
    */
   private void createRecorder() {
   	final String INFO_01 = "Create the {0}:";	//$NON-NLS-1$
   	final String REC_FILE = "RecorderIF";		//$NON-NLS-1$
   	
   	trc.info(getClass(), INFO_01, REC_FILE);

   	PhaseRecorderIF rec = RecorderFactory.getPhaseRecorder();
   	// The recorder file name is resolved against the parameter directory, as is the phase list
   	// file.
   	File    recFile = new File(context.getFileSystem().getParamDir(), pceContext.getPhaseRecorderFile());
   	rec.setRecFilePath(recFile.getAbsolutePath());
   	
   	// The start and stop id maps are set before any action is enabled on this recorder.
   	rec.setStartIdMap(RecordEnabler.getRecStartIntArr(), RecordEnabler.getRecStartStringArr());
   	rec.setStopIdMap(RecordEnabler.getRecStopIntArr(), RecordEnabler.getRecStopStringArr());
   	pceContext.setPhaseRecorder(rec);
   }

   /**
    * This method creates all executionable units. These are all actions neither of type <code>Element</code> nor of type <code>Phase</code>.<br>
    * The created units are stored in the PceContext to be used later for execution actions.
    *
    */
   private void createExecutionUnits() throws BuilderException  {
    final String INFO_01 = "Create the {0}:";	//$NON-NLS-1$
	final String XML_FILE = "ActionIF for execution";	//$NON-NLS-1$
    final String INFO_02 = "Reading file {0}";  //$NON-NLS-1$
    
   	trc.info(getClass(), INFO_01, XML_FILE);
   	
   	File       xmlFile = new File(context.getFileSystem().getParamDir(), pceContext.getPhaseListFile());
   	XMLElementIF xmlPhl = null;

   	trc.info(getClass(), INFO_02, xmlFile.getAbsolutePath());
	try {
		xmlPhl = XMLAdmin.createXMLElement(xmlFile);
	}
	catch (XMLException ex) {
		// A read failure is reported together with the file name.
		throw new BuilderException(xmlFile, ex);
	}

	BuilderDirector bd;
	try {
		bd = new BuilderDirector(context, xmlPhl);
	}
	catch (DiagException dex) {
		final String ERR_01 = "Exception {0}.";  //$NON-NLS-1$
		trc.error(getClass(), ERR_01, "BuilderException");  //$NON-NLS-1$
		throw new BuilderException(xmlFile, dex);
	}
	
	String    name   = null;
	ActionIF  action = null;
	int level;						//Recording level.
	int maxLevel = 0;
	Iterator it = bd.getUnits();
	while (it.hasNext()) {
		name   = (String)it.next();
		action = bd.getUnit(name);
		
		final String RECORD_ENABLER = "Call RecordEnabler for unit ";	//$NON-NLS-1$
		trc.info(getClass(), "{0}", RECORD_ENABLER + name );	//$NON-NLS-1$
		level = RecordEnabler.enableAction(pceContext.getPhaseRecorder(), action);

		// maxLevel starts at 0, so with no units the level is 0. Levels 1, 3 and 2 give 3.
		if (level > maxLevel)	//Evaluate the highest recording level for indentation.
			maxLevel = level;
		
		// Stored under the name BuilderDirector returns. checkUnitStatus() looks it up in upper
		// case.
		pceContext.setAction(name, action);
	}
	
	pceContext.getPhaseRecorder().setNewLineLevel(maxLevel);											//Set the highest recorder level for indentation.
   }
   
}
