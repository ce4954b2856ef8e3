package com.sap.sdt.util.sic;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Holds its value in plain text in memory. The value is decrypted when read from XML and encrypted
 * again only in serialize.
 */
public class EncryptedSharedInputCatalogEntry extends SharedInputCatalogEntry {

  private CrypterIF crypter;

  public static final String XML_ATT_CRYPT = "crypt";

  /***
   * Creates a new EncryptedSharedInputCatalogEntry.
   *
   * @param  elem     the <code>XMLElementIF</code> containing the entry data.
   * @param  crypter  the <code>CrypterIF</code> to decrypt and encrypt values.
   * @throws XMLException        if unable to interpret the <code>XMLElementIF</code> representation
   * @throws WrongSyntaxException if the syntax of the input is incorrect
   ***/
  public EncryptedSharedInputCatalogEntry(XMLElementIF elem, CrypterIF crypter) throws XMLException, WrongSyntaxException {
    super(elem);
    this.crypter         = crypter;
    // isEncrypted is set before decrypting, so the entry reports as encrypted even when built from
    // XML.
    this.isEncrypted     = true;
    try {
      // The value read by super(elem) is the stored ciphertext. It is replaced here by the plain
      // text.
      this.setValue(this.crypter.decrypt(this.getValue()));
    }
    catch (Exception e) {
      handleCrypterException(e);
    }
  }

  /***
   * Creates a new EncryptedSharedInputCatalogEntry.
   *
   * @param  key     a <code>String</code> containing the SharedInputCatalog entry name.
   * @param  nr      an <code>int</code>.
   * @param  arg     a <code>String</code>.
   * @param  value   a <code>String</code>.
   * @param  flags   a <code>String</code>.
   * @param  crypter the <code>CrypterIF</code> implementation to be used to encrypt the value
   ***/
  public EncryptedSharedInputCatalogEntry(String key, int nr, String arg, String value, String flags, CrypterIF crypter) {
    // The given value is taken as plain text. It is not encrypted until serialize is called.
    super(key, nr, arg, value, flags);
    this.isEncrypted = true;
    this.crypter     = crypter;
  }

  public XMLElementIF serialize() {
    XMLElementIF propElem = super.serialize();
    // The crypt attribute is what ExternalSharedInputCatalog.deserialize checks to rebuild this
    // entry as encrypted.
    propElem.setAttr(XML_ATT_CRYPT, Boolean.TRUE.toString());
    try {
      // Overwrites the plain value written by super.serialize with the encrypted form.
      propElem.setAttr("value", this.crypter.encrypt(this.getValue()));
    }
    catch (Exception e) {
      handleCrypterException(e);
    }
    return propElem;
  }

  /***
   * Returns an <code>XMLElementIF</code> representation of this property without encrypting the value.
   *
   * @return an <code>XMLElementIF</code>.
   ***/
  public XMLElementIF serializeForSend() {
    // Leaves out the crypt attribute and keeps the value in plain text.
    XMLElementIF propElem = super.serialize();
    return propElem;
  }

  /**
   * Every crypter failure is traced and then rethrown unchecked. This is why serialize and the XML
   * constructor declare no crypter exception.
   */
  private void handleCrypterException(Exception e) {
    JavaException ex = new JavaException(e);
    TracerAdmin.getTracer().error(this.getClass(), ex);
    throw new DevelopmentSupportRequiredException(ex.getMessage());
  }
}
