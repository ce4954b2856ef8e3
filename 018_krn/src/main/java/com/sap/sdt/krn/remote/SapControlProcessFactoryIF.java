package com.sap.sdt.krn.remote;

import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;

/**
 * Factory for sapcontrol processes. The get* builders return processes that have not been started.
 * getParameterValue and checkHostctrl run their process and check the exit code themselves.
 * Overloads without a target address the current instance using the profile's instance number and
 * host, and send no -user credentials. Overloads with a target also pass that target's user and
 * password. stdout and stderr go to files named after the function, e.g.
 * sapcontrol_GetProcessList.OUT and .ERR. Only exit codes 1 and 2 are failures. Code 1 raises
 * SapControlExitCodeException, code 2 raises SapControlTimeOutException, and both carry the first
 * FAIL: line from stdout.
 */
public interface SapControlProcessFactoryIF {

    /**
     * Creates an executable representation of sapcontrol in the kernel root
     * directory specified in the parameter "DIR_EXECUTABLE" of the instance
     * profile.
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            the instance profile
     * @return an executable representation of sapcontrol
     * @throws NoSuchProfileParameterException
     *             if the parameter "DIR_EXECUTABLE" is missing in the
     *             instance profile
     */
    public abstract ExecutableIF getSapControlExecutable(LoggerIF log,
            InstanceProfileIF instanceProfile)
            throws NoSuchProfileParameterException;

    /**
     * Tests if the process returned a successful exit code. Only the exit
     * codes 1 and 2 are treated as failures.
     *
     * @param sapcontrol
     *            the process
     * @return true, if a successful exit code was encountered
     */
    public abstract boolean isSuccessfulExitCode(OsProcessIF sapcontrol);

    /**
     * Checks if the process returned a successful exit code. Only the exit
     * codes 1 and 2 are treated as failures.
     *
     * @param sapcontrol
     *            the process
     */
    public abstract void checkExitCode(OsProcessIF sapcontrol)
            throws SapControlException;

    /**
     * Creates OsProcess to execute 'sapcontrol -nr <nnnn> -host <host> -function GetProcessList' which can be executed later to get
     * current process status for target instance(s).
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @param targetInfo
     *            The address information of the target instance(s)
     * @return an OsProcess which can be fired to get process list.
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getProcessList(LoggerIF log,
            InstanceProfileIF instanceProfile, TargetInstanceInfoIF targetInfo)
            throws NoSuchProfileParameterException, OsProcessException;

    /**
     * Creates OsProcess to execute 'sapcontrol -nr <nnnn> -host <host> -function StartWait <timeout> <waitdelay>' which can be executed later to start target instance(s).
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @param targetInfo
     *            The address information of the target instance(s)
     * @return an OsProcess which can be fired to start target instances
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getStartWait(LoggerIF log,
            InstanceProfileIF instanceProfile, TargetInstanceInfoIF targetInfo)
            throws NoSuchProfileParameterException, OsProcessException;

    /**
     * Creates OsProcess to execute 'sapcontrol -nr <nnnn> -host <host> -function StopWait <timeout> <waitdelay>' which can be executed later to stop target instance(s).
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @param targetInfo
     *            The address information of the target instance(s)
     * @return an OsProcess which can be fired to stop target instances
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getStopWait(LoggerIF log,
            InstanceProfileIF instanceProfile, TargetInstanceInfoIF targetInfo)
            throws NoSuchProfileParameterException, OsProcessException;

    /**
     * Creates OsProcess to run 'sapcontrol -nr <nnnn> -host <host> -function OSExecute <command> 0 0'
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @param targetInfo
     *            The address information of the target instance(s)
     * @param cmd
     *            the remote command
     * @return an OsProcess which can be fired to run the remote command
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getOSExecute(LoggerIF log,
            InstanceProfileIF instanceProfile, TargetInstanceInfoIF targetInfo, String cmd)
            throws NoSuchProfileParameterException, OsProcessException;

    /**
     * gets parameter value of remote profile
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @param targetInfo
     *            The address information of the target instance(s)
     * @param key
     *            name of profile parameter
     * @return value of remote profile parameter
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract String getParameterValue(LoggerIF log,
            InstanceProfileIF instanceProfile, TargetInstanceInfoIF targetInfo,
            String key) throws NoSuchProfileParameterException,
                OsProcessException, SapControlException;

    /**
     * checks existence of running hostcontrol, throws exception if sapcontrol returns an error exit code
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     * @throws SapControlException sapcontrol returned an error exit code
     */
    public abstract void checkHostctrl(LoggerIF log,
            InstanceProfileIF instanceProfile)
            throws NoSuchProfileParameterException, OsProcessException,
                SapControlException;

    /**
     * Creates, without starting it, a process for 'sapcontrol -nr <nnnn> -host <host> -function
     * RestartService'. It always addresses the current instance from the profile and passes no
     * credentials. Throws NoSuchProfileParameterException if the executable cannot be located, or
     * OsProcessException if the process cannot be created.
     */
    public abstract OsProcessIF getRestartService(LoggerIF log,
                InstanceProfileIF instanceProfile)
            throws NoSuchProfileParameterException, OsProcessException;


      /**
     * Creates OsProcess to run 'sapcontrol -nr <nnnn> -host <host> -function OSExecute <command> 0 0' for current instance
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @param cmd
     *            the remote command
     * @return an OsProcess which can be fired to run the remote command
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getOSExecute(LoggerIF log,
            InstanceProfileIF instanceProfile, String cmd)
            throws NoSuchProfileParameterException, OsProcessException;

    /**
     * gets parameter value of current instance's profile
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @param key
     *            name of profile parameter
     * @return value of the profile parameter
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract String getParameterValue(LoggerIF log,
            InstanceProfileIF instanceProfile,
            String key) throws NoSuchProfileParameterException,
                OsProcessException, SapControlException;
    /**
     * Creates OsProcess to execute 'sapcontrol -nr <nnnn> -host <host> -function GetProcessList' which can be executed later to get
     * current process status for own instance only.
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @return an OsProcess which can be fired to get process list.
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getProcessList(LoggerIF log,
            InstanceProfileIF instanceProfile)
            throws NoSuchProfileParameterException, OsProcessException;

    /**
     * Creates OsProcess to execute 'sapcontrol -nr <nnnn> -host <host> -function StartWait <timeout> <waitdelay>' which can be executed later to start own instance only.
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @return an OsProcess which can be fired to start own instance
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getStartWait(LoggerIF log,
            InstanceProfileIF instanceProfile)
            throws NoSuchProfileParameterException, OsProcessException;

    /**
     * Creates OsProcess to execute 'sapcontrol -nr <nnnn> -host <host> -function StopWait <timeout> <waitdelay>' which can be executed later to stop own instance only.
     *
     * @param log
     *            the logger
     * @param instanceProfile
     *            The profile of the <b>current</b> instance.
     * @return an OsProcess which can be fired to stop own instances
     * @throws NoSuchProfileParameterException cannot construct executable
     * @throws OsProcessException cannot create process instance
     */
    public abstract OsProcessIF getStopWait(LoggerIF log,
            InstanceProfileIF instanceProfile)
            throws NoSuchProfileParameterException, OsProcessException;

}
