package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.newsdu.AbstractNonDeployableSPDetector;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesProvider;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.SimpleMacroDelegator;
import com.sap.sdt.util.vers.ComponentVersion;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The SAP HOSTAGENT component patcher. It is responsible for patching the SAP HOSTAGENT component.
 */
public class SapHostAgentPatcher extends AbstractNonDeployableSPDetector implements SapHostAgentPatcherIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentPatcher.java#1 $"; //$NON-NLS-1$

  private static final String          PROCESS_SEQUENCE = "process";

  private static final String MACRO_ARCHIVE    = "ARCHIVE";    //full path to the patch archive
  private static final String MACRO_TARGET_DIR = "TARGET_DIR"; //the temporary directory where the SAP HOSTAGENT patch archive is unzipped

  private static final String MACRO_EXE_PATH = "EXE_PATH";

  /** The configuration for the SAP HOSTAGENT update step */
  private KernelPatchConfig                       hostAgentPatchConfig;
  private OSTribe                                 osTribe;
  private DBCode                                  db;
  private MacroProviderIF                         globalMacros;
  private MinimalFileSystemIF                     fileSystem;
  private TaskSequencesProvider                   sequenceProvider;
  private SimpleMacroDelegator                    macroProvider;
  private SapHostAgentConfig                      hostAgentConfig;

  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Constructor.
   * @param hostAgentPatchConfig definitions of the update steps
   * @param osTribe OS on which we currently run
   * @param db database on which we currently run
   * @param macroProvider with the values for the placeholders in the step descriptions
   * @param fileSystem jkernel fs
   * @param log logger
   * @throws VariableHandlerException if the configuration cannot be initialized
   */
  public SapHostAgentPatcher(KernelPatchConfig hostAgentPatchConfig, OSTribe osTribe, DBCode db, MacroProviderIF macroProvider, MinimalFileSystemIF fileSystem, LoggerIF log) throws VariableHandlerException
  {
    super(log);

    // All collaborators are required. Later methods dereference them without further checks.
    SDT.check(hostAgentPatchConfig != null, "hostAgentPatchConfig != null");
    SDT.check(osTribe != null, "os != null");
    SDT.check(db != null, "db != null");
    SDT.check(macroProvider != null, "macroProvider != null");
    SDT.check(fileSystem != null, "fileSystem != null");

    this.hostAgentPatchConfig = hostAgentPatchConfig;
    this.osTribe              = osTribe;
    this.db                   = db;
    this.globalMacros         = macroProvider;
    this.fileSystem           = fileSystem;

    // The host agent configuration is read once, from the file system's config directory.
    hostAgentConfig = new SapHostAgentConfig(fileSystem.getConfigDir());

    //local macros
    this.macroProvider = new SimpleMacroDelegator(globalMacros);

    sequenceProvider = hostAgentPatchConfig.getTaskSequencesProvider();
  }

  /**
   * Applies the matching patches of the new support package on the installed patches. The new support package will be marked with its new version.
   * @param currentSP currently installed component version
   * @param newSP the patch to update to
   * @throws SapHostAgentException if there is an execution error on patch
   */
  public void update(SapHostAgentSupportPackageIF currentSP, SapHostAgentSupportPackageIF newSP) throws SapHostAgentException
  {
    trc.path(getClass(), "Entering update(currentSP={0}, newSP={1})", currentSP, newSP);
    SDT.check(currentSP != null, "currentSP != null");
    SDT.check(newSP != null, "newSP != null");

    ComponentVersion version = null;

    SapHostAgentPatchIF[] newPatches = newSP.getPatches();
    // A new support package without patches is rejected before any patch runs.
    SDT.check(newPatches != null && newPatches.length > 0, "SP " + newSP + " has no patches");

    // Every installed patch needs a new patch for the same OS. The first unmatched one aborts, and
    // patches applied before it stay applied.
    for(SapHostAgentPatchIF currentPatch : currentSP.getPatches())
    {
      SapHostAgentPatchIF newPatch = matchPatch(newPatches, currentPatch);
      if(newPatch == null)
       throw new SapHostAgentException("msg.j2ee.tools.hostagent.027", new String[] {currentPatch.getName()});

      // Overwritten each round, so only the last applied patch's version survives. If currentSP
      // has no patches, nothing runs and the package version is set to null.
      version = patch(currentPatch, newPatch);
    }

    //set new version, taken from the last applied patch
    trc.debug(getClass(), "Updating SP {0} version {1} to {2}", new Object[] {newSP, newSP.getPackageVersion(), version});
    newSP.setPackageVersion(version);
  }

  /**
   * Returns the new patch for the given os
   * @param patches new patches
   * @param patch currently installed patch
   * @return new patch for the given os
   */
  private SapHostAgentPatchIF matchPatch(SapHostAgentPatchIF[] patches, SapHostAgentPatchIF patch)
  {
    for(SapHostAgentPatchIF p : patches)
    {
      // Matches on OS only. The first new patch with an equal OS wins and later ones are ignored.
      if(p.getOsTribe().equals(patch.getOsTribe()))
       return p;
    }

    return null;
  }

  /**
   * Applies the new patch on the installed patch
   * @param currentPatch currently installed patch
   * @param newPatch new patch
   * @throws SapHostAgentException if there is an execution error during patch application
   */
  private ComponentVersion patch(SapHostAgentPatchIF currentPatch, SapHostAgentPatchIF newPatch) throws SapHostAgentException
  {
    trc.info(getClass(), "Patching {0} in {1} from {2} to {3} with {4} ...", new Object[] {currentPatch.getName(), currentPatch.getArchiveLocation(), currentPatch.getPatchVersion(), newPatch.getPatchVersion(), newPatch.getArchiveLocation()});
    try
    {
      // Copies the provider's operation info so the path change below stays local to this patch
      // run.
      Map opInfo = new HashMap(sequenceProvider.getOperationInfo());

      //add location of the patch to the path property
      File location = new File(newPatch.getArchiveLocation());
      File archiveDir = location.getParentFile();
      addDirToPath(archiveDir, opInfo);

      // The archive is unpacked into the file system's temporary directory, handed to the
      // sequences as TARGET_DIR.
      File targetDir = fileSystem.getTempDir();

      //gets the local macros and fills them with data
      Map<String, String> macros = macroProvider.getMacros();
      macros.put(MACRO_ARCHIVE, newPatch.getArchiveLocation());
      macros.put(MACRO_TARGET_DIR, targetDir.getAbsolutePath());
      // This EXE_PATH macro holds the executable path for the OS we run on. It is separate from
      // the EXE_PATH entry that addDirToPath writes into opInfo.
      macros.put(MACRO_EXE_PATH, hostAgentConfig.getSapHostAgentExePath(osTribe.getOSCode()));

      // The sequence definitions are chosen by the current OS code and database.
      TaskSequencesIF sequences = sequenceProvider.createTaskSequences(macroProvider, osTribe.getOSCode(), db, opInfo);
      sequences.getSequence(PROCESS_SEQUENCE).execute();

      log.info(getClass(), "msg.j2ee.tools.hostagent.028", newPatch.getName(), newPatch.getPatchVersion().getVersionString());
      return newPatch.getPatchVersion();
    }
    catch(DiagException e)
    {
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.029", new String[] {newPatch.getName(), newPatch.getPatchVersion().getVersionString()}, e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void setLogger(LoggerIF logger)
  {
    SDT.check (logger != null, "logger != null");
    super.setLogger(logger);

    if (hostAgentPatchConfig != null)
        hostAgentPatchConfig.setLogger(logger);
    if (hostAgentPatchConfig != null)
        sequenceProvider.setLogger(logger);
  }

  /**
   * Adds directory to the PATH
   * @param dir directory to add
   * @param info map with the path property
   */
  private void addDirToPath(File dir, Map info)
  {
    // Prepends the directory so it is searched first. E.g. dir "/a" and existing "/b" give "/a:/b"
    // where File.pathSeparator is ":", and "/a;/b" where it is ";".
    String exePath = (String)info.get(MACRO_EXE_PATH);
    if(exePath == null)
     exePath = dir.getAbsolutePath();
    else
     exePath = dir.getAbsolutePath() + File.pathSeparator + exePath;
    info.put(MACRO_EXE_PATH, exePath);
    trc.debug(getClass(), "EXE_PATH = {0}", exePath);
  }
}
