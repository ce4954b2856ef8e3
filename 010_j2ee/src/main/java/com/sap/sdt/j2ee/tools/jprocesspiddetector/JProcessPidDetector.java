package com.sap.sdt.j2ee.tools.jprocesspiddetector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesFactoryIF;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Helper class for getting the J2EE engine's Java Processes' PIDs.
 * 
 */
public class JProcessPidDetector implements LoggingEnabledIF, MsgIdConstants, JProcessPidDetectorTraceIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jprocesspiddetector/JProcessPidDetector.java#1 $";
	
	/**
	 * used for accessing file and directory names, paths of the environment
	 */
    private J2eePropertiesIF j2eeProps;
    
    /**
     * Logger to write to SDT specific logging destinations
     */
    private LoggerIF log = null;
    
    /**
     * Tracer for tracing (logging) method calls. 
     */
    private TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Create the instance of JProcessPidDetector. 
     * 
     * @param J2EEversion the J2EE engine version used to select the properties factory
     */
    public JProcessPidDetector(String J2EEversion) {
    	J2eePropertiesFactoryIF factory = J2eeFactoryManager.getJ2eePropertiesFactory(J2EEversion);
    	
    	//NOTICE: The check method could be used only during internal development, because
    	//the check is not active in the release version.
    	SDT.check(factory != null, "factory != null");    	
    	
    	// All later pid-file and prefix lookups go through these properties, so they must be set
    	// before any detection call.
    	this.j2eeProps = factory.createJ2eeProperties();
    }

    /**
     * Get the PID of the Java process of the specified instance.
     * 
     * @param sapSIDDirectory the SAP system directory
     * @param instanceName the instance whose process PID is read
     * @return The PID of the Java process, or an empty string if it cannot be determined
     */
    public String getJProcessPid(String sapSIDDirectory, String instanceName) throws JProcessPidDetectorException {
    	// setLogger must have been called before this method, because log is used directly and
    	// starts out null.
    	trc.entering(getClass(), "getJProcessPid()");
    	
    	String pidStr;
    	
    	log.info(getClass(), JCPIDD_001, instanceName);
    	
        // Get "j2ee.pid" file
        File jProcessDevFile = j2eeProps.getJProcessPidFile(sapSIDDirectory, instanceName);
        
    	// A missing pid file only logs a warning and returns an empty string, so callers must
    	// treat an empty result as "unknown".
    	if(! jProcessDevFile.exists()) {
            log.warning(getClass(), JCPIDD_007, jProcessDevFile.getParent());
    		return "";
    	} else {
    	    log.info(getClass(), JCPIDD_002, jProcessDevFile.getAbsolutePath());	    
    	}
	    BufferedReader br = null;	    
        try {
			br = new BufferedReader(new FileReader(jProcessDevFile));
			// The reader is already open at this point, so the early return below still passes
			// through the finally block that closes it.
			String PID_PREFIX = j2eeProps.getJProcessPidString();
			if (PID_PREFIX==null) {
			    log.info(getClass(), JCPIDD_008);
			    return "";
			}
			
			// A null result means no line started with the prefix. Unlike a missing file or
			// missing prefix, this case is raised as an exception.
			pidStr = processFile(br, PID_PREFIX);
			
			if (pidStr == null) {
			    JProcessPidDetectorException jcpde = new JProcessPidDetectorException(JCPIDD_005,new String[] 
		        {instanceName, jProcessDevFile.getAbsolutePath(), PID_PREFIX});
			    trc.throwing(getClass(), jcpde);
			    throw jcpde;
			}
        } catch (IOException ioe) {
            trc.catching(getClass(), ioe);
        	JProcessPidDetectorException jcpde = new JProcessPidDetectorException(JCPIDD_006, new String[] 
            {jProcessDevFile.getAbsolutePath()}, new FileIOException(ioe));
            trc.throwing(getClass(), jcpde);
            throw jcpde;
        } finally {
        	if (br != null) {
        		try {
					br.close();
				} catch (IOException ioe) {
					// ignore as there're no open resources that could lead to problems
					trc.warning(getClass(), JC_PID_DET_01, jProcessDevFile.getAbsolutePath());
				}
        	}
        }
        return pidStr;
    }
    
    /**
     * Process the <code>j2ee.pid</code> file
     * 
     * @param br java.io.BufferedReader
     * @param PID_PREFIX String
     */
	private String processFile(BufferedReader br, String PID_PREFIX) throws IOException {
		String line = null;
		log.info(getClass(), JCPIDD_003, PID_PREFIX);
		// Returns the rest of the first matching line and stops reading there. For example, prefix
		// "PID=" and line "PID=4711" give "4711". The rest is neither trimmed nor checked to be
		// numeric.
		while ((line = br.readLine()) != null) {
			if(line.startsWith(PID_PREFIX)) {
				String pid = line.substring(PID_PREFIX.length());
				log.info(getClass(), JCPIDD_004, pid);
				return pid;
			}
		}
		return null;
	}
	
	public LoggerIF getLogger() {
		return log;
	}

	public void setLogger(LoggerIF log) {
		this.log = log;
	}
}
