package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.FileNotDirectoryException;
import com.sun.sls.internal.common.FileSystemManager;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.ServerFile;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.rmi.RemoteException;

/**
 * Implementation of the FileSystemManager interface.  A  FileSystemManagerImpl
 * encapsulates file system operations that take place on the server host.
 *
 * @see com.sun.sls.internal.common.FileSystemManager
 *
 */
public class FileSystemManagerImpl extends SlsManagerImpl 
    implements FileSystemManager {
    public static String sccs_id = "@(#)FileSystemManagerImpl.java\t1.4 04/11/00 SMI";


    // PUBLIC METHODS

    /**
     * A constructor to export remote objects.
     *
     * @exception RemoteException Could not create remote object.
     */
    public FileSystemManagerImpl()
	throws RemoteException {
	super();
	// Count how many objects have been created this way.
	instance_count++;
    }


    /**
     * Create a server file object for the given path name.
     */
    public ServerFile createFileObject(
	    SecurityEnvelope env,
	    String filename)
	throws
	    RemoteException,
	    DataIntegrityException,
	    AuthenticationException,
	    AccessControlException {

	Object args[] = null;
	logProtocol(this, "createFileObject");
	validateManager();
	validateModifyAccess();
	if (data_integrity_enforced) {
	    args = new Object[1];
	    args[0] = filename;
	    checkSecurityEnvelope(env, this.sls_session_id, 
					     this.session_manager, args);
	}

	filename = filename.replace('\\', '/');
	File contents = new ServerFile(filename);

	return (ServerFile) contents;
    }


    /**
     * Create a directory on server.
     */
    public ServerFile createDirectory(
	    SecurityEnvelope env,
	    File dir,
	    String subdir)
	throws
	    RemoteException,
	    DataIntegrityException,
	    AuthenticationException,
	    AccessControlException {

	Object args[] = null;
	String trailing_slash = "";

	logProtocol(this, "createDirectory");
	validateManager();
	validateModifyAccess();
	if (data_integrity_enforced) {
	    args = new Object[2];
	    args[0] = dir;
	    args[1] = subdir;
	    checkSecurityEnvelope(env, this.sls_session_id, 
			this.session_manager, args);
	}

	String abspath = dir.getAbsolutePath();
	if (!abspath.endsWith("/")) {
		abspath = abspath + "/";
	}
	String path = abspath + subdir;
	path = path.replace('\\', '/');
	File contents = new ServerFile(path);
	
	contents.mkdir();
	SlsDebug.debug("MKDIR file " + contents);
	return (ServerFile) contents;
    }


    /**
     * Get the home directory path name for the current user.
     */
    public ServerFile getHomeDirectory(SecurityEnvelope env)
	throws
	    RemoteException,
	    DataIntegrityException,
	    AuthenticationException,
	    AccessControlException {

	Object args[] = null;
	logProtocol(this, "getHomeDirectory");
	validateManager();
	validateModifyAccess();
	if (data_integrity_enforced) {
	    checkSecurityEnvelope(env, this.sls_session_id, 
					     this.session_manager, args);
	}
	String user_home = System.getProperty("user.home");

	File contents = new ServerFile(user_home);
	return (ServerFile) contents;
    }


    /**
     * List the contents of a directory on the server.
     */
    public SlsResult listDirectoryContents(
	    SecurityEnvelope env,
	    String dir)
	throws
	    RemoteException,
	    FileNotFoundException,
	    FileNotDirectoryException,
	    DataIntegrityException,
	    AuthenticationException,
	    AccessControlException {

	String date = "";
	String time = "";
	String file_name = "";
	Object args[] = null;
	int status = 0;

	logProtocol(this, "listDirectoryContents");
	validateManager();
	validateModifyAccess();
	if (data_integrity_enforced) {
	    args = new Object[1];
	    args[0] = dir;
	    checkSecurityEnvelope(env, this.sls_session_id, 
					     this.session_manager, args);
	}

	dir = dir.replace('\\', '/');
	File dirFile = new File(dir);

	if (!dirFile.exists()) {
	    throw new
		FileNotFoundException ("File does not exist on server.");
	}
	if (!dirFile.isDirectory()) {
	    throw new
		FileNotDirectoryException ("File is not a directory.");
	}

	String tempList[] = dirFile.list();
	ServerFile contents[] = new ServerFile[tempList.length];
	for (int i = 0; i < tempList.length; i++) {
	    contents[i] = new ServerFile(dir + "/" + tempList[i]);
	}
	int num_files = contents.length;
	return (new SlsResult(num_files, date, contents, file_name, 
						 status, time));
    }


    // PRIVATE METHODS

    /**
     * Initializes the manager and its file system paths.
     */
    void init () {
	// Call super first
	super.init();
	
	setPaths();
    }

   /**
    * Set all of the file system paths for this machine.
    */
    void setPaths() {
    }

    // PRIVATE DATA MEMBERS
    private static int instance_count = 0;
}
