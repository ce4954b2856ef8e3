package com.sap.sdt.jspm.deployment;

import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * Read-only view of the holder. The setters exist only on CommonManagerProperties.
 */
public interface CommonManagerPropertiesIF {

	public abstract JspmDataModelIF getDataModel();
	/**
	 * @return Returns the logger.
	 */
	public abstract LoggerIF getLogger();
	/**
	 * @return Returns the tracer.
	 */
	public abstract TracerIF getTracer();
}
