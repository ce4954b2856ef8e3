/*
 * Extends the common file system with a fixed layout of extra directories under the data, config
 * and root directories. It hands each one out through a getter and appends all of them to
 * getDirList, so callers of that method see them too. Only File paths are built here; nothing is
 * created on disk. Three setters replace the keep-archives, data appl and log paths. getDirList
 * reads the fields at call time, so it reflects those changes.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.main.CommonFileSystem;
import com.sap.sdt.ucp.main.Settings;

import java.io.File;
import java.util.List;

public class FileSystem extends CommonFileSystem implements FileSystemIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/FileSystem.java#1 $";

  /**
   * Field initializers run after super(rootDir) returns, so getDataDir and getConfigDir already
   * answer from the base class here.
   */
  private File archDir = new File(getDataDir(), "archives");
  private File patchesDir = new File(getDataDir(), "patches");
  /**
   * Initializers run in textual order, so archDir must stay above its subfolders. Moved below,
   * archDir would still be null here, and new File(null, "fs") would yield the relative path fs.
   */
  private File fsArchDir = new File(archDir, "fs");
  private File dbArchDir = new File(archDir, "db");
  private File offlineArchDir = new File(archDir, "offline");
  private File applDir = new File(getConfigDir(), "appl");
  private File dataApplDir = new File(getDataDir(), "appl");
  private File templatesDir = new File(getConfigDir(), "templates");
  /**
   * Fields without initializers are set in the constructor body, after every initializer above has
   * run.
   */
  private File migDir;
  private File migLibDir;
  private File loadDir;
  private File kernDir;
  private File installDir = new File(getDataDir(), "install");
  private File igsDir;
  private File osLibsDir;
  private File ddicDir;
  private File inboxDir;
  private File keepArchivesDir;
  private File portalDir;
  private File parsDir;
  private File patchDir;
  private File diKernsDir;
  private File jvmsDir;
  private File jspmInboxDir;
  private File ceUpdateManagerDir;
  private File slcDir;
  private File sapHostAgentDir;
  
  public FileSystem(String rootDir)
  {
    this(new File(rootDir));
  }

  public FileSystem(File rootDir)
  {
    super(rootDir);
    migDir = new File(getDataDir(), "mig");
    migLibDir = new File(migDir, "lib");
    loadDir = new File(getDataDir(), "load");
    kernDir = new File(getDataDir(), "kernel");
    igsDir = new File(getDataDir(), "igs");
    osLibsDir = new File(getDataDir(), "os_libs");
    // The inbox sits directly under the root given to this constructor, not under the data
    // directory.
    inboxDir = new File(rootDir, "epsinbox");
    // These archive subfolders rely on archDir, which its initializer has already set.
    ddicDir = new File(archDir, "ddic");
    keepArchivesDir = new File(archDir, "keep");
    portalDir = new File(archDir, "portal");
    parsDir = new File(archDir, "pars");
    patchDir = new File(getRootDir(), "patch");
    diKernsDir = new File(getDataDir(), "dikerns");
    jvmsDir = new File(getDataDir(), "jvms");
    jspmInboxDir = new File(getDataDir(), "jspminbox");
    ceUpdateManagerDir = new File(getDataDir(), "ceum");
    slcDir = new File(getDataDir(), "slc");
    sapHostAgentDir = new File(getDataDir(), "saphostagent");
  }
  
  /**
   * Appends 27 paths in place to the list the base returns, so that list must accept additions.
   * Every parent listed here, such as archDir or migDir, comes before its subfolders.
   */
  protected List getDirList()
  {
    List<File> dirList = super.getDirList();
    dirList.add(archDir);
    dirList.add(patchesDir);
    dirList.add(fsArchDir);
    dirList.add(dbArchDir);
    dirList.add(offlineArchDir);
    dirList.add(applDir);
    dirList.add(templatesDir);
    dirList.add(migDir);
    dirList.add(loadDir);
    dirList.add(kernDir);
    dirList.add(installDir);
    dirList.add(igsDir);
    dirList.add(osLibsDir);
    dirList.add(inboxDir);
    dirList.add(ddicDir);
    dirList.add(keepArchivesDir);
    dirList.add(migLibDir);
    dirList.add(portalDir);
    dirList.add(parsDir);
    dirList.add(patchDir);
    dirList.add(dataApplDir);
    dirList.add(diKernsDir);
    dirList.add(jvmsDir);
    dirList.add(jspmInboxDir);
    dirList.add(ceUpdateManagerDir);
    dirList.add(slcDir);
    dirList.add(sapHostAgentDir);
    return dirList;
  }

  public File getArchivesDir()
  {
    return archDir;
  }
  
  public File getPatchesDir()
  {
    return patchesDir;
  }
  
  public File getFileSystemArchivesDir()
  {
    return fsArchDir;
  }
  
  public File getDatabaseArchivesDir()
  {
    return dbArchDir;
  }
  
  public File getOfflineArchivesDir()
  {
    return offlineArchDir;
  }
  
  public File getApplDir()
  {
    return applDir;
  }
  
  public File getTemplatesDir()
  {
    return templatesDir;
  }
  
  public File getInstallationDir()
  {
    return installDir;
  }
  
  public File getMigrationDir()
  {
    return migDir;
  }
  
  public File getLoadDir()
  {
    return loadDir;
  }
  
  public File getKernelDir()
  {
    return kernDir;
  }
  
  public File getInboxDir()
  {
    return inboxDir;
  }
  
  public File getIgsDir()
  {
    return igsDir;
  }

  public File getOsLibsDir()
  {
  	return osLibsDir;
  }
  
  public File getMigLibsDir()
  {
  	return migLibDir;
  }
  
	public File getJumpPropertiesFile()
	{
		// Resolves the properties file name taken from Settings.global against the param
		// directory.
		return getJumpPropertiesFile(Settings.global.getPropertiesFile());
	}
  
	public File getJumpPropertiesFile(final String propFileName)
	{
		// For a param directory /x/param and name a.properties the result is
		// /x/param/a.properties; the file need not exist.
		return new File(getParamDir(), propFileName);
	}
  
	public File getDdicArchivesDir()
	{
		return ddicDir;
	}

	public File getKeepArchivesDir()
	{
		return keepArchivesDir;
	}
	
	public void setKeepArchivesDir(File keepArchivesDir)
	{
	  this.keepArchivesDir = keepArchivesDir;
	}
	
	public File getPortalDir()
	{
	  return portalDir;
	}
	
    public File getParsDir() {
      return parsDir;
    }
    
    public File getPatchDir() {
      return patchDir;
    }
    
    public File getDataApplDir()
    {
      return dataApplDir;
    }

    public void setDataApplDir(File dataApplDir)
    {
      this.dataApplDir = dataApplDir;
    }

    public File getHeterogeneousDIKernels() {
      return diKernsDir;
    }

    public File getJvmsDir() {
      return jvmsDir;
    }
    
    public File getJspmInboxDir() {
      return jspmInboxDir;
    }

    public File getCeUpdateManagerDir() {
      return ceUpdateManagerDir;
    }
    
    public File getSlcDir() {
      return slcDir;
    }
    
    /**
     * logDir is inherited from the base class, as it is not declared here.
     */
    public void setLogDir(File logDir)
    {
      this.logDir = logDir;
    }

    public File getSapHostAgentDir() {
      return sapHostAgentDir;
    }
  
}
