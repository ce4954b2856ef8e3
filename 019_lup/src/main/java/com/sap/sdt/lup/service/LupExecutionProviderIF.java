/*
 * Adds to the execution provider a setter for the downtime mail's SMTP server and addresses.
 */
package com.sap.sdt.lup.service;

import com.sap.sdt.exec.ExecutionProviderIF;

public interface LupExecutionProviderIF extends ExecutionProviderIF {

    public void setMailRecipient(String smtpServer, String mailSenderAddress, String mailReceiverAddress);
}
