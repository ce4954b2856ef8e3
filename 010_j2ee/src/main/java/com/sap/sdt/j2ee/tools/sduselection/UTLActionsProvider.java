package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.util.diag.DiagException;

import java.util.Map;

/**
 * Defines the actions that can be performed on the UTL for patch components scenario
 */
public interface UTLActionsProvider {
	
	/**
	 * The SPSI text keys below are all built from SPSI_PREFIX. Changing the prefix changes every
	 * key looked up for these component issues.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/UTLActionsProvider.java#1 $";

	/**
	 * The prefix used on the SPSI text keys
	 * @see UTLActionsProvider#SPSI_COMP_PART_OF_INCOMPLETE_UT
	 */
	public static final String SPSI_PREFIX = "j2ee.tools.sduselection.";
	/**
	 * Component is part of an incomplete UT.
	 */
	public static final String SPSI_COMP_PART_OF_INCOMPLETE_UT = SPSI_PREFIX + "SPSI_COMP_PART_OF_INCOMPLETE_UT";

	/**
	 * Component is not part of any UT.
	 */
	public static final String SPSI_COMP_NOT_PART_OF_ANY_UT = SPSI_PREFIX + "SPSI_COMP_NOT_PART_OF_ANY_UT";
	
	/**
	 * @param wizardProperties
	 * @throws DiagException
	 */
	public void tryUTLUpdateAction(WizardProperties wizardProperties) throws DiagException;
	
	/**
	 * Checks the full coverage of the given stack.
	 * @param stack
	 * @return
	 * @throws DiagException
	 */
	public ManagedComponentIF[] checkFullCoverage(SupportPackageStackIF stack) throws DiagException;

	/**
	 * Go over the selected SPs Stack(and EHPs) and compare the SCAResources with the SC and Item's versions.
	 * @param stack
	 * @return array containing the components which cannot be put in extended TRV scenario (models mismatch).
	 */
	public ManagedComponentIF[] checkExtendedTRV(SupportPackageStackIF stack, Map<String, ManagedComponentIF> moreComps, DeployableItemIF[] itemsSelectedForImport) throws DiagException;
	
	/**
	 * Checks the UTL component structure modification for the given selection result.
	 * @param result
	 * @return true if continuation is allowed, otherwise false.
	 * @throws DiagException
	 */
	public boolean checkUTLComponentStructureModification(SDUSelectionResult result) throws DiagException;
	
	/**
	 * Return true if the CTS should still call the doUpdateTheManagedComponents method on the MCs, otherwise - false.
	 * @param sdusForImport
	 * @return
	 * @throws DiagException
	 */
	public boolean doUpdateTheManagedComponents(Map<String, SDTDeliveryUnitIF> sdusForImport) throws DiagException;
}
