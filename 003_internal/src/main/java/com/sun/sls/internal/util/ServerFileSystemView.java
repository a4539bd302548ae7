/*
 * A Swing FileSystemView that serves file chooser requests from a server through a
 * FileSystemManagerWrapper rather than from the local disk. Paths are built with "/" and resolved
 * by createFileObject, which can remember each path's File in a Hashtable so that repeated lookups
 * skip the wrapper. Parent, root and home lookups all go back through createFileObject. Directory
 * listings fall back to the platform's default view when the wrapper throws or returns no
 * ServerFile array. Each constructor stores itself in a static field, which the static
 * getFileSystemView returns, so the last view built wins.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.ServerFile;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileSystemView;

public class ServerFileSystemView extends FileSystemView {
    public static String sccs_id = "@(#)ServerFileSystemView.java\t1.11 04/09/01 SMI";


    public ServerFileSystemView(FileSystemManagerWrapper wrapper) {
	this(wrapper, true);
    }

    /**
     * When cache_files is false the hashtable stays null, and every createFileObject call goes to
     * the wrapper.
     */
    public ServerFileSystemView(FileSystemManagerWrapper wrapper, boolean cache_files) {
	SlsDebug.debug("ServerFileSystemView cache_files " + cache_files);
	this_view = this;
	this.wrapper = wrapper;
	file_separator = System.getProperty("file.separator");
	default_file_system_view = FileSystemView.getFileSystemView();
	if (cache_files)
	    hashtable = new Hashtable();
    }

    public File createFileObject(File dir, String filename) {
	File file = null;
	// Assume not full pathname:
	String dirname = dir.getAbsolutePath();
	// A slash is added only when missing, so dir "/home" with name "a" gives "/home/a", and "/"
	// with "a" gives "/a" rather than "//a".
	if (!dirname.endsWith("/"))
	    dirname += "/";
	file = createFileObject(dirname + filename);
	return file;
    }

    public File createFileObject(String path) {
	File file = null;

	// Any path with a drive prefix, such as "C:\\Users", is replaced by the server root "/". This
	// matches isRoot, which also treats such paths as roots.
	if (path.startsWith("C:")) 
	    path = "/";

	if ((hashtable != null) && (hashtable.containsKey(path)))
	    file = (File)hashtable.get(path);

	// Exceptions from the wrapper are swallowed, so file can still be null after this block.
	if (file == null) {
	    try {
		file = wrapper.createFileObject(path);
	    }
	    catch (Exception e) {}
	}

	if (hashtable != null)
	    hashtable.put(path, file);

	return file;
    }

    public File createNewFolder(File containing_dir) throws IOException {
	if (containing_dir == null)
	    throw new IOException("Containing directory is null:");

	ServerFile new_folder = null;
	String new_folder_name = "";

	JPanel panel = new JPanel();
	panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 5));
	panel.setForeground(SlsProperties.getColor("sls.color.black"));
	
	JLabel label = new JLabel(SlsMessages.getMessage("Enter new folder name:"));
	label.setFont(SlsProperties.getFont("sls.font.wizardfont"));
	label.setForeground(SlsProperties.getColor("sls.color.black"));
	FilteredTextField textfield = new FilteredTextField("", 20);
	textfield.addDeniedCharacters(8);
	
	panel.add(label);
	panel.add(textfield);
	
	Object[] options = {SlsMessages.getMessage("OK"), SlsMessages.getMessage("Cancel")};
	JOptionPane pane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, 
					   JOptionPane.DEFAULT_OPTION, null, options, options[0]);
			
	JDialog dialog = pane.createDialog(null, SlsMessages.getMessage("New Folder Name"));
	dialog.show();

	// getValue holds the chosen option object, so the OK button is found by matching the localized
	// "OK" string. Cancel or closing the window gives null.
	if (SlsMessages.getMessage("OK").equals(pane.getValue())) {
	    SlsDebug.debug("ok selected");
	    new_folder_name = textfield.getText();
	    try {
		// If creation throws, the stack trace is printed and new_folder stays null. The caller
		// then gets null, just as on Cancel.
		new_folder = wrapper.createDirectory(containing_dir, new_folder_name);
	    }
	    catch (Exception e) {
		e.printStackTrace();
	    }
	    SlsDebug.debug("newFolder " + new_folder);
	    return new_folder;
	}
	else
	    return null;
    }

    public File[] getFiles(File dir, boolean useFileHiding) {
	File[] files = null;
	SlsResult result = null;
	if (wrapper != null) {
	    try {
		result = wrapper.listDirectoryContents(dir.getAbsolutePath());
	    }
	    catch (Exception e) {
		SlsDebug.debug("catch the exception... Unmarshall exception");	
	    }
	    if (result != null) {
		Object result_object = result.getResultObject();
		// A result object of any other type is treated like a failed call.
		if (result_object instanceof ServerFile[])
		    files = (ServerFile[])result_object;
	    }
	}
	// The fallback lists the same path on the local file system.
	if (files == null)
	    files = default_file_system_view.getFiles(dir, useFileHiding);
	
	return files;
    }
	
    public static FileSystemView getFileSystemView() {
	return this_view;
    }
    
    public File getHomeDirectory() {
	File home_dir = null;
	if (wrapper != null) {
	    try {
		home_dir = wrapper.getHomeDirectory();
	    }
	    catch (Exception e) {
		SlsDebug.debug(e);
		e.printStackTrace();
	    }
	}
	// Without a wrapper, or when the lookup fails, the home directory is the server root.
	if (home_dir == null)
	    home_dir = new File("/");
	return home_dir;
    }

    public File getParentDirectory(File dir) {
	File parent_dir = null;
	if (isRoot(dir))
	    return null;
	String name = dir.getAbsolutePath();
	// One trailing separator is removed, so "/usr/lib/" becomes "/usr/lib" before the last slash
	// is searched for.
	if (name.endsWith("/") ||name.endsWith(file_separator))
	    name = name.substring(0, name.length() - 1);

	int index = name.lastIndexOf("/");
	if (index < 0)
	    index = name.lastIndexOf(file_separator);

	// Example: "/usr/lib" gives index 4 and parent "/usr/", keeping the slash, and "/usr" gives
	// "/". When no separator is found, the name is left as it was.
	if (index >= 0)
	    name = name.substring(0, index + 1);

	parent_dir = createFileObject(name);
	return parent_dir;
    }

    public File[] getRoots() {
	File[] roots = new File[1];
	roots[0] = createFileObject("/");
	return roots;
    }

    public boolean isHiddenFile(File file) {
	String file_name = file.getName();
	if (file_name.startsWith("."))
	    return true;
	return false;
    }
    
    /**
     * Roots are "/", the local separator, or any absolute path starting with "C:".
     */
    public boolean isRoot(File file) {
	// Windows 
	if (file.getAbsolutePath().equals("/") || 
	    file.getAbsolutePath().equals(file_separator) ||
	    file.getAbsolutePath().startsWith("C:"))
	    return true;
	else
	    return false;
    }

    private String file_separator;
    private FileSystemView default_file_system_view;
    private FileSystemManagerWrapper wrapper;
    private Hashtable hashtable = null;
    private static FileSystemView this_view;
}
