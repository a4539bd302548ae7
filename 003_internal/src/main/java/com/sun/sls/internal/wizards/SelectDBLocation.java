package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.FileBrowse;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Lets the user pick where database backups are stored on the server,
 * through the remote FileBrowse.
 */
class SelectDBLocation {

    /**
     * Shows the chooser modally.
     * @param parent the window the chooser belongs to
     * @param directory the directory to open in; null opens the server's
     *        default backup location
     * @param fileName the file name preselected in the directory
     * @param si the server browsed
     * @param directoriesOnly true to choose a directory instead of a file
     * @return the full path chosen, or null if the user cancelled
     */
    public static String launchBrowserDialog(JFrame parent, String directory,
					     String fileName, ValueProvider si,
					     boolean directoriesOnly) {
	if (directory == null) {
	    try {
		directory = si.isOlderVersion() ?
		    si.getDatabaseManager().getDefaultBackupLocation() :
		    si.getServerStateManager().getDefaultSaveStateLocation();
	    } catch (Exception e) {
		SlsDebug.debug(e);
	    }
	}
	// FileBrowse opens the parent of the path it gets and preselects the last element.
	String path = (directory == null ? "" : directory) + "/" + fileName;
	FileBrowse fb = new FileBrowse(parent, si.getFileSystemManager(), path,
	    directoriesOnly ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
	String location = fb.getLocation();
	return location.length() == 0 ? null : location;
    }
}
