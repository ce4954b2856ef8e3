/*
 * Configuration editors and their factory take this settings type, which inherits everything from
 * ConfigUtilsProperties and adds only a revision-info string constant.
 */
package com.sap.sdt.j2ee.tools.cfgeditor;

import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;

/**
 * Class provides access to cfg editor properties.
 */
public class CfgEditorProperties extends ConfigUtilsProperties {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cfgeditor/CfgEditorProperties.java#1 $";
}
