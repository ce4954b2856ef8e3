/*
 * Holds one client's login record (user, phone, role) as plain strings. The role comes in as a
 * Role but is stored as its toString() text, and getRole() turns that text back into a Role with
 * Role.valueOf.
 */
package com.sap.sdt.server.corext.role;

import java.io.Serializable;

/**
 * Login information of a logged client, kept in the storage under the client ID. The role is
 * held by its name, so the whole record serializes.
 */
public final class LoggedClient implements Serializable {
   // The user name.
   private String user;
   // The phone number.
   private String phone;
   // The role name.
   private String role;

   /**
    * Constructor of LoggedClient.
    * @param user user name of client.
    * @param phone phone number of client.
    * @param role role name of client.
    */
   LoggedClient(String user, String phone, String role) {
      // The role name is stored as given, with no check; it becomes a Role again only in
      // getRole().
      this.user = user;
      this.phone = phone;
      this.role = role;
   }

   /**
    * Set user name.
    * @param user user name.
    */
   public void setUser(String user) {
      this.user = user;
   }

   /**
    * Get user name.
    * @return User name.
    */
   public String getUser() {
      return user;
   }

   /**
    * Set phone number.
    * @param phone phone number.
    */
   public void setPhone(String phone) {
      this.phone = phone;
   }

   /**
    * Get phone number.
    * @return Phone number.
    */
   public String getPhone() {
      return phone;
   }

   /**
    * Set role.
    * @param role role.
    */
   public void setRole(Role role) {
      // A null role throws NullPointerException here, before the field changes.
      this.role = role.toString();
   }

   /**
    * Get role.
    * @return Role.
    */
   public Role getRole() {
      // Builds a new Role from the stored name on every call.
      return Role.valueOf(role);
   }
}
