package com.sap.sdt.j2ee.tools.cfgeditor;

/**
 * Factory to create configuration editor.
 */
public interface CfgEditorFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cfgeditor/CfgEditorFactoryIF.java#1 $";

    /**
     * Creates configuration editor.
     *
     * @param props
     * @return configuration editor
     */
    public abstract CfgEditorIF createCfgEditor(CfgEditorProperties props);

}
