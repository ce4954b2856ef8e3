package com.sap.sdt.lup.event;

/** Specifies the event 'IGS for a certain instance is patched'.
 * <b>Fixed name of the event is:</b>
 * <i>IGS_FOR_INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;_PATCHED</i> <br>
 * e.g. <i>IGS_FOR_INSTANCE_LOCALHOST_00_PATCHED</i>
 */

class IgsPatchedEvent extends AbstractInstanceEvent {
    
    /**
     * Creates an event for IGS patching on a particular instance and hostname
     * @param  hostname the controlled hosts name
     * @param  instance the instance number
     */
    IgsPatchedEvent(String hostname, String instance) {
        // Parts are joined as given with no case change: host h, instance 00 gives
        // IGS_FOR_INSTANCE_h_00_PATCHED.
        super("IGS_FOR_INSTANCE_" + hostname + "_" + instance + "_PATCHED", hostname, instance);
    }

}
