package com.sap.sdt.serviceframework.api;

/**
 * Each call in the implementation builds a new factory sharing one version and handler.
 */
public interface CommonFactory {
    ManagerFactory getManagerFactory();
    ServiceFactory getServiceFactory();
}
