package com.sap.sdt.gui.core;

import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.controls.SDTGuiIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.core.services.GuiServiceException;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.gui.core.admin.SDTGuiAdmin;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.security.ClientSecurityAdmin;
import com.sap.sdt.gui.core.swing.controls.GuiActionListener;
import com.sap.sdt.gui.core.swing.controls.GuiControlFactory;
import com.sap.sdt.gui.core.swing.controls.GuiPerspective;
import com.sap.sdt.gui.core.swing.ui.Gui;
import com.sap.sdt.gui.core.swing.ui.GuiMenuBar;
import com.sap.sdt.gui.core.swing.util.SwingWorker;
import com.sap.sdt.gui.core.swing.views.SingleToolLogonView;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.info.InfoProviderFactoryProperties;
import com.sap.sdt.util.info.InfoProviderIF;
import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;
import com.sap.sdt.util.prop.FactoryPropertiesIF;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * This class starts the Software Deployment Tool GUI and reads its arguments out of the commandline args.
 */
@SuppressWarnings("unchecked")
public final class SDTGui {

	/**
	 * CVS Id and version.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/SDTGui.java#2 $";

	/**
	 * Name of the gui, used as the main thread name.
	 */
	private static final String GUI_NAME = "SDTGui";

	/**
	 * Args object.
	 */
	private GuiArguments guiArgs = null;

	/**
	 * The tools gui.
	 */
	private SDTGuiIF gui = null;

	/**
	 * The guis admin.
	 */
	private SDTGuiAdminIF guiAdmin = null;

	/**
	 * Destination directory for logging.
	 */
	private String logDir = null;

	/**
	 * The host to connect to.
	 */
	private String host = null;

	/**
	 * The port to connect to.
	 */
	private int port = -1;

	/**
	 * False with -nossl: the link to the server stays plain.
	 */
	private boolean useSSL = true;

	/**
	 * False with -noauth: the server's certificate is trusted without asking the user.
	 */
	private boolean authenticate = true;

	/**
	 * The GUI started by getInstance.
	 */
	private static SDTGui instance = null;

	/**
	 * Private constructor.
	 */
	private SDTGui() {
	}

	/**
	 * Returns the GUI, for starting it inside another program with start.
	 */
	public static synchronized SDTGui getInstance() {
		if (instance == null) {
			instance = new SDTGui();
		}
		return instance;
	}

	/**
	 * This is the starter of the SDTGui program.
	 *
	 * @param args
	 *            An array of arguments passed to the program.
	 */
	public static void main(String[] args) {
		Thread.currentThread().setName(GUI_NAME);

		Configuration.setType(0);
		Configuration.setTracer(GuiTraceIF.trc);

		new SDTGui().start(args);
	}

	/**
	 * Starts the application.
	 *
	 * @param args
	 *            The commandline arguments
	 */
	public void start(String[] args) {
		initInfoProvider();
		guiArgs = new GuiArguments();
		guiArgs.parseArgs(args);
		initArgs(guiArgs);
		// initLogDir must run after initArgs has read the logDir option. It must also run before
		// the stdout and logging setup, which append file names directly to logDir and so rely on
		// its trailing separator.
		initLogDir();
		// After this call, exit() writes to sdtgui.err instead of the console, so later startup
		// failures are found in that file.
		initStdOutErr();
		initLogging();
		initGui();
	}

	/**
	 * Process pre-gui args.
	 *
	 * @param args
	 *            The GuiArgs
	 */
	@SuppressWarnings("boxing")
	private void initArgs(GuiArguments args) {
		/*
		 * Iterate over the parameters and set the respective variables
		 */
		List<OptionIF> options = guiArgs.getOptions();
		Iterator<OptionIF> it = options.iterator();
		while (it.hasNext()) {
			OptionIF option = it.next();
			// Type 0 needs no break, because System.exit does not return.
			int optionType = GuiArguments.getOptType(option.getName());
			switch (optionType) {
			case 0: {
				/*
				 * Print the helptext and exit
				 */
				// GUI not initialized yet. Print help on command line
				System.out.println("Here a help text should be printed");
				System.exit(0);
			}
			case 1: {
				// If the option is repeated, the last value wins.
				logDir = option.getValue();
				break;
			}
			case GuiArguments.OPT_TYPE_NOSSL: {
				useSSL = false;
				break;
			}
			case GuiArguments.OPT_TYPE_NOAUTH: {
				authenticate = false;
				break;
			}
			default: {
				// Unknown argument
			}
			}
		}

		/*
		 * Set the required connect data.
		 */
		initConnectData();
	}

	/**
	 * Initialize the logging directory. If no specific destination has been
	 * given use .sdtgui within the user's home directory. The directory is
	 * created if it doesn't exist. The destination of the logging will be
	 * assigned to the global variable logDir.
	 */
	private void initLogDir() {
		File log = null;
		if (logDir != null) {
			// The dest is given as argument
			if (logDir.startsWith("file:")) {
				// Only the "file:" prefix is accepted, so "file:/tmp/sdt" becomes "/tmp/sdt". Any
				// other value ends the JVM with status 1.
				logDir = logDir.substring("file:".length());
				// mkdir creates only the last path level and its result is not checked. A
				// directory that cannot be created surfaces later, when the output files are
				// opened.
				log = new File(logDir);
			} else {
				// Unknown kind of logging device.
				exit(new StringBuffer().append("Unknown logging destination ")
						.append(logDir).toString());
			}
		} else {
			// Default dest
			String tmpDirPathName = System.getProperty("user.home");
			// With user.home "/home/u" this gives "/home/u/.sdtgui".
			log = new File(new StringBuffer().append(tmpDirPathName)
					.append(File.separator).append(".sdtgui").toString());
		}

		// If the destination directory does not exist it will be created.
		log.mkdir();

		// Write absolute path to the field variable.
		logDir = new StringBuffer().append(log.getAbsolutePath())
				.append(File.separator).toString();
	}

	/**
	 * Redirects stdout and stderr to files in the logging directory. The
	 * redirection can be switched off by setting the system property
	 * 'redirect_output=false'.
	 */
	private void initStdOutErr() {

		// Only "false", in any case, turns redirection off. If the property is absent or has any
		// other value, output is redirected.
		String redirect = System.getProperty("redirect_output");
		if (redirect != null && redirect.equalsIgnoreCase("false")) {
			return;
		}

		try {
			// Redirect stdout stream
			File outFile = new File(new StringBuffer().append(logDir)
					.append("sdtgui.out").toString());
			// FileOutputStream truncates an existing file, so every start overwrites the previous
			// sdtgui.out and sdtgui.err.
			FileOutputStream fOut = new FileOutputStream(outFile);
			PrintStream stdOut = new PrintStream(fOut);

			// Redirect stderr stream
			File errFile = new File(new StringBuffer().append(logDir)
					.append("sdtgui.err").toString());
			FileOutputStream fErr = new FileOutputStream(errFile);
			PrintStream stdErr = new PrintStream(fErr);

			// Both streams are swapped only once both files are open. If the second file fails,
			// the original streams are still in place and the exit message reaches the console.
			System.setOut(stdOut);
			System.setErr(stdErr);
		} catch (FileNotFoundException fnfE) {
			exit(new StringBuffer().append(
					"Unable to redirect stdout/stderr: ").append(
					fnfE.getMessage()).toString());
		}
	}

	/**
	 * Configures the SAP logging from the bundled logging properties.
	 */
	private void initLogging() {
		// The resource is looked up relative to this class's package. If it is missing the stream
		// is null, and load then throws, which the catch turns into an exit.
		InputStream propStream = SDTGui.class.getResourceAsStream("logging.properties");
		Properties prop = new Properties();

		try {
			prop.load(propStream);
			File log = new File(logDir);
			SapLoggingAdmin.setLogDir(log);
			SapLoggingAdmin.setTraceFile(new File(log, "sdtgui.trc"));
			SapLoggingAdmin.configure(prop);
		} catch (Exception e) {
			exit(new StringBuffer().append("Unable to configure SAP logging: ")
					.append(e.getMessage()).toString());
		}
	}

	/**
	 * Initialize the infoprovider. By setting its factory properties it can be
	 * assured, that all xml files for SDTGui are found in the same directory
	 * within the jar file.
	 */
	private void initInfoProvider() {
		FactoryPropertiesIF prop = new InfoProviderFactoryProperties("SDTGui");
		String xmlDir = "xmlDirectory";
		// All XML lookups for SDTGui are resolved under this package path. An info provider that
		// is not FactoryPropertiesCapableIF silently ignores the setting.
		prop.setProperty(xmlDir, "com/sap/sdt/gui/core");
		InfoProviderIF info = IP.getIP();
		if (info instanceof FactoryPropertiesCapableIF) {
			((FactoryPropertiesCapableIF) info).setFactoryProperties(prop);
		}
	}

	/**
	 * Initialize the tools gui.
	 */
	private void initGui() {
		// The control factory has to be set first, because the next line reads it back from
		// Configuration.
		Configuration.setControlFactory(GuiControlFactory.getInstance());

		gui = new Gui();

		guiAdmin = new SDTGuiAdmin(gui);
		// logon() fetches this admin back through getClientAdmin and casts it to SDTGuiAdmin.
		Configuration.setClientAdmin(guiAdmin);
		((SDTGuiAdmin) guiAdmin).setAuthenticate(authenticate);
		// Without -nossl the engine takes the link to SSL with this admin's context, whose trust
		// manager asks the GUI admin about the server's certificate.
		if (useSSL) {
			ClientSecurityAdmin securityAdmin = new ClientSecurityAdmin((SDTGuiAdmin) guiAdmin);
			try {
				securityAdmin.init();
			} catch (com.sap.sdt.gui.core.security.SecurityException sE) {
				exit(sE.getMessage());
			}
			Configuration.setSecurityAdmin(securityAdmin);
		}

		int cmdType = GuiArguments.getCmdType(guiArgs.getCommand().getName());
		switch (cmdType) {
		case 0: {
			// The server gui shows its frame itself: the logon screen, the shell or the service's frame.
			initServerGui();
			return;
		}
		case 1: {
			initSAPinstGui();
			break;
		}
		case 2: {
			initR3upGui();
			break;
		}
		case 3: {
			initJUpgradeGui();
			break;
		}
		case 4: {
			initJSPMGui();
		}
		}

		gui.show();
	}

	/**
	 * Initializes the sapinst gui.
	 */
	private void initSAPinstGui() {
		// If we have enough connect data we directly try to connect
		if (host == null || port == -1) {
			// Only when host or port is missing is a silent logon tried, with localhost and 21212
			// filling the gaps. On failure the user's own values are restored, so the logon screen
			// shows just what was given, plus its defaults, and no error text.
			String storedHost = host;
			int storedPort = port;
			host = (host == null) ? "localhost" : host;
			port = (port == -1) ? 21212 : port;
			try {
				logon("com.sap.sdt.server.ext.sapinst.SAPinstService");
			} catch (GuiServiceException gsE) {
				// Connect unsuccessful. Display logon screen.
				// Reset the status of the gui
				gui.setStatus("");
				host = storedHost;
				port = storedPort;
				initLocalGui(1);
			}
		} else {
			initLocalGui(1);
		}
	}

	/**
	 * Initializes the r3up gui.
	 */
	private void initR3upGui() {
		initLocalGui(2);
	}

	/**
	 * Initializes the jupgrade gui.
	 */
	private void initJUpgradeGui() {
		// If we have enough connect data we directly try to connect
		if (host == null || port == -1) {
			// Same silent-logon pattern as initSAPinstGui, with port 6666 as the fallback. This
			// matches the default that showLogonScreen uses for type 3.
			String storedHost = host;
			int storedPort = port;
			host = (host == null) ? "localhost" : host;
			port = (port == -1) ? 6666 : port;
			try {
				logon("com.sap.sdt.server.ext.jump.JUpgradeService");
			} catch (GuiServiceException gsE) {
				// Connect unsuccessful. Display logon screen.
				// Reset the status of the gui
				gui.setStatus("");
				host = storedHost;
				port = storedPort;
				initLocalGui(3);
			}
		} else {
			initLocalGui(3);
		}
	}

	/**
	 * Initializes the jspm gui.
	 */
	private void initJSPMGui() {
		initLocalGui(4);
	}

	/**
	 * If a valid type for a local gui has been given this method will create
	 * the fitting one. The logon screen will be displayed.
	 *
	 * @param type
	 *            The desired type of gui.
	 */
	private void initLocalGui(int type) {
		// The type uses the same numbering as showLogonScreen: 1 SAPinst, 2 R3up, 3 JUpgrade, 4
		// JSPM.
		if (host == null || port == -1) {
			showLogonScreen(type);
		} else {
			String service = null;
			switch (type) {
			case 1: {
				service = "com.sap.sdt.server.ext.sapinst.SAPinstService";
				break;
			}
			case 2: {
				service = "com.sap.sdt.server.ext.r3up.R3upService";
				break;
			}
			case 3: {
				service = "com.sap.sdt.server.ext.jump.JUpgradeService";
				break;
			}
			case 4: {
				service = "com.sap.sdt.server.ext.jump.JSPMService";
			}
			default: {
				break;
			}
			}
			try {
				logon(service);
			} catch (GuiServiceException gsE) {
				// A failed logon reopens the logon screen, using the exception text as its
				// description.
				showLogonScreen(type, gsE.getMessage());
			}
		}
	}

	/**
	 * Initializes the server gui.
	 */
	private void initServerGui() {
		((Gui) gui).setMenuBar(new GuiMenuBar((ActionListener) gui));
		ServerID serverID = null;
		String serviceClass = null;
		/*
		 * Iterate over the parameters to set the correct values to the field
		 * variables.
		 */
		List<ParameterIF> params = guiArgs.getCommand().getParameters();
		Iterator<ParameterIF> it = params.iterator();
		while (it.hasNext()) {
			ParameterIF param = it.next();
			int paramType = GuiArguments.getParamType(param.getName());
			switch (paramType) {
			// Types 0 and 1, port and host, are handled in initConnectData. Only the service class
			// is read here.
			case 2: {
				serviceClass = param.getValue();
				break;
			}
			default: {
				// Nothing to do here
				break;
			}
			}
		}

		// If we have enough connect data we directly try to connect
		if (host == null || port == -1) {
			showLogonScreen(0);
		} else {
			try {
				// A connect is attempted only when both host and port are known.
				serverID = guiAdmin.connect(host, port);
				gui.setConnected();
			} catch (ServiceException sE) {
				showLogonScreen(0, sE.getMessage());
				return;
			}

			if (serviceClass != null) {
				// A service class has been given, request and register it
				initService(serverID, serviceClass);
			} else {
				gui.show();
			}
		}
	}

	/**
	 * Requests a service and tries to register it for the gui.
	 *
	 * @param serverID
	 *            The server ID
	 * @param serviceClass
	 *            The service class name
	 */
	private void initService(ServerID serverID, String serviceClass) {
		Service service = null;
		try {
			service = guiAdmin.requestService(Class.forName(serviceClass),
					serverID);
		} catch (ServiceException sE) {
			// Failure to obtain the service ends the JVM with status 1.
			sE.printStackTrace();
			System.exit(1);
		} catch (ClassNotFoundException cnfE) {
			// Not a class: a service name, as the server's GuiManager passes it (service=<name>).
			try {
				service = guiAdmin.requestService(serviceClass, serverID);
			} catch (ServiceException sE) {
				sE.printStackTrace();
				System.exit(1);
			}
			if (service == null) {
				cnfE.printStackTrace();
				System.exit(1);
			}
		}
		GuiServiceIF guiService = (GuiServiceIF) service.getProvider();
		try {
			// A failed addGui is only printed, and the service key is still added to the gui.
			guiService.addGui(guiAdmin.getID(), GuiSettings.isAccessible(), PackageInfo.info.getVersion());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		gui.addService(guiService.getKey());
		// The service shows its perspective in the frame the server has for this client, which
		// takes the place of the shell.
		GuiControlFactory.getInstance().createFrame(guiAdmin.getID()).show();
		gui.hide();
	}

	/**
	 * Initializes connect data if given within the arguments.
	 */
	private void initConnectData() {
		List<ParameterIF> params = guiArgs.getCommand().getParameters();
		Iterator<ParameterIF> it = params.iterator();
		while (it.hasNext()) {
			ParameterIF param = it.next();
			int paramType = GuiArguments.getParamType(param.getName());
			switch (paramType) {
			case 0: {
				// A non-numeric value throws NumberFormatException, which nothing in start
				// catches.
				port = Integer.parseInt(param.getValue());

				break;
			}
			case 1: {
				host = param.getValue();

				break;
			}
			default: {
				// Nothing to do here
				break;
			}
			}
		}
	}

	/**
	 * Shows the logon screen.
	 *
	 * @param type
	 *            The kind of tools gui.
	 */
	private void showLogonScreen(int type) {
		showLogonScreen(type,
						"<html>Enter the host name and TCP/IP port you want to log on to.</html>");
	}

	/**
	 * Show the logon view.
	 *
	 * @param type
	 *            Type of gui to be started after connect.
	 * @param desc
	 *            Description to be shown on the logon screen.
	 */
	private void showLogonScreen(int type, String desc) {
		String title = null;
		/*
		 * Default port of the tool's service.
		 */
		int defaultPort = 0;
		/*
		 * Set the needed title
		 */
		switch (type) {
		case 0: {
			title = "SDTServer";
			// These ports only pre-fill the logon field when no port was given. An unknown type
			// leaves the title null and the port 0.
			defaultPort = 4711;
			break;
		}
		case 1: {
			title = "SAPinst Installation GUI";
			defaultPort = 21212;
			break;
		}
		case 2: {
			title = "Upgrade Assistant";
			defaultPort = 4240;
			break;
		}
		case 3: {
			title = "Java Upgrade Management Program";
			defaultPort = 6666;
			break;
		}
		case 4: {
			title = "Java Support Package Manager";
			defaultPort = 6666;
			break;
		}
		default: {
			// Nothing to do here
			break;
		}
		}
		/*
		 * Create the needed logon screen
		 */
		GuiPerspective perspective = new GuiPerspective();
		SingleToolLogonView view = new SingleToolLogonView();
		view.setTitle("SAP NetWeaver");
		view.setSubTitle(title);
		view.setDescription(desc);
		perspective.add(view);

		/*
		 * Fill the logon screen with predefined data if there has been given
		 * some
		 */
		String defaultHost = "localhost";
		// Pre-filling with the current fields lets values from the command line or a previous
		// attempt reappear on retry.
		view.setHost((host != null) ? host : defaultHost);
		view.setPort((port != -1) ? port : defaultPort);
		LogOnActionListener l = new LogOnActionListener(view, type);
		view.setListener(l);

		/*
		 * Display the logon screen
		 */
		gui.setPerspective(perspective);
		gui.show();
		view.refresh();
	}

	/**
	 * This action listener will try to logon to the requested connect data.
	 *
	 */
	private class LogOnActionListener extends GuiActionListener {
		private final SingleToolLogonView view;

		private final int type;

		/**
		 * Constructor.
		 *
		 * @param view
		 *            View for the listener
		 * @param type
		 *            Gui type
		 */
		public LogOnActionListener(SingleToolLogonView view, int type) {
			this.view = view;
			this.type = type;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see
		 * com.sap.sdt.gui.core.swing.controls.GuiActionListener#actionPerformed
		 * (com.sap.sdt.engine.core.event.SDTActionEvent)
		 */
		@Override
		public void actionPerformed(SDTActionEvent e) {
			// Show the user that something is happening
			view.setWaitCursor(true);

			// Get user input
			host = view.getHost();
			// The input is written to the outer fields because the init methods below read host
			// and port from there.
			port = view.getPort();

			/*
			 * Check if input is ok
			 */
			if (host.length() == 0) {
				view.setWaitCursor(false);
				JOptionPane.showMessageDialog(((Gui) gui).getPeer(),
						ResourceManager.getString("Message.Input.Host"),
						ResourceManager.getString("Input.Dialog.Title"),
						JOptionPane.ERROR_MESSAGE);
				return;
			} else if (port < 0) {
				view.setWaitCursor(false);
				JOptionPane.showMessageDialog(((Gui) gui).getPeer(),
						ResourceManager.getString("Message.Input.Port"),
						ResourceManager.getString("Input.Dialog.Title"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			/*
			 * Connect and create gui
			 */
			switch (type) {
			case 0: {
				// This rebuilds the server gui, including a new menu bar, on every logon attempt. It
				// runs in a worker thread: the service's addGui waits for the server, which builds
				// this client's frame through the event thread.
				SwingWorker worker = new SwingWorker() {
					public Object construct() {
						initServerGui();
						view.setWaitCursor(false);
						return null;
					}
				};
				worker.start();
				return;
			}
			case 1:
			case 2:
			case 3:
			case 4: {
				initLocalGui(type);
				break;
			}
			default: {
				// Nothing to do here
				break;
			}
			}
			// The cursor is reset after the attempt whether it succeeded or fell back to the logon
			// screen.
			view.setWaitCursor(false);
		}
	}

	/**
	 * Logs on to the given connect data. A {@link GuiServiceIF guiService}
	 * will be created and registered at the client admin.
	 *
	 * @param service
	 *            Name of the service to be created
	 * @throws GuiServiceException
	 *             If the created GuiServiceIF could not be added to the
	 *             gui admin
	 */
	private void logon(String service) throws GuiServiceException {
		GuiServiceIF guiService = null;
		try {
			Class serviceClass = Class.forName(service);
			// The service class needs a public constructor taking (String, int). Integer.TYPE is
			// the primitive int.
			Class[] argTypes = new Class[] { String.class, Integer.TYPE };
			Object[] args = new Object[] { host, new Integer(port) };
			Constructor ctor = serviceClass.getConstructor(argTypes);
			guiService = (GuiServiceIF) ctor.newInstance(args);
		} catch (ClassNotFoundException cnfE) {
			cnfE.printStackTrace();
		} catch (SecurityException sE) {
			sE.printStackTrace();
		} catch (NoSuchMethodException nsmE) {
			nsmE.printStackTrace();
		} catch (IllegalArgumentException iaE) {
			iaE.printStackTrace();
		} catch (InstantiationException iE) {
			iE.printStackTrace();
		} catch (IllegalAccessException iaE) {
			iaE.printStackTrace();
		} catch (InvocationTargetException itE) {
			itE.printStackTrace();
		}

		if (guiService == null) throw new GuiServiceException(com.sap.sdt.engine.core.admin.MsgIdConstants.MADMIN0001, new String[] { service });
		// This local shadows the field and is the admin installed in initGui.
		SDTGuiAdmin guiAdmin = (SDTGuiAdmin) Configuration.getClientAdmin();
		// A GuiServiceException from here reaches the caller, which then falls back to the logon
		// screen.
		guiService.addGui(guiAdmin.getID(), GuiSettings.isAccessible(), PackageInfo.info.getVersion());
		guiAdmin.registerService(guiService.getKey(), guiService);
	}

	/**
	 * Write the given message to stderr and stop the JVM.
	 *
	 * @param msg
	 *            Message to be displayed
	 */
	private void exit(String msg) {
		System.err.println(msg);
		System.exit(1);
	}
}
