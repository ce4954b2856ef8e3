/*
 * Holds the data model, logger and tracer that are shared through the getters of
 * CommonManagerPropertiesIF, with a setter for each. Only the tracer gets a value at construction;
 * the data model and logger stay null until their setters are called.
 */
package com.sap.sdt.jspm.deployment;

import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public class CommonManagerProperties implements CommonManagerPropertiesIF {

	private JspmDataModelIF   dataModel;
	private LoggerIF          logger;
	private TracerIF		  tracer;
	
	public CommonManagerProperties() {
		// The tracer comes from TracerAdmin by default, so getTracer returns it even if setTracer
		// is never called.
		tracer = TracerAdmin.getTracer();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.CommonManagerPropertiesIF#getDataModel()
	 */
	public JspmDataModelIF getDataModel() {
		return dataModel;
	}

	public void setDataModel(JspmDataModelIF dataModel) {
		this.dataModel = dataModel;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.CommonManagerPropertiesIF#getLogger()
	 */
	public LoggerIF getLogger() {
		return logger;
	}

	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.CommonManagerPropertiesIF#getTracer()
	 */
	public TracerIF getTracer() {
		return tracer;
	}

	public void setTracer(TracerIF tracer) {
		this.tracer = tracer;
	}

}
