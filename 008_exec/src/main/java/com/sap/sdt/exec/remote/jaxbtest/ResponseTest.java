/*
 * Loads example.xml next to this class from the classpath, unmarshals it with JAXB into a response
 * protocol object and reads its command status.
 */
package com.sap.sdt.exec.remote.jaxbtest;

import com.sap.sdt.exec.remote.response.ExecServiceProtocol;

import java.io.FileNotFoundException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class ResponseTest {

	public static void main(String[] args) throws JAXBException, FileNotFoundException {
		JAXBContext jc = JAXBContext.newInstance( "com.sap.sdt.exec.remote.response");
		Unmarshaller um = jc.createUnmarshaller();
		// If example.xml is absent, the stream is null and unmarshal throws
		// IllegalArgumentException.
		ExecServiceProtocol prot = (ExecServiceProtocol) um.unmarshal(ResponseTest.class.getResourceAsStream("example.xml"));
		prot.getCmdStatus();
	}

}
