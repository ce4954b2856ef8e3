package com.sap.sdt.krn.inst;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.tools.prof.ProfileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;

/**
 * Instance controller implementation that uses sapcontrol to start the kernel or the Java EE.
 */
public class InstanceController extends AbstractInstanceController  {
    
    /**
     * Constructor. Does not support observing the progress of operations.
     * @param pf the instance profile to be used.
     * @param log the log wrapper to be used.
     */
    protected InstanceController(InstanceProfileIF pf, LoggerIF log) {
        // Leaves the progress observer unset. The factory uses this form when no observer is
        // given.
        super(pf, log);
    }

    /**
     * Constructor. Supports observing the progress of operations.
     * @param pf the instance profile to be used.
     * @param log the log wrapper to be used.
     * @param piObserver the info observer to be used.
     */
    public InstanceController(InstanceProfileIF pf, LoggerIF log, ProgressInfoObserverIF piObserver) {
        // The observer is set only after the superclass is fully constructed.
        this(pf, log);
        // set info observer
        setProgressInfoObserver(piObserver);
    }

    /**
     * Reports exactly two progress steps on success, matching getNumberItemsToCheck.
     */
    public void checkInstance() throws InstanceCheckException {
        String hostname = getInstanceProfile().getHostname();
        String instanceName = getInstanceProfile().getInstanceName();
        try {
            // first check existence of sapcontrol
            ExecutableIF exe = getSapControlExecutable();
            // A missing sapcontrol fails here, before any check process is started.
            exe.check();
            log.info(getClass(),"msg.krn.inst.L009", exe.getAbsolutePath());
            updateProgressInfo();
            OsProcessIF checkProcess = getCheckProcess();
            checkProcess.run();
            // The exit code is judged by the sapcontrol factory directly, not through runProcess
            // and isSuccessfulExitCode.
            KernelFactoryManager.getSapControlProcessFactory().
            		checkExitCode (checkProcess);
            updateProgressInfo();
        } catch (DiagException e) {
            // Unlike start and stop, the failure is logged here before wrapping.
            log.error(getClass(),e);
            throw new InstanceCheckException(hostname, instanceName, e);
        }
    }

    /**
     * @return handler to sapcontrol executable
     * @throws NoSuchProfileParameterException if profile not contains host and
     * instance name
     */
    protected ExecutableIF getSapControlExecutable () throws 
    		NoSuchProfileParameterException {
        return KernelFactoryManager.getSapControlProcessFactory().
            getSapControlExecutable(log, getInstanceProfile());
    }

    /*
     * InstanceControllerIF#getNumberItemsToCheck()
     */
    public int getNumberItemsToCheck() {
        // Must equal the number of updateProgressInfo calls in checkInstance.
        return 2;
    }

    /*
     * InstanceControllerIF#getNumberItemsToRestart()
     */
    public int getNumberItemsToRestart() {
        // Number of progress steps a caller should expect for a restart. Keep it in step with the
        // updates the restart sequence reports.
        return 3;
    }

    
    /*
     * AbstractInstanceController#getStartProcess()
     */
    @Override
    protected OsProcessIF getStartProcess()
        throws OsProcessException, NoSuchProfileParameterException {
        return KernelFactoryManager.getSapControlProcessFactory().
            getStartWait(log, getInstanceProfile());
    }
    
    /*
     * AbstractInstanceController#getStopProcess()
     */
    @Override
    protected OsProcessIF getStopProcess()
        throws OsProcessException, NoSuchProfileParameterException {
        return KernelFactoryManager.getSapControlProcessFactory().
            getStopWait(log, getInstanceProfile());
    }
    
    /**
     * @return process that checks the instance status
     * @throws OsProcessException if failed to create the process
     * @throws NoSuchProfileParameterException if profile not contains host and
     * instance name
     */
    protected OsProcessIF getCheckProcess() 
    	throws OsProcessException,NoSuchProfileParameterException  {
        return KernelFactoryManager.getSapControlProcessFactory().
            getProcessList(log, getInstanceProfile());
    }

    @Override
    protected OsProcessIF getRestartServiceProcess()
    	throws OsProcessException, ProfileException {
        return KernelFactoryManager.getSapControlProcessFactory().
            getRestartService(log, getInstanceProfile());                            
    }

    @Override
    protected final boolean isSuccessfulExitCode(OsProcessIF process, int exitCode) {
        // The passed exit code is ignored; the factory judges from the process itself. Final so
        // subclasses cannot change this rule.
        return KernelFactoryManager.getSapControlProcessFactory()
                .isSuccessfulExitCode(process);
    }
}
