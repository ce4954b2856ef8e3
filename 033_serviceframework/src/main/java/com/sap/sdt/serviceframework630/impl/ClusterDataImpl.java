package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework630.api.Versions;

import java.util.Hashtable;
import java.util.Vector;

public class ClusterDataImpl implements ClusterData {

	private int versionId = -1;
	private int cmId = -1;
	private ConfigurationHandler configurationManager = null;

	/**
	 * Indexed by [version index][cmId]. cmId is 0 for the old handler and 1 for the new one. The
	 * caches are static, so all instances share them.
	 */
	private static int[][][] dispatcherCache = new int[Versions.versions.length][2][];
	private static int[][][] serverCache = new int[Versions.versions.length][2][];
	private static Hashtable idMap = null;
	private static ConfigurationHandler newCM = null;
	private static ConfigurationHandler oldCM = null;
	private static final int BOX_NUMBER_DIVISOR = 10000000;
	
	public ClusterDataImpl() {
	}

	public ClusterDataImpl(String version, ConfigurationHandler configurationManager) {
		for (int i = 0; i < Versions.versions.length; i++) {
			if (Versions.versions[i].equals(version)) {
				versionId = i;
				break;
			}
		}
		// cmId is set only for handlers already registered by createIdMapping, and versionId only
		// for a listed version. The ID getters index the caches with both values.
		if(configurationManager == oldCM) {
			// configurationManager is the old Configuration Manager
			cmId = 0;
		}
		else if(configurationManager == newCM){
			// configurationManager is the new Configuration Manager
			cmId = 1;
		}
		this.configurationManager = configurationManager;
	}

	private int[] _getSourceIds0(boolean dispatcher) {
		int result[] = null;
		Configuration cfg = null;
		try {
			// access mode 0: read access
			cfg = configurationManager.openConfiguration(
					dispatcher ? "cluster_data/dispatcher" : "cluster_data/server",
					0);
			// Only subconfigurations named "ID<n>" count, and the part after "ID" is parsed as an
			// int, e.g. "ID3000150" gives 3000150. On a ConfigurationException the result is null.
			String ids[] = cfg.getAllSubConfigurationNames();
			Vector vector = new Vector();
			for (int i = 0; i < ids.length; i++) {
				String id = ids[i];
				if (id.startsWith("ID")) {
					vector.add(id.substring(2));
				}
			}
			result = new int[vector.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = Integer.parseInt((String) vector.get(i));
			}
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
		finally {
	        try {
	            if (cfg != null) {
	                cfg.close();
	                cfg = null;
	            }
	        }
		    catch (ConfigurationException e) {
                e.printStackTrace();
	        }
			// returning here also discards any other failure
			return result;
		}
	}

	public int[] getDispatcherIds(boolean cached) {
		int[] dispatcherIds = null;
		// cached=false always reads again and overwrites the cache. A version with no reader gets
		// an empty array that is not cached.
		// A handler not registered by createIdMapping (cmId -1) is read every time, uncached.
		if (versionId < 0 || cmId < 0 || dispatcherCache[versionId][cmId] == null || !cached) {
			switch (versionId) {
				case 0:
				case 1:
					// 6.30 and 7.00 share the cluster_data layout
					dispatcherIds = _getSourceIds0(true);
					if (cmId >= 0)
						dispatcherCache[versionId][cmId] = dispatcherIds;
					break;
				default:
					dispatcherIds = new int[0];
					break;
			}
		} else
			dispatcherIds = dispatcherCache[versionId][cmId];
		return dispatcherIds;
	}

	public int[] getServerIds(boolean cached) {
		int[] serverIds = null;
		if (versionId < 0 || cmId < 0 || serverCache[versionId][cmId] == null || !cached) {
			switch (versionId) {
				case 0:
				case 1:
					serverIds = _getSourceIds0(false);
					if (cmId >= 0)
						serverCache[versionId][cmId] = serverIds;
					break;
				default:
					serverIds = new int[0];
					break;
			}
		} else
			serverIds = serverCache[versionId][cmId];
		return serverIds;
	}

	private static Hashtable createSimpleMapping(final int[] oldIds, final int[] newIds)
			throws IllegalArgumentException {
		if (oldIds == null && newIds == null)
			throw new IllegalArgumentException();
		int minLength = oldIds.length < newIds.length ? oldIds.length : newIds.length;
		Hashtable result = new Hashtable();
		for (int i = 0; i < minLength; i++) {
			result.put(new Integer(oldIds[i]), new Integer(newIds[i]));
		}
		return result;
	}

	private static Hashtable createBoxNumberMapping(final int[] oldIds, final int[] newIds)
			throws IllegalArgumentException {
		if (oldIds == null && newIds == null)
			throw new IllegalArgumentException();
		Hashtable result = new Hashtable();
		for (int i = 0; i < oldIds.length; i++) {
			int matchIndex = -1;
			for(int j=0; j<newIds.length; j++) {
				// IDs match when equal modulo 10,000,000, e.g. 23000150 and 3000150. The first
				// match wins. Old IDs without a match are left out of the mapping.
				if (newIds[j] % BOX_NUMBER_DIVISOR == oldIds[i] % BOX_NUMBER_DIVISOR) {
					matchIndex = j;
					break;
				}
			}
			if (matchIndex >= 0)
				result.put(new Integer(oldIds[i]), new Integer(newIds[matchIndex]));
		}
		return result;
	}

	public static Hashtable createIdMapping(String oldVersion, ConfigurationHandler oldConfigurationManager, 
			String newVersion, ConfigurationHandler newConfigurationManager) {
		// Store both config managers. The implementation of this class will handle
		// them differently according to them being the new or the old. 
		newCM = newConfigurationManager;
		oldCM = oldConfigurationManager;
		
		// create two ClusterData objects that will query their respective ConfigurationManagers
		ClusterData oldClusterData = new ClusterDataImpl(oldVersion, oldConfigurationManager);
		ClusterData newClusterData = new ClusterDataImpl(newVersion, newConfigurationManager);

		// create mapping for the dispatchers
		Hashtable dispatcherResult = createBoxNumberMapping(oldClusterData.getDispatcherIds(true), newClusterData.getDispatcherIds(true));

		// create mapping for the servers
		Hashtable serverResult = createBoxNumberMapping(oldClusterData.getServerIds(true), newClusterData.getServerIds(true));
		// A dispatcher ID equal to a server ID overwrites that server entry.
		serverResult.putAll(dispatcherResult);
		// The global idMap will be returned
		idMap = serverResult;
		return serverResult;
	}

	/**
	 * Maps the given old cluster IDs to the new ones (equal modulo 10,000,000, as for the IDs read
	 * from the two handlers) and adds the pairs to the mapping used by map(int).
	 * 
	 * @return the pairs of these IDs only, old ID to new ID
	 */
	public static Hashtable createIdMapping(String oldVersion, int[] oldIds, String newVersion, int[] newIds) {
		Hashtable result = createBoxNumberMapping(oldIds, newIds);
		if (idMap == null) {
			idMap = new Hashtable();
		}
		idMap.putAll(result);
		return result;
	}

	public int map(int clusterId) {
		int mappedId = -1;
		if (idMap == null) {
			mappedId = clusterId;
		} else {
			mappedId = clusterId;
			Integer clusterIdInteger = new Integer(clusterId);
			if (idMap.get(clusterIdInteger) != null) {
				mappedId = ((Integer) idMap.get(clusterIdInteger)).intValue();
			}
		}
		System.out.println("Mapped cluster ID " + clusterId + " to " + mappedId);
		return mappedId;
	}
}
