/*
 * Signals that a recording file could not be prepared. A single path selects message MREC_E001,
 * and a name with a directory selects MREC_E002. The forms that also take a DiagException attach
 * it as a child diagnostic once the message is set.
 */
package com.sap.sdt.tools.rec;

import com.sap.sdt.util.diag.DiagException;

public class PrepareRecordingFileFailedException extends PrepareRecordingFailedException implements MsgIdConstants {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/PrepareRecordingFileFailedException.java#1 $";

    public PrepareRecordingFileFailedException(String path) {
        super(MREC_E001, new String[] { path });
    }

    public PrepareRecordingFileFailedException(String name, String dir) {
        super(MREC_E002, new String[] { name, dir });
    }

    public PrepareRecordingFileFailedException(String path, DiagException ex) {
        super(MREC_E001, new String[] { path });
        // The cause is attached only after the superclass constructor has fixed the message id and
        // its arguments.
        addChild(ex);
    }

    public PrepareRecordingFileFailedException(String name, String dir, DiagException ex) {
        super(MREC_E002, new String[] { name, dir });
        addChild(ex);
    }

}
