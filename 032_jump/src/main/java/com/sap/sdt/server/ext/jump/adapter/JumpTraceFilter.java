/*
 * Empties the content of each Password-typed VALUE element in a trace message but keeps its tags,
 * so `<VALUE type="Password">xy</VALUE>` becomes `<VALUE type="Password"></VALUE>`; a message
 * without such a tag is returned unchanged.
 */
package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JumpTraceFilter.java#1 $
 *
 * Removes the content of password values from trace messages.
 */
public class JumpTraceFilter implements TraceFilterIF {
    private static final String START_TAG = "<VALUE type=\"Password\"";

    private static final String END_TAG = "</VALUE>";

    /* (non-Javadoc)
     * @see com.sap.sdt.sltool.rapi.connector.TraceFilterIF#filter(java.lang.String)
     */
    public String filter(String msg) {
        StringBuffer stripped = null;
        int searchStart = 0;
        int tagIndex = 0;

        while ((tagIndex = msg.indexOf(START_TAG, searchStart)) > -1) {
            if (stripped == null) {
                stripped = new StringBuffer(msg.length());
            }
            // The open tag may carry further attributes, so content starts after the next '>';
            // without one, everything from the tag on is dropped.
            int contentStart = msg.indexOf('>', tagIndex + START_TAG.length());

            if (contentStart == -1) {
                stripped.append(msg.substring(searchStart, tagIndex));
                return stripped.toString();
            }
            contentStart++;
            int contentEnd = msg.indexOf(END_TAG, contentStart);

            // An unclosed value keeps its open tag, but the rest of the message is dropped.
            if (contentEnd == -1) {
                stripped.append(msg.substring(searchStart, contentStart));
                return stripped.toString();
            }
            stripped.append(msg.substring(searchStart, contentStart));
            // Resuming at the end tag copies it with the next chunk, so only the content is
            // skipped.
            searchStart = contentEnd;
        }

        // Any match moves searchStart past zero, so zero means no tag was found.
        if (searchStart == 0) {
            return msg;
        }
        stripped.append(msg.substring(searchStart));
        return stripped.toString();
    }

}
