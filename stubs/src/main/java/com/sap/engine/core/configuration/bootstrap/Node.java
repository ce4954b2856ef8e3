// Part of the file-backed configuration store stand-in (see FileConfigurationHandler): the
// in-memory state of one configuration during a handler's transaction.
package com.sap.engine.core.configuration.bootstrap;

import java.util.TreeMap;
import java.util.TreeSet;

class Node {

    final String path;
    int type;
    final TreeMap entries = new TreeMap();     // name -> value object
    final TreeMap files = new TreeMap();       // name -> byte[]
    final TreeMap properties = new TreeMap();  // name -> PropertyData
    final TreeSet children = new TreeSet();    // names of sub-configurations

    Node(String path, int type) {
        this.path = path;
        this.type = type;
    }

    static class PropertyData {
        Object defaultValue;
        Object customValue;
        String description;
        int flags;
        boolean secure;
    }
}
