package com.sap.sdt.krn.inst;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.main.Settings;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessCheckFailedException;
import com.sap.sdt.tools.proc.ProcessInterruptedException;
import com.sap.sdt.tools.proc.ProcessStartFailedException;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.tools.prof.ProfileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.progress.AbstractProgressInfoProvider;

import java.io.File;

/**
 * Provides base implementation of an instance controller. Instances can be started,
 * stopped and restarted.
 */
abstract class AbstractInstanceController extends AbstractProgressInfoProvider
		implements InstanceControllerIF {

    /**
     * Protected so subclasses can build file names for a process's standard output and error.
     */
    protected static final String STD_OUT_EXT = ".OUT";
    protected static final String STD_ERR_EXT = ".ERR";

    /**
     * Set once in the constructor. Every host, name and number lookup in this class reads through
     * it.
     */
    private InstanceProfileIF pf;

    /**
     * Constructor.
     * @param pf the instance profile to be used.
     * @param log the log wrapper to be used.
     */
    protected AbstractInstanceController(InstanceProfileIF pf, LoggerIF log) {
        super(log);
        this.pf = pf;
    }

    /**
     * Final, so the profile used for messages and executable lookup is always the one given at
     * construction.
     */
    public final InstanceProfileIF getInstanceProfile() {
        return pf;
    }

    public final String getHostname() {
        return getInstanceProfile().getHostname();
    }

    public final String getInstanceName() {
        return getInstanceProfile().getInstanceName();
    }

    /**
     * @param exeName name of the executable which must be found
     * in the installed SAP kernel directory
     * @return representation of the executable with the given name
     * @throws NoSuchProfileParameterException if instance profile
     * parameter required to access the kernel directory is missing
     */
    protected final ExecutableIF getExecutable(String exeName)
    	throws NoSuchProfileParameterException {

        // Both profile lookups can throw NoSuchProfileParameterException. The fallback parameter
        // is read only when the run directory is missing. The existence test runs on every call,
        // so a run directory created later is picked up.
        File dir = getInstanceProfile().getCentralRunDir();
        // take the installed kernel only if the run directory does not exist
        if (!dir.exists()) {
            dir = getInstanceProfile().getExecutableDir();
        }
        // A new kernel directory object is built on every call. Nothing is cached between lookups.
        KernelDirIF kernelDir = KernelFactoryManager.getKernelDirFactory().
        getKernelDir(log, dir);
        return KernelFactoryManager.getKernelDirFactory().getExecutable(
            kernelDir, exeName);
    }
    
    /*
     * InstanceControllerIF#startInstance()
     */
    public void startInstance() throws InstanceStartException {
        // Read before the try so the catch can name the instance in the wrapping exception.
        String hostname = getInstanceProfile().getHostname();
        String instanceName = getInstanceProfile().getInstanceName();
        try {
            log.info(getClass(),"msg.krn.inst.L003", hostname, instanceName);
            // Order: run the start process and check its exit code, then poll until the instance
            // is up. Any DiagException along the way becomes an InstanceStartException. This
            // includes a failed exit code, a check error or a timeout.
            runProcess(getStartProcess());
            log.info(getClass(),"msg.krn.inst.L004", hostname, instanceName);
            
            InstanceUpCheckerIF checker = KernelFactoryManager
                    .getInstanceControllerFactory().getInstanceUpChecker(pf,
                            log);
            
            // Units must match waitFor: the interval is in seconds and the timeout is in minutes.
            int intervalInSec = Settings.global.getInstanceUpWaitInterval();
            int timeOutInMin = Settings.global.getInstanceUpTimeOut();
            // wait for instance to be up
            checker.waitFor(intervalInSec, timeOutInMin);
            // Reached only after the instance is reported up, so a failed start reports no
            // progress step.
            updateProgressInfo();
        } catch (DiagException e) {
            throw new InstanceStartException(hostname, instanceName, e);
        }
    }
    
    /*
     * InstanceControllerIF#stopInstance()
     */
    public void stopInstance() throws InstanceStopException {
        String hostname = getInstanceProfile().getHostname();
        String instanceName = getInstanceProfile().getInstanceName();
        try {
            log.info(getClass(), "msg.krn.inst.L001", hostname, instanceName);
            runProcess(getStopProcess());
            log.info(getClass(), "msg.krn.inst.L002", hostname, instanceName);
            updateProgressInfo();
        } catch (DiagException e) {
            throw new InstanceStopException(hostname, instanceName, e);
        }
    }

    /*
     * InstanceControllerIF#restartService()
     */
    public void restartService() throws InstanceServiceException {
        String hostname = getInstanceProfile().getHostname();
        // Uses the instance number, not the name as start and stop do. The log messages and the
        // exception carry the number.
        String instanceNumber = getInstanceProfile().getInstanceNumber();
        try {
            log.info(getClass(), "msg.krn.inst.L005", hostname, instanceNumber);
            runProcess(getRestartServiceProcess());
            log.info(getClass(), "msg.krn.inst.L006", hostname, instanceNumber);
            updateProgressInfo();
        } catch (DiagException e) {
            throw new InstanceServiceException(hostname, instanceNumber, e);
        }
    }

    /**
     * Runs the given process and checks its exit code.
     * @param process the process to run
     * @throws ProcessStartFailedException if the process could not be started
     * @throws ProcessInterruptedException if the process was interrupted
     * @throws ProcessCheckFailedException if the process check failed
     * @throws ExitCodeException if the exit code indicates a failure
     */
    protected void runProcess(OsProcessIF process)
            throws ProcessStartFailedException, ProcessInterruptedException,
            ProcessCheckFailedException, ExitCodeException {
        // run() comes first because the exit value is read only after the process has finished.
        process.run();
        int exitCode = process.getExitValue();
        // Success is decided by the overridable hook. On failure the command string and the raw
        // code go into the exception.
        if (!isSuccessfulExitCode(process, exitCode))
            throw new ExitCodeException(process.getCmdStr(), exitCode);
    }
    /**
     * Defines successful exit value of a process. Following default implementation
     * returns whether exit code of the specified process is 0.
     * @return <code>true</code> if the given exit code must be
     * interpreted as successful termination; <code>false</code>
     * otherwise
     */
    protected boolean isSuccessfulExitCode(OsProcessIF process, int exitCode) {
        // Only 0 counts as success. Any other value, negative included, is a failure.
        return (exitCode == 0);
    }

    /**
     * @return process instance to start kernel or J2EE
     * @throws OsProcessException if the process could not be created
     * @throws ProfileException if a profile information missing or invalid
     */
    protected abstract OsProcessIF getStartProcess()
        throws OsProcessException, ProfileException;
    
    /**
     * @return process instance to stop kernel or J2EE
     * @throws OsProcessException if the process could not be created
     * @throws ProfileException if a profile information missing or invalid
     */
    protected abstract OsProcessIF getStopProcess()
        throws OsProcessException, ProfileException;

    /**
     * @return process instance to restart kernel/J2EE service 
     * @throws OsProcessException if the process could not be created
     * @throws ProfileException if a profile information missing or invalid
     */
    protected abstract OsProcessIF getRestartServiceProcess()
        throws OsProcessException, ProfileException;

}
