/*
 * Contract for sources of deployed components. It covers listing top-level or all components,
 * finding matches for given components, SC and DC counts, refresh, reading archive content, and
 * access to the component possessor and usages. It extends LoggingEnabledIF so a logger can be
 * set.
 */
package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;

public interface ComponentsProviderIF extends LoggingEnabledIF
{
    public static final String  RCSINFO                        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/ComponentsProviderIF.java#1 $";

    public List getDeployedComponents();

    public List getAllDeployedComponents();

    public ManagedComponentIF findComponent(ManagedTypeIF sdu);

    public List<ManagedTypeIF> findComponentList(List<ManagedTypeIF> components);

    public void refresh() throws ComponentsProviderException;

    public SDTSoftwareComponentPossessorIF getComponentPossessor();

    public int getSCCount();

    public int getDCCount();
    
    public void readArchiveContent(List sdtDeliveryUnits) throws ComponentsProviderException;
    
    public UsagesIF getUsages();
}
