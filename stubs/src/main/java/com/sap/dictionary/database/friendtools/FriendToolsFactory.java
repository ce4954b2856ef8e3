// Stand-in for the Java Dictionary's friend tools factory (com.sap.dictionary.database.friendtools),
// written from its callers in 001_dmt (ddicif.DictionaryDatabase).
package com.sap.dictionary.database.friendtools;

import com.sap.dictionary.database.dbs.ICtNameTranslator;
import com.sap.dictionary.database.dbs.JddException;

import java.sql.Connection;

public class FriendToolsFactory {

    /** Tools working on the original runtime object table. */
    public static FriendTools getInstance(Connection con) throws JddException {
        return getInstance(con, null);
    }

    /** Tools whose runtime object table name goes through the translator (null: original names). */
    public static FriendTools getInstance(Connection con, ICtNameTranslator translator) throws JddException {
        return new FriendTools(con, translator);
    }
}
