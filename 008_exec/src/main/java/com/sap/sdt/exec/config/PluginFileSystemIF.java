package com.sap.sdt.exec.config;

import com.sap.sdt.util.main.MinimalFileSystemIF;

/**
 * Provides minimal file system access for a plugin.
 * This includes read access to installation, configuration, 
 * and library directory, as well as to the preference file.
 * It also includes write access to the log directory for the trace system.
 */
public interface PluginFileSystemIF extends MinimalFileSystemIF
{
}
