package com.sap.sdt.server.ext.jump.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 *
 *  Maps PhaseId to PhaseName 
 */
public class JumpPhaseIdToPhaseMap  {
   
    private List<String> phasesOrder = new ArrayList<String>();
    
    private Map<String, String> phaseIdToPhaseNameMap = new HashMap<String, String>();

    
    /** Returns Phase Names list in proper order. */
    public List<String> getOrderedPhaseNames() {
        // Names follow phasesOrder. An id absent from the map adds a null entry, as HashMap.get
        // returns null.
        List<String> phaseNames = new ArrayList<String>();
        for (String orderId : phasesOrder) {
            phaseNames.add(phaseIdToPhaseNameMap.get(orderId));
        }
        return phaseNames;
    }

    /**
     * @return the phaseIdToPhaseNameMap
     */
    public Map<String, String> getPhaseIdToPhaseNameMap() {
        return phaseIdToPhaseNameMap;
    }

    /**
     * @param phaseIdToPhaseNameMap
     *            the phaseIdToPhaseNameMap to set
     */
    public void setPhaseIdToPhaseNameMap(Map<String, String> phaseIdToPhaseNameMap) {
        // The given map is held directly, so later changes by the caller show here.
        this.phaseIdToPhaseNameMap = phaseIdToPhaseNameMap;
    }

    /**
     * @return the phasesOrder
     */
    public List<String> getPhasesOrder() {
        return phasesOrder;
    }

    /**
     * @param phasesOrder
     *            the phasesOrder to set
     */
    public void setPhasesOrder(List<String> phasesOrder) {
        // The given list is held directly, so later changes by the caller show here.
        this.phasesOrder = phasesOrder;
    }

}
