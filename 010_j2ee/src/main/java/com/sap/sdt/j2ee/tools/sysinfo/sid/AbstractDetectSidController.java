/*
 * Works out a system identifier and its directories from the file system layout and the OS user
 * name. isSysDirFound accepts a directory with a three-character upper-case name that holds
 * SYS/profile/DEFAULT.PFL. isSidDir also needs an instance subdirectory with j2ee inside, plus
 * readable and writable contents. getSIDInUserName takes the identifier from the OS user name.
 * Failures surface as DetectSidException with IDs from MsgIdConstants, and detectSIDDir and
 * mntDirectoryPresent are left to subclasses.
 */
package com.sap.sdt.j2ee.tools.sysinfo.sid;

import com.sap.sdt.j2ee.J2eeVariableNamesIF;
import com.sap.sdt.j2ee.tools.sysinfo.AbstractInfoController;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Locale;

public abstract class AbstractDetectSidController extends AbstractInfoController
  implements DetectSidControllerIF, J2eeVariableNamesIF, MsgIdConstants, LoggingEnabledIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/sid/AbstractDetectSidController.java#1 $";

  /**
   * Both paths are resolved relative to the SID directory, e.g. /usr/sap/ABC gives
   * /usr/sap/ABC/SYS/profile/DEFAULT.PFL.
   */
  private static String DEFAULT_PROFILE_PATH = "SYS/profile/DEFAULT.PFL";
  private static String PROFILE_DIR_PATH = "SYS/profile";
  /**
   * Name prefixes that isCentralInstanceDir accepts for instance directories, e.g. J00 or
   * DVEBMGS00.
   */
  private static String CI_DIR_NAME_JAVA = "J";
  private static String CI_DIR_NAME_ADDIN = "DVEBMGS";
  private static String J2EE_DIR_NAME = "j2ee";

  public AbstractDetectSidController(DataModelIF dataModel) {
    super(dataModel);
  }
  
  /**
   * Starts as a NullLogger until setLogger replaces it.
   */
  private LoggerIF log = new NullLogger();

  public boolean isSysDirFound(File sid) {
    // containsProfiles is handed the SID directory itself and looks for SYS/profile/DEFAULT.PFL
    // beneath it.
    if (isCorrectParent(sid) && containsProfiles(sid)) {
      return true;
    } else 
      return false;
  }

  /**
   * Returns true when the two host names match ignoring case; a null h1 throws
   * NullPointerException.
   */
  public boolean isRemoteScs(String h1, String h2) {
    return h1.equalsIgnoreCase(h2);
  }

  public String detectProfileDir(File sidDir) throws DetectSidException {
    File profileDir = new File(sidDir, PROFILE_DIR_PATH);
    // Only existence is checked, so a plain file named profile also passes.
    if (!profileDir.exists()) {
      throw new DetectSidException(PFL_DIR_NOT_FOUND, new String[]{profileDir.getAbsolutePath()});
    }
    return profileDir.getAbsolutePath();
  }

  protected boolean hasRights(File profileDir) throws DetectSidException {
    SDT.check(
        (profileDir != null && profileDir.isDirectory()),
        "sidDir != null && sidDir.isDirectory()");
    SDT.check(
        profileDir.exists(),
        "profileDir.exists()");

    // Lists every entry under the directory with pattern "*" and tests read and write access on
    // only the first element the set returns. With no entries, next() throws
    // NoSuchElementException rather than DetectSidException.
    List filePatterns = new ArrayList(1);
    filePatterns.add("*");
    FileSet fileSet = new FileSet();
    File pdir;
    try {
      fileSet.addElementData(profileDir.getAbsolutePath(), filePatterns, null, false);
      Set fileSetList = fileSet.buildFileSet();
      pdir = new File(((ResultListElement)fileSetList.iterator().next()).getPath());
    } catch (DiagException e) {
        // A DiagException from building the file set is reported as NO_PROFILES_FOUND for this
        // directory.
        throw new DetectSidException(NO_PROFILES_FOUND, profileDir.getAbsolutePath(), e);
    }
    return (pdir.canRead() && pdir.canWrite());
  }

  protected boolean isCentralInstanceDir(File sid) {
    boolean res = false;
    File[] instances = null;
    if (!sid.exists()) {
      return false;
    }
    // listFiles returns null for a non-directory, so callers must pass a directory; isSidDir
    // checks isDirectory first.
    instances = sid.listFiles();
    // The loop does not stop at the first match, so every candidate instance gets logged.
    // ABC/J00/j2ee yields true, while ABC/DVEBMGS00 without j2ee is logged but leaves the result
    // false.
    for (int i = 0; i < instances.length; ++i) {
      File instance = instances[i];
      if (instance.isDirectory()) {
        if (instance.getName().startsWith(CI_DIR_NAME_ADDIN) ||
            instance.getName().startsWith(CI_DIR_NAME_JAVA)) {
          log.info(this.getClass(), CI_DIR_IS, instance.getAbsolutePath());
          if (new File(instance, J2EE_DIR_NAME).exists()) {
            log.info(this.getClass(), J2EE_DIR_EXISTS, new File(instance, J2EE_DIR_NAME).getAbsolutePath());
            res = true;
          }
        }
      }
    }
    return res;
  }

  protected boolean containsProfiles(File profileDir) {
    if (!profileDir.exists()) {
      return false;
    } else {
      return new File(profileDir, DEFAULT_PROFILE_PATH).exists();
    }
  }

  /**
   * getSid compares this suffix against an upper-cased user name, so overrides must return it in
   * upper case.
   */
  protected String getUserSuffix() {
    return "ADM";
  }
  
  private String getSid(String user) {
    if (user == null) {
      return null;
    }
    // The suffix must first occur at index 3 and also end the name. "ABCADM" gives "ABC", while
    // "ABADM", "ABCADMX" and "ADMADM" (first match at 0) give null.
    if (user.endsWith(getUserSuffix()) &&
        user.indexOf(getUserSuffix()) == 3) {
          return user.substring(0, user.indexOf(getUserSuffix()));
    }
    return null;
  }

  protected final String detectOsUser() {
      return System.getProperty("user.name");
  }

  protected boolean checkProcessOutput(OsProcessIF osProcess) {
    if (osProcess.getExitValue() != 0) {
      // Errors go to the inherited trc tracer, not to log.
      trc.error(this.getClass(), "Process return code:{0} indicates error!", "" + osProcess.getExitValue());
      return false;
    }
    File outputFile = osProcess.getStdoutFile();
    if (!outputFile.exists()) {
      trc.error(this.getClass(), "Invalid process output! Output file:{0} does not exist", outputFile.getAbsolutePath());
      return false;
    }
    return true;
  }

    /* (non-Javadoc)
 * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
 */
  @Override
public LoggerIF getLogger() {
      return log;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  @Override
  public void setLogger(LoggerIF logger) {
      log = logger;
  }

  protected abstract boolean mntDirectoryPresent();

  public String getSIDInUserName() throws DetectSidException {
    String osUser = detectOsUser();
    // With Locale.ENGLISH, "abcadm" becomes "ABCADM" and yields "ABC"; the exception reports the
    // name as it was read.
    String sidInUser = getSid(osUser.toUpperCase(Locale.ENGLISH));
    if (sidInUser == null) {
        throw new DetectSidException(WRONG_USER, osUser);
    }
    return sidInUser;
  }

  protected boolean isSidDir(File sid) throws DetectSidException {
    if (sid.isDirectory() && isCentralInstanceDir(sid)) {
      // isCentralInstanceDir is called again for the message, which rescans the directory and
      // repeats its log entries.
      log.info(this.getClass(), IS_SID_DIR, Boolean.valueOf(sid.isDirectory()), Boolean.valueOf(isCentralInstanceDir(sid)));
      // The SID directory itself goes to hasRights, so the entry tested is the first one inside
      // it.
      if (!hasRights(sid)) {
        throw new NoRightsInSidDirectoryException(sid);
      }
      return true;
    }
    return false;
  }

  /**
   * true, if the directory exists and its name is 3 characters long and upper case
   */
  private boolean isCorrectParent(File sid) {
    if (!sid.exists()) {
      return false;
    } else {
      String dirName = sid.getName();
      // Digits are unchanged by toUpperCase, so "A1B" passes while "Abc" fails.
      return (dirName.length() == 3) && (dirName.equals(dirName.toUpperCase(Locale.ENGLISH)));
    }
  }
}
