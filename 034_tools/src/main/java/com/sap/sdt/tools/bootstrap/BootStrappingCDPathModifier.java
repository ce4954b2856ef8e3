package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;

import java.io.File;

public class BootStrappingCDPathModifier {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrappingCDPathModifier.java#1 $";

  /** sets the CD directory variable in the bootstrap configuration of a jump directory.
   *  args[0] is the jump root directory, args[1] the CD root directory.
   */
  public static void main( String[] args ) {

    // Any failure, including fewer than two arguments, prints the trace and exits with status 1.
    try {
      File jumpRootDir = new File(args[0]);
      File cdRootDir = new File(args[1]);
      File xmlFile = new File( jumpRootDir, "config/BOOTSTRAP.xml");
      VariableHandlerIF vh = ConfigFile.getVariableHandler(xmlFile);
      // The canonical path resolves a relative argument against the working directory before it is
      // stored.
      vh.setVariable(new StringVariable(BootStrapInfoIF.CDDIR_VAR_NAME,cdRootDir.getCanonicalPath()));
      vh.save();
    } catch ( Exception ex ) {
      ex.printStackTrace();
      System.exit(1);
    }
  }

}
