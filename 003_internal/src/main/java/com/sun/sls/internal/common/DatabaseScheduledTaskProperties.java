package com.sun.sls.internal.common;

import com.sun.sls.internal.wizards.DatabaseCleanupProperties;

/**
 * The properties window of a task carried over from an older server's database schedule:
 * its class name is DatabaseScheduledTask plus "Properties", and it holds DatabaseActions.
 * Kept in this package, with the client, because the tree looks it up by this name.
 */
public class DatabaseScheduledTaskProperties extends DatabaseCleanupProperties {
}
