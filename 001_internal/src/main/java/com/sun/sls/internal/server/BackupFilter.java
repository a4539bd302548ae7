package com.sun.sls.internal.server;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter for backup files.
 */
class BackupFilter implements FilenameFilter {
    
    /**
     * Test if a specified file is a backup file
     */
    public boolean accept(File dir, String name) {
        boolean is_backup = false;
       
        if (name.endsWith(".backup")) {
            is_backup = true;
        }
        return(is_backup);
    }
}
