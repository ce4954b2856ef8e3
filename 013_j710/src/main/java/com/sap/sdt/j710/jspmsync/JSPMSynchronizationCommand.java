package com.sap.sdt.j710.jspmsync;

import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationCommandIF;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationEntity;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationException;
import com.sap.sdt.util.diag.MessageProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Default JSPMSynchronizationCommand implementation.
 */

public class JSPMSynchronizationCommand implements JSPMSynchronizationCommandIF, MsgIdConstants {

    /**
     * The value notifies that there is an active JSPM configuration
     * created in the current cluster.
     */
    public static final int STATUS_JSPM_CONFIG_TRUE               = 1;

    /**
     * The value notifies that there is DEFERRED JSPM process running
     * in the current cluster.
     */
    public static final int STATUS_JSPM_DFR_TRUE                  = 2;

    /**
     * The value notifies that there is ACTIVE JSPM process running
     * in the current cluster (heartbeat changes detected).
     */
    public static final int STATUS_JSPM_ALV_TRUE                  = 4;

    /**
     * The value notifies that the operation we ask for comes from
     * brand new JSPM process running in current cluster.
     */
    public static final int STATUS_JSPM_NEW_TRUE                  = 8;

    /**
     * The value is notifying that there is race condition when we are
     * registering as the active JSPM process.
     */
    public static final int STATUS_JSPM_RACE_CONDITITION          = 256;

    /**
     * The value is notifying that the JSPMSynchronization process is
     * failed to delete the JSPM configuration.
     */
    public static final int STATUS_JSPM_CONFIG_DELETE_FAILED      = 512;

    /**
     * The value is notifying that the JSPMSynchronization process is
     * failed to create the JSPM configuration.
     */
    public static final int STATUS_JSPM_CONFIG_CREATION_FAILED    = 1024;

    /**
     * The value is notifying that the JSPMSynchronization process
     * failed to perform a central meta data operation.
     */
    public static final int STATUS_JSPM_CM_DB_OPERATION_FAILED    = 2048;

    /**
     * Invalid return type from the process method
     */
    public static final int STATUS_JSPM_CONFIG_PROCESSOR_INVALID  = 65535;

    /**
     * Stores the communication processor.
     */
    private JSPMSynchronizationProcessor processor                   = null;

    /**
     * Stores the command type.
     */
    private int commandType                                          = 0;

    /**
     * Stores the entity (the JSPM data) to be passed to the command.
     */
    private JSPMSynchronizationEntity entity                         = null;

    /**
     * The initial parameters received by the factory.
     */
    private HashMap initParams                                       = null;

    /**
     * Constant for operations retries.
     */
    private final int OPERATION_RETRIES                              = 3;

    /**
     * Constant for the operation waiting time periods.
     */
    private final int OPERATION_WAIT_TIME                            = 3000;

    /**
     * Creates JSPMSynchronizationCommand instance.
     *
     * @param entity - the jspm data
     * @param commandType - the command type to execute
     */
    public JSPMSynchronizationCommand(JSPMSynchronizationEntity entity, HashMap initProperties, int commandType) {
        // The factory looks up a constructor taking (JSPMSynchronizationEntity, HashMap, int), so
        // this parameter list must stay in step with the types it passes.
        this.commandType                                   = commandType;
        this.entity                                        = entity;
        this.initParams                                    = initProperties;
        // The processor is built here but checked for validity only when process or processEF
        // runs.
        this.processor                                     = new JSPMSynchronizationProcessor(initProperties);
    }

    /**
     * Creates JSPMSynchronizationCommand instance.
     *
     * @param entity - the jspm data
     */
    public JSPMSynchronizationCommand(JSPMSynchronizationEntity entity, HashMap initProperties) {
        // commandType stays 0 here, and isCommandValid rejects 0, so setCommandType must be called
        // before process or processEF.
        this.entity                                        = entity;
        this.initParams                                    = initProperties;
        this.processor                                     = new JSPMSynchronizationProcessor(initProperties);
    }

    /**
     * Sets the needed command for process.
     * @see com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationCommandIF#setCommandType(int)
     */
    public void setCommandType(int commandType) {
        this.commandType                                   = commandType;
    }

    /**
     * Processes the operation performed by the user.
     * @throws JSPMSynchronizationException
     */
    public void process() throws JSPMSynchronizationException{
        int result                                         = 0;
        if(processor.isValid() && isCommandValid()) {
            processor.initRoot();
            // Each operation returns its command code plus any status bits, and the XOR below is
            // zero only when nothing was added. For example, start with a delete that never
            // succeeded returns 4096 + 512 = 4608, and 4608 ^ 4096 = 512 selects the delete-failed
            // cause.
            switch(commandType){
                case 4096: {
                    result                                 = start();
                    if((result ^ 4096) != 0) {
                        throw new JSPMSynchronizationException("msg.jspm.synchro.msg.M000", getExceptionCauses(result, 4096));
                    }
                    break;
                }
                case 8192: {
                    result                                 = defer();
                    if((result ^ 8192) != 0) {
                        throw new JSPMSynchronizationException("msg.jspm.synchro.msg.M000", getExceptionCauses(result, 8192));
                    }
                    break;
                }
                case 12288: {
                    result                                 = resume();
                    if((result ^ 12288) != 0) {
                        throw new JSPMSynchronizationException("msg.jspm.synchro.msg.M000", getExceptionCauses(result, 12288));
                    }
                    break;
                }
                case 16384: {
                    result                                 = reset();
                    if((result ^ 16384) != 0) {
                        throw new JSPMSynchronizationException("msg.jspm.synchro.msg.M000", getExceptionCauses(result, 16384));
                    }
                    break;
                }
            }
        }else{
            // Mask 0 keeps 65535 intact, so the causes report only the invalid-processor message.
            // An unknown command type ends up here too.
            throw new JSPMSynchronizationException("msg.jspm.synchro.msg.M000",
                    getExceptionCauses(JSPMSynchronizationCommand.STATUS_JSPM_CONFIG_PROCESSOR_INVALID, 0));
        }
    }

    /**
     * Processes the operation performed by the user.
     * The user (external/jspm client) can disregard the
     * exception when checking the process successfullness.
     */

    public int processEF() {
        // Starts at 65535 so an invalid processor or command type is returned rather than thrown.
        // Callers compare the result with the command code.
        int result                                         = JSPMSynchronizationCommand.STATUS_JSPM_CONFIG_PROCESSOR_INVALID;
        if(processor.isValid() && isCommandValid()) {
            processor.initRoot();
            switch(commandType){
                case 4096: {
                    result                                 = start();
                    break;
                }
                case 8192: {
                    result                                 = defer();
                    break;
                }
                case 12288: {
                    result                                 = resume();
                    break;
                }
                case 16384: {
                    result                                 = reset();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Creates new active JSPM configuration.
     * @return int that identifies the operation results.
     */
    private int start() {
        int result                                         = 4096;
        // Start is allowed when there is no active configuration, or when the active one, whether
        // this instance's or another's, is neither deferred nor alive. Each isOperationAllowed
        // call reruns all four checks, including the liveness wait, so this chain can wait several
        // heartbeat intervals.
        if(this.isOperationAllowed(true, false, false, false) ||
           this.isOperationAllowed(true, false, false, true) ||
           this.isOperationAllowed(false, false, false, true)) {
            boolean operationSuccess                       = false;
            // The configuration key is SID and instance joined with no separator. A leftover
            // record under this key is removed first so creation starts fresh.
            if(processor.isConfigFound(entity.getSid() + entity.getJInstance())) {
                // Up to 3 tries, 3000 ms apart. The sleep also follows the last failure, so a
                // total failure costs about 9 s.
                for(int i=0;i<OPERATION_RETRIES;i++){
                    operationSuccess                        = processor.deleteJSPMConfiguration(entity.getSid() + entity.getJInstance());
                    if(operationSuccess){
                        break;
                    }
                    sleepAwhile(this.OPERATION_WAIT_TIME);
                }
                if(!operationSuccess) {
                    // Returns at once and no configuration is created.
                    return (result + JSPMSynchronizationCommand.STATUS_JSPM_CONFIG_DELETE_FAILED);
                }
            }
            operationSuccess                               = false;
            for(int i=0;i<OPERATION_RETRIES;i++){
                operationSuccess                           = processor.createJSPMConfiguration(entity);
                if (operationSuccess) {
                    break;
                }
                sleepAwhile(OPERATION_WAIT_TIME);
            }
            if(!operationSuccess) {
                return (result + JSPMSynchronizationCommand.STATUS_JSPM_CONFIG_CREATION_FAILED);
            }
            operationSuccess                               = false;
            // A single attempt: a refused registration is reported as a race, not retried.
            operationSuccess                               = processor.registerAsActive(entity);
            if(!operationSuccess) {
                // Rolls back this instance's configuration. The outcome of this delete is not
                // checked.
                processor.deleteJSPMConfiguration(entity.getSid() + entity.getJInstance());
                return(result + JSPMSynchronizationCommand.STATUS_JSPM_RACE_CONDITITION);
            }
            //all went fine - lets start the updater thread
            JSPMSynchronizationHeartBeat heartbeat         = new JSPMSynchronizationHeartBeat(entity, initParams);
            Thread thread                                  = new Thread(heartbeat);
            // Daemon, because the heartbeat loop never ends and must not keep the JVM alive.
            thread.setDaemon(true);
            thread.start();
            //wait for the heartbeat thread to start
            sleepAwhile(OPERATION_WAIT_TIME);
            //we need to double check whether the registration is not overwritten
            if(isRegistrationOverwritten(entity)) {
                // Another process now holds the active slot, so this instance's configuration is
                // removed and a race is reported.
                processor.deleteJSPMConfiguration(entity.getSid() + entity.getJInstance());
                return(result + JSPMSynchronizationCommand.STATUS_JSPM_RACE_CONDITITION);
            }
        }else{
            // Adds the state bits 1 to 8 for the current cluster state. Computing them repeats
            // every status check, including the liveness wait.
            result                                        += getDenyResult();
        }
        return result;
    }

    /**
     * Resumes new active JSPM configuration.
     *
     * @return int that identifies the operation results.
     */
    private int resume() {
        int result                                         = 12288;
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        // Resume is allowed only when this instance's configuration is active, deferred and shows
        // no heartbeat change.
        if(isOperationAllowed(true, true, false, false)) {
            // The flag is cleared before writing so the stored record shows the process as
            // running.
            entity.setDeferred(false);
            boolean operationSuccess                       = false;
            for(int i=0;i<OPERATION_RETRIES;i++){
                // Writes this entity's data into whatever record is currently marked active.
                operationSuccess                           = processor.updateJSPMConfig(
                                                                 status.getActiveJSPMConfiguration(),
                                                                 entity.getEntity());
                if(operationSuccess){
                    break;
                }
                sleepAwhile(OPERATION_WAIT_TIME);
            }
            if(!operationSuccess) {
                return(result + JSPMSynchronizationCommand.STATUS_JSPM_CM_DB_OPERATION_FAILED);
            }
            //all went fine - lets start the updater thread
            JSPMSynchronizationHeartBeat heartbeat         = new JSPMSynchronizationHeartBeat(entity, initParams);
            Thread thread                                  = new Thread(heartbeat);
            // Daemon for the same reason as in start: the heartbeat loop never ends.
            thread.setDaemon(true);
            thread.start();
        }else{
            result                                        += getDenyResult();
            return result;
        }
        return result;
    }

    /**
     * Resets the active JSPM configuration.
     *
     * @return int that identifies the operation results.
     */
    private int reset() {
        int result                                         = 16384;
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        // Reset is allowed only for a deferred configuration: this instance's and not alive,
        // another's and not alive, or this instance's and alive.
        if(this.isOperationAllowed(true, true, false, false) ||
           this.isOperationAllowed(true, true, false, true) ||
           this.isOperationAllowed(true, true, true, false)) {
            boolean operationSuccess                       = false;
            for(int i=0;i<OPERATION_RETRIES;i++){
                // Deletes the record marked active, not one keyed by this entity.
                operationSuccess                           = processor.deleteJSPMConfiguration(
                                                                     status.getActiveJSPMConfiguration());
                if(operationSuccess){
                    break;
                }
                sleepAwhile(OPERATION_WAIT_TIME);
            }
            if(!operationSuccess) {
                return (result + JSPMSynchronizationCommand.STATUS_JSPM_CM_DB_OPERATION_FAILED);
            }
        }else{
            result                                        += getDenyResult();
            return result;
        }
        return result;
    }

    /**
     * Defers the active JSPM process and configuration.
     *
     * @return int that identifies the operation results.
     */
    private int defer() {
        int result                                         = 8192;
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        // Defer is allowed for an active configuration that is not deferred: this instance's and
        // not alive, another's and not alive, or this instance's and alive.
        if(this.isOperationAllowed(true, false, false, false) ||
           this.isOperationAllowed(true, false, false, true) ||
           this.isOperationAllowed(true, false, true, false)) {
            // Set before writing so the created and updated records carry the deferred flag.
            entity.setDeferred(true);
            // The outcomes of the create and register calls do not affect the result; a failed
            // update is reported as a central meta data failure.
            processor.createJSPMConfiguration(entity);
            processor.registerAsActive(entity);
            if(!processor.updateJSPMConfig(status.getActiveJSPMConfiguration(), entity.getEntity())) {
                return (result + JSPMSynchronizationCommand.STATUS_JSPM_CM_DB_OPERATION_FAILED);
            }
        }else{
            result                                        += getDenyResult();
            return result;
        }
        return result;
    }

    /**
     * Tries to find out whether there are any active jspm instances related
     * to active configuration.
     *
     * @return boolean whether the active JSPM process is up and running.
     */
    private boolean isActiveJSPMInstanceStillAlive() {
        boolean alive                                      = false;
        // With no active configuration this returns false without waiting.
        if(!isActiveConfigCreated()) {
            return alive;
        }
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        JSPMSynchronizationEntity activeEntity             = status.getJSPMConfiguration(status.getActiveJSPMConfiguration());
        if(activeEntity == null) {
            return alive;
        }
        // Liveness means the stored last-heartbeat value changed during the wait. An unchanged
        // value counts as not alive.
        long prevHeartBeat                                 = activeEntity.getLastHeartBeat();
        // The interval is used as milliseconds, and the wait is 4/3 of it. For example, 30000
        // gives 30000 + 10000 = 40000 ms. The int cast limits the wait to int range.
        long heartBeatInterval                             = activeEntity.getHeartBeatInterval();
        //wait a bit longer than one heartbeat interval before rereading
        sleepAwhile((int)(heartBeatInterval + (heartBeatInterval/3)));
        // A new status object is built for the reread so the comparison uses freshly read data.
        status                                             = new JSPMSynchronizationStatus(initParams);
        JSPMSynchronizationEntity activeEntityReread       = status.getJSPMConfiguration(status.getActiveJSPMConfiguration());
        if(activeEntityReread == null) {
            return alive;
        }
        long nextHeartBeat                                 = activeEntityReread.getLastHeartBeat();
        if(nextHeartBeat != prevHeartBeat) {
            alive                                          = true;
        }
        return alive;
    }

    /**
     * This method tries to answer
     * the question :  is the registration
     * was or was not overwritten.
     * @return boolean true or false - true in case of overwriting.
     */
    private boolean isRegistrationOverwritten(JSPMSynchronizationEntity entity) {
        boolean overwritten                                = false;
        long heartBeatInterval                             = entity.getHeartBeatInterval();
        // The same 4/3-interval wait gives the heartbeat thread and any competing registration
        // time to write.
        sleepAwhile((int)(heartBeatInterval + (heartBeatInterval/3)));
        String jspmConfig                                  = entity.getSid() + entity.getJInstance();
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        String activeConfig                                = status.getActiveJSPMConfiguration();
        // The comparison ignores case. A null active configuration counts as overwritten.
        if(!jspmConfig.equalsIgnoreCase(activeConfig)) {
            overwritten                                    = true;
        }
        return overwritten;
    }

    /**
     * Tries to find out whether the active jspm instance related
     * to active configuration is in state deferred.
     *
     * @return boolean whether the JSPM process found is in "deferred" state.
     */
    private boolean isActiveJSPMInstanceDeferred() {
        boolean deferred                                   = false;
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        JSPMSynchronizationEntity activeEntity             = status.getJSPMConfiguration(status.getActiveJSPMConfiguration());
        // A missing active record counts as not deferred.
        if(activeEntity != null &&
           activeEntity.isDeferred()) {
            deferred                                       = true;
        }
        return deferred;
    }

    /**
     * Tries to find out whether there is new guy trying to connect to
     * central metadata server.
     *
     * @return boolean whether user is trying to register new process.
     */
    private boolean isNewJSPMProcess() {
        boolean newProcess                                 = false;
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        String activeConfig                                = status.getActiveJSPMConfiguration();
        String newConfig                                   = entity.getSid()+entity.getJInstance();
        // The comparison is case-sensitive. A null or different active configuration marks this
        // entity as a new process.
        if(!newConfig.equals(activeConfig)) {
            newProcess                                     = true;
        }
        return newProcess;
    }

    /**
     * Tries to find out whether the active config was created.
     *
     * @return boolean whether there is any active config created in the CM.
     */
    private boolean isActiveConfigCreated() {
        boolean configCreated                              = false;
        JSPMSynchronizationStatus status                   = new JSPMSynchronizationStatus(initParams);
        String activeConfig                                = status.getActiveJSPMConfiguration();
        // An active name shorter than five characters counts as no configuration.
        if(activeConfig != null &&
           activeConfig.length() >= 5) {
            configCreated                                  = true;
        }
        return configCreated;
    }

    /**
     * Checks if the received JSPMSynchronizationCommand operation is allowed
     * for the given combination of status flags.
     *
     * @param cfg - the most important due to its meaning
     * @param dfr - the second most important due to its meaning
     * @param alv - the third most important due to its meaning
     * @param newInst - the most insignificant due to its meaning
     * @return boolean indicating whether the operation is allowed.
     */
    private boolean isOperationAllowed(boolean cfg, boolean dfr, boolean alv, boolean newInst) {
        // Non-short-circuit & means all four checks always run, including the liveness wait.
        boolean operationAllowed                           = (isActiveConfigCreated()== cfg) &
                                                             (isActiveJSPMInstanceDeferred()== dfr) &
                                                             (isActiveJSPMInstanceStillAlive()== alv) &
                                                             (isNewJSPMProcess() == newInst);
        return operationAllowed;
    }

    /**
     * Returns the int result for not allowed operation returned from status.
     *
     * @return int that identifies the operation results.
     */
    private int getDenyResult() {
        // The four state bits fill the low nibble. For example, active configuration, alive and
        // another instance give 1 + 4 + 8 = 13, which the caller adds to the command code.
        int result                                         = (isActiveConfigCreated()?STATUS_JSPM_CONFIG_TRUE:0) +
                                                             (isActiveJSPMInstanceDeferred()?STATUS_JSPM_DFR_TRUE:0) +
                                                             (isActiveJSPMInstanceStillAlive()?STATUS_JSPM_ALV_TRUE:0) +
                                                             (isNewJSPMProcess() ? STATUS_JSPM_NEW_TRUE : 0);
        return result;
    }

    /**
     * Gets the exception causes for operation failure.
     *
     * @param processResult - the process resulting int value
     * @param mask the mask to be negated when checking - depends
     *             what cause have you chosen to explain
     * @return String[] - the exception causes.
     */
    private String[] getExceptionCauses(int processResult, int mask) {
        // The XOR strips the command code so only status bits remain.
        int result                                         = processResult ^ mask;
        ArrayList vList                                    = new ArrayList();
        // Only 65535 sets all sixteen low bits, so this branch covers the invalid-processor case
        // alone.
        if((result & STATUS_JSPM_CONFIG_PROCESSOR_INVALID) == STATUS_JSPM_CONFIG_PROCESSOR_INVALID) {
            vList.add(MessageProvider.getMessage("msg.jspm.synchro.msg.M001"));
        }else {
            if((result & STATUS_JSPM_CM_DB_OPERATION_FAILED) != 0) {
                vList.add(MessageProvider.getMessage("msg.jspm.synchro.msg.M002"));
            }
            if((result & STATUS_JSPM_CONFIG_DELETE_FAILED) != 0) {
                vList.add(MessageProvider.getMessage("msg.jspm.synchro.msg.M003"));
            }
            if((result & STATUS_JSPM_CONFIG_CREATION_FAILED) != 0) {
                vList.add(MessageProvider.getMessage("msg.jspm.synchro.msg.M004"));
            }
            if((result & STATUS_JSPM_RACE_CONDITITION) != 0) {
                vList.add(MessageProvider.getMessage("msg.jspm.synchro.msg.M005"));
            }
            // 15 covers the four state bits from getDenyResult. The message is followed by a
            // description of the active record.
            if((result & 15) != 0) {
                StringBuffer buf                           = new StringBuffer();
                buf.append(MessageProvider.getMessage("msg.jspm.synchro.msg.M006"));
                JSPMSynchronizationStatus status           = new JSPMSynchronizationStatus(initParams);
                String activeConfig                        = status.getActiveJSPMConfiguration();
                JSPMSynchronizationEntity entity           = status.getJSPMConfiguration(activeConfig);
                //there may be no active configuration to describe
                if(entity != null) {
                    buf.append("SID=" + entity.getSid() + ",");
                    buf.append("Inst=" + entity.getJInstance() + ",");
                    buf.append("Status=" + (entity.isDeferred()?"deferred":"running"));
                }
                vList.add(buf.toString());
            }
        }
        StringBuffer causes                                = new StringBuffer();
        for(int i=0;i<vList.size();i++){
            causes.append((String)vList.get(i) + ";");
        }
        // All causes are packed into one string, each followed by ';'.
        String[] arrCauses                                 = new String[1];
        arrCauses[0]                                       = causes.toString();
        return arrCauses;
    }

    /**
     * Validates the command type.
     *
     * @return boolean defining whether the command type is valid.
     */
    private boolean isCommandValid() {
        // The valid codes are 4096, 8192, 12288 and 16384. 12288 equals 4096 + 8192 but is a
        // command of its own.
        boolean valid                                      = ((4096 == commandType) |
                                                            (8192 == commandType) |
                                                            (12288 == commandType) |
                                                            (16384 == commandType));
        return valid;
    }

    /**
     * Helper for sleeping (covering the thread's exceptions).
     */
    private void sleepAwhile(int sleepTime) {
        // An interrupt ends the sleep early and is swallowed, so callers continue after a shorter
        // wait.
        try {
            Thread.currentThread();
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {}
    }
}
