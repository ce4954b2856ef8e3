package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This filter allows to select usage components for update.
 * 
 */
public class UsageFilterApplier extends DefaultFilterApplier {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/UsageFilterApplier.java#1 $";

	private final UsageDetectorIF usageDetector;
	private final UsagesIF currentUsages;
	private DeployableItemFilterIF newItemsFilter = null;

	/**
	 * constructor for class {@link UsageFilterApplier}.
	 * @param currentUsages the usages installed in the system
	 * @param usageDetector used to get usages of the new sdus
	 * @param logger logger instance for tracing and logging
	 */
	public UsageFilterApplier(final UsagesIF currentUsages, final UsageDetectorIF usageDetector, final LoggerIF logger) {
		this.currentUsages = currentUsages;
		this.usageDetector = usageDetector;
		this.setLogger(logger);
	}

	/**
	 * constructor for class {@link UsageFilterApplier}.
	 * @param currentUsages the usages installed in the system
	 * @param usageDetector used to get usages of the new sdus
	 * @param newItemsFilter additional filter for new components. Items that are not acepted by this 
	 *                       filter are removed from usage update.
	 * @param logger logger instance for tracing and logging
	 */
	public UsageFilterApplier(
		final UsagesIF currentUsages, 
		final UsageDetectorIF usageDetector, 
		final DeployableItemFilterIF newItemsFilter,
		final LoggerIF logger) {
		this(currentUsages, usageDetector, logger);
		this.newItemsFilter = newItemsFilter;
	}

	/** 
	 * Applies the NewComponentInActiveUsageFilterIF to all the given deployable items and filters the list with the
	 * given DeployableItemFilterIF's afterwards.
	 * @param items the list of deployable items.
	 * @param filters the list of filters to apply to the result.
	 * @return a filtered List Object   
	 * @see com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterApplierIF#apply(List< DeployableItemIF >, DeployableItemFilterIF[])
	 */
	public List<DeployableItemIF> apply(final List<DeployableItemIF> items, final DeployableItemFilterIF[] filters) {

		// Empty input returns the immutable shared empty list without calling the usage detector,
		// so callers must not add to the result.
		if (items.isEmpty()) {
			return Collections.EMPTY_LIST;
		}

		// One entry per item, in item order, so that all new units go to a single detection call.
		SDTDeliveryUnitIF[] da = new SDTDeliveryUnitIF[items.size()];

		for (int i = 0; i < items.size(); i++) {
			da[i] = items.get(i).getNewUnit();
		}

		UsagesIF newUsages;
		try {
			newUsages = this.usageDetector.detectUsages(da);
		} catch (DetectUsageException e) {
			this.getLogger().error(this.getClass(), e);
			// If usage detection fails, every item is dropped. The result is a new mutable empty
			// list, unlike the empty-input case.
			return new ArrayList<DeployableItemIF>();
		}

		DeployableItemFilterIF newComponentFilter;
		// The optional filter for new items is combined with the active-usage filter. Without it,
		// the active-usage filter is used alone.
		if (this.newItemsFilter != null) {
			newComponentFilter =
				new CombinedItemFilters(
					new DeployableItemFilterIF[] {
							new NewComponentInActiveUsageFilter(this.currentUsages, newUsages, this.getLogger()),
							this.newItemsFilter},
					this.getLogger());
		} else {
			newComponentFilter = new NewComponentInActiveUsageFilter(this.currentUsages, newUsages, this.getLogger());			
		}
		
		// The caller's filters are wrapped into one filter so they can stand as a single
		// alternative.
		DeployableItemFilterIF baseFilters = new CombinedItemFilters(filters, this.getLogger());

		// The usage-based filter is listed ahead of the caller's filters, and the base class
		// receives only this one combined filter.
		DeployableItemFilterIF newFilters = new AlternativeItemFilters(new DeployableItemFilterIF[] { newComponentFilter, baseFilters }, this.getLogger());

		return super.apply(items, new DeployableItemFilterIF[] { newFilters });
	}
}
