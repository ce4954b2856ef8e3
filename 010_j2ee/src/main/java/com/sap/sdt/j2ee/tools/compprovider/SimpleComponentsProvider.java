/*
 * Keeps the superclass's component maps in step with the managed components of a possessor
 * supplied through the properties. refresh takes the possessor's current components, clears the
 * maps and adds each component again, so components removed from the possessor disappear from the
 * maps. A null component array leaves the maps empty. The counts are then traced at debug level.
 */
package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.UsagesIF;

public class SimpleComponentsProvider extends AbstractComponentsProvider {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/SimpleComponentsProvider.java#1 $";

    /**
     * Kept separately from what the superclass constructor receives. setProperties changes only
     * this field, and that is what refresh, getProperties and getComponentPossessor read.
     */
    private SimpleComponentsProviderProperties properties;

    public SimpleComponentsProvider() {
        this(new SimpleComponentsProviderProperties());
    }
    
    public SimpleComponentsProvider(SimpleComponentsProviderProperties properties) {
        super(properties);
        this.properties = properties;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#refresh()
     */
    public void refresh() throws ComponentsProviderException {
        ManagedTypeIF[] deployedComponents = properties.getComponentPossesor().getManagedComponents();
        
        clearComponentsMap();
        
        if (deployedComponents != null) {
            for (int i = 0; i < deployedComponents.length; i++) {
                addToMaps(deployedComponents[i]);
            }
        }
        
        trc.debug(this.getClass(), "SC: {0} DC: {1}", Integer.valueOf(getSCCount()), Integer.valueOf(getDCCount()));
    }
    
    public ComponentsProviderProperties getProperties() {
        return this.properties;
    }
    
    public void setProperties(SimpleComponentsProviderProperties properties) {
        this.properties = properties;
    }
    
    public SDTSoftwareComponentPossessorIF getComponentPossessor() {
        return properties.getComponentPossesor();
    }

    public UsagesIF getUsages() {
        return getComponentPossessor().getUsages();
    }

}
