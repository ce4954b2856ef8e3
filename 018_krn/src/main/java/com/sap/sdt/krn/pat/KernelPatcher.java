/*
 * Patches an instance's kernel in stages: extract() copies or unpacks every configured archive
 * into the temp directory, the check methods confirm that the source and target kernel directories
 * exist and match and that their items can be exchanged, and exchange() replaces the target items
 * by copy or by move into the backup directory. getSourceKernelDir() always reads the temp
 * directory, so extract() must run before any check or exchange. Targets come from the constructor
 * or, when none were given, from the instance profile. When restartInstance is set, the instance
 * is stopped before the exchange and started after it. Each stage wraps DiagException in its own
 * exception type and records timings through record().
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.arch.KernelItemArchiveIF;
import com.sap.sdt.krn.arch.SapcarArchiveIF;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.dir.KernelItemIF;
import com.sap.sdt.krn.dir.lock.KernelDirLockIdIF;
import com.sap.sdt.krn.inst.InstanceStartException;
import com.sap.sdt.krn.inst.InstanceStopException;
import com.sap.sdt.krn.main.MainTraceIF;
import com.sap.sdt.krn.main.Settings;
import com.sap.sdt.krn.prop.KernelManifestException;
import com.sap.sdt.krn.prop.KernelPropertiesFactoryIF;
import com.sap.sdt.krn.prop.KernelPropertiesIF;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.extract.NotAllFilesExtractedException;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

class KernelPatcher extends AbstractKernelPatcher implements KernelPatcherIF {

    /**
     * Null means no explicit targets; getTargetKernelDirs() then derives the single target from
     * the profile on every call.
     */
    private KernelDirIF[] targetKernelDirs;
    /**
     * When true, checkKernel() calls checkInstance() and skips the soft-link test, exchange()
     * stops and restarts the instance, and both item counts include the restart work.
     */
    private boolean restartInstance;

    KernelPatcher(InstanceProfileIF pf, KernelArchiveIF[] archives, File tempDir, boolean restartInstance, LoggerIF log, String statId) {

        // A null array, not an empty one, is what makes getTargetKernelDirs() fall back to the
        // profile directories.
        this(pf, archives, tempDir, (KernelDirIF[]) null, restartInstance, log, statId);
    }

    KernelPatcher(InstanceProfileIF pf, KernelArchiveIF[] archives, File tempDir, KernelDirIF targetKernelDir, boolean restartInstance,
                  LoggerIF log, String statId) {

        // Wraps the single directory in a one-element array, so this patcher always handles
        // exactly one explicit target.
        this(pf, archives, tempDir, new KernelDirIF[]{targetKernelDir}, restartInstance, log, statId);
    }

    KernelPatcher(InstanceProfileIF pf, KernelArchiveIF[] archives, File tempDir, KernelDirIF[] targetKernelDirs, boolean restartInstance,
                  LoggerIF log, String statId) {

        super(pf, archives, tempDir, log, statId);

        this.targetKernelDirs = targetKernelDirs;
        this.restartInstance = restartInstance;
    }

    // implement KernelPatcherIF
    public void extract() throws KernelExtractException {

        // Each archive counts as one item, so count is both the loop bound and the total reported
        // in a failure.
        int count = getNumberItemsToExtract();
        int extracted = 0;

        // Set before the loop so that a failure while clearing directories still records a start
        // time.
        long startTimeInMillis = record().getCurrentTimeInMillis();
        // Stays empty until the first archive is reached, so a failure before the loop is recorded
        // as "extract " with no name.
        String archiveName = "";;
        try {

            // Both directories are emptied first, so files from an earlier run cannot become part
            // of the source kernel or the backup.
            clearTempDir();
            clearBackupDir();

            // Gathers the executable names requested by item archives across every archive. The
            // set drops duplicate names, so each item is checked only once afterwards.
            Set<String> subSet = new HashSet<String>();

            File exeDir = getInstanceProfile().getExecutableDir();

            // The same map goes to every ExtractOperation: EXE_DIR holds the instance executable
            // directory and LOG_ID_SUFFIX is empty.
            Map<String, String> info = new HashMap<String,String>();
            info.put("EXE_DIR", exeDir.getAbsolutePath());
            info.put("LOG_ID_SUFFIX", "");

            for (int i = 0; i < count; i++) {

                // The timer restarts for each archive, so each succeeded or failed record covers
                // only the current archive.
                startTimeInMillis = record().getCurrentTimeInMillis();

                KernelArchiveIF kernelArchive = getArchives()[i];

                sendStatusMessage("msg.krn.pat.L001", new String[]{kernelArchive.getPath()});

                archiveName = kernelArchive.getPath();
                // SAPCAR archives are tested first, so an archive that implements more than one of
                // these interfaces is always handled as a single copied file. Other item archives
                // may extract a subset, and any remaining archive is fully unpacked.
                if (kernelArchive instanceof SapcarArchiveIF) {
                    extract((SapcarArchiveIF) kernelArchive);
                } else if (kernelArchive instanceof KernelItemArchiveIF) {
                    extract((KernelItemArchiveIF) kernelArchive, subSet, info);
                } else {
                    extract(kernelArchive, info);
                }

                // Counts only archives that finished. If the second of three archives fails, the
                // exception reports 3 items and 1 extracted.
                extracted++;
                updateProgressInfo(extracted);
                record().succeeded("extract " + archiveName, startTimeInMillis);
            }
        
            // Runs only after every archive is in place, because the requested items may come from
            // different archives.
            checkExtractedItems(subSet, getTempDir());

            log.info(getClass(), "msg.krn.pat.L010", new Object[]{"" + count, getTempDir().getAbsolutePath()});
        
        } catch (DiagException e) {

            record().failed("extract " + archiveName, startTimeInMillis);
            throw new KernelExtractException(count, extracted, e);
        }
    }

    /**
     * Unpacks the whole archive into the temp directory. Any extraction failure propagates to
     * extract(), which wraps it.
     */
    private void extract(KernelArchiveIF kernelArchive, Map info) throws ExtractOperationException {

        ArchiveIF archive = ArchiveFileFactory.getArchive(kernelArchive.getPath());
        archive.setDstDir(getTempDir().getAbsolutePath());

        ExtractOperation op = new ExtractOperation(archive);
        op.setInfo(info); 
        op.setLogger(log);
        op.execute();
    }

    private void extract(SapcarArchiveIF archive) throws FsOperationException {

        // The target file name comes from an executable object for the item inside the temp
        // directory. The archive file itself is copied there as that executable, replacing any
        // existing file.
        KernelDirIF toDir = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, getTempDir());
        String itemName = archive.getKernelItemName();
        ExecutableIF toItem = KernelFactoryManager.getKernelDirFactory().getExecutable(toDir, itemName);

        CopyOperation op = new CopyOperation();
        op.setFromFile(archive.getPath());
        op.setToFile(toItem.getAbsolutePath());
        op.setOverwrite(true);
        op.setLogger(log);
        op.execute();
    }

    private void extract(KernelItemArchiveIF kernelArchive, Set<String> subSet, Map info) throws ExtractOperationException {

        ArchiveIF archive = ArchiveFileFactory.getArchive(kernelArchive.getPath());
        archive.setDstDir(getTempDir().getAbsolutePath());

        // Only archives that name their items restrict extraction. Those names are also recorded
        // so that checkExtractedItems() can confirm each one afterwards.
        if (kernelArchive.hasKernelItemNames()) {

            String[] subset = kernelArchive.getExecutableNames();
            archive.setFilesToExtract(subset);
            subSet.addAll(Arrays.asList(subset));
        }

        ExtractOperation op = new ExtractOperation(archive);
        op.setInfo(info);
        op.setLogger(log);

        try {

            op.execute();

        } catch (ExtractOperationException e) {

            // Partial extraction is tolerated only when a subset was requested. A failure during a
            // full extraction is rethrown unchanged.
            if (archive.getFilesToExtract() != null && archive.getFilesToExtract().length > 0) {

                handleException(e);

            } else {

                throw e;
            }
        }
    }

    /**
     * Scans the child diagnostics and returns quietly only when a NotAllFilesExtractedException
     * has "40" as its first message parameter. In every other case the original exception is
     * rethrown.
     */
    private void handleException(ExtractOperationException e) throws ExtractOperationException {

        Iterator it = e.getChilds();

        while (it.hasNext()) {

            DiagException child = (DiagException) it.next();

            if (child instanceof NotAllFilesExtractedException) {

                String[] params = child.getDiagMessage().getMsgParams();

                // Guards against a missing or empty parameter array before comparing the first
                // entry.
                if (params != null && params.length > 0 && params[0].equals("40")) {

                    return;
                }
            }
        }

        throw e;
    }

    /**
     * Builds each named item from the temp directory and calls check() on it. Failures are
     * collected rather than stopping at the first, so a single exception lists every broken item.
     * The dir argument is used only in log messages.
     */
    private void checkExtractedItems(Set itemNames, File dir) throws KernelExtractException {
    
        // An empty set means no archive requested specific items, so nothing is checked and
        // nothing is logged.
        if (itemNames.size() > 0) {

            List<DiagException> exList = new ArrayList<DiagException>();
            
            KernelDirIF kernelDir = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, getTempDir());
            
            for (Iterator it=itemNames.iterator(); it.hasNext(); ) {
            
                String itemName = (String) it.next();
                KernelItemIF item = KernelFactoryManager.getKernelDirFactory().getKernelItem(kernelDir, itemName);
                try {
                
                    item.check();
                    log.info(getClass(), "msg.krn.pat.L011", item.getName(), dir.getAbsolutePath()); 
                
                } catch (DiagException e) {
                
                    exList.add(e);
                }
            }
            
            if (exList.size() > 0) {
                
                // Carries the total and the failed count. With 4 requested items and 1 failing, it
                // is built with 4 and 1, and each failure is added as a child.
                KernelExtractException ex = new KernelExtractException(itemNames.size(), exList.size());
        
                for (Iterator it=exList.iterator(); it.hasNext(); ) {
                
                    ex.addChild((DiagException) it.next());
                }
                
                throw ex;
            }    
            
            log.info(getClass(), "msg.krn.pat.L012", "" + itemNames.size(), dir.getAbsolutePath());
        }            
    }

    // implement KernelPatcherIF
    public void checkKernelItems() throws KernelItemCheckException {

        try {

            KernelDirIF[] targets = getTargetKernelDirs();
            KernelDirIF source = getSourceKernelDir();
            // The observers are set on this one source instance, so canExchange reports status and
            // progress through the patcher's observers.
            source.set(getStatusMessageObserver());
            source.setProgressInfoObserver(getProgressInfoObserver());

            // The first target that cannot be exchanged throws and ends the loop, and later
            // targets are not checked.
            for (int i = 0; i < targets.length; i++) {

                source.canExchange(targets[i], log, getKernelItemErrorHandler());
            }

        } catch (DiagException e) {

            throw new KernelItemCheckException(e);
        }
    }

    // implement KernelPatcherIF
    public void checkKernelArchive() throws KernelCheckException {

        // Checks only that the directories exist and that items can be exchanged. Unlike
        // checkKernel(), it compares no manifest properties or patch numbers.
        try {

            if (!getSourceKernelDir().exists()) {

                throw new SDTFileNotFoundException(getSourceKernelDir().getDir());
            }

            KernelDirIF[] targets = getTargetKernelDirs();

            for (int i = 0; i < targets.length; i++) {

                if (!targets[i].exists()) {

                    throw new SDTFileNotFoundException(targets[i].getDir());
                }
            }

            checkKernelItems();

        } catch (DiagException e) {

            throw new KernelCheckException(e);
        }
    }

    // implement KernelPatcherIF
    public void checkKernel() throws KernelCheckException {

        try {

            // The instance check comes first, so an unusable instance fails before any directory
            // is inspected.
            if (restartInstance) {
                checkInstance();
            }
            
            if (!getSourceKernelDir().exists()) {

                throw new SDTFileNotFoundException(getSourceKernelDir().getDir());
            }

            // try to read kernel properties from the source kernel that should be put into the 
            // target directory
            KernelPropertiesIF newKernel = getKernelProperties(getSourceKernelDir());

            KernelDirIF[] targets = getTargetKernelDirs();

            for (int i = 0; i < targets.length; i++) {

                if (!targets[i].exists()) {

                    throw new SDTFileNotFoundException(targets[i].getDir());
                }

                // The soft-link test runs only when the instance is not restarted, comparing each
                // target with the executable directory from the profile.
                if (!restartInstance) {

                    // check if target kernel directory and instance executable directory match
                    KernelDirIF executableDir = KernelFactoryManager.getKernelDirFactory().getKernelDir(
                        log, getInstanceProfile().getExecutableDir());

                    checkSoftLink(targets[i], executableDir);                    
                }
                
                // try to read kernel properties from the kernel that is already installed in the 
                // target directory
                KernelPropertiesIF  installedKernel = getKernelProperties(targets[i]);

                // installed kernel and new kernel must match (e.g. the kernel patch should be
                // installed into the same kernel version and platform as it was built for)        
                if (!installedKernel.equalsIgnorePatchNumber(newKernel)) {

                    // Version and platform must match while the patch number is ignored. Any
                    // difference stops the check for every target.
                    throw new KernelMismatchException(installedKernel, newKernel);
                }

                log.info(getClass(), "msg.krn.pat.L008", installedKernel, newKernel);

                // A downgrade only logs a warning and returns at once, which skips the remaining
                // targets and checkKernelItems(). With 500 installed and 400 new, the warning is
                // logged and no item check runs. Equal numbers take the else branch.
                if (newKernel.getPatchNumber() < installedKernel.getPatchNumber()) {

                    log.warning(getClass(), "msg.krn.pat.E009",  new Object[]{installedKernel, newKernel});
                    return;
                }
                else {

                    log.info(getClass(), "msg.krn.pat.L009", "" + installedKernel.getPatchNumber(), "" + newKernel.getPatchNumber());
                }
            }

            checkKernelItems();

        } catch (DiagException e) {

            throw new KernelCheckException(e);
        }
    }

    protected KernelDirIF getSourceKernelDir() {

        // A new directory object over the temp directory is built on each call. Observers set on
        // one returned instance are used only through that reference.
        return KernelFactoryManager.getKernelDirFactory().getKernelDir(log, getTempDir());
    }

    /**
     * An explicit target array is returned as given. Otherwise the central run directory is
     * preferred, and the executable directory is used when the profile lacks that parameter.
     */
    protected KernelDirIF[] getTargetKernelDirs() throws NoSuchProfileParameterException {

        if (targetKernelDirs != null) {

            return targetKernelDirs;
        }

        File toDir;
        
        try {
            
            toDir = getInstanceProfile().getCentralRunDir();
        
        } catch (NoSuchProfileParameterException e) {
         
            // If the executable directory is also missing from the profile,
            // NoSuchProfileParameterException propagates to the caller.
            toDir = getInstanceProfile().getExecutableDir();        
        }

        KernelDirIF target = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, toDir);

        return new KernelDirIF[]{target};
    }

    protected KernelDirIF getBackupKernelDir() {

        return KernelFactoryManager.getKernelDirFactory().getKernelDir(log, getBackupDir());
    }

    /**
     * Returns properties for the first manifest found in the directory and never returns null. If
     * no manifest exists, it logs and throws KernelPropertiesException instead.
     */
    protected KernelPropertiesIF getKernelProperties(KernelDirIF kernelDir) throws KernelManifestException, KernelPropertiesException {

        KernelPropertiesFactoryIF propFact = KernelFactoryManager.getKernelPropertiesFactory();

        File mf = getKernelManifestFile(kernelDir.getDir());

        if (mf != null) {

            return propFact.getKernelProperties( mf, log);
        }
        
        // no manifest file => no properties to return        
        log.info(getClass(), "msg.krn.pat.L013", kernelDir.getAbsolutePath());
        throw new KernelPropertiesException(kernelDir);
    }
    
    protected File getKernelManifestFile(File dir) {

        // The setting is a semicolon-separated list of file names tried in order. For "a;b" with
        // only b present, a is logged as missing and dir/b is returned. If no name matches, the
        // result is null.
        String kernelManifestFileNames = Settings.global.getKernelManifestFileNames();
        StringTokenizer tok = new StringTokenizer(kernelManifestFileNames, ";");

        while (tok.hasMoreTokens()) {

            String fileName = tok.nextToken();
            File mf = new File(dir, fileName);

            if (mf.exists()) {

               return mf;        
            }

            log.info(getClass(), "msg.krn.pat.L007", mf.getAbsolutePath() );
        }

        return null;        
    }    
    
    /**
     * Returns the configured name, not a path, of the first versioned executable that exists. Each
     * missing one is traced, and null is returned when none exists.
     */
    protected String getVersionedExecutable(KernelDirIF kernelDir) {

        // return the file name of the first versioned executable that is found in the given kernel directory

        String[] exeNames = Settings.global.getVersionedExecutableNames();

        for (int i=0; i<exeNames.length; i++) {
            
            ExecutableIF exe = KernelFactoryManager.getKernelDirFactory().getExecutable(kernelDir, exeNames[i]);
            
            if (exe.exists()) {
             
                return exeNames[i];
            }
            
            MainTraceIF.trc.info(getClass(), "The configured versioned executable " + exe.getAbsolutePath() + " does not exist");
        }
        
        return null;
    }
    
    // implement KernelPatcherIF
    public void exchange(KernelDirLockIdIF lockId) throws KernelExchangeException, InstanceStopException, InstanceStartException {

        String target = null;

        try {

            KernelDirIF[] targets = getTargetKernelDirs();

            // Locks every target before any exchange starts. target holds the path of the last
            // target attempted, so an error message names the one whose lock failed.
            for (int i = 0; i < targets.length; i++) {

                target = targets[i].getAbsolutePath();
                targets[i].setLock(lockId);
            }

        } catch (DiagException e) {

            // The source path is computed only for the error message.
            String source = getSourceKernelDir().getAbsolutePath();
            throw new KernelExchangeException(source, target, e);
        }

        exchange();
    }

    // implement KernelPatcherIF
    public void exchange() throws KernelExchangeException, InstanceStopException, InstanceStartException {
    
        // The stop happens before the items are touched and the start happens after them. An
        // exception from move() or copy() propagates before startInstance() is reached.
        if (restartInstance) {

            stopInstance();
        }

        // The global setting decides between move, which keeps the replaced files in the backup
        // directory, and copy, which keeps no backup.
        if (Settings.global.isMoveMode()) {

            move();

        } else {

            copy();
        }

        if (restartInstance) {

            startInstance();
        }    
    }

    // implement KernelPatcherIF
    public void copy() throws KernelExchangeException {

        String source = null;
        String target = null;
        
        long startTimeInMillis = record().getCurrentTimeInMillis();

        try {

            KernelDirIF sourceKernelDir = getSourceKernelDir();
            source = sourceKernelDir.getAbsolutePath();
            sourceKernelDir.setProgressInfoObserver(getProgressInfoObserver());

            KernelPropertiesIF sourceKernel = null;
            // A source without a manifest is only warned about. sourceAvailable then stays false,
            // so every target is exchanged without a patch-number comparison.
            boolean sourceAvailable = true;

            try {

                sourceKernel = getKernelProperties(getSourceKernelDir());
            }
            catch (KernelPropertiesException e) {

                sourceAvailable = false;
                log.warning(getClass(), "msg.krn.pat.L047", getSourceKernelDir());
            }

            KernelDirIF[] targets = getTargetKernelDirs();

            for (int i = 0; i < targets.length; i++) {

                startTimeInMillis = record().getCurrentTimeInMillis();

                target = targets[i].getAbsolutePath();

                // A target without a manifest throws here, which aborts this target and every
                // target after it.
                KernelPropertiesIF targetKernel = getKernelProperties(targets[i]);

                // Skips a target that already has a newer patch. Source 300 against target 310 is
                // only logged, while equal numbers are exchanged. sourceAvailable guards the null
                // sourceKernel.
                if (sourceAvailable && sourceKernel.getPatchNumber() < targetKernel.getPatchNumber()) {

                    log.info(getClass(), "msg.krn.pat.L045", new Object[]{source, target, sourceKernel, targetKernel});
                }

                else {

                    sendStatusMessage("msg.krn.pat.L002", new String[]{source, target});

                    sourceKernelDir.exchange(targets[i], getLogger(), getKernelItemErrorHandler());
                }
            }
            
            // The timer is reset for each target, so the success record covers only the last
            // target.
            record().succeeded("copy", startTimeInMillis);
        
        } catch (DiagException e) {

            record().failed("copy", startTimeInMillis);
            throw new KernelExchangeException(source, target, e);
        }
    }

    // implement KernelPatcherIF
    public void move() throws KernelExchangeException {

        // Follows copy() step by step, except that replaced target items are moved into the backup
        // directory. For that reason the backup path is reported too.
        String source = null;
        String target = null;
        String backup = null;
        long startTimeInMillis = record().getCurrentTimeInMillis();

        try {

            KernelDirIF sourceKernelDir = getSourceKernelDir();
            source = sourceKernelDir.getAbsolutePath();
            sourceKernelDir.setProgressInfoObserver(getProgressInfoObserver());

            KernelPropertiesIF sourceKernel = null;
            boolean sourceAvailable = true;

            try {

                sourceKernel = getKernelProperties(getSourceKernelDir());
            }
            catch (KernelPropertiesException e) {

                sourceAvailable = false;
                log.warning(getClass(), "msg.krn.pat.L047", getSourceKernelDir());
            }
                
            KernelDirIF[] targets = getTargetKernelDirs();

            for (int i = 0; i < targets.length; i++) {

                startTimeInMillis = record().getCurrentTimeInMillis();

                target = targets[i].getAbsolutePath();
                // The backup directory is the same for every target. It is read per iteration so
                // that the error message has it even if the first target fails.
                backup = getBackupDir().getAbsolutePath();

                KernelPropertiesIF targetKernel = getKernelProperties(targets[i]);

                // Uses the same downgrade rule as copy(). A target with a higher patch number than
                // the source is logged and left untouched.
                if (sourceAvailable && sourceKernel.getPatchNumber() < targetKernel.getPatchNumber()) {

                    log.info(getClass(), "msg.krn.pat.L046", new Object[]{source, target, sourceKernel, targetKernel});
                }

                else {

                    sendStatusMessage("msg.krn.pat.L005", new String[]{source, target, backup});

                    sourceKernelDir.exchange(targets[i], getBackupKernelDir(), getLogger(), getKernelItemErrorHandler());
                }
            }
            
            record().succeeded("move", startTimeInMillis);
        
        } catch (DiagException e) {

            record().failed("move", startTimeInMillis);
            throw new KernelExchangeException(source, target, backup, e);
        }
    }

    // implement KernelPatcherIF
    public void cleanup() throws CleanupException {
    
        try {
    
            // Removing the temp and backup contents goes through clearAll(). Any DiagException is
            // reported as a CleanupException.
            clearAll();        
        
        } catch (DiagException e) {
        
            throw new CleanupException(e);
        }
    }

    // implement KernelPatcherIF
    public int getNumberItemsToExtract() {

        return getArchives().length;
    }

    @Override
    public int getNumberItemsToCheck() {

        // The item count of the extracted source kernel. When the instance is restarted, the base
        // class's check count is added.
        int total = getSourceKernelDir().getNumberItems();

        if (restartInstance) {

            total += super.getNumberItemsToCheck();
        }

        return total;
    }

    // implement KernelPatcherIF
    public int getNumberItemsToExchange() {


        try {

            // Every source item is exchanged once per target, so 120 items and 2 targets give 240
            // before any restart items are added.
            int total = getSourceKernelDir().getNumberItems() * getTargetKernelDirs().length;

            if (restartInstance) {

                total += getNumberItemsToRestart();
            }

            return total;

        } catch (NoSuchProfileParameterException e) {

            // If the targets cannot be resolved from the profile, the method reports zero items
            // instead of throwing.
            return 0;
        }
    }
    
    /**
     * Tests whether dir1 and dir2 resolve to the same directory. It creates a temp file in dir1,
     * deletes it through dir2, and throws KernelDirSoftlinkException when that deletion removes it
     * from dir1. Otherwise it logs that the two directories differ.
     */
    public void checkSoftLink(KernelDirIF dir1, KernelDirIF dir2 ) throws KernelDirSoftlinkException {
    
        File thisFile = null;
        try {
        
            thisFile = File.createTempFile( "KPMSoftLinkTest.", ".txt", dir1.getDir() );       
        
        } catch ( IOException e ) {
        
            // A failure to create the probe file in dir1 is reported as a soft-link error for this
            // pair of directories.
            throw new KernelDirSoftlinkException ( dir1,
                                                   dir2,
                                                   new FileIOException( e, "KPMSoftLinkTest.txt" ) );
        }
        
        File otherFile = new File( dir2.getDir(), thisFile.getName() );
        boolean canSee = otherFile.exists();
        // Each flag is tried only if the one before it held. Deletion is attempted only when the
        // name is visible through dir2, and isGone confirms the deletion from dir1's side.
        boolean canDelete = (canSee) ? otherFile.delete() : false;
        boolean isGone = (canDelete) ? !thisFile.exists() : false;
        
        // If the probe file survived, it is deleted directly, so a failed or inconclusive test
        // leaves no file behind.
        if (!isGone) {
        
            thisFile.delete();
        }
        
        // All three flags hold only when the file created in dir1 was seen and removed through
        // dir2, meaning the two paths lead to the same place.
        if (canSee && canDelete && isGone) {
        
            throw new KernelDirSoftlinkException ( dir1, dir2 );
        }
        
        log.info( getClass(), "msg.krn.pat.L027", new Object[] { dir1.getAbsolutePath(), dir2.getAbsolutePath() } );
    }
}
