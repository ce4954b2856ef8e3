/*
 * Service interface for obtaining OCS_API ports: a default one, one by port name, or one by proxy
 * class. It can also list the logical port names, and DefaultImpl implements it.
 */
package com.sap.sdt.lup.spam.ws.proxy;

import java.rmi.Remote;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface Default extends Service {

    public OCS_API getLogicalPort() throws ServiceException;

    public OCS_API getLogicalPort(String portName) throws ServiceException;

    public OCS_API getBinding() throws ServiceException;

    public String[] getLogicalPortNames();

    public Remote getLogicalPort(Class proxyInterface) throws ServiceException;

    public Remote getLogicalPort(String portName, Class proxyInterface) throws ServiceException;
}
