package com.sap.sdt.lup.event;

/** Specifies the event 'Executable is patched'.
 * One can get the information, which instance 
 * and which executable has been patched.
 * <b>Fixed name of the event is:</b>
 * <i>INSTANCE_&lt;INSTANCE&gt;_EXECUTABLE_&lt;EXENAME&gt;_PATCHED</i>
 */

class ExecutablePatchedEvent extends SDTEvent {

    /** Creates an instance of the SDT Event with the given instance and executable name.
     * 
     * @param instance the SAP instance name
     * @param exeName the name of the executable
     */
    ExecutablePatchedEvent(String instance, String exeName) {
        // No hostname here: instance 00 with executable x gives INSTANCE_00_EXECUTABLE_x_PATCHED
        // on every host, and such events are equal.
        super("INSTANCE_" + instance + "_EXECUTABLE_" + exeName + "_PATCHED");
    }

}
