/*
 * Reads a sapjvm manifest file made of key-value lines. load skips blank lines and passes each
 * other line to parse, which splits the key from the value and calls add. add matches keys
 * case-insensitively, keeps the manifest format version here and routes OS and version to the
 * inherited SapjvmProperties parsers. Any diagnostic from opening, reading or parsing is rethrown
 * as a SapjvmManifestException naming the file.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.vers.SapjvmVersion;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

class SapjvmManifest extends SapjvmProperties implements SapjvmManifestConstantsIF {

    private File file;

    /**
     * Manifest format version taken from the VERSION key, separate from the sapjvm version held by
     * the base class.
     */
    private VersionIF version;

    private SapjvmVersion sapjvmVersion;

    public SapjvmManifest(File manifestFile) {
        file = manifestFile;
    }

    public VersionIF getManifestVersion() {
        return version;
    }

    public SapjvmVersion getSapjvmVersion() {
        return sapjvmVersion;
    }

    public void load() throws SapjvmManifestException {
        try {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            } catch (FileNotFoundException ex) {
                throw new SDTFileNotFoundException(file);
            }
            String line;
            try {
                while (in.ready()) {
                    line = in.readLine();
                    if (line.trim().length() < 1) { // skip empty lines
                        continue;
                    }
                    parse(line);
                }
                in.close();
            } catch (IOException ex) {
                throw new FileIOException(ex, file);
            }
        } catch (DiagException e) {
            throw new SapjvmManifestException(file, e);
        }
    }

    private void parse(String line) throws PropertyValueException {
        // StringTokenizer drops empty tokens and only the first two tokens are read, so any text
        // after a second separator is not part of the value.
        StringTokenizer tok = new StringTokenizer(line, SEP);
        if (tok.hasMoreTokens()) {
            String key = tok.nextToken().trim();
            if (tok.hasMoreTokens()) {
                String value = tok.nextToken().trim();
                add(key, value);
                return;
            }
        }
        // Reached when the line has no second token, such as a key with nothing after the
        // separator; the whole line is reported.
        throw new PropertyValueException(line);
    }

    private void add(String key, String value) throws PropertyValueException {
        try {
            // Keys matched by none of these branches fall through and are ignored.
            if (VERSION.equalsIgnoreCase(key)) {
                version = VersionFactory.createDecimalVersion(value);
            } else if (SAPJVM_OS.equalsIgnoreCase(key)) {
                parseOS(value);
            } else if (SAPJVM_VERSION.equalsIgnoreCase(key)) {
                parseVersion(value);
                // Points at the object parseVersion just built, so both version getters return the
                // same instance.
                sapjvmVersion = getVersion();
            }
        } catch (DiagException e) {
            throw new PropertyValueException(key, value, e);
        }
    }

}
