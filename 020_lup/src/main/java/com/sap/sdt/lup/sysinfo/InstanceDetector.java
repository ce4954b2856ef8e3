package com.sap.sdt.lup.sysinfo;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *         This class detects all the instances of a SAP system.
 */
public class InstanceDetector extends AbstractLoggingEnabled implements InstanceDetectorIF {

	/**
	 * Constructs an instance of InstanceDetector with the SAP system id, the host
	 * name and the SID directories.
	 *
	 * @param log
	 * @param sid
	 *            The SAP system id.
	 * @param hostname
	 *            The host name.
	 * @param sidDir
	 *            The SID directories to search for the instances
	 * @throws InstanceNameAmbiguousException
	 */
	public InstanceDetector(final LoggerIF log, final String sid, final String hostname, List<File> sidDir)
			throws InstanceNameAmbiguousException {
		super(log);
		this.sid = sid;
		this.hostname = hostname;
		this.sidDirs = sidDir;
		instanceNames = new ArrayList<>();
		instances = new HashMap<>();
		// Detection runs once, here in the constructor. Later directory changes need a new
		// detector.
		analyze();

	}

	/**
	 * Returns all the instance names found for the SAP system.
	 *
	 * @return The instance names found as a List&lt;String&gt;.
	 */
	public List<String> getInstanceNames() {
		return this.instanceNames;
	}

	/**
	 * Return all the instances found.
	 *
	 * @return A map of instance name (String) and corresponding instance (
	 *         {@link Instance}).
	 */
	public Map<String, Instance> getInstances() {
		return this.instances;
	}

	/**
	 * Returns the instance object for the given instance name
	 *
	 * @param instanceName
	 *            The name of the instance
	 * @return The instance if it exists, otherwise null.
	 */
	public Instance getInstance(String instanceName) {
		return this.instances.get(instanceName);
	}

	/**
	 * Returns true if the instance exists.
	 *
	 * @param instanceName
	 *            The name of the instance.
	 * @return true if the instance exists, otherwise false.
	 */
	public boolean hasInstance(String instanceName) {
		return this.instances.containsKey(instanceName);
	}

	/**
	 * Returns the directory of the instance with the given name. The method returns
	 * null, if there is no instance found for this name.
	 *
	 * @param instanceName
	 *            The name of the instance
	 * @return The existing directory of the instance or null.
	 */
	public File getInstanceDirectory(String instanceName) {
		Instance instance = getInstance(instanceName);
		if (instance == null) {
			return null;
		}
		return instance.getInstanceDirectory();
	}

	/**
	 * Returns true if the instance name is an instance with an ABAP stack. Otherwise false.
	 *
	 * @param instanceName
	 *            The instance name
	 * @return True if this is the name of a ABAP instance, otherwise false.
	 */
	public boolean hasAbap(String instanceName) {
		// Decided by the name alone: any name starting with "D", DVEBMGS included, counts as ABAP.
		return instanceName.startsWith("D");
	}

	/**
	 * Return true, if the instance has a Java stack.
	 *
	 * @param instanceName
	 *            The instance name.
	 * @return True, if it has a Java stack, otherwise false.
	 */
	public boolean hasJava(String instanceName) {
		Instance instance = getInstance(instanceName);
		// Looks for a j2ee subdirectory, so the name must have an entry in the instances map.
		File instDir = instance.getInstanceDirectory();
		File j2eeDir = new File(instDir, "j2ee");
		return j2eeDir.exists();
	}

	/**
	 * Returns true if the instance name is an instance with an TREX stack. Otherwise false.
	 *
	 * @param instanceName
	 *            The instance name
	 * @return True if this is the name of a TREX instance, otherwise false.
	 */
	public boolean hasTrex(String instanceName) {
		return instanceName.startsWith("TRX");
	}

	/**
	 * Returns true, if we have found an instance name with a TREX stack.
	 * 
	 * @return True if we have found an instance name with a TREX stack.
	 */
	public boolean hasTrexInstanceName() {
		return getTrexInstanceName() != null;
	}

	/**
	 * Returns the instance name with a TREX stack or null.
	 * 
	 * @return The instance name with a TREX stack or null.
	 */
	public String getTrexInstanceName() {
		Iterator<String> it = instanceNames.iterator();
		while (it.hasNext()) {
			String name = it.next();
			if (hasTrex(name)) {
				return name;
			}
		}
		return null;
	}

	/**
	 * Returns true if an abap and or java instance name has been found.
	 *
	 * @return True if an instance has been found.
	 */
	public boolean hasAbapAndOrJavaInstanceName() {
		return getAbapAndOrJavaInstanceName() != null;
	}

	/**
	 * Checks in the InstanceNames List if Central Instance is there...
	 *
	 * @return InstanceName of the central instance; otherwise the first ABAP and/or Java
	 *         instance name, or null if none can be found.
	 */
	public String getAbapAndOrJavaInstanceName() {
		Iterator<String> it = instanceNames.iterator();
		// A DVEBMGS instance wins. Otherwise the first ABAP or Java name in discovery order that
		// has details is returned.
		String centralInstance = centralInstanceCheck();
		if (centralInstance != null) {
			return centralInstance;
		} else {
			// return first instance name that is an ABAP or Java instance or both.
			while (it.hasNext()) {
				String name = it.next();
				boolean hasAbap = hasAbap(name);
				boolean hasJava = hasJava(name);
				if ((hasAbap || hasJava) && hasInstance(name)) {
					return name;
				}
			}
		}
		return null;
	}

	/**
	 * Analyze the SID directories to collect all instances.
	 * @throws InstanceNameAmbiguousException
	 */
	protected void analyze() throws InstanceNameAmbiguousException {
		instanceNames.clear();

		// The common profile directory is resolved once for all SID directories. The filter falls
		// back per instance.
		File profileDir = new ProfileDirDetector(log, sid, sidDirs).getProfileDir();
		for (int n = 0; n < sidDirs.size(); n++) {
			File sidDir = sidDirs.get(n);
			// The filter fills the instances map as a side effect of listing, so it is populated
			// during this loop.
			FilenameFilter filter = new InstanceDirFilter(sid, hostname, sidDir, profileDir);
			File[] instDirs = sidDir.listFiles(filter);
			for (int i = 0; i < instDirs.length; i++) {
				String instName = instDirs[i].getName();
				// A name found under several SID directories is listed once, at its first
				// position. The map keeps the details from the last directory that accepted it.
				if (!instanceNames.contains(instName)) {
					instanceNames.add(instName);
				}
			}
		}
	}

	/**
	 * Returns a central instance name if any.
	 *
	 * @return A central instance name.
	 */
	private String centralInstanceCheck() {
		Iterator<String> it = instanceNames.iterator();
		while (it.hasNext()) {
			String name = it.next();
			// The first DVEBMGS name in list order is taken as the central instance.
			if (name.startsWith("DVEBMGS")) {
				return name;
			}
		}
		return null;
	}

	/**
	 * Not static, so accept can write to the outer instances map and use log.
	 */
	private class InstanceDirFilter implements FilenameFilter {

		public InstanceDirFilter(String sid, String hostname, File sidDir, File profileDir) {
			super();
			this.sid = sid;
			this.hostname = hostname;
			this.sidDir = sidDir;
			this.profileDir = profileDir;
		}

		/**
		 * Accepts a name of at least three characters with two trailing digits and a known prefix.
		 * "DVEBMGS00" gives number "00"; "D1" is rejected.
		 */
		public boolean accept(final File dir, final String name) {
			// filter out directories without instance number
			final int len = name.length();
			String instance;
			if (len > 2) {
				// Only the last two characters are taken as the number, even though the pattern
				// allows more digits.
				instance = name.substring(len - 2);
				if (!instance.matches(INSTANCE_NUMBER_PATTERN)) {
					trc.debug(getClass(), "Directory {0} does not represent engine instance, because it does not have valid instance number! ");
					return false;
				} else {
					// Any name starting with "D" or "J" already passes, so the longer prefixes add
					// no restriction.
					if (name.startsWith("DVEBMGS")
							|| name.startsWith("D")
							|| name.startsWith("JC")
							|| name.startsWith("J")
							|| name.startsWith("SCS")
							|| name.startsWith("TRX")
							|| name.startsWith("ASCS")) {
						// fallthru. we have an instance name child of the SID directory
					} else {
						return false;
					}
				}
			} else {
				return false;
			}

			// The profile file name is <sid>_<name>_<hostname>. For example, sid "LKG", name "D00"
			// and host "h1" give "LKG_D00_h1".
			final String prefix = sid + "_" + name + "_";
			final File profile = new File(profileDir, prefix + hostname);
			final File instanceDir = new File(dir,name);
			trc.debug(getClass(), "Checking directory {0}. ", instanceDir.getAbsolutePath());

			if (profile.exists()) {
				Instance instanceDetails = new Instance(name, instance, profile, instanceDir, hostname);
				instances.put(name, instanceDetails);
				log.info(getClass(), MsgIdConstants.DETECTED_INSTANCE, new Object[] { name, profile.getAbsolutePath(), hostname });
				return true;
			} else {
				trc.debug(getClass(), "Profile " + profile.getAbsolutePath() + " does not exist");
				
				// check if profile with any hostname exists. in case we miss some forms of
				// hostnames (e.g. FQDN/short name)
				final FilenameFilter filter = new PrefixFilter(prefix, hostname);
				File[] profiles = profileDir.listFiles(filter);
				// When the common profile directory holds nothing, search the instance's own
				// profile directory, resolved from this SID directory and the instance number.
				if (profiles == null || profiles.length<1) {
					trc.debug(getClass(),"No profiles with prefix " + prefix + " found in " + profileDir.getAbsolutePath());
					List<File> sidDirectories = new ArrayList<>();
					sidDirectories.add(sidDir);
					File instProfileDir = new ProfileDirDetector(log, sid, sidDirectories, instance).getProfileDir();
					trc.debug(getClass(),"Profile directory for instance  " + instance + " is " + instProfileDir.getAbsolutePath());
					profiles = instProfileDir.listFiles(filter); // search for profiles in instance directory.	
				}
				
				// Only a unique match is accepted. Zero or several profiles reject the directory
				// instead of guessing a host.
				if (profiles != null && profiles.length==1) {
					String profileName = profiles[0].getName();
					if (profileName.length()>prefix.length()) {
						// The hostname is whatever follows the prefix: "LKG_D00_h2" gives "h2".
						String otherHostname = profileName.substring(prefix.length());
						Instance instanceDetails = new Instance(name, instance, profiles[0], instanceDir, otherHostname);
						instances.put(name, instanceDetails);
						log.info(getClass(), MsgIdConstants.DETECTED_INSTANCE, new Object[] { name, instanceDetails.getInstanceProfile().getAbsolutePath(), otherHostname });
						// The instance keeps the hostname taken from the profile name; a differing
						// hostname is only traced.
						if (!hostname.equals(otherHostname)) {
							trc.debug(getClass(), "Instance  " + instance + " runs on hostname "+ otherHostname);
						}
					}
					return true;
				} else {
					return false;
				}
			}
		}

		private String sid;
		private String hostname;
		private File sidDir;
		private File profileDir;

	}
	
	/**
	 * Matches profile files by name prefix for the hostname fallback. A name with a dot is taken
	 * only when the dot follows the given hostname, as in the fully qualified "LKG_D00_h1.example.com".
	 */
	private static class PrefixFilter implements FilenameFilter {

		public PrefixFilter(String prefix, String hostname) {
			super();
			this.prefix = prefix;
			this.hostname = hostname;
		}
		public boolean accept(File dir, String fileName) {
			return fileName.startsWith(prefix) && (fileName.indexOf(".")==-1 || fileName.startsWith(prefix + hostname + ".")); // ignore files ending with ".old" or ".backup" etc...
		}
		private String prefix;
		private String hostname;
	}

	private static final TracerIF trc = TracerAdmin.getTracer();
	private final String sid;
	private final String hostname;
	private final List<File> sidDirs;
	private List<String> instanceNames;
	private Map<String, Instance> instances;

	public static void main(String[] args) throws InstanceNameAmbiguousException {
		List<File> sidDirs = new ArrayList<>();
		sidDirs.add(new File("d:/usr/sap/LKG"));
		InstanceDetectorIF d = new InstanceDetector(new NullLogger(), "LKG", "host01.example", sidDirs);
		System.out.println("Instance = " + d.getAbapAndOrJavaInstanceName());
	}
}
