package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.Map;

/**
 * Retrieves SAP HOSTAGENT component's info from manifest file.
 */
public class SapHostAgentManifestRetriever extends AbstractLoggingEnabled
{
  public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentManifestRetriever.java#1 $"; //$NON-NLS-1$

  private static final TracerIF trc = TracerAdmin.getTracer();

  private final ArchivesProcessingRulesIF archivesRules;
  private final String                    manifestName;
  private final SapHostAgentPatchBuilder  patchBuilder;

  /** OS on which we currently run. */
  private OSTribe osTribe;

  /** SAP HOSTAGENT configuration file. */
  private SapHostAgentConfig hostAgentConfig;

  /**
   * Constructor.
   * @param archivesRules archives processing rules
   * @param patchBuilder SAP HOSTAGENT patch builder
   * @param osTribe OS on which we currently run
   * @param hostAgentConfig SAP HOSTAGENT configuration
   * @param log logger
   */
  public SapHostAgentManifestRetriever(ArchivesProcessingRulesIF archivesRules, SapHostAgentPatchBuilder patchBuilder, OSTribe osTribe, SapHostAgentConfig hostAgentConfig, LoggerIF log)
  {
    super(log);
    this.archivesRules    = archivesRules;
    this.patchBuilder     = patchBuilder;
    this.osTribe          = osTribe;
    this.hostAgentConfig  = hostAgentConfig;

    ArchiveCommandIF[] commands = archivesRules.getArchiveCommands();
    // Precondition: the rules return at least one command. An empty array throws
    // ArrayIndexOutOfBoundsException here, and the first command's manifest name is used to
    // look up manifests in directories not extracted from an archive.
    this.manifestName = commands[0].getManifest();
  }

  /**
   * Creates a SAP HOSTAGENT patch from manifest in given directory
   * @param directory directory with manifest
   * @return SAP HOSTAGENT patch
   * @throws VariableNotFoundException if a variable from manifest file cannot be found
   * @throws VariableTypeMismatchException if resolving a variable yielded unexpected value type
   * @throws SapHostAgentException if there is parsing exception or some manifest attributes are missing
   */
  public SapHostAgentPatchIF createSapHostAgentPatch(File directory) throws VariableNotFoundException, VariableTypeMismatchException, SapHostAgentException
  {
    return createSapHostAgentPatch(directory, manifestName);
  }

  private SapHostAgentPatchIF createSapHostAgentPatch(File directory, String manifestName) throws VariableNotFoundException, VariableTypeMismatchException, SapHostAgentException
  {
    SapHostAgentManifest manifest = new SapHostAgentManifest();

    File manifestFile = new File(directory, manifestName); //the manifest file is always in top directory
    // A missing manifest is not an error. A warning names the directory and the configuration
    // file, and the patch is built from the configuration defaults instead.
    if(!manifestFile.isFile())
    {
      trc.info(getClass(), "SAP HOSTAGENT manifest {0} not found", manifestFile.getAbsolutePath());
      log.warning(getClass(), "msg.j2ee.tools.hostagent.026", directory.getAbsolutePath(), hostAgentConfig.getconfigFile().getAbsoluteFile());
      return createDefaultSapHostAgentPatch(directory);
    }

    manifest.load(manifestFile);

    // All six attributes are required, and any null one aborts. Defaults stand in only when the
    // whole file is absent, never for single missing attributes.
    if(manifest.getName() == null || manifest.getVendor() == null || manifest.getLocation() == null || manifest.getOsName() == null || manifest.getRelease() == null || manifest.getPatch() == null)
      throw new SapHostAgentManifestException("msg.j2ee.tools.hostagent.030", new String[] { manifestFile.getAbsolutePath() });

    log.info(getClass(), "msg.j2ee.tools.hostagent.006", manifest.getManifestFile().getAbsolutePath());

    OSTribe os;
    try
    {
      // The OS comes from the manifest, so this patch may target an OS other than the one we run
      // on. An unknown OS name is reported with the manifest path.
      os = OSTribe.get(manifest.getOsName());
    }
    catch (DiagException e)
    {
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.003", new String[] { manifestFile.getAbsolutePath() }, e);
    }
    String release = manifest.getRelease();
    String patch   = manifest.getPatch();

    try
    {
      // Release and patch form one version. On a format error the message shows them joined by a
      // dot, e.g. release "7.20" and patch "5" give "7.20.5".
      ComponentVersion version = new ComponentVersion(release, patch);
      // The directory path becomes the archive location. Callers that extracted from an archive
      // overwrite it afterwards.
      return patchBuilder.createSapHostAgentPatch(manifest.getName(), manifest.getVendor(), manifest.getLocation(), version, os, directory.getAbsolutePath());
    }
    catch (VersionFormatException e)
    {
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.007", new String[] {release + "." + patch}, e);
    }
  }

  /**
   * Extracts SAP HOSTAGENT manifest file from archive and returns a patch built from this file
   * @param archive archive archive with SAP HOSTAGENT patch
   * @param extractInfo extraction info
   * @param tempDir directory to extract to
   * @return SAP HOSTAGENT patch
   * @throws SapHostAgentException if no manifest file is defined for the archive in archive processing rules, or the archive does not contain the file, or parsing exception
   * @throws VariableNotFoundException if a variable from manifest file cannot be found
   * @throws VariableTypeMismatchException if resolving a variable yielded unexpected value type
   */
  public SapHostAgentPatchIF createSapHostAgentPatchFromArchive(File archive, Map extractInfo, File tempDir) throws SapHostAgentException, VariableNotFoundException, VariableTypeMismatchException
  {
    // The manifest name here comes from this archive's own command, not the name fixed at
    // construction. A null or empty name means the archive cannot be handled.
    ArchiveCommandIF cmd = archivesRules.getArchiveCommand(archive);
    if(cmd == null || cmd.getManifest() == null || cmd.getManifest().length() == 0)
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.008", new String[] { archive.getAbsolutePath() });

    try
    {
      trc.info(getClass(), "Extracting SAP HOST AGENT manifest {0} from {1} to {2}...", new Object[] { cmd.getManifest(), archive.getAbsolutePath(), tempDir.getAbsolutePath() });
      // Only the manifest entry is extracted, not the whole archive.
      extractArchive(archive, extractInfo, tempDir, new String[] { cmd.getManifest() });
      log.info(getClass(), "msg.j2ee.tools.hostagent.009", new Object[] { cmd.getManifest(), archive.getAbsolutePath(), tempDir.getAbsolutePath() });
    }
    catch (ExtractOperationException e)
    {
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.010", new String[] { cmd.getManifest(), archive.getAbsolutePath() }, e);
    }
    // The lookup in tempDir uses this archive's own manifest name. If no such file exists
    // there, the default patch from the configuration is returned rather than an exception.
    SapHostAgentPatchIF patch = createSapHostAgentPatch(tempDir, cmd.getManifest());
    // Replaces the temporary directory set as location by the patch builder, so later steps refer
    // to the archive itself.
    patch.setArchiveLocation(archive.getAbsolutePath());

    return patch;
  }

  /**
   * Extracts the given files from the given archive
   * @param archiveFile file with archive
   * @param info extraction info
   * @param destDir destination directory
   * @param extractFiles file names to be extracted
   * @throws ExtractOperationException if there is a problem during extraction
   */
  private void extractArchive(File archiveFile, Map info, File destDir, String[] extractFiles) throws ExtractOperationException
  {
    ArchiveIF archive = ArchiveFileFactory.getArchive(archiveFile.getAbsolutePath());
    archive.setDstDir(destDir.getAbsolutePath());
    archive.setFilesToExtract(extractFiles);

    ExtractOperation op = new ExtractOperation(archive);
    op.setInfo(info);
    op.setLogger(log);
    op.execute();
  }

  /**
   * Creates SapHostAgent patch when the manifest file is missing, the patch info is read from the tool configuration file
   * @param directory directory of the missing manifest file
   * @return default SapHostAgent patch
   * @throws VariableNotFoundException if variables cannot be read for the missing manifest file
   * @throws VariableTypeMismatchException if resolving a variable yielded unexpected value type
   * @throws SapHostAgentException if we are not able to parse the version info from the tool configuration file
   */
  private SapHostAgentPatchIF createDefaultSapHostAgentPatch(File directory) throws VariableNotFoundException, VariableTypeMismatchException, SapHostAgentException
  {
    // Every value comes from the configuration except the OS, which is the tribe given to the
    // constructor, i.e. the OS we run on.
    String release    = hostAgentConfig.getDefaultRelease();
    String patch      = hostAgentConfig.getDefaultPatch();
    String name       = hostAgentConfig.getDefaultName();
    String vendor     = hostAgentConfig.getDefaultVendor();
    String keyLocation = hostAgentConfig.getDefaultLocation();

    try
    {
      trc.info(getClass(), "Manifest file of SAPHOST AGENT component is missing in folder {0}. Default values will be used. Name: {1}, Vendor: {2}, Release: {3}, Patch: {4}, OSCode: {5}, KeyLocation: {6}",
               new Object[] { directory, name, vendor, release, patch, osTribe, keyLocation });
      ComponentVersion version = new ComponentVersion(release, patch);
      return patchBuilder.createSapHostAgentPatch(name, vendor, keyLocation, version, osTribe, directory.getAbsolutePath());
    }
    catch (VersionFormatException e)
    {
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.007", new String[] {release + "." + patch}, e);
    }
  }
}
