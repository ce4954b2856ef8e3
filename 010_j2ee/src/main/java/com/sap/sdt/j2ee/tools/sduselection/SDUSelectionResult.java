package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>SDUSelectionResult</code> holds the selected, not found and skipped delivery units.
 */
public class SDUSelectionResult {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SDUSelectionResult.java#1 $";
	private DeployableItemIF[] selectedItems;
	private Map<String, SDTDeliveryUnitIF> notFoundSDUs;
	private Map<String, SDTDeliveryUnitIF> skipSDUs;


	/**
	 * new instance
     * @param selectedItems the selected deployable items
     * @param notFoundSDUs the not found items
     * @param skipSDUs the ignored items
	 */
	public SDUSelectionResult(DeployableItemIF[] selectedItems,
			Map<String, SDTDeliveryUnitIF> notFoundSDUs,
			Map<String, SDTDeliveryUnitIF> skipSDUs) {
		super();
		// The array and maps are stored as given, without copying. Every getter returns those same
		// objects.
		this.selectedItems = selectedItems;
		this.notFoundSDUs = notFoundSDUs;
		this.skipSDUs = skipSDUs;
	}

	/**
	 * Get the selected items
	 * @return
	 */
	public DeployableItemIF[] getSelectedItems() {
		return selectedItems;
	}
	
	public Map<String, SDTDeliveryUnitIF> getNotFoundSDUs() {
		return notFoundSDUs;
	}
	
	public Map<String, SDTDeliveryUnitIF> getSkipSDUs() {
		return skipSDUs;
	}

	/**
	 * Get all components to scan
	 * @return
	 */
	public Map<String, SDTDeliveryUnitIF> getAllComponentsToScan() {
		// Merges all three groups, keyed by full component name: selected first, then skipped,
		// then not found. Each name may occur in only one group, or SDT.check fails.
		Map<String, SDTDeliveryUnitIF> toRet = new HashMap<String, SDTDeliveryUnitIF>();

		// first of all the selected items
		for (int i = 0; i < selectedItems.length; i++) {
			// The key comes from the new unit. A null selectedItems array throws
			// NullPointerException.
			toRet.put(selectedItems[i].getNewUnit().getFullComponentName(), selectedItems[i].getNewUnit());
		}

		// second of all items to skip
		for (Iterator<Map.Entry<String, SDTDeliveryUnitIF>> skipIt = skipSDUs.entrySet().iterator(); skipIt.hasNext(); ) {
			Map.Entry<String, SDTDeliveryUnitIF> entry = skipIt.next();
			String fullCmpName = entry.getKey();
			SDTDeliveryUnitIF testObj = toRet.get(fullCmpName);

			// The map holds only selected items at this point, so this catches names that are both
			// selected and skipped.
			SDT.check(testObj == null, "Component with name:[" + fullCmpName
					+ "] was found both in skip items and selected items!");
			toRet.put(fullCmpName, entry.getValue());
		}

		// third of all the not found items
		for (Iterator<Map.Entry<String, SDTDeliveryUnitIF>> nfIt = notFoundSDUs.entrySet().iterator(); nfIt.hasNext(); ) {
			Map.Entry<String, SDTDeliveryUnitIF> entry = nfIt.next();
			String fullCmpName = entry.getKey();
			SDTDeliveryUnitIF testObj = toRet.get(fullCmpName);

			// The map now holds selected and skipped items, so a name that is both skipped and not
			// found also fails this check.
			SDT.check(testObj == null, "Component with name:[" + fullCmpName
					+ "] was found both in not found items and selected items!");
			toRet.put(fullCmpName, entry.getValue());
		}
		
		return toRet;
	}
}
