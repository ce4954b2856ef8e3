/*
 * Sets up server-side security in init(). First it decides where the master (server) password
 * comes from: a file-based secure store, a local or remote configuration manager, the console, or
 * a built-in default. It then prepares a JKS keystore with its own password, key and certificate,
 * builds key and trust managers from it, and calls initSSLContext, which comes from
 * AbstractSecurityAdmin. The server password keys a lazily built PBECrypter, which decrypts the P4
 * destination password and encrypts the keystore password kept in the StorageManager. The mode
 * setters must run before init(), and the property methods work only once init() has created a
 * secure-store factory.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.engine.core.security.AbstractSecurityAdmin;
import com.sap.sdt.engine.core.security.SecurityToolkit;
import com.sap.sdt.server.core.admin.InitException;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.ServerFileSystem;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.URLLoader;
import com.sap.sdt.util.secstore.ConfigurationManagerException;
import com.sap.sdt.util.secstore.NoSuchPropertyException;
import com.sap.sdt.util.secstore.P4ProviderDestination;
import com.sap.sdt.util.secstore.PropertyExistsAlreadyException;
import com.sap.sdt.util.security.CreateException;
import com.sap.sdt.util.security.CrypterException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.security.PBECrypter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Properties;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class ServerSecurityAdmin extends AbstractSecurityAdmin {

	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/security/ServerSecurityAdmin.java#1 $";

	/**
	 * Create ServerSecurityAdmin object
	 * @param sA to use
	 */
	public ServerSecurityAdmin(SDTServerAdmin sA) {
		// Only the admin is stored here; all modes, paths and algorithms keep their field defaults
		// until the setters run.
		this.sA = sA;
		}

	/**
	 * Initialize ServerSecurityAdmin object
	 * @exception InitException
	 */
	public void init() throws InitException { 
		// Order matters: initSecStore sets serverPwd, which getCrypter needs when initKeyStore
		// reads or stores the encrypted keystore password. The key and trust managers built by
		// initKeyStore also exist before initSSLContext runs.
		initSecStore();
		initKeyStore();
		try {
			initSSLContext();
			} 
		catch (GeneralSecurityException gsE) {
			throw new InitException(new JavaException(gsE));
			}
		}

	/**
	 * Set key generation and cipher algorithm to use for the master password
	 * @param cipherAlg to set
	 */
	public void setCipherAlg(String cipherAlg) { 
		// Read only when a crypter is built. getCrypter caches its PBECrypter, so changing the
		// algorithm afterwards does not affect it, while createSessionCrypter uses the current
		// value on every call.
		this.cipherAlg = cipherAlg;
		}

	/**
	 * Set mode to use for master password
	 * @param masterPwdMode to set
	 * @exception InitException
	 */
	public void setMasterPwdMode(String masterPwdMode) throws InitException {
		// The match is exact and case-sensitive, and the index found becomes the MP_MODE_* value,
		// so mpModes must keep the order of those constants; e.g. "secstore" is index 2,
		// MP_MODE_SECSTORE, and switches useSecStore on. A null argument throws
		// NullPointerException.
		for (int i = 0; i < mpModes.length; i++) {
			if (masterPwdMode.equals(mpModes[i])) {
				this.masterPwdMode = i;
				// Only ever switches one flag on; flags set by earlier calls stay set.
				// initSecStore then takes the first true flag in the order secstore, local config
				// manager, remote config manager, default, console.
				switch (this.masterPwdMode) {
					case MP_MODE_DEFAULT:
						setUseDefaultPwd(true);
						break;
					case MP_MODE_CONSOLE:
						setUseConsolePwd(true);
						break;
					case MP_MODE_SECSTORE:
						setUseSecStore(true);
						break;
					case MP_MODE_LOCALCFGMGR:
						setUseConfigManager(true);
						break;
					case MP_MODE_REMOTECFGMGR:
						setUseRemoteConfigManager(true);
						break;
					default:
						break;

					}
				return;
				}
			}
		// Reached only when no entry of mpModes matches; the previously set mode stays in place.
		throw new InitException("Invalid master password mode "+masterPwdMode);
		}

	/**
	 * Return mode to use for master password
	 * @return mode to use for master password
	 */
	public String getMasterPwdMode() {
		// Reports the mode last set through setMasterPwdMode, even when initSecStore later changed
		// the flags because of the P4 logon source.
		return mpModes[masterPwdMode];
		}

	/**
	 * Set default master password usage
	 * @param useDefaultPwd to set
	 */
	public void setUseDefaultPwd(boolean useDefaultPwd) { 
		this.useDefaultPwd = useDefaultPwd;
		}

	/**
	 * Returns default master password usage
	 * @return default master password usage
	 */
	public boolean getUseDefaultPwd() {
		return useDefaultPwd; 
		}

	/**
	 * Set console master password usage
	 * @param useConsolePwd to set
	 */
	public void setUseConsolePwd(boolean useConsolePwd) { 
		this.useConsolePwd = useConsolePwd;
		}

	/**
	 * Returns console master password usage
	 * @return console master password usage
	 */
	public boolean getUseConsolePwd() {
		return useConsolePwd;
		}

	/**
	 * Set secure storage usage
	 * @param useSecStore to set
	 */
	public void setUseSecStore(boolean useSecStore) { 
		this.useSecStore = useSecStore;
		}

	/**
	 * Returns secure storage usage
	 * @return secure storage usage
	 */
	public boolean getUseSecStore() {
		return useSecStore; 
		}

	/**
	 * Set local config manager usage
	 * @param useConfigManager to set
	 */
	public void setUseConfigManager(boolean useConfigManager) { 
		this.useConfigManager = useConfigManager;
		}

	/**
	 * Returns local config manager usage
	 * @return local config manager usage
	 */
	public boolean getUseConfigManager() {
		return useConfigManager; 
		}

	/**
	 * Set remote config manager usage
	 * @param useRemoteConfigManager to set
	 */
	public void setUseRemoteConfigManager(boolean useRemoteConfigManager) { 
		this.useRemoteConfigManager = useRemoteConfigManager;
		}

	/**
	 * Returns remote config manager usage
	 * @return remote config manager usage
	 */
	public boolean getUseRemoteConfigManager() {
		return useRemoteConfigManager; 
		}

	/**
	 * Returns true, iff secure storage was requested.
	 */
	public boolean hasSecureStorage() { 
		// Any of these three modes makes initSecStore build secStoreFac, which the property
		// methods below depend on; default and console modes never have one.
		return (useSecStore || useConfigManager || useRemoteConfigManager); 
		}

	/**
	 * Set P4 Provider destination (for P4 authentication and config manager)
	 * @param p4dest to set
	 */
	public void setP4ProviderDestination(P4ProviderDestination p4dest) { 
		this.p4dest = p4dest; 
		}

	/**
	 * Return P4 Provider destination (for P4 authentication)
	 * @return P4 Provider destination (for P4 authentication)
	 */
	public P4ProviderDestination getP4ProviderDestination() {
		return p4dest;
		 }

	/**
	 * Set jars for running the remote config manager.
	 * @param jars to set.
	 */
	public void setJars4RemoteConfigManager(File[] jars) {
		// Feeds the URLLoader used for the remote config manager. It must be set before init() in
		// remote mode, since every loop over it reads its length.
		this.jars4RemoteConfigMan = jars;
		}
	
	/**
	 * Set root path of keystore file
	 * @param keyStorePath to set
	 */
	public void setKeyStorePath(File keyStorePath) { 
		// Joined with keyStoreFile to form the keystore file location used throughout this class.
		this.keyStorePath = keyStorePath; 
		}

	/**
	 * Return root path of keystore file
	 * @return root path of keystore file
	 */
	public File getKeyStorePath() {
		return keyStorePath;
 		}

	/**
	 * Set name of keystore file
	 * @param keyStoreFile to set
	 */
	public void setKeyStoreFile(String keyStoreFile) { 
		this.keyStoreFile = keyStoreFile; 
		}

	/**
	 * Return name of keystore file
	 * @return name of keystore file
	 */
	public String getKeyStoreFile() {
		return keyStoreFile; 
 		}

	/**
	 * Set alias for keystore entry
	 * @param keyAlias to set
	 */
	public void setKeyAlias(String keyAlias) { 
		this.keyAlias = keyAlias; 
		}

	/**
	 * Returns alias for keystore entry
	 * @return alias for keystore entry
	 */
	public String getKeyAlias() {
		return keyAlias;
		 }

	/**
	 * Set mode to use for key store
	 * @param keyStoreMode to set
	 * @exception InitException
	 */
	public void setKeyStoreMode(String keyStoreMode) throws InitException {
		for (int i = 0; i < ksModes.length; i++) { 
			if (keyStoreMode.equals(ksModes[i])) { 
				// The index becomes the KS_MODE_* value, so ksModes must keep the order of those
				// constants; e.g. "strict" is index 3, KS_MODE_STRICT.
				this.keyStoreMode = i; 
				return;
				}
			}
		throw new InitException("Invalid key store mode "+keyStoreMode);
		}

	/**
	 * Return mode to use for key store
	 * @return mode to use for key store
	 */
	public String getKeyStoreMode() {
		return ksModes[keyStoreMode]; 
		}

	/**
	 * Set mode to use for key generation
	 * @param keyGenMode to set
	 * @exception InitException
	 */
	public void setKeyGenMode(String keyGenMode) throws InitException { 
		for (int i = 0; i < genModes.length; i++) { 
			if (keyGenMode.equals(genModes[i])) { 
				// The index becomes the GEN_MODE_* value; genModes lists "sun" before "iaik" to
				// match GEN_MODE_SUN = 1 and GEN_MODE_IAIK = 2.
				this.keyGenMode = i; 
				return;
				}
			}
		throw new InitException("Invalid key generation mode "+keyGenMode);
		}

	/**
	 * Return mode to use for key generation
	 * @return mode to use for key generation
	 */
	public String getKeyGenMode() {
		return genModes[keyGenMode];
		 }

	/**
	 * Set key generation algorithm to use
	 * @param keyAlg to set
	 */
	public void setKeyAlg(String keyAlg) { 
		this.keyAlg = keyAlg; 
		}

	/**
	 * Set signature algorithm for certificate to use
	 * @param sigAlg to set
	 */
	public void setSigAlg(String sigAlg) { 
		this.sigAlg = sigAlg; 
		}

	/**
	 * Adds a property to the storage service.
	 * @param key of the property.
	 * @param value of the property.
	 * @exception PropertyExistsAlreadyException, if that key exists already.
	 * @exception SDTSecStoreException, if property storage is not possible.
	 */
	public void addProperty(String key, String value) throws PropertyExistsAlreadyException, SDTSecStoreException {
		// secStoreFac is created only by initSecStore, and only in the secstore and config manager
		// modes. In default or console mode, or before init(), every property call therefore fails
		// here.
		if (secStoreFac == null) { 
			throw new SDTSecStoreException(); 
			}
		secStoreFac.addProperty(key, value);
		}

	/**
	 * Returns the property for the specified key.
	 * @param key of the property to return.
	 * @return The property to return.
	 * @exception NoSuchPropertyException, if property is not found.
	 * @exception SDTSecStoreException, if property retrieval is not possible.
	 */
	public String getProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
		if (secStoreFac == null) { 
			throw new SDTSecStoreException(); 
			}
		return secStoreFac.getProperty(key);
		}

	/**
	 * Returns all properties as a properties object.
	 * @return To return.
	 * @exception SDTSecStoreException, if property storage is not possible.
	 */
	public Properties getAllProperties() throws SDTSecStoreException {
		// Without secure storage an empty Properties object is returned instead of an error,
		// unlike the other property methods.
		if (!hasSecureStorage()) {
			return new Properties();
			}
		if (secStoreFac == null) { 
			throw new SDTSecStoreException(); 
			}
		// For the remote config manager, a URLLoader over the configured jars is installed as this
		// thread's context class loader before the factory is asked. A jar path that cannot become
		// a URL is reported as SDTSecStoreException carrying the P4 destination SID.
		if (useRemoteConfigManager) {
			try {
				URLLoader urlLoader = new URLLoader();
				for (int i = 0; i < jars4RemoteConfigMan.length; i++) {
					urlLoader.addURL(jars4RemoteConfigMan[i].toURL());
					}
				Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(urlLoader);
				}
			catch (MalformedURLException me) {
				throw new SDTSecStoreException(getP4ProviderDestination().getSid(), new JavaException(me));
				}
			}
		return secStoreFac.getAllProperties();
 		}

	/**
	 * Removes the property for the specified key.
	 * @param key of the property to remove.
	 * @exception NoSuchPropertyException, if the property is not found.
	 * @exception SDTSecStoreException, if property removal is not possible.
	 */
	public void removeProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
		if (secStoreFac == null) { 
			throw new SDTSecStoreException(); 
			}
		secStoreFac.removeProperty(key);
 		}

	/**
	 * Updates a specific property.
	 * @param key of the property.
	 * @param value of the property.
	 * @exception NoSuchPropertyException, if the property is not found.
	 * @exception SDTSecStoreException, if property update is not possible.
	 */
	public void updateProperty(String key, String value) throws NoSuchPropertyException, SDTSecStoreException {
		if (secStoreFac == null) { 
			throw new SDTSecStoreException(); 
			}
		secStoreFac.updateProperty(key, value);
		}

	/**
	 * Reload properties from file or from config manager.
	 */
	public void refreshProperties()  throws SDTSecStoreException {
		// Same guard and class loader setup as getAllProperties, but without secure storage this
		// is a silent no-op.
		if (!hasSecureStorage()) {
			return;
			}
		if (secStoreFac == null) { 
			throw new SDTSecStoreException(); 
			}
		if (useRemoteConfigManager) {
			try {
				URLLoader urlLoader = new URLLoader();
				for (int i = 0; i < jars4RemoteConfigMan.length; i++) {
					urlLoader.addURL(jars4RemoteConfigMan[i].toURL());
					}
				Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(urlLoader);
				}
			catch (MalformedURLException me) {
				throw new SDTSecStoreException(getP4ProviderDestination().getSid(), new JavaException(me));
				}
			}
		secStoreFac.refreshProperties();
		}

	/**
	 * Store session password (if using a remote config manager).
	 * @exception IOException, if an I/O error occurs.
	 */
	public void storeSessionPassword() throws IOException {
		// Writes the session password as a single line to the file that loadPropertiesRemote
		// reads, trims and deletes on the next init(); outside remote mode nothing is written.
		// sessionPassword is set only by loadPropertiesRemote.
		if (useRemoteConfigManager) {
			File sessionPwFile = SDTServerAdmin.getInstance().getFileSystem().getSessionPasswordFile();
			FileOutputStream fos = new FileOutputStream(sessionPwFile);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
			bw.write(new String(sessionPassword.toCharArray()));
			bw.close();
			}
		}

	/**
	 * Return to check against server password
	 * @param s to return
	 */
	public boolean checkAgainstServerPassword(String s) {
		// serverPwd is set only during init(), so this must not run before it; the result comes
		// from Password.equals over the characters of s.
		return serverPwd.equals(new Password(s.toCharArray()));
		}

	/**
	 * Return CrypterIF object
	 * @return CrypterIF object
	 * @exception CreateException
	 */
	public CrypterIF getCrypter() throws CreateException {
		// Built once from serverPwd and then reused, so serverPwd must already be set.
		// initSecStore sets it before decryptP4PassWithServerPassword, and init() before
		// initKeyStore. The same crypter decrypts the P4 password and encrypts and decrypts the
		// stored keystore password.
		if (crypter == null) { 
			crypter = new PBECrypter(serverPwd.toCharArray(), cipherAlg); 
			}
		return crypter;
		}

	/**
	 * Both manager arrays stay null until initKeyStore builds them, and they remain null when the
	 * keystore mode is off.
	 */
	protected TrustManager[] getTrustManagers() { 
		return trustManagers; 
		}

	protected KeyManager[] getKeyManagers() { 
		return keyManagers; 
		}

	private void initSecStore() throws InitException {

		ServerFileSystem fS = (ServerFileSystem) sA.getFileSystem();

		// Depending on config manager logon source,
		// we load password either from config manager or
		// from user.
		if (p4dest != null && p4dest.getLogonPasswordSource() != null) {
			// A logon password source on the P4 destination overrides the flags from
			// setMasterPwdMode: "ConfigManager" forces the local config manager and
			// "SessionPassword" the remote one. Any other value leaves the flags as they are.
			if (p4dest.getLogonPasswordSource().equals(CFG_LOGON_SRC_LOCAL)) {
				// local config manager
				useConfigManager = true;
				useRemoteConfigManager = false;
				useSecStore = false;
				useDefaultPwd = false;
				useConsolePwd = false;
				}
			else
				if (p4dest.getLogonPasswordSource().equals(CFG_LOGON_SRC_REMOTE)) {
					// a remote config manager
					useConfigManager = false;
					useRemoteConfigManager = true;
					useSecStore = false;
					useDefaultPwd = false;
					useConsolePwd = false;
					}
			}

		// Each secure-store branch builds secStoreFac first, then reads the server password from
		// it, then decrypts the P4 password with that server password. The order is required
		// because getCrypter needs serverPwd.
		if (useSecStore) {
			sA.getTracer().debug(this.getClass(), "Initializing file system secure store.");
			File globalDir = sA.getGlobalDir();
			secStoreFac = new SDTSecStoreFactory(sA.getSID(), globalDir, fS.getLibDir());
			sA.getLogger().info(this.getClass(), "Properties are successfully read from SecStoreFS.");
			initializeServerPassword();
			decryptP4PassWithServerPassword();
			}
		else if (useConfigManager) {
			sA.getTracer().debug(this.getClass(), "Initializing config manager.");
			loadPropertiesLocal();
			sA.getLogger().info(this.getClass(), "Properties are successfully read from local ConfigManager.");
			initializeServerPassword();
			decryptP4PassWithServerPassword();
			}
		else if (useRemoteConfigManager) {
			sA.getTracer().debug(this.getClass(), "Initializing remote config manager.");
			try {
				// On success the P4 password was already decrypted with the session password
				// inside loadPropertiesRemote, so it is not decrypted again here. An InitException
				// from loading or from reading the server password switches to the local config
				// manager, which does decrypt it with the server password.
				loadPropertiesRemote();
				sA.getLogger().info(this.getClass(), "Properties are successfully read from remote ConfigManager.");
				initializeServerPassword();
				}
			catch (InitException initEx) {
				sA.getLogger().warning(this.getClass(), "Properties can not be read from remote ConfigManager. Try to read locally. ");
				loadPropertiesLocal();
				initializeServerPassword();
				decryptP4PassWithServerPassword();
				}
			}
		else if (useDefaultPwd) {
			sA.getTracer().debug(this.getClass(), "Using default.");
			// DEFAULT_KEY_PWD is also used when no flag is set at all and when a secure store has
			// no logon password entry.
			serverPwd = new Password(DEFAULT_KEY_PWD);
			}
		else if (useConsolePwd) {
			try {
				sA.getTracer().debug(this.getClass(), "Reading initial master password from the console.");
				sA.getLogger().info(this.getClass(), "Please, insert initial password!");
				serverPwd = PasswordReader.readPassword();
				}
			catch (IOException ioE) {
				throw new InitException(new JavaException(ioE));
				}	
			}
		else {
			sA.getTracer().debug(this.getClass(), "Using default.");
			serverPwd = new Password(DEFAULT_KEY_PWD);
			}
		// Runs on every path that gets this far, so a session password file is removed even when
		// no remote config manager is in use.
		SDTServerAdmin.getInstance().deleteSessionPasswordFile();
		}

	private void loadPropertiesLocal() throws InitException {
		String sid = sA.getSID();
		try {
			ServerFileSystem fS = (ServerFileSystem) sA.getFileSystem();
			File globalDir = sA.getGlobalDir();
			// Paths are derived from the global directory: the configtool directory is searched
			// for starting at the filesystem root, and the security libraries are expected in
			// security/lib below globalDir.
			File configToolDir = getConfigToolDir(sid, globalDir);	
			File securityLibDir = new File(globalDir, "security/lib");
			// A JDBC subdirectory of the server temp directory is passed to the factory as its
			// temp location.
			File tempDir = new File(fS.getTempDir(), "JDBC");
			secStoreFac = new SDTConfigManagerFactory(
				sid,
				SDT_STORAGE,
				SDT_OPT_CFG_PATHS,
				configToolDir,
				securityLibDir,
				tempDir);
			}
		catch (DiagException e) {
			throw new InitException(e);
			}
		}

	private void loadPropertiesRemote() throws InitException {
		String sid = sA.getSID();
		try {
			// The file holds one line, written by storeSessionPassword. Its trimmed content
			// decrypts the P4 password, and the file is deleted right after, so the session
			// password is read only once. An empty file, a missing jar list or any other failure
			// ends as InitException, to which initSecStore responds by falling back to the local
			// config manager.
			File pwFile = SDTServerAdmin.getInstance().getFileSystem().getSessionPasswordFile();
			FileInputStream fip = new FileInputStream(pwFile);
			BufferedReader br = new BufferedReader(new InputStreamReader(fip));
			sessionPassword = new Password(br.readLine().trim().toCharArray());
			br.close();
			p4dest.setPassword(createSessionCrypter(new String(sessionPassword.toCharArray())).decrypt(p4dest.getPassword()));
			pwFile.delete();
			
			// The jars go on a fresh URLLoader, which is this thread's context class loader only
			// while the factory is built; the previous loader is put back afterwards.
			URLLoader urlLoader = new URLLoader();
				for (int i = 0; i < jars4RemoteConfigMan.length; i++) {
					urlLoader.addURL(jars4RemoteConfigMan[i].toURL());
					}
			ClassLoader orgLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(urlLoader);
			try {
				// The host-specific path from generateConfigPath is tried first; a
				// ConfigurationManagerException falls back to the plain SDT storage path.
				secStoreFac = new SDTConfigManagerFactory(sid, generateConfigPath(p4dest.getSid()), SDT_OPT_CFG_PATHS, p4dest);
			}catch(ConfigurationManagerException cme){
				secStoreFac = new SDTConfigManagerFactory(sid,SDT_STORAGE,SDT_OPT_CFG_PATHS,p4dest);
			}
			Thread.currentThread().setContextClassLoader(orgLoader);
			}
		catch (Exception e) {
			if (e instanceof DiagException) {
				throw new InitException((DiagException) e);
				}
			else {
				throw new InitException(new JavaException(e));
				}
			}
		}

	/**
	 * Unlike getCrypter, this builds a new crypter on every call, keyed by the given password
	 * instead of serverPwd.
	 */
	private CrypterIF createSessionCrypter(String password) throws CreateException {
		return new PBECrypter(password.toCharArray(), cipherAlg);
		}

	/**
	 * Replaces the P4 password in place with its decrypted form, so it must run at most once per
	 * init(); a null destination is skipped.
	 */
	private void decryptP4PassWithServerPassword() throws InitException {
		try {
			if (p4dest != null) {
				p4dest.setPassword(getCrypter().decrypt(p4dest.getPassword()));
				}
			}
		catch (CrypterException cryptEx) {
			throw new InitException(cryptEx);
			}
		}

	private void initializeServerPassword() throws InitException {
		try {
			// Reads /SDT/logon.password from secStoreFac. A missing entry is only traced and the
			// built-in default is used instead, while a storage failure aborts init().
			char[] pwd = getProperty(STORAGE_KEY_SRVPWD).toCharArray();
			serverPwd = new Password(pwd);
			}
		catch (SDTSecStoreException ssE) {
			throw new InitException(ssE);
			}
		catch (NoSuchPropertyException nspE) {
			sA.getTracer().warning(this.getClass(), "Property for key '${0}' not found.", STORAGE_KEY_SRVPWD);
			sA.getTracer().warning(this.getClass(), "Using default.");
			serverPwd = new Password(DEFAULT_KEY_PWD);
			}
		}

	/**
	 * Walks from globalDir up to the filesystem root, then looks in usr/sap/<sid> below it. E.g.
	 * with globalDir /usr/sap/ABC/SYS/global and sid ABC, the root is / and each subdirectory of
	 * /usr/sap/ABC is checked for j2ee/configtool. The first match in listFiles order wins. If the
	 * SID directory cannot be listed (listFiles gives null) or nothing matches,
	 * SDTFileNotFoundException is thrown.
	 */
	private File getConfigToolDir(String sid, File globalDir) throws SDTFileNotFoundException {
		//configtool-Dir steht unter <instance>/j2ee/configtool
		File rootDir=getRoot(globalDir);
		//jetzt noch die instance darunter suchen
		File sidDir=new File(rootDir, "usr/sap/"+sid);
		File [] subDirs=sidDir.listFiles();
		if(subDirs!=null){
			for(int i=0;i<subDirs.length;i++){
				File configToolDir=new File(subDirs[i], "j2ee/configtool");
				if(configToolDir.exists()){
					return configToolDir;
					}
				}
			}
		throw new SDTFileNotFoundException("configtool");
		}

	private File getRoot(File dir){
		// Recursion ends at the first directory with no parent. E.g. a relative File("global") has
		// no parent and is returned itself, so the search then looks in global/usr/sap/<sid>.
		if(dir.getParentFile()==null){
			return dir;
			}
		else{
			return getRoot(dir.getParentFile());
			}
		}

	private void initKeyStore() throws InitException {
		// With mode off nothing is loaded: sM stays null and the key and trust managers stay null.
		if (keyStoreMode == KS_MODE_OFF) { 
			sA.getLogger().info(this.getClass(), "Key Store management switched off.");
			return; 
			}
		if (keyStoreMode == KS_MODE_VOLATILE) {
			// Volatile mode starts from a fresh keystore on each run: the old file is deleted
			// here, and the new one is marked for deletion when the JVM exits.
			File ksFile = new File(keyStorePath, keyStoreFile);
			if (ksFile.exists()) { 
				sA.getTracer().debug(this.getClass(), "Deleting old keystore file.");
				ksFile.delete(); 
				}
			}
		// sM must be set before loadPassword, which reads and updates the keystore password in it.
		// Each later step uses the result of the one before: password, keystore, key and
		// certificate, then key and trust managers.
		sM = StorageService.getInstance().getStorageManager();
		loadPassword();
		loadKeyStore();
		generateCertAndKey();
		generateKeyManagers();
		generateTrustManagers();

		//If we are in volatile mode, delete the keystore on exit...
		if (keyStoreMode == KS_MODE_VOLATILE) {
			new File(keyStorePath, keyStoreFile).deleteOnExit();
			}
		}

	private void loadPassword() throws InitException {
		try {
			// A keystore password in the byte-array form cannot be used, so the keystore file is
			// deleted. keystorePwd stays null, a new password is obtained below, and loadKeyStore
			// then starts from an empty store.
			keystorePwd = readPassword();
			}
		catch (PasswordInOldFormatException ex) {
			new File(keyStorePath, keyStoreFile).delete();
			}
		if (keystorePwd == null) {
			// The first switch obtains a password: 16 random alphanumeric characters in volatile
			// and random modes, console input in strict and extern modes.
			switch (keyStoreMode) {
				case KS_MODE_VOLATILE:
				case KS_MODE_RANDOM:
					try { 
						sA.getTracer().debug(this.getClass(), "Generating random keystore password.");
						keystorePwd = getRandomPassword(); 
						}
					catch (GeneralSecurityException gsE) {
						throw new InitException(new JavaException(gsE)); 
						}
					break;
				case KS_MODE_STRICT:
					try {
						sA.getTracer().debug(this.getClass(), "Reading keystore password for mode 'strict' from console.");
						keystorePwd = PasswordReader.readPassword();
						} 
					catch (IOException ioE) {
						throw new InitException(new JavaException(ioE));
						}	
					break;
				case KS_MODE_EXTERN:
					try { 
						sA.getTracer().debug(this.getClass(), "Reading keystore password for mode 'extern' from console.");
						keystorePwd = PasswordReader.readPassword(); 
						} 
					catch (IOException ioE) {
						throw new InitException(new JavaException(ioE));
						}	
					break;
				}
			// The second switch saves the password, encrypted with the server-password crypter
			// under /SDT/keystore.password, in every mode except volatile. A failure is only
			// logged, so init() continues with the password held in memory. The default branch is
			// reached only in mode off, for which initKeyStore has already returned.
			switch (keyStoreMode) {
				case KS_MODE_VOLATILE:
					sA.getTracer().debug(this.getClass(), "No storage update for mode 'volatile'.");
					break;
				case KS_MODE_RANDOM:
				case KS_MODE_STRICT:
				case KS_MODE_EXTERN:
					try {
						sA.getTracer().debug(this.getClass(), "Updating storage with keystore password.");
						String crypt = getCrypter().encrypt(keystorePwd.toString());
						sM.update(STORAGE_KEY_KSPWD, crypt); 
						}
					catch (CrypterException cE) { 
						sA.getLogger().error(this.getClass(), cE);
						sA.getLogger().error(this.getClass(), "KeyStore password could not be stored."); 
						}
					catch (StorageException sE) { 
						sA.getLogger().error(this.getClass(), sE);
						sA.getLogger().error(this.getClass(), "KeyStore password could not be stored."); 
						}
					break;
				default: 
					assert(false);
				}
			}
		}

	private Password readPassword() throws PasswordInOldFormatException { 
		// A byte array value is reported as PasswordInOldFormatException. Any other value must be
		// a String or null for the cast below.
		Object o = sM.get(STORAGE_KEY_KSPWD);

		if (o instanceof byte[]) {
			throw new PasswordInOldFormatException();
			}
		String src = (String) o;
		
		if (src == null) { 
			sA.getTracer().debug(this.getClass(), "No keystore password stored.");
			return null; 
			}
		try { 
			sA.getTracer().debug(this.getClass(), "Keystore password read from storage.");
			return new Password(getCrypter().decrypt(src).toCharArray());
			}
		catch (CrypterException cE) { 
			sA.getLogger().error(this.getClass(), cE);
			sA.getLogger().error(this.getClass(), "KeyStore password could not be read."); 
			return null; 
			}
		}

	private Password getRandomPassword() throws GeneralSecurityException {
		// self-seeded generator; 16 characters out of [0-9A-Za-z]
		SecureRandom sR = SecureRandom.getInstance("SHA1PRNG");
		char[] pwd = new char[16];
		for (int i = 0; i < pwd.length; i++) { 
			// nextInt(62) gives 0..61, mapped to ASCII codes: 0..9 plus 48 give '0'..'9'; 10..35
			// become 65..90, e.g. 10 gives 'A'; 36..61 become 97..122, e.g. 61 gives 'z'.
			int ch = sR.nextInt(62);
			if (ch < 10) ch += 48;
			else
				if (ch < 36) ch = ch+65-10;
				else ch = ch+97-36;
			pwd[i] = (char) ch; 
			}
		return new Password(pwd);
		}

	private void loadKeyStore() throws InitException {
		sA.getTracer().debug(this.getClass(), "Loading keystore ...");
		FileInputStream keyStoreStream = null;
		File ksFile = new File(keyStorePath, keyStoreFile);
		try {
			// With no file yet, load receives a null stream and the keystore starts empty under
			// keystorePwd. An existing file must open with keystorePwd, or load fails and init()
			// aborts.
			keyStore = KeyStore.getInstance("JKS");
			if (ksFile.exists()) {
				sA.getTracer().debug(this.getClass(), "Keystore file exists: ${0}", ksFile);
				keyStoreStream = new FileInputStream(ksFile); 
				}
			keyStore.load(keyStoreStream, keystorePwd.toCharArray());
			if (keyStoreStream != null) keyStoreStream.close();
			}
		catch (KeyStoreException ksE) { 
			throw new InitException(new JavaException(ksE)); 
			}
		catch (FileNotFoundException fnfE) {
			throw new InitException(new JavaException(fnfE));
			}
		catch (NoSuchAlgorithmException nsaE) { 
			throw new InitException(new JavaException(nsaE)); 
			}
		catch (CertificateException cE) { 
			throw new InitException(new JavaException(cE)); 
			}
		catch (IOException ioE) { 
			throw new InitException(new JavaException(ioE)); 
			}
		}

	private void generateCertAndKey() throws InitException {
		// Extern mode leaves the keystore exactly as loaded; no key or certificate is generated.
		if (keyStoreMode == KS_MODE_EXTERN) {
			sA.getTracer().debug(this.getClass(), "No key/cert generation for mode 'extern'.");
			return;
			}
		try {
			// An existing alias is reused as it is; only its fingerprint is logged.
			if (keyStore.containsAlias(keyAlias)) {
				sA.getTracer().debug(this.getClass(), "Alias ${0} already exists - nothing to do.", keyAlias);
				showFingerprint();
				return; 
				}
			// Generators get the keystore file path and password rather than the loaded KeyStore,
			// and loadKeyStore runs again afterwards so that keyStore reflects what was written to
			// that path.
			String ks = keyStorePath+File.separator+keyStoreFile;
			KeyGeneratorIF kG = null;
			// setKeyGenMode only allows 0..2, and the field defaults to generic, so one of these
			// cases always sets kG.
			switch (keyGenMode) {
				case GEN_MODE_GENERIC: {
					sA.getTracer().debug(this.getClass(), "Generating key/cert using mode 'generic'");
					kG = new GenericKeyGenerator(keyAlias, ks, keystorePwd, keyAlg, sigAlg);
					break;
					}
				case GEN_MODE_IAIK: {
					sA.getTracer().debug(this.getClass(), "Generating key/cert using mode 'iaik'");
					kG = new IAIKKeyGenerator(keyAlias, ks, keystorePwd, keyAlg, sigAlg);
					break;
					}
				case GEN_MODE_SUN: {
					sA.getTracer().debug(this.getClass(), "Generating key/cert using mode 'sun'");
					kG = new SunKeyGenerator(keyAlias, ks, keystorePwd, keyAlg, sigAlg);
					break;
					}
				}
			kG.generateKey();
			sA.getTracer().debug(this.getClass(), "Key/cert generated.");
			loadKeyStore();
			showFingerprint();
			}
		catch (KeyStoreException ksE) { 
			throw new InitException(new JavaException(ksE)); 
			}
		}	

	private void showFingerprint() throws InitException {
		try {
			// The fingerprint of the certificate under keyAlias is computed by
			// SecurityToolkit.getFingerprint and written to the info log.
			Certificate cert = keyStore.getCertificate(keyAlias);
			String fP = SecurityToolkit.getFingerprint(cert);
			sA.getLogger().info(this.getClass(), "Server certificate fingerprint is "+fP);
			}
		catch (GeneralSecurityException gsE) {
			throw new InitException(new JavaException(gsE));
			}
		}

	private void generateKeyManagers() throws InitException {
		try {
			String alg = KeyManagerFactory.getDefaultAlgorithm();
			KeyManagerFactory kmF = KeyManagerFactory.getInstance(alg);
			// The keystore password also unlocks the private key, so a key in the store must be
			// protected with the same password.
			kmF.init(keyStore, keystorePwd.toCharArray());
			keyManagers = kmF.getKeyManagers();
			}
		catch (NoSuchAlgorithmException nsaE) { 
			throw new InitException(new JavaException(nsaE));
			}
		catch (KeyStoreException ksE) { 
			throw new InitException(new JavaException(ksE));
			}
		catch (UnrecoverableKeyException ukE) { 
			throw new InitException(new JavaException(ukE));
			}
		}

	private void generateTrustManagers() throws InitException {
		try {
			String alg = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmF = TrustManagerFactory.getInstance(alg);
			// The same keystore serves as the trust store, so its certificates decide which peers
			// are trusted.
			tmF.init(keyStore);
			trustManagers = tmF.getTrustManagers();
			}
		catch (NoSuchAlgorithmException nsaE) {
			throw new InitException(new JavaException(nsaE));
			}
		catch (KeyStoreException ksE) {
			throw new InitException(new JavaException(ksE));
			}
		}

	private String generateConfigPath(String localSid) throws InitException{
		String confPath;
		String localHost;

		// Joins the new storage path, the lower-case local host name and the upper-case SID with
		// '|'; e.g. SID abc on host Srv1 gives SDT/SDT|srv1|ABC.
		localSid = localSid.toUpperCase();
		
		try {
			localHost = InetAddress.getLocalHost().getHostName().toLowerCase();
		} catch(UnknownHostException e){
			// An unresolvable host name ends loadPropertiesRemote with InitException, which leads
			// initSecStore to the local fallback.
			throw new InitException("Error computing configuration paths." + e.toString());
		}
		
		confPath = SDT_STORAGE_NEW_PATH + "|" + localHost + "|" + localSid;
		sA.getLogger().info(this.getClass(), "confPath is " + confPath);
		return confPath;
	}

	/**
	 * Server password in default mode, when no flag is set, and when the secure store lacks the
	 * logon password entry.
	 */
	private static final char[] DEFAULT_KEY_PWD = { 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
	/**
	 * Defaults that apply until setCipherAlg, setKeyAlg and setSigAlg override them.
	 */
	private static final String DEFAULT_CIPHER_ALG = "PBEWithMD5AndDES";
	private static final String DEFAULT_KEY_ALG = "RSA";
	private static final String DEFAULT_SIG_ALG = "MD5";

	/**
	 * Storage path passed to the config manager factories: always for the local one, and as the
	 * fallback for the remote one.
	 */
	private static final String SDT_STORAGE = "SDT";

    private static final String SDT_STORAGE_NEW_PATH = "SDT/SDT";
	/**
	 * Optional configuration paths passed to every config manager factory.
	 */
	private static final String[] SDT_OPT_CFG_PATHS = {"WebServicesAddOn/HTTPProxy"};
	
	/**
	 * The server password key is read from the secure store, while the keystore password key holds
	 * an encrypted value in the StorageManager.
	 */
	private static final String STORAGE_PREFIX = "/SDT/";
	private static final String STORAGE_KEY_SRVPWD = STORAGE_PREFIX+"logon.password";
	private static final String STORAGE_KEY_KSPWD = STORAGE_PREFIX+"keystore.password";

	/**
	 * Indexes into mpModes; KS_MODE_* and GEN_MODE_* below are likewise indexes into ksModes and
	 * genModes.
	 */
	private static final int MP_MODE_DEFAULT = 0;
	private static final int MP_MODE_CONSOLE = 1;
	private static final int MP_MODE_SECSTORE = 2;
	private static final int MP_MODE_LOCALCFGMGR = 3;
	private static final int MP_MODE_REMOTECFGMGR = 4;

	private static final int KS_MODE_OFF = 0;
	private static final int KS_MODE_VOLATILE = 1;
	private static final int KS_MODE_RANDOM = 2;
	private static final int KS_MODE_STRICT = 3;
	private static final int KS_MODE_EXTERN = 4;

	private static final int GEN_MODE_GENERIC = 0;
	private static final int GEN_MODE_SUN = 1;
	private static final int GEN_MODE_IAIK = 2;

	// Modes for master password
	private static String[] mpModes = { "default", "console", "secstore", "localcfgmgr", "remotecfgmgr"};
	
	// Modes for keystore
	private static String[] ksModes = { "off", "volatile", "random", "strict", "extern"};

	// Modes for key generation
	private static String[] genModes = { "generic", "sun", "iaik"};
	
	// P4 authentication sources
	private static final String CFG_LOGON_SRC_REMOTE = "SessionPassword";
	/**
	 * Compared with the P4 destination's logon password source in initSecStore.
	 */
	private static final String CFG_LOGON_SRC_LOCAL = "ConfigManager";

	private SDTServerAdmin sA = null;

	/**
	 * Master password: set by initSecStore, compared by checkAgainstServerPassword, and the key
	 * for getCrypter.
	 */
	private Password serverPwd = null;

	private String cipherAlg = DEFAULT_CIPHER_ALG;
	/**
	 * Cached by getCrypter after its first call.
	 */
	private CrypterIF crypter = null;

	private boolean useDefaultPwd = false;
	private boolean useConsolePwd = false;
	private boolean useSecStore = false;
	private boolean useConfigManager = false;  
	private boolean useRemoteConfigManager = false;

	private File[] jars4RemoteConfigMan = null;

	/**
	 * Read from the session password file in remote mode and written back by storeSessionPassword.
	 */
	private Password sessionPassword = null;

	private P4ProviderDestination p4dest = null;
	/**
	 * Null until a secure-store mode creates it; every property method checks it.
	 */
	private SDTSecStoreFactoryIF secStoreFac = null;

	private StorageManager sM = null;

	/**
	 * Protects both the keystore file and its private keys.
	 */
	private Password keystorePwd = null;
	private KeyStore keyStore = null;

	private File keyStorePath = null;
	private String keyStoreFile = null;
	private String keyAlias = null;

	/**
	 * Defaults: default master password mode, keystore management off, generic key generation.
	 */
	private int masterPwdMode = MP_MODE_DEFAULT;

	private int keyStoreMode = KS_MODE_OFF;
	private int keyGenMode = GEN_MODE_GENERIC;

	private String keyAlg = DEFAULT_KEY_ALG;
	private String sigAlg = DEFAULT_SIG_ALG;
	
	private KeyManager[] keyManagers = null;
	private TrustManager[] trustManagers = null;

	}
