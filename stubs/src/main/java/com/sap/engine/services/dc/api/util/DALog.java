// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.util.DALog), written from its
// callers in 013_j710 and 014_j710. The client's log: the server stand-in's deploy log, or a custom log folder.
package com.sap.engine.services.dc.api.util;

import com.sap.sl.util.components.impl.EngineRepository;

import java.io.File;
import java.io.IOException;

public class DALog {

    private static File customFolder = null;

    /** Sets the folder the client writes its log to; it is created if missing. */
    public static synchronized void setCustomLogFolder(String folder) throws IOException {
        File f = new File(folder);
        if (!f.isDirectory() && !f.mkdirs()) {
            throw new IOException("Cannot create log folder " + folder);
        }
        customFolder = f;
    }

    /** The path of the category log (what was deployed). */
    public String getCatPath() {
        return EngineRepository.getLogFile().getAbsolutePath();
    }

    /** The folder of the client's traces: the custom log folder if set, else the folder of the category log. */
    public String getLocPath() {
        File folder = customFolder != null ? customFolder : EngineRepository.getLogFile().getParentFile();
        return folder.getAbsolutePath();
    }
}
