/*
 * Derives the component sets of a functional element from the member arrays that subclasses
 * supply. getAllComponents unions the element's direct components with the recursive
 * getAllComponents result of each core member and each optional member. getCoreComponents does the
 * same but follows core members only, through their getCoreComponents. Both collect into a
 * HashSet, so a repeated entry appears once and the result order is unspecified; null arrays count
 * as empty and null members are skipped. The member graph must be acyclic, because each level
 * recurses into its members without tracking visited elements.
 */
package com.sap.sdt.cvl.model.functionality.api;

import java.util.HashSet;
import java.util.Set;

/**
 * A Abstract functional element
 * 
 */
public abstract class AbstractFunctionalElement implements FunctionalElementIF {

    @Override
    public SoftwareComponentModelVersionIF[] getAllComponents() {
        // Duplicates are judged by the elements' own equals and hashCode;
        // SoftwareComponentModelVersion declares neither, so for it only the same object counts as
        // a duplicate.
        Set scVersions = new HashSet();

        @SuppressWarnings("rawtypes")
        SoftwareComponentModelVersionIF[] scDirect = this.getDirectComponents();
        // A null entry inside the direct array is not filtered, since HashSet accepts null, so it
        // ends up in the result as a null element.
        int l = scDirect != null ? scDirect.length : 0;
        for (int i = 0; i < l; i++)
            scVersions.add(scDirect[i]);

        FunctionalElementIF[] coreMembers = this.getCoreMembers();
        int l1 = coreMembers != null ? coreMembers.length : 0;
        for (int i = 0; i < l1; i++) {
            if (coreMembers[i] != null) {
                @SuppressWarnings("rawtypes")
                SoftwareComponentModelVersionIF[] scChildCore = coreMembers[i].getAllComponents();
                int k = scChildCore != null ? scChildCore.length : 0;
                for (int j = 0; j < k; j++)
                    scVersions.add(scChildCore[j]);
            }
        }

        FunctionalElementIF[] optionalMembers = this.getOptionalMembers();
        int l2 = optionalMembers != null ? optionalMembers.length : 0;
        for (int i = 0; i < l2; i++) {
            if (optionalMembers[i] != null) {
                @SuppressWarnings("rawtypes")
                SoftwareComponentModelVersionIF[] scChildOptional = optionalMembers[i].getAllComponents();
                int k = scChildOptional != null ? scChildOptional.length : 0;
                for (int j = 0; j < k; j++)
                    scVersions.add(scChildOptional[j]);
            }
        }

        return (SoftwareComponentModelVersionIF[]) scVersions.toArray(new SoftwareComponentModelVersionIF[0]);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public SoftwareComponentModelVersionIF[] getCoreComponents() {
        Set scVersions = new HashSet();

        @SuppressWarnings("rawtypes")
        SoftwareComponentModelVersionIF[] scDirect = this.getDirectComponents();
        int l = scDirect != null ? scDirect.length : 0;
        for (int i = 0; i < l; i++)
            scVersions.add(scDirect[i]);

        FunctionalElementIF[] coreMembers = this.getCoreMembers();
        int l1 = coreMembers != null ? coreMembers.length : 0;
        for (int i = 0; i < l1; i++) {
            if (coreMembers[i] != null) {
                @SuppressWarnings("rawtypes")
                SoftwareComponentModelVersionIF[] scChildCore = coreMembers[i].getCoreComponents();
                int k = scChildCore != null ? scChildCore.length : 0;
                for (int j = 0; j < k; j++)
                    scVersions.add(scChildCore[j]);
            }
        }

        return (SoftwareComponentModelVersionIF[]) scVersions.toArray(new SoftwareComponentModelVersionIF[0]);
    }

    @Override
    public FunctionalElementIF[] getCoreMemberSuccessors() {
        // Subclasses that track successors must override this; by default callers get null, not an
        // empty array.
        return null; // not supported by default
    }

}
