/*
 * Names a component, tells whether it is a development or software component, and gives the
 * earlier names it had, if any.
 */
package com.sap.sdt.saprefactoring.api;

import java.util.List;

/**
 * A component with the names it had in earlier releases.
 */
public interface RenamedComponentIF {

    String getName();

    String getVendor();

    boolean isDevComponent();

    boolean isSoftwareComponent();

    boolean hasPreviousNames();

    List<PreviousReleaseComponentIF> getPreviousNames();
}
