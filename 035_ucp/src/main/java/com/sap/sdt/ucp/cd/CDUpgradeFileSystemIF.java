package com.sap.sdt.ucp.cd;

import com.sap.sdt.ucp.patch.PatchFileSystemIF;
import com.sap.sdt.util.comp.OSCode;

import java.io.File;

/** Interface for all file system classes to be stored on a CD.
*/
public interface CDUpgradeFileSystemIF extends PatchFileSystemIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDUpgradeFileSystemIF.java#1 $";

    public static final String DATA_DIR_NAME          = "DATA";

    public static final String COMMON_DIR_NAME        = "COMMON";

    public static final String OS_DIR_NAME            = "OS";

    /**
     * Device reads "LABEL.ASC" by literal name, so the two must stay in step.
     */
    public static final String LABEL_FILE_NAME        = "LABEL.ASC";

    /**
     * Used only for the WIN code. Other codes have no start-up file.
     */
    public static final String START_UP_FILE_NAME_WIN  = "STARTUP.BAT";

  /** Returns the label, but just a String object
   */
    public String getDescription()
        throws CDAccessException;

  /** Returns the files in the configuration base directory.
   */
    public File [] getConfigFiles();

  /** Returns the files in the configuration directory for a given OS.
   */
    public File [] getConfigFiles(OSCode code);


  /** Returns the files in the root directory for JAR files.
   */
    public File [] getJarFiles();

  /** Returns the files in the directory for OS-specific JAR files.
   * @param code Operation system code
   */
    public File [] getJarFiles(OSCode code);

  /** Returns the STARTUP.BAT
   * @param cpuOSCode Operation system code
   */
    public File getStartUpFile(OSCode cpuOSCode);

  /************************************************************************
   *  Checker
   ************************************************************************
   */
  /** Checks the CD root directory and the <code>LABEL.ASC</code>.
   * Additionally it is checked whether the CD includes the right type and
   * release/er code.
   * @param S_romType ROM type
   * @param S_erCode  release/er code
   */
    public void check(String S_romType, String S_erCode)
        throws CDInvalidException;
}
