// Stand-in for com.sap.engine.lib.config.api.jvm.JVMParametersHandler (the JVM parameters of an
// engine configuration level for one VM vendor and operating system), written from its caller
// 014_j710 ConfigUtils710: additional and system parameters (names can be added and removed) and
// the two memory parameter sets (names are fixed, values can be changed or disabled). Each set is
// one configuration of the store below the handler's path; applyChanges() commits them.
package com.sap.engine.lib.config.api.jvm;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.lib.config.api.ProcessEnvironment;

public class JVMParametersHandler {

    private final ConfigurationHandler handler;
    private final String path;
    private final ProcessEnvironment environment;

    public JVMParametersHandler(ConfigurationHandler handler, String path, ProcessEnvironment environment) {
        this.handler = handler;
        this.path = path;
        this.environment = environment;
    }

    public ExtendedParameters getAdditionalParametersHandler() {
        return new ExtendedParameters(handler, path + "/additional", environment);
    }

    public MemoryParameters getMemoryParametersHandler() {
        return new MemoryParameters(handler, path + "/memory", environment);
    }

    public MemoryParameters getMemoryParametersHandlerAlt() {
        return new MemoryParameters(handler, path + "/memory_alt", environment);
    }

    public ExtendedParameters getSystemParametersHandler() {
        return new ExtendedParameters(handler, path + "/system", environment);
    }

    public void applyChanges() throws ConfigurationException {
        handler.commit();
    }
}
