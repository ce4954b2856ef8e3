/*
 * Concrete factory that SCExecutorFactory.createInstance loads by name. It keeps the tool
 * directory and logger and hands both to each executor it builds. Each getter returns a new
 * executor, so executors share no state through the factory.
 */
package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcontrol.api.SCExecutorFactory;
import com.sap.sdt.util.sapcontrol.api.SCRestartServiceExecutorIF;
import com.sap.sdt.util.sapcontrol.api.SCStartWaitExecutorIF;
import com.sap.sdt.util.sapcontrol.api.SCStopServiceExecutorIF;
import com.sap.sdt.util.sapcontrol.api.SCStopWaitExecutorIF;

import java.io.File;

public class SCExecutorFactoryImpl extends SCExecutorFactory {
    private final File scToolDirectory;
    private final LoggerIF logger;

    /**
     * createInstance looks up exactly this (File, LoggerIF) signature by reflection, so changing
     * it makes factory creation fail.
     */
    public SCExecutorFactoryImpl(File tpToolDirectory,LoggerIF logger){
        this.scToolDirectory = tpToolDirectory;
        this.logger = logger;
    }

    @Override
    public SCStartWaitExecutorIF getSCStartWaitExecutor() {
        return new SCStartWaitExecutorImpl(scToolDirectory,logger); 
    }
    
    @Override
    public SCStopWaitExecutorIF getSCStopWaitExecutor() {
        return new SCStopWaitExecutorImpl(scToolDirectory,logger);
    }

    @Override
    public SCRestartServiceExecutorIF getSCRestartServiceExecutor() {
        return new SCRestartServiceExecutorImpl(scToolDirectory, logger);
    }

    @Override
    public SCStopServiceExecutorIF getSCStopServiceExecutor() {
        return new SCStopServiceExecutorImpl(scToolDirectory, logger);
    }
}
