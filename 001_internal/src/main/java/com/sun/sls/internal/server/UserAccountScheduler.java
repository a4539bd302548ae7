/*
 * Filters passwd-style or LDIF account exports down to a chosen set of users, lists uids from an
 * LDIF file, or writes passwd-style lines from an enumeration, with the mode picked from the
 * command-line arguments. The job settings come from a UserAccountActions object deserialized from
 * a file. The work is done by external scripts under a fixed directory, run through SlsCommand,
 * and their exit codes and stdout decide what is kept. Enumeration scripts leave their accounts in
 * files under varpath's dirsync directory, which are then read back and parsed. The filter path
 * writes ".new" copies of the data and mapping files and then runs s2p_parse on them. Before LDIF
 * entries are matched, each entry is flattened into a single line joined by a token from
 * find_ldif_token.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccount;
import com.sun.sls.internal.common.UserAccountActions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Writer;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance holds the path, instance number and variable-data directory that every mode reads.
 * The helper scripts run as separate processes, and their exit codes and stdout drive the results.
 */
public class UserAccountScheduler {

    public static String sccs_id =
            "@(#)UserAccountScheduler.java\t1.5 03/26/02 SMI";

    /**
     * Path from args[0]. Its suffix chooses the mode in main. It is the output file for the .names
     * and .nsswitch modes and the serialized-job input for the filter mode.
     */
    String              userfile = null;
    /**
     * Passed to each SlsCommand and written as PCNL_INSTANCE into the new mapping script.
     */
    int                 instanceNum = 0;
    /**
     * Joined directly to "dirsync/..." with no separator added, so it needs a trailing slash for
     * paths like varpath + "dirsync/sam2ldif.ldif" to resolve.
     */
    String              varpath = null;

    /**
     * Every helper command below is built from this directory and run through SlsCommand.
     */
    private static final String BINDIR =
            "/opt/lanman/lib/scripts";
    private static final String FIND_ACCOUNT =
            BINDIR + "/find_account";
    private static final String PARSE_MAPUNAME =
            BINDIR + "/parse_mapuname";
    private static final String S2P_PARSE =
            BINDIR + "/s2p_parse";
    private static final String FIND_LDIF_TOKEN =
            BINDIR + "/find_ldif_token";
    private static final String FIND_LDIF_ACCOUNT =
            BINDIR + "/find_ldif_account";
    private static final String ENUM_P2S =
            BINDIR + "/enum_p2s";
    private static final String ENUM_S2P =
            BINDIR + "/enum_s2p";
    /**
     * Suffix of the temporary flattened copy that filterLdif creates next to the LDIF file and
     * deletes at the end.
     */
    private static final String LDIFONE =
            ".ldif1";


    public UserAccountScheduler (String userfile, int instanceNum, String varpath) {
        this.userfile = userfile;
        this.instanceNum = instanceNum;
        this.varpath = varpath;
    }


    /**
     * Expects three arguments, plus args[3] as the template for the .names mode. A missing first
     * three or a non-numeric instance throws before the try, uncaught. Any exception from the
     * chosen mode gives exit status 1, otherwise 0; the boolean result of performFilter does not
     * change the status.
     */
    public static void main(String[] args) {
        boolean        error = false;

        String    userfile = args[0];
        int       instanceNum = Integer.parseInt(args[1]);
        String    varpath = args[2];
        UserAccountScheduler scheduler = new UserAccountScheduler(userfile, instanceNum, varpath);

        try {
            SlsProperties.initialize();
            if (userfile.endsWith(".names")) {
                scheduler.writeMapFile(args[3]);
            } else if (userfile.endsWith(".nsswitch")) {
                scheduler.writeUsers();
            } else {
                scheduler.performFilter();
            }
        } catch (Exception e) {
            error = true;
            e.printStackTrace();
        }
        if (error) {
            System.exit(1);
        }
        System.exit(0);
    }

    /**
     * The serialized job is in userfile minus its ".nsswitch" suffix, so /x/job.nsswitch reads
     * /x/job. The enumerated accounts are then written back to userfile itself, and "NONE" is sent
     * as the map-file line of the script input.
     */
    public void writeUsers() throws Exception {

        String baseFile = userfile.substring(0, userfile.lastIndexOf(".nsswitch"));
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(baseFile));
        UserAccountActions act = (UserAccountActions)in.readObject();
        String otherData = DataReader.readData(act.getOtherFile());
        // The result object is cast to Vector, and write_file needs each of its elements to be a
        // UserAccount.
        write_file((java.util.Vector)(enumP2S(act.getLogin(), otherData, "NONE", instanceNum).getResultObject()), userfile);

    }

    /**
     * Writes one line per account, with seven colon-separated fields in passwd order: name,
     * password, uid, gid, gecos, home, shell. An empty vector produces an empty file.
     */
    private void write_file (Vector vdata, String filename) throws
        IOException, FileNotFoundException {

        int max = vdata.size();
        Writer bw = new BufferedWriter(new FileWriter(filename));
        for (int i = 0; i != max; i++) {
            UserAccount ua = (UserAccount)vdata.elementAt(i);
            bw.write(ua.getUsername());
            bw.write(':');
            bw.write(ua.getPassword());
            bw.write(':');
            bw.write(ua.getUid());
            bw.write(':');
            bw.write(ua.getGid());
            bw.write(':');
            bw.write(ua.getGcos_field());
            bw.write(':');
            bw.write(ua.getHome_dir());
            bw.write(':');
            bw.write(ua.getLogin_shell());
            bw.write('\n');
        }
        bw.close();
    }

    /**
     * Runs enum_p2s with the account as its argument and two stdin lines: the CSV data and the
     * map-file name. The accounts are read back from passwd2sam.enumeration under varpath, not
     * from stdout. The SlsResult holds the exit code (or -1 when read_file returns no entries),
     * the parsed accounts, the command and the raw output.
     */
    private SlsResult enumP2S(String sam_account, String csv_data, String enum_mapfile, int instanceNum) throws IOException {

            int rc = 0;
            SlsCommand c = null;
            String output = "";
            String command = "";
            String command_plus_space = "";
            String command_plus_input = "";
            UserAccount ua = null;
            String p2s_passwd_file = varpath + "dirsync/passwd2sam.enumeration";


            command = ENUM_P2S + " " + sam_account;
            command_plus_space = command + " ";
            command_plus_input = csv_data + "\n" + enum_mapfile + "\n";
            c = new SlsCommand(command_plus_space, false, instanceNum);
            c.setExecutionInput(command_plus_input);
            rc = c.execute();
            output = c.getExecutionOutput();

            java.util.Vector vdata = null;

            vdata = UserAccountRetrievalManagerImpl.read_file(p2s_passwd_file);
            int count = vdata.size();
            vdata = UserAccountRetrievalManagerImpl.parse_passwd_accounts(count, vdata);

            SlsResult result = null;

            if (count == 0) rc = -1;
            result = new SlsResult(rc, "", vdata,
                c.getCommand(), 0, output);
            c.dispose();
            return result;
    }

     /**
      * Same flow as enumP2S, except that enum_s2p gets only the CSV data on stdin and its accounts
      * are read from sam2passwd.enumeration.
      */
     private SlsResult enumS2P(String sam_account, String csv_data, int instanceNum) throws IOException {

            int rc = 0;
            SlsCommand c = null;
            String output = "";
            String command = "";
            String command_plus_space = "";
            String command_plus_input = "";
            UserAccount ua = null;
            String s2p_passwd_file = varpath + "dirsync/sam2passwd.enumeration";


            command = ENUM_S2P + " " + sam_account;
            command_plus_space = command + " ";
            command_plus_input = csv_data + "\n";
            c = new SlsCommand(command_plus_space, false, instanceNum);
            c.setExecutionInput(command_plus_input);
            rc = c.execute();
            output = c.getExecutionOutput();

            java.util.Vector vdata = null;

            vdata = UserAccountRetrievalManagerImpl.read_file(s2p_passwd_file);
            int count = vdata.size();
            vdata = UserAccountRetrievalManagerImpl.parse_passwd_accounts(count, vdata);

            SlsResult result = null;

            if (count == 0) rc = -1;
            result = new SlsResult(rc, "", vdata,
                c.getCommand(), 0, output);
            c.dispose();
            return result;
    }



    /**
     * Overwrites userfile with one uid per line. The uids come from the LDIF named by userfile
     * without ".names", matched against the dn pattern found in namesfile. The LDIF is read fully
     * before userfile is opened for writing.
     */
    public void writeMapFile(String namesfile) throws IOException {

        Object obj_users[] = listLdifUsers(userfile, namesfile);
        BufferedWriter bw = new BufferedWriter(new FileWriter(userfile));

        for (int i = 0; i < obj_users.length; i++) {
            bw.write(obj_users[i].toString() + "\n");
        }
        bw.close();
    }

    /**
     * Returns true only when the final s2p_parse run exits with 0. Script and file failures inside
     * the try are printed and return false, while errors reading the serialized job propagate to
     * the caller.
     */
    public boolean performFilter() throws Exception {

        ObjectInputStream in = new ObjectInputStream(new FileInputStream(userfile));
        UserAccountActions act = (UserAccountActions)in.readObject();
        Vector users = act.getUsers();
        int filetype = act.getFiletype();
        String solarisOutFile = act.getSolarisOutFile();
        String mappingScript = act.getMappingScript();
        String template = act.getTemplate();

        String infile = null;
        String mapunames = null;

	// filetype 2 selects the LDIF files
	if (filetype == 2) {
	    infile = new StringBuffer().append(varpath)
		.append("dirsync/sam2ldif.ldif").toString();
	    mapunames = new StringBuffer().append(varpath)
		.append("dirsync/sam2ldif.mapunames").toString();
	} else {
	    infile = new StringBuffer().append(varpath)
		.append("dirsync/sam2passwd.passwd").toString();
	    mapunames = new StringBuffer().append(varpath)
		.append("dirsync/sam2passwd.mapunames").toString();
	}
        try {
            // Results go to ".new" siblings of the chosen data and mapping files; the originals
            // are only read.
            String outfile = infile + ".new";
            String mapnames = mapunames + ".new";
            BufferedWriter filteredfile = new BufferedWriter(new FileWriter(outfile));

            BufferedReader mapnamesfile = new BufferedReader(new FileReader(mapunames));
            BufferedWriter oldmapnames = new BufferedWriter(new FileWriter(mapnames));

            String oneline = "";
            // Copies only the leading run of '#' lines and stops at the first other line. The body
            // of the new mapping file is rebuilt below from parse_mapuname output, one block per
            // kept user.
            while ((oneline = mapnamesfile.readLine()) != null) {
                if (oneline.startsWith("#")) {
                    oldmapnames.write(oneline);
                    oldmapnames.write("\n");
                } else {
                    break;
                }
            }
            // Exports the instance number so the generated script carries it.
            oldmapnames.write("\n");
            oldmapnames.write("PCNL_INSTANCE=" + instanceNum + "\n");
            oldmapnames.write("export PCNL_INSTANCE\n");
            oldmapnames.write("\n");
            mapnamesfile.close();

            SlsCommand c = null;
            int rc = 0;
            String output = "";
            Vector dynusers = new Vector();

            // For a dynamic LDIF job, the user list comes from a fresh enum_s2p run, and only the
            // usernames are kept.
            if (filetype == 2 &&
                act.getDynamic() == true) {
                String otherData = DataReader.readData(act.getOtherFile());
                SlsResult result = enumS2P(act.getLogin(), otherData, instanceNum);
                Vector vdata = (Vector)(result.getResultObject());
                for (int i = 0; i < vdata.size(); i++) {
                    UserAccount ua = (UserAccount)(vdata.elementAt(i));
                    dynusers.addElement(ua.getUsername());
                }
            }

            // Falls back to the job's stored users when the enumeration was skipped or produced no
            // accounts.
            if (dynusers.size() == 0) {
                for (int i = 0; i < users.size(); i++) {
                    dynusers.addElement(((UserAccount)(users.elementAt(i))).getUsername());
                }
            }
            Object obj_users[] = dynusers.toArray();
            // Passwd branch: each user is looked up separately in the unfiltered passwd file.
            if (filetype != 2) {
                for (int i = 0; i < obj_users.length; i++) {


                    // find_account exiting 0 keeps the user, and its stdout is copied to the
                    // filtered file as one line.
                    String command = FIND_ACCOUNT + " " +
                        obj_users[i] + " " + infile;

                    c = new SlsCommand(command, false, instanceNum, false);
                    rc = c.execute();
                    output = c.getExecutionOutput();
                    c.dispose();

                    if (rc == 0) {
                        SlsDebug.debug("keep: " + obj_users[i]);
                        filteredfile.write(output);
                        filteredfile.write("\n");

                        command = PARSE_MAPUNAME + " " +
                            obj_users[i] + " " + mapunames;

                        c = new SlsCommand(command, false, instanceNum, false);
                        c.execute();
                        output = c.getExecutionOutput();
                        c.dispose();
                        // Takes the text between the first "-a " and the last space. For example,
                        // output "cmd -a D:u x" gives pdc_account "D:u" and attrdname "u", the
                        // part after the first colon (or the whole text when there is no colon).
                        String pdc_account = output.substring(output.indexOf("-a ") + 3, output.lastIndexOf(" "));
                        String attrdname = pdc_account.substring(pdc_account.indexOf(":") + 1);
                        // Each kept user adds an echo line announcing the mapping, followed by the
                        // command printed by parse_mapuname.
                        oldmapnames.write("echo \"Mapping PDC account [" +
                            pdc_account + "] -> Solaris account [" + attrdname + "] wait...\"\n");
                        oldmapnames.write(output);
                        oldmapnames.write("\n");
                    } else {
                        SlsDebug.debug("skip: " + obj_users[i]);
                    }
                }
            } else {
                // LDIF branch: filtering and mapping lines are delegated, with the job's template
                // as the source of the uid pattern.
                filterLdif(infile, template, mapunames, filteredfile,
                    oldmapnames, instanceNum, obj_users);
            }

            // Both writers are closed before s2p_parse runs, so the script sees the complete
            // files.
            filteredfile.close();
            oldmapnames.close();


            // s2p_parse gets the filtered data and the new mapping file as arguments, plus two
            // stdin lines: the job's Solaris output file and mapping script paths.
            String command = S2P_PARSE + " " + outfile + " " + mapnames;

            c = new SlsCommand(command, false, instanceNum, false);
            c.setExecutionInput(solarisOutFile + "\n" + mappingScript + "\n");
            rc = c.execute();
            c.dispose();

            if (rc == 0) {
                return (true);
            } else {
                return (false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (false);
    }

    /**
     * Holds the result of parse_ldif: the text just before the token-wrapped uid in the template's
     * dn line, the single character after it, and a token count.
     */
    class ldifParser {
        String beforeTok = null;
        String afterTok = null;
        int count = 0;

        ldifParser(String beforeTok, String afterTok, int count) {
            this.beforeTok = beforeTok;
            this.afterTok = afterTok;
            this.count = count;
        }

        String getBeforeTok() {
            return (beforeTok);
        }

        String getAfterTok() {
            return (afterTok);
        }

        int getCount() {
            return (count);
        }

        public String toString() {
            String str = "";
            str += "beforeTok: " + beforeTok + "\n";
            str += "afterTok: " + afterTok + "\n";
            str += "count: " + count + "\n";
            return (str);
        }
    }

    /**
     * Reads to the first dn: line and locates token+"uid"+token in it. With token "%" and line
     * "dn: cn=%uid%,ou=people", the pattern is at 7, afterTok is ",", and beforeTok "dn: cn=" is
     * cut after its last space to "cn=". Returns null when that line lacks the pattern, and a
     * parser with null strings when the file has no dn: line.
     */
    private ldifParser parse_ldif(String file, String token) throws
        IOException {

        BufferedReader reader = new BufferedReader(new FileReader(file));

        String krval = null;
        String beforeTok = null;
        String afterTok = null;
        int count = 0;

        krval = reader.readLine();

        while ((krval != null) &&
            (krval.startsWith("dn:") == false)) {
            krval = reader.readLine();
        }

        if (krval != null) {


            String uidPat = new String(token + "uid" + token);
            int uidInd = krval.indexOf(uidPat);
            if (uidInd == -1) return (null);

            String afterToken = krval;
            int tokenInd = krval.indexOf(token);
            int prevInd = 0;

            if (tokenInd != uidInd) {
                while (tokenInd < uidInd) {
                    prevInd = tokenInd;
                    count++;
                    afterToken = afterToken.substring(tokenInd);
                    tokenInd = afterToken.indexOf(token);
                }
            }
            int afterInd = (uidInd + uidPat.length());
            // afterTok is exactly one character, so a dn line ending right after the pattern makes
            // this substring throw.
            afterTok = krval.substring(afterInd, afterInd + 1);
            beforeTok = krval.substring(prevInd, uidInd);
            // Keeps only the text after the last space, which drops the "dn:" prefix.
            if (beforeTok.lastIndexOf(" ") != -1) {
                beforeTok = beforeTok.substring(beforeTok.lastIndexOf(" ") + 1);
            }
            reader.close();
        }
        return (new ldifParser(beforeTok, afterTok, count));
    }

    /**
     * A nonzero exit from find_ldif_token falls back to "%"; otherwise the trimmed stdout is used
     * as the separator.
     */
    private String findLdifToken(int instanceNum) {
        SlsCommand c = null;
        String token = null;
        int rc = 0;
        String output = "";

        String command = FIND_LDIF_TOKEN;

        c = new SlsCommand(command, false, instanceNum, false);
        rc = c.execute();
        output = c.getExecutionOutput();

        if (rc != 0) {
            token = "%";
        } else {
            token = output.trim();
        }
        c.dispose();
        return (token);
    }

    /**
     * Pulls one uid from each dn: line by taking the text after beforeTok up to the first
     * afterTok; with "cn=" and ",", "dn: cn=jdoe,ou=people" yields "jdoe". Lines missing either
     * piece are skipped. The template must give a parser with non-null strings, or the indexOf
     * calls throw.
     */
    private Object[] listLdifUsers(String infile, String ka_file) throws IOException {
        Vector obj_users = new Vector();
        BufferedReader reader = null;
        String token = findLdifToken(instanceNum);
        ldifParser parser = parse_ldif(ka_file, token);

        // The LDIF read is infile without its ".names" suffix.
        String ka_names_file = infile.substring(0, infile.lastIndexOf(".names"));
        reader = new BufferedReader(new FileReader(ka_names_file));

        String line = null;

        for (line = reader.readLine(); line != null; line = reader.readLine()) {

            if (line.startsWith("dn:")) {

                if (line.indexOf(parser.getBeforeTok()) != -1) {
                    String substr = line.substring(line.indexOf(parser.getBeforeTok()));
                    if (substr.indexOf(parser.getAfterTok()) != -1) {
                        String uid = substr.substring(parser.getBeforeTok().length(), substr.indexOf(parser.getAfterTok()));
                        obj_users.add(uid);
                    }
                }
            }
        }

        return (obj_users.toArray());
    }


    /**
     * Passes null for the mapping file and writer, so the mapping step in the full version is
     * skipped.
     */
    private void filterLdif(String ldif_file, String template_file, BufferedWriter outfile,
        int instanceNum, Object obj_users[]) throws IOException {

        filterLdif(ldif_file, template_file, null, outfile, null, instanceNum,
            obj_users);

    }

    /**
     * Writes to outfile the LDIF entries that find_ldif_account accepts for each listed user. When
     * oldmapnames is given, it also writes an echo and a mapping command per kept user, as in the
     * passwd branch of performFilter. The uid's surroundings in template_file become the script's
     * beforeTok and afterTok arguments.
     */
    private void filterLdif(String ldif_file, String template_file, String mapunames,
        BufferedWriter outfile, BufferedWriter oldmapnames, int instanceNum, Object obj_users[]) throws IOException {

        String oneline = null;
        SlsCommand c = null;
        int rc = 0;
        String output = "";

        String token = findLdifToken(instanceNum);
        ldifParser parser = parse_ldif(template_file, token);

        BufferedReader reader = new BufferedReader(new FileReader(ldif_file));
        BufferedWriter out = new BufferedWriter(new FileWriter(ldif_file + LDIFONE));

        // Flattens the LDIF into ldif_file.ldif1. Comment lines are dropped, each dn: line starts
        // a new line, and every trimmed line is followed by the token, so an entry becomes one
        // line such as "dn: cn=a,ou=p%cn: a%". The file begins with a blank line.
        for (oneline = reader.readLine(); oneline != null; oneline = reader.readLine()) {

            if (oneline.startsWith("#")) {
                continue;
            }

            if (oneline.startsWith("dn:")) {
                out.write("\n");
            }

            out.write(oneline.trim());
            out.write(token);
        }
        out.write("\n");

        reader.close();
        out.close();

        for (int i = 0; i < obj_users.length; i++) {

            String command = FIND_LDIF_ACCOUNT + " " +
                obj_users[i] + " " +
                parser.getBeforeTok() + " " +
                parser.getAfterTok();

            c = new SlsCommand(command, false, instanceNum, false);
            // The script gets the flattened file's path on stdin, not as an argument.
            c.setExecutionInput(ldif_file + LDIFONE + "\n");
            rc = c.execute();
            output = c.getExecutionOutput();
            c.dispose();
            if (rc == 0) {
                SlsDebug.debug("keep: " + obj_users[i]);
                // Splits the script output back into LDIF lines. StringTokenizer treats each
                // character of token as a delimiter and drops empty pieces. The blank line written
                // afterwards separates this entry from the next.
                StringTokenizer st = new StringTokenizer(output, token);
                while (st.hasMoreTokens()) {
                    String next = st.nextToken();
                    outfile.write(next);
                    outfile.write("\n");
                }
                outfile.write("\n");

                if (oldmapnames != null) {
                    command = PARSE_MAPUNAME + " " +
                        obj_users[i] + " " + mapunames;

                    c = new SlsCommand(command, false, instanceNum, false);
                    c.execute();
                    output = c.getExecutionOutput();
                    c.dispose();
                    // Same extraction as in performFilter: the text between "-a " and the last
                    // space, and the part after its first colon.
                    String pdc_account = output.substring(output.indexOf("-a ") + 3, output.lastIndexOf(" "));
                    String attrdname = pdc_account.substring(pdc_account.indexOf(":") + 1);
                    oldmapnames.write("echo \"Mapping PDC account [" +
                            pdc_account + "] -> Solaris account [" + attrdname + "] wait...\"\n");
                    oldmapnames.write(output);
                    oldmapnames.write("\n");
                }
            } else {
                SlsDebug.debug("skip: " + obj_users[i]);
            }
        }
        // The flattened copy is removed once all users are processed; an exception thrown earlier
        // leaves it on disk.
        File cleanup = new File(ldif_file + LDIFONE);
        cleanup.delete();

    }
}
