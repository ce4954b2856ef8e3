// Stand-in for a software component requirement (com.sap.sl.util.components.api.SCRequirementIF): the
// component (vendor, name, provider) and minimal level another component needs. Called by 005_cvl
// provider.impl.SoftwareComponentVersionFactory.
package com.sap.sl.util.components.api;

public interface SCRequirementIF {

    String getName();

    String getVendor();

    String getProvider();

    SCLevelIF getComponentLevel();
}
