package com.sap.sdt.serviceframework630.api;

/**
 * ServicePropertiesContainer of the 6.30/7.00 service framework, as ServiceFactory creates it.
 * 
 * @see com.sap.sdt.serviceframework.api.ServicePropertiesContainer
 */
public interface ServicePropertiesContainer extends com.sap.sdt.serviceframework.api.ServicePropertiesContainer {
}
