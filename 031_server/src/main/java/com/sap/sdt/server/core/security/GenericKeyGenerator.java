package com.sap.sdt.server.core.security;

import com.sap.sdt.server.core.admin.InitException;
import com.sap.sdt.server.core.settings.ServerSettings;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.misc.Semaphore;
import com.sap.sdt.util.proc.Environment;
import com.sap.sdt.util.proc.ProcessException;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.proc.ProcessReaderIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class which encapsulates the key generation using the keytool 
 * shipped with any VM.
 *
 */
class GenericKeyGenerator extends AbstractKeyGenerator implements ProcessReaderIF {

  /*
   * attributes ***********************************************************************************
   */
  private static final String JAVA_HOME = System.getProperty("java.home");
  private static final String TOOL_DIR = "bin";
  private static final String TOOL_NAME = "keytool";
  private static final String KEYSTORE_OPT = "-keystore ";
  private static final String STOREPASS_OPT = "-storepass:env ";
  private static final String KEYPASS_OPT = "-keypass:env ";
  private static final String PASSWD_ENV = "SDT_KEYSTORE_PWD";
  private static final String ALIAS_OPT = "-alias ";
  private static final String DNAME_OPT = "-dname ";
  private static final String KEYALG_OPT = "-keyalg ";
  private static final String SIGALG_OPT = "-sigalg ";
  private static final String STORETYPE_OPT = "-storetype ";
  private static final String KEYSIZE_OPT = "-keysize ";
  private static final String VALIDITY_OPT = "-validity ";

  /**
   * Starts at 0, so down() blocks until closed() has released it. This object reads both stdout
   * and stderr, so two releases are expected.
   */
  private Semaphore streamLock = new Semaphore(0);
  /**
   * Collects output lines from both streams. They are joined only when keytool fails, and cleared
   * then.
   */
  private List<String> messages = new ArrayList<String>();

  /*
   * methods **************************************************************************************
   */
  /**
   * Constructor.
   *
   * @param alias
   *          Alias for the stored key and certificate in the keystore.
   * @param keyStorePath
   *          Fully qualified name for the keystore file.
   * @param passwd
   *          Password for the keystore.
   * @param keyAlg
   *          Algorithm to be used for key generation.
   * @param sigAlg
   *          Algorithm to be used for signature.
   */
  GenericKeyGenerator(String alias, String keyStorePath, Password passwd, String keyAlg,
                      String sigAlg) {
    super(alias, keyStorePath, passwd, keyAlg, sigAlg);
  }

  /**
   * Main key generation method.
   *
   * @throws InitException
   *           If the key generation failed or timed out.
   */
  public void generateKey() throws InitException {
    // Build command
    final String cmd = getCmd();

    try {

      ProcessInfo processInfo = new ProcessInfo();
      processInfo.setCmd(cmd);
      Environment env = new Environment();
      env.setVariable(PASSWD_ENV, passwd.toString());
      processInfo.setEnv(env);
      // 30000 ms is a 30-second limit. A killed process is reported as a timeout below.
      processInfo.setTimeOut(30000L);

      // Set stdout and stderr readers
      processInfo.setOutReader(this);
      processInfo.setErrReader(this);

      com.sap.sdt.util.proc.Process process =
          new com.sap.sdt.util.proc.Process(processInfo, new NullLogger());
      int returnCode = process.execute(true);

      // wait until the two forked readers are finished
      streamLock.down();
      // Waiting for both streams to close makes messages complete before they are read.
      streamLock.down();

      // Check return value
      if (returnCode != 0) {
        StringBuffer msg = new StringBuffer();
        for (int i = 0; i < messages.size(); i++) {
          msg.append(messages.get(i));
        }
        messages.clear();
        if (process.isKilled()) {
          throw new InitException(msg.toString() + "\nkey generation timed out");
        } else {
          throw new InitException(msg.toString() + "\nkey generation failed");
        }
      }
    } catch (ProcessException processException) {
      throw new InitException(processException);
    }
  }

  /**
   * Callback method for the process reader. Store any output into the internal buffer.
   *
   * @param output
   *          A line from the internal process.
   */
  public void get(String output) {
    messages.add(output);
  }

  /**
   * Callback method for the process reader. Called when a stream is closed.
   */
  public void closed() {
    streamLock.up();
  }

  /*
   * private methods ******************************************************************************
   */

  /**
   * Build the command to create the key using the keytool.
   *
   * @return The command as a string
   */
  private String getCmd() {
    // Every part ends with a space. With the defaults and e.g. keyAlg RSA and sigAlg SHA1, the
    // tail is "-keysize 1024 -keyalg RSA -sigalg SHA1WithRSA -dname CN=SDTServer -storetype JKS
    // -validity 90".
    return getTool() + getOpt() + getAliasOpt() + getKeySizeOpt() + getKeyAlgOpt()
           + getSigAlgOpt() + getDNameOpt() + getStoreTypeOpt() + getValidityOpt();
  }

  /**
   * Add the keytool to the command.
   *
   * @return The java home dir and the keytool.
   */
  private String getTool() {
    String sep = File.separator;
    String ext = ServerSettings.isWindows() ? ".exe" : "";
    // quote the path on Windows
    String esc = ServerSettings.isWindows() ? "\"" : "";
    // Uses the keytool of the running JVM's java.home. On Windows, ".exe" is appended and the path
    // is quoted so that spaces in it stay one argument.
    return esc + JAVA_HOME + sep + TOOL_DIR + sep + TOOL_NAME + ext + esc + " ";
  }

  /**
   * Add the options for the keytool to the command
   *
   * @return The options as a string.
   */
  private String getOpt() {
    // -genkey creates a key pair with a self-signed certificate in the keystore.
    return "-genkey " + getKeyStoreOpt() + getPasswordOpt();
  }

  /**
   * Add the keystore option to the keytool option.
   *
   * @return The keystore part of the additional options.
   */
  private String getKeyStoreOpt() {
    String esc = (ServerSettings.isWindows() ? "\"" : "");
    // Only on Windows is the keystore path quoted.
    return KEYSTORE_OPT + esc + keyStorePath + esc + " ";
  }

  /**
   * Create the password options.
   *
   * @return The password options as a string.
   */
  private String getPasswordOpt() {
    // The keystore and the key entry get the same password, which keytool reads from the
    // environment variable set in generateKey, so that it is not on the command line.
    return new StringBuilder().append(STOREPASS_OPT).append(PASSWD_ENV).append(" ").append(KEYPASS_OPT)
                              .append(PASSWD_ENV).append(" ").toString();
  }

  /**
   * Add the alias for the key name.
   *
   * @return The alias option.
   */
  private String getAliasOpt() {
    return ALIAS_OPT + alias + " ";
  }

  /**
   * Add the key algorithm to the command string.
   *
   * @return The key algorithm part of the keytool command string.
   */
  private String getKeyAlgOpt() {
    return KEYALG_OPT + keyAlg + " ";
  }

  /**
   * Add the key size to the command string.
   *
   * @return The key size part of the keytool command string.
   */
  private String getKeySizeOpt() {
    return KEYSIZE_OPT + keySize + " ";
  }

  /**
   * Add the signature algorithm to the command string.
   *
   * @return The key string for the keytool with the signature algorithm embedded.
   */
  private String getSigAlgOpt() {
    return SIGALG_OPT + getSigAlg() + " ";
  }

  /**
   * Additional information about the owner of the certificate.
   *
   * @return The issuer info for the certificate as a keytool option.
   */
  private String getDNameOpt() {
    // The certificate's subject name is only the common name, e.g. "CN=SDTServer".
    return DNAME_OPT + "CN=" + issuerName + " ";
  }

  /**
   * Return the type of the keystore.
   *
   * @return The keystore type info as the appropriate keytool option.
   */
  private String getStoreTypeOpt() {
    return STORETYPE_OPT + storeType + " ";
  }

  /**
   * Return the number of days the certificate is valid.
   *
   * @return The number of days as the appropriate keytool option.
   */
  private String getValidityOpt() {
    return VALIDITY_OPT + valDays + " ";
  }

  /**
   * Build and return the string for the signature algorithm.
   *
   * @return The full signature algorithm with the key algorithm embedded
   */
  private String getSigAlg() {
    // Produces keytool's naming, e.g. "SHA1" and "RSA" give "SHA1WithRSA".
    return sigAlg + "With" + keyAlg;
  }
}
