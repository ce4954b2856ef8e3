package com.sap.sdt.server.core.config;

import com.sap.sdt.util.main.MinimalFileSystem;

import java.io.File;
import java.util.List;

/**
 * Server file system. The server file system extends the minimal file system (see
 * {@link MinimalFileSystem}) accordingly.
 */
public class ServerFileSystem extends MinimalFileSystem implements ServerFileSystemIF {

	/**
	 * Property directory.
	 */
	protected File propDir;

	/**
	 * Plugin directory.
	 */
	protected File pluginDir;

	/**
	 * Web application directory (web application root).
	 */
	protected File htdocDir;

	/**
	 * Server data directory.
	 */
	protected File dataDir;

	/**
	 * Download directory.
	 */
	protected File downloadDir;
	
	/**
	 * Login information history directory.
	 */
	protected File historyDir;

	/**
	 * Creates a new instance of class {@link ServerFileSystem}.
	 * 
	 * @param rootDir
	 *            Root directory.
	 */

	public ServerFileSystem(String rootDir) {
		this(new File(rootDir));
	}

	/**
	 * Creates a new instance of class {@link ServerFileSystem}.
	 * 
	 * @param rootDir
	 *            Root directory.
	 */
	public ServerFileSystem(File rootDir) {
		// The superclass constructor must run first, because every server directory setter below
		// resolves its path against rootDir.
		super(rootDir);
		// Each default directory is a fixed subdirectory of the root. For a root "/sdt", for
		// example, the property directory is "/sdt/prop" and the data directory is "/sdt/data".
		setPropDir();
		setHtdocDir();
		setDataDir();
		setPluginDir();
		setDownloadDir();
		setHistoryDir();
	}

	/**
	 * Creates a new instance of class {@link ServerFileSystem}.
	 * 
	 * @param sfs
	 *            Server file system.
	 */
	public ServerFileSystem(ServerFileSystemIF sfs) {
		// This first derives all defaults from the source's root and then overwrites each
		// directory with the source's value, so customized directories carry over. The instance
		// directory is not taken over and stays null.
		this(sfs.getRootDir());
		configDir = sfs.getConfigDir();
		libDir = sfs.getLibDir();
		logDir = sfs.getLogDir();
		paramDir = sfs.getParamDir();
		pluginDir = sfs.getPluginDir();
		propDir = sfs.getPropDir();
		tmpDir = sfs.getTempDir();
		trcDir = sfs.getTraceDir();
		htdocDir = sfs.getHtdocDir();
		dataDir = sfs.getDataDir();
		downloadDir = sfs.getDownloadDir();
		historyDir = sfs.getHistoryDir();
	}

	/**
	 * Creates a new instance of class {@link ServerFileSystem}.
	 * 
	 * @param globalDir
	 *            Server global directory.
	 * @param instDir
	 *            Server instance directory.
	 */
	public ServerFileSystem(String globalDir, String instDir) {
		this(new File(globalDir), new File(instDir));
	}

	/**
	 * Creates a new instance of class {@link ServerFileSystem}
	 * 
	 * @param globalDir
	 *            Server global directory.
	 * @param instDir
	 *            Server instance directory.
	 */
	public ServerFileSystem(File globalDir, File instDir) {
		// The instance directory is set only after the delegated constructor returns, so it is
		// still null during construction. Only later calls to setLogDir(), setTraceDir() or
		// setTempDir() place those directories under it.
		this(globalDir);
		this.instDir = instDir;
	}

	@Override
	protected List<File> getDirList() {
		// The server directories are appended to the list of the minimal file system, so that list
		// must be mutable.
		List<File> dirList = super.getDirList();
		dirList.add(propDir);
		dirList.add(htdocDir);
		dirList.add(dataDir);
		dirList.add(pluginDir);
		dirList.add(downloadDir);
    	dirList.add(historyDir);
		return dirList;
	}

	/**
	 * Sets the parameter directory.
	 */
	protected void setParamDir() {
		// The parameter directory is the same directory as the configuration directory.
		paramDir = getConfigDir();
	}

	public File getConfigFile(String fileName) {
		return new File(getConfigDir(), fileName);
	}

	public File getLogFile(String fileName) {
		// The name is given without extension; getLogFile("server") yields "server.log" in the log
		// directory.
		return new File(getLogDir(), fileName + ".log");
	}

	public File getTraceFile(String fileName) {
		// The name is given without extension; getTraceFile("server") yields "server.trc" in the
		// trace directory.
		return new File(getTraceDir(), fileName + ".trc");
	}

	public File getPropFile(String fileName) {
		return new File(getPropDir(), fileName);
	}

	public File getLoggingPropertiesFile() {
		return getPropFile("logging.properties");
	}

	public File getPropDir() {
		return propDir;
	}

	protected void setPropDir() {
		propDir = new File(rootDir, "prop");
	}

	public File getDataDir() {
		return dataDir;
	}

	protected void setDataDir() {
		dataDir = new File(rootDir, "data");
	}

	public File getHtdocDir() {
		return htdocDir;
	}

	protected void setHtdocDir() {
		htdocDir = new File(rootDir, "htdoc");
	}

	public File getPluginDir() {
		return pluginDir;
	}

	protected void setPluginDir() {
		pluginDir = new File(rootDir, "plugin");
	}

	public File getDownloadDir() {
		return downloadDir;
	}

	protected void setDownloadDir() {
		downloadDir = new File(rootDir, "download");
	}
	
	public File getHistoryDir() {
		return historyDir;
	}

	protected void setHistoryDir() {
		historyDir = new File(rootDir, "history");
	}

	/**
	 * Sets the configuration directory.
	 * 
	 * @param configDir
	 *            Configuration directory.
	 */
	void setConfigDir(File configDir) {
		// These package-private setters replace the defaults after construction and perform no
		// null check.
		this.configDir = configDir;
	}

	/**
	 * Sets the library directory.
	 * 
	 * @param libDir
	 *            Library directory.
	 */
	void setLibDir(File libDir) {
		this.libDir = libDir;
	}

	/**
	 * Sets the property directory.
	 * 
	 * @param propDir
	 *            Property directory.
	 */
	void setPropDir(File propDir) {
		this.propDir = propDir;
	}

	/**
	 * Sets the plugin directory.
	 * 
	 * @param pluginDir
	 *            Plugin directory.
	 */
	void setPluginDir(File pluginDir) {
		this.pluginDir = pluginDir;
	}

	/**
	 * Sets the data directory.
	 * 
	 * @param dataDir
	 *            Data directory.
	 */
	void setDataDir(File dataDir) {
		this.dataDir = dataDir;
	}

	/**
	 * Sets the download directory.
	 * 
	 * @param downloadDir
	 *            Download directory.
	 */
	void setDownloadDir(File downloadDir) {
		this.downloadDir = downloadDir;
	}
	
	/**
	 * Sets the login information history directory.
	 * 
	 * @param historyDir Login information history directory.
	 */
	void setHistoryDir(File historyDir) {
		this.historyDir = historyDir;
	}

	/**
	 * Sets the log directory.
	 * 
	 * @param logDir
	 *            Log directory.
	 */
	public void setLogDir(File logDir) {
		this.logDir = logDir;
	}

	/**
	 * Sets the trace directory.
	 * 
	 * @param trcDir
	 *            Trace directory.
	 */
	public void setTraceDir(File trcDir) {
		this.trcDir = trcDir;
	}

	/**
	 * Sets the temporary directory.
	 * 
	 * @param tmpDir
	 *            Temporary directory.
	 */
	public void setTempDir(File tmpDir) {
		this.tmpDir = tmpDir;
	}

	/**
	 * Indicates whether a server instance directory is set.
	 * 
	 * @return True if a server instance directory is set.
	 */
	protected final boolean hasInstDir() {
		// Only the two-argument constructors set the instance directory.
		return instDir != null;
	}

	public void setLogDir() {
		// With an instance directory, logs go to its "log" subdirectory; otherwise the superclass
		// default applies.
		if (hasInstDir())
			logDir = new File(instDir, "log");
		else
			super.setLogDir();
	}

	public void setTraceDir() {
		if (hasInstDir())
			trcDir = new File(instDir, "trc");
		else
			super.setTraceDir();
	}

	public void setTempDir() {
		if (hasInstDir())
			tmpDir = new File(instDir, "tmp");
		else
			super.setTempDir();
	}

	/**
	 * Server instance directory.
	 */
	protected File instDir = null;
	
	public File getSessionPasswordFile() {
		// The file lives in the data directory, so it moves whenever the data directory is
		// changed.
		return new File(getDataDir(), "key");
	}
}
