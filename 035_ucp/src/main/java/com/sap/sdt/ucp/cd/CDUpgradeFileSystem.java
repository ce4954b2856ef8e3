package com.sap.sdt.ucp.cd;

import com.sap.sdt.tools.dda.Rom;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.ucp.patch.PatchFileSystem;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.io.SFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/** Class to represent the file system on the upgrade CD. It includes
 * the description of the
 * {@link com.sap.sdt.ucp.cd.CDUpgradeFileSystemIF} interface.
 */
public class CDUpgradeFileSystem extends PatchFileSystem
    implements CDUpgradeFileSystemIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDUpgradeFileSystem.java#1 $";


  /**************************************************************************
   * Constructors
   **************************************************************************
   */

   /** Constructs a <code>CDUpgradeFileSystem</code> object.
    * @param rootDir root directory for the file system
    */
    public CDUpgradeFileSystem(File rootDir)
        throws InvalidPatchFileSystemConfiguration
    {
        super(rootDir);
        // This class keeps its own rootDir field. It is set only after super() returns, so
        // anything the superclass constructor reaches still sees it as null.
        this.rootDir = rootDir;
        this.jarsDir = getJarsDir();
    }


   /** Constructs a <code>CDUpgradeFileSystem</code> object with a base
    * config dir to be also loaded in the data units.
    * @param rootDir root directory for the file system
    */
    public CDUpgradeFileSystem(File rootDir, File cfgFile)
        throws InvalidPatchFileSystemConfiguration
    {
        super(rootDir, cfgFile);
        this.rootDir = rootDir;
        this.jarsDir = getJarsDir();
    }


  /**************************************************************************
   * useful methods
   **************************************************************************
   */

  /** Returns description
   */
    public String getDescription()
        throws CDAccessException
    {
        // Reads the first line of the label file on disk, not labelText. A value given to
        // setDescription shows up here only after create() has written it.
        return getLabelFileLine(rootDir);
    }

  /** Sets the description to the value of an input variable
   */
    public void setDescription(String S_labelText)
    {
        // Only stored. create() with no argument writes it to the label file.
        this.labelText = S_labelText;
    }


  /**************************************************************************
   * methods for the CDUpgradeFileSystemIF interface
   **************************************************************************
   */

  /** Returns the configuration base directory
   */
    private File getConfigDir()
    {
        return new File(dataUnitsDir, getConfigDirName());
    }

  /** Returns a configuration directory for a given OS (OS specific files).
   * @param code Operation system code
   */
    private File getConfigDirectory(OSCode code)
    {
        // For example, a config dir name C and an OS code string X give <dataUnitsDir>/C_X.
        return new File(dataUnitsDir,
                        getConfigDirName() + "_" + code.toString());
    }

  /** Returns the files in the configuration directory for a given OS.
   */
    @Override
    public File [] getConfigFiles(OSCode code)
    {
       // Lists the OS-specific config directory that create() makes for every OSCode.
       return getFiles(getConfigDirectory(code));
    }


  /** Returns the jars root directory
   */
    public File getJarsDir()
    {
        return new File(dataUnitsDir, getJarsDirName());
    }

  /** Returns the jars directory for a given OS code (OS specific files).
   * @param code Operation system code
   */
    public File getJarsDir(OSCode code)
    {
        // Same naming rule as the OS config directory: the jars dir name, an underscore, then the
        // code string.
        return new File(dataUnitsDir, getJarsDirName() + "_" + code.toString());
    }

  /** Returns the files in the root directory for JAR files.
   */
    public File [] getJarFiles()
    {
        return getFiles(getJarsDir());
    }

  /** Returns the files in the directory for OS-specific JAR files.
   * @param code Operation system code
   */
    public File [] getJarFiles(OSCode code)
    {
        return getFiles(getJarsDir(code));
    }


  /** Returns the directory for OS-specific files.
   * @param code Operation system code
   */
    protected File getOSDir(OSCode code)
    {
        // OS directories sit directly under rootDir, named by the code string. create() makes
        // them, and getStartUpFile looks inside them.
        return new File(rootDir, code.toString());
    }

  /** Returns the STARTUP.BAT corresponding to the OS code
   * @param code Operation system code
   */
    public File getStartUpFile(OSCode code)
    {
        // Only WIN has a start-up file. Every other code returns null, so callers must check for
        // it.
        if (code.equals(OSCode.WIN))
        {
            return new File(this.getOSDir(code), START_UP_FILE_NAME_WIN);
        }

        // Other operating systems have no START-UP file
        else
        {
            return null;
        }
    }


  /**************************************************************************
   * Creation/check methods.
   **************************************************************************
   */

  /** Creates all neccessary directories and the label file.
  */
    public void create()
        throws CDCreateException
    {
        // Writes labelText, which is null unless setDescription was called first.
        this.create(this.labelText);

        return;
    }

  /** Creates all neccessary directories and the label file with an input
   * definition for the label.
  */
    public void create(String S_description)
        throws CDCreateException
    {
        // data variables
        OSCode []  osCode;
        DBCode []  dbCode;

        // create upgrade CD root directory
        this.rootDir.mkdir();

        // The label is written right after the root directory is made. If the root could not be
        // created, opening the file fails and surfaces as CDCreateException. The mkdir results
        // themselves are not checked.
        this.createLabelFile(this.rootDir, S_description);

        // create the DATA directory
        this.dataUnitsDir.mkdir();

        // create the base config dir
        this.getConfigDir().mkdir();

        // create OS dirs of config dirs
        osCode = OSCode.getAll();

        // mkdirs also creates missing parents, though the base config directory was already made
        // just above.
        for (int i=0; i<osCode.length; i++)
        {
            this.getConfigDirectory(osCode[i]).mkdirs();
        }

        // create DB dirs of config dirs
        dbCode = DBCode.getAll();

        // One config directory per DBCode. The name comes from the superclass
        // getConfigDir(DBCode).
        for (int i=0; i<dbCode.length; i++)
        {
            this.getConfigDir(dbCode[i]).mkdirs();
        }

        // create jars base dir
        this.jarsDir.mkdir();

        // create root jars dir
        this.getJarsDir().mkdir();

        // create OS specific jars dirs
        for (int i=0; i<osCode.length; i++)
        {
            // One jars directory per OSCode, named as in getJarsDir(OSCode).
            this.getJarsDir(osCode[i]).mkdirs();
        }

        // create DB dirs of jars dirs
        for (int i=0; i<dbCode.length; i++)
        {
            this.getJarsDir(dbCode[i]).mkdirs();
        }

        // create INSTALL OS dir structure
        osCode      = OSCode.getAll();

        for (int i=0; i<osCode.length; i++)
        {
            // The OS directories are created last, directly under rootDir.
            this.getOSDir(osCode[i]).mkdir();
        }
    }

  /** Creates the label file with a given text.
   * @param Fi_root directory in which the label file is created
   * @param S_description String to be the content of the label file.
   */
    public static void createLabelFile(File Fi_root, String S_description)
        throws CDCreateException
    {
        // data variables
        File         Fi_label;               // label file

        //---------------------------------------------------------------------

        try
        {
            Fi_label = new File (Fi_root, LABEL_FILE_NAME);

            // PrintStream does not throw on write errors. Only a failure to open the file, a
            // FileNotFoundException, is reported as CDCreateException.
            PrintStream PS_label = new PrintStream
                                        (
                                            new FileOutputStream(Fi_label)
                                        );

            // println appends a line separator. getLabelFileLine reads the text back without it.
            PS_label.println(S_description);

            PS_label.close();
        }

        catch (FileNotFoundException eException)
        {
            throw new CDCreateException(new JavaException(eException));
        }
    }

  /** Reads the <code>LABEL.ASC</code>.
   * @param Fi_root root directory
   */
    public static String getLabelFileLine(File Fi_root)
        throws CDAccessException
    {
        // data variables

        // label file
        File         Fi_label;

        // Reader for the label file
        BufferedReader BR_labelReader;

        //---------------------------------------------------------------------

        Fi_label = new File(Fi_root, LABEL_FILE_NAME);

        try
        {
            BR_labelReader = new BufferedReader(new FileReader(Fi_label));
            // Only the first line is returned, and it is null when the file is empty.
            String S_line = BR_labelReader.readLine();
            BR_labelReader.close();

            return S_line;
        }

        catch(FileNotFoundException eException)
        {
            // A missing label file and other read errors are both wrapped in CDAccessException.
            throw new CDAccessException(eException);
        }

        catch(IOException eException)
        {
            throw new CDAccessException(eException);
        }
    }

  /** Checks the CD root directory and the <code>LABEL.ASC</code>. Additionally
   * it is checked whether the CD includes the right type and release/er code.
   * @param S_romType selected ROM type
   * @param S_erCode selected release/er code
   */
    public void check(String S_romType, String S_erCode)
        throws CDInvalidException
    {
        // data variables

        // label of the upgrade CD
        File   Fi_labelASC;


        // exception variable
        CDInvalidException tFInvalidException;


        // Built up front with msg.cd.0005 and the absolute root path. Both the missing-root and
        // missing-label cases throw this same object with the cause added as a child.
        tFInvalidException = new CDInvalidException(this.rootDir.getAbsolutePath());

        // check readability of the CD directory
        if (!this.rootDir.exists())
        {
            tFInvalidException.addChild(new SDTFileNotFoundException(this.rootDir));

            throw tFInvalidException;
        }

        // check the label file
        Fi_labelASC = new File(this.rootDir, LABEL_FILE_NAME);

        if (!Fi_labelASC.exists())
        {
            tFInvalidException.addChild(new SDTFileNotFoundException(Fi_labelASC));

            throw tFInvalidException;
        }

        // check the content of the label file
        try
        {
            List    L_labels;

            String  S_labelEntry;
            String  S_romTypeFound;
            String  S_releaseFound;

            Rom     tRom;

            //---------------------------------------------------------------------

            L_labels = SFile.getFileLines(Fi_labelASC, true);

            // a ROM CD has only one line in the label file
            S_labelEntry = (String) L_labels.get(0);

            // check the content
            tRom = new Rom(S_labelEntry, this.rootDir.getAbsolutePath());

            // Rom parses the first label line. The type must match S_romType exactly, case
            // included.
            S_romTypeFound = tRom.getType();

            // The ROM types are not equal.
            if (!S_romTypeFound.equals(S_romType))
            {
                // The mismatch carries msg.cd.0006 with the type found and the type expected.
                throw new CDInvalidException
                          (
                              this.rootDir.getAbsolutePath(),
                              S_romTypeFound, S_romType
                          );
            }

            S_releaseFound = tRom.getReleaseStr();

            // The release values are not equal.
            if (S_releaseFound == null || !S_releaseFound.equals(S_erCode))
            {
                // A null release is passed as the text "null" so the message gets a non-null
                // parameter. A null release never matches.
                throw new CDInvalidException
                          (
                              this.rootDir.getAbsolutePath(),
                              S_releaseFound == null ? "null" : S_releaseFound,
                              S_erCode
                          );
            }
        }

        catch (DiagException tDiagException)
        {
            // A DiagException from reading or parsing the label is attached under the msg.cd.0005
            // exception.
            tFInvalidException.addChild(tDiagException);

            throw tFInvalidException;
        }
    }


  /************************************************************************
   *  Methodes from PatchFileSystemIF with extension
   ************************************************************************
   */

  /** Returns the files in the configuration base directory.
   */
    public File [] getConfigFiles()
    {
       // Lists the base config directory under dataUnitsDir.
       return getFiles(getConfigDir());
    }

  /************************************************************************
   *  Variables
   ************************************************************************
   */

    // root directory for UPGRADE.CD
    protected File        rootDir;

    // jars base directory
    protected File        jarsDir;

    // text for the label
    protected String      labelText;
}
