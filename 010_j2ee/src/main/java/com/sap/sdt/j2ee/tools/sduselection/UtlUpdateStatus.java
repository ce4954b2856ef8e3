package com.sap.sdt.j2ee.tools.sduselection;

/**
 * Class representing information if some UTL update on the system has been done
 */
public class UtlUpdateStatus {
    
    /**
     * The per-selection flag can be reset. The process-wide flag only goes from false to true.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/UtlUpdateStatus.java#1 $";

    // set for the whole process of stack selection
    private boolean atLeastOneUtlUpdate;
    
    // set for the a single stack selection
    private boolean utlUpdate;

    public boolean isAtLeastOneUtlUpdate() {
        return atLeastOneUtlUpdate;
    }

    /**
     * Ignores false, so atLeastOneUtlUpdate stays true for the whole process once any selection
     * reported an update.
     */
    private void setAtLeastOneUtlUpdate(boolean _atLeastOneUtlUpdate) {
        if(_atLeastOneUtlUpdate) {
            atLeastOneUtlUpdate = _atLeastOneUtlUpdate;
        }
    }

    public boolean notifyUserForUTLUpdate() {
        return utlUpdate;
    }

    public void setNotifyUserForUTLUpdate(boolean _utlUpdate) {
        utlUpdate = _utlUpdate;
        setAtLeastOneUtlUpdate(_utlUpdate);
    }
}
