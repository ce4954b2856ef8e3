// Stand-in for the Java Dictionary's name translator interface (com.sap.dictionary.database.dbs),
// written from its callers in 001_dmt (ddicif.TableListNameTranslator, DictionaryDatabase).
package com.sap.dictionary.database.dbs;

public interface ICtNameTranslator {

    /** Maps a dictionary name to the name to be used instead (for example a shadow table name). */
    String translate(String name);
}
