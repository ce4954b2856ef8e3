/*
 * Concrete FunctionalModelProviderIF with no fields or methods of its own.
 */
package com.sap.sdt.cvl.provider.functionality.impl;

import com.sap.sdt.cvl.provider.functionality.api.FunctionalModelProviderIF;

public class FunctionalModelProvider implements FunctionalModelProviderIF {
}
