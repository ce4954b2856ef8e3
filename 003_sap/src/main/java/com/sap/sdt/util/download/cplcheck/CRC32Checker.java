/*
 * Verifies a downloaded zip archive by reading each entry in full through a CRC-32 stream and
 * comparing the result with the CRC stored in that entry. The CheckableTarget given at
 * construction is itself the File opened as a zip. A mismatch or any read failure is reported as
 * CRC32CheckException.
 */
package com.sap.sdt.util.download.cplcheck;

import com.sap.sdt.util.download.ex.DwnldIncompleteException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CRC32Checker implements CompletenessCheckerIF
{
    private CheckableTarget target = null;
    
    CRC32Checker(CheckableTarget target)
    {
        this.target = target;
    }

    /**
     * Check completeness of existing file using CRC.
     * An archive whose entries carry no CRC is treated as complete.
     */
    public void checkCompleteness()
    throws DwnldIncompleteException
      {
        ZipFile zf = null;
        try {
            int BUFFER = 2048;
            zf = new ZipFile(target);
            // Entries are checked in archive order; the first entry without a stored CRC ends the
            // whole check without error, so entries after it are not read.
            for (Enumeration entries = zf.entries(); entries
                    .hasMoreElements();) {
                ZipEntry ze = (ZipEntry) entries.nextElement();
                // getCrc returns -1 when the entry has no CRC, and otherwise the unsigned 32-bit
                // value, which compares directly with CRC32.getValue.
                long definedCrc = ze.getCrc();
    
                if (definedCrc == -1) {
                    throw new NoCRCException();
                }
    
                InputStream is = zf.getInputStream(ze);
                CheckedInputStream checksum = new CheckedInputStream(is,
                        new CRC32());
                byte[] data = new byte[BUFFER];
                int count = 0;
        
                // The bytes read are discarded; reading to end of stream is what feeds every byte
                // of the entry into the checksum.
                while (count != -1) {
                    count = checksum.read(data);
                }
                long computedCrc = checksum.getChecksum().getValue();
    
                if (definedCrc != computedCrc) {
                    checksum.close();
                    throw new CRCIncorrectException();
                }
                checksum.close();
            }
        } catch (NoCRCException noCrc) {
        } catch (Exception e) {
            // Any other failure, such as an unreadable or truncated archive or a CRC mismatch,
            // ends here with the archive path as the only message parameter.
            throw new CRC32CheckException("msg.com.sap.sdt.util.download.018",
                    new String[] { target.getAbsolutePath() });
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    
    private class NoCRCException extends Exception
    {
    }

    private class CRCIncorrectException extends Exception
    {
    }

    public static void main(String[] args) 
    throws DwnldIncompleteException
        {       
            // Times one CRC check of a single archive and prints the elapsed milliseconds.
            final long l1 = System.currentTimeMillis();
            CheckableTarget target = new CheckableTarget("C:\\ADSSAP02_400-20001092.SCA", 0);
            
            CRC32Checker checker = new CRC32Checker(target);
            checker.checkCompleteness();
            final long l2 = System.currentTimeMillis();
            System.out.println(l2-l1);
        }
}
