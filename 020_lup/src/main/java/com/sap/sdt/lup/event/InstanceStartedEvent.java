package com.sap.sdt.lup.event;

/** Specifies the event 'a certain instance has been started'.
 * <b>Fixed name of the event is:</b>
 * <i>INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;_STARTED</i> <br>
 * e.g. <i>INSTANCE_LOCALHOST_00_STARTED</i>
 */

public class InstanceStartedEvent extends AbstractInstanceEvent {

    /** 
     * Creates an event for a certain instance that has been started.
     * @param  hostname the SAP system hostname
     * @param  instance the SAP instance number
     */
    InstanceStartedEvent(String hostname, String instance) {
        // Host h, instance 00 gives INSTANCE_h_00_STARTED, a different name from
        // STARTING_INSTANCE_h_00.
        super("INSTANCE_" + hostname + "_" + instance + "_STARTED", hostname, instance);
    }
}
