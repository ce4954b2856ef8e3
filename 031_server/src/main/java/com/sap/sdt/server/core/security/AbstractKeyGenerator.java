package com.sap.sdt.server.core.security;

/**
 * Abstract base class for all key generators.
 *
 */
abstract class AbstractKeyGenerator implements KeyGeneratorIF {

  /*
   * attributes ***********************************************************************************
   */
  protected String alias = null;
  protected Password passwd = null;
  protected String keyStorePath = null;
  protected String keyAlg = null;
  protected String sigAlg = null;

  /**
   * These are defaults, not constructor arguments. Subclasses read them when building the key, and
   * may change them beforehand.
   */
  protected String storeType = "JKS"; // keystore type
  protected String issuerName = "SDTServer";
  /**
   * Key size is in bits; validity is in days.
   */
  protected int keySize = 1024; // of keys in bits
  protected int valDays = 90; // days

  /*
   * constants ************************************************************************************
   */
  protected static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
  /**
   * Kept as long so that multiplying by a day count stays out of int range trouble: 90 days is
   * 7,776,000,000 ms.
   */
  protected static final long SECONDS_PER_DAY = 24L * 60L * 60L;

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
  AbstractKeyGenerator(String alias, String keyStorePath, Password passwd, String keyAlg,
                       String sigAlg) {
    this.alias = alias;
    this.passwd = passwd;
    this.keyStorePath = keyStorePath;
    this.keyAlg = keyAlg;
    this.sigAlg = sigAlg;
  }
}
