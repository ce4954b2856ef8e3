package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.newsdu.AbstractNonDeployableSPDetector;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.Map;

public class AbstractSapJvmHandler extends AbstractNonDeployableSPDetector implements SapJvmHandlerIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/AbstractSapJvmHandler.java#1 $";

  protected static final TracerIF trc = TracerAdmin.getTracer();
  
	/**
	 * Creates a new instance
	 * 
	 * @param log
	 *            The logger to be used
	 */
	public AbstractSapJvmHandler(LoggerIF log) {
		super(log);
	}

  /**
   * Check if <code>sp</code> is an SAP JVM support package
   * 
   * @param sp
   *            The SP to check
   * @return <code>true</code> if the <code>sp</code> is SAP JVM SP,
   *         <code>false</code> otherwise
   */
  public boolean isOwnSupportPackage(SupportPackageIF sp) {
    // A null sp yields false.
    return sp instanceof SapJvmSupportPackageIF;
  }
  
  /**
   * Prepares environment map, so new JVM will be added to the system path 
   * @param dir     the directory with JVM
   * @param info    the environment map
   */
  protected void addDirToPath(File dir, Map info) {
    // Prepends dir so it is searched ahead of any existing entries; with no EXE_PATH yet, dir
    // alone is stored. On Windows, "C:\jvm" with existing "C:\bin" gives "C:\jvm;C:\bin". Repeated
    // calls prepend again without removing duplicates, and a non-String EXE_PATH value fails the
    // cast.
    String exePath = (String) info.get("EXE_PATH");
    if (exePath == null) {
      exePath = dir.getAbsolutePath();
    } else {
      exePath = dir.getAbsolutePath() + File.pathSeparator + exePath;
    }
    info.put("EXE_PATH", exePath);
    trc.debug(getClass(), "EXE_PATH = {0}", exePath);
  }
  
}
