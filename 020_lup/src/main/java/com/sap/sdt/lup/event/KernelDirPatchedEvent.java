package com.sap.sdt.lup.event;

/** Specifies the event 'KernelDir patched'.
 * Ones can be notified, that the kernel directory 
 * for a certain instance was patched.
 * <b>Fixed name of the event is:</b>
 * <i>KERNEL_FOR_INSTANCE_&lt;HOSTNAME&gt;_&lt;INSTANCENO&gt;_PATCHED</i> <br>
 * e.g. <i>KERNEL_FOR_INSTANCE_LOCALHOST_00_PATCHED</i>
 */

class KernelDirPatchedEvent extends AbstractInstanceEvent {

    /**
     * Creates an instance of the event with the given hostname and instance.
     * 
     * @param hostname  hostname  of the instance
     * @param instance   a SAP instance number
     */
    KernelDirPatchedEvent(String hostname, String instance) {
        // Host h, instance 00 gives KERNEL_FOR_INSTANCE_h_00_PATCHED; the hostname keeps its case,
        // so lower-case hosts stay lower-case.
        super("KERNEL_FOR_INSTANCE_" + hostname + "_" + instance + "_PATCHED", hostname, instance);
    }

}
