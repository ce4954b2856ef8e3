/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.sap.sdt.cvl.provider.functionality.api;

public interface FunctionalModelProviderIF {
}
