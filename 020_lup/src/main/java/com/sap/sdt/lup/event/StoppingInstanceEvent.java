package com.sap.sdt.lup.event;

/** Specifies the event 'a certain instance is being stopped'.
 * <b>Fixed name of the event is:</b>
 * <i>STOPPING_INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;</i> <br>
 * e.g. <i>STOPPING_INSTANCE_LOCALHOST_00</i>
 */

public class StoppingInstanceEvent extends AbstractInstanceEvent {
    
    /**
     * Creates an event of type STOPPING_INSTANCE for the given hostname and instance.
     * 
     * @param hostname  hostname of the instance
     * @param instance  a SAP instance number
     */
    StoppingInstanceEvent(String hostname, String instance) {
        // No _STOPPED suffix: host h, instance 00 gives STOPPING_INSTANCE_h_00, distinct from
        // INSTANCE_h_00_STOPPED.
        super("STOPPING_INSTANCE_" + hostname + "_" + instance, hostname, instance);
    }

}
