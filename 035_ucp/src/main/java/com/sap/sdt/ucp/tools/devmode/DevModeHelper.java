package com.sap.sdt.ucp.tools.devmode;

import com.sap.sdt.tools.var.ConverterLoadException;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

import java.util.Locale;

/**
 * DevModeHelper is a helper class used to keep information about 
 * the server's start mode.
 * It detects if the server is in development mode and keeps the list of 
 * missing components, which can be stored in and restored from a variable handler 
 * so that already reported missing components are known.
 */
public class DevModeHelper {
	//***************************************************************************************
	// CONSTANTS
	//***************************************************************************************
	/** Var name of in which  we store data indicating if server is supposed to start in dev mode.  */
	private static final String DEVELOPMENT_MODE_VARNAME =  "/J2EE/DevelopmentMode";
	/** Expected value of server's start mode which tells us we are in development mode. */
	private static final String DEVELOPMENT_MODE_TRUE =  "true";
	/**
	 * Name of variable used to store missing components in case we are in development mode 
	 * so that we can see which missing components have been already reported.
	 */
	private static final String MISSING_COMPONENTS_VARNAME =  "MISSING_COMPONENTS";
    /** Separator of vendor name and component name. */
    public static final String VENDOR_NAME_SEPARATOR =  "/";
	//***************************************************************************************
	// FIELDS
	//***************************************************************************************
	/** Instance of DevModeHelper. */
	private static DevModeHelper instance =  null;
	/** List of components which are missing on the system. */
	private static StringArray missingComponents =  null;
	/** We are not in development mode if status is not right. */
	private static boolean isInDevMode =  false;
    /** Logger for formated output. */
    private static LoggerIF log = new NullLogger();

	//***************************************************************************************
	// METHODS
	//***************************************************************************************
	/**
	 * Constructor. Initialize instance variables.
	 */
	private DevModeHelper() {
		// Resets the shared static list, so it must run only once. initHelper ensures this through
		// the instance check.
		missingComponents =  new StringArray();
	}
	
	/**
	 * Init instance of DevModeHelper if not yet created.
	 */
	private static void initHelper() {
		// Every public entry point calls this first, so missingComponents is never null when read
		// and instance is set before its class is passed to the logger.
		if(instance ==  null) {
			instance =  new DevModeHelper();
		}
	}

	/**
	 * Initialize developer mode status.
	 * Reads the server's start mode from the variable handler and, if the server is 
	 * in development mode, loads the already known missing components.
	 * @param vh - the variable handler holding the server's start mode
	 */
	public static void initDevModeState(VariableHandlerIF vh) {
		initHelper(); //make sure everything is initialized
		// SDT.check reports a null handler, but the if below still guards it. Execution then goes
		// on and the dev mode flag keeps its previous value.
		SDT.check(vh != null, "Variable handler is null !");
		if(vh != null) {
			VariableIF var =  vh.getVariable(DEVELOPMENT_MODE_VARNAME);
			if(var != null) { //we have the status var, tell if we are in development
				// Any mix of cases such as "TRUE" or "True" switches dev mode on. English locale
				// keeps the lowercasing independent of the default locale. Any other value,
				// including empty, switches it off.
				String value = vh.getVariable(DEVELOPMENT_MODE_VARNAME).getValue().toString().toLowerCase(Locale.ENGLISH);
				isInDevMode =  value.equals(DEVELOPMENT_MODE_TRUE); 
				// Stored components are loaded only in dev mode. Otherwise the list holds only
				// what was added in this run.
				if(isInDevMode) {
					//we need to load and process missing components so we can filter those
					//which have already been reported.
					loadMissingComponentsFromVariableHandler(vh);
				}
			} 
		}
	}
	
	/**
	 * Tells if the server is in development mode.
	 * @return true if we are in development mode.
	 */
	public static boolean isInDevelopmentMode() {
		initHelper(); //make sure everything is initialized
		return isInDevMode;
	}

	/**
	 * This method saves the {@link DevModeHelper#missingComponents} data to the given 
	 * variable handler if there are any missing components.
	 * @param vh - the variable handler which should be used. Applied variables are saved
	 */
	public static void saveMissingComponentsToVariableHandler(VariableHandlerIF vh) {
		initHelper(); //make sure everything is initialized
		//if missing components have been set up then we store them in the VH.
		if(missingComponents.size() > 0) {
			vh.setVariable(new StringArrayVariable(MISSING_COMPONENTS_VARNAME, missingComponents));
	        try {
				vh.save();
			} catch (ConverterSaveException ex) {
                // A failed save is only logged. The variable stays set in the handler and no
                // exception reaches the caller.
                log.error(instance.getClass(), ex.getMessage());
			}
		}
	}

	/**
	 * We load the missing components list from the variable handler to our list 
	 * so that we know which missing components have been already reported.
	 * @param vh - The variable handler which manages the stored data.
	 */
	private static void loadMissingComponentsFromVariableHandler(VariableHandlerIF vh) {
		initHelper(); //make sure everything is initialized
		
        StringArray names = null;
	
		//reload is necessary to get the stored values into the VH variables
		try {
			// A load failure is only logged. Reading goes on with whatever the handler holds
			// afterwards.
			vh.reload();
		} catch (ConverterLoadException ex) {
			log.error(instance.getClass(), ex.getMessage());
		}
		// The stored variable must be a StringArrayVariable, or the cast throws
		// ClassCastException.
		StringArrayVariable var = (StringArrayVariable) vh.getVariable(MISSING_COMPONENTS_VARNAME);
		
		if(var != null) {
			names = var.getStringArrayValue();
			int length = names.size();
			// Stored names are appended as they are, with no duplicate check as in
			// addMissingComponent.
			for (int i = 0; i < length; i++){
				String compName = names.get(i);
				missingComponents.add(compName);
			}
		}
	}

	/**
	 * Adds a component to the list of missing components if not already there.
	 * @param component - name of the component to be added to the list of missing components if not already 
	 * 			exists there.
	 * @param vendor - the component's vendor.
	 */
	public static void addMissingComponent(String component, String vendor) {
		initHelper();
		// Key format is vendor, separator, component. For example, vendor "v1" and component "c1"
		// give "v1/c1", and a null vendor gives "null/c1".
		String fullName = vendor + VENDOR_NAME_SEPARATOR + component;
		if(!missingComponents.contains(fullName)) {
			missingComponents.add(fullName);
		}
	}
	
	/**
	 * Check if component is in the list of recognized missing components.
	 * @param component name of the component we are wondering about.
	 * @param vendor the component's vendor.
	 * @return true if the component's vendor/name is marked as missing, false otherwise
	 */
	public static boolean isComponentMissing(String component, String vendor) {
		initHelper();  
		String fullName = vendor + VENDOR_NAME_SEPARATOR + component;
		if(missingComponents.contains(fullName)) {
			return true;
		}
		return false;
	}

    /**
     *  Check if component is in the list of recognized missing components.
     *
     * @param component name of the component we are wondering about in format vendor/component name.
     * @return is component missing.
     */
    public static boolean isComponentMissing(String component) {
        initHelper();
        // Expects the full key as built by addMissingComponent, e.g. "v1/c1".
        return missingComponents.contains(component);
    }
        
	/**
	 * Get comma separated list of missing components names.
	 * @return the comma separated list of missing components names.
	 */
	public static String getMissingComponentsNames() {
		initHelper();
		// An empty list yields "". For example, ["v1/a", "v2/b"] gives "v1/a, v2/b".
		String list = "";
		for(int i = 0; i < missingComponents.size(); i++) {
			if(i ==  0) {
				list = missingComponents.get(i);
			} else {
				list +=  ", " + missingComponents.get(i);
			}
		}
		return list;
	}
}
