package com.sap.sdt.lup.sysinfo;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.proc.ProcessException;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.proc.ProcessReaderIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to detect the profile directory of a system. For Unix-based systems, the
 * profile directory is to be found within the usr/sap/<SID>/<instance>/SYS/profile
 * directory. For Windows systems, the profile directory location is to be found within the
 * image path of the sapstartsrv service. The image path of the sapstartsrv service is to be
 * found within the strings of its registry key.
 */
public class ProfileDirDetector extends AbstractLoggingEnabled {

	// registry key path to the services section
	private static final String REG_KEY = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services";
	
	/**
	 * Constructor with SID. Without an instance number the first occurence of the service
	 * SAP<sid>_* will be taken.
	 * @param log
	 * @param sid
	 * @param sidDirs
	 */
	ProfileDirDetector(LoggerIF log, String sid, List<File> sidDirs) {
		this(log, sid, sidDirs, null);
	}

	/**
	 * Constructor with SID and instance number parameters. With this constructor the
	 * service which contains the instance number will be searched for. This is especially
	 * usefull with HA systems.
	 * @param log
	 * @param sid
	 * @param sidDir
	 * @param instance
	 */
	ProfileDirDetector(LoggerIF log, String sid, List<File> sidDir, String instance) {
		super(log);
		this.sid = sid;
		this.sidDirs = sidDir;
		this.instance = instance;
		// Detection runs once here; getProfileDir stays null when nothing is found.
		analyze();
	}

	public File getProfileDir() {
		return profileDir;
	}

	protected void analyze() {
		// The first SID directory holding SYS/profile wins; the registry is only queried when none
		// does.
		for (int i = 0; i < sidDirs.size(); i++) {
			trc.debug(this.getClass(), "Looking for profile directory in " + sidDirs.get(i).getAbsolutePath());
			File sidDir = sidDirs.get(i);
			File pfDir = new File(sidDir, "SYS/profile");
			if (pfDir.exists()) {
				profileDir = pfDir;
				trc.debug(this.getClass(), "Profile directory is " + profileDir.getAbsolutePath());
				return;
			}
		}

		// no profile dir on UNIX found, so check if it's a Windows system
		if (OSCode.guessOsCode() == OSCode.WIN) {
			// get the services for SAP<sid>_* listet by the registry
			List<String> serviceNames = getSapServiceNames();
			// loop over the names of the service to get the image path of the service
			for (String serviceName : serviceNames) {
				trc.debug(this.getClass(), "Found service " + serviceName);
				String imagePath = getSapServiceImagePath(serviceName);
				if (imagePath != null) {
					trc.debug(this.getClass(), "Found service image path "+imagePath);
					// imagePath is the whole registry output line containing "ImagePath", not just
					// its value.
					int index = imagePath.indexOf(PROFILE_PARAM);
					if (index > 0) {
						int startIndex = index+PROFILE_PARAM.length();
						int endIndex = imagePath.length();
						// Needs at least two characters after " pf=", so a value holding only an
						// opening quote, or nothing, is skipped for the next service.
						if (startIndex+1 >= endIndex) {
							trc.debug(this.getClass(), "Image path is not correct: "+imagePath+" Continue with next service.");
							continue;
						}
						if (imagePath.charAt(startIndex) == '"') {
							startIndex++;
							int quoteIndex = imagePath.indexOf('"', startIndex);
							if (quoteIndex >= 0) {
								endIndex = quoteIndex;
							}
						} else {
							int spaceIndex = imagePath.indexOf(' ', startIndex);
							if (spaceIndex >= 0) {
								endIndex = spaceIndex;
							}
						}
						// The path ends at the closing quote, or at the next space when unquoted,
						// so arguments after the pf value are not part of it.
						String path = imagePath.substring(startIndex, endIndex);
						trc.debug(this.getClass(), "Image path data: "+imagePath);
						File profile = new File(path);
						if (profile.exists()) {
							// pf= names the profile file; its parent is the profile directory.
							profileDir = profile.getParentFile();
							trc.debug(this.getClass(), "Profile directory is " + profileDir.getAbsolutePath());
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Retrieves the names of the <sid> related services from the Windows registry
	 * @return
	 */
	protected List<String> getSapServiceNames() {
		String cmd = "REG QUERY " + REG_KEY;

		// Without an instance every SAP<sid>_ service is returned, and analyze uses them in the
		// order reg prints them.
		RegQueryServicesReader outReader = instance == null ? new RegQueryServicesReader(
				log, sid) : new RegQueryServicesReader(log, sid, instance);

		ProcessInfo procInfo = new ProcessInfo();
		procInfo.setCmd("cmd /c " + cmd);
		procInfo.setOutReader(outReader);
		procInfo.setOptions("");
		com.sap.sdt.util.proc.Process process = new com.sap.sdt.util.proc.Process(
				procInfo, log);
		try {
			trc.debug(this.getClass(), "Running " + cmd);
			process.execute(true);
		} catch (ProcessException pE) {
			// The error is only logged; the reader's result is still returned.
			log.error(this.getClass(), pE);
		}
		return outReader.getServiceNames();
	}

	/**
	 * Returns the image path of the given service name
	 * @param serviceName
	 *            The registry key path of the service
	 * @return The image path of the service
	 */
	protected String getSapServiceImagePath(String serviceName) {
		// serviceName is the full key path taken from the services query output.
		String cmd = "REG QUERY " + serviceName;

		RegQueryServiceImagePathReader outReader = new RegQueryServiceImagePathReader(
				log);

		ProcessInfo procInfo = new ProcessInfo();
		procInfo.setCmd("cmd /c " + cmd);
		procInfo.setOutReader(outReader);
		procInfo.setOptions("");
		com.sap.sdt.util.proc.Process process = new com.sap.sdt.util.proc.Process(
				procInfo, log);
		try {
			trc.debug(this.getClass(), "Running "+cmd);
			process.execute(true);
		} catch (ProcessException pE) {
			log.error(this.getClass(), pE);
		}
		return outReader.getImagePath();
	}

	/**
	 * Buffers all process output and parses it only once the process has reported closed.
	 */
	private abstract static class RegQueryReader extends AbstractLoggingEnabled
	implements ProcessReaderIF {

		// holds the output of the 'reg.exe QUERY' command
		protected StringBuilder processOutput = null;
		
		// indicates whether the 'reg.exe QUERY' command has finished
		protected boolean done;
		
		/**
		 * Default constructor
		 */
		protected RegQueryReader(LoggerIF log) {
			super(log);
			processOutput = new StringBuilder();
			done = false;
		}
		
		/**
		 * This method gets called as soon as the process output stream is available.
		 * It will append it to the <code>processOutput</code> attribute.
		 * @param output The output of the process output stream
		 */
		@Override
		public final void get(String output) {
			processOutput.append(output);
		}

		/**
		 * This method is called to evaluate the content of the <code>processOutput</code> attribute.
		 * The process output is to be parsed by the abstract method parseLine from the appropriate class.
		 * The process output stream is read line by line.
		 */
		protected void processOutputStream() {
			BufferedReader reader = new BufferedReader(new StringReader(processOutput.toString()));
			try {
				String line = reader.readLine();
				while (line != null) {
					parseLine(line);
					line = reader.readLine();
				}
			} catch (IOException e) {
				trc.catching(this.getClass(), e);
				trc.error(this.getClass(), new JavaException(e));
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						trc.catching(this.getClass(), e);
						trc.error(this.getClass(), new JavaException(e));
					}
				}
			}
		}
		
		@Override
		public final void closed() {
			done = true;
		}

		/**
		 * abstract method that is to be implemented for every line in the process output stream
		 * @param line A line from the process output.
		 */
		protected abstract void parseLine(String line);
		
		/**
		 * Method will block until the 'reg.exe QUERY' command is done.
		 */
		protected final void waitUntilDone() {
			// Polls every 100 ms; an interrupt ends the wait and the output gathered so far is
			// parsed.
			while (!done) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					break;
				}
			}
			// Parsing runs only after the wait, so parseLine sees the complete output.
			processOutputStream();
		}
	}

	/**
	 * This class is to be used to analyse the output of the 'reg QUERY' command. 
	 * It collects those services starting with 'SAP<sid>_<instNr>'.
	 */
	private static class RegQueryServicesReader extends RegQueryReader {

		private String pattern;
		private List<String> serviceNames;

		RegQueryServicesReader(LoggerIF log, String sid) {
			super(log);
			// Lines must start with the full key path, so only subkey lines of matching services
			// are collected. For sid F50 and instance 31 the prefix ends in "\SAPF50_31".
			this.pattern = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\SAP"
					+ sid + "_";
			this.serviceNames = new ArrayList<String>();
		}

		RegQueryServicesReader(LoggerIF log, String sid, String instance) {
			this(log, sid);
			// A null instance leaves the prefix at SAP<sid>_, matching every instance of the SID.
			pattern = pattern + (instance == null ? "" : instance);
		}

		public List<String> getServiceNames() {
			waitUntilDone();
			return serviceNames;
		}

		@Override
		protected void parseLine(String line) {
			if (line.startsWith(pattern)) {
				trc.debug(this.getClass(), line);
				serviceNames.add(line);
			}
		}
	}

	/**
	 * This class is to be used to analyse the output of the 'reg QUERY' command. 
	 * It collects the image path for the windows service.
	 */
	private static class RegQueryServiceImagePathReader extends RegQueryReader {

		// contains the image path
		private String imagePath;

		protected RegQueryServiceImagePathReader(LoggerIF log) {
			super(log);
		}

		@Override
		protected void parseLine(String line) {
			// Value lines are indented, so "ImagePath" is never at position 0; the last matching
			// line wins.
			if (line.indexOf("ImagePath") > 0) {
				trc.debug(this.getClass(), line);
				imagePath = line;
			}
		}

		public String getImagePath() {
			waitUntilDone();
			return imagePath;
		}
	}

	public static void main(String[] argv) {
		List<File> sidDirs = new ArrayList<File>();
		sidDirs.add(new File("C:/usr/sap/F50"));
		ProfileDirDetector d = new ProfileDirDetector(new NullLogger(), "F50",
				sidDirs, "31");
		System.out.println(d.getProfileDir().getAbsolutePath());
	}

	/**
	 * The leading space keeps the match to a separate pf= argument.
	 */
	private final String PROFILE_PARAM = " pf=";
	
	// the tracer instance
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	private final String sid;
	private final List<File> sidDirs;
	private final String instance;
	private File profileDir;
}
