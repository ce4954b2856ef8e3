/*
 * Declares the client service entry point: it lists the configured logical port names, returns a
 * port's configuration, and hands out a host-control stub by port name, by default, or for a
 * requested port interface.
 */
package com.sap.sdt.hostctrl;

import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPortType;

public interface SAPHostControl extends javax.xml.rpc.Service
{

  public java.lang.String[] getLogicalPortNames();

  public LogicalPortType getLogicalPortConfiguration(String name);

  public com.sap.sdt.hostctrl.SAPHostControlInterface getLogicalPort(String logicalPortName) throws javax.xml.rpc.ServiceException;

  public com.sap.sdt.hostctrl.SAPHostControlInterface getLogicalPort() throws javax.xml.rpc.ServiceException;
  
  public java.rmi.Remote getLogicalPort(String logicalPortName, Class portInterface) throws javax.xml.rpc.ServiceException;

  public java.rmi.Remote getLogicalPort(Class portInterface) throws javax.xml.rpc.ServiceException;

}
