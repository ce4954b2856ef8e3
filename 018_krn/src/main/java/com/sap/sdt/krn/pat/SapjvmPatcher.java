package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.main.Settings;
import com.sap.sdt.krn.prop.KernelPropertiesFactoryIF;
import com.sap.sdt.krn.prop.SapjvmManifestException;
import com.sap.sdt.krn.prop.SapjvmPropertiesIF;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.filter.JARFileFilter;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryCreateException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.vers.SapjvmVersion;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** 
 * This class can extract a SAPJVM into a subdirecory of the parent directory of
 * the installed SAPJVM.<br>
 * <br>
 * It is possible to have multiple SAPJVM versions installed and activate a new
 * SAPJVM for some or all instances of a system.<br>
 * <br>
 * If older instances still use an older SAPJVM version, the old SAPJVM version
 * must stay on the system.<br>
 * <br>
 * Therefore that class only overwrites the SAPJVM_VERSION parameter in the
 * instance profiles of the instances which should use the new SAPJVM
 * version.<br>
 * <br>
 */
class SapjvmPatcher extends InstanceRestarter implements SapjvmPatcherIF
{

  /** name of the parameter SAPJVM_VERSION. */
  private static final String SAPJVM_VERSION= "SAPJVM_VERSION";
  /** name of the parameter DIR_CT_SAPJVM. */
  private static final String DIR_CT_SAPJVM= "DIR_CT_SAPJVM";

  /** archive to extract. */
  private KernelArchiveIF archive;
  /** version to install. */
  private SapjvmVersion sapjvmVersion;
  /** target directory SAPJVM is extracted to. */
  private KernelDirIF targetSapjvmDir;
  /** shall we restart the instances? */
  private boolean restartInstance;
  /** temporary directory used for extraction and patch status files. */
  private File tempDir;

  /** key of the wasExtracted flag in the properties file. */
  private static final String EXTRACTED_KEY= "extracted";
  /** key prefix of the old SAPJVM versions in the properties file. */
  private static final String OLD_VERSION_KEY= "old.version";
  /** key of the old SAPJVM directory in the properties file. */
  private static final String OLD_DIR_CT_SAPJVM_KEY= "old.DIR_CT_SAPJVM";

  /** creates a new instance of SapjvmPatcher. */
  SapjvmPatcher(InstanceProfileIF pf, KernelArchiveIF archive,
                File tempDir, boolean restartInstance, LoggerIF log,
                String statId)
  {
    super(pf, tempDir, log, statId);
    this.archive= archive;
    this.sapjvmVersion= null; // do not extract the manifest at this point
    this.targetSapjvmDir= null;
    this.restartInstance= restartInstance;
    this.tempDir = tempDir;
  }

  /** returns the archive, the extracted files come from. */
  public final KernelArchiveIF getArchive()
  {
    return archive;
  }

  /**
   * Read lazily from the manifest in tempDir and cached, so the first call must come after
   * extract() has unpacked sapjvmmanifest.mf there.
   */
  public SapjvmVersion getTargetVersion()
    throws SapjvmPropertiesException, SapjvmManifestException
  {
    if(sapjvmVersion == null)
    {
      // will read the manifest now
      sapjvmVersion= getTempSapjvmProperties().getVersion();
    }
    return sapjvmVersion;
  }

  /**
   * Cached after the first call; the first call needs the manifest in tempDir and the
   * DIR_CT_SAPJVM profile parameter.
   */
  public KernelDirIF getTargetDir()
    throws SapjvmDirectoryException, SapjvmPropertiesException,
          SapjvmManifestException
  {
    if(targetSapjvmDir == null)
    {
      // will read the manifest now
      String version= getTargetVersion().toString();

      targetSapjvmDir= determineTargetDir(version);
    }
    return targetSapjvmDir;
  }

  /** analyzes the DIR_CT_SAPJVM parameter and returns the target directory. */
  protected KernelDirIF determineTargetDir(String version)
    throws SapjvmDirectoryException
  {
    try
    {
      String path= getInstanceProfile().getParameter(DIR_CT_SAPJVM);
      String currentVers= getCurrentSapjvmProperties().getVersion().toString();

      // DIR_CT_SAPJVM must end with the installed version string, e.g. path "/x/1.2.3" with
      // installed "1.2.3" and new "1.2.4" gives "/x/1.2.4".
      if(!path.endsWith(currentVers))
      {
        throw new SapjvmDirectoryException(path, currentVers);
      }
      // replaceAll treats currentVers as a regular expression and replaces every match in the
      // path, not only the trailing one.
      String newPath= path.replaceAll(currentVers, version);
      return KernelFactoryManager.getKernelDirFactory().getKernelDir(log, new File(newPath));
    }
    catch(DiagException ex)
    {
      // Also covers a missing DIR_CT_SAPJVM parameter or an unreadable installed manifest.
      throw new SapjvmDirectoryException(version, ex);
    }
  }

  /**
   * Returns the currently installed JCC security libraries.
   * 
   * @return the currently installed JCC security libraries.
   * @throws SapjvmDirectoryException
   */
  protected File[] getCurrentSecurityLibraries() throws SapjvmDirectoryException
  {
    String currentSapjvmDir = null;
    try {
      currentSapjvmDir = getInstanceProfile().getParameter(DIR_CT_SAPJVM);
    } catch (NoSuchProfileParameterException e) {
      // Thrown when the profile has no DIR_CT_SAPJVM parameter.
      throw new SapjvmDirectoryException("msg.krn.pat.E051", new String[0], e);
    }
    
    return getSecurityLibraries(currentSapjvmDir);
  }

  /**
   * Returns the security libraries in the given SAPJVM security libraries
   * directory.
   * 
   * @return the security libraries in the given SAPJVM security libraries
   * directory
   * @param dir
   *          SAPJVM to get the security libraries for
   */
  protected File[] getSecurityLibraries(String dir) throws SapjvmDirectoryException
  {
    File securityLibDir = getSecurityLibDirectory(dir);
    // The directory filter only accepts a SAPJVM whose security directory existed when it was
    // listed.
    return securityLibDir.listFiles(new JARFileFilter());
  }

  /**
   * Returns the JCC security library directory of a SAPJVM
   * @param dir SAPJVM dir
   * @return JCC security library directory within SAPJVM
   * @throws SapjvmDirectoryException If the path is not a valid SAPJVM directory
   */
  protected File getSecurityLibDirectory(String dir) throws SapjvmDirectoryException
  {
    File currentSapJvmDir = new File(dir);
    // listFiles returns null when dir is missing or not a directory. Zero matches and several
    // matches both end in E050.
    File[] sapjvmDirs = currentSapJvmDir.listFiles(new SapjvmDirFilter());
    // assume only single SAPJVM is in the directory (the one used)
    if (sapjvmDirs != null && sapjvmDirs.length == 1)
    {
      return new File(sapjvmDirs[0], SAPJVM_SECURITY_DIR_PATH);
    }
    throw new SapjvmDirectoryException ("msg.krn.pat.E050", new String[] {dir});
  }
  
  /**
   * Filename filter for a SAPJVM directory
   */
  private class SapjvmDirFilter implements FilenameFilter
  {
    public boolean accept(File dir, String name)
    {
      File sapjvmDir = new File(dir, name);
      if (!sapjvmDir.isDirectory())
      {
        return false;
      }
      // Only these two exact prefixes match; other casings are ignored.
      if (name.startsWith("sapjvm_") || name.startsWith("SAPJVM_"))
      {
        File securityDir = new File(sapjvmDir, SAPJVM_SECURITY_DIR_PATH);
        if (securityDir.exists())
        {
          log.info(getClass(), "msg.krn.pat.L058", sapjvmDir.getAbsolutePath());
          return true;
        }
      }
      return false;
    }
    
  }

  public int getNumberItemsToExtract()
  {
    return 1;
  }

  /**
   * Returns how many items this instance exposes.<br>
   * The result of this method depends on configuration settings.
   * @return  how many items this instance exposes.
   */
  @Override
  public int getNumberItemsToCheck()
  {
    // One item for this patcher's own check, plus the restarter's check items when instances are
    // restarted.
    int total= 1;
    if(restartInstance)
    {
      total+= super.getNumberItemsToCheck();
    }
    return total;
  }

  /**
   * Returns how many items this instance exposes.<br>
   * The result of this method depends on configuration settings.
   * @return  how many items this instance exposes.
   */
  public int getNumberItemsToExecute()
  {
    // One item for activation, plus one per instance restart when restarting is enabled.
    int total= 1;
    if(restartInstance)
    {
      total+= getNumberItemsToRestart();
    }
    return total;
  }

  /** Extracts the SAPJVM into the DIR_CT_SAPJVM specified directory. */
  public void extract()
    throws SapjvmExtractException
  {
    int count= getNumberItemsToExtract();
    int extracted= 0;
    long startTimeInMillis = record().getCurrentTimeInMillis();

    String archiveName = "";
    try
    {
      // DIR_CT_SAPJVM may not yet exit at this point in time
      // so the directory creation and files extraction need to
      // be done manually
      File exeDir= getInstanceProfile().getExecutableDir();
      Map<String, String> info= new HashMap<String, String>();
      // value for the variable EXE_DIR
      info.put("EXE_DIR", exeDir.getAbsolutePath());
      // no log id suffix
      info.put("LOG_ID_SUFFIX", "");

      KernelArchiveIF kernelArchive= getArchive();
      archiveName= kernelArchive.getPath();
      sendStatusMessage("msg.krn.pat.L001", new String[] {kernelArchive.getPath()});
      
      // Only the manifest goes into tempDir first, so versions can be compared before the whole
      // archive is unpacked.
      extract(kernelArchive, tempDir, new String[] { "sapjvmmanifest.mf" }, info);

      // Recording false keeps check() from requiring the target directory and keeps undoExtract()
      // from deleting it. Later version reads then use the manifest in tempDir.
      if (isSameOrLowerToInstalledVersion())
      {
        setWasExtracted(false);
        return;
      }
      
      // Triggers the lazy version and target directory lookup. This is the earliest point where
      // DIR_CT_SAPJVM is resolved.
      File dir= getTargetDir().getDir();
      if(!dir.exists())
      {
        // The result of mkdirs is not used; existence is checked again below instead.
        dir.mkdirs();
        if(!dir.exists())
        {
          throw new DirectoryCreateException(dir);
        }
      }
      
      sendStatusMessage("msg.krn.pat.L001", new String[] {kernelArchive.getPath()});
      // A null subset unpacks the whole archive into the new SAPJVM directory.
      extract(kernelArchive, getTargetDir().getDir(), info);
      
      extracted++;
      setWasExtracted(true); // mark here to really clean up when rolling back
                             // an aborted update
      
      copySecurityLibraries();
      updateProgressInfo(extracted);
      
      record().succeeded("extract " + archiveName, startTimeInMillis);
      log.info(getClass(), "msg.krn.pat.L010", 
          new Object[] {"" + count, getTargetDir().getAbsolutePath()});
    }
    catch (DiagException ex)
    {
      record().failed("extract " + archiveName, startTimeInMillis);
      // extracted is 0 when the failure happened before the archive was fully unpacked, otherwise
      // 1.
      throw new SapjvmExtractException(count, extracted, ex);
    }
  }
  
  /**
   * Extracts the SAPJVM into the target directory.
   * @param kernelArchive The Archive to extract from
   * @param toDir The target directory
   * @throws  ExtractOperationException 
   *          If error during extraction
   */
  private void extract(KernelArchiveIF kernelArchive, File toDir, Map info) 
    throws ExtractOperationException, SapjvmDirectoryException
  {
    // A null subset means the whole archive is extracted.
    extract(kernelArchive, toDir, null, info);
  }
  
  /**
   * Extracts the SAPJVM into the target directory.
   * @param kernelArchive The Archive to extract from
   * @param toDir The target directory
   * @throws  ExtractOperationException 
   *          If error during extraction
   */
  private void extract(KernelArchiveIF kernelArchive, File toDir, 
      String[] subSet, Map info) 
    throws ExtractOperationException, SapjvmDirectoryException
  {
    // overwrite DST_DIR
    ArchiveIF archive = ArchiveFileFactory.getArchive(kernelArchive.getPath());
    // The destination directory from the archive is replaced by toDir.
    archive.setDstDir(toDir.getAbsolutePath());
    if (subSet != null)
    {
      archive.setFilesToExtract(subSet);
    }

    // do extraction
    ExtractOperation op = new ExtractOperation(archive);
    op.setInfo(info);
    op.setLogger(log);
    op.execute();
  }

  /** 
   * Sanity checks:
   * - were the extracted files found?
   * - is the SAPJVM from DIR_CT_SAPJVM the same type as the new one?
   * - how does the version of the new SAPJVM compare to the one from
   *   DIR_CT_SAPJVM?
   * - instance profile writing permissions?
   */
  public void check()
    throws SapjvmCheckException
  {
    try
    {
      // check the instance before the update
      if(restartInstance)
      {
        // The instance check runs only when instances will be restarted.
        checkInstance();
      }

      // check, if the files where extracted correctly
      // if not, then throw an exception
      if(wasExtracted() && !getTargetDir().exists())
      {
        throw new SDTFileNotFoundException(getTargetDir().getDir());
      }

      // Taken from the target directory when extracted, otherwise from the manifest in tempDir.
      SapjvmPropertiesIF newSapjvm= getNewSapjvmProperties();
      SapjvmPropertiesIF installedSapjvm= getCurrentSapjvmProperties();

      // Installed and new SAPJVM may differ only in the update version.
      if(!installedSapjvm.equalsIgnoreUpdateVersion(newSapjvm))
      {
        throw new SapjvmMismatchException(installedSapjvm, newSapjvm);
      }

      log.info(getClass(), "msg.krn.pat.L016", installedSapjvm, newSapjvm);
      
      // The comparison result is only logged; a lower update version does not fail the check.
      int result = newSapjvm.getVersion().getUpdateVersion().compare(
          installedSapjvm.getVersion().getUpdateVersion());
      if (result < 0)
      {
        log.info(getClass(), "msg.krn.pat.L053", 
            newSapjvm.getVersion(), installedSapjvm.getVersion());
      }
      else if (result == 0)
      {
        log.info(getClass(), "msg.krn.pat.L025", newSapjvm.getVersion());
      }
      else
      {
        log.info(getClass(), "msg.krn.pat.L017", 
            installedSapjvm.getVersion(), newSapjvm.getVersion());
      }

      // the instance profile needs to be writeable
      getInstanceProfile().checkCanWrite();
  
      // keep the old sapjvm directory
      String oldDir= getInstanceProfile().getParameter(DIR_CT_SAPJVM);
      // deleteObsoleteSapjvms() later builds a File from this value, so check() must run before
      // activate().
      setOldSapjvmDir(oldDir);
    }
    catch (DiagException ex)
    {
      throw new SapjvmCheckException(ex);
    }

  }
  
  /**
   * Copies the security library files from the currently installed SAPJVM
   * to the new SAPJVM.
   * 
   * @throws DiagException 
   */
  private void copySecurityLibraries() throws DiagException 
  {
    File[] currentSecurityLibs = getCurrentSecurityLibraries();
    // The new SAPJVM directory must contain exactly one sapjvm_ or SAPJVM_ subdirectory with
    // jre/lib/security.
    File targetSecurityDir = getSecurityLibDirectory(getTargetDir().getAbsolutePath());
    
    // Copy the JCC security libraries to the new sapjvm directory
    log.info(getClass(), "msg.krn.pat.L059", targetSecurityDir.getAbsolutePath());
    CopyOperation copyOperation = new CopyOperation();
    copyOperation.setLogger(log);
    copyOperation.setToDir(targetSecurityDir.getAbsolutePath());
    // Libraries with the same name shipped in the new SAPJVM are replaced by the installed ones.
    copyOperation.setOverwrite(true);
    
    for (int i = 0; i < currentSecurityLibs.length; i++) 
    {
      copyOperation.setFromFile(currentSecurityLibs[i].getAbsolutePath());
      copyOperation.execute();
    }
  }

  /** returns the properties of the SAPJVM currently linked by the instance profile. */
  protected SapjvmPropertiesIF getCurrentSapjvmProperties()
      throws NoSuchProfileParameterException, SapjvmPropertiesException, SapjvmManifestException
  {
    // get currently used SAPJVM
    String path= getInstanceProfile().getParameter(DIR_CT_SAPJVM);
    KernelDirIF propDir= KernelFactoryManager.getKernelDirFactory().getKernelDir(log, new File(path));
    return getSapjvmProperties(propDir);
  }

  /** returns the properties of the SAPJVM to be installed. */
  protected SapjvmPropertiesIF getNewSapjvmProperties()
    throws SapjvmPropertiesException, FileIOException, SapjvmManifestException, SapjvmDirectoryException
  {
    SapjvmPropertiesIF newProps= null;

    // The flag decides whether the full SAPJVM or only the manifest in tempDir is available.
    if(wasExtracted())
    {
      newProps= getSapjvmProperties(getTargetDir());
    }
    else
    {
      newProps= getTempSapjvmProperties();
    }

    return newProps;
  }

  /** returns the properties of the SAPJVM found in the temporary directory. */
  protected SapjvmPropertiesIF getTempSapjvmProperties()
    throws SapjvmPropertiesException, SapjvmManifestException
  {
    // get SAPJVM to install
    KernelDirIF propDir= KernelFactoryManager.getKernelDirFactory().getKernelDir(log, tempDir);
    return getSapjvmProperties(propDir);
  }

  /** returns {@code true}, if new SAPJVM is lower or equal to the currently installed one. */
  protected boolean isSameOrLowerToInstalledVersion()
    throws SapjvmPropertiesException, SapjvmManifestException,
            SapjvmDirectoryException, VersionNotComparableException, NoSuchProfileParameterException, FileIOException
  {
    SapjvmPropertiesIF newProps= getNewSapjvmProperties();
    SapjvmPropertiesIF installedProps= getCurrentSapjvmProperties();

    // No update when the type matches and the patch number is not higher. For example, installed
    // patch 5 with new patch 5 is skipped, and new patch 6 proceeds. A different type returns
    // false here and is rejected in check().
    if(newProps.equalsIgnoreUpdateVersion(installedProps)
       && (newProps.getPatchNumber() <= installedProps.getPatchNumber()))
    {
      log.info(getClass(), "msg.krn.pat.L051",
               new Object[] {newProps.getVersion(), installedProps.getVersion()});
      return true;
    }

    return false;
  }

  /** extracts the SapjvmProperties from the given kernel directory. */
  protected SapjvmPropertiesIF getSapjvmProperties(KernelDirIF kernelDir)
      throws SapjvmManifestException, SapjvmPropertiesException
  {
    KernelPropertiesFactoryIF propFact= KernelFactoryManager.getKernelPropertiesFactory();
    String fileName= "sapjvmmanifest.mf";
    File mf= new File(kernelDir.getDir(), fileName);
    if(mf != null)
    {
      return propFact.getSapjvmProperties(mf, log);
    }
    else
    {
      log.info(getClass(), "msg.krn.pat.L015", kernelDir.getAbsolutePath(), fileName);
      throw new SapjvmPropertiesException(kernelDir);
    }
  }

  /** writes the SAPJVM_VERSION parameter into the profiles. Deletes old SAPJVMs. */
  public void activate(List<InstanceProfileIF> profiles)
    throws SapjvmActivateException
  {
    String newVers= "";
    try
    {
      // Same test as in extract(), so profiles stay untouched when extraction was skipped.
      if(isSameOrLowerToInstalledVersion())
      {
        // no need to update the profiles
        log.info(getClass(), "msg.krn.pat.L052");
        return;
      }

      // After this call targetSapjvmDir is set, which the field access in deleteObsoleteSapjvms
      // below relies on.
      SapjvmPropertiesIF newSapjvm= getSapjvmProperties(getTargetDir());
      newVers= newSapjvm.getVersion().toString();
      
      // update the profiles
      for(InstanceProfileIF instanceProfile : profiles)
      {
        String currentVers= instanceProfile.getParameter(SAPJVM_VERSION);
        // The stale old.version entry is removed so undoActivate() leaves this profile alone.
        if (newVers.equals(currentVers))
        {
          // fix old.version, if same version
          removeOldSapjvmVersion(instanceProfile);
          
          log.info(getClass(), "msg.krn.pat.L026",
                   new Object[] {instanceProfile.getFile().getName(), SAPJVM_VERSION, newVers});
        }
        else 
        {
          // The previous value is saved before it is overwritten so undoActivate() can restore it.
          // A null value removes the entry instead.
          setOldSapjvmVersion(currentVers, instanceProfile);
          instanceProfile.setParameter(SAPJVM_VERSION, newVers);
        }
      }
      
      deleteObsoleteSapjvms(targetSapjvmDir.getDir());
    }
    catch (DiagException ex)
    {
      throw new SapjvmActivateException(newVers, ex);
    }
  }

  /**
   * Restores SAPJVM_VERSION only for profiles that activate() changed. On failure, the reported
   * version is the last one restored.
   */
  public void undoActivate(List<InstanceProfileIF> profiles)
    throws SapjvmActivateException
  {
    String oldVers= "";
    try
    {
      for(InstanceProfileIF instanceProfile : profiles)
      {
        if (hasOldSapjvmVersion(instanceProfile))
        {
          oldVers= getOldSapjvmVersion(instanceProfile);
          instanceProfile.setParameter(SAPJVM_VERSION, oldVers);
        }
      }
    }
    catch(DiagException ex)
    {
      throw new SapjvmActivateException(oldVers, ex);
    }
  }

  /**
   * Deletes the whole target directory, but only if this patch extracted it.
   */
  public void undoExtract()
    throws SapjvmExtractException
  {
    SdtFile target= null;
    try
    {
      // perform roll-back, if SAPJVM already extracted
      if(wasExtracted())
      {
        // delete the newly created SAPJVM directory
        target= new SdtFile(getTargetDir().getDir());
        target.setLogger(log);
        target.deleteE();
      }
    }
    catch(DiagException ex)
    {
      throw new SapjvmExtractException(target, ex);
    }
  }

  /** returns the properties file holding the patch status. */
  protected final File getPropFile()
  {
    // Status is kept in a file so the extract, check, activate and undo steps share it through
    // tempDir.
    return new File(tempDir, "SapjvmPatcher.properties");
  }

  /** loads the properties file. */
  protected final Properties loadProperties()
    throws FileIOException
  {
    Properties prop= new Properties();

    File propFile= getPropFile();
    // A missing file yields empty properties, so wasExtracted() is false and no old versions are
    // known.
    if(propFile.exists())
    {
      try
      {
        InputStream in= new FileInputStream(propFile);
        prop.load(in);
        in.close();
      }
      catch(IOException ex)
      {
        throw new FileIOException(ex, propFile);
      }
    }

    return prop;
  }

  /** saves the properties file. */
  protected final void saveProperties(Properties prop)
    throws FileIOException
  {
    File propFile= getPropFile();

    try
    {
      // Every setter loads, modifies and rewrites the whole file.
      OutputStream out= new FileOutputStream(propFile);
      prop.store(out, null);
      out.close();
    }
    catch(IOException ex)
    {
      throw new FileIOException(ex, propFile);
    }
  }

  /** saves the wasExtracted flag to the properties file .*/
  protected void setWasExtracted(boolean extracted)
    throws FileIOException
  {
    Properties prop= loadProperties();
    prop.setProperty(EXTRACTED_KEY, Boolean.toString(extracted));
    saveProperties(prop);
  }

  /** returns the wasExtracted flag from the properties file. */
  protected boolean wasExtracted()
    throws FileIOException
  {
    Properties prop= loadProperties();
    // A missing key or any value other than "true" counts as not extracted.
    return prop.containsKey(EXTRACTED_KEY) &&
           Boolean.parseBoolean(prop.getProperty(EXTRACTED_KEY));
  }

  /** saves or removes the old SAPJVM version to the properties file. */
  protected void setOldSapjvmVersion(String vers, InstanceProfileIF instanceProfile)
    throws FileIOException
  {
    Properties prop= loadProperties();
    String key= getOldSapjvmVersionKey(instanceProfile);
    if(vers != null)
    {
      prop.setProperty(key, vers);
    }
    else
    {
      prop.remove(key);
    }
    saveProperties(prop);
  }

  /** removes the old SAPJVM version to the properties file. */
  protected void removeOldSapjvmVersion(InstanceProfileIF profile)
    throws FileIOException
  {
    Properties prop= loadProperties();
    String key= getOldSapjvmVersionKey(profile);
    if(prop.containsKey(key))
    {
      prop.remove(key);
      saveProperties(prop);
    }
  }

  /** loads the old SAPJVM version from the properties file. */
  protected String getOldSapjvmVersion(InstanceProfileIF profile)
    throws FileIOException
  {
    String key= getOldSapjvmVersionKey(profile);
    Properties prop= loadProperties();
    return prop.getProperty(key);
  }

  /** Returns key name for old SAPJVM version. */
  protected String getOldSapjvmVersionKey(InstanceProfileIF profile)
  {
    String hostname= profile.getHostname();
    String instanceName= profile.getInstanceName();
    // For example, host "hostA" and instance "J00" give "old.version_hostA_J00", which is one
    // entry per host and instance.
    String key= OLD_VERSION_KEY + "_" + hostname + "_" + instanceName;

    return key;
  }

  /** returns whether we have an old SAPJVM version for the given profile. */
  protected boolean hasOldSapjvmVersion(InstanceProfileIF profile)
  throws FileIOException
  {
    String key= getOldSapjvmVersionKey(profile);
    Properties prop= loadProperties();
    return prop.containsKey(key);
  }

  /** loads the old SAPJVM directory name from the properties file. */
  protected String getOldSapjvmDir()
    throws FileIOException
  {
    Properties prop= loadProperties();
    return prop.getProperty(OLD_DIR_CT_SAPJVM_KEY);
  }

  /** saves the old SAPJVM directory name to the properties file. */
  protected void setOldSapjvmDir(String dir)
    throws FileIOException
  {
    Properties prop= loadProperties();
    prop.setProperty(OLD_DIR_CT_SAPJVM_KEY, dir);
    saveProperties(prop);
  }

  protected void deleteObsoleteSapjvms(File targetDir)
  throws SapjvmDeleteException
  {
    File parentDir= targetDir.getParentFile();

    try
    {
      // With no parent directory there are no sibling SAPJVMs to compare, so nothing is deleted.
      if(parentDir == null)
      {
        return;
      }
      List<InstalledSapjvmVersion> isvList= new ArrayList<InstalledSapjvmVersion>();
  
      for(File dir : parentDir.listFiles())
      {
        try
        {
          // Entries without a readable manifest are logged and left out of the deletion
          // candidates.
          InstalledSapjvmVersion isv= new InstalledSapjvmVersion(dir);
          isvList.add(isv);
        }
        catch (DiagException ex)
        {
          // not found SAPJVM manifest, thus this could not be a SAPJVM directory
          log.error(getClass(), ex);
        }
      }
  
      InstalledSapjvmVersion newIsv= new InstalledSapjvmVersion(targetSapjvmDir.getDir());
  
      // Uses DIR_CT_SAPJVM as saved by check(). A missing manifest in that directory fails the
      // whole deletion.
      File oldDir= new File(getOldSapjvmDir());
      InstalledSapjvmVersion currentIsv= new InstalledSapjvmVersion(oldDir);
      // sort the directories by sapjvm version
      Collections.sort(isvList);
  
      int toKeep= Settings.global.getSapjvmsToKeep();
      // At least the new SAPJVM and one spare are always kept.
      if(toKeep < 2)
      {
        // we need at least one spare SAPJVM besides the old one
        toKeep= 2;
      }
      List<InstalledSapjvmVersion> delList= new ArrayList<InstalledSapjvmVersion>();
      // Candidates are all but the toKeep highest versions; 5 found with toKeep 2 gives indices 0
      // to 2.
      for(int i= 0; i < isvList.size() - toKeep; i++)
      {
        delList.add(isvList.get(i));
      }
      
      int deleted= 0;
  
      for(InstalledSapjvmVersion isv : delList)
      {
        // don't delete the new sapjvm
        if((isv.compareTo(newIsv) == 0) ||
                // or the old sapjvm
                ((currentIsv != null) && (isv.compareTo(currentIsv) == 0)) || 
                // or any sapjvm with version >= new one
                (isv.compareTo(newIsv) >= 0))
        {
          continue;
        }
        isv.delete();
        deleted++;
        log.info(getClass(), "msg.krn.pat.L039", isv.prop.getVersion());
      }
  
      Object[] args= new Integer[] { deleted, isvList.size(), toKeep};
      log.info(getClass(), "msg.krn.pat.L040", args);
    }
    catch (DiagException de)
    {
      throw new SapjvmDeleteException (parentDir, de);
    }
  }

  /** Container Class for a found SAPJVM version. */
  protected class InstalledSapjvmVersion
    implements Comparable
  {

    /** SAPJVM home directory. */
    private final File dir;
    /** SAPJVM properties. */
    private final SapjvmPropertiesIF prop;

    /** Creates a new instance of InstalledSapjvmVersion. */
    InstalledSapjvmVersion(File dir)
      throws SapjvmPropertiesException, SapjvmManifestException
    {
      this.dir= dir;
      KernelDirIF propDir= KernelFactoryManager.getKernelDirFactory().getKernelDir(log, dir);
      this.prop= SapjvmPatcher.this.getSapjvmProperties(propDir);
    }

    public int compareTo(Object o)
    {
      InstalledSapjvmVersion other= (InstalledSapjvmVersion) o;
      try
      {
        // Ordering and equality use the version only, not the directory.
        return prop.getVersion().compare(other.prop.getVersion());
      }
      catch (VersionNotComparableException vnce)
      {
        // categorize not comparable versions as smaller
        return -1;
      }
    }

    @Override
    public int hashCode()
    {
      String s= dir.getAbsolutePath() + this.prop;
      return s.hashCode();
    }

    @Override
    public boolean equals(Object other)
    {
      boolean res= false;
      if(other instanceof InstalledSapjvmVersion)
      {
        res= (this.compareTo(other) == 0);
      }
      return res;
    }

    public void delete()
      throws SdtFileException 
    {
      // Removes the complete SAPJVM directory tree.
      new SdtFile(dir).deleteE();
    }
  }
}
