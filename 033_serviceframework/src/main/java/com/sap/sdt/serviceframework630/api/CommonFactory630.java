/*
 * Extends CommonFactory with getters for a ManagerFactory and a ServiceFactory, the two factories
 * callers obtain from this framework layout.
 */
package com.sap.sdt.serviceframework630.api;

import com.sap.sdt.serviceframework.api.CommonFactory;

/**
 * CommonFactory of the 6.30/7.00 service framework (configuration layout of Versions). Each call
 * in the implementation builds a new factory sharing one version, handler and cluster element.
 */
public interface CommonFactory630 extends CommonFactory {
    ManagerFactory getManagerFactory();
    ServiceFactory getServiceFactory();
}
