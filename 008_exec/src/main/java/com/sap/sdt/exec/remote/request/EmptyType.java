/*
 * Binds the request commands that carry no content: CmdGetStatus, CmdShutdown and CmdReset.
 */
package com.sap.sdt.exec.remote.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyType")
public class EmptyType
{

}
