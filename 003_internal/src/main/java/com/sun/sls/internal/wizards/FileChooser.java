package com.sun.sls.internal.wizards;

/**
 * Lets the user pick a file on the server of a scheduled task's property
 * dialog, through SelectDBLocation.
 */
class FileChooser {

    private ScheduleWizardProperties owner;
    private String directory = null;
    private String initial;

    /**
     * @param owner the dialog whose server is browsed
     * @param id names the caller's use of the chooser; not needed to browse
     * @param serverName label of the server browsed; not needed to browse
     * @param initial file name preselected in the directory
     */
    FileChooser(ScheduleWizardProperties owner, String id, String serverName,
		String initial) {
	this.owner = owner;
	this.initial = initial;
    }

    /**
     * Sets the directory the chooser opens in; null opens the root.
     */
    void setDirectory(String directory) {
	this.directory = directory;
    }

    /**
     * Shows the chooser modally. Older servers store backups in a directory,
     * so there a directory is chosen instead of a file.
     * @return the full path chosen, or null if the user cancelled
     */
    String init() {
	return SelectDBLocation.launchBrowserDialog(owner, directory, initial,
	    owner.getServerInfo(), owner.getServerInfo().isOlderVersion());
    }
}
