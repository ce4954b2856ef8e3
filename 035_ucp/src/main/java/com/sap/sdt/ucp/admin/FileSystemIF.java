/*
 * Contract for the extended file system: getters for each extra directory, the param-folder
 * properties file and one setter for the log directory. The string constants give the folder
 * names. FileSystem builds its paths from equal literals, so changing one side without the other
 * makes them differ.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.main.CommonFileSystemIF;

import java.io.File;

public interface FileSystemIF extends CommonFileSystemIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/FileSystemIF.java#1 $";

  final String APPLDIR_STR = "appl";
  final String TEMPLATESDIR_STR = "templates";
  final String ARCHDIR_STR = "archives";
  final String PATCHESDIR_STR = "patches";
  /**
   * In FileSystem the fs, db, ddic, keep and offline folders, like portal and pars, sit under the
   * archives folder.
   */
  final String FS_ARCHDIR_STR = "fs";
  final String DB_ARCHDIR_STR = "db";
  final String DDIC_ARCHDIR_STR = "ddic";
  final String KEEP_STR = "keep";
  final String OFFLINE_ARCHDIR_STR = "offline";
  final String LOADDIR_STR = "load";
  final String KERNDIR_STR = "kernel";
  final String INSTALLDIR_STR = "install";
  final String MIGRATEDIR_STR = "mig";
  /**
   * FileSystem places this folder under the root directory instead of the data directory.
   */
  final String INBOXDIR_STR = "epsinbox";
  final String IGS_STR = "igs";
  final String OSLIBS_STR = "os_libs";
  final String SAPHOSTAGENT_STR = "saphostagent";
  final String PORTAL_STR = "portal";
  final String PARS_STR = "pars";
  /**
   * FileSystem resolves this one against the root directory too.
   */
  final String PATCHDIR_STR = "patch";
  final String DIKERNS_STR = "dikerns";
  final String JVMS_STR = "jvms";
  final String JSPM_INBOX_STR = "jspminbox";
  final String CE_UPD_MNGR_STR ="ceum";
  final String SLC_STR = "slc";
  
  public File getApplDir();
  public File getTemplatesDir();
  public File getArchivesDir();
  public File getPatchesDir();
  public File getFileSystemArchivesDir();
  public File getDatabaseArchivesDir();
  public File getDdicArchivesDir();
  public File getOfflineArchivesDir(); 
  public File getInstallationDir();
  public File getMigrationDir();
  public File getLoadDir();
  public File getKernelDir();
  public File getInboxDir();
  public File getIgsDir();
  public File getOsLibsDir();
  public File getJumpPropertiesFile();
  /**
   * Retrieve a file in param folder.
   * 
   * @param propFileName
   *  	The name of the properties file.
   * 
   * @return
   * 		The requested file in param folder.
   */
  public File getJumpPropertiesFile(String propFileName);
  public File getKeepArchivesDir();
  public File getMigLibsDir();
  public File getPortalDir();
  public File getParsDir();
  public File getPatchDir();
  public File getDataApplDir();
  /**
   * Returns the folder named by DIKERNS_STR.
   */
  public File getHeterogeneousDIKernels();
  public File getJvmsDir();
  public File getJspmInboxDir();
  public File getCeUpdateManagerDir();
  public File getSlcDir();
/**
 * The only setter here; FileSystem's setKeepArchivesDir and setDataApplDir are not part of this
 * interface.
 */
public void setLogDir(File logDir);
  public File getSapHostAgentDir();
  
}
