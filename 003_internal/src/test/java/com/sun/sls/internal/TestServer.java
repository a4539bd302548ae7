package com.sun.sls.internal;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.ServerInfo;
import com.sun.sls.internal.obj.ServerTable;
import com.sun.sls.internal.util.SlsImages;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts the server once per test run with the README's start command (stubs/host/start-server.sh),
 * on the host stand-in with a fresh state folder (also the server's HOME), and loads the client's settings, images and messages.
 */
public class TestServer {
    public static final String HOST = "localhost";
    public static final String PASSWORD = "secret";
    public static final String PORT = System.getenv().getOrDefault("SLS_PORT", "6792");
    public static File state;
    private static Process server;

    public static synchronized void start() throws Exception {
	if (server != null)
	    return;
	File root = new File(System.getProperty("user.dir")).getCanonicalFile().getParentFile();
	state = new File(root, "003_internal/target/test-host");
	new ProcessBuilder("rm", "-rf", state.getPath()).start().waitFor();
	ProcessBuilder pb = new ProcessBuilder("sh", new File(root, "stubs/host/start-server.sh").getPath(), state.getPath());
	pb.environment().put("SLS_ROOT_PASSWORD", PASSWORD);
	pb.environment().put("HOME", state.getPath());
	server = pb.redirectErrorStream(true).start();
	Runtime.getRuntime().addShutdownHook(new Thread() {
	    public void run() {
		server.descendants().forEach(ProcessHandle::destroy);
		server.destroy();
	    }
	});
	BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
	for (String line; (line = out.readLine()) != null && line.indexOf("ready to accept") < 0; )
	    System.out.println(line);
	new Thread() {
	    public void run() {
		try {
		    for (String line; (line = out.readLine()) != null; )
			System.out.println("server: " + line);
		} catch (Exception e) {
		}
	    }
	}.start();
	SlsProperties.initialize(".slsmgr.properties");
	SlsProperties.setProperty("sls.default.rmiport", Integer.parseInt(PORT));
	SlsImages.loadImages();
	SlsMessages.initialize(0);
    }

    /** The client's log-on as LoginAction runs it, once per run: a second root session meets the contention dialog */
    public static ServerInfo logOn() throws Exception {
	start();
	ServerInfo info = ServerTable.getServer(HOST);
	if (info == null || info.getCache() == null)
	    ServerTable.setupServer(HOST, "root", PASSWORD, null);
	return ServerTable.getServer(HOST);
    }

    /** Ends that session, so that a later root log-on finds no contention */
    public static void logOff() throws Exception {
	ServerInfo info = ServerTable.getServer(HOST);
	if (info != null && info.getCache() != null)
	    info.getSessionManager().logout(info.getID());
	ServerTable.removeServer(HOST);
    }
}
