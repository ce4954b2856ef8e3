/*
 * Holds one downloadable update: the inherited URL, file name and size, plus the technical name,
 * support package, patch level, download object title, platform and database it applies to.
 * serializeAsXML writes these as child elements of a CVNRUpdateItem element. The static
 * deserializeFromXML reads the same child names back, so the element names in both methods must
 * change together. toString appends the item's fields to the inherited text.
 */
package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.XMLSerializationException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.net.URL;

/**
 * Implementation of the {@link com.sap.sdt.updcli.desc.CVNRUpdateItemIF}.
 */
public class CVNRUpdateItem extends UpdateItem implements CVNRUpdateItemIF {

    private String technicalName;
    private String supportPackage;
    private String patchLevel;
    private String downloadObjectTitle;
    private String platform;
    private String db;

    public CVNRUpdateItem(URL url, String fileName,
            long fileSize, String technicalName, String supportPackage,
            String patchLevel, String downloadObjectTitle, String platform, String db) {
        // The superclass keeps url, fileName and fileSize; serializeAsXML reads those inherited
        // fields directly.
        super(url, fileName, fileSize);
        this.technicalName = technicalName;
        this.supportPackage = supportPackage;
        this.patchLevel = patchLevel;
        this.downloadObjectTitle = downloadObjectTitle;
        this.platform = platform;
        this.db = db;
    }

    public String getTechnicalName() {
        return this.technicalName;
    }

    public String getSupportPackage() {
        return this.supportPackage;
    }

    public String getPatchLevel() {
        return this.patchLevel;
    }

    public String getDatabase() {
        return db;
    }

    public String getDownloadObjectTitle() {
        return this.downloadObjectTitle;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String toString() {
        String s = super.toString();
        // Each field line ends with CR LF (characters 13 and 10) whatever the platform, and is
        // appended after the superclass text.
        s = s + "technicalName  : " + this.technicalName + (char) 13 + (char) 10 + 
            "supportPackage : " + this.supportPackage + (char) 13 + (char) 10 +
            "patchLevel     : " + this.patchLevel + (char) 13 + (char) 10 +
            "title          :" + this.downloadObjectTitle + (char) 13 + (char) 10 +
            "platform       :" + this.platform + (char) 13 + (char) 10 +
            "db             :" + db + (char) 13 + (char) 10;
        return s;
    }

    /**
     * Serialize as XML.
     */
    public XMLElementIF serializeAsXML() {
        XMLElementIF uiEl = XMLAdmin.createXMLElement();
        uiEl.setName("CVNRUpdateItem");

        XMLElementIF urlEl = XMLAdmin.createXMLElement();
        urlEl.setName("url");
        // The external form is what deserializeFromXML passes back to new URL, so the round trip
        // yields an equal URL string.
        urlEl.setContent(url.toExternalForm());
        uiEl.add(urlEl);

        XMLElementIF fileNameEl = XMLAdmin.createXMLElement();
        fileNameEl.setName("fileName");
        fileNameEl.setContent(fileName);
        uiEl.add(fileNameEl);
        
        XMLElementIF fileSizeEl = XMLAdmin.createXMLElement();
        fileSizeEl.setName("fileSize");
        // The size is written as decimal text. For example, 1048576 becomes "1048576", which
        // Long.parseLong restores on reading.
        fileSizeEl.setContent(Long.toString(fileSize));
        uiEl.add(fileSizeEl);

        XMLElementIF techNameEl = XMLAdmin.createXMLElement();
        techNameEl.setName("technicalName");
        techNameEl.setContent(technicalName);
        uiEl.add(techNameEl);
        
        XMLElementIF spEl = XMLAdmin.createXMLElement();
        spEl.setName("supportPackage");
        spEl.setContent(supportPackage);
        uiEl.add(spEl);
        
        XMLElementIF patchEl = XMLAdmin.createXMLElement();
        patchEl.setName("patchLevel");
        patchEl.setContent(patchLevel);
        uiEl.add(patchEl);
        
        XMLElementIF dlObjTitleEl = XMLAdmin.createXMLElement();
        // The element name differs from the field name; deserializeFromXML reads "dlobjtitle" as
        // well.
        dlObjTitleEl.setName("dlobjtitle");
        dlObjTitleEl.setContent(downloadObjectTitle);
        uiEl.add(dlObjTitleEl);
        
        XMLElementIF platformEl = XMLAdmin.createXMLElement();
        platformEl.setName("platform");
        platformEl.setContent(platform);
        uiEl.add(platformEl);

        XMLElementIF dbEl = XMLAdmin.createXMLElement();
        dbEl.setName("db");
        dbEl.setContent(db);
        uiEl.add(dbEl);

        return uiEl;
    }

    /**
     * Deserialize from XML.
     * 
     */
    public static CVNRUpdateItemIF deserializeFromXML(XMLElementIF element) throws XMLSerializationException {
        // Every child element is read. Any exception raised on the way is wrapped in
        // XMLSerializationException 017 together with the element text and the cause, for example
        // a MalformedURLException for a bad URL or a NumberFormatException for a non-numeric size.
        try {
            XMLElementIF urlEl = element.getElement("url");
            URL url = new URL(urlEl.getContent());

            XMLElementIF fileNameEl = element.getElement("fileName");
            String fileName = fileNameEl.getContent();

            XMLElementIF fileSizeEl = element.getElement("fileSize");
            long fileSize = Long.parseLong(fileSizeEl.getContent());
            
            XMLElementIF techNameEl = element.getElement("technicalName");
            String techName = techNameEl.getContent();
            
            XMLElementIF spEl = element.getElement("supportPackage");
            String sp = spEl.getContent();
            
            XMLElementIF plEl = element.getElement("patchLevel");
            String pl = plEl.getContent();

            XMLElementIF titleEl = element.getElement("dlobjtitle");
            String title = titleEl.getContent();
            
            XMLElementIF platformEl = element.getElement("platform");
            String platform = platformEl.getContent();
            
            XMLElementIF dbEl = element.getElement("db");
            String db = dbEl.getContent();

            // Arguments follow the constructor's order: URL, file name, size, technical name,
            // support package, patch level, title, platform, database.
            return new CVNRUpdateItem(url, fileName, fileSize, techName, sp, pl, title, platform, db);
        } catch (Exception ex) {
            throw new XMLSerializationException("msg.com.sap.sdt.updcli.017", new String[] {element.toString(), ex.toString()}, ex);
        }
    }

}
