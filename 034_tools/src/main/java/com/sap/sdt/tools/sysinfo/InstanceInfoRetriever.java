/*
 * Discovers the instances of a system by connecting to one known instance through a control web
 * service client, reading the system's instance list from it, and then asking each listed instance
 * for its name, profile paths, local host name and start profile. Before any query, the initial
 * client must report support for four service functions, or discovery stops with an exception.
 * During a call, fields hold the initial instance's host name, number and profile directory, so
 * that listed instances can be matched to it and remote profile paths can be rebuilt under that
 * directory. Console output and errors go to a log file for the length of each discovery call.
 */
package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.sapcontrolws.SapControlWSClientIF;
import com.sap.sdt.tools.sapcontrolws.SapControlWsException;
import com.sap.sdt.tools.sapcontrolws.SapSystemInstance;
import com.sap.sdt.tools.sapcontrolws.SapSystemInstanceBase;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InstanceInfoRetriever
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/InstanceInfoRetriever.java#1 $";
    
    /**
     * Set from the initial client's getSapLocalHost, not from the host name passed in, and
     * compared case-insensitively with the host of each listed instance.
     */
    private String initialInstanceHostName;
    /**
     * Holds the number passed to the latest three-argument retrieveInstances call.
     */
    private int initialInstanceNR;
    
    /**
     * Profile directory reported by the initial instance; remote profile paths are rebuilt under
     * it.
     */
    private String initialInstanceProfileDir;
    
    
    private TracerIF trc = TracerAdmin.getTracer();

    /**
     * Feature names that isSCSInstance looks for in a features list; it matches by substring, so
     * any feature containing one of these texts also counts.
     */
    private static final String MESSAGE_SERVER = "MESSAGESERVER";
	private static final String ENQUE_SERVER = "ENQUE";
	private static final String SCS = "SCS";
	private static final String J2EE_FEATURE = "J2EE";
    
    
    // required sapControl web service functions
    private static final String GET_SYSTEM_INSTANCE_LIST = "GetSystemInstanceList";
    private static final String GET_PROCESS_LIST = "GetProcessList";
    private static final String GET_START_PROFILE = "GetStartProfile";
    private static final String GET_PARAMETER_VALUE = "ParameterValue";
    
    /**
     * Opened in append mode, so the output of successive calls collects in the same file in
     * logDir.
     */
    private static final String OUT_FILE_NAME = "SapControlWS.out";
    
    private LoggerIF logger;
    
    private File libDir;
    
    private File logDir;
    
    private static final char BACK_SLASH='\\';
    private static final char FORWARD_SLASH='/';
    
    
	/**
	 * libDir and logger are passed to each client the factory builds; logDir only receives the
	 * redirected console output.
	 */
	public InstanceInfoRetriever(File libDir, File logDir, LoggerIF logger) {
		this.libDir = libDir;
		this.logDir = logDir;
		this.logger = logger;
    }
	
	public List<SapSystemInstance> retrieveInstances(int initialInstanceNR) throws InstanceDetectorException, SapControlWsException, RequiredKernelFunctionNotSupportedException {
		// Kept as the fallback when the local host cannot be resolved; that failure is only
		// logged, not thrown.
		String hostName = "localhost";
		InetAddress address;
		try {
			address = InetAddress.getLocalHost();
			hostName = address.getHostName();
		} catch (UnknownHostException e) {
			logger.info(getClass(), MsgIdConstants.MSG_SYSINFO_067);
		}
		
		// Passing false means no instance in the result is marked as central.
		return retrieveInstances(hostName, initialInstanceNR, false);
	}


	/**
	 * Returns one SapSystemInstance for each entry of the initial instance's system instance list,
	 * in the same order. Client exceptions propagate, and the finally block restores the console
	 * streams in every case.
	 */
	public List<SapSystemInstance> retrieveInstances(String initialHostName, int initialInstanceNR, boolean isCentralInstanceKnown) throws InstanceDetectorException, SapControlWsException, RequiredKernelFunctionNotSupportedException {
    	// Beg of saving output to file
    	PrintStream origPrintStream = System.out;
    	PrintStream origErrorStream = System.err;

    	PrintStream fileStream = null;
    	try {
    		try {
    			// System.setOut and setErr act on the whole process, so while this call runs,
    			// console output from any thread goes to this file. If the file cannot be opened,
    			// the error is traced and output stays on the console.
    			fileStream = new PrintStream(new FileOutputStream(logDir.getAbsolutePath() + File.separator + OUT_FILE_NAME, true));
    			System.setOut(fileStream);
    			System.setErr(fileStream);
    		} catch (FileNotFoundException e) {
    			trc.error(getClass(), "Error in IO Redirection", e);
    		}
    	// End of saving output to file
    	
	    	if (initialInstanceNR>=100 || initialInstanceNR<0) {
	    		throw new IllegalArgumentException("instanceNR parameter is not in the possible range!");
	    	}
	    	
	    	this.initialInstanceNR = initialInstanceNR;
	    	
	        List<SapSystemInstance> detectedInstances = new ArrayList<SapSystemInstance>();
	        
	        // The factory builds the client for the initial instance. That client must pass the
	        // function check before the instance list is read.
	        SapControlWSClientIF initialInstanceControl = UtilFactoryManager.getSapControlWSClientFactory().getSapControlWSClient(initialHostName, initialInstanceNR, libDir, logger);
	        
	        // check if mandatory functionality is supported
	        checkRequiredFunctionsAvailability(initialInstanceControl);
	        
	        // get the SAP local hostname of the initially connected instance
	        this.initialInstanceHostName = initialInstanceControl.getSapLocalHost();
	        
	        // get instance list
	        List<SapSystemInstanceBase> retrievedInstancesList = initialInstanceControl.getSystemInstanceList();
	        initialInstanceProfileDir = initialInstanceControl.getProfileDir();
	        for (SapSystemInstanceBase instance : retrievedInstancesList) {
	            String retrievedInstanceHost = instance.getHostName();
	            int retrievedInstanceNR = instance.getInstanceNumber();
	            String retravedInstanceFeaturesList = instance.getFeaturesList();
	            
	            boolean isInitiallyConnectedInstance = false;
	            SapControlWSClientIF retrievedInstanceControl;
	            
	            // no need to create new sapstarsrv client for already connected instance
	            if (retrievedInstanceHost.equalsIgnoreCase(initialInstanceHostName) && retrievedInstanceNR == initialInstanceNR) {
	            	isInitiallyConnectedInstance = true;
	            	retrievedInstanceControl = initialInstanceControl;
				} else {
					retrievedInstanceControl = UtilFactoryManager.getSapControlWSClientFactory().getSapControlWSClient(retrievedInstanceHost, retrievedInstanceNR, libDir, logger);
				}

	            String instanceName = retrievedInstanceControl.getInstanceName();

	            String profilePath = retrievedInstanceControl.getProfilePath();
	            
	            String sapLocalHost = retrievedInstanceControl.getSapLocalHost();

	            String startProfile = retrievedInstanceControl.getStartProfile();
	            
	            boolean isSCS = isSCSInstance(instanceName, retrievedInstanceNR, retravedInstanceFeaturesList);

				trc.info(getClass(), "Creating SapSystemInstance object with the following parameters: HostName: {0}, InstanceNr: {1}, instance FeaturesList: [{2}], instanceName: {3}, profileName: {4}, sapLocalHost: {5}, startProfile: {6}, isSCSInstance: {7}, isInitiallyConnectedInstance: {8}.",
						new Object[] { retrievedInstanceHost, Integer.valueOf(retrievedInstanceNR), retravedInstanceFeaturesList, instanceName, profilePath, sapLocalHost, startProfile, Boolean.valueOf(isSCS), Boolean.valueOf(isInitiallyConnectedInstance) });

				SapSystemInstance detectedInstance = new SapSystemInstance(retrievedInstanceHost, retrievedInstanceNR, retravedInstanceFeaturesList, instanceName,
																			profilePath, sapLocalHost, startProfile,
																			isSCS, isInitiallyConnectedInstance);

				// The central flag is set only on the initially connected instance, and only when
				// the caller says the central instance is known.
				if (isInitiallyConnectedInstance) {
					if (isCentralInstanceKnown) {
						detectedInstance.setCentralInstance(true);
					}
				} else {
					// in case the instance runs on another host we have to compose the new profile path manually!
					if (!(instance.getHostName().equalsIgnoreCase(initialInstanceHostName))) {
						substituteProfilePath(detectedInstance);
						substituteStartProfilePath(detectedInstance);
					}
				}
	            detectedInstances.add(detectedInstance);
	        }
	     
	        return detectedInstances;
    	} finally {
    		// Beg of saving output to file
    		trc.info(getClass(), "Redirecting the console output and runtime exceptions back to the console");
    		// The saved original streams are put back before the file is closed, so no later
    		// console write goes to the closed stream.
    		System.setOut(origPrintStream);
    		System.setErr(origErrorStream);
    		if (fileStream != null) {
    			fileStream.close();
    		}
    		fileStream = null;
    		// End of saving output to file
    	}
    }
    
    /**
     * Decides by the name prefix alone. A name starting with SCS gives true even when the features
     * list lacks MESSAGESERVER or ENQUE, or contains J2EE; in that case a warning with the name,
     * number and features is logged. Any other name gives false without reading the features.
     */
    private boolean isSCSInstance(String instanceName, int retrievedInstanceNR, String featuresList) {
	    if (instanceName.startsWith(SCS)) {
	    	// check that type of this instance represented by featuresList satisfy SCS instance requirements
	    	if (featuresList.contains(MESSAGE_SERVER) && featuresList.contains(ENQUE_SERVER) && !featuresList.contains(J2EE_FEATURE)) {
	    		return true;
	    	} else {
	    		logger.warning(getClass(), MsgIdConstants.MSG_SYSINFO_076, new Object[] { instanceName, new Integer(retrievedInstanceNR), featuresList});
	    		return true;
	    	}
        }
	    return false;
    }
    
    /**
     * Reads the client's property set. If any of the four function names is absent, it traces
     * which ones are supported and throws RequiredKernelFunctionNotSupportedException. A
     * SapControlWsException while reading the set is wrapped in InstanceDetectorException with the
     * same message id.
     */
    private void checkRequiredFunctionsAvailability(SapControlWSClientIF controlClient) throws InstanceDetectorException, RequiredKernelFunctionNotSupportedException {
        try {
			Set<String> propertiesList = controlClient.getInstancePropertiesList();
			boolean isGetSystemInstanceListFunctionSupported = propertiesList.contains(GET_SYSTEM_INSTANCE_LIST);
			boolean isGetProcessListFunctionSupported = propertiesList.contains(GET_PROCESS_LIST);
			boolean isGetStartProfileFunctionSupported = propertiesList.contains(GET_START_PROFILE);
			boolean isParameterValueFunctionSupported = propertiesList.contains(GET_PARAMETER_VALUE);
			
			if (!isGetSystemInstanceListFunctionSupported || 
					!isGetProcessListFunctionSupported ||
					!isGetStartProfileFunctionSupported ||
					!isParameterValueFunctionSupported) {
	            trc.error(getClass(), "At least one of the required functions of SapControl web service API is not supported "
	                    + "by the current version of the Kernel:  isGetSystemInstanceListFunctionSupported: {0}, isGetProcessListFunctionSupported: {1}, isGetStartProfileFunctionSupported: {2}, isParameterValueFunctionSupported: {3}",
	                    new Object[] { Boolean.valueOf(isGetSystemInstanceListFunctionSupported), Boolean.valueOf(isGetProcessListFunctionSupported), Boolean.valueOf(isGetStartProfileFunctionSupported), Boolean.valueOf(isParameterValueFunctionSupported) });
	            throw new RequiredKernelFunctionNotSupportedException(MsgIdConstants.MSG_SYSINFO_068, new String[] {(new Integer(initialInstanceNR)).toString(), initialInstanceHostName});
			}
			
		} catch (SapControlWsException ex) {
	          throw new InstanceDetectorException(MsgIdConstants.MSG_SYSINFO_068, new String[] {(new Integer(initialInstanceNR)).toString(), initialInstanceHostName}, ex);
		}
	}
    
    
    /**
     * Keeps only the file name of the reported profile path and puts the initial profile directory
     * and the platform separator in front of it. For example, directory /prof and reported path
     * D:\x\P2 give /prof/P2 where the separator is a slash.
     */
    private void substituteProfilePath(SapSystemInstance instance) {
        String profileName = getProfileName(instance.getProfilePath());
        instance.setProfilePath(initialInstanceProfileDir + File.separator + profileName);

		trc.debug(getClass(), "The profile path substituted to: {0}, this is needed because the path to the profile returned by SAP Control looks like as it was executed on the remmote instance.",
				instance.getProfilePath());
    }
    
    /**
     * Same rebuild as substituteProfilePath, applied to the start profile path.
     */
    private void substituteStartProfilePath(SapSystemInstance instance) {
    	String startProfileName = getProfileName(instance.getStartProfile());
    	instance.setStartProfile(initialInstanceProfileDir + File.separator + startProfileName);

		trc.debug(getClass(), "The startProfile path substituted to: {0}, this is needed because the path to the profile returned by SAP Control looks like as it was executed on the remmote instance.",
				instance.getStartProfile());
    }
    
    /**
     * Returns the text after the last slash or backslash. Backslashes are first turned into
     * slashes so Windows paths split the same way. For example, a\b\P1 gives P1, P1 with no
     * separator comes back unchanged, and a trailing separator gives an empty name.
     */
    public static String getProfileName(String source) {
    	// in case if we have ProfileName for the windows we have to replace '\'-s with '/'-s to extract the profile name!
    	source = source.replace(BACK_SLASH, FORWARD_SLASH);
    	int ind=source.lastIndexOf(FORWARD_SLASH);   
        if(ind!=-1){
        	return source.substring(ind + 1);
        }
        return source;
    }
    
    /**
     * Both getters return the values stored by the latest three-argument retrieveInstances call,
     * and null and 0 before any call.
     */
    public String getInitialInstanceHostName(){
    	return initialInstanceHostName;
    }

    public int getInitialInstanceNR(){
    	return initialInstanceNR;
    }
}
