package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.value.StringValue;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.cd.CDFileSystem;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;

/**
 * Phase implementation for building the media folder structure.
 * 
 */
public class PhaseTypeBuildCD extends AbstractPhaseType
{
  // /////
  //
  // RCS Info
  //
  // /////
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeBuildCD.java#1 $";

  /**
   * Executes the phase.
   * 
   * @throws DiagException
   */
  public void execute() throws DiagException
  {
    // retrieve OS that is used for the phases
    OSCode osCode = pcx.getJumpDataModel().getRootJumpElement().getOSInfo().getOsCode();

    // retrieve variable handler used for the phases
    VariableHandlerIF vh = pcx.getVariableHandler();

    // choose the SAPCAR executable name for the OS
    String sapcar = (osCode == OSCode.WIN) ? "SAPCAR.exe" : "SAPCAR";
    // retrieve exe dir
    File sapcarFile = new File(pcx.getFileSystem().getExeDir(), sapcar);

    // set SAPCAR file name variable
    vh.setVariable(new StringVariable("SAPCAR", sapcarFile.getAbsolutePath()));

    // get code values for OS
    StringTable os = getCodeStringTable(OSCode.getAll());
    // set OS variable
    vh.setVariable(new StringTableVariable("OS", os));

    // get code values for DB
    StringTable db = getCodeStringTable(DBCode.getAll());
    // set DB variable
    vh.setVariable(new StringTableVariable("DB", db));

    // 1. obtain all relevant parameters
    String cdDirName = (new StringValue(vh, "CD/DIR")).toString();
    // These values come from the variables CD/DIR, CD/PRODUCT and CD/PRODUCT/LABEL in the variable
    // handler.
    String productName = (new StringValue(vh, "CD/PRODUCT")).toString();
    String productLabelText = (new StringValue(vh, "CD/PRODUCT/LABEL")).toString();

    // 2. create directory object
    File cdDir = new File(cdDirName);

    // 3. create CD media folder structure
    CDFileSystem cd = new CDFileSystem(new File(cdDirName));
    // The product is added before create(), so the created structure includes it.
    cd.addProduct(productName, productLabelText);
    cd.create();

    // create CD/STARTUP
    // CD/STARTUP is set only after create(), when the start-up file for this OS exists in the
    // structure. Only WIN has one.
    if (cd.getStartUpFile(osCode) != null) {
      StringVariable startUpVar = new StringVariable("CD/STARTUP", cd.getStartUpFile(osCode)
          .getAbsolutePath());
      vh.setVariable(startUpVar);
    }
    // Saved after the last variable is set, so SAPCAR, OS, DB and CD/STARTUP are stored together.
    vh.save();

    // set status OK
    phaseStatus.setToOk();
  }

  /**
   * Creates a string list containing the entries of the given values. Can e.g. be used for
   * OS/DB.
   * 
   * @param values values to put into string list.
   * @return string list
   */
  private StringTable getCodeStringTable(Object[] values)
  {
    // list always with code only
    String[] cols = { "CODE" };

    // create string list with one line & get row
    StringTable table = new StringTable(cols, 1);
    // This one row object is filled and added again for each code.
    StringTableRowIF row = table.getStringRow();

    // go through codes
    for (int i = 0; i < values.length; i++)
    {
      // set code value
      row.set(0, values[i].toString());

      // add row to string table
      table.add(row);

    } // for all codes

    // One row per value in the given order. An empty array adds no rows.
    return table;
  }

} // PhaseType
