package com.sap.sdt.util.misc;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;

/**
 * Identifier built from the host address, a per-JVM random value, a time and a counter. equals and
 * hashCode use all four.
 */
public class Uid implements Serializable {
  
  /** SAP C.T.S. RCS information. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/Uid.java#1 $";
 	
  private static int uidCounter = 0;
  private static long creationTime = 0;
  private static int globalRandom = 0;
  private static InetAddress localAddress = null;
  
	private int uidVal;
	private long time;
	private int random;
	private InetAddress address;

	private static final long ONE_SECOND = 1000L;
	private static final int RANDOM_RANGE = 64;
	private static final long serialVersionUID = -5514879141830104245L;
 
  
	
  static {
    creationTime = System.currentTimeMillis();
    // Drawn once per class load, in 0..63, and shared by every Uid of this JVM.
    globalRandom = new Random().nextInt(RANDOM_RANGE);
    try {
      localAddress = InetAddress.getLocalHost();
    } catch ( UnknownHostException uhE ) {
      // The address stays null here. equals and hashCode accept a null address.
      localAddress = null;
    }
  }


  /**
   * Create new UID.
   * Each generated UID is guaranteed to be unique, if the system time of
   * the VM is not reset more often than 1/1000 second.
   */
  public Uid() {
    getNextVal();
    random     = globalRandom;
    address    = localAddress;
  }


  public String getHostName() {
    return (address == null ? null : address.getHostName()); 
  }


  /**
   * Give string representation, IP-Address:random:ms-time:counter.
   * @return String representation of UID.
   */
  public String toString() {
    StringBuffer sB = new StringBuffer();
    sB.append(address == null ? null : address.getHostAddress()).append(":");
    sB.append(random).append(":");
    sB.append(time).append(":");
    sB.append(uidVal);
    return sB.toString();
  }


  /**
	 * Compare two UID's.
	 * @param other UID to compare with.
	 * @return True, if all fields are equal, else False.
	 */
	public boolean equals(Object other) {
		// same reference?
    if (other == this) return true;

		// same class?
		if (other == null || other.getClass() != getClass()) {
			return false;
		}

		Uid uid = (Uid)other;
    if (uidVal != uid.uidVal) 	return false;
		if (time != uid.time) 			return false;
		if (random != uid.random) 		return false;
		if (address != null) {
      return (address.equals(uid.address));
    } else {
      return (uid.address == null);
    }
	}


  /**
	 * Compute hash code for UID.
	 * @return Hash code for UID.
	 */
	public int hashCode() {
		int hash = 7;

    hash = 31 * hash + uidVal;
    // Only the low 32 bits of the time enter the hash.
    hash = 31 * hash + (int)time;
		hash = 31 * hash + random;
		hash = 31 * hash + ( address == null ? 0 : address.hashCode() );

		return hash;
	}


	/**
	 * Get next unique value for this JVM instance. If all possible IDs have
   * been generated, wait until at least one second has passed to reset the
   * counter.
	 */
  private void getNextVal() {
    // the counter state is static, so lock on the class
    synchronized (Uid.class) {
      // After Integer.MAX_VALUE ids, waits until at least one second after creationTime. It then
      // starts a new run with the current time and counter 0, so time/counter pairs are not
      // reused.
      if (uidCounter==Integer.MAX_VALUE) {
        boolean done = false;
        while (!done) {
          time = System.currentTimeMillis();
          if (time < creationTime + ONE_SECOND) {
            try {
              // An interrupt is ignored. The loop rechecks the clock.
              Thread.sleep(ONE_SECOND);
            }catch( InterruptedException iE) {
              // interrupted, that is ok
            }
          } else {
            creationTime = time;
            uidCounter   = 0;
            done = true;
          }
        }
      } else {
        // All ids of one run share creationTime as their time. The counter keeps them apart.
        time = creationTime;
      }
      // Post-increment, so the first id of a run is 0.
      uidVal = uidCounter++;
    }
  }

}
