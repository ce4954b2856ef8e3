package com.sap.sdt.server.core.admin;

import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.settings.ServerSettings;
import com.sap.sdt.util.proc.ProcessException;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.proc.ProcessObserverIF;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * The SDT Server GUI Manager 
 */
public class GuiManager implements ProcessObserverIF{
	
	/**
	 * Starts with an empty jar list, so getJars returns an empty array until addJar is called.
	 */
	GuiManager(SDTServerAdmin sA) {
		this.sA = sA;
		this.jars = new Vector<File>();
	}
	
	/**
	 * logs the return code of the finished GUI process
	 */
	public void finished(int rC) {
		if (rC == 0) {
			sA.getLogger().info(this.getClass(), "GUI stopped.");
		} else {
			sA.getLogger().error(this.getClass(), "GUI terminated with return code " + rC);
		}
	}

	/**
	 * set if GUI is to be started automatically if Server boots up
	 * @param isAutoStart
	 */
	public void setAutoStart(boolean isAutoStart) {
		this.isAutoStart = isAutoStart;
	}
	/**
	 * returns true if GUI is to be started when Server boots up
	 * @return isAutoStart
	 */
	public boolean isAutoStart() { return isAutoStart; }

	/**
	 * set if GUI is accessible
	 * @param accessible
	 */
	public void setAccessible(boolean accessible) {
		this.isAccessible = accessible;
	}
	
	/**
	 * returns true if GUI is to be started accessible
	 * @return accessible
	 */
	public boolean isAccessible() { return isAccessible; }

	/**
	 * sets the GUI start class.
	 * @param guiMain
	 */
	public void setGuiMain(String guiMain) {
		this.guiMain = guiMain;
	}

	/**
	 * returns the GUI start class.
	 */
	public String getGuiMain() {
		return guiMain;
	}
	
	/**
	 * adds a specific jarfile that should be added to the classpath
	 * @param name the file object of the jar file to add
	 */
	public void addJar(File name) {
		this.jars.add(name);
	}
	
	/**
	 * gets the entire list of jar files that get added to the GUI's classpath
	 * @return array (possibly empty) of File objects 
	 */
	public File [] getJars() {
		File [] guiJars = new File[jars.size()];
		return jars.toArray(guiJars);
	}

	/**
	 * sets the GUI service name.
	 * @param service
	 */
	public void setGuiService(String service) {
		this.service = service;
	}

	/**
	 * returns the GUI service name. 
	 */
	public String getService() {
		return service;
	}

	/**
	 * starts the GUI
	 * @throws Exception
	 */
	void startGui() throws Exception {
		// A nonzero admin port starts the GUI as a separate JVM that connects back over that port.
		// Port 0 loads it into this JVM by reflection.
		if (sA.getPort() != 0) {
			startAsProcess();
		} else {
			startAsMethod();
		}
	}

	private void startAsProcess() throws ProcessException {
		StringBuffer cmd = new StringBuffer(300);
		String javaPath = System.getProperty("java.home") + "/bin/java";
		if (javaPath.startsWith("\\\\")) { // UNC paths are appended without quotes
			cmd.append(javaPath);
		} 
		else {
			cmd.append(PATH_QUOTES).append(javaPath).append(PATH_QUOTES);
		}
		cmd.append(" -XX:+HeapDumpOnOutOfMemoryError");
		cmd.append(" -Xmx256M");
		// Java 9 and later: the GUI link's serializer (util.serial) reads these packages' fields.
		cmd.append(" --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED");

		if (ServerSettings.iszOS()) {
		    cmd.append(" -Dfile.encoding=ISO8859-1 -Xnoargsconversion -Dconsole.encoding=IBM-1047");
		}
		
        if (ServerSettings.isWindows()) {
            cmd.append(" -Dsun.java2d.noddraw=true");
        }
		
		// On Windows the whole classpath sits inside one pair of quotes, so entries with spaces
		// stay a single argument.
		cmd.append(" -cp ");
		cmd.append(PATH_QUOTES);
		// main classpath
		if (jars.size() > 0) {
			Iterator it = jars.iterator();
			while(it.hasNext()) {
				File file = (File) it.next();
				// Each jar, including the last, is followed by the path separator.
				cmd.append(file.getAbsolutePath()).append(File.pathSeparator);
			}				
		} else {
			cmd.append(System.getProperty("java.class.path")).append(File.pathSeparator);
		}
		
		// append the file URLs of the GUI service's client part
		GuiService gS = (GuiService) sA.getService(service);
		URL [] urls = gS.getClientPart().getFileURLs();
		for (int i = 0; i < urls.length; i++) {
			cmd.append(urls[i].getPath()).append(File.pathSeparator);
		}
		
		cmd.append(PATH_QUOTES);
		cmd.append(" ").append(guiMain);
		// The child always connects to localhost on the admin port and without authentication. SSL
		// is turned off only when the admin does not use it.
		cmd.append(" host=localhost");
		cmd.append(" port=").append(sA.getPort());
		if (service != null) {
			cmd.append(" service=").append(service);
		}
		if (!sA.isSSL()) {
			cmd.append(" -nossl");
		}
		cmd.append(" -noauth");
		if (isAccessible) {
			cmd.append(" -accessible");
		}

		ProcessInfo procInfo = new ProcessInfo();
		procInfo.setCmd(cmd.toString());
		procInfo.setOptions("");
		// As observer, this manager receives the child's return code in finished().
		procInfo.setObserver(this);

		com.sap.sdt.util.proc.Process process = new com.sap.sdt.util.proc.Process(procInfo, sA.getLogger());
		process.execute(false);	
	}
	
	private void startAsMethod() throws Exception {
		
	    Method met = null;
		Object o = null;

		// guiMain must name a class with a static no-argument getInstance() and an instance method
		// start(String[]).
		Class clazz = Class.forName(guiMain);

		met = clazz.getMethod("getInstance", (Class[]) null);
		o = met.invoke(null, (Object[]) null);

		met = clazz.getMethod("start", new Class[]{String[].class});
		ArrayList<String> args = new ArrayList<String>();
		// The in-process GUI gets "local" instead of host and port, and it logs to the server's
		// log directory.
		args.add("local");
		args.add("service=" + service);
		args.add("-logdest=file:" + sA.getFileSystem().getLogDir());
		args.add("-widget=" + sA.getGuiType());
		if (isAccessible) {
			args.add("-accessible");
		}
		
		met.invoke(
		    o, 
		    new Object[]{
		        (args.toArray(new String[args.size()]))
		    }
		); 
		
	}

	/**
	 * Evaluated once at class load. Paths are quoted only on Windows.
	 */
	private static final String PATH_QUOTES  = ServerSettings.isWindows() ? "\"" : "";
	private SDTServerAdmin sA = null;
	private boolean       isAutoStart   = false;
	private boolean 	  isAccessible  = false;
	private String		  guiMain       = null;
	private String        service       = null;
	private Vector<File>       jars          = null;
}
