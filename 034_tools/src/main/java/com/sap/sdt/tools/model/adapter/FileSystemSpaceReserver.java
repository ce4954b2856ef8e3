package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.tools.filter.XMLFileFilter;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagRuntimeException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;

/**
 * Class is responsible for reserving space in file system. Reserving space is done by creating a
 * file of specific size and with precreated content. The location of reserved file is passed as a
 * parameter on the constructor. <br>
 * The parameters of the reserved space can be configured in the DMFReserveConfig.xml file. These
 * parameters are read automatically. <br>
 * Configurable parameters are: reservedSpaceFileName, spaceMultiplyFactor and initialSizeMB. If
 * those parameters are not specified, default values will be taken.
 */
public class FileSystemSpaceReserver implements FileSpaceReserverIF {

    /**
     * Actual tracer to be used
     */
    private static TracerIF tracer = TracerAdmin.getTracer();

    /**
     * Name of the file, where space is being reserved. Default is <code>.RESERVED.DMF</code>
     */
    private String reservedSpaceFileName = null;

    /**
     * Factor with which calculated directory XMLs size must be multiplied. - X = DirXMLsSize *
     * spaceMultiplyFactor Default: 4
     */
    private long spaceMultiplyFactor = 0;

    /**
     * Size of the space that must be reserved, in case that the product X = DirXMLsSize *
     * spaceMultiplyFactor is smaller than initialSize. This size is defined in MB. Default is 50MB
     */
    private long initialSizeMB = 0;

    /**
     * Directory where file of reserved space must be stored.
     */
    private File reservedSpaceDir = null;

    /**
     * Actual file with reserved space
     */
    private File reservedSpaceFile = null;

    /**
     * Constructor
     * 
     * @param otfDir
     *          directory, where space must be reserved
     * @throws DiagRuntimeException
     *           cannot initialize space reserver
     */
    public FileSystemSpaceReserver(File otfDir) {
        // Defaults are set first so that any element missing from the configuration file keeps its
        // default value.
        this.reservedSpaceDir = otfDir;

        // Default values
        this.reservedSpaceFileName = DEFAULT_RESERVED_SPACE_FILE_NAME;
        this.spaceMultiplyFactor = DEFAULT_SPACE_MULTIPLY_FACTOR;
        this.initialSizeMB = DEFAULT_INITIAL_SIZE_MB;

        // Initialize from configuration file (if exists)
        File dmfConfigFile = new File(this.reservedSpaceDir, DMF_RESERVE_CONFIG_FILENAME);
        // The configuration file is optional. When it is absent, all three defaults stay in force.
        if (dmfConfigFile.exists()) {
            try {
                initialize(dmfConfigFile);
            } catch (Exception e) {
                // Any failure here becomes a DiagRuntimeException, including XML errors and a
                // NumberFormatException from non-numeric content. Construction then fails rather
                // than going on with partly applied settings.
                tracer.catching(getClass(), e);
                tracer.error(getClass(), new JavaException(e));
                throw new DiagRuntimeException(MsgIdConstants.UNABLE_TO_CONFIGURE_SPACE_RESERVER,
                    new String[] { dmfConfigFile.getAbsolutePath() }, e);
            }
        }

        // After initialization, calculate reservedSpaceFile
        this.reservedSpaceFile = new File(this.reservedSpaceDir, this.reservedSpaceFileName);
    }

    /**
     * Initializes parameters of the space reserver
     * 
     * @param configFile
     *          file with configuration parameters
     * @throws XMLException
     *           cannot initialize
     */
    private void initialize(File configFile) throws XMLException, NumberFormatException {
        XMLElementIF xmlElement = XMLAdmin.createXMLElement(configFile);

        // Names are compared ignoring case. Unknown sub-elements are ignored, and a repeated
        // element overwrites the earlier value.
        if (xmlElement.getName().equalsIgnoreCase(ELEMENT_DMF_RESERVE_CONFIG)) {
            for (Iterator<XMLElementIF> subElemIt = xmlElement.getSubElements(); subElemIt.hasNext();) {
                XMLElementIF subElement = subElemIt.next();
                if (subElement.getName().equalsIgnoreCase(ELEMENT_DMF_RESERVE_FILENAME)) {
                    this.reservedSpaceFileName = subElement.getContentTrimmed();
                } else if (subElement.getName().equalsIgnoreCase(ELEMENT_DMF_RESERVE_MULTIPLY_FACTOR)) {
                    // Empty or non-numeric content throws. No range check is done, so zero or
                    // negative values are accepted.
                    this.spaceMultiplyFactor = Long.parseLong(subElement.getContentTrimmed());
                } else if (subElement.getName().equalsIgnoreCase(ELEMENT_DMF_RESERVE_INITIAL_SIZE_MB)) {
                    this.initialSizeMB = Long.parseLong(subElement.getContentTrimmed());
                }
            }
        } else {
            tracer.error(getClass(), "Invalid root element {0} of {1} file.", xmlElement.getName(),
                DMF_RESERVE_CONFIG_FILENAME);
            throw new XMLException(MsgIdConstants.INVALID_ROOT_ELEMENT_NAME,
                new String[] { xmlElement.getName(), ELEMENT_DMF_RESERVE_CONFIG });
        }
    }

    /**
     * {@inheritDoc}
     */
    public void reserveSpace() throws FreeSpaceReserveException {

        try {

            tracer.info(getClass(), "Reserving disk space in file {0}...", this.reservedSpaceFile);

            // createNewFile leaves an existing file untouched, which is why its current length is
            // read below as the starting point.
            this.reservedSpaceFile.createNewFile();

            // Example: XML files totalling 20 MB with factor 4 give 80 MB, which is above the 50
            // MB minimum, so 80 MB is reserved. 5 MB of XML gives 20 MB, so the 50 MB minimum
            // applies instead.
            long fileLength = calculateDirectoryXmlFileSize() * spaceMultiplyFactor;

            // 1048576 is 1024 * 1024 bytes per MB.
            long initialLength = initialSizeMB * 1048576L;

            long lengthToReserve = (fileLength > initialLength) ? fileLength : initialLength;

            long reservedLength = this.reservedSpaceFile.length();

            // The file only ever grows here. A file already at or above the target length is left
            // as it is.
            if (lengthToReserve > reservedLength) {

                RandomAccessFile randomAccessFile = new RandomAccessFile(this.reservedSpaceFile, "rw");
                try {

                    // Set initial size of the randomAccessFile
                    randomAccessFile.setLength(lengthToReserve);

                    // Fill with specific text
                    String fillString = "Reserved space for upgrade configuration. Do not delete this file!\n";
                    long fillStringSize = fillString.length();

                    // Writing starts at the old length, so existing content is kept. Real bytes are
                    // written, not just setLength, so that the space is actually taken on disk.
                    // writeBytes writes one byte per char, so the step in chars equals the step in
                    // bytes.
                    for (long counter = reservedLength; counter < lengthToReserve; counter += fillStringSize) {
                        randomAccessFile.seek(counter);
                        randomAccessFile.writeBytes(fillString);
                    }
                } finally {
                    randomAccessFile.close();
                }
            }

            tracer.info(getClass(), "Reserved {0} bytes in file {1}.", Long.valueOf(this.reservedSpaceFile.length()), this.reservedSpaceFile);

        } catch (IOException e) {
            throw new FreeSpaceReserveException(MsgIdConstants.UNABLE_TO_RESERVE_SPACE, e);
        }

    }

    /**
     * @return Calculated size of all XML files in the directory
     */
    private long calculateDirectoryXmlFileSize() throws IOException {

        // Only files directly in the directory that match XMLFileFilter are counted. listFiles
        // returns null when the directory cannot be read, and that case is turned into an
        // IOException, so reserveSpace reports it as FreeSpaceReserveException.
        File[] xmlFiles = this.reservedSpaceDir.listFiles(new XMLFileFilter());
        if (xmlFiles == null) {
            throw new IOException("Could not list files under directory :" + this.reservedSpaceDir.getAbsolutePath());
        }
        long resultLength = 0;
        for (File xmlFile : xmlFiles) {
            resultLength += xmlFile.length();
        }
        return resultLength;
    }

    /**
     * {@inheritDoc}
     */
    public boolean freeReservedSpace() {
        if (this.reservedSpaceFile.exists()) {
            // Integer division truncates, so a 1.5 MB file is logged as 1 MB.
            long fileSizeMB = this.reservedSpaceFile.length() / 1048576L;

            // Delete file
            if (this.reservedSpaceFile.delete()) {
                tracer.info(getClass(), "Succesfully freed {0} MB disk space.", String.valueOf(fileSizeMB));

                return true;
            }

            tracer.error(getClass(), "Unable to free disk space. Unable to delete file {0}.",
                this.reservedSpaceFile.getAbsolutePath());

            return false;

        }

        // A missing file is only a warning, but the method still returns false.
        tracer.warning(getClass(), "Unable to free disk space, because file with reserved space {0} does not exists. ",
            this.reservedSpaceFile.getAbsolutePath());

        return false;
    }

    /**
     * Returns the reservedSpaceFileName.
     * 
     * @return Returns the reservedSpaceFileName.
     */
    public String getReservedSpaceFileName() {
        return this.reservedSpaceFileName;
    }

    /**
     * Returns the spaceMultiplyFactor.
     * 
     * @return Returns the spaceMultiplyFactor.
     */
    public long getSpaceMultiplyFactor() {
        return this.spaceMultiplyFactor;
    }

    /**
     * Returns the initialSizeMB.
     * 
     * @return Returns the initialSizeMB.
     */
    public long getInitialSizeMB() {
        return this.initialSizeMB;
    }

}
