package com.sap.sdt.updcli.progress;

/**
 * Represents a task result.
 * 
 */
public interface TaskResultIF extends TaskIF {
}
