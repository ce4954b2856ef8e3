package com.sap.sdt.lup.event;

/** Specifies the event 'ABAP support packages imported'.
 * 
 *  <b>Fixed name of the event is:</b>
 *  <i>ABAP_SP_IMPORTED_IN_SYSTEM_&lt;SYSTEMID&gt;</i>
 *
 */

public class AbapSPImportedEvent extends SDTEvent {

    /** Creates an instance of the Event with given system id.
     * @param sysId the system id
     */
    public AbapSPImportedEvent(String sysId) {
        // A null sysId becomes the text null, giving ABAP_SP_IMPORTED_IN_SYSTEM_null.
        super("ABAP_SP_IMPORTED_IN_SYSTEM_" + sysId);
    }

}
