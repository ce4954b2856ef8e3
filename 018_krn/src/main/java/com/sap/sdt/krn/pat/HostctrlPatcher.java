package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.KrnTraceIF;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.prop.KernelManifestException;
import com.sap.sdt.krn.prop.KernelPropertiesIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.ProfileIF;
import com.sap.sdt.tools.prof.ProfileLoadException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryCreateException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects of this class extract and activate the saphostctrl executable binaries.
 */
public class HostctrlPatcher extends AbstractPatchInfoProvider implements HostctrlPatcherIF  {

    /** The saphostctrl directory relative to /usr */
    protected static final String DIR_NAME = "sap/hostctrl";
    
    /** The executable name for saphostexec */
    private static final String EXE_NAME = "saphostexec";
    /** The host_profile name for saphostexec */
    private static final String PROFILE_NAME = "host_profile";
    /** The parameter for the new directory in the profile */
	private static final String DIR_NEW = "DIR_NEW";
	/** The default name for the marker file */
	private static final String MARKER_FILE_NAME = ".upgrading";
	/** Wait time for newly activated saphostexec */
	private static final int WAIT_TIME_MILLIS = 10000;
	/** Number of retries for newly activated saphostexec */
	private static final int NUMBER_TRIES = 10;
	/**
	 * The host agent manifest. Its release and patch number decide both the check and when
	 * activation counts as done. It is looked up in the exe directory and in the new directory.
	 */
	private static final String MANIFEST_FILE_NAME = "hostagent.mf";
	
    /**
     * @param pf - the instance profile
     * @param archive - the archive to patch with
     * @param tempDir - the directory where stuff can be extracted to
     * @param log - the log to write to
     * @param statId the id to be transmitted to library with status information
     */
    protected HostctrlPatcher(InstanceProfileIF pf, KernelArchiveIF archive, File tempDir, LoggerIF log , String statId) {
        // The temp directory is only handed to the base class. Extraction here goes to the new
        // directory instead.
        super(log, tempDir, statId);
    	this.pf = pf;
        this.archive = archive;
    }
    
    /**
     * We extract: one counter each for preparing the new dir, creating the marker file, emptying the new dir
     * and extracting the archive.
     * 
     * @return the number of progress items 
     */
    public int getNumberItemsToExtract() {
    	// Matches the four updateProgressInfo calls in extract, so both must change together.
    	return 4;
    }
    
    /**
     * Extract the patch to the saphostctrl new directory.
     * @throws HostctrlExtractException - if something goes wrong while you do it.
     * @see com.sap.sdt.krn.pat.HostctrlPatcherIF#extract()
     */
    public void extract() throws HostctrlExtractException {
    	int count=1;
    	int extracted=0;
    	try {
	        File newDir = getNewDir();
	        // A missing new directory is created; an existing one is reused and emptied below.
	        if (!newDir.exists()) {
	            // mkdir creates only the last path element, so the parent must already exist.
	            // Otherwise extract stops with DirectoryCreateException.
	            boolean created = newDir.mkdir();
	            if (!created) {
	                throw new DirectoryCreateException(newDir);
	            }
	        }
	        updateProgressInfo(); // 1        
            // The marker is written before emptying and stays until execute deletes it, so the new
            // directory is marked for the whole time its contents are incomplete.
            createMarkerFile(newDir);
            updateProgressInfo(); // 2
            // Files named like the marker are kept, so the new directory is not empty afterwards.
            // Its own delete then fails and the directory survives.
            emptyNewDir(newDir);
            updateProgressInfo(); // 3
	        
            log.info(getClass(), "msg.krn.pat.L001", this.archive.getPath());
	        // This local shadows the archive field; the field still supplies the path.
	        ArchiveIF archive = ArchiveFileFactory.getArchive(this.archive.getPath());
	        archive.setDstDir(newDir.getAbsolutePath());
	        Map<String, String> info = new HashMap<String, String>();
	        // EXE_DIR is the instance executable directory from the instance profile, not the host
	        // control exe directory.
	        File sapcarDir = pf.getExecutableDir();
	        info.put("EXE_DIR", sapcarDir.getAbsolutePath());
            info.put("LOG_ID_SUFFIX", "");
	        ExtractOperation op = new ExtractOperation(archive);
	        op.setInfo(info);
	        op.setLogger(log);
	        op.execute();
            // Only one archive is extracted, so HostctrlExtractException reports 0 or 1 here.
            extracted++;
            log.info(getClass(), "msg.krn.pat.L010", ""+extracted, newDir.getAbsolutePath());
	        updateProgressInfo(); // 4
    	} catch (DiagException e) {
			throw new HostctrlExtractException(count, extracted, e);
		}
    }
    
    /**
     * No special undo activity besides cleanup.
     * @see com.sap.sdt.krn.pat.HostctrlPatcherIF#undoExtract()
     */
    public void undoExtract() throws HostctrlExtractException {
        try {
        	// Nothing else needs reverting; cleanup empties the new directory with the marker in
        	// place.
        	cleanup();
        } catch (DiagException e) {
			throw new HostctrlExtractException(e);
		}
    }

    /**
     * We check: the saphostexec executable, the host control status and the manifest comparison.
     * @see com.sap.sdt.krn.pat.HostctrlPatcherIF#getNumberItemsToCheck()
     */
    public int getNumberItemsToCheck() {
    	return 3;
    }
    
    /**
     * Checks the installed saphostexec, the host control and whether the installed and the new manifests match.
     * @see com.sap.sdt.krn.pat.HostctrlPatcherIF#check()
     */
    public void check() throws HostctrlCheckException {
        try {
            // This checks the installed saphostexec in the fixed exe directory, not the one just
            // extracted.
            KernelDirIF dir = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, getExeDir());
            ExecutableIF exe = KernelFactoryManager.getKernelDirFactory().getExecutable(dir, EXE_NAME);
            exe.check();
            updateProgressInfo(); // 1
            KernelFactoryManager.getSapControlProcessFactory().checkHostctrl(log, pf);
            updateProgressInfo(); // 2
            File installedFile = getHostctrlManifestFile(getExeDir());
            File newFile = getHostctrlManifestFile(getNewDir());
            // If either manifest is missing, the comparison is skipped and item 3 is not reported.
            // An agent without a manifest is accepted.
            if ((installedFile != null) && (newFile != null)) {
	            KernelPropertiesIF installedHostctrl = 
	                KernelFactoryManager.getKernelPropertiesFactory().getHostctrlProperties(installedFile, log);
	            KernelPropertiesIF newHostctrl = 
	                KernelFactoryManager.getKernelPropertiesFactory().getHostctrlProperties(newFile, log);
	            // Any difference beyond the patch number aborts the check. An older or newer patch
	            // of the same host control passes.
	            if (!installedHostctrl.equalsIgnorePatchNumber(newHostctrl)) {
	                throw new HostctrlMismatchException(installedHostctrl, newHostctrl);
	            }
	            log.info(getClass(), "msg.krn.pat.L031", installedHostctrl, newHostctrl);
	            updateProgressInfo(); // 3
            }
        } catch (DiagException e) {
            throw new HostctrlCheckException(e);
        }
    }

    /**
     * 
     * We execute the saphostctrl activation: one counter for deleting the marker file and up to 10 counters
     * for the status waits.
     * @return the number of progress items that will get updated
     */
    public int getNumberItemsToExecute() {
    	// One item for deleting the marker plus one per failed status wait, at most NUMBER_TRIES
    	// (10).
    	return 11;
    }

    /**
     * We wait until the installed saphostctrl is at least at the level of the new one.
     * @see com.sap.sdt.krn.pat.HostctrlPatcherIF#execute()
     */
    public void execute() throws HostctrlExecuteException {
        try {
	        File oldDir = getExeDir();
	        File newDir = getNewDir();
	        deleteMarkerFile(newDir); // releasing the marker lets the new files be taken over
            log.info(getClass(), "msg.krn.pat.L028");
	        updateProgressInfo(); // 1 (delete marker file)
	        // The installed manifest is read again on every attempt, so the loop sees it change
	        // once the new files are taken over.
	        File installedManifestFile = getHostctrlManifestFile(oldDir);
	        File newManifestFile = getHostctrlManifestFile(newDir);
	        boolean isUpToDate = false;
	        if ((installedManifestFile != null) && (newManifestFile != null)) {
		        int times = 0;
		        // Each attempt waits first, then compares. That makes at most 10 waits of 10
		        // seconds, about 100 seconds in all. Only failed attempts advance progress.
		        while (!isUpToDate && (times++ < NUMBER_TRIES)) {
		        	waitForSomeTime(); // 2..11
		            isUpToDate = isUpToDate(installedManifestFile, newManifestFile);
		            if (isUpToDate) {
		                log.info(getClass(), "msg.krn.pat.L035");
		            } else {
		                log.info(getClass(), "msg.krn.pat.L034", times);
		                updateProgressInfo();
		            }
		        }
		        // Not reaching the new level after all tries is only a warning; execute still
		        // returns normally.
		        if (!isUpToDate) {
		            log.warning(getClass(), "msg.krn.pat.L036", times);
		        }
	        } else {
	        	// Without both manifests there is nothing to compare. One wait is done and the
	        	// number of missing manifests (1 or 2) is logged.
	        	waitForSomeTime();
	        	int missing = (installedManifestFile == null ? 1 : 0) + (newManifestFile == null ? 1 : 0);
	            log.warning(getClass(), "msg.krn.pat.L037", missing);
	        }
        } catch (DiagException e) {
            throw new HostctrlExecuteException(e);
        }
    }
    
    /**
     * Here we do the cleanup of the new dir.
     * @see com.sap.sdt.krn.pat.HostctrlPatcherIF#cleanup()
     */
    public void cleanup() throws CleanupException {
    	try {
	        File newDir = getNewDir();
	        
	        // Only a directory with entries is touched; a missing or empty new directory is left
	        // alone.
	        if (newDir.exists() && newDir.list().length > 0) {
	        	// The marker is set while emptying and removed afterwards, leaving the new
	        	// directory empty but present.
	        	createMarkerFile(newDir);
		        emptyNewDir(newDir);
		        deleteMarkerFile(newDir);
	        }
    	} catch (DirectoryCreateException e) {
    		// These failures are only traced and never reach the caller.
    		trc.error(getClass(), e);
    	} catch (FileIOException e) {
    		trc.error(getClass(), e);
		}
    }
    
    /**
     * @return The root directory for the saphostctrl stuff.
     */
    protected File getRootDir() {
        return new File("/usr", DIR_NAME);
    }
    
    /**
     * @return The exe dir for the saphostctrl stuff.
     */
    protected File getExeDir() {
        return new File(getRootDir(), "exe");
    }
    
    /**
     * @return the directory where the new saphostctrl executables reside 
     * @throws DirectoryCreateException on problems of creating the new dir. 
     */
    protected File getNewDir() throws DirectoryCreateException {
        // The default is /usr/sap/hostctrl/new, and a DIR_NEW parameter in host_profile replaces
        // it. If the profile cannot be loaded, the error is logged and the default is used.
        File newDir = new File(getRootDir(), "new");
        try {
        	ProfileIF pf = getProfile();
        	if (pf.hasParameter(DIR_NEW)) {
        		newDir = new File(pf.getParameter(DIR_NEW));
        	}
        } catch (DiagException e) {
        	log.error(getClass(), e);
        }
        return newDir;
    }
    
    /**
     * @param dir The saphostctrl dir (new or exe)
     * @return The full path of the marker file.
     */
    protected final File getMarkerFile(File dir) {
        return new File(dir, MARKER_FILE_NAME);
    }

    /**
     * Create a marker file.
     * 
     * @param dir The directory in which this file will be created.
     * @throws FileIOException In case creating the file fails for any reason.
     */
    protected final void createMarkerFile(File dir) throws FileIOException {
        File file = getMarkerFile(dir);
        try {
			// createNewFile returns false for an existing file without an error, so an existing
			// marker is accepted.
			file.createNewFile();
            log.info(getClass(), "msg.krn.pat.L029", file.getAbsolutePath());
		} catch (IOException e) {
			throw new FileIOException(e, file);
		}
    }

    /**
     * Delete the marker file.
     * 
     * @param dir The directory in which this file is located.
     * @throws FileIOException In case deleting the file fails. 
     */
    protected final void deleteMarkerFile(File dir) throws FileIOException {
        File file = getMarkerFile(dir);
        // A missing marker also makes delete return false, so deleting it twice throws.
        boolean deleted = file.delete();
        if (deleted) {
            log.info(getClass(), "msg.krn.pat.L030", file.getAbsolutePath());
        } else {
        	throw new FileIOException(new IOException("Unable to delete the file"), file);
        }
    }
    
    /**
     * Clean the directory up
     * @param dir - the new dir.
     */
    protected final void emptyNewDir(File dir) {
        // Files at any depth are deleted unless they are named like the marker. Directories are
        // deleted after their contents, and that delete fails silently while anything remains in
        // them.
        if (dir.isDirectory()) {
	        for (File file : dir.listFiles()) {
	            emptyNewDir(file);
	        }
	        dir.delete();
        } else {
        	File file = dir;
        	if (!MARKER_FILE_NAME.equals(file.getName())) { // the marker file is kept
        		file.delete();
        	}
        }
    }
    
    /**
     * @return The full path to the host_profile file
     */
    protected File getProfileFile() {
        return new File(getExeDir(), PROFILE_NAME);
    }
    
    
    /**
     * @return The ProfileProperties object for the host profile.
     * @throws ProfileLoadException if the profile cannot be loaded.
     */
    protected ProfileIF getProfile() throws ProfileLoadException {
    	return UtilFactoryManager.getProfileFactory().getInstanceProfile(log, getProfileFile());
    }

    /**
     * @param dir - the directory were the manifest is located
     * @return The full path of the manifest file, or null if it does not exist.
     */
    protected File getHostctrlManifestFile(File dir) {
    	String fileName = MANIFEST_FILE_NAME;
        File mf = new File(dir, fileName);
        // A missing manifest yields null rather than an exception, so callers must check for null.
        if (!mf.exists()) {
        	log.info(getClass(), "msg.krn.pat.L032", mf.getAbsolutePath());
        	mf = null;
        }
        return mf; // if the file cannot be found, that is okay for the agent
    }

    /**
     * Waits for 10 seconds.
     */
    protected void waitForSomeTime() {
        try {
        	log.info(getClass(), "msg.krn.pat.L033", Integer.toString(WAIT_TIME_MILLIS / 1000));
            // An interrupt ends the wait early and is only traced; the caller continues as if the
            // full time had passed.
            Thread.sleep(WAIT_TIME_MILLIS);
        } catch (InterruptedException e) {
            trc.error(getClass(), new JavaException(e));
        }
    }

    /**
     * @return Checks whether the installed saphostctrl is at least at the level of the new one.
     * @throws KernelManifestException in case the manifest file cannot be loaded.
     */
    protected boolean isUpToDate(File installedManifestFile, File newManifestFile) throws KernelManifestException {
        KernelPropertiesIF installedHostctrl =  KernelFactoryManager.getKernelPropertiesFactory().getHostctrlProperties(installedManifestFile, log);
        KernelPropertiesIF newHostctrl = KernelFactoryManager.getKernelPropertiesFactory().getHostctrlProperties(newManifestFile, log);
        log.info(getClass(), "msg.krn.pat.L038", installedHostctrl, newHostctrl);
        // Release decides first, and a higher installed release is up to date whatever its patch.
        int releaseCompare = installedHostctrl.getRelease().compareTo(newHostctrl.getRelease());
        // Patch numbers are compared as integers, so 9 ranks below 10.
        int patchNumberCompare = Integer.valueOf(installedHostctrl.getPatchNumber()).compareTo(Integer.valueOf(newHostctrl.getPatchNumber()));
        // With equal releases, installed patch 12 against new 12 is up to date, while installed 11
        // is not yet.
        return releaseCompare > 0 || (releaseCompare == 0 && patchNumberCompare >= 0);
    }
    
    protected static TracerIF trc = KrnTraceIF.trc;
    private InstanceProfileIF pf;
    private KernelArchiveIF archive;

	/**
	 * Just activates a patcher.
	 * @param args - none
	 */
	public static void main(String[] args) {
		try {
	        LoggerIF log = new NullLogger();
        	File tmpDir = new File("C:/tmp");
	        KernelFactoryManager.configure(log, new File("C:/usr/sap/ZDM/SYS/global/SDT/tmp"), OSCode.guessOsCode(), "KPM");
	        ProcessFactory.setWorkDir(tmpDir.getAbsolutePath());
        	File profile = new File("C:/usr/sap/ZDM/SYS/profile/ZDM_JC01_host.example");
			InstanceProfileIF pf = UtilFactoryManager.getProfileFactory().getInstanceProfile(log, profile);
	        KernelArchiveIF archive = KernelFactoryManager.getKernelArchiveFactory().getKernelArchive("C:/usr/sap/trans/storage/inbox/SAPEXE.SAR");
			HostctrlPatcherIF patcher = KernelFactoryManager.getKernelPatcherFactory().getHostctrlPatcher(pf, archive, tmpDir, log, "statId");
			patcher.extract();
			patcher.check();
			patcher.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
