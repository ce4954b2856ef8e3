// Stand-in for the component element of the software logistics component library
// (com.sap.sl.util.components.api.ComponentElementIF): the description of one deployed or deployable
// software component (type "SC") or development component (type "DC"), as held in the component
// version table and in the archives. Members as called by 005_cvl and 011-014 (and implemented by
// 012/014 componentvalidator.SourceComponentElement).
package com.sap.sl.util.components.api;

public interface ComponentElementIF {

    String getVendor();

    String getName();

    /** "SC" for a software component, "DC" for a development component. */
    String getComponentType();

    String getSubsystem();

    String getArchiveType();

    String getLocation();

    String getCounter();

    /** For a DC: vendor of the software component it belongs to. */
    String getSCVendor();

    /** For a DC: name of the software component it belongs to. */
    String getSCName();

    String getRelease();

    String getServiceLevel();

    String getPatchLevel();

    String getDeltaVersion();

    String getUpdateVersion();

    String getApplyTime();

    String getSCElementTypeID();

    String getSPElementTypeID();

    String getSPName();

    String getSPVersion();

    String getSourceServer();

    String getChangeNumber();

    String getServerType();

    String getProjectName();

    String getComponentProvider();

    /** The version details (levels, coverages, compatibles, requirements), may be null. */
    SCVersionIF getComponentVersion();

    String getChecksumAlgorithmName();

    String getChecksumValue();

    /** All values as one readable line. */
    String toFormattedString();
}
