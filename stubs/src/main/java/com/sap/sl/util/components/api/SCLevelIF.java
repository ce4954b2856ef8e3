// Stand-in for a software component level (com.sap.sl.util.components.api.SCLevelIF): release,
// service level (support package) and patch level. Called by 005_cvl model.impl.VersionInfo.
package com.sap.sl.util.components.api;

public interface SCLevelIF {

    String getRelease();

    String getServiceLevel();

    String getPatchLevel();
}
