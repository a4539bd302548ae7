/*
 * Runs the uname -a command once at construction, splits the first line of its output on spaces
 * into seven fields, and exposes the third of them through getVer.
 */
package com.sun.sls.internal.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class GetSysVersion
{
    String kernelName;
    String hostname;
    String version;
    String build;
    String proc;
    String type;
    String hw;

    public GetSysVersion()
    {
       System.err.println("Creating GetSysVersion()");
       Runtime rt = Runtime.getRuntime();
       try
       {
         // An IOException from starting uname or reading its line is only printed, and every field
         // stays null.
         Process p = rt.exec("uname -a");

         InputStream inp = p.getInputStream();
         BufferedReader err = new BufferedReader(new InputStreamReader(inp));
         String out = err.readLine();
         // Tokens are taken by position: the first becomes kernelName, the third version and the
         // seventh hw; any tokens after the seventh are ignored.
         StringTokenizer token = new StringTokenizer(out, " ");
         kernelName = token.nextToken();
         hostname = token.nextToken();
         version = token.nextToken();
         build = token.nextToken();
         proc = token.nextToken();
         type = token.nextToken();
         hw = token.nextToken();
         err.close();
         p.destroy();
       }
       catch (IOException e)
       {
         System.out.println("IOException: " + e.getMessage());
       }
    }

    public String getVer()
    {
       // Null when the constructor's IOException handler ran before the third token was read.
       return version;
    }
}
