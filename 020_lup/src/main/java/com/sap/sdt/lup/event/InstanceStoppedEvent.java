package com.sap.sdt.lup.event;

/** Specifies the event 'a certain instance has been stopped'.
 * <b>Fixed name of the event is:</b>
 * <i>INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;_STOPPED</i> <br>
 * e.g. <i>INSTANCE_LOCALHOST_00_STOPPED</i>
 */

public class InstanceStoppedEvent extends AbstractInstanceEvent {

    /** Creates an event for a certain instance that has been stopped.
     * @param hostname  the name of the host
     * @param instance the SAP instance number
     */
    InstanceStoppedEvent(String hostname, String  instance) {
        // Host h, instance 00 gives INSTANCE_h_00_STOPPED, a different name from
        // STOPPING_INSTANCE_h_00.
        super("INSTANCE_" + hostname + "_" + instance + "_STOPPED", hostname, instance);
    }

}
