package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelException;

import java.util.HashMap;
import java.util.Map;

/**
 * Data area of JumpFileSystem. ARCH and MIG are kept twice: as a nested element (archDir,
 * migrateDir) and as a plain path string (strArchDir, strMigrateDir).
 */
public class DataDirectory extends AbstractDataModelElement implements DataDirectoryIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/DataDirectory.java#1 $";

	//properties
	private String varDir;
	private String loadDir;
	private String kernDir;
	private String diKernsDir;
	private String envFilesDir;
	private ArchDirectoryIF archDir;
	private String strArchDir; 
	private String installDir;
	private MigrateDirectoryIF migrateDir;
	private String strMigrateDir;
	private String osLibsDir;
	private String portalDir;
	private String parsDir;
	private String jvmsDir;
	private String igsDir;
	private String ceUpdateManagerDir; // CE Update Manager
	private String slcDir;

	/**
	 * archDir and migrateDir stay null here. Only the long constructor builds them.
	 */
	public DataDirectory() {
		super();
	}
	
	/**
	 * The twenty Strings are not in field order. fs, db, offline and keep go to the nested
	 * ArchDirectory and migLib goes to MigrateDirectory. JumpFileSystem.initialize passes them in
	 * exactly this order, so both must change together.
	 */
	public DataDirectory(String var, 
			String load, 
			String kern,
            String arch, 
            String install, 
            String migrate, 
            String fs,
            String db,
            String offline, 
            String igs,
            String envfiles,
            String osLibs,
            String keep,
            String migLib,
            String portal,
            String pars,
            String diKerns,
            String jvms,
			String ceUmDir,
            String slc )
	{
		super();
		this.varDir = var;
		this.loadDir = load;
		// arch and migrate are the directory paths themselves. The nested objects below hold their
		// subdirectories.
		this.strArchDir = arch;
		this.strMigrateDir = migrate;
		this.installDir = install;
		// Built from four separate arguments, so the FS/DB/OFFLINE/KEEP values never come from the
		// arch string.
		this.archDir = new ArchDirectory(fs, db, offline, keep);
		this.kernDir = kern;
		this.migrateDir = new MigrateDirectory(migLib);
		this.envFilesDir = envfiles;
		this.osLibsDir = osLibs;
		this.portalDir = portal;
		this.parsDir = pars;
		this.diKernsDir = diKerns;
		this.jvmsDir = jvms;
		this.igsDir = igs;
		this.ceUpdateManagerDir = ceUmDir;
		this.slcDir = slc;
	}
	
	/**
	 * @return Returns the igsDir.
	 */
	public String getIgsDir() 
	{
		return this.igsDir;
	}
	/**
	 * @param igs The igsDir to set.
	 */
	public void setIgsDir(String igs) 
	{
		this.igsDir = igs;
	}
    
	/**
     * @return Returns the archDir.
     */
    public ArchDirectoryIF getArchDir()
    {
        return this.archDir;
    }
    /**
     * @return Returns the installDir.
     */
    public String getInstallDir()
    {
        return this.installDir;
    }
    /**
     * @return Returns the kernDir.
     */
    public String getKernDir()
    {
        return this.kernDir;
    }
    
    /**
     * @return Returns the envFilesDir.
     */
    public String getEnvFilesDir()
    {
        return this.envFilesDir;
    }
    
    /**
     * @return Returns the loadDir.
     */
    public String getLoadDir()
    {
        return this.loadDir;
    }
    /**
     * @return Returns the strMigrateDir.
     */
    public String getStrMigrateDir()
    {
        return this.strMigrateDir;
    }
    /**
     * @return Returns the varDir.
     */
    public String getVarDir()
    {
        return this.varDir;
    }
    /**
     * @param arch The archDir to set.
     */
    public void setArchDir(ArchDirectoryIF arch)
    {
        this.archDir = arch;
    }
    /**
     * @param install The installDir to set.
     */
    public void setInstallDir(String install)
    {
        this.installDir = install;
    }
    /**
     * @param krn The kernDir to set.
     */
    public void setKernDir(String krn)
    {
        this.kernDir = krn;
    }
    
    /**
     * @param string The envFilesDir to set.
     */
    public void setEnvFilesDir(String string)
    {
        this.envFilesDir = string;
    }
    
    /**
     * @param string The loadDir to set.
     */
    public void setLoadDir(String string)
    {
        this.loadDir = string;
    }
    /**
     * @param string The strMigrateDir to set.
     */
    public void setStrMigrateDir(String string)
    {
        this.strMigrateDir = string;
    }
    /**
     * @param string The varDir to set.
     */
    public void setVarDir(String string)
    {
        this.varDir = string;
    }
    /**
     * @return Returns the strArchDir.
     */
    public String getStrArchDir()
    {
        return this.strArchDir;
    }
    /**
     * @param string The strArchDir to set.
     */
    public void setStrArchDir(String string)
    {
        this.strArchDir = string;
    }
    
    /**
     * @return Returns the osLibsDir.
     */
    public String getOsLibsDir()
    {
        return this.osLibsDir;
    }
    /**
     * @param string The osLibsDir to set.
     */
    public void setOsLibsDir(String string)
    {
        this.osLibsDir = string;
    }
    
    /**
     * @return Returns the parsDir.
     */
    public String getParsDir()
    {
        return parsDir;
    }
    /**
     * @param parsDir The parsDir to set.
     */
    public void setParsDir(String parsDir)
    {
        this.parsDir = parsDir;
    }
    
    /**
     * @return Returns the portalDir.
     */
    public String getPortalDir()
    {
        return portalDir;
    }
    /**
     * @param portalDir The portalDir to set.
     */
    public void setPortalDir(String portalDir)
    {
        this.portalDir = portalDir;
    }
    
    /**
     * @return Returns the diKernsDir.
     */
    public String getDiKernsDir()
    {
        return diKernsDir;
    }
    /**
     * @param diKernsDir The diKernsDir to set.
     */
    public void setDiKernsDir(String diKernsDir)
    {
        this.diKernsDir = diKernsDir;
    }
    
    /* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	@Override
	protected Map getPropertyPairs()
	{
		Map	properties = new HashMap();
		properties.put(VAR, "varDir");
		properties.put(LOAD, "loadDir");
		properties.put(KERN, "kernDir");
		properties.put(ARCH, "archDir");
		properties.put(INSTALL, "installDir");
		properties.put(MIGRATE, "migrateDir");
		properties.put(ENVFILES, "envFilesDir");
		properties.put(OSLIBS, "osLibsDir");
		properties.put(PORTAL, "portalDir");
		properties.put(PARS, "parsDir");
		properties.put(DIKERNS, "diKernsDir");
		properties.put(JVMS, "jvmsDir");
		properties.put(IGS, "igsDir");
		properties.put(CEUM, "ceUpdateManagerDir");
		properties.put(SLC, "slcDir");
		return properties;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getDescendantValueImpl(java.lang.String)
	 */
	@Override
	public Object getDescendantValueImpl(String path) throws DataModelException 
	{		
		// An exact ARCH or MIG path yields the directory string rather than the nested element.
		// Any other path, including deeper ones, falls through to the superclass.
		if (ARCH.equals(path))
			return strArchDir;
		
		if (MIGRATE.equals(path))
			return strMigrateDir;

		return super.getDescendantValueImpl(path);
	}


	/**
	 * @return Returns the migrateDir.
	 */
	public MigrateDirectoryIF getMigrateDir() {
		return migrateDir;
	}
	/**
	 * @param migrateDir The migrateDir to set.
	 */
	public void setMigrateDir(MigrateDirectoryIF migrateDir) {
		this.migrateDir = migrateDir;
	}
	
	/**
     * @return Returns the JVMS directory
     */
    public String getJvmsDir()
    {
        return jvmsDir;
    }

    /**
     * @param jvmsDir The jvmsDir to set.
     */
    public void setJvmsDir(String jvmsDir)
    {
        this.jvmsDir = jvmsDir;
    }
    
    /**
     * Getter for CE Update Manager DIR
     */
    public String getCeUpdateManagerDir() {
		return ceUpdateManagerDir;
	}
    
    /**
     * Setter for CE Update Manager DIR
     * @param ceUpdateManagerDir
     */
	public void setCeUpdateManagerDir(String ceUpdateManagerDir) {
		this.ceUpdateManagerDir = ceUpdateManagerDir;
	}

	public String getSlcDir() {
		return slcDir;
	}

	public void setSlcDir(String slcDir) {
		this.slcDir = slcDir;
	}
}
