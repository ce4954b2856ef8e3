package com.sap.sdt.server.ext.jump.log;

import com.sap.sdt.server.corext.logs.AbstractLogTreeProvider;

/**
 * File tree provider for JSPM log files tree.
 * 
 * <TABLE BORDER=1 WIDTH="100%">
 * <TR><TD VALIGN=TOP><B>Description</B></TD><TD VALIGN=TOP>File tree provider for JSPM log files tree.</TD></TR>
 * <TR><TD VALIGN=TOP><B>Responsibilities<BR> &amp; Collaborations</B></TD>
 * <TD VALIGN=TOP>
 * <UL>
 * <LI/> create log files tree
 * </UL>
 * </TD>
 * </TABLE>
 * 
 */
public class JSPMLogTreeProvider extends AbstractLogTreeProvider{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/log/JSPMLogTreeProvider.java#1 $";
    

    /**
     * @see com.sap.sdt.server.corext.logs.webdynpro.ILogTreeProvider#initTree(String)
     */
    @Override
    public void initTree(String toolLogFilesDir) {
        // This only delegates, so the JSPM tree is built by the base class alone.
        super.initTree(toolLogFilesDir);
    }
    


}
