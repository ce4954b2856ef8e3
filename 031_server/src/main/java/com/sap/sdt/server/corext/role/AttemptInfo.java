package com.sap.sdt.server.corext.role;

import java.io.Serializable;

/**
 * Record of failed role queries for one user, role and host. timeStamp marks the last failed
 * action, and attempts counts the failures. All fields are strings or primitives, so the whole
 * record serializes.
 */
public final class AttemptInfo implements Serializable {
   // The user-name.
   private String userName;
   // The role.
   private String role;
   // The host-name.
   private String hostName;
   // Time-stamp of last invalid action.
   private long timeStamp;
   // Counter of failed role queries.
   private int attempts;
   // Is locked?
   private boolean lock;

   /**
    * Constructor of AttemptInfo.
    * @param userName user name of client.
    * @param role role.
    * @param hostName host name of client.
    * @param timeStamp last time stamp of invalid action.
    * @param attempts number of invalid actions.
    */
   AttemptInfo(String userName, String role, String hostName, long timeStamp,
    int attempts) {
      // lock is not a constructor argument, so a new entry always starts unlocked until setLock is
      // called.
      this.userName = userName;
      this.role = role;
      this.hostName = hostName;
      this.timeStamp = timeStamp;
      this.attempts = attempts;
   }

   /**
    * Set user name.
    * @param userName user name.
    */
   public void setUserName(String userName) {
      this.userName = userName;
   }

   /**
    * Get user name.
    * @return User name.
    */
   public String getUserName() {
      return userName;
   }

   /**
    * Set role.
    * @param role role.
    */
   public void setRole(String role) {
      this.role = role;
   }

   /**
    * Get role.
    * @return role.
    */
   public String getRole() {
      return role;
   }

   /**
    * Set host name.
    * @param hostName host name.
    */
   public void setHostName(String hostName) {
      this.hostName = hostName;
   }

   /**
    * Get host name.
    * @return host name.
    */
   public String getHostName() {
      return hostName;
   }

   /**
    * Set time stamp.
    * @param timeStamp time stamp.
    */
   public void setTimeStamp(long timeStamp) {
      this.timeStamp = timeStamp;
   }

   /**
    * Get time stamp.
    * @return Time stamp.
    */
   public long getTimeStamp() {
      return timeStamp;
   }

   /**
    * Set number of attempts.
    * @param attempts Number of attempts.
    */
   public void setAttempts(int attempts) {
      this.attempts = attempts;
   }

   /**
    * Get number of attempts.
    * @return Number of attempts.
    */
   public int getAttempts() {
      return attempts;
   }

   /**
    * Set lock status of handled entry.
    * @param lock Lock status.
    */
   public void setLock(boolean lock) {
      this.lock = lock;
   }

   /**
    * Is entry locked?
    * @return Lock status.
    */
   public boolean isLock() {
      return lock;
   }

   // Serial version UID.
   private static final long serialVersionUID = 6320118949030273894L;
}
