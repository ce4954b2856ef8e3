/*
 * Holds factory manager entries in the order they were added and hands out filtered views of them
 * for one program name. Entries arrive through load or either add method. The common, OS, DB and
 * ER iterators each scan the whole list and keep only the matching entries that are relevant to
 * that program.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FactoryManagerConfiguration {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/FactoryManagerConfiguration.java#1 $";

    private List entries = new ArrayList();

    /**
     * Every row of the table becomes one entry, built from the table and that row. An empty table
     * adds nothing, and repeated loads append to the list rather than replace it.
     */
    public void load(StringTable table) {
        StringTable.StringRowIterator it = table.stringRowIterator();
        while (it.hasNext()) {
            StringTableRowIF row = it.next();

            add(new FactoryManagerConfigurationEntry(table, row));
        }
    }

    public void add(FactoryManagerConfigurationEntry entry) {
        this.entries.add(entry);
    }

   /**
    * Elements are not type-checked here. The filter iterators cast each one to
    * FactoryManagerConfigurationEntry, so any other element fails there with ClassCastException.
    */
   public void add(List entries) {
        this.entries.addAll(entries);
    }

    /**
     * Iterates the internal list itself, unfiltered.
     */
    public Iterator iterator() {
        return this.entries.iterator();
    }

    /**
     * Collects into a fresh list, so entries added afterwards do not show up in the returned
     * iterator. An entry counts as common only when it depends on none of OS, DB and ER; an entry
     * flagged for both OS and DB appears in osIterator and dbIterator alike.
     */
    public Iterator commonIterator(String progName) {

        List result = new ArrayList();

        Iterator it = this.iterator();
        while(it.hasNext() ) {

            FactoryManagerConfigurationEntry entry =
               (FactoryManagerConfigurationEntry)it.next();

            if (    !entry.isOsDependent()
                 && !entry.isDbDependent()
                 && !entry.isErDependent()
               &&   entry.isRelevant(progName)) {

                result.add(entry);
            }
        }

        return result.iterator();
    }

    public Iterator osIterator(String progName) {

        List result = new ArrayList();

        Iterator it = this.iterator();
        while(it.hasNext() ) {

            FactoryManagerConfigurationEntry entry =
               (FactoryManagerConfigurationEntry)it.next();

            if (entry.isOsDependent() && entry.isRelevant(progName)) {
                result.add(entry);
            }
        }

        return result.iterator();
    }

    public Iterator dbIterator(String progName) {

        List result = new ArrayList();

        Iterator it = this.iterator();
        while(it.hasNext() ) {

            FactoryManagerConfigurationEntry entry =
               (FactoryManagerConfigurationEntry)it.next();

            if (entry.isDbDependent() && entry.isRelevant(progName)) {
                result.add(entry);
            }
        }

        return result.iterator();
    }
    public Iterator erIterator(String progName) {

        List result = new ArrayList();

        Iterator it = this.iterator();
        while(it.hasNext() ) {

            FactoryManagerConfigurationEntry entry =
               (FactoryManagerConfigurationEntry)it.next();

            if (entry.isErDependent() && entry.isRelevant(progName)) {
                result.add(entry);
            }
        }

        return result.iterator();
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }
}
