package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.request.SDTRequestIF;

import java.util.Arrays;
import java.util.List;

/**
 * Standard implementation of SDTInterventionListIF.
 */
public final class SDTInterventionList implements SDTInterventionListIF {

    private SDTRequestIF request;
    private SDTInterventionIF[] ivs;
    
    /**
     * Constructor if there is just one intervention.
     * @param iv The one intervention.
     */
    public SDTInterventionList(SDTInterventionIF iv) {
        // iv must be non-null, because the list takes its request from iv.
        this(iv.getRequest(), new SDTInterventionIF[]{iv});
    }
    
    /**
     * Constructor.
     * @param request The request that the interventions serve.
     * @param ivs The list of interventions. 
     */
    public SDTInterventionList(SDTRequestIF request, SDTInterventionIF[] ivs) {
        this.request = request;
        // The array is stored by reference, so later changes by the caller show up in this list.
        this.ivs = ivs;
    }
    
    /**
     * Constructor for readable code. <code>ivList</code> must be a <code>List</code>
     * whose elements are of type <code>SDTInterventionIF</code>. 
     * @param request The request that the interventions serve.
     * @param ivList The list of problems. 
     */
    public SDTInterventionList(SDTRequestIF request, List<SDTInterventionIF> ivList) {
        this.request = request;
        ivs = new SDTInterventionIF[ivList.size()];
        // The array passed in has exactly the list size, so toArray fills it in place. A list of 3
        // gives an array of 3 in list order.
        ivs = ivList.toArray(ivs);
    }

    /**
     * Getter.
     * @return The request that the interventions serve.
     */
    public SDTRequestIF getRequest() {
        return request;
    }
    
    /**
     * Getter.
     * @return The interventions.
     */
    public SDTInterventionIF[] getInterventions() {
        // Returns the internal array itself, so writes to it change this list.
        return ivs;
    }
    
    /**
     * Provides a readable representation.
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < ivs.length; i++) {
            // Each entry is followed by one space, including the last one.
            b.append(ivs[i].toString() + " ");
        }
        return b.toString();
    }
    
    /**
     * 0 if there is no internal array.
     */
    public int size() {
        // A null array counts as size 0.
        return ivs == null ? 0 : ivs.length;
    }
    
    /**
     * Get an intervention at a specific position in the intervention array.
     * @param index The index in the array.
     * @return The intervention.
     */
    public SDTInterventionIF getIntervention(int index) {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
        return ivs[index];
    }

    /**
     * Builds an array of all the intervention IDs of this {@link com.sap.sdt.lup.intervention.SDTInterventionList}.
     * @return See above.
     */
    public String[] getInterventionIds() {
        String[] result = new String[ivs.length];
        for (int i = 0; i < ivs.length; i++) {
            result[i] = ivs[i].getInterventionId();
        }
        return result;
    }
    
    /**
     * Gives a list of the interventions that are part of this list.
     */
    public List<SDTInterventionIF> getInterventionList() {
        // Arrays.asList returns a fixed-size view of the array: set writes through, and add or
        // remove throw UnsupportedOperationException.
        return Arrays.asList(ivs);
    }

}
