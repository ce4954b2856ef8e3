package com.sap.sdt.j2ee.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSName;

/**
 * A software component whose development components represent SapHostAgents,
 * offering a lookup by operating system name.
 */
public class SapHostAgentComponent extends SoftwareComponent implements SapHostAgentComponentIF {
    /** RCS info */
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SapHostAgentComponent.java#1 $";
    private TracerIF trc = TracerAdmin.getTracer();
    
    public SapHostAgentComponent() {
        super();
    }

    public SapHostAgentComponent(String name, String vendor) {
        super(name, vendor);
    }

    /**
     * Returns the SapHostAgent for the given operating system name.
     * @return the SapHostAgent for the given osName.  If there is no such SapHostAgent present,
     *  null will be returned.
     * @see com.sap.sdt.j2ee.model.SapHostAgentComponentIF#getSapHostAgent(com.sap.sdt.util.comp.OSName)
     */
    public SapHostAgentIF getSapHostAgent(OSName osName) {
        SapHostAgentIF searchedSapHostAgent = null;
        DevelopmentComponentIF[] SapHostAgentArray = getDevComponents();
        // The component array is null until a development component is added or set; null is
        // handled as an empty list.
        int len = SapHostAgentArray == null ? 0 : SapHostAgentArray.length;
        for (int i = 0; i < len; i++){
            // Every development component must be a SapHostAgentIF, otherwise this cast throws
            // ClassCastException.
            SapHostAgentIF hog= (SapHostAgentIF)SapHostAgentArray[i];
            // The first match wins. A null argument never matches, and an element with a null
            // osName throws here.
            if (hog.getOsName().equals(osName)){
                searchedSapHostAgent = hog;
                break;
            }
        }
        // A miss is only traced as a warning; the caller gets null.
        if (searchedSapHostAgent == null){
            trc.warning(this.getClass(), "No SAPHOSTAGENT found with osName={0}.", osName);
        } 
        return searchedSapHostAgent;
    }
    
    
}
