/*
 * Base for component providers that keeps deployed components in two maps and answers lookups,
 * lists and counts from them. Each key pairs a component's full name with its deployable item
 * type. Subclasses fill the maps through addToMaps and empty them with clearComponentsMap, and
 * they must still supply refresh, getComponentPossessor and getUsages. allDeployedComponentMap
 * gets every added component and the development components of each added software component.
 * topLevelDeployedComponents gets only software components and development components without
 * software components. readArchiveContent does nothing here.
 */
package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractComponentsProvider implements ComponentsProviderIF, MsgIdConstants, CompProviderTraceIF
{
    public static final String  RCSINFO                          = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/AbstractComponentsProvider.java#1 $";

    /**
     * Static, so every provider instance writes to the same tracer.
     */
    protected static TracerIF trc = TracerAdmin.getTracer();

    /**
     * Keyed by the StringPair from generateKey, so adding a component with the same name and type
     * category replaces the earlier entry.
     */
    protected Map allDeployedComponentMap = new HashMap();
    protected Map topLevelDeployedComponents = new HashMap();
    /**
     * Starts as a NullLogger so logging calls work before setLogger is used.
     */
    protected LoggerIF log = new NullLogger();

    /**
     * Counted by addToMaps, not taken from map sizes, so a component added twice is counted twice
     * though the maps keep one entry.
     */
    private int dcCount;
    private int scCount;

    protected AbstractComponentsProvider()
    {
        super();
    }

    protected AbstractComponentsProvider(ComponentsProviderProperties properties)
    {
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
     */
    @Override
    public LoggerIF getLogger()
    {
        return log;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    @Override
    public void setLogger(LoggerIF logger)
    {
        this.log = logger;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#getDeployedComponents()
     */
    @Override
    public List getDeployedComponents()
    {
        // Returns a new list, so callers can change it without touching the map; the order follows
        // the HashMap and is not stable.
        return new ArrayList(topLevelDeployedComponents.values());
    }


    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#getAllDeployedComponents()
     */
    @Override
    public List getAllDeployedComponents()
    {
        return new ArrayList(allDeployedComponentMap.values());
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#findComponent(com.sap.sdt.j2ee.model.ManagedTypeIF)
     */
    @Override
    public ManagedComponentIF findComponent(ManagedTypeIF sdu)
    {
        // Uses the same key as addToMaps, so a match needs an equal full name and type category. A
        // DevCompPatchIF and a DevelopmentComponentIF with the same full name both give FIX, so
        // the patch finds the component. Unsupported types throw instead of returning null.
        StringPair key = generateKey(sdu);
        return (ManagedComponentIF) this.allDeployedComponentMap.get(key);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#findComponentList(java.util.List)
     */
    @Override
    public List<ManagedTypeIF> findComponentList(List<ManagedTypeIF> components)
    {
        ArrayList<ManagedTypeIF> componentsCollection = new ArrayList<ManagedTypeIF>();
        // Components that are not found are dropped, so the result can be shorter than the input
        // and its indexes need not line up with it.
        for (int compCount = 0; compCount < components.size(); compCount++)
        {
            ManagedTypeIF component = findComponent(components.get(compCount));
            if (component != null)
            {
                componentsCollection.add(component);
            }
            //If we have found the equivalent component we add it to the list

        }
        return componentsCollection;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#readArchiveContent(java.util.List)
     */
    @Override
    public void readArchiveContent(List sdtDeliveryUnits) throws ComponentsProviderException
    {
    }

    /**
     * Folds the model types into three categories; any other type throws
     * DevelopmentSupportRequiredException, which reaches callers of findComponent,
     * findComponentList and addToMaps.
     */
    private DeployableItemType getSduType(ManagedTypeIF sdu)
    {
        if (sdu instanceof DevelopmentComponentIF || sdu instanceof DevCompPatchIF)
        {
            return DeployableItemType.FIX;
        }
        if (sdu instanceof SoftwareComponentIF || sdu instanceof SupportPackageIF)
        {
            return DeployableItemType.SUPPORT_PACKAGE;
        }
        if (sdu instanceof SupportPackageStackIF)
        {
            return DeployableItemType.STACK;
        }

        throw new DevelopmentSupportRequiredException(sdu.getClass().getName() + " is not supported here");
    }

    private StringPair generateKey(ManagedTypeIF component)
    {
        DeployableItemType type = getSduType(component);
        // For example, a SoftwareComponentIF gives the pair of its full name and the text of
        // DeployableItemType.SUPPORT_PACKAGE.
        return new StringPair(component.getFullComponentName(), type.toString());
    }

    /**
     * Software components also register their development components and count toward scCount.
     * Other types are only stored in allDeployedComponentMap without being counted.
     */
    protected void addToMaps(ManagedTypeIF component)
    {
        StringPair key = generateKey(component);
        allDeployedComponentMap.put(key, component);
        if (component instanceof SoftwareComponentIF)
        {
            scCount++;
            topLevelDeployedComponents.put(key, component);
            // Child development components go into allDeployedComponentMap under their own keys
            // but not into the top-level map, and a null array adds nothing.
            DevelopmentComponentIF[] devComps = ((SoftwareComponentIF) component).getDevComponents();
            if (devComps != null)
            {
                dcCount = dcCount + devComps.length;
                for (int j = 0; j < devComps.length; j++)
                {
                    key = generateKey(devComps[j]);
                    allDeployedComponentMap.put(key, devComps[j]);
                }
            }
        }
        else if (component instanceof DevelopmentComponentIF)
        {
            dcCount++;
            // A development component with no software components counts as top level; otherwise
            // it is reachable only through allDeployedComponentMap.
            if (((DevelopmentComponentIF) component).getSoftwareComponents() == null)
            {
                topLevelDeployedComponents.put(key, component);
            }
        }
    }

    /**
     * Resets both maps and both counters together so the counts match the empty maps before a
     * subclass adds components again.
     */
    protected void clearComponentsMap()
    {
        allDeployedComponentMap.clear();
        topLevelDeployedComponents.clear();
        dcCount = 0;
        scCount = 0;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#getDCCount()
     */
    @Override
    public int getDCCount()
    {
        return dcCount;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF#getSCCount()
     */
    @Override
    public int getSCCount()
    {
        return scCount;
    }
}
