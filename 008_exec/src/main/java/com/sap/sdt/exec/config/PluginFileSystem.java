package com.sap.sdt.exec.config;

import com.sap.sdt.util.main.MinimalFileSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plugin file system. Keep off from add-ons. 
 * see also interface <code>PluginFileSystemIF</code>.
 */
public class PluginFileSystem extends MinimalFileSystem implements PluginFileSystemIF 
{
    
    /**
     * Creates a file system whose config and lib directories lie below the plugin directory.
     * 
     * @param sfs           the service file system.
     * @param pluginName    name of the plugin.
     */
    public PluginFileSystem(ServiceFileSystemIF sfs, String pluginName) 
    {
        super(sfs);
        
        // The config and lib directories lie directly below the plugin's root directory.
        pluginRootDir = sfs.getPluginDir(pluginName);
        configDir = new File(pluginRootDir, "config");
        libDir = new File(pluginRootDir, "lib");
        
        this.sfs = sfs;
    }
    
    @Override
    protected List<File> getDirList()
    {
        List<File> dirs = new ArrayList<File>();
        // The plugin root comes first, ahead of the inherited directories.
        dirs.add(pluginRootDir);
        dirs.addAll(super.getDirList());
        return dirs;
    }

    /**
     * Returns the logging properties file used for setting up the trace file.
     * 
     * @return logging properties file.
     */
    public File getLoggingPropertiesFile()
    {
        // Logging properties come from the service file system, not from the plugin directory.
        return sfs.getLoggingPropertiesFile();
    }
   
    private ServiceFileSystemIF sfs;
    private File pluginRootDir;
}
