/*
 * Opens a modal directory chooser either on the local machine or, through a ServerFileSystemView
 * built from the given FileSystemManagerWrapper, on the remote server. Each constructor shows the
 * dialog before returning, so getLocation is called afterwards and reads the chooser and
 * return_value that showBrowse left behind. UpOneLevel splits the requested path so the chooser
 * opens in its parent directory, and passes the last element through the shared folder field to be
 * preselected.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * Simple JFileChooser modified to allow filesystem browsing
 * of the remote server.
 */

public class FileBrowse {
    public static String sccs_id = "@(#)FileBrowse.java\t1.9 08/31/00 SMI";

    protected Component parent;
    protected FileSystemManagerWrapper fsmanager;
    JFileChooser file_dialog;
    ServerFileSystemView remote_file_system_view;
    int return_value;
    /**
     * Set as a side effect of UpOneLevel; stays "" if that call throws before reaching its last
     * token.
     */
    String folder = "";
    private String defaultPath = "/";

    public FileBrowse(Component parent) {
	showBrowseLocal(parent);
    }

    public FileBrowse(Component parent, FileSystemManagerWrapper fsmanager) {
	showBrowse(parent, fsmanager, defaultPath, JFileChooser.DIRECTORIES_ONLY);
    }

    public FileBrowse(Component parent, FileSystemManagerWrapper fsmanager,
		      String path) {
	showBrowse(parent, fsmanager, path, JFileChooser.DIRECTORIES_ONLY);
    }

    public FileBrowse(Component parent, FileSystemManagerWrapper fsmanager,
		      String path, int selectionMode) {
	showBrowse(parent, fsmanager, path, selectionMode);
    }

    public void showBrowse(Component parent, FileSystemManagerWrapper fsmanager,
			   String path, int selectionMode) {
	String oldpath = "";
	this.parent = parent;
	this.fsmanager = fsmanager;
	remote_file_system_view = new ServerFileSystemView(fsmanager);

	SlsDebug.debug("remote_file_system_view = " + remote_file_system_view);
	
	// UpOneLevel has to run before setSelectedFile below, because it is what fills in folder.
	try { 
	    // The chooser opens in the parent of path; the last path
	    // element is preselected below
	    file_dialog = new JFileChooser(fsmanager.createFileObject(UpOneLevel(path)),
					   remote_file_system_view);
	    SlsDebug.debug("file_dialog = " + file_dialog);
	} catch (Exception e) {
	    SlsDebug.debug("Exception on instantiating JFileChooser!!!");
	    SlsDebug.debug(e);
	    // This also covers a path such as "/" or "", which has no tokens: UpOneLevel then throws
	    // at its final nextToken, and the chooser opens at defaultPath with folder still "".
	    file_dialog = new JFileChooser(defaultPath, remote_file_system_view);
	}
	// Preselect the last element of the path
	File file = new File(folder);
	file_dialog.setSelectedFile(file);

	file_dialog.setApproveButtonText(SlsMessages.getMessage("OK"));
	file_dialog.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
	file_dialog.setApproveButtonMnemonic(KeyEvent.VK_O);
	file_dialog.setDialogTitle(SlsMessages.getMessage("Browse"));
	file_dialog.setFileSelectionMode(selectionMode);
	file_dialog.setSize(400, 200);
	// showDialog blocks until the user closes the dialog; the result stays in return_value for
	// getLocation.
	return_value = file_dialog.showDialog(parent, 
					      SlsMessages.getMessage("OK"));
    }

    public String getLocation() {
	String location = "";
	
	SlsDebug.debug("ToolTip == " + file_dialog.getApproveButtonToolTipText());
	// Cancel or error leaves the empty string as the result.
	if (return_value == JFileChooser.APPROVE_OPTION) { 
	    try {
		location = file_dialog.getSelectedFile().getCanonicalPath();
		file_dialog.getCurrentDirectory().getCanonicalPath();
	    } catch (IOException ie) {
		// If canonicalisation fails, the absolute path is used instead.
		location = file_dialog.getSelectedFile().getAbsolutePath();
	    }
	}
	return location;
    }

    void showBrowseLocal(Component parent) { //for localhost 
	JFileChooser integer_dialog = new JFileChooser(defaultPath);
	integer_dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	int return_value = integer_dialog.showOpenDialog(parent);
	System.out.println("    return_value = "+return_value);	
	if (return_value == JFileChooser.APPROVE_OPTION) {
	    try {
		String location = integer_dialog.getSelectedFile().getCanonicalPath();
	    } catch (IOException ie) {
		String location = integer_dialog.getSelectedFile().getAbsolutePath();
	    }
	} 
    }

    /**
     * Returns the parent directory of a path and stores the last
     * path element in <code>folder</code>.
     */ 
    public String UpOneLevel(String path) {
        // Example: "/a/b/c" has three tokens, the loop builds "/a/b", and folder becomes "c".
        // StringTokenizer skips empty tokens, so "//a/" counts as one token and gives "/" with
        // folder "a".
        String newdir = "";
	String token = "/";
	StringTokenizer st = new StringTokenizer(path,token);
	int num = st.countTokens();
	SlsDebug.debug("the num value for tokenizing the directory is " + num);
	if (num == 1) {
		folder = st.nextToken();
		return "/";
	}
	else if (num == 2) {
		newdir += "/";
		newdir += st.nextToken();
		folder = st.nextToken();
		return newdir;
	} 
	for (int cnt=0; cnt < num-1; cnt++) {
		newdir += "/";
		newdir += st.nextToken();
		SlsDebug.debug("newdir " + newdir);
	}
	
	folder = st.nextToken();
	SlsDebug.debug("folder " + folder);
	return newdir;

        }
}
