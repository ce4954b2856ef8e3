/*
 * One earlier name of a component: vendor, name and release.
 */
package com.sap.sdt.saprefactoring.api;

/**
 * The name a component had in an earlier release.
 */
public interface PreviousReleaseComponentIF {

    String getName();

    String getVendor();

    String getRelease();
}
