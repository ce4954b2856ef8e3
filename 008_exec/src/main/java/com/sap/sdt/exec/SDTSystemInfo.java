package com.sap.sdt.exec;

import com.sap.sdt.lup.sysinfo.Instance;
import com.sap.sdt.lup.sysinfo.InstanceDetector;
import com.sap.sdt.lup.sysinfo.InstanceNameAmbiguousException;
import com.sap.sdt.lup.sysinfo.SDTSystemInfoIF;
import com.sap.sdt.server.core.admin.NoSystemIdFoundException;
import com.sap.sdt.server.core.admin.SystemDirectoryAmbiguousException;
import com.sap.sdt.server.core.admin.SystemDirectoryNotFoundException;
import com.sap.sdt.server.core.admin.SystemIdDetector;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Holds the system id and the chosen ABAP and/or Java instance found by analyze(). getHostname,
 * getInstance, getInstanceDirectory and getInstanceProfile dereference instance, so they need a
 * successful analyze() first.
 */
public class SDTSystemInfo implements SDTSystemInfoIF {

	private LoggerIF logger = null;

	private String sid = null;

	private File sidDir = null;

	private Instance instance = null;

	private String instanceName = null;

	private boolean hasAbap = false;

	private boolean hasJava = false;

	private String trexInstanceName = null;

	private Map<String,Instance> instances = null;
	
	private InstanceDetector instDetector = null;

	private SystemIdDetector sidDetector = null;

	/**
	 * creates an instance of the SDTSystemInfo
	 * @param log the logger instance
	 * @param sidDetector the system id detector
	 */
	public SDTSystemInfo(LoggerIF log, SystemIdDetector sidDetector) {
		
		this.logger = log;
		this.sidDetector = sidDetector;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#getSystemId()
	 */
	public String getSystemId() {
		return sid;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#getHostname()
	 */
	public String getHostname() {
	    return instance.getInstanceHostname();
	}

    public String getInstanceName() {
		return instanceName;
	}

    /* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#getInstance()
	 */
	public String getInstance() {
	    return instance.getInstanceNumber();
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#getInstanceDirectory()
	 */
	public File getInstanceDirectory() {
		return instance.getInstanceDirectory();
	}
	
	public Instance getTrexInstance() {
	    return getInstance(trexInstanceName);
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#getInstance(java.lang.String)
	 */
	public Instance getInstance(String name) {
	    // A null name, e.g. when no TREX instance was detected, returns null without touching the
	    // map. A non-null name needs analyze() to have filled instances.
	    if (name == null) {
	        return null;
	    }
	    return instances.get(name);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#getInstanceProfile()
	 */
	public File getInstanceProfile() {
		return instance.getInstanceProfile();
	}
	
	/**
	 * Returns a File representing the system directory, the parent of the instance directory
	 * @return system directory
	 */
	public File getSystemDir() {
		return sidDir;
	}

	/**
	 * flags the use case to have an ABAP stack to be installed
	 * @param hasAbap if true an ABAP stack will be installed on this host
	 */
	public void setAbap(boolean hasAbap) {
		this.hasAbap = hasAbap;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#hasAbap()
	 */
	public boolean hasAbap() {
		return hasAbap;
	}

	/**
	 * flags the use case to have an JAVA stack to be installed
	 * @param hasJava if true an JAVA stack will be installed on this host
	 */
	public void setJava(boolean hasJava) {
		this.hasJava = hasJava;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#hasJava()
	 */
	public boolean hasJava() {
		return hasJava;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#hasTrex()
	 */
	public boolean hasTrex() {
	    // TREX presence depends only on whether a TREX instance name is known.
	    return trexInstanceName != null;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#analyze()
	 */
	public void analyze() throws NoSystemIdFoundException, JavaException, NoInstanceFoundException, SystemDirectoryAmbiguousException, SystemDirectoryNotFoundException, InstanceNameAmbiguousException {
		
		// Detection must run before the id and the sid directories are read from the detector.
		this.sidDetector.detectSystemId();
		this.sid = this.sidDetector.getSystemId();

		String localHost = getLocalHostname();
		this.instDetector = new InstanceDetector(logger, this.sidDetector.getSystemId(), localHost, this.sidDetector.getSidDirectories());
		// Fails unless an ABAP and/or Java instance exists for this system id on the local host.
		if (!this.instDetector.hasAbapAndOrJavaInstanceName()) {
			String localHostname = getLocalHostname();
			throw new NoInstanceFoundException(sid, localHostname);
		}
		
		instances = instDetector.getInstances();
		instanceName = instDetector.getAbapAndOrJavaInstanceName();
		instance = instDetector.getInstance(instanceName);
		// The system directory is the parent of the instance directory, e.g. "/x/S1/I00" gives
		// "/x/S1".
		sidDir = instDetector.getInstanceDirectory(instanceName) .getParentFile();
		// These overwrite any values set earlier through setAbap or setJava.
		hasAbap = instDetector.hasAbap(instanceName);
		hasJava = instDetector.hasJava(instanceName);
		// If no TREX name is detected, the field keeps its previous value, which is null on a
		// fresh object.
		if (instDetector.hasTrexInstanceName()) {
		    trexInstanceName = instDetector.getTrexInstanceName();
		}
	}

	/**
	 * determines the lower case name of the local host without its domain part
	 * @return the short local host name
	 * @throws JavaException a checked exception wrapping a native Java exception
	 */
	private String getLocalHostname() throws JavaException {

	    try {
	        // Lower-cased and cut at the first dot, e.g. "Host1.Example.com" gives "host1". A name
	        // that starts with a dot is kept whole because the index must be greater than 0.
	        String hostname = InetAddress.getLocalHost().getHostName();
	        hostname = hostname.toLowerCase();
	        int index = hostname.indexOf('.');
	        return index > 0 ? hostname.substring(0, index) : hostname;
	    } catch (UnknownHostException e) {
			throw new JavaException(e);
	    }
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.sysinfo.SDTSystemInfoIF#getTrexInstanceName()
	 */
	public String getTrexInstanceName() {
		return trexInstanceName;
	}


	/**
	 * Runs detection with a NullLogger and prints the chosen instance name. Any detection failure
	 * propagates out of main.
	 */
	public static void main(String[] args) throws NoInstanceFoundException, 
			NoSystemIdFoundException, SystemDirectoryAmbiguousException, 
			SystemDirectoryNotFoundException, JavaException, InstanceNameAmbiguousException {
		
		SystemIdDetector detector = new SystemIdDetector();
		SDTSystemInfo info = new SDTSystemInfo(new NullLogger(), detector);
		info.analyze();
		System.out.print(info.getInstanceName());
	}
}
