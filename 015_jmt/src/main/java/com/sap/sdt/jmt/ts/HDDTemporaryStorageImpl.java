/*
 * Keeps resources as files on disk under the folder named by the "dir.name" property, with one
 * subfolder per migration controller. storeResources writes each byte array to a numbered file and
 * appends a line to that folder's map.txt pairing an encoded resource name with the file name.
 * request loads map.txt as Properties to find and open that file. destroy removes the whole root
 * folder. Store and lookup both pass names through convertResourceName, so their keys match.
 */
package com.sap.sdt.jmt.ts;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

public class HDDTemporaryStorageImpl extends AbstractTemporaryStorage {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/ts/HDDTemporaryStorageImpl.java#1 $";

    private static String MAP_FILE_NAME = "map.txt";
    private static String RESOURCE_FILE_NAME_PREFIX = "resource";
    private static String RESOURCE_FILE_NAME_EXTENSION = ".txt";

    public HDDTemporaryStorageImpl(Properties _tss) {
        super(_tss);
    }

    public void storeResources(
        String sourceMigrationControllerName,
        String resourceName,
        byte[] resources)
        throws StorageException {
        try {
            // folder with all resources of a mc
            String storageRootName = tss.getProperty("dir.name");
            String mc_resourcesRootName =
                storageRootName
                    + File.separator
                    + sourceMigrationControllerName;
            File resourcesRootFile = new File(mc_resourcesRootName);
            // mkdirs creates the root and controller folders on the first store. The number counts
            // every entry in the folder, map.txt included: the first store gives resource1.txt,
            // and with map.txt and resource1.txt present the second gives resource3.txt.
            resourcesRootFile.mkdirs();
            int nextResourceFileNumber =
                resourcesRootFile.listFiles().length + 1;
            String nextResourceFileName =
                RESOURCE_FILE_NAME_PREFIX
                    + nextResourceFileNumber
                    + RESOURCE_FILE_NAME_EXTENSION;
            String mapFile =
                mc_resourcesRootName
                    + File.separator
                    + MAP_FILE_NAME;
            // Append mode keeps earlier name=file lines; this line reaches disk when the writer is
            // closed after the resource file is written.
            FileWriter fw = new FileWriter(mapFile, true);
            PrintWriter writer = new PrintWriter(fw);
            writer.print(this.convertResourceName(resourceName));
            writer.print("=");
            writer.print(nextResourceFileName);
            writer.println();
            File mcFile =
                new File(
                    mc_resourcesRootName
                        + File.separator
                        + nextResourceFileName);
            FileOutputStream out = new FileOutputStream(mcFile);
            out.write(resources);
            out.close();
            writer.close();
        } catch (IOException e) {
            throw new StorageException();
        }
    }

    public DataInputStream request(
        String sourceMCName,
        String resourceName)
        throws StorageException {
        String storageRootName = tss.getProperty("dir.name");
        String mc_resourcesRootName =
            storageRootName + File.separator + sourceMCName;
        String mapFileName =
            mc_resourcesRootName
                + File.separator
                + MAP_FILE_NAME;
        Properties properties = new Properties();
        try {
            BufferedInputStream in =
                new BufferedInputStream(
                    new FileInputStream(mapFileName));
            properties.load(in);
            in.close();
            // The key must be encoded exactly as in storeResources or the lookup misses.
            String sourceFileName =
                (String) properties.get(
                    this.convertResourceName(resourceName));
            // The caller owns the returned stream of raw stored bytes and must close it.
            return new DataInputStream(
                new FileInputStream(
                    mc_resourcesRootName
                        + File.separator
                        + sourceFileName));
        } catch (IOException e) {
            throw new StorageException();
        }
    }

    /**
     * Appends each char narrowed to a signed byte as its decimal number, e.g. "Ab" gives "6598"
     * and char 233 gives "-23", so keys hold only digits and minus signs, which Properties.load
     * reads without escaping.
     */
    private String convertResourceName(String toConvert) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < toConvert.length(); ++i) {
            char c = toConvert.charAt(i);
            buffer.append((byte) c);
        }
        return buffer.toString();
    }

    /**
     * Depth-first: listFiles gives null for a plain file, so only root.delete() runs for it, while
     * a directory is emptied before its own delete.
     */
    private void delete(File root) throws Exception {
        File[] dirs = root.listFiles();

        if (dirs != null) {
            for (int i = 0; i < dirs.length; i++) {
                delete(dirs[i]);
                dirs[i].delete();
            }
        }
        root.delete();
    }

    /**
     * Removes every controller's folder together with the root.
     */
    public void destroy() throws StorageException {
        try {
            String resourcesRootName = tss.getProperty("dir.name");
            File root = new File(resourcesRootName);
            delete(root);
        } catch (Exception e) {
            throw new StorageException();
        }
    }
}
