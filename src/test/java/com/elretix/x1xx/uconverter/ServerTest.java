package com.elretix.x1xx.uconverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server on the built classes and plugin.yml, as the server loads the jar, and
 * keeps what it prints to the console.
 */
abstract class ServerTest {

	@TempDir
	Path dir;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	private StandInServer server;

	/**
	 * @param permissionsEx the PermissionsEx file's text; null leaves PermissionsEx out
	 * @param version what the update API reports; null for the plug-in's own version
	 */
	void start(String permissionsEx, String version) throws Exception {
		String file = null;
		if (permissionsEx != null) {
			file = Files.write(dir.resolve("permissionsex.yml"), permissionsEx.getBytes(StandardCharsets.UTF_8)).toString();
		}
		System.setOut(new PrintStream(console, true, "UTF-8"));
		server = new StandInServer(new File("target/classes"), file, ultraPermissions().toString(), version);
	}

	Path ultraPermissions() {
		return dir.resolve("ultrapermissions.yml");
	}

	String run(String line) {
		return server.run(line);
	}

	/**
	 * Stops the server once the update check has finished, and gives what the console printed.
	 */
	String stop() throws Exception {
		if (server != null) {
			server.stop();
			server = null;
		}
		System.setOut(out);
		return new String(console.toByteArray(), StandardCharsets.UTF_8);
	}

	@AfterEach
	void stopServer() throws Exception {
		stop();
	}
}
