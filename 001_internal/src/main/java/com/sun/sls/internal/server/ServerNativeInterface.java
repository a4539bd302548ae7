package com.sun.sls.internal.server;

class ServerNativeInterface
{
    public static String sccs_id = "@(#)ServerNativeInterface.java\t1.7 04/11/00 SMI";
    private static boolean library_loaded = false;

    static {
        // Loads the native sls library.
        // When you get through this block, the shared lib is either loaded
        // or it is not loaded.
        try {
            System.loadLibrary ("sls");
            library_loaded = true;
        }
        catch (SecurityException ex)
        {
            System.err.println (ex);
        }
        catch (UnsatisfiedLinkError ex)
        {
            System.err.println (ex);
        }
    }

    public static String getEncryptedPassword (String pass)
    {
        String result = null;
        if (library_loaded)
            result = getPassword (pass);

        return(result);
    }

    private static native String getPassword (String pass);
}
