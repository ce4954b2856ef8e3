package com.sap.sdt.util.batchconfig.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Tasks are collected in the order they are added; createXml writes the connection settings and
 * all collected tasks to the given file.
 */
public interface BCXmlBuilderIF {

    /**
     * Add the task to the taskList.
     *
     * @param task
     * One task rpresents the prooerties
     */
    void addTask(BCTaskIF task);

    /**
     * Create the xml file.
     *
     * @param xmlFile
     * here the file will be stored.
     * @throws Exception
     * For any exception.
     */
    void createXml(File xmlFile)
    throws Exception;

    /**
     * Set desired initial connections.
     *
     * @param initial_connections
     */
    void setRDBMSInitialConnections(int initial_connections);

    /**
     * Set desired maximum of connections.
     *
     * @param max_connections
     */
    void setRDBMSMaxConnections(int max_connections);

    /**
     * Set the SDT-connection string
     *
     * @param connection
     * For example: com.sapgroup.sdt.rdbms.NWCE::user/password@NWCE?ACCESSMODE=THIN;MAX_CONNECTIONS=2;(X)
     */
    void setRDBMSConnection(String connection);

    /**
     * Set the Logger in order to allow tracing.
     *
     * @param logger
     */
    void setLogger(LoggerIF logger);

}
