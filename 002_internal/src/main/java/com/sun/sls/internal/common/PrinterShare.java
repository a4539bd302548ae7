package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * A printer share: its name, the shared printers (comma-separated) and its comments.
 */
public class PrinterShare implements Serializable {

    private String name;
    private String printers;
    private String comments;

    public PrinterShare( String name, String printers, String comments ) {
        this.name = name;
        this.printers = printers;
        this.comments = comments;
    }

    public String getName() {
        return name;
    }

    public String getPrinters() {
        return printers;
    }

    public String getComments() {
        return comments;
    }
}
