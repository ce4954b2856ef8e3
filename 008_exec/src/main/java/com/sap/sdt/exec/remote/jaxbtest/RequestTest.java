/*
 * Builds a request protocol object carrying a check operation through the JAXB object factory,
 * sets its version, secure flag and request list id, and marshals it as XML to standard output.
 */
package com.sap.sdt.exec.remote.jaxbtest;

import com.sap.sdt.exec.remote.request.CmdOperationType;
import com.sap.sdt.exec.remote.request.ExecServiceProtocol;
import com.sap.sdt.exec.remote.request.ObjectFactory;

import java.io.FileNotFoundException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.ParserConfigurationException;

public class RequestTest {
	public static void main(String[] args) throws JAXBException, FileNotFoundException, ParserConfigurationException {
		
		JAXBContext jc = JAXBContext.newInstance( "com.sap.sdt.exec.remote.request");
		Marshaller m = jc.createMarshaller();
		
		ObjectFactory of = new ObjectFactory();
		
		
		CmdOperationType op = of.createCmdOperationType();
		op.setRequestListId("reqLi4711");
		
		ExecServiceProtocol esp = of.createExecServiceProtocol();
		esp.setVersion("2.1");
		esp.setSecure(false);
		// Attaches the operation as the check command, so it is written inside the protocol
		// element.
		esp.setCmdCheck(op);
		m.marshal(esp, System.out);
	}

}
