/*
 * Sets up the server's security in a fixed order. init() first picks a source for the server
 * (master) password: the secure store, the local or remote configuration manager, a built-in
 * default, or the console. Unless key store management is off, it then loads or generates a JKS
 * key store and its password and builds key and trust managers for the inherited SSL context
 * setup. All setters must run before init(), because the mode fields, paths and flags are only
 * read there. The server password is shared state: it keys the PBE crypter that decrypts the P4
 * destination password and encrypts the key store password kept in the storage manager. After
 * init, property calls go to the chosen secure storage factory, with a temporary properties file
 * as a read-only fallback when no secure storage is active.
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
import com.sap.sdt.util.net.HostsReader;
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
import java.net.MalformedURLException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.Properties;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 *   Administrative class of the security of the server.<br>
 *   It reads the configuration.
 *   It generates the ssl context.
 *   It generates the keys and store them.
 *   It provides a crypter.
 */
public final class ServerSecurityAdmin extends AbstractSecurityAdmin {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/security/ServerSecurityAdmin.java#1 $";
	/** Default password to use */
	private static final char[] DEFAULT_KEY_PWD = new char[] {
		'P',
		'L',
		'A',
		'C',
		'E',
		'H',
		'O',
		'L',
		'D',
		'E',
		'R'
	};
	/** Cipher algorithm */
	private static final String DEFAULT_CIPHER_ALG = "PBEWithMD5AndDES";
	/** Key algorithm */
	private static final String DEFAULT_KEY_ALG = "RSA";
	/** Signature algorithm */
	private static final String DEFAULT_SIG_ALG = "MD5";
	/** Constant for storage key */
	private static final String SDT_STORAGE = "SDT";
        /** Constant for new storage key */
        private static final String SDT_STORAGE_NEW_PATH = "SDT/SDT";
	/** Constant for storage key prefix */
	private static final String STORAGE_PREFIX = "/" + SDT_STORAGE + "/";
	/** Constant for server password */
	private static final String STORAGE_KEY_SRVPWD = STORAGE_PREFIX + "logon.password";
	/** Constant for key store password */
	private static final String STORAGE_KEY_KSPWD = STORAGE_PREFIX + "keystore.password";
	/** Constant */
	private static final int MP_MODE_DEFAULT = 0;
	/** Constant */
	private static final int MP_MODE_CONSOLE = 1;
	/** Constant */
	private static final int MP_MODE_SECSTORE = 2;
	/** Constant */
	private static final int MP_MODE_LOCALCFGMGR = 3;
	/** Constant */
	private static final int MP_MODE_REMOTECFGMGR = 4;
	/** Constant */
	private static final int KS_MODE_OFF = 0;
	/** Constant */
	private static final int KS_MODE_VOLATILE = 1;
	/** Constant */
	private static final int KS_MODE_RANDOM = 2;
	/** Constant */
	private static final int KS_MODE_STRICT = 3;
	/** Constant */
	private static final int KS_MODE_EXTERN = 4;
	/** Constant */
	private static final int GEN_MODE_GENERIC = 0;
	/** Constant */
	private static final int GEN_MODE_SUN = 1;
	/** Constant */
	private static final int GEN_MODE_IAIK = 2;
	/** Array of modes */
	private static String[] mpModes = new String[] {
		"default",
		"console",
		"secstore",
		"localcfgmgr",
		"remotecfgmgr"
	};
	/** Constant */
	private static String[] ksModes = new String[] {
		"off",
		"volatile",
		"random",
		"strict",
		"extern"
	};
	/** Constant */
	private static String[] genModes = new String[] {
		"generic",
		"sun",
		"iaik"
	};
	/** Encryption of password with session key */
	private static final String CFG_LOGON_SRC_REMOTE = "SessionPassword";
	/** Encryption of password with server password */
	private static final String CFG_LOGON_SRC_LOCAL = "ConfigManager";
	/** SIC */
	private boolean useSIC = false;
	/** Reference admin obj */
	private SDTServerAdmin serverAdmin = null;
	/** Server password */
	private Password serverPwd = null;
	/** Cipher algorithm */
	private String cipherAlg = DEFAULT_CIPHER_ALG;
	/** Crypter */
	private CrypterIF crypter = null;
	/** use default pwd */
	private boolean useDefaultPwd = false;
	/** use console pwd */
	private boolean useConsolePwd = false;
	/** use secretStore pwd */
	private boolean useSecStore = false;
	/** use local configmanager pwd */
	private boolean useConfigManager = false;
	/** use remote configmanager pwd */
	private boolean useRemoteConfigManager = false;
	/** Jar files for remote configmanager */
        private File[] jars4RemoteConfigMan = null;
	/** Master config path */
	private String mainConfigPath = null;
	/** Optional config path */
	private String[] optionalCfgPaths = new String[0];
	/** Session password for remote configmanager */
	private Password sessionPassword = null;
	/** Host name used for the configuration path */
	private String hostPath = null;
	/** P4 destination */
	private P4ProviderDestination p4dest = null;
	/** Security Store */
	private SDTSecStoreFactoryIF secStoreFac = null;
        /** Storage manager */
	private StorageManager storageManager = null;
	/** key store pwd */
	private Password keystorePwd = null;
	/** key store */
	private KeyStore keyStore = null;
	/** key store path */
	private File keyStorePath = null;
	/** key store file*/
	private String keyStoreFile = null;
	/** key alias to use */
	private String keyAlias = null;
	/** master pwd mode */
	private int masterPwdMode = MP_MODE_DEFAULT;
	/** key store KS_MODE_ */
	private int keyStoreMode = KS_MODE_OFF;
	/** key generation mode */
	private int keyGenMode = GEN_MODE_GENERIC;
	/** Key algorithm */
	private String keyAlg = DEFAULT_KEY_ALG;
	/** Signature algorithm */
	private String sigAlg = DEFAULT_SIG_ALG;
	/** array KeyManagers */
	private KeyManager[] keyManagers = null;
	/** array TrustManagers */
	private TrustManager[] trustManagers = null;

	/**
	 * Constructs a ServerSecurityAdmin object for the provided SDTAdmin object.
	 *
	 * @param serverAdmin the admin object
	 */
	public ServerSecurityAdmin(SDTServerAdmin serverAdmin) {
		// The admin object supplies the file system, SID, global directory, logger and tracer that
		// every init step below uses.
		this.serverAdmin = serverAdmin;
	}

	/**
	 *   Initializes the security services.
	 *
	 * @throws InitException
	 */
	public void init() throws InitException {
		// The order is required. initSecStore sets serverPwd, which initKeyStore needs to encrypt
		// or decrypt the stored key store password. initSSLContext comes last because it asks for
		// the key and trust managers that initKeyStore builds.
		initSecStore();
		initKeyStore();
		try {
			initSSLContext();
		} catch (GeneralSecurityException gsE) {
			throw new InitException(new JavaException(gsE));
		}
	}

	/**
	 *   Sets the cipher alg.
	 *
	 * @param cipherAlg the algorithm
	 */
	public void setCipherAlg(String cipherAlg) {
		this.cipherAlg = cipherAlg;
	}

	/**
	 *   Sets the master pwd mode.
	 *
	 * @param masterPwdMode the mode
	 * @throws InitException
	 */
	public void setMasterPwdMode(String masterPwdMode) throws InitException {
		// The mode name is matched against mpModes, whose index equals the MP_MODE_ constant;
		// "secstore", for example, gives index 2 and sets useSecStore. Only the matching flag is
		// set to true, and flags set before keep their values.
		for (int i = 0; i < mpModes.length; ++i) {
			if (masterPwdMode.equals(mpModes[i])) {

				this.masterPwdMode = i;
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
				}
				return;
			}
		}
		// An unknown name leaves masterPwdMode and all flags unchanged.
		throw new InitException("Invalid master password mode " + masterPwdMode);
	}

	/**
	 *   Gets the master pwd mode.
	 *
	 * @return the mode
	 */
	public String getMasterPwdMode() {
		// Returns the name through the same index, so mpModes must keep the order of the MP_MODE_
		// constants.
		return mpModes[masterPwdMode];
	}

	/**
	 *   Sets the use default flag.
	 *
	 * @param useDefaultPwd see above
	 */
	public void setUseDefaultPwd(boolean useDefaultPwd) {
		this.useDefaultPwd = useDefaultPwd;
	}

	/**
	 *   Gets the use default flag.
	 *
	 * @return the flag
	 */
	public boolean getUseDefaultPwd() {
		return useDefaultPwd;
	}

	/**
	 *   Sets the use console pwd flag.
	 *
	 * @param useConsolePwd see above
	 */
	public void setUseConsolePwd(boolean useConsolePwd) {
		this.useConsolePwd = useConsolePwd;
	}

	/**
	 *   Gets the use console pwd flag.
	 *
	 * @return the flag
	 */
	public boolean getUseConsolePwd() {
		return useConsolePwd;
	}

	/**
	 *   Sets the use secretStore pwd flag.
	 *
	 * @param useSecStore see above
	 */
	public void setUseSecStore(boolean useSecStore) {
		this.useSecStore = useSecStore;
	}

	/**
	 *   Gets the use secretStore pwd flag.
	 *
	 * @return the flag
	 */
	public boolean getUseSecStore() {
		return useSecStore;
	}
	
	/**
         *   Gets the use SIC flag.
         *
         * @return the flag
         */
        public boolean getUseSIC() {
                return useSIC;
        }

	/**
	 *   Sets the use configManager pwd flag.
	 *
	 * @param useConfigManager see above
	 */
	public void setUseConfigManager(boolean useConfigManager) {
		this.useConfigManager = useConfigManager;
	}

	/**
	 *   Gets the use configManager pwd flag.
	 *
	 * @return the flag
	 */
	public boolean getUseConfigManager() {
		return useConfigManager;
	}

	/**
	 *   Sets the use remote configManager pwd flag.
	 *
	 * @param useRemoteConfigManager see above
	 */
	public void setUseRemoteConfigManager(boolean useRemoteConfigManager) {
		this.useRemoteConfigManager = useRemoteConfigManager;
	}

	/**
	 *   Gets the use remote configManager pwd flag.
	 *
	 * @return the flag
	 */
	public boolean getUseRemoteConfigManager() {
		return useRemoteConfigManager;
	}

	/**
	 *   Gets a flag if any secure storage has been activated.
	 *
	 * @return the flag
	 */
	public boolean hasSecureStorage() {
		// Console and default passwords do not count as storage. initSecStore may rewrite these
		// flags from the P4 logon password source, so the result after init can differ from what
		// the setters chose.
		return useSecStore || useConfigManager || useRemoteConfigManager;
	}

	/**
	 *   Sets the P4 provider destination configuration object.
	 *
	 * @param p4dest see above
	 */
	public void setP4ProviderDestination(P4ProviderDestination p4dest) {
		this.p4dest = p4dest;
	}
	
	/**
	 *  returns the host name used for the configuration path
	 *  
	 * @return String the host name
	 */
	public String getHostPath() {
	  return hostPath;
	}
	
	/**
	 * sets the host name used for the configuration path
	 * 
	 * @param hostPath
	 */
	public void setHostPath(String hostPath) {
	  this.hostPath = hostPath;
	}
	     
	/**
         *   Sets the SIC object.
         *
         * @param useSIC see above
         */
        public void setUseSIC(boolean useSIC) {
                this.useSIC = useSIC;
        }

	/**
	 *   Gets the P4 provider destination configuration object.
	 *
	 * @return the object
	 */
	public P4ProviderDestination getP4ProviderDestination() {
		return p4dest;
	}


	/**
	 *   Sets the jar files which represent the remote configuration manager.
	 *
	 * @param jars the jar files
	 */
	public void setJars4RemoteConfigManager(File jars[]) {
		jars4RemoteConfigMan = jars;
	}

	/**
	 *   Sets the main configuration path.
	 *   Optional: If null the name "SDT" is used.
	 *
	 * @param mainConfigPath see above
	 */
	public void setMainConfigPath(String mainConfigPath) {
		this.mainConfigPath = mainConfigPath;
	}

	/**
	 *   Sets the optional configuration path.
	 *   List of optional config paths. If more than one entry, the order
	 *   defines ascending priorities, that is, later entries override earlier entries.
	 *
	 * @param optionalCfgPaths see above
	 */
	public void setOptionalCfgPaths(String[] optionalCfgPaths) {
		this.optionalCfgPaths = optionalCfgPaths;
	}


	/**
	 *   Sets the key store path.
	 *
	 * @param keyStorePath path to directory
	 */
	public void setKeyStorePath(File keyStorePath) {
		this.keyStorePath = keyStorePath;
	}

	/**
	 *   Gets the key store path.
	 *
	 * @return path to directory
	 */
	public File getKeyStorePath() {
		return keyStorePath;
	}

	/**
	 *   Sets the key store file.
	 *
	 * @param keyStoreFile name of keystore file
	 */
	public void setKeyStoreFile(String keyStoreFile) {
		this.keyStoreFile = keyStoreFile;
	}

	/**
	 *   Gets the key store file.
	 *
	 * @return name of keystore file
	 */
	public String getKeyStoreFile() {
		return keyStoreFile;
	}

	/**
	 *   Sets the key alias.
	 *
	 * @param keyAlias alias to use for key generation
	 */
	public void setKeyAlias(String keyAlias) {
		this.keyAlias = keyAlias;
	}

	/**
	 *   Gets the key alias.
	 *
	 * @return the alias
	 */
	public String getKeyAlias() {
		return keyAlias;
	}

	/**
	 *   Sets the key store mode.
	 *
	 * @param keyStoreMode the mode
	 * @throws InitException
	 */
	public void setKeyStoreMode(String keyStoreMode) throws InitException {
		// The same index lookup as the master password mode: "strict" gives 3 (KS_MODE_STRICT),
		// and an unknown name keeps the old mode and throws.
		for (int i = 0; i < ksModes.length; ++i) {
			if (keyStoreMode.equals(ksModes[i])) {

				this.keyStoreMode = i;
				return;
			}
		}
		throw new InitException("Invalid key store mode " + keyStoreMode);
	}

	/**
	 *   Gets the key store mode.
	 *
	 * @return the mode
	 */
	public String getKeyStoreMode() {
		return ksModes[keyStoreMode];
	}

	/**
	 *   Sets the key generation mode.
	 *
	 * @param keyGenMode the mode
	 * @throws InitException
	 */
	public void setKeyGenMode(String keyGenMode) throws InitException {
		// "iaik", for example, gives 2 (GEN_MODE_IAIK); generateCertAndKey switches on this index.
		for (int i = 0; i < genModes.length; ++i) {
			if (keyGenMode.equals(genModes[i])) {

				this.keyGenMode = i;
				return;
			}
		}
		throw new InitException("Invalid key generation mode " + keyGenMode);
	}

	/**
	 *   Gets the key generation mode.
	 *
	 * @return the mode
	 */
	public String getKeyGenMode() {
		return genModes[keyGenMode];
	}

	/**
	 *   Sets the key algorithm.
	 *
	 * @param keyAlg the algorithm
	 */
	public void setKeyAlg(String keyAlg) {
		this.keyAlg = keyAlg;
	}

	/**
	 *   Sets the signature algorithm.
	 *
	 * @param sigAlg the algorithm
	 */
	public void setSigAlg(String sigAlg) {
		this.sigAlg = sigAlg;
	}

	/**
	 *   Adds a property to the global secure storage. If there is already an Property
	 *   with the same name in the same category no value will be added to the storage.
	 *
	 * @param key key name (prefix in property names)
	 * @param value a description
	 * @throws SDTSecStoreException
	 * @throws PropertyExistsAlreadyException
	 */
	public void addProperty(String key, String value)
		throws PropertyExistsAlreadyException, SDTSecStoreException {
		// secStoreFac is only created by initSecStore in the secure store and configuration
		// manager modes. Before init, or in default or console mode, every property call here
		// throws SDTSecStoreException.
		if (secStoreFac == null) {
			throw new SDTSecStoreException();
		}
		secStoreFac.addProperty(key, value);
	}


	/**
	 *   Gets a property from the global secure storage
	 *
	 * @param key key name (prefix in property names)
	 * @return the value
	 * @throws NoSuchPropertyException
	 * @throws SDTSecStoreException
	 */
	public String getProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
		if (secStoreFac == null) {
			throw new SDTSecStoreException();
		}
		return secStoreFac.getProperty(key);
	}


	/**
	 *   Returns all properties from the global secure storage.
	 *   If there is no secure storage, the method returns temp config properties from the local
	 *   file system.
	 *
	 * @return see above
	 * @throws SDTSecStoreException
	 */
	public Properties getAllProperties() throws SDTSecStoreException {
		Properties properties = new Properties();
		// Without secure storage the properties come from tempconfig.properties in the data
		// directory; a missing file gives an empty Properties object rather than an error.
		if (!hasSecureStorage()) {
			ServerFileSystem fileSystem = (ServerFileSystem) serverAdmin.getFileSystem();
			File tempConfigFile = new File(fileSystem.getDataDir(), "tempconfig.properties");
			if (tempConfigFile.exists()) {
				try {
					properties.load(new FileInputStream(tempConfigFile));
				} catch (IOException ioe) {
					throw new SDTSecStoreException("sid", new JavaException(ioe));
				}
			}
			return properties;
		}
		if (secStoreFac == null) {
			throw new SDTSecStoreException();
		}
		// In remote mode the thread's context class loader is switched to a loader over the
		// configured jars while the factory runs, and the previous loader is put back afterwards.
		if (useRemoteConfigManager) {
			try{
				URLLoader urlLoader = new URLLoader();
				// setJars4RemoteConfigManager must have been called before remote mode is used,
				// because the array is read without a null check.
				for (int i = 0; i < this.jars4RemoteConfigMan.length; i++) {
					 urlLoader.addURL(jars4RemoteConfigMan[i].toURI().toURL());
				}
				ClassLoader orgLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(urlLoader);
				properties = secStoreFac.getAllProperties();
				
				Thread.currentThread().setContextClassLoader(orgLoader);

			} catch (MalformedURLException me) {
				throw new SDTSecStoreException(getP4ProviderDestination().getSid(), new JavaException(me));
			}
		} else {
			properties = secStoreFac.getAllProperties();
		}
		return properties;
	}



	/**
	 *   Removes a property from the global secure storage
	 *
	 * @param key key name (prefix in property names)
	 * @throws NoSuchPropertyException
	 * @throws SDTSecStoreException
	 */
	public void removeProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
		if (secStoreFac == null) {
			throw new SDTSecStoreException();
		}
		secStoreFac.removeProperty(key);
	}


	/**
	 *   Updates a property in the global secure storage
	 *
	 * @param key key name (prefix in property names)
	 * @param value the new value
	 * @throws NoSuchPropertyException
	 * @throws SDTSecStoreException
	 */
	public void updateProperty(String key, String value)
		throws NoSuchPropertyException, SDTSecStoreException {
		if (secStoreFac == null) {
			throw new SDTSecStoreException();
		}
		secStoreFac.updateProperty(key, value);
	}


	/**
	 *   Refreshes the global property set.
	 *
	 * @throws SDTSecStoreException
	 */
	public void refreshProperties() throws SDTSecStoreException {
	  // Unlike the other property methods, this one returns silently when no secure storage is
	  // active.
	  if (!hasSecureStorage()) {
		return;
    }
		if (secStoreFac == null) {
			throw new SDTSecStoreException();
		}
		if (useRemoteConfigManager) {
			try{
				URLLoader urlLoader = new URLLoader();
				for (int i = 0; i < this.jars4RemoteConfigMan.length; i++) {
					 urlLoader.addURL(jars4RemoteConfigMan[i].toURI().toURL());
				}
				ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(urlLoader);
				secStoreFac.refreshProperties();
				
				Thread.currentThread().setContextClassLoader(originalLoader);

			} catch (MalformedURLException me) {
				throw new SDTSecStoreException(getP4ProviderDestination().getSid(), new JavaException(me));
			}
		} else {
			secStoreFac.refreshProperties();
		}
	}

	/**
	 *   Stores the session password.<br>
         *   If remote config manager is not used in the external password source,
         *   this method does nothing.
	 *
	 * @throws IOException
	 */

	public void storeSessionPassword() throws IOException {
		// Writes the session password as one line to the session password file.
		// loadPropertiesRemote reads the first line back, trims it and deletes the file, so a
		// value is only present after it has been loaded once in remote mode.
		if (useRemoteConfigManager) {
			File sessionPwFile = SDTServerAdmin.getInstance().getFileSystem().getSessionPasswordFile();
			FileOutputStream fos = new FileOutputStream(sessionPwFile);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
			bw.write(new String(this.sessionPassword.toCharArray()));
			bw.close();
		}
	}


	/**
	 *   Checks against the server password.
	 *
	 * @param pwdStr the password to check
	 * @return true if passwords fits
	 */
	public boolean checkAgainstServerPassword(String pwdStr) {
		// serverPwd is only set by initSecStore, so this must be called after init(); the
		// comparison is delegated to Password.equals.
		return serverPwd.equals(new Password(pwdStr.toCharArray()));
	}

	/**
	 *   Returns a crypter.
	 *
	 * @return crypter implementation
	 * @throws CreateException
	 */
	public CrypterIF getCrypter() throws CreateException {
		// Built lazily once and cached, so any later change to serverPwd or cipherAlg does not
		// reach the returned crypter. The first call during init comes after the server password
		// is known: in decryptP4PassWithServerPassword, or in the key store password handling
		// otherwise.
		if (crypter == null) {
			crypter = new PBECrypter(serverPwd.toCharArray(), cipherAlg);
		}
		return crypter;
	}

	/* From AbstractSecurityAdmin.
	 */
	protected TrustManager[] getTrustManagers() {
		return trustManagers;
	}

	/* From AbstractSecurityAdmin.
	 */
	protected KeyManager[] getKeyManagers() {
		return keyManagers;
	}

	/**
	 *   Initializes the secure storage and the server password.
	 *
	 * @throws InitException
	 */
	private void initSecStore() throws InitException {
		ServerFileSystem fileSystem = (ServerFileSystem) serverAdmin.getFileSystem();
		// A logon password source set on the P4 destination overrides the flags chosen through
		// setMasterPwdMode.
		if (p4dest != null && p4dest.getLogonPasswordSource() != null) {
			// "ConfigManager" selects the local configuration manager and "SessionPassword" the
			// remote one. Any other non-null value keeps the remote mode if it was already set,
			// otherwise it selects the local one; in every case default, console and secure store
			// are turned off.
			if (p4dest.getLogonPasswordSource().equals(CFG_LOGON_SRC_LOCAL)) {
				useConfigManager = true;
				useRemoteConfigManager = false;
				useSecStore = false;
				useDefaultPwd = false;
				useConsolePwd = false;
			} else if (p4dest.getLogonPasswordSource().equals(CFG_LOGON_SRC_REMOTE)) {
				useConfigManager = false;
				useRemoteConfigManager = true;
				useSecStore = false;
				useDefaultPwd = false;
				useConsolePwd = false;
			} else {
				if (!useRemoteConfigManager) {
					useConfigManager = true;
				}
				useSecStore = false;
				useDefaultPwd = false;
				useConsolePwd = false;
			}
		}
		// useSIC is true by default and is cleared only by the two configuration manager branches
		// below.
		useSIC = true;

		// The else-if order decides when several flags are true: the secure store wins over the
		// local configuration manager, which wins over remote, then default, then console.
		if (useSecStore) {

			serverAdmin.getTracer().debug(getClass(), "Initializing file system secure store.");
			File globalDir = serverAdmin.getGlobalDir();
			secStoreFac =
				new SDTSecStoreFactory(
					serverAdmin.getSID(),
					globalDir,
					fileSystem.getLibDir());
			serverAdmin.getLogger().info(
				getClass(),
				"Properties are successfully read from SecStoreFS.");
			// The server password is read from the factory just created, and only afterwards can
			// the P4 password, which is encrypted with it, be decrypted.
			initializeServerPassword();
			// decrypt the P4 password with the server password
			decryptP4PassWithServerPassword();
		} else if (useConfigManager) {
			useSIC = false;
			serverAdmin.getTracer().debug(getClass(), "Initializing config manager.");
			loadPropertiesLocal();
			serverAdmin.getLogger().info(
				getClass(),
				"Properties are successfully read from local ConfigManager.");
			initializeServerPassword();
                        // decrypt the P4 password with the server password
                        decryptP4PassWithServerPassword();

		} else if (useRemoteConfigManager) {
			useSIC = false;
			serverAdmin.getTracer().debug(getClass(), "Initializing remote config manager.");
			// On success the P4 password has already been decrypted with the session password
			// inside loadPropertiesRemote, so no server-password decryption follows here.
			try {
				loadPropertiesRemote();
				serverAdmin.getLogger().info(
					getClass(),
					"Properties are successfully read from remote ConfigManager.");
                                initializeServerPassword();
			} catch (InitException initEx) {
				serverAdmin.getLogger().warning(
					getClass(),
					"Remote reading of configuration failed. " + initEx.getMessage());
				serverAdmin.getLogger().warning(
					getClass(),
					"Properties can not be read from remote ConfigManager. Try to read locally. ");
				// maybe its the local server: Try localConfigManager
				loadPropertiesLocal();
				// get serverPassword
				initializeServerPassword();
				// decrypt the P4 password with the server password
				decryptP4PassWithServerPassword();
			}

		} else if (useDefaultPwd) {
			serverAdmin.getTracer().debug(getClass(), "Using default.");
			serverPwd = new Password(DEFAULT_KEY_PWD);
		} else if (useConsolePwd) {
			try {
				serverAdmin.getTracer().debug(
					getClass(),
					"Reading initial master password from the console.");
				serverAdmin.getLogger().info(
					getClass(),
					"Please, insert initial password!");
				serverPwd = PasswordReader.readPassword();
			} catch (IOException ioE) {
				throw new InitException(new JavaException(ioE));
			}
		} else {
			serverAdmin.getTracer().debug(getClass(), "Using default.");
			serverPwd = new Password(DEFAULT_KEY_PWD);
		}
		// The session password file is removed at the end of every mode, not only the remote one.
		SDTServerAdmin.getInstance().deleteSessionPasswordFile();
	}

	/**
	 *   Loads the local properties.
	 *
	 * @throws InitException
	 */
	private void loadPropertiesLocal() throws InitException {
		// Builds a configuration manager factory from local files: the configtool directory found
		// below the file system root, security/lib below the global directory, and a JDBC
		// subdirectory of the temp directory. The root configuration path is mainConfigPath, or
		// "SDT" when it is blank.
		String sid = serverAdmin.getSID();
		try {
			ServerFileSystem fileSystem = (ServerFileSystem) serverAdmin.getFileSystem();
			File globalDir = serverAdmin.getGlobalDir();
			File configToolDir = getConfigToolDir(sid, globalDir);
      File securityLibDir = new File(globalDir, "security/lib");
			File tempDir = new File(fileSystem.getTempDir(), "JDBC");
                        secStoreFac =
                                new SDTConfigManagerFactory(
                                        sid,
                                        getRootConfigPath(),
                                        optionalCfgPaths,
                                        configToolDir,
                                        securityLibDir,
                                        tempDir);

		} catch (DiagException e) {
			// Failures such as a missing configtool directory reach the caller as an InitException
			// wrapping the diagnostic exception.
			throw new InitException(e);
		}
	}


	/**
	 *   Loads the remote properties.
	 *
	 * @throws InitException
	 */
	private void loadPropertiesRemote() throws InitException {
		String sid = serverAdmin.getSID();
		try {
			//get sessionPassword
			File pwFile = SDTServerAdmin.getInstance().getFileSystem().getSessionPasswordFile();
                        FileInputStream fip = new FileInputStream(pwFile);
                        BufferedReader br = new BufferedReader(new InputStreamReader(fip));
                        this.sessionPassword = new Password(br.readLine().trim().toCharArray());
                        br.close();

			// The P4 destination password is stored encrypted with the session password and is
			// replaced in place with its decrypted value before the factory connects with it.
			p4dest.setPassword(createSessionCrypter(new String (sessionPassword.toCharArray())).decrypt(p4dest.getPassword()));

			// The file is deleted as soon as its content has been read; initSecStore deletes it
			// again at the end in any case.
			pwFile.delete();

			//handling external jars, new classloader ...
			URLLoader urlLoader = new URLLoader();
			for (int i = 0; i < this.jars4RemoteConfigMan.length; i++) {
				urlLoader.addURL(jars4RemoteConfigMan[i].toURI().toURL());
			}
			ClassLoader orgLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(urlLoader);

			try {
				// The host-specific path is tried first, for example SID "abc" on host "Host1"
				// gives "SDT/SDT|host1|ABC". If that configuration cannot be read, the plain "SDT"
				// path is used with the same optional paths and destination.
				secStoreFac =
					new SDTConfigManagerFactory(
						sid,
						generateConfigPath(p4dest.getSid()),
						optionalCfgPaths,
						p4dest);
			} catch (ConfigurationManagerException cme) {
				// if the host specific path does not exist, try SDT
				serverAdmin.getLogger().info(
					getClass(),
					"Could not read the remote configuration at " + generateConfigPath(p4dest.getSid()) + " : " + cme.getMessage());
						secStoreFac =
					         new SDTConfigManagerFactory(sid, SDT_STORAGE, optionalCfgPaths , p4dest);
			}

			Thread.currentThread().setContextClassLoader(orgLoader);
		} catch (Exception e) {
			serverAdmin.getLogger().info(
										 getClass(),
										 "Could not read the remote configuration at " + generateConfigPath(p4dest.getSid()) + " : " + e.getMessage());
        	if (e instanceof DiagException) {
        		throw new InitException((DiagException) e);
        	} else {
        		throw new InitException(new JavaException(e));
        	}
		}
	}


	/**
	 *   Creates a session password crypter (PBE).
	 *
	 * @param password the password
	 * @return the crypter
	 * @throws CreateException
	 */
	private CrypterIF createSessionCrypter(String password) throws CreateException {
		// Uses the same cipher algorithm as the server crypter but is keyed with the given
		// password; a new crypter is built on each call and is not cached.
		return new PBECrypter(password.toCharArray(), cipherAlg);
	}


	/**
	 *   Decrypts passwords from secStore and local ConfigManager with the serverpassword.
	 *
	 * @throws InitException
	 */
	private void decryptP4PassWithServerPassword() throws InitException {
		// Does nothing without a P4 destination. Otherwise the destination's password is
		// overwritten with the value decrypted by the server crypter, so serverPwd must already be
		// set.
		try {
			if (p4dest != null) {
				p4dest.setPassword(getCrypter().decrypt(p4dest.getPassword()));
			}
		} catch (CrypterException cryptEx) {
			throw new InitException(cryptEx);
		}
	}


	/**
	 *   Initializes the password for the crypter.
	 *
	 * @throws InitException
	 */
	private void initializeServerPassword() throws InitException {
		try {
			// Reads "/SDT/logon.password" through getProperty, which requires secStoreFac, so this
			// must follow the factory creation. A missing factory is fatal, while a missing entry
			// only logs warnings and falls back to the built-in default.
			char[] pwd = getProperty(STORAGE_KEY_SRVPWD).toCharArray();
			serverPwd = new Password(pwd);
		} catch (SDTSecStoreException ssE) {
			throw new InitException(ssE);
		} catch (NoSuchPropertyException nspE) {
			serverAdmin.getTracer().warning(
				getClass(),
				"Property for key '${0}' not found.",
				STORAGE_KEY_SRVPWD);

			serverAdmin.getTracer().warning(getClass(), "Using default.");
			serverPwd = new Password(DEFAULT_KEY_PWD);
		}
	}


	/**
	 *   Searches the configtool directory.
	 *
	 * @param sid system ID
	 * @param globalDir the global dir
	 * @return the requested dir
	 * @throws SDTFileNotFoundException
	 */
	private File getConfigToolDir(String sid, File globalDir) throws SDTFileNotFoundException {
		// Walks up to the root of globalDir, then looks for j2ee/configtool inside each
		// subdirectory of the SID directory below that root. The first match in listFiles order
		// wins, and listFiles returns null when the SID directory is missing or unreadable.
		File rootDir = getRoot(globalDir);
		File sidDir = new File(rootDir, "usr/sap/" + sid);
		File[] subDirs = sidDir.listFiles();
		if (subDirs == null) {
			throw new SDTFileNotFoundException("configtool");
		}
		for (int i = 0; i < subDirs.length; ++i) {
			File configToolDir = new File(subDirs[i], "j2ee/configtool");
			if (configToolDir.exists()) {
				return configToolDir;
			}
		}
		throw new SDTFileNotFoundException("configtool");
	}


	/**
	 *   Determines root directory.
	 *
	 * @param dir start directory
	 * @return the root
	 */
	private File getRoot(File dir) {
		// Recursion ends at the first File without a parent. For an absolute path this is the file
		// system root, but for a relative path such as "a/b" it is "a".
		if (dir.getParentFile() == null) {
			return dir;
		}
		return getRoot(dir.getParentFile());
	}


	/**
	 *   Determines name of the root configuration path.
	 *
	 * @return the path
	 */
	private String getRootConfigPath() {
		// A null or all-whitespace main path gives "SDT"; otherwise the value is returned
		// untrimmed, so " X " stays " X ".
		String path = SDT_STORAGE;
		if (mainConfigPath != null && mainConfigPath.trim().length() > 0) {
			path = mainConfigPath;
		}
		return path;
	}


	/**
	 *   Initializes the key store and key manager.
	 *
	 * @throws InitException
	 */
	private void initKeyStore() throws InitException {
		// In off mode nothing is loaded and the key and trust managers stay null.
		if (keyStoreMode == KS_MODE_OFF) {
			serverAdmin.getLogger().info(getClass(), "Key Store management switched off.");
			return;
		}
		// Volatile mode removes any old key store file first, so a new store and key are generated
		// on each start; the file is also marked for deletion on exit below.
		if (keyStoreMode == KS_MODE_VOLATILE) {
			File ksFile = new File(keyStorePath, keyStoreFile);
			if (ksFile.exists()) {
				serverAdmin.getTracer().debug(getClass(), "Deleting old keystore file.");
				ksFile.delete();
			}
		}
		// The order matters: readPassword needs the storage manager, loading the key store needs
		// the password, key generation checks the loaded store for the alias, and both manager
		// factories read the final store.
		storageManager = StorageService.getInstance().getStorageManager();
		loadPassword();
		loadKeyStore();
		generateCertAndKey();
		generateKeyManagers();
		generateTrustManagers();
		if (keyStoreMode == KS_MODE_VOLATILE) {
			new File(keyStorePath, keyStoreFile).deleteOnExit();
		}
	}


	/**
	 *   Tries to load the key store password from the storage.
	 *
	 * @throws InitException
	 */
	private void loadPassword() throws InitException {
		// A password stored in the old byte-array format cannot be used, so the key store file it
		// protected is deleted and a new password is created below.
		try {
			keystorePwd = readPassword();
		} catch (PasswordInOldFormatException ex) {
			(new File(keyStorePath, keyStoreFile)).delete();
		}
		if (keystorePwd == null) {
			// Volatile and random modes create a random password; strict and extern modes read it
			// from the console.
			switch (keyStoreMode) {
			case KS_MODE_VOLATILE:
			case KS_MODE_RANDOM:
				try {
					serverAdmin.getTracer().debug(getClass(), "Generating random keystore password.");
					keystorePwd = getRandomPassword();
				} catch (GeneralSecurityException gsE) {
					throw new InitException(new JavaException(gsE));
				}
				break;
			case KS_MODE_STRICT:
				try {
					serverAdmin.getTracer().debug(
						getClass(),
						"Reading keystore password for mode 'strict' from console.");
					keystorePwd = PasswordReader.readPassword();
				} catch (IOException ioE) {
					throw new InitException(new JavaException(ioE));
				}
				break;
			case KS_MODE_EXTERN:
				try {
					serverAdmin.getTracer().debug(
						getClass(),
						"Reading keystore password for mode 'extern' from console.");
					keystorePwd = PasswordReader.readPassword();
				} catch (IOException ioE) {
					throw new InitException(new JavaException(ioE));
				}
				break;
			}
			// Every mode except volatile saves the new password under "/SDT/keystore.password",
			// encrypted with the server crypter. A failure to save is only logged, so startup
			// continues, but the next start finds no stored password.
			switch (keyStoreMode) {
			case KS_MODE_VOLATILE:
				serverAdmin.getTracer().debug(getClass(), "No storage update for mode 'volatile'.");
				break;
			case KS_MODE_RANDOM:
			case KS_MODE_STRICT:
			case KS_MODE_EXTERN:
				try {
					serverAdmin.getTracer().debug(
						getClass(),
						"Updating storage with keystore password.");
					String crypt = getCrypter().encrypt(keystorePwd.toString());
					storageManager.update(STORAGE_KEY_KSPWD, crypt);
				} catch (CrypterException cE) {
					serverAdmin.getLogger().error(getClass(), cE);
					serverAdmin.getLogger().error(
						getClass(),
						"KeyStore password could not be stored.");
				} catch (StorageException sE) {
					serverAdmin.getLogger().error(getClass(), sE);
					serverAdmin.getLogger().error(
						getClass(),
						"KeyStore password could not be stored.");
				}
				break;
			default:
				// The off mode never reaches this point, because initKeyStore returns early for
				// it.
				assert false;
			}
		}
	}


	/**
	 *   Reads the password used for the key store.
	 *
	 * @return the password
	 */
	private Password readPassword() throws PasswordInOldFormatException {
		// Three outcomes: a byte array throws PasswordInOldFormatException, a missing entry
		// returns null, and a string is decrypted with the server crypter. A decryption failure is
		// logged and also returns null, which loadPassword treats like a missing password.
		Object o = storageManager.get(STORAGE_KEY_KSPWD);
		if (o instanceof byte[]) throw new PasswordInOldFormatException();
		String src = (String) o;
		if (src == null) {
                        
			serverAdmin.getTracer().debug(getClass(), "No keystore password stored.");
			return null;
		} else {
			try {
				
				serverAdmin.getTracer().debug(getClass(), "Keystore password read from storage.");
				return new Password(getCrypter().decrypt(src).toCharArray());
			} catch (CrypterException cE) {
				serverAdmin.getLogger().error(getClass(), cE);
				serverAdmin.getLogger().error(getClass(), "KeyStore password could not be read.");
				return null;
			}
		}
	}


	/**
	 *   Returns a random password.
	 *
	 * @return the password
	 * @throws GeneralSecurityException
	 */
	private Password getRandomPassword() throws GeneralSecurityException {
		// Sixteen characters drawn from 62 symbols give 62^16 possible passwords, about 95 bits.
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		char[] pwd = new char[16];
		for (int i = 0; i < pwd.length; ++i) {
			// map 0..61 onto the characters 0-9, A-Z, a-z
			int ch = random.nextInt(62);
			// Worked values: 7 gives '7', 10 gives 'A', 35 gives 'Z', 36 gives 'a' and 61 gives
			// 'z'.
			if (ch < 10) {
				ch = '0' + ch;
			} else if (ch < 36) {
				ch = 'A' + ch - 10;
			} else {
				ch = 'a' + ch - 36;
			}
			pwd[i] = (char) ch;
		}
		return new Password(pwd);
	}


	/**
	 *   Loads the key store.
	 *
	 * @throws InitException
	 */
	private void loadKeyStore() throws InitException {
		serverAdmin.getTracer().debug(getClass(), "Loading keystore ...");
		FileInputStream keyStoreStream = null;
		File ksFile = new File(keyStorePath, keyStoreFile);
		try {
			// When no file exists, the stream stays null and KeyStore.load(null, password) creates
			// an empty JKS store. This method is also called again after key generation to pick up
			// the file the generator wrote.
			keyStore = KeyStore.getInstance("JKS");
			if (ksFile.exists()) {
				serverAdmin.getTracer().debug(getClass(), "Keystore file exists: ${0}", ksFile);
				keyStoreStream = new FileInputStream(ksFile);
			}
			// keystorePwd must already be set by loadPassword; the same password opens the store
			// file.
			keyStore.load(keyStoreStream, keystorePwd.toCharArray());
			if (keyStoreStream != null) {
				keyStoreStream.close();
			}
		} catch (KeyStoreException ksE) {
			throw new InitException(new JavaException(ksE));
		} catch (FileNotFoundException fnfE) {
			throw new InitException(new JavaException(fnfE));
		} catch (NoSuchAlgorithmException nsaE) {
			throw new InitException(new JavaException(nsaE));
		} catch (CertificateException cE) {
			throw new InitException(new JavaException(cE));
		} catch (IOException ioE) {
			throw new InitException(new JavaException(ioE));
		}
	}


	/**
	 *   Generates key pair and certificate.
	 */
	private void generateCertAndKey() throws InitException {
		// In extern mode the key store is expected to already contain the key, and no fingerprint
		// is logged.
		if (keyStoreMode == KS_MODE_EXTERN) {
			serverAdmin.getTracer().debug(getClass(), "No key/cert generation for mode 'extern'.");
			return;
		}
		try {
			// An existing alias is reused unchanged, so the key and certificate stay the same
			// across restarts except in volatile mode, where the file is deleted first.
			if (keyStore.containsAlias(keyAlias)) {
				serverAdmin.getTracer().debug(
					getClass(),
					"Alias ${0} already exists - nothing to do.",
					keyAlias);
				showFingerprint();
				return;
			}
			// The generators get this file path and the password, not the in-memory KeyStore,
			// which is why the store is reloaded from disk after generation.
			String ks = keyStorePath + File.separator + keyStoreFile;
			KeyGeneratorIF keyGenerator = null;
			switch (keyGenMode) {
			case GEN_MODE_GENERIC:
				serverAdmin.getTracer().debug(getClass(), "Generating key/cert using mode 'generic'");
				keyGenerator = new GenericKeyGenerator(keyAlias, ks, keystorePwd, keyAlg, sigAlg);
				break;
			case GEN_MODE_SUN:
				serverAdmin.getTracer().debug(getClass(), "Generating key/cert using mode 'sun'");
				keyGenerator = new SunKeyGenerator(keyAlias, ks, keystorePwd, keyAlg, sigAlg);
				break;
			case GEN_MODE_IAIK:
				serverAdmin.getTracer().debug(getClass(), "Generating key/cert using mode 'iaik'");
				keyGenerator = new IAIKKeyGenerator(keyAlias, ks, keystorePwd, keyAlg, sigAlg);
				break;
			}
			// keyGenMode always holds one of the three GEN_MODE_ indices, because setKeyGenMode
			// accepts only names from genModes.
			keyGenerator.generateKey();
			serverAdmin.getTracer().debug(getClass(), "Key/cert generated.");
			loadKeyStore();
			showFingerprint();
		} catch (KeyStoreException ksE) {
			throw new InitException(new JavaException(ksE));
		}
	}


	/**
	 *   Shows the fingerprint of the certificate.
	 *
	 * @throws InitException
	 */
	private void showFingerprint() throws InitException {
		try {
			// Logs the fingerprint of the certificate stored under keyAlias, after either reuse or
			// new generation.
			Certificate cert = keyStore.getCertificate(keyAlias);
			String fingerprint = SecurityToolkit.getFingerprint(cert);
			serverAdmin.getLogger().info(
				getClass(),
				"Server certificate fingerprint is " + fingerprint);
		} catch (GeneralSecurityException gsE) {
			throw new InitException(new JavaException(gsE));
		}
	}


	/**
	 *   Generates key managers.
	 *
	 * @throws InitException
	 */
	private void generateKeyManagers() throws InitException {
		try {
			String alg = KeyManagerFactory.getDefaultAlgorithm();
			KeyManagerFactory kmF = KeyManagerFactory.getInstance(alg);
			// One password is passed both for the store and for recovering keys, so the key
			// entries must be protected by the key store password; the generators above receive
			// that same password.
			kmF.init(keyStore, keystorePwd.toCharArray());
			keyManagers = kmF.getKeyManagers();
		} catch (NoSuchAlgorithmException nsaE) {
			throw new InitException(new JavaException(nsaE));
		} catch (KeyStoreException ksE) {
			throw new InitException(new JavaException(ksE));
		} catch (UnrecoverableKeyException ukE) {
			throw new InitException(new JavaException(ukE));
		}
	}


	/**
	 *   Generates trust managers.
	 *
	 * @throws InitException
	 */
	private void generateTrustManagers() throws InitException {
		try {
			String alg = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmF = TrustManagerFactory.getInstance(alg);
			// The trust managers trust the certificates held in the same store, which includes the
			// server's own generated certificate.
			tmF.init(keyStore);
			trustManagers = tmF.getTrustManagers();
		} catch (NoSuchAlgorithmException nsaE) {
			throw new InitException(new JavaException(nsaE));
		} catch (KeyStoreException ksE) {
			throw new InitException(new JavaException(ksE));
		}
	}


	/**
	 *   Generates the config path.
	 *
	 * @param localSid the system ID to use
	 * @return the config path
	 * @throws InitException
	 */
	private String generateConfigPath(String localSid) throws InitException {
		String confPath;
		// The SID is upper-cased and the host lower-cased with the English locale. An explicit
		// hostPath wins; otherwise the local host name is looked up and written back into
		// hostPath, so getHostPath returns it afterwards.
		localSid = localSid.toUpperCase(Locale.ENGLISH);
		if (hostPath != null && hostPath.length() > 0) {
			hostPath = hostPath.toLowerCase(Locale.ENGLISH);
		} else {
			HostsReader hostsReader = new HostsReader(serverAdmin.getLogger(),serverAdmin.getTracer());
			try {
				hostPath = hostsReader.getLocalHostName().toLowerCase(Locale.ENGLISH);
			} catch (JavaException e) {
				throw new InitException("Error computing configuration paths." + e.toString());
			}
		}
		// Example: the default host path "Host1" and SID "abc" give "SDT/SDT|host1|ABC".
		confPath = SDT_STORAGE_NEW_PATH +"|"+ hostPath + "|"+ localSid;
		serverAdmin.getLogger().info(getClass(), "confPath is " + confPath);
		return confPath;
	}

}
