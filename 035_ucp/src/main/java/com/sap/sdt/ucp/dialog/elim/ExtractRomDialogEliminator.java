/*
 * Keeps a set of mount points in step between one column of a table dialog field and a
 * comma-separated entry in the shared input catalog. canBeOmitted requires both the table column
 * and the catalog key. takeSharedInput writes the union of both sides into the table's empty rows,
 * and shareInput writes the same union back to the catalog. Every step reads the field through the
 * base class, so one of the init methods must have run first to supply the catalog and the data
 * model or variable handler.
 */
package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;
import com.sap.sdt.util.value.table.NoSuchRowException;
import com.sap.sdt.util.value.table.TableIF;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Dialog eliminator for extracting Roms in extract Roms dialog
 *
 */
public class ExtractRomDialogEliminator extends AbstractDialogEliminator {
   /**
    * Name of the dialog field whose value is expected to be a TableIF.
    */
   private String mountPointVarName;
   /**
    * Column of that table that holds one mount point per row.
    */
   private String mountPointColumnName;
   /**
    * Catalog key whose value is the comma-separated list of mount points.
    */
   private String catalogKey;

   private static final String SEP = ",";

   /**
    * Constructor
    * 
    *
    * @param log logger
    * @param name name of dialog eliminator
    * @param mountPointVarName name of variable in variable handler
    * @param mountPointColumnName name of column in table
    * @param catalogKey key of item in shared input catalog
    */
   public ExtractRomDialogEliminator(LoggerIF log,
                                     String name,
                                     String mountPointVarName,
                                     String mountPointColumnName,
                                     String catalogKey) {
      super(log, name);
      this.mountPointVarName = mountPointVarName;
      this.mountPointColumnName = mountPointColumnName;
      this.catalogKey = catalogKey;
   }

   /**
    * Can the dialog be omitted?
    *
    * @return boolean
    * @exception ShareInputException error
    *
    */
   public boolean canBeOmitted() throws ShareInputException  {
      
      try{
         // get dialog field and check that it is a table containing a column of given name

         boolean canUpdateDialog = false;
         // A field that is not a table, or a table without the column, makes the dialog not
         // omittable.
         Object value = getDialogFieldValue(this.mountPointVarName);
         if (value instanceof TableIF) {
            TableIF table = (TableIF)value;
            if (table.hasColumnName(this.mountPointColumnName)) {
               canUpdateDialog = true;
            }
         }
         
         // Both the table layout and the presence of the catalog key are needed; the table check
         // runs first.
         return canUpdateDialog && getSharedInputCatalog().hasProperty(this.catalogKey);
      }catch (DiagException e) {
         throw new ShareInputException(getDialogName(),e);
      }
   }


   /**
    * Method takeSharedInput
    * 
    *
    * @throws ShareInputException Error while taking data from shared input catalog
    *
    */
   public void takeSharedInput() throws ShareInputException  {
      try{//union dialog and shared data

         // The union is written into the table's rows; the catalog is not changed here.
         Set<String> sharedMps = getSharedMountPoints();
         Set<String> dialogMps = getDialogMountPoints();

         dialogMps.addAll(sharedMps);

         // Values go only into rows whose cell is an empty string; no rows are added. If there are
         // fewer empty rows than set entries, the remaining entries are not written.
         setDialogMountPoints(dialogMps);
         
      }catch (DiagException e) {
         throw new ShareInputException(getDialogName(), e);
      }
   }

   /**
    * Method shareInput
    * 
    *
    * @throws ShareInputException Error while shareding data
    *
    */
   public void shareInput() throws ShareInputException  {
      try {//union dialog and shared data

         // The reverse of takeSharedInput: the union goes to the catalog, and the table is left as
         // it is.
         Set<String> sharedMps = getSharedMountPoints();
         Set<String> dialogMps = getDialogMountPoints();

         sharedMps.addAll(dialogMps);

         // The whole catalog value is replaced with the union, so entries already in the catalog
         // are kept.
         setSharedMountPoints(sharedMps);
         
      } catch (DiagException e) {
         throw new ShareInputException(getDialogName(), e);
      }
   }

   private Set<String> getDialogMountPoints() throws DialogFieldValueGetException{
      Set<String> mps = new HashSet<String> ();
      
      Object value = getDialogFieldValue(this.mountPointVarName);
      if (value instanceof TableIF) {
         TableIF table = (TableIF)value;

         TableRowIteratorIF it = table.rowIterator();
         while (it.hasNext()) {
            TableRowIF row = it.next();
            Object o = row.get(this.mountPointColumnName);
            // Non-string and empty cells are skipped, so blank rows don't add an empty mount
            // point.
            if (o instanceof String && ((String)o).length() > 0) {
               mps.add((String)o);
            }
         }
      }
      
      return mps;
   }

   private void setDialogMountPoints(Set<String> mps) throws NoSuchRowException, IllegalArgumentException, DialogFieldValueSetException, DialogFieldValueGetException{
      List<String> mpList = new ArrayList<String> ();
      mpList.addAll(mps);
      int index = 0;
      
      Object value = getDialogFieldValue(this.mountPointVarName);
      if (value instanceof TableIF) {
         TableIF table = (TableIF)value;

         // fill empty rows with the given mount points
         int colIndex = table.getColumnIndex(this.mountPointColumnName);
         TableRowIteratorIF it = table.rowIterator();
         while (it.hasNext()) {
            TableRowIF row = it.next();
            Object o = row.get(this.mountPointColumnName);
            // The index guard stops filling once the list is used up; the values follow the set's
            // iteration order.
            if (o instanceof String && ((String)o).length() == 0 && index < mps.size()) {
               // Changes the cell through the row key and the column index, found once before the
               // loop.
               table.setValue(row.getKey(), colIndex, mpList.get(index++));
            }
         }
         // Writes the changed table back through the base class, so the data model or variable
         // handler sees the new rows.
         setDialogFieldValue(this.mountPointVarName, table);
      }
      
   }

   private Set<String> getSharedMountPoints() throws SharedInputCatalogGetException{
      Set<String> mps = new HashSet<String> ();
      
      String value = getSharedInputCatalog().getProperty(this.catalogKey);

      // tokenize shared value

      StringTokenizer tok = new StringTokenizer(value, SEP);
      while (tok.hasMoreTokens()) {
         // Each token is trimmed, and StringTokenizer skips empty tokens, so "a, b," gives {"a",
         // "b"}.
         mps.add(tok.nextToken().trim());
      }
      
      return mps;
   }
   
   private void setSharedMountPoints(Set<String> mps) throws SharedInputCatalogSetException{
      StringBuffer b = new StringBuffer();

      Iterator<String> it = mps.iterator();
      while (it.hasNext()) {
         // Every entry is followed by a separator, so {"a", "b"} becomes "a,b,"; the trailing
         // comma does no harm when the value is read back and tokenized.
         b.append(it.next() + SEP);
      }

      getSharedInputCatalog().setProperty(this.catalogKey, b.toString());
      
   }

   private String canonize(String path) {
      try {
         // Resolves the path to its canonical form and falls back to the given string when
         // resolving fails.
         return new File(path).getCanonicalPath();
      } catch (IOException e) {
         return path;
      }
   }

}
