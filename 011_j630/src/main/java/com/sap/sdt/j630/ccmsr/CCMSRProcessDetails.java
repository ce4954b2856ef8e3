package com.sap.sdt.j630.ccmsr;

import com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.Locale;

/**
 * Process details for the sapccmsr executable.
 * 
 */

public class CCMSRProcessDetails extends AbstractOsProcessDetails {
	
	/**
	 * A char plus a String concatenates, so this is "sapccmsr". It serves as both the executable
	 * name and the prefix of the log name.
	 */
	private static final String SAPCCMSR_NAME='s' + "apccmsr";
	private static final String PROFILE_ARG_PREFIX='p' + "f=";
    private static final String J2EE_ARG='-' + "j2ee";
    private static final String STOP_ARG="-stop";
    private static final String STATUS_ARG="-status";
    private static final String START_ARG="-DCCMS";   
    protected CcmsrInstancePropertiesIF ccmsrProperties = null;
	    
	public CCMSRProcessDetails(CcmsrInstancePropertiesIF props) {
	  super();
	  ccmsrProperties = props;
	}
	
	/**
	 * Returns the executable name
	 */
	public String getExecutable(String action, Object userData) {
		return SAPCCMSR_NAME;
	}
	
	/**
	 * Returns the program path
	 */
	public File getProgramPath(String action, Object userData) {
		return ccmsrProperties.getExeDir();
	}	
	
	/**
	 * Returns the arguments for the given action: the J2EE flag, the action
	 * flag and the instance profile.
	 */
	
	public ValueIF[] getArguments(String action, Object userData) {
	  // There are always three arguments, in this order: "-j2ee", the action flag, then "pf=" plus
	  // the instance profile path. An action other than stop, status or start leaves the middle
	  // entry null. The action must not be null.
	  ValueIF[] args = new ValueIF[3];
	  args[0] = new StringValue(J2EE_ARG);	  
	  if(action.equals("stop"))
      {
        args[1] = new StringValue(STOP_ARG);
      }
      else if(action.equals("status")) 
      {
        args[1] = new StringValue(STATUS_ARG);
      }
      else if(action.equals("start"))
      {
        args[1] = new StringValue(START_ARG);
      }
	  args[2] = new StringValue(PROFILE_ARG_PREFIX + ccmsrProperties.getInstanceProfilePath());	  
	  	   
	  return args;
	}
	
	/**
	 * Return log file name for the given action
	 */
	public String getLogName(String action, Object userData) {
		// A fixed locale keeps the name independent of the default locale. Example: action
		// "start", instance number "01" and log id "A" give "SAPCCMSR_START_01A".
		return (SAPCCMSR_NAME + '_' + action + '_' + ccmsrProperties.getInstanceNumber()+ccmsrProperties.getLogId()).toUpperCase(Locale.ENGLISH);
	}
	
}
