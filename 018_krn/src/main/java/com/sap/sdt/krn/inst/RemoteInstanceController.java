package com.sap.sdt.krn.inst;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.remote.TargetInstanceInfo;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;

/**
 * This kind of {@code InstanceController} performs the control operations
 * (start/stop) via sapcontrol on the target instance.
 * 
 */
public class RemoteInstanceController extends InstanceController {

    /**
     * Profile of the local node; it only picks the sapcontrol executable. The target instance is
     * the profile passed to super and read back through getInstanceProfile().
     */
    private InstanceProfileIF localProfile;
    protected final String user;
    protected final String password;

    /**
     * This constructor creates a {@code RemoteInstanceController} initialized
     * with all arguments given.
     * 
     * @param profile The target instance profile.
     * @param user The required target user name to connect via sapcontrol.
     * @param password The required target password to connect via sapcontrol.
     * @param log The logger.
     */
    protected RemoteInstanceController(InstanceProfileIF profile, String user, String password, LoggerIF log) {
        // Same profile as target and local, so the sapcontrol executable comes from the target
        // instance itself.
        this(profile, profile, user, password, log);
    }

    /**
     * This constructor creates a {@code RemoteInstanceController} initialized
     * with all arguments given.
     * 
     * @param profile The target instance profile.
     * @param user The required target user name to connect via sapcontrol.
     * @param password The required target password to connect via sapcontrol.
     * @param log The logger.
     * @param piObserver Progress info observer
     */
    protected RemoteInstanceController(
        InstanceProfileIF profile,
        String user,
        String password,
        LoggerIF log,
        ProgressInfoObserverIF piObserver) {
        this(profile, profile, user, password, log);
        // Set after this(...) because the delegated constructor, and with it super, has to finish
        // first.
        this.setProgressInfoObserver(piObserver);
    }

    /**
     * This constructor creates a {@code RemoteInstanceController} initialized
     * with all arguments given.
     * 
     * @param remoteProfile The target instance profile to connect the sapcontrol to
     * @param localProfile The instance profile of the local node, where the
     *  sapcontrol executable will be used.
     * @param user The required target user name to connect via sapcontrol.
     * @param password The required target password to connect via sapcontrol.
     * @param log The logger.
     */
    protected RemoteInstanceController(
        InstanceProfileIF remoteProfile,
        InstanceProfileIF localProfile,
        String user,
        String password,
        LoggerIF log) {
        // The remote profile becomes the instance profile that start, stop and check address
        // through TargetInstanceInfo.
        super(remoteProfile, log);
        this.localProfile = localProfile;
        this.user = user;
        this.password = password;
    }

    /*
     * @see com.sap.sdt.krn.inst.InstanceController#getSapControlExecutable()
     */
    protected ExecutableIF getSapControlExecutable() throws NoSuchProfileParameterException {
        // Resolved from the local profile, not the target, so sapcontrol runs on this node and
        // reaches the target remotely.
        return KernelFactoryManager.getSapControlProcessFactory().getSapControlExecutable(log, localProfile);
    }

    /* @see com.sap.sdt.krn.inst.InstanceController#getStartProcess() */
    protected OsProcessIF getStartProcess() throws OsProcessException, NoSuchProfileParameterException {
        // A new TargetInstanceInfo is built on every call from the target profile and the stored
        // credentials. Start, stop and check share this pattern and differ only in the factory
        // method.
        return KernelFactoryManager.getSapControlProcessFactory().getStartWait(
            log,
            localProfile,
            new TargetInstanceInfo(getInstanceProfile(), user, password));
    }

    /* @see com.sap.sdt.krn.inst.InstanceController#getStopProcess() */
    protected OsProcessIF getStopProcess() throws OsProcessException, NoSuchProfileParameterException {
        return KernelFactoryManager.getSapControlProcessFactory().getStopWait(
            log,
            localProfile,
            new TargetInstanceInfo(getInstanceProfile(), user, password));
    }

    /* @see com.sap.sdt.krn.inst.InstanceController#getCheckProcess() */
    protected OsProcessIF getCheckProcess() throws OsProcessException, NoSuchProfileParameterException {
        return KernelFactoryManager.getSapControlProcessFactory().getProcessList(
            log,
            localProfile,
            new TargetInstanceInfo(getInstanceProfile(), user, password));
    }

}
