package com.sap.sdt.lup.event;

/** Specifies the event 'SapJvm for a certain instance is patched'.
 * One can for instance wait on such an event and continue
 * the processing.
 * <b>Fixed name of the event is:</b>
 * <i>SAPJVM_FOR_INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;_PATCHED</i> <br>
 * e.g. <i>SAPJVM_FOR_INSTANCE_LOCALHOST_00_PATCHED</i>
 */

class SapjvmPatchedEvent extends AbstractInstanceEvent {    
    
    /**
     * Creates an event for SAP JVM patching on a particular instance and hostname
     * @param  hostname the controlled hosts name
     * @param  instance the instance number
     */
    SapjvmPatchedEvent(String hostname, String instance) {
        // Host h, instance 00 gives SAPJVM_FOR_INSTANCE_h_00_PATCHED; the parts are used exactly
        // as passed.
        super("SAPJVM_FOR_INSTANCE_" + hostname + "_" + instance + "_PATCHED", hostname, instance);
    }
  
}
