/*
 * Adds to the JUMP file system contract accessors for kernel and IGS install and target
 * directories and a JSPM executable directory.
 */
package com.sap.sdt.jspm.model.filesystem;

import com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF;

public interface JspmFileSystemIF extends JumpFileSystemIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/filesystem/JspmFileSystemIF.java#1 $";

  /**
   * Property keys that JspmFileSystem.getPropertyPairs maps to the field names behind these
   * accessors.
   */
  public static final String KRNLINST_STR = "KRNL_INST";
  public static final String KRNLTRG_STR = "KRNL_TRG";
  public static final String IGSINST_STR = "IGS_INST";
  public static final String IGSTRG_STR = "IGS_TRG";
  public static final String JSPMEXEDIR_STR = "JSPM_EXE";

  public String getKernelInstallDir();

  public void setKernelInstallDir(String krnlDir);

  public String getIgsInstallDir();

  public void setIgsInstallDir(String igsDir);

  public String getKernelTargetDir();

  public void setKernelTargetDir(String krnlDir);

  public String getIgsTargetDir();

  public void setIgsTargetDir(String igsDir);

  /**
   * Read-only here; the implementation derives this path from the root directory.
   */
  public String getJspmExeDir();

}
