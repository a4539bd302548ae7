package com.sun.sls.internal.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 *	The program's settings: the defaults shipped with the program (a
 *	classpath resource of the same name as the file), overlaid by the
 *	user's own file in the home directory, where changes are written.
 *	A getter gives null, 0, false or '\0' for a key that is not set.
 *
 */

public class SlsProperties {
    private static Properties properties = new Properties();
    private static File user_file;

    /**
     * The server's defaults only; for the server's tools.
     */
    public static synchronized void initialize() throws IOException {
	initialize(".slsadmin.properties", null);
    }

    public static synchronized void initialize(String name) throws IOException {
	initialize(name, new File(System.getProperty("user.home"), name));
    }

    private static void initialize(String name, File file) throws IOException {
	Properties defaults = new Properties();
	InputStream in = SlsProperties.class.getResourceAsStream("/" + name);
	if (in == null) {
	    throw new FileNotFoundException(name);
	}
	try {
	    defaults.load(in);
	} finally {
	    in.close();
	}
	properties = new Properties(defaults);
	user_file = file;
	if (file != null && file.exists()) {
	    in = new FileInputStream(file);
	    try {
		properties.load(in);
	    } finally {
		in.close();
	    }
	}
    }

    /**
     * Writes the values set here or read from the user's file to that file.
     */
    public static synchronized void writeProperties() {
	if (user_file == null) {
	    return;
	}
	try {
	    OutputStream out = new FileOutputStream(user_file);
	    try {
		properties.store(out, null);
	    } finally {
		out.close();
	    }
	} catch (IOException e) {
	    System.err.println(e);
	}
    }

    public static synchronized String getProperty(String key) {
	return properties.getProperty(key);
    }

    public static synchronized int getInt(String key) {
	try {
	    return Integer.parseInt(properties.getProperty(key).trim());
	} catch (RuntimeException e) {
	    return 0;
	}
    }

    public static synchronized boolean getBoolean(String key) {
	String value = properties.getProperty(key);
	return value != null && value.trim().equals("true");
    }

    public static synchronized char getChar(String key) {
	String value = properties.getProperty(key);
	return (value == null || value.length() == 0) ? '\0' : value.charAt(0);
    }

    /**
     * The value is in Font.decode form, e.g. "dialog-bold-12".
     */
    public static synchronized Font getFont(String key) {
	String value = properties.getProperty(key);
	return value == null ? null : Font.decode(value.trim());
    }

    /**
     * The value is "#RRGGBB" or "r,g,b".
     */
    public static synchronized Color getColor(String key) {
	String value = properties.getProperty(key);
	if (value == null) {
	    return null;
	}
	String[] rgb = value.split(",");
	if (rgb.length == 3) {
	    return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()),
			     Integer.parseInt(rgb[2].trim()));
	}
	return Color.decode(value.trim());
    }

    /**
     * Read from key.width and key.height; a new object on each call.
     */
    public static synchronized Dimension getSize(String key) {
	if (getProperty(key + ".width") == null || getProperty(key + ".height") == null) {
	    return null;
	}
	return new Dimension(getInt(key + ".width"), getInt(key + ".height"));
    }

    /**
     * Read from key.x and key.y; a new object on each call.
     */
    public static synchronized Point getPoint(String key) {
	if (getProperty(key + ".x") == null || getProperty(key + ".y") == null) {
	    return null;
	}
	return new Point(getInt(key + ".x"), getInt(key + ".y"));
    }

    public static synchronized void setProperty(String key, String value) {
	properties.setProperty(key, value);
    }

    public static synchronized void setProperty(String key, boolean value) {
	properties.setProperty(key, String.valueOf(value));
    }

    public static synchronized void setProperty(String key, int value) {
	properties.setProperty(key, String.valueOf(value));
    }

    public static synchronized void setProperty(String key, Point value) {
	setProperty(key + ".x", value.x);
	setProperty(key + ".y", value.y);
    }

    public static synchronized void setProperty(String key, Dimension value) {
	setProperty(key + ".width", value.width);
	setProperty(key + ".height", value.height);
    }
}
