package com.sap.sdt.lup.snote.util;

import com.sap.sdt.lup.snote.exceptions.SnoteZipArchiveException;
import com.sap.sdt.lup.snote.exceptions.SnoteZipFileExtractorException;
import com.sap.sdt.lup.snote.request.Note;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** A class that realizes the extraction of a SAP note contained in an archive file.
 * The archive is taken from the note's requested file name and its single entry
 * is written to the note's absolute path.
 */
public class SnoteZipFileExtractor {

    private Note note;

    public SnoteZipFileExtractor(Note note) {
        this.note = note;
    }

    /**
     * Reads the archive at the note's requested file name and writes its only entry to the note's
     * absolute path, replacing any file there. An archive without entries writes nothing and
     * returns normally.
     */
    public void extractZip() throws SnoteZipFileExtractorException {
        InputStream is = null;
        BufferedOutputStream bos = null;
        ZipFile zf = null;
        try {
            zf = new ZipFile(note.getReqNoteFileName());
            Enumeration entries = zf.entries();
            int i = 0;
            // The entry count is checked before the next entry is read, so with two entries the
            // first has already been written when the exception is thrown.
            while (entries.hasMoreElements()) {
                // the archive must contain exactly one entry
                if ( i == 1 )
                    throw new SnoteZipArchiveException("msg.snote.util.E039", new String[]{ note.getReqNoteFileName()});
                ZipEntry ze = (ZipEntry) entries.nextElement();
                is = zf.getInputStream(ze);
                FileOutputStream fos = new FileOutputStream(new File(note.getNoteAbsolutePath()));
                bos = new BufferedOutputStream(fos);
                byte[] buffer = new byte[2048];
                int length;
                // read returns -1 only at the end of the entry; a count of 0 just loops again.
                while ((length = is.read(buffer)) != -1) {
                       bos.write(buffer, 0, length);
                     }

                // Closed after each entry; the finally block closes the same streams again.
                bos.close();
                is.close();
                i++;
            }
        } catch (IOException ioEx) {
             // Read and write failures are reported as E038 with the archive name as the argument.
             throw new SnoteZipFileExtractorException("msg.snote.util.E038",
                                                      new String[]{ note.getReqNoteFileName() }, ioEx);
        } finally {
            // Close failures are ignored so they do not replace an exception already being thrown.
            try {
                if (is != null) is.close();
                if (bos != null) bos.close();
                if (zf != null) zf.close();
            } catch (IOException ioEx) {//ignore
            }
        }
    }
}
