// Stand-in for a software component version (com.sap.sl.util.components.api.SCVersionIF): the level of
// a component with the levels it covers, the levels it is interface compatible with, the components
// it requires, and the chain of versions it was made from (hasMoreElements/getNextElement walk to
// the source version). Called by 005_cvl.
package com.sap.sl.util.components.api;

public interface SCVersionIF {

    String getName();

    String getVendor();

    String getLocation();

    String getCounter();

    String getProvider();

    SCLevelIF getComponentLevel();

    SCLevelIF[] getCoverages();

    SCLevelIF[] getCompatibles();

    SCRequirementIF[] getRequired();

    /** True if this version was made from a source version. */
    boolean hasMoreElements();

    /** The source version this version was made from, null if there is none. */
    SCVersionIF getNextElement();
}
