package com.sap.sdt.util.usecaseexec.context;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;

/**
 * This interface represents a context of one step execution. The main idea is to have one 
 * configuration object for the one step execution. 
 */
public interface StepExecutionContextIF 
{
    /**
     * A step gets every service it needs from this one object, so a service added here must be
     * supplied by every implementing context.
     */
    public LoggerIF getLogger();
    public TracerIF getTracer();
    public SDTExecutionProgressObserverIF getProgressObserver();
    public SDTGUIManagerIF getSDTGUIManager();
    public MinimalFileSystemIF getFileSystem();
    public boolean isUnattendedMode();
    public File getLogFolder(); 

}
