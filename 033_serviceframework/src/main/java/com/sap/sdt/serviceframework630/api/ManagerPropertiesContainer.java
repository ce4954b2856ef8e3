package com.sap.sdt.serviceframework630.api;

/**
 * ManagerPropertiesContainer of the 6.30/7.00 service framework, as ManagerFactory creates it.
 * 
 * @see com.sap.sdt.serviceframework.api.ManagerPropertiesContainer
 */
public interface ManagerPropertiesContainer extends com.sap.sdt.serviceframework.api.ManagerPropertiesContainer {
}
