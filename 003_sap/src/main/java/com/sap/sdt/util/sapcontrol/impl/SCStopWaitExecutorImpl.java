/*
 * Collects arguments for a StopWait function call and turns them into an option array passed to
 * the inherited startCall(String[]). Each public execute overload checks its input, fills the
 * shared fields (timeout and delay, plus either host, user and password or protocol), then calls
 * the no-argument startCall, which reads those fields. The short overloads pass -1 for timeout and
 * delay so the defaults apply. setInstanceNumber must be called before execute for any instance
 * number other than 0.
 */
package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcontrol.api.SCConstants;
import com.sap.sdt.util.sapcontrol.api.SCException;
import com.sap.sdt.util.sapcontrol.api.SCResultIF;
import com.sap.sdt.util.sapcontrol.api.SCStopWaitExecutorIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SCStopWaitExecutorImpl extends AbstractSCExecutor implements SCStopWaitExecutorIF
{
  // mandatory arguments
  private int instanceNumber = 0;

  // arguments with default value
  private int timeout;
  private int delay;

  // optional parameters
  private String hostname;
  private String username;
  private String password;

  private SCConstants.Prot protocol;

  SCStopWaitExecutorImpl(File scToolDirectory, LoggerIF logger)
  {
    super(scToolDirectory, logger);
  }

  public SCResultIF execute(SCConstants.Prot protocol) throws SCException
  {
    return execute(-1, -1, protocol);
  }

  public SCResultIF execute(String hostname, String username, String password) throws SCException
  {
    return execute(-1, -1, hostname, username, password);
  }

  /**
   * Rejects a null or blank user name or password, while a null or blank host becomes localhost. A
   * timeout or delay of -1 becomes 10000 or 10; any other value, other negatives included, is used
   * as given.
   */
  public SCResultIF execute(int timeout, int delay, String hostname, String username, String password) throws SCException
  {
    // check username
    if(username == null || username.trim().equals(""))
      throw new SCMissingParameterException("UserName");
    
    // check password
    if(password == null || password.trim().equals(""))
      throw new SCMissingParameterException("PassWord");

    // timeout and delay
    this.timeout = timeout == -1 ? 10000 : timeout;
    this.delay = delay == -1 ? 10 : delay;

    // hostname
    this.hostname = hostname == null || hostname.trim().equals("") ? "localhost" : hostname;

    this.username = username;
    this.password = password;

    return startCall();
  }

  /**
   * Only a null protocol is rejected. The host, user and password fields are left untouched, so on
   * an instance that earlier ran the credential overload they still reach the command line.
   */
  public SCResultIF execute(int timeout, int delay, SCConstants.Prot protocol) throws SCException
  {
    // check protocol
    if(protocol == null)
      throw new SCMissingParameterException("Protocol");

    // timeout and delay
    this.timeout = timeout == -1 ? 10000 : timeout;
    this.delay = delay == -1 ? 10 : delay;

    // protocol
    this.protocol = protocol;

    return startCall();
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.sapcontrol.api.SCStopWaitExecutorIF#setInstanceNumber(int)
   */
  public void setInstanceNumber(int instanceNumber)
  {
    this.instanceNumber = instanceNumber;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.sapcontrol.impl.AbstractSCExecutor#startCall()
   */
  @Override
  SCResultIF startCall() throws SCException
  {
    // Options come in a fixed order: optional -host, -user with two values, -prot, then -nr,
    // -function StopWait, timeout and delay. Example: execute(protocol) with no instance number
    // set gives -prot <name> -nr 0 -function StopWait 10000 10.
    List<String> options = new ArrayList<String>();

    if (hostname != null)
    {
      options.add("-host");
      options.add(hostname);
    }
    if (username != null)
    {
      options.add("-user");
      options.add(username);
      // The password follows the user name as a separate token with no flag of its own.
      options.add(password);
    }
    if (protocol != null)
    {
      options.add("-prot");
      options.add(protocol.name());
    }

    options.add("-nr");
    options.add(String.valueOf(instanceNumber));
    options.add("-function");
    options.add("StopWait");
    // Timeout and delay are positional arguments after the function name, so their order here
    // matters.
    options.add(String.valueOf(timeout));
    options.add(String.valueOf(delay));

    return startCall(options.toArray(new String[] {}));
  }

}
