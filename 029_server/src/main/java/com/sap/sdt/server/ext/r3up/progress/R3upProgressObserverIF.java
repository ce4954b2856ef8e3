/*
 * Callback interface through which R3upProgressAdapter reports the phase list, phase starts with
 * their index and status text, and other upgrade events.
 */
package com.sap.sdt.server.ext.r3up.progress;

public interface R3upProgressObserverIF {
    public void setPhaseList(String[] phaseList);
    public void setPhaseStatus(String status);
    public void notifyStartOfPhase(String phaseName, int phaseIndex);
    public void notifyEndOfPhase();
    public void notifyEndOfUpgrade();
    public void notifyResetOfUpgrade();
    public void notifyStartOfWaiting();
    public void notifyEndOfWaiting();

}
