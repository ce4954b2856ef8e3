/*
 * Wraps a load failure with message key E003 and the absolute path of the file read.
 */
package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SDTEventLoadException extends SDTEventManagerException{

SDTEventLoadException(File fromFile, DiagException e){
	super("msg.lup.ctrl.event.E003", new String[]{fromFile.getAbsolutePath()}, e);
}

}
