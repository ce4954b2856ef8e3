/*
 * Serves as the common base for the kernel patch request handlers and supplies their shared setup
 * and helpers. initialize() must run first: it loads the optional KPM.properties into Settings,
 * records the file system's temp directory and configures KPM. Each request then gets its own
 * working directory under <temp>/KPM, named after the request id. The profile directory is derived
 * lazily from the file system layout, and patch statistics come from whichever patcher a subclass
 * registered last. Revoking the execute phase is refused outright, and an exchange that fails
 * because a matching request already holds the kernel directory lock can be tolerated.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.PackageInfo;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.dir.lock.KernelDirAlreadyLockedException;
import com.sap.sdt.krn.dir.lock.KernelDirLockFactory;
import com.sap.sdt.krn.dir.lock.KernelDirLockIdIF;
import com.sap.sdt.krn.dir.lock.RequestKernelDirLockId;
import com.sap.sdt.krn.main.KPM;
import com.sap.sdt.krn.main.Settings;
import com.sap.sdt.krn.pat.KernelExchangeException;
import com.sap.sdt.krn.pat.PatchInfoProviderIF;
import com.sap.sdt.krn.stat.PatchStatisticsIF;
import com.sap.sdt.lup.handler.AbstractSDTRequestHandler;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

abstract class AbstractKernelRequestHandler extends AbstractSDTRequestHandler {

    /**
     * Root temp directory taken from the file system in initialize(); while it is still null,
     * java.io.File treats the parent as absent, so getTempDir would yield a relative "KPM/<id>"
     * path.
     */
    private File tempDir;
    private File profileDir;
    /**
     * Holds only the statistics object from the latest setPatchStatistics call, which subclasses
     * make each time they build a patcher; null means nothing is reported.
     */
    private PatchStatisticsIF statistics;

    
    public final VersionIF getVersion() {
        return PackageInfo.info.getVersion();
    }
    
    
    /**
     * Builds <tempDir>/KPM/<sanitized request id> and creates it on every call; the result of
     * mkdirs is ignored, so a directory that cannot be created only shows up when it is used.
     */
    public final File getTempDir(SDTRequestIF req) {
        File tempDir = new File(new File(this.tempDir, "KPM"), getDirName(req.getId()));
        tempDir.mkdirs();
        return tempDir;
    }
    
    
    /**
     * getTempDir creates the directory again just before it is deleted, so the delete always
     * targets an existing path.
     */
    protected final void deleteTempDir(SDTRequestIF req) throws SdtFileException {
        new SdtFile(getTempDir(req)).deleteE();
    }
    
    
    /**
     * Keeps letters, digits (Unicode included, per Character.isLetterOrDigit) and dots, and
     * replaces every other character with '_', so the length stays the same; for example
     * "REQ-1/a.b" becomes "REQ_1_a.b". Ids that differ only in replaced characters ("a-b", "a b")
     * therefore share one directory.
     */
    private String getDirName(String reqId) { // catch invalid temp dir names
        StringBuffer b = new StringBuffer();
        
        for (int i = 0; i < reqId.length(); i++) {
            char c = reqId.charAt(i);
            
            if (!Character.isLetterOrDigit(c) && (c != '.'))
                b.append("_");
            else
                b.append(c);
        }
        
        return b.toString();
    }
    
    
    protected final File getProfileDir() {
        // The profile directory is derived on first use unless setProfileDir(File) supplied one
        // earlier; setting it to null makes the next call derive it again.
        if (profileDir == null)
            setProfileDir(getFileSystem());
        
        return profileDir;
    }
    
    
    protected final void setProfileDir(File dir) {
        profileDir = dir;
    }
    
    
    private void setProfileDir(MinimalFileSystemIF fileSystem) {
        // Expects the file system root to sit directly inside a directory named "global" and uses
        // the "profile" sibling of that directory: a root of /x/SID/global/r gives /x/SID/profile.
        // Any other layout throws DevelopmentSupportRequiredException, an unchecked failure for
        // every caller of getProfileDir.
        File globalDir = fileSystem.getRootDir().getParentFile();
        if ((globalDir != null) && "global".equals(globalDir.getName())) {
            File sysDir = globalDir.getParentFile();
            if (sysDir != null) {
                profileDir = new File(sysDir, "profile");
                log.info(getClass(), "msg.krn.req.L007", profileDir.getAbsolutePath());
                return;
            }
        }
        
        throw new DevelopmentSupportRequiredException("Unable to determine the profile directory");
    }
    
    
    protected final void setPatchStatistics(PatchStatisticsIF statistics) {
        this.statistics = statistics;
    }
    
    
    protected final void updatePatchStatistics(SDTRequestIF req) {
        // Statistics reach the framework only after a subclass has registered a patcher's
        // statistics; until then this call does nothing.
        if (statistics != null)
            super.updateStatistics(req, statistics.serialize());
    }
    

    /**
     * Handler properties passed to initialize(); they are stored only after KPM.properties has
     * loaded successfully.
     */
    protected SDTRequestHandlerPropertiesIF prop = null;

    public void initialize(SDTRequestHandlerPropertiesIF prop) throws InitializationFailedException {
        // Order matters here: Settings must be loaded and tempDir set before KPM.configure and
        // before any request calls getTempDir. A DiagException from any step is logged and
        // rethrown as an initialization failure.
        try {
            log.info(getClass(), "msg.krn.req.L005", getClass().getName(), getVersion());
            File propFile = new File(getFileSystem().getConfigDir(), "KPM.properties");
            initSettings(propFile);
            this.prop = prop;
            tempDir = getFileSystem().getTempDir();
            KPM.configure(getFileSystem(), log);
            log.info(getClass(), "msg.krn.req.L003", getClass().getName());
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchInitializationFailedException(e);
        }
    }
    
    
    private void initSettings(File propFile) throws FileIOException {
        // A missing KPM.properties is skipped without any message. If the file exists, its
        // properties are passed to a new Settings instance, which is not kept, and a read failure
        // becomes a FileIOException naming the file.
        if (propFile.exists()) {
            Properties prop = new Properties();
            
            try {
                InputStream in = new FileInputStream(propFile);
                prop.load(in);
                in.close();
            }
            catch (IOException e) {
                throw new FileIOException(e, propFile);
            }
            
            log.info(getClass(), "msg.krn.req.L004", propFile.getAbsolutePath());
            new Settings(prop);
        }
    }

    
    /**
     * Execution cannot be revoked: this returns false, and the two revoke-execute methods below
     * always throw, with a NotImplementedException as the cause.
     */
    public final boolean canRevokeExecute(SDTRequestIF request, boolean completed) {
        return false;
    }
    
    
    public final void initRevokeExecute(SDTRequestIF req) throws InitializationFailedException {
        throw new KernelPatchInitializationFailedException(req, new NotImplementedException("initRevokeExecute")); 
    }
    
    
    public final void revokeExecute(SDTRequestIF request, boolean completed) throws RevokeFailedException {
        throw new KernelPatchRevokeFailedException(request, new NotImplementedException("revokeExecute")); 
    }
    
    
    protected final InstanceProfileIF getInstanceProfile(SDTRequestIF req) throws InstanceProfileNotFoundException {
        // Looks up the instance profile by the request's system id, hostname and instance number,
        // inside the directory from getProfileDir(), which can throw if that directory cannot be
        // derived.
        String sid = req.getSystemId();
        File profileDir = getProfileDir();
        String hostname = req.getHostname();
        String instanceNumber = req.getInstanceNumber();
        
        return UtilFactoryManager.getProfileFactory().getInstanceProfile(log, sid, profileDir, hostname, instanceNumber);
    }
    
    
    protected final void setObservers(PatchInfoProviderIF provider, SDTRequestIF req) {
        // status message observer:
        provider.set(new KernelStatusMessageObserver(req, getStatusMessageObserver()));
        
        // progress info observer:
        ProgressInfoObserverIF piObserver = new KernelPatchProgressInfoObserver(req, getProgressInfoObserver());
        provider.setProgressInfoObserver(piObserver);
    }
    
    
    protected final void handleKernelDirLockException(KernelDirLockIdIF lockId, KernelExchangeException e) throws KernelExchangeException {
        // Swallows the failure only when its cause is KernelDirAlreadyLockedException, both ids
        // are RequestKernelDirLockId, and equalsIgnoreRequestId holds between them. In that case
        // it logs the directory, the holder's id and our id, then returns normally, so the
        // caller's exchange counts as finished. Any other failure is rethrown unchanged.
        if (e.getCause() instanceof KernelDirAlreadyLockedException) {
            KernelDirAlreadyLockedException alex = (KernelDirAlreadyLockedException) e.getCause();
            KernelDirIF dir = alex.getKernelDir();
            KernelDirLockIdIF lockHolderId = alex.getLockHolderId();
            
            if ((lockId instanceof RequestKernelDirLockId) && (lockHolderId instanceof RequestKernelDirLockId) && 
                    ((RequestKernelDirLockId) lockId).equalsIgnoreRequestId((RequestKernelDirLockId) lockHolderId)) {
                Object[] args = new Object[] { dir.getAbsolutePath(), lockHolderId.toString(), lockId.toString() };
                log.info(getClass(), "msg.krn.req.L008", args);
                return;
            }
        }
        
        throw e; // original exception
    }


    protected final KernelDirLockIdIF getLockId(SDTRequestIF req) {
        // The lock id is built from an empty first argument and the request id, so each request
        // gets its own id.
        return KernelDirLockFactory.getKernelDirLockId("", req.getId());
    }

}
