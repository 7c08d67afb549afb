// Plain stand-in for the network path to the donation web service: a URL stream handler factory,
// installed once per JVM, that sends https://donations.example/... to DonationServer on 127.0.0.1
// (the address in the system property donations.base); the app's URLs stay as written. Other
// https hosts are not reached from a run here.
package example.donations;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class DonationRedirect {

    private static final String INSTALLED = "donations.redirect";

    /** Installs the redirect unless this JVM has it already (the factory can be set only once). */
    public static synchronized void install() {
        if (System.getProperty(INSTALLED) != null) return;
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                String base = System.getProperty(DonationServer.BASE_PROPERTY);
                if (base != null && "donations.example".equalsIgnoreCase(u.getHost())) {
                    return new URL(base + u.getFile()).openConnection();
                }
                throw new IOException("No network here but the donation web service: " + u);
            }
        });
        System.setProperty(INSTALLED, "1");
    }
}
