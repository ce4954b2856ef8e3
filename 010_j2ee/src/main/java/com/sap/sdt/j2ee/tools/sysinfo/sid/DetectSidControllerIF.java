/*
 * Operations for finding a system identifier: from the OS user name, as a SID directory from an
 * input string, and its profile directory, plus directory and host-name checks.
 * AbstractDetectSidController implements all but detectSIDDir.
 */
package com.sap.sdt.j2ee.tools.sysinfo.sid;

import java.io.File;

public interface DetectSidControllerIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/sid/DetectSidControllerIF.java#1 $";

  public String getSIDInUserName() throws DetectSidException;

  public String detectSIDDir(String sidin) throws DetectSidException;

  public String detectProfileDir(File sidDir) throws DetectSidException;

  public boolean isSysDirFound(File sid) throws DetectSidException;

  public boolean isRemoteScs(String h1, String h2);

}
