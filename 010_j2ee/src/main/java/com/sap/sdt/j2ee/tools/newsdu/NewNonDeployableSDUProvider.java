package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentSPFilter;
import com.sap.sdt.j2ee.tools.igs.detect.IgsSPFilter;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelSPFilter;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSPFilter;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends NewSDUProvider by the ability to create and support non-deployable
 * SDUs to be deployed.
 *
 */
class NewNonDeployableSDUProvider
        extends
            NewSDUProvider
        implements
            MsgIdConstants {
    /**
     * Non-deployable components detectors.
     */
    private NonDeployableSPDetectorIF[] nonDeployableDetectors;

    /**
     * Arrays of filters used to filter non-deployable units.
     */
    private DeployableItemFilterIF[] nonDeployableItemsFilters;

    /**
     * Comparator for non-deployable units.
     */
    private SDUComparatorIF sduComparator;

    public NewNonDeployableSDUProvider(
            NewSDUProviderProperties properties,
            NonDeployableSPDetectorIF[] nonDeployableDetectors,
            SDUComparatorIF sduComparator) {
        super(properties);

        this.nonDeployableDetectors = nonDeployableDetectors;
        this.sduComparator = sduComparator;

        // The filters get the logger in place at construction. setLogger passes a later logger on
        // to them.
        this.nonDeployableItemsFilters = createAdditionalFilters(log);
    }

    /**
     * Creates filters to be used when detecting non-deployables in the inbox.
     *
     * @return array of filters for non-deployables.
     */
    private DeployableItemFilterIF[] createAdditionalFilters(LoggerIF log) {
        // This is a fixed set of four filters, applied together after the base item filters.
        DeployableItemFilterIF[] filters = new DeployableItemFilterIF[]{
                new KernelSPFilter(log), new IgsSPFilter(log),
                new SapJvmSPFilter(log), new SapHostAgentSPFilter(log)};

        return filters;
    }

    @Override
    public DeployableItemIF[] listInbox() throws SDUProviderException {
        trc.entering(this.getClass(), "listInbox()");

        DeployableItemIF[] defaultItems = super.listInbox();

        // A null result from the base class counts as zero.
        trc.info(this.getClass(), "Detected {0} deployable unit(s).",
                 ((defaultItems == null ? 0 : defaultItems.length) + ""));

        // list to contain the detected non-deployable items
        List<DeployableItemIF> nonDeployableItems
            = new ArrayList<DeployableItemIF>();
        // calculate the number of detected non-deployable units
        int nonDeployableUnitsSize = 0;

        // Without NON_DEPLOYABLE_SDUS the list stays empty and the count stays 0, so only the
        // default items are returned.
        if (this.getProperties().getScanTypes()
            .contains(NewSDUProviderProperties.ScanTypes.NON_DEPLOYABLE_SDUS)) {
            // Detect non-deployable components.
            int detectorCount =
                this.nonDeployableDetectors != null
                    ? this.nonDeployableDetectors.length : 0;
            for (int i = 0; i < detectorCount; i++) {
                // Must come before detection, since it tells the detector whether to skip invalid
                // files in the inbox.
                this.nonDeployableDetectors[i].setIgnoreInvalidFiles(
                    this.getProperties().isIgnoreInvalidFiles());

                // detect support packages
                NonDeployableSupportPackageIF[] packages =
                    this.nonDeployableDetectors[i]
                        .detectComponentsFromDirectory(new SdtFile(this
                            .getProperties().getInboxLocation()));

                // create non-deployable deployable items
                int packageCount = packages != null ? packages.length : 0;
                for (int packageIndex = 0; packageIndex < packageCount; packageIndex++) {
                    // register in the list of all managed components
                    super.addToArrManagedComponentAll(packages[packageIndex]);

                    // apply the base filters
                    if (packages[packageIndex] != null
                        && accept(packages[packageIndex])) {
                        // create the item
                        DeployableItem item =
                            new DeployableItem(
                                findTargetUnit(packages[packageIndex]),
                                packages[packageIndex],
                                DeployableItemType.SUPPORT_PACKAGE);

                        // The list accumulates across detectors. The filters below run once per
                        // detector pass over the whole list, including items from earlier
                        // detectors.
                        nonDeployableItems.add(item);
                    }
                }

                // apply the item filters
                nonDeployableItems =
                    this.getFilterApplier().apply(
                        nonDeployableItems, this.getItemFilters());

                // apply the non-deployable specific filters
                if (nonDeployableItems.size() > 0) {
                    // The list before the specific filters is kept so the units those filters
                    // rejected can be reported.
                    List<DeployableItemIF> baseNonDeployableItems
                        = nonDeployableItems;
                    nonDeployableItems =
                        this.getFilterApplier().apply(nonDeployableItems,
                                                      nonDeployableItemsFilters);
                    // If there were items detected, but 0 items finally remain
                    // and it is not allowed to ignore invalid files, report
                    // the detected units and their files to the user.
                    if (nonDeployableItems.size() == 0
                        && !this.getProperties().isIgnoreInvalidFiles()) {
                        // The root message gets one child per rejected unit. Throwing ends
                        // listInbox, so later detectors do not run and the default items are not
                        // returned.
                        SDUProviderException rootEx =
                            new SDUProviderException(
                                MSG_SDUPROVIDER_031);
                        for (int itemIndex = 0;
                             itemIndex < baseNonDeployableItems.size();
                             itemIndex++) {
                            DeployableItemIF item
                                = baseNonDeployableItems.get(itemIndex);
                            // The cast holds because every item in this list was built from a
                            // NonDeployableSupportPackageIF above.
                            NonDeployableSupportPackageIF newSP
                                = (NonDeployableSupportPackageIF)
                                item.getNewUnit();
                            // Items without a new unit get no child. The root exception is still
                            // thrown even if it ends up with no children.
                            if (newSP != null) {
                                // The file text uses the archive location array if present, then
                                // the single location, then "".
                                SDUProviderException mainEx
                                    = new SDUProviderException(
                                    MSG_SDUPROVIDER_032,
                                    new String[]{
                                        newSP.getName(), newSP.getCounter(),
                                        newSP.getArchiveLocations() != null
                                        ? Arrays.toString(
                                            newSP.getArchiveLocations())
                                        : (newSP.getArchiveLocation() != null
                                           ? newSP.getArchiveLocation() : "")
                                    });
                                rootEx.addChild(mainEx);
                            }
                        }
                        // Only reached when invalid files may not be ignored. With ignoring
                        // allowed, an empty result is accepted without error.
                        throw rootEx;
                    }
                }

                // report it to the user
                for (DeployableItemIF item : nonDeployableItems) {
                    logInboxItem(item);
                }
            }
            // calculate the total number of the detected non-deployable units
            nonDeployableUnitsSize = nonDeployableItems.size();
            trc.info(this.getClass(),
                     "Detected {0} non-deployable unit(s).",
                     nonDeployableUnitsSize + "");
        } else {
            trc.info(this.getClass(), "Skipping non-deployable archive scanning.");
        }

        // merge deployable and non-deployable items
        int defaultSize = defaultItems != null ? defaultItems.length : 0;
        // Default items come first and non-deployable items after them. For example, 3 defaults
        // and 2 non-deployables give an array of length 5 with the latter at indices 3 and 4.
        DeployableItemIF[] newItems =
            new DeployableItemIF[defaultSize + nonDeployableUnitsSize];
        // A null default array is skipped rather than copied.
        if (defaultSize > 0) {
            System.arraycopy(defaultItems, 0, newItems, 0, defaultSize);
        }
        // With scanning skipped the count is 0, so nothing is copied.
        System.arraycopy(nonDeployableItems.toArray(), 0, newItems, defaultSize,
                         nonDeployableUnitsSize);

        trc.exiting(this.getClass());
        return newItems;
    }

    /**
     * Applies additional filters relevant to non-deployable inbox items.
     *
     * @param item the item to be checked
     * @return decision based on applied non-deployable item filters only
     */
    @SuppressWarnings("unused")
    private boolean acceptNonDeployableItem(DeployableItemIF item) {
        for (int i = 0; i < this.nonDeployableItemsFilters.length; i++) {
            if (!this.nonDeployableItemsFilters[i].accept(item)) {
                trc.debug(this.getClass(), "Item {0} rejected by filter {1}.",
                          item, this.nonDeployableItemsFilters[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * Overrides the base provider implementation, sets correct logger everywhere.
     *
     * @param logger logger to be used.
     */
    @Override
    public void setLogger(LoggerIF logger) {
        // A null logger is rejected before any part is changed.
        SDT.check(logger != null, "logger!= null");
        super.setLogger(logger);

        // Null arrays count as empty and null entries are skipped, so each non-null filter and
        // detector ends up with the same logger.
        int filtersCount =
            this.nonDeployableItemsFilters == null
            ? 0 : this.nonDeployableItemsFilters.length;
        for (int i = 0; i < filtersCount; i++) {
            if (this.nonDeployableItemsFilters[i] != null) {
                this.nonDeployableItemsFilters[i].setLogger(logger);
            }
        }
        int detectorsCount =
            this.nonDeployableDetectors == null
            ? 0 : this.nonDeployableDetectors.length;
        for (int i = 0; i < detectorsCount; i++) {
            // missing detectors are skipped
            if (this.nonDeployableDetectors[i] != null) {
                this.nonDeployableDetectors[i].setLogger(logger);
            }
        }

        // The properties may be unset when this runs, so they only get the logger when present.
        if (this.getProperties() != null) {
            this.getProperties().setLogger(logger);
        }
    }
}
