// Stand-in for the backend's TLS certificate: a self-signed certificate for localhost made at first
// start with the JDK's keytool, and a trust store holding it beside the JDK's own CAs.
package rennoria.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class LocalCertificate {

    static final String ALIAS = "localhost";
    static final String PASSWORD = "changeit";

    final Path keyStore;
    final Path trustStore;

    LocalCertificate() {
        keyStore = Paths.get(System.getProperty("rennoria.server.keystore",
                "target/rennoria-server/localhost.p12")).toAbsolutePath();
        trustStore = keyStore.resolveSibling("truststore.p12");
    }

    /** Makes the key store and the trust store when they are missing. */
    LocalCertificate ensure() throws IOException {
        synchronized (LocalCertificate.class) {
            make();
        }
        return this;
    }

    private void make() throws IOException {
        Files.createDirectories(keyStore.getParent());
        if (!Files.exists(keyStore)) {
            Path tmp = Files.createTempFile(keyStore.getParent(), "localhost", ".p12");
            Files.delete(tmp);
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", tmp.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes());
            try {
                if (process.waitFor() != 0) {
                    throw new IOException("keytool failed: " + output);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            moveInPlace(tmp, keyStore);
        }
        if (!Files.exists(trustStore)
                || Files.getLastModifiedTime(trustStore).compareTo(Files.getLastModifiedTime(keyStore)) < 0) {
            try {
                KeyStore trusted = KeyStore.getInstance("PKCS12");
                File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
                if (cacerts.exists()) {
                    trusted = KeyStore.getInstance(cacerts, PASSWORD.toCharArray());
                } else {
                    trusted.load(null, null);
                }
                KeyStore copy = KeyStore.getInstance("PKCS12");
                copy.load(null, null);
                for (String alias : java.util.Collections.list(trusted.aliases())) {
                    if (trusted.isCertificateEntry(alias)) {
                        copy.setCertificateEntry(alias, trusted.getCertificate(alias));
                    }
                }
                copy.setCertificateEntry("rennoria-" + ALIAS, certificate());
                Path tmp = Files.createTempFile(trustStore.getParent(), "truststore", ".p12");
                try (OutputStream out = Files.newOutputStream(tmp)) {
                    copy.store(out, PASSWORD.toCharArray());
                }
                moveInPlace(tmp, trustStore);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
    }

    private static void moveInPlace(Path from, Path to) throws IOException {
        try {
            Files.move(from, to, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private KeyStore load() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    Certificate certificate() throws IOException, GeneralSecurityException {
        return load().getCertificate(ALIAS);
    }

    /** The certificate as PEM text ending in a newline, as an OpenVPN ca block wants it. */
    String pem() throws IOException, GeneralSecurityException {
        return "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(certificate().getEncoded())
                + "\n-----END CERTIFICATE-----\n";
    }

    SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(load(), PASSWORD.toCharArray());
        // Robolectric puts Conscrypt first among the providers of the JVM, and the JDK's TLS then
        // fails to set up its named groups; so Conscrypt serves TLS when it is first. Otherwise
        // the JDK's TLS sets up its tables now, before Conscrypt may come in front.
        Provider first = Security.getProviders()[0];
        SSLContext context = "Conscrypt".equals(first.getName())
                ? SSLContext.getInstance("TLS", first) : SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        context.createSSLEngine().getSupportedCipherSuites();
        return context;
    }
}
