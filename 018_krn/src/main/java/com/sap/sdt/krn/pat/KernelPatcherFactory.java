/*
 * Builds patchers, patch descriptions, error handlers and instance restarters and returns them
 * through their interfaces. Each call passes its arguments to a new instance of the concrete
 * class. Overloads choose a variant by argument: the three kernel patcher forms differ only in how
 * targets are given, and the TREX forms split into a local and a remote patcher.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.remote.TargetInstanceInfoIF;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSTribe;

import java.io.File;

public class KernelPatcherFactory implements KernelPatcherFactoryIF {

    public KernelPatchIF getKernelPatch(OSTribe os, DBCode db, String osArchive, String dbArchive) {

        // Pairs the OS and database archives with their OS tribe and database code in one patch
        // description.
        return new KernelPatch(os, db, osArchive, dbArchive);
    }

    public KernelPatchErrorHandlerIF getKernelPatchErrorHandler(LoggerIF log, SDTRequestIF req, SDTInterventionObserverIF ivObserver) {

        return new KernelPatchErrorHandler(log, req, ivObserver);
    }

    // return instance restarter using local profile
    public InstanceRestarterIF getInstanceRestarter(InstanceProfileIF pf, File tempDir, LoggerIF log, String statId) {

        return new InstanceRestarter(pf, tempDir, log, statId);
    }

    // return instance restarter using local profile
    public InstanceRestarterIF getInstanceRestarter(InstanceProfileIF pf, File tempDir, String user, String password, LoggerIF log, String statId) {

        return new InstanceRestarter(pf, tempDir, user, password, log, statId);
    }

    // return instance restarter using remote and local profile 
    public InstanceRestarterIF getInstanceRestarter(InstanceProfileIF pf, InstanceProfileIF localProfile, File tempDir, String user, String password, LoggerIF log, String statId) {

        return new InstanceRestarter(pf, localProfile, tempDir, user, password, log, statId);
    }

    /**
     * Gives no targets, so the patcher later takes its target from the profile's central run
     * directory or executable directory.
     */
    public KernelPatcherIF getKernelPatcher(InstanceProfileIF pf, KernelArchiveIF[] archives, File tempDir, boolean restartInstance, LoggerIF log, String statId) {

        return new KernelPatcher(pf, archives, tempDir, restartInstance, log, statId);
    }

    /**
     * The single directory becomes a one-element target array inside the patcher.
     */
    public KernelPatcherIF getKernelPatcher(InstanceProfileIF pf, KernelArchiveIF[] archives, File tempDir, KernelDirIF targetKernelDir, boolean restartInstance, LoggerIF log, String statId) {

        return new KernelPatcher(pf, archives, tempDir , targetKernelDir, restartInstance, log, statId);
    }

    /**
     * The array is used as given, and a null array acts like the overload without targets.
     */
    public KernelPatcherIF getKernelPatcher(InstanceProfileIF pf, KernelArchiveIF[] archives, File tempDir, KernelDirIF[] targetKernelDirs, boolean restartInstance, LoggerIF log, String statId) {

        return new KernelPatcher(pf, archives, tempDir, targetKernelDirs, restartInstance, log, statId);
    }

    public SapjvmPatcherIF getSapjvmPatcher(InstanceProfileIF pf, KernelArchiveIF archive, File tempDir, boolean restartInstance, LoggerIF log, String statId) {

        // Only a single archive is accepted here, unlike the kernel patcher, which takes an array.
        return new SapjvmPatcher(pf, archive, tempDir, restartInstance, log, statId);
    }
    
    public TrexPatcherIF getTrexPatcher(InstanceProfileIF pf, KernelArchiveIF archive, File tempDir, boolean restartInstance, LoggerIF log, String statId, boolean migrate) {

        // The migrate flag is passed through to the local TREX patcher, and the remote overload
        // has no such flag.
        return new TrexPatcher(pf, archive, tempDir, restartInstance, log, statId, migrate);
    }
    
    public TrexPatcherIF getTrexPatcher(InstanceProfileIF pf, TargetInstanceInfoIF target, KernelArchiveIF archive, File tempDir, boolean restartInstance, LoggerIF log, String statId) {

        // Supplying target instance information selects the remote TREX patcher instead of the
        // local one.
        return new RemoteTrexPatcher(pf, target, archive, tempDir, restartInstance, log, statId);
    }
    
    public HostctrlPatcherIF getHostctrlPatcher(InstanceProfileIF pf, KernelArchiveIF archive, File tempDir, LoggerIF log, String statId) {

        // The host control patcher takes no restart flag.
        return new HostctrlPatcher(pf, archive, tempDir, log, statId);
    }
    
    public IgsPatcherIF getIgsPatcher(InstanceProfileIF pf, KernelArchiveIF igsArchive, File tempDir, LoggerIF log, String statId) {

        // The IGS patcher's constructor takes the logger before the temp directory, so the
        // arguments are reordered here.
        return new IgsPatcher(pf, igsArchive, log, tempDir, statId);
    }
}
