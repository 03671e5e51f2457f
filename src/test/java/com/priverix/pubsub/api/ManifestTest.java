package com.priverix.pubsub.api;

import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.jar.Manifest;

import org.junit.Test;

/**
 * The bundle exports the API package at the version that package-info declares.
 */
public class ManifestTest {
	@Test
	public void exportsPackageAtItsVersion() throws Exception {
		// Reads the manifest the build generates, so it must exist before this test runs.
		try (InputStream in = new FileInputStream("target/classes/META-INF/MANIFEST.MF")) {
			String exports = new Manifest(in).getMainAttributes().getValue("Export-Package");
			assertTrue(exports, exports.contains("com.priverix.pubsub.api;version=\"6.2.0\""));
		}
	}
}
