/*
 * Builds a snapshot of a jump file system's directory layout from a FileSystemIF. The constructor
 * reads every directory once, turns each into an absolute path string, and stores it in a field or
 * in the nested ConfigDirectory and DataDirectory elements. After that, the setters change only
 * this snapshot and never the parent. getPropertyPairs maps the JumpFileSystemIF keys to property
 * names, and getDescendantValueImpl answers CONFIG and DATA with path strings instead of the
 * nested elements. The no-argument constructor leaves every field, including the parent, null.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.util.HashMap;
import java.util.Map;

public class JumpFileSystem extends AbstractDataModelElement implements JumpFileSystemIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/JumpFileSystem.java#1 $";

    //parent jump file system
    private FileSystemIF fileSystem;
    
    //properties
    private String mainDir;
    /**
     * This is the nested element with the application, dialog and templates paths; strConfigDir
     * holds the config directory's own absolute path. Both are set in initialize and are
     * independent afterwards.
     */
    private ConfigDirectoryIF configDir;
    private String strConfigDir;
    /**
     * This is the nested element for the data subtree, paired with strDataDir, the data
     * directory's own path, just as configDir pairs with strConfigDir.
     */
    private DataDirectoryIF dataDir;
    private String strDataDir;
    private String dtdDir;
    private String exeDir;
    private String logDir;
    private String libDir;
    private String paramDir;
    private String tmpDir;
    private String trcDir;
    
    public JumpFileSystem() {
        super();
    }
    
    /**
     * fSystem must be non-null, because initialize dereferences it at once. Every directory getter
     * it calls must also return a non-null object, or a NullPointerException ends construction.
     */
    public JumpFileSystem(FileSystemIF fSystem)
    {
        super();
        this.fileSystem = fSystem;
        // The parent must be assigned before this call, because initialize reads only through
        // this.fileSystem.
        this.initialize();
    }
    
    /**
     * Reads the absolute paths of all directories from the parent file system.
     */
    private void initialize()
    {
    	// Each value is the string returned by getAbsolutePath on the parent's directory object,
    	// fetched once here.
    	this.mainDir = this.fileSystem.getRootDir().getAbsolutePath();
    	this.strConfigDir = this.fileSystem.getConfigDir().getAbsolutePath();
    	// The element is built from the parent's appl, dialog and templates directories, which are
    	// read independently of getConfigDir.
    	this.configDir = new ConfigDirectory(this.fileSystem.getApplDir().getAbsolutePath(),
    		            				     this.fileSystem.getDialogDir().getAbsolutePath(),
    		            				     this.fileSystem.getTemplatesDir().getAbsolutePath());
    	this.strDataDir = this.fileSystem.getDataDir().getAbsolutePath();
    	// DataDirectory takes twenty positional strings in the order var, load, kern, arch,
    	// install, migrate, fs, db, offline, igs, envfiles, osLibs, keep, migLib, portal, pars,
    	// diKerns, jvms, ceUm, slc. The fs, db, offline and keep values go into its nested
    	// ArchDirectory, and migLib goes into its MigrateDirectory. Because every argument is a
    	// String, a misplaced one compiles and silently files a path under the wrong key.
    	this.dataDir = new DataDirectory(this.fileSystem.getVariablesDir().getAbsolutePath(),
    			                         this.fileSystem.getLoadDir().getAbsolutePath(),
    			                         this.fileSystem.getKernelDir().getAbsolutePath(),
    		            				 this.fileSystem.getArchivesDir().getAbsolutePath(),
    		            				 this.fileSystem.getInstallationDir().getAbsolutePath(),
    		            				 this.fileSystem.getMigrationDir().getAbsolutePath(),
    		            				 this.fileSystem.getFileSystemArchivesDir().getAbsolutePath(),
    		            				 this.fileSystem.getDatabaseArchivesDir().getAbsolutePath(),
    		            				 this.fileSystem.getOfflineArchivesDir().getAbsolutePath(),
										 this.fileSystem.getIgsDir().getAbsolutePath(),
										 this.fileSystem.getEnvFilesDir().getAbsolutePath(),
										 this.fileSystem.getOsLibsDir().getAbsolutePath(),
										 this.fileSystem.getKeepArchivesDir().getAbsolutePath(),
										 this.fileSystem.getMigLibsDir().getAbsolutePath(),
										 this.fileSystem.getPortalDir().getAbsolutePath(),
										 this.fileSystem.getParsDir().getAbsolutePath(),
										 this.fileSystem.getHeterogeneousDIKernels().getAbsolutePath(),
										 this.fileSystem.getJvmsDir().getAbsolutePath(),
										 this.fileSystem.getCeUpdateManagerDir().getAbsolutePath(),
										 this.fileSystem.getSlcDir().getAbsolutePath());
    	this.dtdDir = this.fileSystem.getDtdDir().getAbsolutePath();
    	this.exeDir = this.fileSystem.getExeDir().getAbsolutePath();
    	this.logDir = this.fileSystem.getLogDir().getAbsolutePath();
    	this.libDir = this.fileSystem.getLibDir().getAbsolutePath();
    	this.paramDir = this.fileSystem.getParamDir().getAbsolutePath();
    	this.tmpDir = this.fileSystem.getTempDir().getAbsolutePath();
    	this.trcDir = this.fileSystem.getTraceDir().getAbsolutePath();
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getConfigDir()
     */
    public ConfigDirectoryIF getConfigDir()
    {
        // Returns the nested element, whereas a lookup of the CONFIG path yields strConfigDir.
        return this.configDir;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getDataDir()
     */
    public DataDirectoryIF getDataDir()
    {
        return this.dataDir;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getDtdDir()
     */
    public String getDtdDir()
    {
        return this.dtdDir;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getExeDir()
     */
    public String getExeDir()
    {
        return this.exeDir;
    }
    /**
     * @return Returns the fileSystem.
     */
    public FileSystemIF getFileSystem()
    {
        return this.fileSystem;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getLibDir()
     */
    public String getLibDir()
    {
        return this.libDir;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getLogDir()
     */
    public String getLogDir()
    {
        return this.logDir;
    }
    /**
     * @return Returns the dirPointer.
     */
    public JumpFileSystem getDirPointer()
    {
        // Returns this instance itself, so the DIR key in getPropertyPairs refers back to the jump
        // file system rather than to a path.
        return this;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getMainDir()
     */
    public String getMainDir()
    {
        return this.mainDir;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getParamDir()
     */
    public String getParamDir()
    {
        return this.paramDir;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getStrConfigDir()
     */
    public String getStrConfigDir()
    {
        return this.strConfigDir;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getStrDataDir()
     */
    public String getStrDataDir()
    {
        return this.strDataDir;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getTmpDir()
     */
    public String getTmpDir()
    {
        return this.tmpDir;
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF#getTrcDir()
     */
    public String getTrcDir()
    {
        return this.trcDir;
    }
    /**
     * Replaces only the nested element; strConfigDir is not updated, so the two can diverge.
     */
    public void setConfigDir(ConfigDirectoryIF directory)
    {
        this.configDir = directory;
    }
    /**
     * Like setConfigDir, this leaves strDataDir unchanged.
     */
    public void setDataDir(DataDirectoryIF directory)
    {
        this.dataDir = directory;
    }
    /**
     * Does nothing; the dirPointer always refers to this instance.
     */
    public void setDirPointer(JumpFileSystem directory)
    {
    }
    public void setDtdDir(String string)
    {
        this.dtdDir = string;
    }
    public void setExeDir(String string)
    {
        this.exeDir = string;
    }
    public void setLibDir(String string)
    {
        this.libDir = string;
    }
    public void setLogDir(String string)
    {
        this.logDir = string;
    }
    public void setMainDir(String string)
    {
        this.mainDir = string;
    }
    public void setParamDir(String string)
    {
        this.paramDir = string;
    }
    public void setStrConfigDir(String string)
    {
        this.strConfigDir = string;
    }
    public void setStrDataDir(String string)
    {
        this.strDataDir = string;
    }
    public void setTmpDir(String string)
    {
        this.tmpDir = string;
    }
    public void setTrcDir(String string)
    {
        this.trcDir = string;
    }
    

	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	@Override
	protected Map getPropertyPairs()
	{
		// Builds a fresh map with eleven keys on each call. CONFIG and DATA name the nested
		// element fields, and DIR names the dirPointer property served by getDirPointer.
		Map	properties = new HashMap();
		properties.put(MAIN, "mainDir");
		properties.put(CONFIG, "configDir");
		properties.put(DATA, "dataDir");
		properties.put(DTD, "dtdDir");
		properties.put(EXE, "exeDir");
		properties.put(LOG, "logDir");
		properties.put(LIB, "libDir");
		properties.put(PARAM, "paramDir");
		properties.put(TMP, "tmpDir");
		properties.put(TRC, "trcDir");
		properties.put(DIR, "dirPointer");
		return properties;
	}


	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getDescendantValueImpl(java.lang.String)
	 */
	@Override
	public Object getDescendantValueImpl(String path) throws DataModelException 
	{		
		// This check runs before the base lookup, so the path "CONFIG" yields the string
		// strConfigDir rather than the ConfigDirectory element that getPropertyPairs names.
		if (CONFIG.equals(path))
			return strConfigDir;
		
		// Likewise, "DATA" yields strDataDir, the data directory's absolute path, not the
		// DataDirectory element.
		if (DATA.equals(path))
			return strDataDir;

		// Every other key, including MAIN and DIR, falls through to the base class.
		return super.getDescendantValueImpl(path);
	}
}
