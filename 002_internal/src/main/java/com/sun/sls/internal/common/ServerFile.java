package com.sun.sls.internal.common;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * A file on the server, sent to the client for its file chooser. The attributes are read on
 * the server when the object is sent, and a received copy answers from them, since the path
 * names nothing on the client's own disk.
 */
public class ServerFile extends File {

    private boolean remote = false;
    private boolean exists;
    private boolean directory;
    private boolean file;
    private boolean hidden;
    private boolean can_read;
    private boolean can_write;
    private long length;
    private long last_modified;

    public ServerFile( String path ) {
        super( path );
    }

    private synchronized void writeObject( ObjectOutputStream out ) throws IOException {
        boolean was_remote = remote;
        if (!remote) {
            exists = super.exists();
            directory = super.isDirectory();
            file = super.isFile();
            hidden = super.isHidden();
            can_read = super.canRead();
            can_write = super.canWrite();
            length = super.length();
            last_modified = super.lastModified();
        }
        remote = true;
        out.defaultWriteObject();
        remote = was_remote;
    }

    public boolean exists() {
        return remote ? exists : super.exists();
    }

    public boolean isDirectory() {
        return remote ? directory : super.isDirectory();
    }

    public boolean isFile() {
        return remote ? file : super.isFile();
    }

    public boolean isHidden() {
        return remote ? hidden : super.isHidden();
    }

    public boolean canRead() {
        return remote ? can_read : super.canRead();
    }

    public boolean canWrite() {
        return remote ? can_write : super.canWrite();
    }

    public long length() {
        return remote ? length : super.length();
    }

    public long lastModified() {
        return remote ? last_modified : super.lastModified();
    }
}
