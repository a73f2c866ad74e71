package com.inet.api.iws;

import static org.junit.Assert.assertTrue;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.ClientConfiguration;
import com.inet.api.iws.auth.horae.BasicHoraeCredentials;
import com.inet.api.iws.auth.horae.HoraeCredentials;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.rules.ExternalResource;
import stubs.StandInServer;

/**
 * Starts the stand-in services of stubs/ in-process on a free loopback port, with the accounts of
 * stubs/accounts.properties, for the tests of one class.
 */
public class StandIn extends ExternalResource {

    private final Properties accounts = new Properties();
    private StandInServer server;

    @Override
    protected void before() throws IOException {
        // The path is relative to the working directory, so tests must run from the directory that
        // holds stubs/.
        try (InputStream in = new FileInputStream("stubs/accounts.properties")) {
            accounts.load(in);
        }
        // Port 0 lets the server take a free port, which getPort reports.
        server = new StandInServer(0, accounts);
    }

    @Override
    protected void after() {
        // Used as a @ClassRule, this runs once after all tests of the class.
        server.stop();
    }

    /**
     * A configuration whose service.endpoint is the stand-in.
     */
    public ClientConfiguration configuration() {
        // The endpoint has no scheme, only host and port.
        return new ClientConfiguration().withProperty("service.endpoint", "127.0.0.1:" + server.getPort());
    }

    /**
     * The credentials of the sending agency, A001.
     */
    public HoraeCredentials sender() {
        return credentials("AKSENDER000000000001");
    }

    /**
     * The credentials of the receiving agency, A002.
     */
    public HoraeCredentials receiver() {
        return credentials("AKRECEIVER0000000002");
    }

    /**
     * The service's error that a client wrapped in the exception it threw.
     */
    public static AuthServiceException serviceError(AuthClientException e) {
        assertTrue("cause: " + e.getCause(), e.getCause() instanceof AuthServiceException);
        return (AuthServiceException) e.getCause();
    }

    private HoraeCredentials credentials(String key) {
        // Each accounts value is comma-separated, and its first field, trimmed, is the secret. A
        // key missing from the file throws NullPointerException here.
        return new BasicHoraeCredentials(key, accounts.getProperty(key).split(",")[0].trim());
    }
}
