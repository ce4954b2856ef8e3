package com.sap.sdt.jspm.newsdu.inbox.config;

import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;

import java.util.Map;

/**
 * Each call returns a new configuration and throws SdtFileException when a checked inbox directory
 * is missing, not a directory or unreadable. In InboxCfgFactory, the recognised map keys are
 * "J2EE_DVD", "KERNEL_DVD" and "LOCATION". The overload without a map uses the two DVD keys.
 * createDvdCfg reads the LOCATION value as a path. The post-scan action stays null when no J2EE
 * DVD is requested or injection is disabled.
 */
public interface InboxCfgFactoryIF
{
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/config/InboxCfgFactoryIF.java#1 $";

  /**
   * Create an inbox configuration for EPS only.
   * @param inboxManager InboxManagerIF
   * @return The inbox configuration
   * @throws SdtFileException Exception thrown when creating inbox configuration fails
   */
  public InboxCfgIF createEPSInboxCfg(InboxManagerIF inboxManager) throws SdtFileException;

  /**
   * Create an inbox configuration for an inbox with the given name and location.
   * @param name The inbox name
   * @param location The inbox location
   * @return InboxCfgIF
   * @throws SdtFileException Exception thrown when creating inbox configuration fails
   */
  public InboxCfgIF createInboxCfg(String name, String location) throws SdtFileException;

  /**
   * Create an inbox configuration for an in-house update.
   * @param inboxManager InboxManagerIF
   * @param logger The logger
   * @return The inbox configuration
   * @throws SdtFileException Exception thrown when creating inbox configuration fails
   */
  public InboxCfgIF createInhouseUpdateCfg(InboxManagerIF inboxManager, LoggerIF logger)
      throws SdtFileException;

  /**
   * Create an inbox configuration for an in-house update.
   * @param inboxManager InboxManagerIF
   * @param inboxes Map<String, String> where the key is the name of the inbox.
   * @param logger The logger
   * @return The inbox configuration
   * @throws SdtFileException Exception thrown when creating inbox configuration fails
   */
  public InboxCfgIF createInhouseUpdateCfg(InboxManagerIF inboxManager, Map inboxes, LoggerIF logger)
      throws SdtFileException;

  /**
   * Create an inbox configuration for a DVD (installation or update).
   * @param inboxManager InboxManagerIF
   * @param inboxes Which inboxes should be considered
   * @param contentInjectionEnabled boolean
   * @param logger The logger
   * @return The inbox configuration
   * @throws SdtFileException Exception thrown when creating inbox configuration fails
   */
  public InboxCfgIF createDvdCfg(InboxManagerIF inboxManager, Map inboxes,
      boolean contentInjectionEnabled, LoggerIF logger) throws SdtFileException;

}
