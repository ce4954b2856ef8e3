/*
 * Wraps the identifier of one element listed as deleted.
 */
package com.sap.sdt.saprefactoring.api;

/**
 * An element that a new release no longer delivers, so that it is undeployed.
 */
public interface DeletedElementIF {

    TextElementIDIF getTextElementID();
}
