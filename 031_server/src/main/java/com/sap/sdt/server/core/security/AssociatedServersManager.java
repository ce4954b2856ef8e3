package com.sap.sdt.server.core.security;

import com.sap.sdt.util.misc.Base64Codec;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Simple manager for associated servers. Each associated server is identified by host name and
 * holds a key.
 *
 */
public class AssociatedServersManager {

  /*
   * fields ***************************************************************************************
   */
  private static AssociatedServersManager instance;

  /*
   * attributes ***********************************************************************************
   */
  private Map servers;
  /**
   * Holds only the most recent createKey result; each call replaces it.
   */
  private SDTServerKey ownKey = null;
  /**
   * Set once the current key is checked; cleared by createKey, so each key can succeed at most once.
   */
  private boolean isConsumed = false;

  /*
   * methods **************************************************************************************
   */
  /**
   * Private constructor.
   * The used map to store the associated servers assigns the host address/server IP adress to its
   * key.
   */
  private AssociatedServersManager() {
    servers = new HashMap();
  }
  
  /**
   * Static method to get the one and only instance of this class.
   *
   * @return The instance of this singleton class.
   */
  public static AssociatedServersManager getInstance() {
    // Created lazily on the first call; all callers share this one map and key.
    if (instance == null) {
      instance = new AssociatedServersManager();
    }
    return instance;
  }
  
  /**
   * Sets the key for an assiciated server.
   * If already a key exists it will be replaced by the key supplied as second parameter.
   *
   * @param host
   *          Name of the host for which an assosiation should be maintained.
   * @param key
   *          The key of the host.
   *
   */
  public void setAssociatedServerKey(String host, String key) {

    if (servers.containsKey(host)) {
      servers.remove(host);
    }
    servers.put(host, key);
  }
  
  /**
   * Get the key for a given host.
   *
   * @param host
   *          Name of the host to get the key for.
   *
   * @return The key as a string for the given host.
   *
   */
  public String getAssociatedServerKey(String host) {

    if (servers.containsKey(host)) {
      // The stored value is a String, so toString returns the key as it was set.
      return servers.get(host).toString();
    }
    // Unknown hosts yield null, not an empty string.
    return null;
  }

  /**
   * Verifies that the specified key is equal to the created key and if the key was not consumed
   * so far.
   *
   * @param key
   *          The key string to check against the stored key.
   *
   * @return  true if the key is not consumed and if it equals the stored key
   *          false otherwise
   */
  public boolean verifyKey(String key) {

    if (ownKey != null) {
      // Any call made while a key exists, matching or not, consumes it. After a wrong guess the
      // right key is refused too.
      if (key.equals(ownKey.getKeyData()) && !isConsumed) {
        isConsumed = true;
        return true;
      } else {
        isConsumed = true;
        return false;
      }
    } else {
      // Without a created key the check fails and nothing is consumed.
      return false;
    }
  }

  /**
   * Creates and returns a random key.
   *
   * @return the random key as a string.
   */
  public String createKey() {
    // Replaces the previous key and creation time.
    ownKey = new SDTServerKey(createRandomKey());
    isConsumed = false;
    return ownKey.getKeyData();
  }

  /**
   * Creates a random key.
   *
   * @return the random key as a string.
   */
  private String createRandomKey() {

    SecureRandom rand = new SecureRandom();

    // 32 bytes from SecureRandom, i.e. 256 random bits, before Base64 encoding.
    byte[] bytes = new byte[32];
    rand.nextBytes(bytes);

    String randKey = new String(Base64Codec.encode(bytes));

    return randKey;
  }

  /**
   * Small class which resembles an SDT server specific key.
   */
  private final class SDTServerKey {

    /*
     * fields *************************************************************************************
     */
    /**  the key itself */
    private final String keyData;

    /** the creation time stamp */
    private final long creationTime;

    /*
     * methods ************************************************************************************
     */
    /**
     * Creates a new sdt server key object and sets the creation time stamp to the current time.
     *
     * @param keyData
     *          the key itself.
     */
    public SDTServerKey(String keyData) {
      this.keyData = keyData;
      // The creation time is recorded here, in epoch milliseconds.
      creationTime = System.currentTimeMillis();
    }

    /**
     * Returns the stored key data.
     *
     * @return the store key data.
     */
    public String getKeyData() {
      return keyData;
    }

    /**
     * Returns the creation time of the key.
     *
     * @return the creation time of the key.
     */
    public long getCreationTime() {
      return creationTime;
    }
  }
}
