package com.sap.sdt.j630.sysinfo;

import com.sap.sdt.j2ee.J2eeVariableNamesIF;
import com.sap.sdt.j2ee.model.ComputerSystemIF;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.IgsIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.KernelIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.IgsRetriever;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponent;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.CompositeKernelVersion;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponent;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException;
import com.sap.sdt.j2ee.tools.sysinfo.KernelDetectionProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.InfoRetrieverFactory;
import com.sap.sdt.tools.sysinfo.InfoTraceIF;
import com.sap.sdt.tools.sysinfo.ProfileDataRetriever;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.model.SystemPropertiesIF;
import com.sap.sdt.util.comp.CompException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.string.ShellStringTokenizer;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Locates kernel executable directories from the SID directory and profiles, and gathers kernel
 * and IGS patches into support packages set on a J2EE standard system.
 */
class ExeDirLocator implements J2eeVariableNamesIF, InfoTraceIF, MsgIdConstants, PhaseLoggingEnabledIF
{

  public static final String RCSINFO =
                                     "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sysinfo/ExeDirLocator.java#1 $";

  private static final String SAPCPE_PROGRAM_NAME = "sapcpe";
  private static final String SAPPFPAR_PROGRAM_NAME = "sappfpar";
  private static final String START_PROGRAM_PREFIX = "Start_Program_";
  private static final String KEY_DIR_CT_RUN = "DIR_CT_RUN";
  private static final String KEY_DIR_EXECUTABLE = "DIR_EXECUTABLE";
  private static final String UNICODE_DIR = "uc";
  private static final String NONUNICODE_DIR = "nuc";
  private static final String CI_IGS_DIRECTORY = "igs";
  private static final String CI_IGS_BINDIRECTORY = "bin";

  private J2EEDataModelIF j2eeDataModel;

  /**
   * LoggerIF logger to which the Sysinfo message activities will be logged externally
   */
  private LoggerIF log;

  /**
   * Log Id for external logging
   */
  private String logId;

  /**
   * Logger and log id are not set here; setLogger must be called before determineMultipleKernels
   * or determineMultipleIgs, which log through it directly.
   */
  public ExeDirLocator(J2EEDataModelIF j2eeModel)
  {
    this.j2eeDataModel = j2eeModel;
  }

  /**
   * Returns the first of three candidates, tried in order, that contains sappfpar plus the
   * executable extension: <sidDir>/SYS/exe/<UC|NUC>/<type><family>, then SYS/exe/runU, then
   * SYS/exe/run. If none has it, msg.j2ee.tools.sysInfo.0055 is thrown naming that program file.
   */
  public SdtFile determineExeDir(SystemPropertiesIF systemProps) throws InfoControllerException
  {
    J2EEEngineClusterIF cluster = j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    String sidDir = cluster.getSapSIDDirectoryAsString();
    ComputerSystemIF compSystem = cluster.getCentralInstance().getJ2EEEngineInstanceHost();

    // Any value other than "yes", ignoring case, selects NUC. These upper-case names differ from
    // the lower-case uc/nuc directories scanned by determineMultipleKernels, which matters on
    // case-sensitive file systems. Locale.US keeps the upper-casing independent of the default
    // locale.
    String unicode =
                   compSystem.getOpSysUnicode().equalsIgnoreCase("yes") ? UNICODE_DIR
                                                                       .toUpperCase(Locale.US)
                                                                        : NONUNICODE_DIR
                                                                                        .toUpperCase(Locale.US);
    // Joined without a separator, e.g. type "X" and family "Y" give the directory name "XY".
    String platform = compSystem.getOpSysType() + compSystem.getOpSysFamily();
    // Appended verbatim to the program name when probing each candidate.
    String exeExt = systemProps.getXex();

    String[] dirs =
                  { sidDir + "/SYS/exe/" + unicode + "/"
                          + platform,
                   sidDir + "/SYS/exe/runU",
                   sidDir + "/SYS/exe/run" };

    for (int i = 0; i < dirs.length; i++)
    {
      SdtFile dir = new SdtFile(dirs[i]);
      SdtFile f = new SdtFile(dir, SAPPFPAR_PROGRAM_NAME + exeExt);
      trc.debug(getClass(), "Checking existence of {0} ...", f.getNativePath());
      if (f.exists())
      {
        trc.debug(getClass(), "Found {0}", f.getNativePath());
        return dir;
      }
    }

    // could not find the directory for the executables
    throw new InfoControllerException("msg.j2ee.tools.sysInfo.0055", SAPPFPAR_PROGRAM_NAME
                                                                     + exeExt);
  }

  /**
   * Return the logger.
   * 
   * @return - LoggerIF log
   */
  public LoggerIF getLogger()
  {
    return log;
  }

  /**
   * Set the logger.
   * 
   * @param logger - LoggerIF
   */
  public void setLogger(LoggerIF logger)
  {
    this.log = logger;
  }

  /*******************************************************************************
   * This method determines the directory where the kernel is located by examining the SCS start
   * and instance profiles.
   * 
   * @param exeDir The exe directory.
   * @return <code>SdtFile</code> the path to the kernel directory.
   * @throws InfoRetrieverException if method fails to retrieve data from profiles.
   */
  public SdtFile determineCtRunDir(SdtFile exeDir) throws InfoRetrieverException,
      InfoControllerException
  {
    trc.entering(this.getClass(), "determineCtRunDir()", new Object[]
    { exeDir.getNativePath() });

    J2EEEngineClusterIF cluster = j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    String startScsProfile =
                           cluster.getCentralServicesInstance().getStartProfilePathAsString();
    ProfileDataRetriever startPfl =
                                  InfoRetrieverFactory.createProfileDataRetriever(startScsProfile,
                                                                                  exeDir
                                                                                        .getAbsolutePath());

    // Reads the SCS start profile and figures out if it's calling SAPCPE or not:
    boolean callsSapcpe = false;
    // Builds the keys Start_Program_00 through Start_Program_09: two minimum digits pad 3 to "03",
    // and with grouping off no separator is ever inserted.
    NumberFormat format = NumberFormat.getIntegerInstance();
    // start parameters go from 00..09
    format.setMinimumIntegerDigits(2);
    format.setGroupingUsed(false);
    // A missing key is only traced, so gaps in the numbering are allowed; the loop stops at the
    // first entry that calls sapcpe.
    for (int i = 0; i < 10; i++)
    {
      String key = START_PROGRAM_PREFIX + format.format(i);
      String startProgramLine = startPfl.getValueForExpression(key);
      if (startProgramLine == null)
      {
        trc.debug(getClass(), "Profile {0} has no entry {1}", new Object[]
        { startScsProfile, key });
      }
      else
      {
        trc.debug(getClass(), "{0}: {1}={2}", new Object[]
        { startScsProfile, key, startProgramLine });
        String[] words = null;
        try
        {
          // If the line cannot be tokenized, the error is traced and words stays null, so this
          // entry counts as not calling sapcpe.
          words = ShellStringTokenizer.getWords(startProgramLine);
        }
        catch (FileIOException e)
        {
          // Unable to tokenize start parameter line.
          trc.error(getClass(), e);
        }

        // Only the second word is inspected, taken as the program path; its name from getNameOnly
        // is compared with "sapcpe" ignoring case.
        if (words != null && words.length >= 2 && words[1] != null && words[1].length() > 0)
        {
          String programName = new SdtFile(words[1]).getNameOnly();
          if (programName.equalsIgnoreCase(SAPCPE_PROGRAM_NAME))
          {
            // SCS uses CT lib: kernel exe is under ctrun*
            trc.info(getClass(), "Entry {0} in start profile {1} calls sapcpe", key,
                     startScsProfile);
            callsSapcpe = true;
            break;
          }
        }
      }
    }

    // The start profile only decides which key to read; the directory itself comes from the SCS
    // instance profile read next.
    String dirKey = callsSapcpe ? KEY_DIR_CT_RUN : KEY_DIR_EXECUTABLE;

    // Now reads the instance profile and extracts the value of the kernel dir:
    String scsProfile =
                      cluster.getCentralServicesInstance().getInstanceProfilePathAsString();
    ProfileDataRetriever scsPfl =
                                InfoRetrieverFactory.createProfileDataRetriever(scsProfile, exeDir
                                                                                                  .getAbsolutePath());
    String dirValue = scsPfl.getValueForExpression(dirKey);
    trc.debug(getClass(), "{0}: {1}={2}", new Object[]
    { scsProfile, dirKey, dirValue });

    SdtFile ctRunDir = new SdtFile(dirValue);
    // The profile value must name an existing directory; otherwise msg.j2ee.tools.sysInfo.0056 is
    // thrown with the resolved path.
    if (ctRunDir.exists() && ctRunDir.isDirectory())
    {
      trc.exiting(getClass());
      return ctRunDir;
    }
    else
    {
      // The found ct_run directory "{0}" does not exist.
      throw new InfoControllerException("msg.j2ee.tools.sysInfo.0056", ctRunDir.getNativePath());
    }
  }

  /**
   * Searches for possible UC and NUC non-unicode kernel directories, adds them to the supplied
   * standard system, and adds the kernel components found to the supplied JUMP model's
   * support-package.
   * 
   * @param pathToSysDir
   * @param standardSystem
   * @param jumpModel
   * @param props
   * @throws InfoControllerException
   */
  public void determineMultipleKernels(SdtFile pathToSysDir,
                                       J2EEEngineClusterIF standardSystem,
                                       JumpDataModelIF jumpModel,
                                       KernelDetectionProperties props)
      throws InfoControllerException
  {
    DetectKernelComponentIF kernelDetector;
    try
    {
      kernelDetector =
                     new DetectKernelComponent(jumpModel, this.j2eeDataModel,
                                               props.getJumpFileSystem(), props.getInfoProvider(),
                                               props.getConfigFile(), props.getKernelPatterns(),
                                               this.getLogId(), this.getLogger(), trc);
    }
    catch (DetectKernelComponentException e)
    {
      // Failed to instantiate the DetectKernelComponent
      throw new InfoControllerException("msg.j630.sysinfo.005", null, e);
    }

    // pathToSysDir may be the SYS directory itself or its parent: "exe" is tried first, then
    // "SYS/exe". The fallback is used without an existence check; the uc/nuc checks below then
    // simply find nothing.
    File exeDir = new File(pathToSysDir, "exe");
    if (!exeDir.exists())
    {
      exeDir =
             new File(pathToSysDir, "SYS/exe");
    }
    // log is used directly, so setLogger must have been called before this method.
    log.info(this.getClass(), "msg.j630.sysinfo.004", exeDir.getAbsolutePath()); // Located system
                                                                                // exe directory:
                                                                                // {0}.

    List kernelPatches = new ArrayList();

    // ------------------------------------------------------------------------------
    // Locate and add the CI kernel component, manditory.
    // ------------------------------------------------------------------------------
    SdtFile ciKernelDir =
                        calculateTargetDir(standardSystem.getCentralInstance().getExecutableDirectory(),
                                           standardSystem.getCentralInstance().getCtRunDirectory());
    log.info(this.getClass(), "msg.j630.sysinfo.011", ciKernelDir.getNativePath()); // Detecting CI
                                                                                   // kernel in {0}
    NonDeployableDevCompPatchIF ciKernelPatch;
    try
    {
      // The CI kernel is mandatory: a detection failure aborts the whole method with
      // msg.j630.sysinfo.006 before setKernelComponent is reached. A null OS tribe is passed for
      // CI and SCS, whereas exe subdirectories pass the tribe parsed from their name.
      ciKernelPatch = kernelDetector.detectKernelComponentFromExeDirectory(ciKernelDir, null);
    }
    catch (DetectKernelComponentException e)
    {
      // Failed to detect the CI kernel from '{0}'.
      throw new InfoControllerException("msg.j630.sysinfo.006", new String[]
      { ciKernelDir.getNativePath() }, e);
    }
    // Patch order is CI first, then the SCS patch if it is separate, then uc subdirectories, then
    // nuc subdirectories. The CI patch is always present, so the array handed to
    // createKernelSupportPackage is never empty.
    kernelPatches.add(ciKernelPatch);
    KernelIF ciKernel = (KernelIF) ciKernelPatch.getPatchedDevComp();
    ciKernel.setIsCentralInstance(true);
    KernelVersion ciKernelVersion = ((KernelVersion) ciKernelPatch.getPatchVersion());

    // ------------------------------------------------------------------------------
    // Locate and add the SCS kernel component, manditory (if local to the CI host).
    // ------------------------------------------------------------------------------

    SdtFile scsKernelDir = null;
    String ciHost = standardSystem.getCentralInstance().getJ2EEEngineInstanceHost().getHostName();
    String scsHost =
                   standardSystem.getCentralServicesInstance().getBCCentralServicesInstanceHost()
                                 .getHostName();
    trc.debug(this.getClass(), "CI host = {0}, SCS host = {1}", ciHost, scsHost);
    // Host names are compared ignoring case. When the SCS is on another host its directory is not
    // inspected and scsKernelDir stays null, which the subdirectory filter below allows for.
    if (ciHost.equalsIgnoreCase(scsHost))
    {
      trc.info(this.getClass(), "SCS is local.");
      scsKernelDir =
                   calculateTargetDir(standardSystem.getCentralServicesInstance()
                                                    .getExecutableDirectory(), standardSystem
                                                                                             .getCentralServicesInstance()
                                                                                             .getCtRunDirectory());
      // The comparison below uses the CI kernel's target dir as recorded by the detector, not
      // ciKernelDir; if both canonicalize to the same path, no SCS patch is added.
      log.info(this.getClass(), "msg.j630.sysinfo.012", scsKernelDir.getNativePath()); // Detecting
                                                                                      // SCS kernel
                                                                                      // in {0}

      // The CI and SCS kernel directories may be the same.
      if (!isSamePath(scsKernelDir.getPath(), ciKernel.getTargetDir().getPath()))
      {
        NonDeployableDevCompPatchIF scsKernelPatch;
        try
        {
          scsKernelPatch = kernelDetector.detectKernelComponentFromExeDirectory(scsKernelDir, null);
        }
        catch (DetectKernelComponentException e)
        {
          // Failed to detect the SCS kernel from '{0}'.
          throw new InfoControllerException("msg.j630.sysinfo.007", new String[]
          { scsKernelDir.getNativePath() }, e);
        }
        kernelPatches.add(scsKernelPatch);
        KernelIF scsKernel = (KernelIF) scsKernelPatch.getPatchedDevComp();
        // Both the CI and the SCS kernel are marked as central instance; kernels from exe
        // subdirectories are not.
        scsKernel.setIsCentralInstance(true);
      }
    }

    // ------------------------------------------------------------------------------
    // Locate and add kernel components found in the exe/{uc,nuc}/<os name> directories.
    // ------------------------------------------------------------------------------
    String[] ucNucArray =
                        { UNICODE_DIR, NONUNICODE_DIR };
    for (int i = 0; i < ucNucArray.length; i++)
    {
      SdtFile ucNucDir = new SdtFile(exeDir, ucNucArray[i]);
      if (ucNucDir.exists() && ucNucDir.isDirectory())
      {
        // listFiles returns null when the directory cannot be read; that case is treated as having
        // no entries.
        File[] exeSubdirs = ucNucDir.listFiles();
        int exeSubdirsLength = (exeSubdirs == null ? 0 : exeSubdirs.length);
        // Each subdirectory is skipped if it canonicalizes to the CI or SCS kernel directory or
        // holds no sapstart binary; plain files fail that check because nothing can exist beneath
        // them.
        for (int j = 0; j < exeSubdirsLength; j++)
        {
          // Don't re-search the kernel component directories already found. Note this search is
          // based on their paths (not added to the supplied J2EE model, because the model hasn't
          // been updated yet). Also verify for the existence of a kernel.
          if (!isSamePath(exeSubdirs[j].getPath(), ciKernel.getTargetDir().getPath())
              && (scsKernelDir == null || !isSamePath(exeSubdirs[j].getPath(), scsKernelDir
                                                                                           .getPath()))
              && containsKernel(exeSubdirs[j]))
          {
            // Parse the exe subdirectory as an OS name to get its OS tribe, in order to detect the
            // kernel from this space.
            boolean isUnicode;
            OSTribe osTribe;
            try
            {
              // A subdirectory whose name does not parse as an OS name, or maps to no OS tribe, is
              // logged as a warning and skipped with no patch at all.
              OSName osName = OSName.parseOSName(exeSubdirs[j].getName());
              // "uc" marks a placeholder kernel as Unicode, "nuc" as non-Unicode.
              isUnicode = ucNucArray[i].equals(UNICODE_DIR);
              osTribe = OSTribe.get(osName);
            }
            catch (CompException e)
            {
              InfoControllerException ice =
                                          new InfoControllerException("msg.j630.sysinfo.009",
                                                                      new String[]
                                                                      { exeSubdirs[j]
                                                                                     .getAbsolutePath() },
                                                                      e);
              log.warning(this.getClass(), ice.getMessage());
              continue;
            }

            // Detect the kernel component:
            NonDeployableDevCompPatchIF kernelPatch = null;
            try
            {
              kernelPatch =
                            kernelDetector
                                          .detectKernelComponentFromExeDirectory(new SdtFile(
                                                                                             exeSubdirs[j]),
                                                                                 osTribe);
            }
            catch (DetectKernelComponentException e)
            {
              // A failed detection in an exe subdirectory is not fatal. A placeholder patch is
              // built from the CI kernel version, this subdirectory's OS tribe and its uc/nuc
              // flag, and is pointed at the subdirectory. Only a failure to create that
              // placeholder aborts the method.
              trc.error(this.getClass(), e);
              log.warning(this.getClass(), e.getMessage());

              // Detection failed: create patch component and set that kernel link against 'ci'
              // version.
              CompositeKernelVersion compositeKernelVersion =
                                                            new CompositeKernelVersion(
                                                                                       new KernelVersion(
                                                                                                         ciKernelVersion,
                                                                                                         osTribe,
                                                                                                         isUnicode),
                                                                                       null);
              try
              {
                kernelPatch = kernelDetector.createKernelPatch(compositeKernelVersion, null, null);
              }
              catch (DetectKernelComponentException ex)
              {
                // Failed to create a non-detected kernel component patch.
                throw new InfoControllerException("msg.j630.sysinfo.008", null, ex);
              }

              KernelIF kernel = (KernelIF) kernelPatch.getPatchedDevComp();
              kernel.setTargetDir(new SdtFile(exeSubdirs[j]));
              log.info(this.getClass(), "msg.j630.sysinfo.003", new Object[]
              { kernel.getName(), exeSubdirs[j].getAbsolutePath(), kernelPatch.getCounter() }); // "Fake added the kernel component {0} from {1} against the {2} kernel component.
            }
            kernelPatches.add(kernelPatch);
          }
        }
      }
    }

    // Create a support-package for the kernel components.
    NonDeployableSupportPackageIF kernelSP;
    try
    {
      // All patches gathered above go into one support package, whose software component is then
      // set on the standard system.
      kernelSP =
               kernelDetector.createKernelSupportPackage((NonDeployableDevCompPatchIF[]) kernelPatches
                                                                                                 .toArray(new NonDeployableDevCompPatchIF[0]),
                                                         null);
    }
    catch (DetectKernelComponentException e)
    {
      // Failed to create a kernel support package.
      throw new InfoControllerException("msg.j630.sysinfo.010", null, e);
    }

    // add kernel component to the supplied J2EE standard system
    KernelComponentIF kernelComponent = (KernelComponentIF) kernelSP.getSoftwareComponent();
    standardSystem.setKernelComponent(kernelComponent);
  }

  /**
   * Detects IGS components and, if any are found, sets one IGS support package on the standard
   * system. Unlike kernel detection, no single IGS location is mandatory.
   */
  public void determineMultipleIgs(SdtFile pathToSysDir,
                                   J2EEEngineClusterIF standardSystem,
                                   JumpDataModelIF jumpModel,
                                   KernelDetectionProperties props) throws InfoControllerException
  {
    DetectIgsComponentIF igsDetector;
    OSTribe osTribeCI = null;
    try
    {
      // This OS tribe is used for <CI root>/igs/bin and the CI and SCS directories; an unknown
      // family aborts with msg.comp.E004 before anything is detected.
      osTribeCI = OSTribe.get(jumpModel.getRootJumpElement().getOsInfoElement().getOsFamily());
    }
    catch (NoSuchOsTribeException exChild)
    {
      throw new InfoControllerException("msg.comp.E004", new String[]
      { jumpModel.getRootJumpElement().getOsInfoElement().getOsFamily().toString() }, exChild);
    }

    try
    {
      igsDetector =
                  new DetectIgsComponent(jumpModel, this.j2eeDataModel,
                                         props.getJumpFileSystem(), props.getInfoProvider(),
                                         props.getConfigFile(), this.getLogId(), this.getLogger(),
                                         trc);
    }
    catch (DetectIgsComponentException e)
    {
      // Failed to instantiate the DetectIgsComponent
      throw new InfoControllerException("msg.j630.sysinfo.015", null, e);
    }

    File sysExeDir = new File(pathToSysDir, "exe");
    if (!sysExeDir.exists())
    {
      sysExeDir =
                new File(pathToSysDir, "SYS/exe");
    }
    log.info(this.getClass(), "msg.j630.sysinfo.016", sysExeDir.getAbsolutePath()); // Located system
                                                                                   // exe directory:
                                                                                   // {0}.

    List igsPatches = new ArrayList();

    NonDeployableDevCompPatchIF ciIgsPatch = null;
    NonDeployableDevCompPatchIF igsIgsPatch = null;
    IgsVersion ciIgsVersion = null;
    NonDeployableDevCompPatchIF scsIgsPatch = null;
    NonDeployableDevCompPatchIF anotherIgsPatch = null;

    // ------------------------------------------------------------------------------
    // Locate and add the IGS component, if located in its standard directory: <CI root>/igs/bin.
    // ------------------------------------------------------------------------------
    SdtFile igsDir =
                   new SdtFile(standardSystem.getCentralInstance().getRootDirectory(), File.separator
                                                                                                     + CI_IGS_DIRECTORY
                                                                                                     + File.separator
                                                                                                     + CI_IGS_BINDIRECTORY);
    // When IGS is detected under <CI root>/igs/bin, that single patch is the whole result:
    // igsIgsPatch becomes non-null and the CI, SCS and exe subdirectory search below is skipped. A
    // failed detection here only logs a warning and falls through to that search.
    if (igsDir.exists() && igsDir.isDirectory())
    {
      // Detect the IGS component from its standard directory location: <CI root>/igs/bin.
      try
      {
        igsIgsPatch = igsDetector.detectIgsComponentFromExeDirectory(igsDir, osTribeCI);
        igsPatches.add(igsIgsPatch);
      }
      catch (DetectIgsComponentException exChild)
      {
        // The IGS executables from the directory: {0} couldn't be located. No IGS instance will be
        // created.
        log.warning(this.getClass(), "msg.j630.sysinfo.017", new String[]
        { igsDir.getNativePath() });
      }
    }

    // Otherwise, search the CI and SCS kernel directories and the exe subdirectories.
    if (igsIgsPatch == null)
    {

      // ------------------------------------------------------------------------------
      // Locate and add the CI IGS component.
      // ------------------------------------------------------------------------------
      SdtFile ciKernelDir =
                          calculateTargetDir(standardSystem.getCentralInstance()
                                                           .getExecutableDirectory(),
                                             standardSystem.getCentralInstance().getCtRunDirectory());
      log.info(this.getClass(), "msg.j630.sysinfo.011", ciKernelDir.getNativePath()); // Detecting CI
                                                                                     // kernel in {0}
      // The kernel directory is also used for the IGS patch.
      try
      {
        // Unlike the kernel case, a missing CI IGS is not fatal. ciIgsVersion then stays null, so
        // subdirectories whose detection fails later are dropped instead of getting a placeholder
        // patch.
        ciIgsPatch = igsDetector.detectIgsComponentFromExeDirectory(ciKernelDir, osTribeCI);
        igsPatches.add(ciIgsPatch);
        ciIgsVersion = ((IgsVersion) ciIgsPatch.getPatchVersion());
      }
      catch (DetectIgsComponentException exChild)
      {
        // The IGS executables from the directory: {0} couldn't be located. No IGS instance will be
        // created.
        log.warning(this.getClass(), "msg.j630.sysinfo.017", new String[]
        { ciKernelDir.getNativePath() });
      }

      // ------------------------------------------------------------------------------
      // Locate and add the SCS IGS component, if local to the CI host and not in the CI kernel
      // directory.
      // ------------------------------------------------------------------------------

      SdtFile scsKernelDir = null;
      String ciHost =
                    standardSystem.getCentralInstance().getJ2EEEngineInstanceHost().getHostName();
      String scsHost =
                     standardSystem.getCentralServicesInstance()
                                   .getBCCentralServicesInstanceHost().getHostName();
      trc.debug(this.getClass(), "CI host = {0}, SCS host = {1}", new String[]
      { ciHost, scsHost });
      if (ciHost.equalsIgnoreCase(scsHost))
      {
        trc.info(this.getClass(), "SCS is local.");
        scsKernelDir =
                     calculateTargetDir(standardSystem.getCentralServicesInstance()
                                                      .getExecutableDirectory(), standardSystem
                                                                                               .getCentralServicesInstance()
                                                                                               .getCtRunDirectory());
        log.info(this.getClass(), "msg.j630.sysinfo.012", scsKernelDir.getNativePath()); // Detecting
                                                                                        // SCS
                                                                                        // kernel in
                                                                                        // {0}

        // Skip the SCS kernel directory if it is the same as the CI one.
        if (!isSamePath(scsKernelDir.getPath(), ciKernelDir.getPath()))
        {
          // Detect the IGS component from the SCS kernel directory
          try
          {
            scsIgsPatch = igsDetector.detectIgsComponentFromExeDirectory(scsKernelDir, osTribeCI);
            igsPatches.add(scsIgsPatch);
          }
          catch (DetectIgsComponentException e)
          {
            // The IGS executables from the directory: {0} couldn't be located. No IGS instance will
            // be created.
            log.warning(this.getClass(), "msg.j630.sysinfo.017", new String[]
            { scsKernelDir.getNativePath() });
          }
        }
      }

      // ------------------------------------------------------------------------------
      // Locate and add the IGS component from the exe/{uc,nuc}/<os name> directories.
      // ------------------------------------------------------------------------------
      String[] ucNucArray =
                          { UNICODE_DIR, NONUNICODE_DIR };
      for (int i = 0; i < ucNucArray.length; i++)
      {
        SdtFile ucNucDir = new SdtFile(sysExeDir, ucNucArray[i]);
        if (ucNucDir.exists() && ucNucDir.isDirectory())
        {
          File[] sysExeSubDirs = ucNucDir.listFiles();
          int len = (sysExeSubDirs == null ? 0 : sysExeSubDirs.length);
          // Skips subdirectories equal to the CI or SCS kernel directory and those without a file
          // matching the IGS executable pattern. Here the CI directory is compared as computed by
          // calculateTargetDir, not as recorded by a detector.
          for (int j = 0; j < len; j++)
          {
            // Don't re-search the directories which were already searched.
            if (!isSamePath(sysExeSubDirs[j].getPath(), ciKernelDir.getPath())
                && (scsKernelDir == null || !isSamePath(sysExeSubDirs[j].getPath(), scsKernelDir
                                                                                                .getPath()))
                && containsIgs(sysExeSubDirs[j]))
            {
              // Parse the exe subdirectory as an OS name to get its OS tribe, in order to detect
              // the IGS.
              OSTribe osTribe;
              try
              {
                OSName osName = OSName.parseOSName(sysExeSubDirs[j].getName());
                // A name that does not parse as an OS name, or maps to no tribe, is logged as
                // warning msg.j630.sysinfo.018 and the subdirectory is skipped.
                osTribe = OSTribe.get(osName);
              }
              catch (CompException exChild)
              {
                InfoControllerException ice =
                                            new InfoControllerException("msg.j630.sysinfo.018",
                                                                        new String[]
                                                                        { sysExeSubDirs[j]
                                                                                          .getAbsolutePath() },
                                                                        exChild);
                log.warning(this.getClass(), ice.getMessage());
                continue;
              }

              // Detect the IGS component
              anotherIgsPatch = null;
              try
              {
                anotherIgsPatch =
                                igsDetector
                                           .detectIgsComponentFromExeDirectory(new SdtFile(
                                                                                           sysExeSubDirs[j]),
                                                                               osTribe);
              }
              catch (DetectIgsComponentException exChild)
              {
                // If no CI IGS was found, this subdirectory is dropped. Otherwise a placeholder
                // patch derived from the CI IGS version and this subdirectory's tribe is added and
                // pointed at it; only failing to create it aborts.
                trc.error(this.getClass(), exChild);
                // The IGS executables from the directory: {0} couldn't be located. This IGS
                // instance will be ignored.
                log.warning(this.getClass(), exChild.getMessage());

                // Detection failed:
                // In case we have found an IGS instance on the CI host we can construct a fake
                // patch,
                // otherwise this IGS instance will be ignored.
                if (ciIgsVersion != null)
                {
                  // Create a patch component related to the CI IGS object
                  IgsVersion igsVersion =
                                        new IgsVersion(ciIgsVersion, osTribe);
                  try
                  {
                    anotherIgsPatch = igsDetector.createIgsPatch(igsVersion, null, null);
                  }
                  catch (DetectIgsComponentException ex)
                  {
                    // Failed to create an undetected IGS component patch.
                    throw new InfoControllerException("msg.j630.sysinfo.019", null, ex);
                  }

                  IgsIF anotherIgs = (IgsIF) anotherIgsPatch.getPatchedDevComp();
                  anotherIgs.setTargetDir(new SdtFile(sysExeSubDirs[j]));
                  log.info(this.getClass(), "msg.j630.sysinfo.020", new Object[]
                  { anotherIgs.getName(), sysExeSubDirs[j].getAbsolutePath(),
                   anotherIgsPatch.getCounter() }); // "Fake added the IGS component {0} from {1} against the {2} IGS component.
                }
              }
              if (anotherIgsPatch != null)
              {
                igsPatches.add(anotherIgsPatch);
              }
            }
          }
        }
      }
    }

    // With no patch at all, only warning msg.j630.sysinfo.022 is logged and setIgsComponent is not
    // called.
    if (igsPatches.size() != 0)
    {
      // Create a support-package containing the structure: '<patch>+', with only one root patch.
      NonDeployableSupportPackageIF igsSP;
      try
      {
        igsSP =
              igsDetector.createIgsSupportPackage((NonDeployableDevCompPatchIF[]) igsPatches
                                                                                            .toArray(new NonDeployableDevCompPatchIF[0]),
                                                  null);
      }
      catch (DetectIgsComponentException exChild)
      {
        // Failed to create an IGS support package.
        throw new InfoControllerException("msg.j630.sysinfo.021", null, exChild);
      }
      // add IGS component to the supplied J2EE standard system
      standardSystem.setIgsComponent((IgsComponentIF) igsSP.getSoftwareComponent());
    }
    else
    {
      log.warning(this.getClass(), "msg.j630.sysinfo.022", new String[0]);
    }
  }

  /*******************************************************************************
   * Returns the CT_RUN directory if it exists, otherwise the executable directory.
   * 
   * @param dirExecutable The executable directory.
   * @param dirCtRun The CT_RUN directory.
   * @return The File object representing the kernel directory.
   */
  private SdtFile calculateTargetDir(SdtFile dirExecutable, SdtFile dirCtRun)
  {
    // Only the existence of the CT_RUN path is checked, not that it is a directory. If it does not
    // exist, dirExecutable is returned whether or not that exists.
    SdtFile dir = dirCtRun.exists() ? dirCtRun : dirExecutable;

    trc.debug(this.getClass(), "calculateTargetDir(dirExecutable={0}, dirCtRun={1}) returning {2}", new Object[]
    { dirExecutable.getNativePath(), dirCtRun.getNativePath(), dir.getNativePath() });
    return dir;
  }

  /**
   * Indicates if the provided directory contains SAP kernel binaries
   */
  private boolean containsKernel(File dir)
  {
    // Either name is accepted on every platform; the presence of sapstart alone marks a kernel
    // directory.
    return new File(dir, "sapstart").exists() || new File(dir, "sapstart.exe").exists();
  }

  private boolean containsIgs(File igsDir)
  {
    boolean containIgs = false;
    if (igsDir.exists() && igsDir.isDirectory())
    {
      // The pattern from IgsRetriever takes precedence when set. matches() must cover the whole
      // name, so the default ".*igswd.*" acts as a case-insensitive substring test: "IGSWD.EXE"
      // and "igswd_mt" both match.
      final Pattern pattern =
                            (IgsRetriever.patternIgsExecutable != null ? IgsRetriever.patternIgsExecutable
                                                                      : Pattern
                                                                               .compile(".*igswd.*",
                                                                                        Pattern.CASE_INSENSITIVE));

      // The filter looks at names only, so a subdirectory with a matching name also counts.
      // listFiles returns null on an I/O error, which counts as no IGS.
      File[] igsExecutables = igsDir.listFiles(new FileFilter()
      {
        public boolean accept(File pathName)
        {
          return pattern.matcher(pathName.getName()).matches();
        }
      });
      if (igsExecutables != null && igsExecutables.length > 0)
      {
        containIgs = true;
      }
    }
    return containIgs;
  }

  /**
   * @return Returns the logId.
   */
  public String getLogId()
  {
    return this.logId;
  }

  /**
   * @param logId The logId to set.
   */
  public void setLogId(String logId)
  {
    this.logId = logId;
  }

  /*******************************************************************************
   * Compares two paths for equality. It uses the canonical form of File class to get the canonical
   * path of the input Strings.
   * 
   * 
   * @param path1
   * @param path2
   * @throws InfoControllerException on fail to compare two paths.
   */
  private boolean isSamePath(String path1, String path2) throws InfoControllerException
  {

    // Equal strings return at once; otherwise both paths are canonicalized, so that e.g. "a/../b"
    // and "b", or a symbolic link and its target, compare equal. A canonicalization failure throws
    // msg.j630.sysinfo.014 and aborts the calling detection method.
    if (path1.equals(path2))
    {
      return true;
    }
    if (path1 != null && path2 != null)
    {
      if (path1.equals(path2))
      {
        return true;
      }
      File f1 = new File(path1);
      File f2 = new File(path2);
      try
      {
        boolean equal = f1.getCanonicalPath().equals(f2.getCanonicalPath());
        trc.debug(this.getClass(), "{0} {1} {2}", new Object[]
        { path1, (equal ? "=" : "!="), path2 });
        return equal;
      }
      // Failed to get the canonical path of path1 = {0} and path2 = {1}
      catch (IOException e)
      {
        throw new InfoControllerException("msg.j630.sysinfo.014", new String[]
        { path1, path2 }, e);
      }
    }
    // Reached only when path2 is null, which never counts as the same path.
    return false;
  }

}
