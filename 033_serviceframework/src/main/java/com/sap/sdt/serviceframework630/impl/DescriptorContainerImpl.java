/*
 * Reads and writes named descriptor files of one service in the engine configuration through a
 * ConfigurationHandler. Every public method delegates to _getEntryStream or _setEntryStream. Those
 * build a configuration path with Versions.calcPath from the version's global or local descriptor
 * root, the node type name, the cluster ID (local only) and the service name. Any directory part
 * of the descriptor name extends that path. Methods without a cluster ID use the clusterId field
 * and go to the global level when it is negative. Reads return an in-memory copy or null, and
 * writes create missing configurations and then commit.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.exception.BaseException;
import com.sap.sdt.serviceframework630.api.DescriptorContainer;
import com.sap.sdt.serviceframework.api.SFConstants;
import com.sap.sdt.serviceframework630.api.Versions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class DescriptorContainerImpl implements DescriptorContainer {
	private ConfigurationHandler configurationManager = null;
	private String serviceName = null;	
	private String version = null;

	/**
	 * Cluster element of the methods without a cluster ID; -1 (the default) is the global level.
	 */
	private int clusterId = -1;

	public DescriptorContainerImpl(String version, ConfigurationHandler configurationManager, String name, int clusterId) {
		this(version, configurationManager, name);
		this.clusterId = clusterId;
	}

	public DescriptorContainerImpl(final String version, final ConfigurationHandler configurationManager, final String serviceName) {
		this.version = version;
		this.configurationManager = configurationManager;
		this.serviceName = serviceName;
	}
	
	/**
	 * The file is copied into a byte array so the returned stream stays readable after finally
	 * closes the configuration. Any exception, such as a missing file or a node type outside
	 * NODE_TYPES, is printed and gives null.
	 */
	private InputStream _getEntryStream(final byte nodeType, final int clusterId, String name, final boolean global) {
		InputStream result = null;
		Configuration cfg = null;
		try {
			// For nodeType 1, clusterId 5 and service "x", the global form passes "dispatcher","x"
			// and the local form passes "dispatcher","5","x".
			String cfgName = Versions.calcPath(
					global?Versions.versionToGlobalServiceDescriptorConfiguration.getProperty(version):Versions.versionToLocalServiceDescriptorConfiguration.getProperty(version), 
					global?new String[] {SFConstants.NODE_TYPES[nodeType], serviceName}:new String[] {SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId), serviceName});
			// For "/META-INF/a.xml" the leading slash is dropped, "/META-INF" is appended to
			// cfgName, and "a.xml" stays as the file name. An empty name fails at charAt and gives
			// null.
			name = name.charAt(0)!='/'?name:name.substring(1);
			int index = name.lastIndexOf('/');
			if(index != -1) {
				cfgName = cfgName+"/"+name.substring(0, index);
				name = name.substring(index+1);
			}
			// access mode 0: read access
			cfg = configurationManager.openConfiguration(cfgName, 0);
			InputStream is = cfg.getFile(name);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int read;
			byte[] buffer = new byte[512];
			while((read = is.read(buffer))!=-1) {
				baos.write(buffer, 0, read);
			}
			is.close();
			baos.close();
			result = new ByteArrayInputStream(baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
			    if(cfg != null) {
			        cfg.close();
			        cfg = null;
			    }
			} catch (ConfigurationException e) {
				((BaseException)e).printStackTrace();
			}
			// returning here also discards any other failure
			return result;
		}
	}

	/**
	 * A ConfigurationException is printed and rethrown wrapped in a RuntimeException. Other
	 * failures, such as an empty name, propagate as they are. The finally block closes every
	 * configuration open on the handler, not only the one opened here.
	 */
	private void _setEntryStream(final byte nodeType, final int clusterId, String name, final InputStream inputStream, final boolean global) {
		try {
			String cfgName = Versions.calcPath(
					global?Versions.versionToGlobalServiceDescriptorConfiguration.getProperty(version):Versions.versionToLocalServiceDescriptorConfiguration.getProperty(version), 
					global?new String[] {SFConstants.NODE_TYPES[nodeType], serviceName}:new String[] {SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId), serviceName});
			name = name.charAt(0)!='/'?name:name.substring(1);
			int index = name.lastIndexOf('/');
			if(index != -1) {
				cfgName = cfgName+"/"+name.substring(0, index);
				name = name.substring(index+1);
			}
			Configuration cfg;
			// access mode 1: write access
			try {
				// If the target is missing, the path is split at its first slash. The first
				// segment is opened for writing, and the rest is built beneath it by
				// createConfiguration.
				cfg = configurationManager.openConfiguration(cfgName, 1);
			} catch(NameNotFoundException e) {
				index = cfgName.indexOf('/');
				cfg = createConfiguration(configurationManager.openConfiguration(cfgName.substring(0, index), 1), cfgName.substring(index+1));				
			}
			cfg.updateFileAsStream(name, inputStream, true);
			configurationManager.commit();
		} catch (ConfigurationException e) {
			((BaseException)e).printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				configurationManager.closeAllConfigurations();
			} catch (ConfigurationException e) {
				((BaseException)e).printStackTrace();
			}
		}
	}

	/**
	 * Walks the slash-separated name below cfg, reusing existing subconfigurations and creating
	 * missing ones. The last segment is created without a check. For "a/b/c" it gets or creates a,
	 * then b, then creates c.
	 */
	private Configuration createConfiguration(final Configuration cfg, String name) throws ConfigurationException {
		int indexOf;
		Configuration result = cfg;
		while(true) {
			if((indexOf = name.indexOf('/')) == -1) {
				break;
			} else {
				String next = name.substring(0, indexOf);
				name = name.substring(indexOf+1);
				if(result.existsSubConfiguration(next))
					result = result.getSubConfiguration(next);
				else {
					result = result.createSubConfiguration(next);
				}
			}
		}
		result = result.createSubConfiguration(name);
		return result;
	}
	
	public InputStream getEntryStream(final byte nodeType, final int clusterId, final String name) throws IllegalArgumentException {
		return _getEntryStream(nodeType, clusterId, name, false);
	}

	/**
	 * With a negative clusterId field this reads the global descriptor path; otherwise it reads
	 * the local path of that cluster element.
	 */
	public InputStream getEntryStream(final byte nodeType, final String name) throws IllegalArgumentException {
		return _getEntryStream(nodeType, clusterId, name, clusterId < 0);
	}

	public void setEntryStream(final byte nodeType, final int clusterId, final String name, final InputStream inputStream) throws IllegalArgumentException {
		_setEntryStream(nodeType, clusterId, name, inputStream, false);
	}

	/**
	 * Chooses the global or local path by the sign of the clusterId field, as the reading overload
	 * does.
	 */
	public void setEntryStream(final byte nodeType, final String name, final InputStream inputStream) throws IllegalArgumentException {
		_setEntryStream(nodeType, clusterId, name, inputStream, clusterId < 0);
	}
}
