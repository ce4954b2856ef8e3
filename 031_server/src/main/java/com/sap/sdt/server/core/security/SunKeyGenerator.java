/*
 * Creates a key pair with the JDK-internal keytool helper, self-signs a certificate whose issuer
 * is a single common-name entry, and writes key and certificate under one alias into a new
 * keystore file. The steps run in that order, and any exception along the way becomes an
 * InitException.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.server.core.admin.InitException;
import com.sap.sdt.util.diag.JavaException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import sun.security.tools.keytool.CertAndKeyGen;
import sun.security.util.DerValue;
import sun.security.x509.AVA;
import sun.security.x509.RDN;
import sun.security.x509.X500Name;

class SunKeyGenerator extends AbstractKeyGenerator {

    SunKeyGenerator(String alias, String keyStorePath, Password passwd, String keyAlg, String sigAlg) {
        super(alias, keyStorePath, passwd, keyAlg, sigAlg);
    }

    public void generateKey() throws InitException {
        try {
            final CertAndKeyGen cakg = new CertAndKeyGen(keyAlg, getSigAlg());
            cakg.generate(keySize);
            
            final X500Name issuer = getIssuer();
            final Certificate cert = getCert(cakg, issuer);
            writeKeyStore(cakg.getPrivateKey(), cert);
        } catch (Exception e) {
            throw new InitException(new JavaException(e));
        }
    }
    
    private X500Name getIssuer() throws IOException {
        final DerValue derVal = new DerValue(issuerName);
        final RDN rdn = new RDN(new AVA(X500Name.commonName_oid, derVal));
        return new X500Name(new RDN[] {rdn});
    }
    
    private Certificate getCert(CertAndKeyGen cakg, X500Name issuer) throws Exception {
        // Validity is given in seconds, and the long literal keeps the product from overflowing
        // int: for example, 365 days gives 31,536,000.
        return cakg.getSelfCertificate(issuer, valDays * 86400L);
    }
    
    private void writeKeyStore(PrivateKey pK, Certificate cert) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance(storeType);
        final char[] pwd = passwd.toCharArray();
        // Loading from a null stream creates an empty keystore to fill.
        keyStore.load(null, passwd.toCharArray());
        keyStore.setKeyEntry(alias, pK, pwd, new Certificate[] {cert});
        final FileOutputStream out = new FileOutputStream(keyStorePath);
        try {
            keyStore.store(out, pwd);
        } finally {
            // Closes the stream even when storing fails.
            out.close();
        }
    }
    
    private String getSigAlg() {
        // Joins the two names: for example, "SHA1" and "RSA" give "SHA1WithRSA".
        return sigAlg + "With" + keyAlg;
    }
}
