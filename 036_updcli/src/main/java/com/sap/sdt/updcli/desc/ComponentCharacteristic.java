package com.sap.sdt.updcli.desc;

/**
 * Representation of a component characteristic.
 * It is used to express OS and DB dependencies of a component &
 * to identify uninstalled components.
 * 
 */
public class ComponentCharacteristic {
    private final String os;
    private final String db;

    public ComponentCharacteristic(String os, String db) {
        this.os = os;
        this.db = db;
    }

    public String getOS() {
        return os;
    }

    public String getDB() {
        return db;
    }

    public String toString() {
        // Formats as "os/db"; a null part prints as "null".
        return os + "/" + db;
    }

    /**
     * Joins the entries with ";" and no trailing separator. Two entries give "a/b;c/d", and an
     * empty array gives "".
     */
    public static String toString(ComponentCharacteristic[] array) {
        String s = "";
        for (int i = 0; i < array.length; i++) {
            if (i == array.length - 1) {
                s += array[i].toString();
            } else {
                s += array[i].toString() + ";";
            }
        }
        return s;
    }

}
