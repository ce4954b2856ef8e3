/*
 * Extends the JUMP file system with kernel and IGS install and target directories, which callers
 * set, and a JSPM executable directory derived once from the wrapped file system's root.
 * getPropertyPairs adds entries mapping the JspmFileSystemIF keys to these field names on top of
 * the parent's map.
 */
package com.sap.sdt.jspm.model.filesystem;

import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.ucp.model.filesystem.JumpFileSystem;

import java.io.File;
import java.util.Map;

public class JspmFileSystem extends JumpFileSystem implements JspmFileSystemIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/filesystem/JspmFileSystem.java#1 $";

  private static final String BOOTSTRAP_DIR = "bootstrap";
  private static final String EXE_DIR = "exe";
  private String kernelInstallDir;
  private String igsInstallDir = null;
  private String kernelTargetDir;
  private String igsTargetDir = null;
  private String jspmExeDir;

  /**
   * Leaves jspmExeDir null, since only the other constructor runs initialize.
   */
  public JspmFileSystem() {
    super();
  }

  public JspmFileSystem(FileSystemIF fSystem) {
    super(fSystem);
    initialize(fSystem);
  }

  private void initialize(FileSystemIF fSystem) {
    // Resolved against the root as an absolute path, so a root of /r gives /r/bootstrap/exe.
    jspmExeDir = new File(fSystem.getRootDir(), BOOTSTRAP_DIR + File.separator + EXE_DIR).getAbsolutePath();
  }

  public String getKernelInstallDir() {
    return kernelInstallDir;
  }

  public void setKernelInstallDir(String krnlDir) {
    kernelInstallDir = krnlDir;
  }

  public String getIgsInstallDir() {
    return igsInstallDir;
  }

  public void setIgsInstallDir(String igsDir) {
    igsInstallDir = igsDir;
  }

  public String getKernelTargetDir() {
    return kernelTargetDir;
  }

  public void setKernelTargetDir(String krnlDir) {
    kernelTargetDir = krnlDir;
  }

  public String getIgsTargetDir() {
    return igsTargetDir;
  }

  public void setIgsTargetDir(String igsDir) {
    igsTargetDir = igsDir;
  }

  public String getJspmExeDir() {
    return jspmExeDir;
  }

  /**
   * put replaces any entry the parent already holds under the same key.
   */
  protected Map getPropertyPairs() {
    Map properties = super.getPropertyPairs();

    properties.put(KRNLINST_STR, "kernelInstallDir");
    properties.put(KRNLTRG_STR, "kernelTargetDir");
    properties.put(IGSINST_STR, "igsInstallDir");
    properties.put(IGSTRG_STR, "igsTargetDir");
    properties.put(JSPMEXEDIR_STR, "jspmExeDir");

    return properties;
  }

}
