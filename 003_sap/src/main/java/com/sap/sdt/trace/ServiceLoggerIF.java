package com.sap.sdt.trace;

/**
 * Type of the loggers used in the service framework context.
 */
public interface ServiceLoggerIF extends LoggerIF
{
} // end public interface ServiceLoggerIF
