package com.sap.sdt.ucp.aserv;

import com.sap.sdt.tools.rec.RecordFileNotFoundException;
import com.sap.sdt.tools.rec.RecorderFactory;
import com.sap.sdt.tools.rec.RecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestAdmin;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestBuilder;
import com.sap.sdt.ucp.aserv.build.ApplRequestFilter;
import com.sap.sdt.ucp.aserv.ctrl.ServiceDirector;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer interface to work with the ServiceDirector.
 * 
 * The ServiceExecutor must know the status of the previous executed service or a break point.
 * 
 */
public class ServiceExecutor implements LoggingEnabledIF {

	/** RCS-Information<br>
	 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ServiceExecutor.java#1 $
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ServiceExecutor.java#1 $";

	/**
	 * Plain file name. execute() joins it with the parameter directory of the upgrade context.
	 */
	public static final String DEFAULT_AUSF_STATUS_FILE = "AUSFStatus.rec";
	
	
	/**
	 * Default Constructor.
	 * @param applPackList
	 * @param ctx PhaseContextIF
	 * @param macroProvider
	 */
	public ServiceExecutor(ApplPackListIF applPackList, PhaseContextIF ctx, MacroProviderIF macroProvider) {
		// Every argument is stored as given. applPackList can be replaced later through
		// setApplPackList().
		super();
		this.applPackList = applPackList;
		this.ctx = ctx;
		this.macroProvider = macroProvider;
	}

	/**
	 * Macro provider handed to the request builder and the director.
	 */
	private MacroProviderIF macroProvider;
	
	/**
	 * We are going to use the AUSF-Runner-Recorder to read and write the AUSF-Status.
	 */
	private String ausfStatusFile = DEFAULT_AUSF_STATUS_FILE;

	/**
	 * Returns the file in which the AUSF-Status of previous runs is kept.<br>
	 * The file name can be set by setAUSFStatusFile().<br>
	 * By default the file AUSFStatus.rec is placed in the parameters directory. 
	 */
	public String getAUSFStatusFile () {
		return ausfStatusFile;
	}
	
	/**
	 * Sets the file in which the AUSF-Status of previous runs is kept.<br>
	 * By default the file AUSFStatus.rec is placed in the parameters directory. 
	 */
	public void setAUSFStatusFile (String ausfStatusFile) {
		// Takes effect on the next execute() only; execute() resolves the name against the
		// parameter directory.
		this.ausfStatusFile = ausfStatusFile;
	}
	
	
	
	/**
	 * Logging and tracing interface.
	 */
	protected LoggerIF log = new NullLogger();
	
	/**
	 * Sets the Logger for this class.<br> 
	 * Allows external tracing and logging into the execution phase and the upgrade log of the PCE.
	 * @param log Logger to use for writing. 
	 */
	public void setLogger(LoggerIF log){
		// A null argument is ignored, so log is never null. Without a call, the NullLogger
		// discards all output.
		if(log != null)
			this.log = log; 
	}
	
	/**
	 * Returns the Logger for this class.<br> 
	 * @return LoggerIF Returns a Logger object for this class.
	 */
	public LoggerIF getLogger(){
		return log;
	}

	/**
	 * List of names of the xml file, that contain the definitions of the checks.
	 */
	private List<String> serviceDefinitionFileNameList = new ArrayList<String>();
	
	/**
	 * The list with the ApplPacks. 
	 */
	private ApplPackListIF applPackList = null;

	/**
	 * The list of special component ApplPacks.
	 */
	private List<XMLElementIF> componentApplPacks = null;

	/**
	 * The filter for ApplPack requests.
	 */
	private ApplRequestFilter requestFilter = null;
	
	/**
	 * The current upgrade context.
	 */
	protected PhaseContextIF ctx;
	
	/**
	 * Add the file name of a service definition. 
	 * @param fileName Name of the file.
	 */
	public void addServiceDefinitionFileName(String fileName){
		// Names are kept in insertion order. Duplicates are not filtered out.
		serviceDefinitionFileNameList.add(fileName);
	}
	
	/**
	 * Executes the service checks and the post processing. 
	 * 
	 * @param serviceType Type of service that the user wants to run
	 * @param restart Whether the services are restarted.
	 * @throws DiagException An error occurred during collection and evaluation of data.
	 */
	public void execute(String serviceType, boolean restart) throws DiagException {
		//create the director
		ServiceDirector sd = new ServiceDirector(serviceDefinitionFileNameList, log);
		
		//create the recorder to get the processing status of the services
		RecorderIF recorder = RecorderFactory.getRecorder();
		
		//create the builder
		ApplPackRequestBuilder apBuilder = 
			new ApplPackRequestBuilder(applPackList, ctx.getFileSystem().getApplDir(), log, recorder, macroProvider);
		
		// tell the builder what types of requests are necessary
		apBuilder.addRequestTypesToSet(sd.getServiceNameSet());

		// create the admin that knows all the requests (APs) to be read
		ApplPackRequestAdmin apa = apBuilder.createApplPackRequestAdmin();
		
		//set the request filter
		apa.setFilter(requestFilter);
		
		// add the component ApplPacks to the admin
		apBuilder.addComponentApplPackRequest(componentApplPacks, apa);
		
		// add the ApplPackAdmin to the director
		sd.setApplPackRequestAdmin(apa);
		
		// create and set the file name for the recorders
		File recFile = new File(ctx.getFileSystem().getParamDir(), getAUSFStatusFile());
		// The path has to be set before loadFile() and openWriter(), because both work on this
		// file.
		recorder.setRecFilePath(recFile.getAbsolutePath());
		// Load the AUSF runner status, if possible.
		try {
			// A missing status file means no earlier run exists, so execution starts fresh. Only
			// RecordFileNotFoundException is caught here; any other exception leaves execute().
			recorder.loadFile(1);
		}
		catch (RecordFileNotFoundException e) {
			//no break file - so we run a fresh run
		}
		// The writer is opened only after the earlier status has been read, and before the
		// director starts.
		recorder.openWriter();
		
		//Lets go ...
		sd.execute(serviceType, ctx, macroProvider, restart);
	}
	
	/**
	 * @param applPackList The applPackList to set.
	 */
	public void setApplPackList(ApplPackListIF applPackList) {
		// Replaces the list given to the constructor. Only later execute() calls see the new list.
		this.applPackList = applPackList;
	}
	
	/**
	 * 
	 * @return List of XMLElements, which are intended to use as special component appl pack description in the 
	 *         backend repository.
	 */
	public List<XMLElementIF> getComponentApplPacks() {
		// Returns the stored list itself, or null if no list was set.
		return componentApplPacks;
	}
	
	/**
	 * 
	 * @param componentApplPacks List of XMLElements, which are intended to use as special component appl pack description in the 
	 *                           backend repository.
	 */
	public void setComponentApplPacks(List<XMLElementIF> componentApplPacks) {
		// The list is stored by reference, not copied. A null list is handed to the builder
		// unchanged in execute().
		this.componentApplPacks = componentApplPacks;
	}

	/**
	 * @param requestFilter The filter to set.
	 */
	public void setRequestFilter(ApplRequestFilter requestFilter) {
		// The filter is passed to the request admin unchanged at the next execute(), including
		// null when none was set.
		this.requestFilter = requestFilter;
	}
	
}
