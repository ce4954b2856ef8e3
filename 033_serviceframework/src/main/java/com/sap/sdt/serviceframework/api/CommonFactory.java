package com.sap.sdt.serviceframework.api;

/**
 * Common type of the service framework factories of all engine versions: the 6.30/7.00 factory
 * (serviceframework630.api.CommonFactory630, getManagerFactory/getServiceFactory) and the 7.10
 * factory (serviceframework710.api.CommonFactory710). The migration controllers receive them as
 * CommonFactory and use the one of their version.
 */
public interface CommonFactory {
}
