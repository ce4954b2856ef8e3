/*
 * Holds the settings for installing and controlling an operating system service for one instance:
 * the OS user name, password and admin user, a log directory and a start timeout. String-valued
 * accessors sit on top of the File-valued executable directory, start profile, instance profile
 * and run directory of the superclass, and the SID maps onto its system name. Each path setter
 * wraps its string in a new File, and each path getter returns that File's toString().
 */
package com.sap.sdt.j2ee.tools.osservices;

import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlProperties;

import java.io.File;

/**
 * This class is a subclass for {@link SAPControlProperties}.
 * It holds the properties for the operating system specific
 * service administration, such as the OS user, the log directory
 * and the start timeout.
 */
public class OSServicesProperties extends SAPControlProperties {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/OSServicesProperties.java#1 $";

	private String osUserName;
	private String osPassword;
	private String osAdminUser;

    private String logDir;
    
    /**
     * Stays 0 until setStartTimeout is called, because nothing else in this class assigns it.
     */
    private int startTimeout = 0;

    public String getExecutableDir() {
        return getExeDir().toString();
    }
    
	public String getOsAdminUser() {
		return osAdminUser;
	}
	public String getOsPasword() {
		return osPassword;
	}
	public String getOsUserName() {
		return osUserName;
	}
    public String getSapSid() {
        return getSystemName();
    }
	
	public void setExecutableDir(String executableDir) {
		// new File(null) throws NullPointerException, so this setter, unlike setCtRunDir, needs a
		// non-null path.
		setExeDir(new File(executableDir));
	}
	public void setOsAdminUser(String osAdminUser) {
		this.osAdminUser = osAdminUser;
	}
	public void setOsPasword(String osPassword) {
		this.osPassword = osPassword;
	}
	public void setOsUserName(String osUserName) {
		this.osUserName = osUserName;
	}

    public void setSapSid(String sapSid) {
        setSystemName(sapSid);
    }

    public String getStartServiceProfilePath() {
        return getStartProfile().toString();
   }

    public void setStartServiceProfilePath(String startProfilePath) {
        setStartProfile(new File(startProfilePath));
    }

    public String getServiceProfilePath() {
        return getInstanceProfile().toString();
   }

    public void setServiceProfilePath(String profilePath) {
        setInstanceProfile(new File(profilePath));
    }

    /**
     * Overrides the superclass accessor so that the log directory lives only in this class's own
     * logDir string field.
     */
    @Override
    public String getLogDir() {
        return logDir;
    }

    @Override
    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public void setCtRunDir(String ctRunDir) {
        // A null path is ignored and leaves any run directory already set; otherwise the string is
        // wrapped in a File and passed to setCtRunDir(File).
        if (ctRunDir != null) setCtRunDir(new File(ctRunDir));        
    }

	public int getStartTimeout() {
		return startTimeout;
	}
	public void setStartTimeout(int timeout) {
		this.startTimeout = timeout;
	}

  
}
