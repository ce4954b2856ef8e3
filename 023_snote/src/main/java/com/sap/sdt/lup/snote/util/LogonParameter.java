package com.sap.sdt.lup.snote.util;

import com.sap.sdt.util.main.MinimalFileSystemIF;

/**
 * This class contains the logon parameter required to logon to an ABAP backend system
 * and to get information about the patched ABAP backend system  
 */
public class LogonParameter {
  private String sid;
  private String hostName;
  private String instanceNumber;
  /**
   * Client "000" and language "EN" are defaults that hold until a setter replaces them.
   */
  private String client = "000";
  private String userName;
  private String password;
  private String language = "EN";
  /**
   * The web service settings are optional and are not checked by isConfigured.
   */
  private String wsApplPath, wsPort, wsURL; 
  private String wsTimeOut; 
  /**
   * This file system handler is not required by isConfigured.
   */
  private MinimalFileSystemIF handlerFs;

  /**
   * Checks that all required fields of this object are filled.  
   * @return true if all required fields contain data, false otherways (regular method call).
   */
  public boolean isConfigured() {
    boolean configured;
    // Only null is checked, so empty strings count as configured. Client, language, the web
    // service fields and handlerFs are not required.
    configured = sid != null && hostName != null && instanceNumber != null && userName != null && password != null;
    return configured;
  }

  /**
   * Setter for client
   */
  public void setClient(String client) {
    this.client = client;
  }

  /**
   * Setter for hostName
   */
  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  /**
   * Setter for instanceNumber
   */
  public void setInstanceNumber(String instanceNumber) {
    this.instanceNumber = instanceNumber;
  }

  /**
   * Setter for language
   */
  public void setLanguage(String language) {
    this.language = language;
  }

  /**
   * Setter for password
   */
  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Setter for sid
   */
  public void setSid(String sid) {
    this.sid = sid;
  }

  /**
   * Setter for userName
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Setter for wsApplPath
   */
  public void setWsApplPath(String wsApplPath) {
    this.wsApplPath = wsApplPath;
  }

  /**
   * Setter for wsPort
   */
  public void setWsPort(String wsPort) {
    this.wsPort = wsPort;
  }

  /**
   * Getter for client
   */
  public String getClient() {
    return client;
  }

  /**
   * Getter for hostName
   */
  public String getHostName() {
    return hostName;
  }

  /**
   * Getter for instanceNumber
   */
  public String getInstanceNumber() {
    return instanceNumber;
  }

  /**
   * Getter for language
   */
  public String getLanguage() {
    return language;
  }

  /**
   * Getter for password
   */
  public String getPassword() {
    return password;
  }

  /**
   * Getter for sid
   */
  public String getSid() {
    return sid;
  }

  /**
   * Getter for userName
   */
  public String getUserName() {
    return userName;
  }

  /**
   * Getter for wsApplPath
   */
  public String getWsApplPath() {
    return wsApplPath;
  }

  /**
   * Getter for wsPort
   */
  public String getWsPort() {
    return wsPort;
  }

  /**
   * Getter for handlerFs
   */
  public MinimalFileSystemIF getHandlerFs() {
    return handlerFs;
  }  
  
  /**
   * Setter for handlerFs
   */
  public void setHandlerFs(MinimalFileSystemIF handlerFs) {
    this.handlerFs = handlerFs;
  }

  /**
   * The timeout is stored as a string and is not parsed or validated here.
   */
  public String getWsTimeOut() {
    return wsTimeOut;
  }

  public void setWsTimeOut(String wsTimeOut) {
    this.wsTimeOut = wsTimeOut;
  }

  public String getWsURL() {
    return wsURL;
  }

  public void setWsURL(String wsURL) {
    this.wsURL = wsURL;
  }
}
