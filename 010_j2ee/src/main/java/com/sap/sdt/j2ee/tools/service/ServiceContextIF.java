/*
 * Declares the shared context that services and service operations read: logger and log id, file
 * system, the J2EE and Jump data models, variable handler, dialog factory, release, an
 * operational-info map, a collection of check errors and a progress observer. Paired setters let
 * the owner wire in each dependency, and AbstractService and AbstractServiceOperation read them
 * back through the getters. AbstractService.getInfo writes into the map returned by
 * getOperationalInfo, so that map has to accept puts.
 */
package com.sap.sdt.j2ee.tools.service;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.AdminException;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.usecaseexec.context.SDTExecutionProgressObserverIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.Map;

public interface ServiceContextIF {

    DialogFactoryIF getDialogFactory();

    void setDialogFactory(DialogFactoryIF dialogFactory);

    /**
     * AbstractService.getInfo puts LOG_ID_SUFFIX and LOG_DIR into this map and returns it as
     * operational info for logging and executors.
     */
    Map getOperationalInfo();

    void setOperationalInfo(Map operationalInfo);

    void setJ2EEDataModel(J2EEDataModelIF j2eeDataModel);

    void setJumpDataModel(JumpDataModelIF jumpDataModel);

    FileSystemIF getFileSystem();

    void setFileSystem(FileSystemIF fileSystem);

    LoggerIF getLogger();

    void setLogger(LoggerIF logger);

    /**
     * Callers treat null as unset; AbstractService then uses its own service name.
     */
    String getLogId();

    void setLogId(String logId);

    J2EEDataModelIF getJ2eeDataModel();

    VariableHandlerIF getVariableHandler();

    void setVariableHandler(VariableHandlerIF variableHandler);

    JumpDataModelIF getJumpDataModel();

    SdtFile getInputFile(String fileName) throws DiagException;

    void setDataModelMacroProcessing(boolean enabled);

    String getRelease();

    void setRelease(String release);

    File getConfigFile(String fileName);

    XMLElementIF getXMLConfigFileProcessed(String fileName) throws AdminException;

    XMLElementIF getXMLConfigFileProcessed(String fileName, boolean processMacro, boolean writeBack) throws AdminException;

    XMLElementIF getXMLFileProcessed(String fileName) throws AdminException;

    XMLElementIF getXMLFileProcessed(String fileName, boolean processMacro, boolean writeBack) throws AdminException;

    XMLElementIF getXMLFileProcessed(String fileName, boolean processMacros, MacroProviderIF macroProvider) throws AdminException;

    XMLElementIF getXMLFileProcessed(File file) throws AdminException;

    XMLElementIF getXMLFileProcessed(File file, boolean writeBack, MacroProviderIF macroProvider) throws AdminException;

    /**
     * AbstractService passes its service name here, so each stored error is tagged with the
     * service that reported it.
     */
    void addCheckError(String serviceName, String msgId, String[] msgParams);

    void clearCheckErrors();

    Map<String, StatusMessage> getCheckErrors();

    boolean hasCheckErrors();

    /**
     * May be null; both base classes skip progress messages when it is.
     */
    SDTExecutionProgressObserverIF getProgressObserver();

    void setProgressObserver(SDTExecutionProgressObserverIF progressObserver);

}
