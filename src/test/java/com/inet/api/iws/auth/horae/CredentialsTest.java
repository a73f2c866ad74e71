/*
 * Checks where Horae credentials come from: a properties file or stream, the horae.key and
 * horae.secret system properties, a classpath resource, and the default chain. Every test is
 * skipped when both HORAE_KEY_ID and HORAE_SECRET are set in the environment. Both system
 * properties are cleared after each test so that none leaks into the next.
 */
package com.inet.api.iws.auth.horae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.inet.api.AuthClientException;
import com.inet.api.auth.SigningAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CredentialsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void noEnvironmentCredentials() {
        // Assume rather than assert, so with both variables present the test is reported as
        // skipped, not failed.
        Assume.assumeTrue(System.getenv("HORAE_KEY_ID") == null || System.getenv("HORAE_SECRET") == null);
    }

    @After
    public void clearSystemProperties() {
        System.clearProperty("horae.key");
        System.clearProperty("horae.secret");
    }

    @Test
    public void propertiesCredentialsReadAFileAndAStream() throws IOException {
        File file = folder.newFile("credentials.properties");
        // A plain secret with no algorithm prefix gives HmacSHA256, which the third assertion
        // checks.
        Files.write(file.toPath(), "key=K1\nsecret=plain-secret\n".getBytes(StandardCharsets.UTF_8));
        PropertiesCredentials fromFile = new PropertiesCredentials(file);
        assertEquals("K1", fromFile.getKey());
        assertEquals("plain-secret", fromFile.getSecret());
        assertEquals(SigningAlgorithm.HmacSHA256, fromFile.getAlgorithm());

        // An encoded key carries its algorithm.
        PropertiesCredentials fromStream = new PropertiesCredentials(new ByteArrayInputStream(
                "key=K2\nsecret=HmacSHA1:c2VjcmV0\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals("K2", fromStream.getKey());
        // The algorithm is read from the prefix before the colon instead of the HmacSHA256
        // default.
        assertEquals(SigningAlgorithm.HmacSHA1, fromStream.getAlgorithm());
    }

    @Test(expected = IllegalArgumentException.class)
    public void propertiesWithoutASecretAreRefused() throws IOException {
        // A key with no secret line is refused with IllegalArgumentException during construction.
        new PropertiesCredentials(new ByteArrayInputStream("key=K1\n".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void systemPropertiesProviderReadsBothProperties() {
        // Before either property is set, the provider throws AuthClientException rather than
        // returning null.
        try {
            new SystemPropertiesCredentialsProvider().getCredentials();
            fail("no properties set");
        } catch (AuthClientException expected) {
        }
        System.setProperty("horae.key", "SYSKEY");
        System.setProperty("horae.secret", "sys-secret");
        HoraeCredentials credentials = new SystemPropertiesCredentialsProvider().getCredentials();
        assertEquals("SYSKEY", credentials.getKey());
        assertEquals("sys-secret", credentials.getSecret());
    }

    @Test
    public void classpathProviderReadsItsResource() {
        HoraeCredentials credentials = new ClasspathPropertiesCredentialsProvider().getCredentials();
        assertEquals("AKSENDER000000000001", credentials.getKey());
        assertEquals("sender-secret-0001", credentials.getSecret());
    }

    @Test
    public void defaultChainTakesTheFirstSourceThatGivesCredentials() {
        // With no system properties set, the classpath resource answers. Once both properties are
        // set, the chain answers with them, so they come before the classpath resource.
        assertEquals("AKSENDER000000000001", new DefaultHoraeCredentialsProviderChain().getCredentials().getKey());
        System.setProperty("horae.key", "SYSKEY");
        System.setProperty("horae.secret", "sys-secret");
        assertEquals("SYSKEY", new DefaultHoraeCredentialsProviderChain().getCredentials().getKey());
    }

    @Test(expected = AuthClientException.class)
    public void defaultChainFailsWhenNoSourceGivesCredentials() {
        Thread thread = Thread.currentThread();
        // The context loader is saved and restored in finally, so later tests on this thread still
        // see the application resources.
        ClassLoader original = thread.getContextClassLoader();
        // A class loader that sees no application resource hides HoraeCredentials.properties.
        thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
        try {
            // With the resource hidden and no system properties set, the test expects the chain to
            // throw AuthClientException.
            new DefaultHoraeCredentialsProviderChain().getCredentials();
        } finally {
            thread.setContextClassLoader(original);
        }
    }
}
