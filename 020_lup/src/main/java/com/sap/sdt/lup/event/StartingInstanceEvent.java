package com.sap.sdt.lup.event;

/** Specifies the event 'a certain instance is being started'.
 * <b>Fixed name of the event is:</b>
 * <i>STARTING_INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;</i> <br>
 * e.g. <i>STARTING_INSTANCE_LOCALHOST_00</i>
 */

public class StartingInstanceEvent extends AbstractInstanceEvent {

    /**
     * Creates an event for an instance with the hostname and instance number
     * that is started / currently starting.
     * 
     * @param hostname  hostname of the instance
     * @param instance  a SAP instance number
     */
    StartingInstanceEvent(String hostname, String instance) {
        // No _STARTED suffix: host h, instance 00 gives STARTING_INSTANCE_h_00, distinct from
        // INSTANCE_h_00_STARTED.
        super("STARTING_INSTANCE_" + hostname + "_" + instance, hostname, instance);
    }

}
