package com.sap.sdt.lup.event;

import com.sap.sdt.lup.handler.SDTRequestOperationIF;

/** Factory class to create specific events.
 * 
 */

public class SDTEventFactory {

    /** Creates an starting instance event for the given instance.
     * @param hostname the hostname of the instance
     * @param instance the instance number
     * @return the event
     */
    public static SDTEventIF getStartingInstanceEvent(String hostname, String instance) {
        // Returns SDTEventIF; the concrete classes have package-private constructors, so outside
        // code gets them only here. Each call builds a new object, but equality is by name.
        return new StartingInstanceEvent(hostname, instance);
    }

    /** Creates an instance started event for the given instance.
     * @param hostname the hostname of the instance
     * @param instance the instance number
     * @return the event
     */
    public static SDTEventIF getInstanceStartedEvent(String hostname, String instance){
        // The started and starting events have different names, so they are always distinct
        // events.
        return new InstanceStartedEvent(hostname, instance);
    }

    /** Creates an stopping instance event for the given instance.
     * @param hostname the hostname of the instance
     * @param instance the instance number
     * @return the event
     */
    public static SDTEventIF getStoppingInstanceEvent(String hostname, String instance) {
        return new StoppingInstanceEvent(hostname, instance);
    }

    /** Creates an instance stopped event for the given instance.
     * @param hostname the hostname of the instance
     * @param instance the instance number
     * @return the event
     */
    public static SDTEventIF getInstanceStoppedEvent(String hostname, String instance) {
        return new InstanceStoppedEvent(hostname, instance);
    }

    /** Creates an event for a certain executable patched on the given instance.
     * 
     * @param instance the SAP instance name
     * @param exeName the name of the executable
     * @return returns the event
     */
    public static SDTEventIF getExecutablePatchedEvent(String instance, String exeName) {
        // Instance comes first and no hostname is taken, so the same instance and executable give
        // one name on every host.
        return new ExecutablePatchedEvent(instance, exeName);
    }

    /** Creates an event for a patched kernel directory patched on the given instance.
     * 
     * @param hostname  hostname of the instance
     * @param number a SAP instance to check
     * @return an event for the kernel dir patch
     */
    public static SDTEventIF getKernelDirPatchedEvent(String hostname, String number) {
        return new KernelDirPatchedEvent(hostname, number);
    }

    /** Creates an event for a new ABAP sp imported for the given system id.
     * @param sysId the system id
     * @return new ABAP Support packages imported event
     */
    public static SDTEventIF getAbapSPImportedEvent(String sysId) {
        return new AbapSPImportedEvent(sysId);
    }

    /** Creates an event for a patched SAP JVM directory of the given instance.
     * @param hostname  hostname of the instance
     * @param number a SAP instance to check
     * @return an event for a patched sapjvm dir for a given instance
     */
    public static SDTEventIF getSapjvmPatchedEvent(String hostname, String number){
        // The same host and number always give the same name, so a new object equals one created
        // earlier.
        return new SapjvmPatchedEvent(hostname, number);
    }

    /** Creates an event for a patched TREX directory of the given instance.
     * @param hostname the host of the instance to check
     * @param number the SAP instance to check
     * @return an event for the TREX patch
     */
    public static SDTEventIF getTrexPatchedEvent(String hostname, String number) {
        return new TrexPatchedEvent(hostname, number);
    }

    /** Creates an event for a certain LiveCache is patched on the given instance.
     * @param hostname the host of the instance to check
     * @param number the SAP instance to check
     * @return an event for the LiveCache patch
     */
    public static SDTEventIF getLiveCachePatchedEvent(String hostname, String number) {
        return new LiveCachePatchedEvent(hostname, number);
    }

    /** Creates an event for a certain IGS patched on the given instance.
     * @param hostname the host of the instance to check
     * @param number the SAP instance to check
     * @return an event for the IGS patch
     */
    public static SDTEventIF getIgsPatchedEvent(String hostname, String number) {
        return new IgsPatchedEvent(hostname, number);
    }

    /** Creates an event for a send mail to administrator
     * @param   errorMessage - error message accured during plugin execution
     * @param   pluginName - tool name (as in SDTOperation) that failed
     * @param  operation  The operation to perform
     * @return an event for sending mail to administrator due to failure
     */
    public static SDTEventIF getSendMailEvent(String errorMessage, String pluginName, SDTRequestOperationIF operation) {
        // Every send-mail event is named SEND_MAIL, so all of them are equal regardless of
        // message, plugin or operation.
        return new SendMailEvent(errorMessage, pluginName, operation);
    }
}
