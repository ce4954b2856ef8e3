/*
 * Fills a new SystemInitializerProperties: it copies in the logger, log ID and tracer it is given,
 * then reads the event listener, file system, three data models, context info, operation info
 * provider and use case unit from the phase context.
 */
package com.sap.sdt.jspm.gui;

import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

public abstract class AbstractSystemInitializerFactory implements SystemInitializerFactoryIF {

	@Override
    public SystemInitializerProperties createSystemInitializerProperties(JspmPhaseContextIF phaseContext, LoggerIF logger, String logID, TracerIF tracer) {

	    SystemInitializerProperties props = new SystemInitializerProperties();
        props.setLogger(logger);
        props.setLogID(logID);
        props.setTracer(tracer);
        // phaseContext and its dialog factory must be non-null, because the listener is read
        // through both.
        props.setEventListener(phaseContext.getDialogFactory().getEventListener());
        props.setFileSystem(phaseContext.getJspmFileSystem());
        props.setJumpDataModel(phaseContext.getJumpDataModel());
        props.setJ2eeDataModel(phaseContext.getJ2EEDataModel());
        props.setJspmDataModel(phaseContext.getJspmDataModel());
        props.setJspmPceContextInfo(phaseContext.getJspmPceContextInfo());
        props.setOperationInfoProvider(phaseContext.getOperationInfoProvider());
        
        props.setUseCaseUnit(phaseContext.getUseCaseUnit());

        return props;
    }
	
}
