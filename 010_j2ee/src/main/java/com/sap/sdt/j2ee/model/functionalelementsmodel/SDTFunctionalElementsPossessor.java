/*
 * Holds a model of product lines and product versions, and derives from them the functional
 * elements they contain. getAllProductVersions, getAllFunctionalElements and getFunctionalElement
 * rebuild their results from the two arrays on every call, so each reflects all adds and sets made
 * before it. updateInstalledStatusToHighest copies installed states from another model.
 * convertToConsistentSetOfNotInstalled closes a set of elements over their core members and
 * required elements. cloneModel builds a deep copy whose cross-references point into the copy, and
 * the private VersionedEntity key (name, vendor, version, type) identifies functional elements
 * throughout.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SDTFunctionalElementsPossessor extends AbstractDataModelElement
        implements SDTFunctionalElementsPossessorIF {
    /**
     * Versions held directly, apart from those reached through product lines. The field starts
     * empty, but setProductVersions may store null, which getAllProductVersions, addProductVersion
     * and cloneModel treat as an empty array.
     */
    private ProductVersionIF[] productVersions = new ProductVersionIF[0];
    /**
     * Product lines, each contributing its own versions to getAllProductVersions; a null value
     * stored through the setter is treated as empty by the merging, adding and cloning code.
     */
    private ProductLineIF[] productLines = new ProductLineIF[0];

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.
     * SDTFunctionalElementsPossessorIF#getProductLines()
     */
    public ProductLineIF[] getProductLines() {
        // Returns the live array rather than a copy, so writing into its slots changes this model.
        return productLines;
    }

    public void setProductLines(ProductLineIF[] productLines) {
        this.productLines = productLines;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.
     * SDTFunctionalElementsPossessorIF#getProductVersions()
     */
    public ProductVersionIF[] getProductVersions() {
        return productVersions;
    }

    /**
     * Collects the versions of every product line first, then the directly held ones, skipping a
     * direct version already present by equals; versions coming from lines are not checked against
     * each other. Example: a line with [A, B] and direct versions [B, C] give [A, B, C].
     */
    public ProductVersionIF[] getAllProductVersions() {
        List<ProductVersionIF> allProductVersions = new ArrayList<ProductVersionIF>();
        if (productLines != null)
            for (ProductLineIF pl : productLines) {
                ProductVersionIF[] pvs = pl.getProductVersions();
                if (pvs != null)
                    for (ProductVersionIF pv : pvs)
                        allProductVersions.add(pv);
            }
        if (productVersions != null)
            for (ProductVersionIF pv : productVersions)
                if (!allProductVersions.contains(pv))
                    allProductVersions.add(pv);
        return allProductVersions
                .toArray(new ProductVersionIF[] {});
    }

    /**
     * Returns the functional element identified by key. If not found, null is
     * returned.
     * 
     * 
     */
    public FunctionalElementIF getFunctionalElement(FunctionalElementKeyIF key) {
        FunctionalElementIF result = null;
        // Linear search over the merged element list, rebuilt on every call; the first element
        // whose name, vendor, version and derived type all equal the key's is returned. The key's
        // getters are dereferenced, so their values must not be null.
        FunctionalElementIF[] funs = getAllFunctionalElements();
        for (FunctionalElementIF fun : funs) {
            if (key.getName().equals(fun.getName())
                    && key.getVendor().equals(fun.getVendor())
                    && key.getVersion().equals(fun.getVersion())
                    && key.getType().equals(FunctionalElementType.toType(fun))) {
                result = fun;
                break;
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.
     * SDTFunctionalElementsPossessorIF#getAllFunctionalElements()
     */
    public FunctionalElementIF[] getAllFunctionalElements() {
        // Walks every version from getAllProductVersions and drops duplicates by equals, so an
        // element shared by two versions appears once, in the position of its first occurrence.
        List<FunctionalElementIF> allFUNs = new ArrayList<FunctionalElementIF>();
        for (ProductVersionIF pv : getAllProductVersions())
            for (FunctionalElementIF fe : pv.getAllFunctionalElements())
                if (!allFUNs.contains(fe))
                    allFUNs.add(fe);
        return allFUNs.toArray(new FunctionalElementIF[] {});
    }

    public void setProductVersions(ProductVersionIF[] productVersions) {
        this.productVersions = productVersions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.
     * SDTFunctionalElementsPossessorIF#addProductLine
     * (com.sap.sdt.j2ee.model.functionalelementsmodel.ProductLineIF)
     */
    public void addProductLine(ProductLineIF productLine) {
        // Grows the array by one: with 2 lines held, a 3-slot array receives the 2 old entries and
        // the new line at index 2. A null array counts as length 0, and the argument is appended
        // without a duplicate or null check.
        int oldLength = (productLines != null ? productLines.length : 0);
        ProductLineIF[] newProductLines = new ProductLineIF[oldLength + 1];
        if (oldLength > 0)
            System.arraycopy(productLines, 0, newProductLines, 0, oldLength);
        newProductLines[newProductLines.length - 1] = productLine;
        this.productLines = newProductLines;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.
     * SDTFunctionalElementsPossessorIF#addProductVersion
     * (com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF)
     */
    public void addProductVersion(ProductVersionIF productVersion) {
        // Same grow-by-one append as for product lines; the field is replaced by a new array, so
        // an array returned earlier by getProductVersions keeps its old contents.
        int oldLength = (productVersions != null ? productVersions.length : 0);
        ProductVersionIF[] newProductVersions = new ProductVersionIF[oldLength + 1];
        if (oldLength > 0)
            System.arraycopy(productVersions, 0, newProductVersions, 0,
                    oldLength);
        newProductVersions[newProductVersions.length - 1] = productVersion;
        this.productVersions = newProductVersions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.
     * SDTFunctionalElementsPossessorIF#addProductLine(java.lang.String,
     * java.lang.String)
     */
    public ProductLineIF addProductLine(String name, String vendor) {
        // The returned line is the very object stored in the array, so callers can keep
        // configuring it.
        ProductLine productLine = new ProductLine();
        productLine.setName(name);
        productLine.setVendor(vendor);
        addProductLine(productLine);
        return productLine;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.
     * SDTFunctionalElementsPossessorIF#addProductVersion(java.lang.String,
     * java.lang.String, java.lang.String)
     */
    public ProductVersionIF addProductVersion(String name, String vendor,
            String version) {
        // Appends to the directly held versions, not to any product line; the stored object is
        // returned.
        ProductVersion productVersion = new ProductVersion();
        productVersion.setName(name);
        productVersion.setVendor(vendor);
        productVersion.setVersion(version);
        addProductVersion(productVersion);
        return productVersion;
    }

    public void updateInstalledStatusToHighest(
            SDTFunctionalElementsPossessorIF source) {
        // A null source leaves this model unchanged.
        if (source != null) {
            // update product versions' installed status from the source's
            // product versions
            Set<StringPair> installed = new HashSet<StringPair>();
            // Keys hold name and vendor only, so all versions of a product share one entry, and
            // INSTALLED is tested first below, so a product installed in any source version counts
            // as installed. Example: source P/V 1.0 INSTALLED and P/V 2.0 NOT_INSTALLED make this
            // model's P/V 3.0 INSTALLED. Other source statuses are not recorded.
            Set<StringPair> not_installed = new HashSet<StringPair>();
            ProductVersionIF[] pvs = source.getAllProductVersions();
            for (ProductVersionIF pv : pvs) {
                if (ProductInstalledStatus.INSTALLED.equals(pv
                        .getInstalledStatus()))
                    installed.add(new StringPair(pv.getName(), pv.getVendor()));
                else if (ProductInstalledStatus.NOT_INSTALLED.equals(pv
                        .getInstalledStatus()))
                    not_installed.add(new StringPair(pv.getName(), pv
                            .getVendor()));
            }
            // Every version in this model is overwritten, and one with no name and vendor match in
            // the source falls to NOT_APPLICABLE. Lookups depend on StringPair's equals and
            // hashCode.
            pvs = getAllProductVersions();
            for (ProductVersionIF pv : pvs) {
                if (installed.contains(new StringPair(pv.getName(), pv
                        .getVendor())))
                    pv.setInstalledStatus(ProductInstalledStatus.INSTALLED);
                else if (not_installed.contains(new StringPair(pv.getName(), pv
                        .getVendor())))
                    pv
                            .setInstalledStatus(ProductInstalledStatus.NOT_INSTALLED);
                else
                    pv
                            .setInstalledStatus(ProductInstalledStatus.NOT_APPLICABLE);
            }
            // update functional elements' installed status from the source's
            // functional elements
            installed.clear();
            // The sets are emptied before reuse so that no product pair is mistaken for an element
            // pair.
            not_installed.clear();
            FunctionalElementIF[] fes = source.getAllFunctionalElements();
            for (FunctionalElementIF fe : fes) {
                if (FunctionalElementInstalledStatus.INSTALLED.equals(fe
                        .getInstalledStatus()))
                    installed.add(new StringPair(fe.getName(), fe.getVendor()));
                else if (FunctionalElementInstalledStatus.NOT_INSTALLED
                        .equals(fe.getInstalledStatus()))
                    not_installed
                            .add(new StringPair(fe.getName(), fe.getVendor()));
            }
            // Same precedence for functional elements, matched by name and vendor regardless of
            // version or element type.
            fes = getAllFunctionalElements();
            for (FunctionalElementIF fe : fes) {
                if (installed.contains(new StringPair(fe.getName(), fe
                        .getVendor())))
                    fe
                            .setInstalledStatus(FunctionalElementInstalledStatus.INSTALLED);
                else if (not_installed.contains(new StringPair(fe.getName(), fe
                        .getVendor())))
                    fe
                            .setInstalledStatus(FunctionalElementInstalledStatus.NOT_INSTALLED);
                else
                    fe
                            .setInstalledStatus(FunctionalElementInstalledStatus.NOT_APPLICABLE);
            }
        }
    }

    public FunctionalElementIF[] convertToConsistentSetOfNotInstalled(
            FunctionalElementIF[] initialSet) {
        List<FunctionalElementIF> result = new ArrayList<FunctionalElementIF>();
        // Keys on name, vendor, version and type rather than object identity, so two distinct
        // objects describing the same element are emitted once.
        Set<VersionedEntity> processedElements = new HashSet<VersionedEntity>();
        // A null initial set yields an empty array, and INSTALLED entries are dropped without
        // expansion. Example: A requires B, B has core member C, C is INSTALLED; starting from [A]
        // gives [A, B].
        if (initialSet != null)
            for (FunctionalElementIF fe : initialSet)
                if (!FunctionalElementInstalledStatus.INSTALLED.equals(fe
                        .getInstalledStatus()))
                    processForExtension(fe, result, processedElements);
        return result.toArray(new FunctionalElementIF[] {});
    }

    private void processForExtension(FunctionalElementIF fe,
            List<FunctionalElementIF> result,
            Set<VersionedEntity> processedElements) {
        VersionedEntity feKey = new VersionedEntity(fe.getName(),
                fe.getVendor(), fe.getVersion(), VersionedEntity
                        .convertTypeToInt(fe));
        // The key is recorded before recursing, which stops cycles such as A requiring B and B
        // requiring A; the element is added before its dependencies, giving a depth-first
        // preorder.
        if (!processedElements.contains(feKey)) {
            result.add(fe);
            processedElements.add(feKey);

            // Core members and required elements are followed, optional members are not; an
            // INSTALLED dependency is skipped together with anything reachable only through it.
            FunctionalElementIF[] coreMembers = fe.getCoreMembers();
            if (coreMembers != null)
                for (FunctionalElementIF cmFe : coreMembers)
                    if (!FunctionalElementInstalledStatus.INSTALLED.equals(cmFe
                            .getInstalledStatus()))
                        processForExtension(cmFe, result, processedElements);

            FunctionalElementIF[] requiredElements = fe
                    .getRequiredFunctionalElements();
            if (requiredElements != null)
                for (FunctionalElementIF reqFe : requiredElements)
                    if (!FunctionalElementInstalledStatus.INSTALLED.equals(reqFe
                            .getInstalledStatus()))
                        processForExtension(reqFe, result, processedElements);

        }
    }

    public SDTFunctionalElementsPossessorIF cloneModel() {
        SDTFunctionalElementsPossessorIF theClone = new SDTFunctionalElementsPossessor();
        // processed holds originals already copied, so a direct version also listed under a line
        // is cloned once. Both maps share one key per element across all versions, so an element
        // in several versions gets a single clone.
        List<ProductVersionIF> processed = new ArrayList<ProductVersionIF>();
        Map<VersionedEntity, FunctionalElementIF> oldFEMap = new HashMap<VersionedEntity, FunctionalElementIF>();
        Map<VersionedEntity, FunctionalElementIF> newFEMap = new HashMap<VersionedEntity, FunctionalElementIF>();
        List<FunctionalElementIF> allNewFEs = new ArrayList<FunctionalElementIF>();

        // Lines are copied by name and vendor only; each of their versions is cloned, linked to
        // the new line through setProductLine, and appended to the clone's directly held versions.
        if (productLines != null)
            for (ProductLineIF pl : productLines) {
                /* deep clone */
                ProductLineIF newPL = new ProductLine(pl.getName(), pl
                        .getVendor());
                theClone.addProductLine(newPL);
                /* deep clone */
                ProductVersionIF[] pvs = pl.getProductVersions();
                if (pvs != null)
                    for (ProductVersionIF pv : pvs) {
                        /* deep clone */
                        ProductVersionIF newPV = baseCloneProductVersion(pv,
                                processed, oldFEMap, newFEMap, allNewFEs);
                        newPV.setProductLine(newPL);
                        theClone.addProductVersion(newPV);
                    }
            }
        // processed.contains uses equals, so a direct version equal to one already cloned from a
        // line is skipped.
        if (productVersions != null)
            for (ProductVersionIF pv : productVersions)
                if (!processed.contains(pv)) {
                    /* deep clone */
                    ProductVersionIF newPV = baseCloneProductVersion(pv,
                            processed, oldFEMap, newFEMap, allNewFEs);
                    theClone.addProductVersion(newPV);
                }
        // Links are made only after every version is cloned, because a core, optional or required
        // element may belong to a version cloned later. A reference to an element that no version
        // listed finds no entry in newFEMap and is dropped.
        for (FunctionalElementIF newFE : allNewFEs) {
            /* re-link references between the cloned functional elements */
            int feType = VersionedEntity.convertTypeToInt(newFE);
            // Rebuilding the key from the clone finds the original, because the clone carries the
            // same name, vendor, version and type.
            FunctionalElementIF oldFE = oldFEMap.get(new VersionedEntity(
                    newFE.getName(), newFE.getVendor(), newFE.getVersion(),
                    feType));
            if (oldFE != null) {
                FunctionalElementIF[] coreMembers = oldFE.getCoreMembers();
                if (coreMembers != null) {
                    for (FunctionalElementIF cm : coreMembers) {
                        int feCMType = VersionedEntity.convertTypeToInt(cm);
                        FunctionalElementIF newCM = newFEMap.get(new VersionedEntity(
                                cm.getName(), cm.getVendor(), cm.getVersion(),
                                feCMType));
                        if (newCM != null)
                            newFE.addCoreMember(newCM);
                    }
                }
                FunctionalElementIF[] optionalMembers = oldFE
                        .getOptionalMembers();
                if (optionalMembers != null) {
                    for (FunctionalElementIF om : optionalMembers) {
                        int feOMType = VersionedEntity.convertTypeToInt(om);
                        FunctionalElementIF newOM = newFEMap.get(new VersionedEntity(
                                om.getName(), om.getVendor(), om.getVersion(),
                                feOMType));
                        if (newOM != null)
                            newFE.addOptionalMember(newOM);
                    }
                }
                FunctionalElementIF[] requiredFEs = oldFE
                        .getRequiredFunctionalElements();
                if (requiredFEs != null)
                    for (FunctionalElementIF req : requiredFEs) {
                        int feReqType = VersionedEntity.convertTypeToInt(req);
                        FunctionalElementIF newReq = newFEMap.get(new VersionedEntity(
                                req.getName(), req.getVendor(), req.getVersion(),
                                feReqType));
                        if (newReq != null)
                            newFE.addRequiredFunctionalElement(newReq);
                    }
            }
        }

        return theClone;
    }

    private ProductVersionIF baseCloneProductVersion(ProductVersionIF oldPV,
            List<ProductVersionIF> processed,
            Map<VersionedEntity, FunctionalElementIF> oldFEMap,
            Map<VersionedEntity, FunctionalElementIF> newFEMap,
            List<FunctionalElementIF> allNewFEs) {
        ProductVersionIF newPV = new ProductVersion(oldPV.getName(), oldPV
                .getVendor(), oldPV.getVersion());
        newPV.setDescription(oldPV.getDescription());
        newPV.setCaption(oldPV.getCaption());
        newPV.setIdentifyingNumber(oldPV.getIdentifyingNumber());
        newPV.setInstalledStatus(oldPV.getInstalledStatus());
        // The version is marked as processed before its elements are copied. Software units and
        // the product line are not copied here; cloneModel sets the line itself.
        processed.add(oldPV);
        /* deep clone of functional elements and the softwarecomponents */
        FunctionalElementIF[] oldFEs = oldPV.getAllFunctionalElements();
        if (oldFEs != null)
            for (FunctionalElementIF fe : oldFEs) {
                int feType = VersionedEntity.convertTypeToInt(fe);
                VersionedEntity feKey = new VersionedEntity(fe.getName(), fe
                        .getVendor(), fe.getVersion(), feType);
                // An element already cloned for an earlier version is reused, so shared elements
                // stay shared in the copy. Member and requirement links are left for cloneModel,
                // and direct components are rebuilt as new MetaSoftwareComponent objects.
                if (!newFEMap.containsKey(feKey)) {
                    FunctionalElementIF newFE = createNewFunctionalElement(fe
                            .getName(), fe.getVendor(), fe.getVersion(), feType);
                    newFE.setDescription(fe.getDescription());
                    newFE.setCaption(fe.getCaption());
                    newFE.setInstalledStatus(fe.getInstalledStatus());
                    MetaSoftwareComponentIF[] scs = fe.getDirectComponents();
                    if (scs != null)
                        for (MetaSoftwareComponentIF sc : scs) {
                            MetaSoftwareComponent newSC = new MetaSoftwareComponent(
                                    sc.getName(), sc.getVendor(), sc
                                            .getVersion());
                            newSC.setRuntimeType(sc.getRuntimeType());
                            newSC.setSystemComponent(sc.getSystemComponent());
                            newFE.addDirectComponent(newSC);
                        }
                    oldFEMap.put(feKey, fe);
                    newFEMap.put(feKey, newFE);
                    allNewFEs.add(newFE);
                }
            }
        // Top-level elements are looked up among the clones, so one missing from every cloned
        // version's full element list is left out. Each found element is also added to the
        // deprecated usage-type or top-level functional-unit list that matches its class.
        FunctionalElementIF[] fes = oldPV.getTopLevelFunctionalElements();
        if (fes != null)
            for (FunctionalElementIF oldFe : fes) {
                VersionedEntity feKey = new VersionedEntity(oldFe.getName(),
                        oldFe.getVendor(), oldFe.getVersion(),
                        VersionedEntity.convertTypeToInt(oldFe));
                FunctionalElementIF fe = newFEMap.get(feKey);
                if (fe != null) {
                    newPV.addTopLevelFunctionalElement(fe);
                    if (fe instanceof UsageTypeIF)
                        newPV.addUsageType((UsageTypeIF) fe);
                    else if (fe instanceof FunctionalUnitIF)
                        newPV.addTopLevelFunctionalUnit((FunctionalUnitIF) fe);
                }
            }
        return newPV;
    }

    /**
     * Each of the two property constants from the interface maps to its own name.
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();
        properties.put(PRODUCT_VERSIONS, PRODUCT_VERSIONS);
        properties.put(PRODUCT_LINES, PRODUCT_LINES);
        return properties;
    }

    private FunctionalElementIF createNewFunctionalElement(String name,
            String vendor, String version, int type) {
        FunctionalElementIF newElement = null;
        // Only FU, UT and DU are handled; UNKNOWN, SC or any other value returns null.
        switch (type) {
        case VersionedEntity.FU:
            newElement = new FunctionalUnit(name, vendor, version);
            break;
        case VersionedEntity.UT:
            newElement = new UsageType(name, vendor, version);
            break;
        case VersionedEntity.DU:
            newElement = new DeploymentUnit(name, vendor, version);
            break;
        }
        return newElement;
    }

    /**
     * Value key for functional elements, used in the sets and maps of the expansion and cloning
     * code; type holds one of the int constants below.
     */
    private static class VersionedEntity {
        public static final int UNKNOWN = 0;
        public static final int SC = 1;
        public static final int FU = 2;
        public static final int UT = 3;
        public static final int DU = 4;
        public String name = "";
        public String vendor = "";
        public String version = "";
        public int type = UNKNOWN;

        /* constructor */
        public VersionedEntity(String name, String vendor, String version,
                int type) {
            this.name = name;
            this.vendor = vendor;
            this.version = version;
            this.type = type;
        }

        /**
         * All four fields must match. Name, vendor and version must be non-null, since equals and
         * hashCode call methods on them.
         */
        public boolean equals(Object obj) {
            if ((obj != null) && (obj instanceof VersionedEntity)) {
                VersionedEntity candidate = (VersionedEntity) obj;
                return candidate.name.equals(name)
                        && candidate.vendor.equals(vendor)
                        && candidate.version.equals(version)
                        && candidate.type == type;
            }
            return false;
        } // equals

        /**
         * Equal keys have equal parts, so the sum agrees with equals. Keys with name and vendor
         * swapped, such as (a, b) and (b, a), share a hash yet stay unequal.
         */
        public int hashCode() {
            return name.hashCode() + vendor.hashCode() + version.hashCode()
                    + type;
        } // hashCode

        /**
         * Tests UsageTypeIF before FunctionalUnitIF and DeploymentUnitIF, so an element
         * implementing more than one of them takes the first match; any other element is UNKNOWN.
         */
        public static int convertTypeToInt(FunctionalElementIF element) {
            int result = UNKNOWN;
            result = (element instanceof UsageTypeIF ? UT
                    : (element instanceof FunctionalUnitIF ? FU
                            : (element instanceof DeploymentUnitIF ? DU
                                    : UNKNOWN)));
            return result;
        }
    }
}
