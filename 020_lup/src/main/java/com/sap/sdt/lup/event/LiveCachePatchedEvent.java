package com.sap.sdt.lup.event;

/** Specifies the event 'LiveCache for certain instance is patched'.
 * <b>Fixed name of the event is:</b>
 * <i>LIVE_CACHE_FOR_INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;_PATCHED</i> <br>
 * e.g. <i>LIVE_CACHE_FOR_INSTANCE_LOCALHOST_00_PATCHED</i>
 */

class LiveCachePatchedEvent extends AbstractInstanceEvent {
    
    /**
     * Creates an event for LiveCache instance patching
     * on a particular instance and hostname
     * 
     * @param  hostname the controlled hosts name
     * @param  instance the instance number
     */
    LiveCachePatchedEvent(String hostname,  String instance) {
        // Host h, instance 00 gives LIVE_CACHE_FOR_INSTANCE_h_00_PATCHED; the parts are used
        // exactly as passed.
        super("LIVE_CACHE_FOR_INSTANCE_" + hostname + "_" + instance + "_PATCHED", hostname, instance);
    }

}
