/*
 * Runs a card-based wizard that copies user accounts in one of two directions, named s2p and p2s
 * in the fields, either at once or as a scheduled task. The constructor builds fifteen pages;
 * navigateForward and navigateBackward skip the pages of the other direction, check the
 * administrator credentials when leaving the first page, and build the task and summary before
 * Finish. Account tables are loaded by an EnumerateThread calling getAllUsers while a GearDialog
 * animates, and enumDone restores the page afterwards. Page values become UserAccountArgs that
 * feed both performAction for an immediate run and constructTask for a scheduled one.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.AccountEntry;
import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.SessionManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.common.UserAccount;
import com.sun.sls.internal.common.UserAccountActions;
import com.sun.sls.internal.common.UserAccountArgs;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.GenericSorter;
import com.sun.sls.internal.util.KeyThunker;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.MultiLineRadioButton;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.ServerFileSystemView;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsScrollPane;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.UnmarshalException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Acts as the item listener for the shell combo box and as the progress listener whose
 * progressUpdate receives events from the remote copy calls; ScheduleWizard supplies the page
 * navigation, the scheduling panels and the Back, Next and Cancel buttons used throughout.
 */
public class UserAccountMapping
        extends ScheduleWizard
        implements ItemListener, SlsProgressListener {
    public static String sccs_id = "@(#)UserAccountMapping.java\t1.95 03/19/02 SMI";

    /**
     * The mapping and retrieval manager wrappers are only fetched in finishInit, so they stay null
     * until then; performAction, getAllUsers and dispose all go through them.
     */
    UserAccountMappingManagerWrapper uam;
    UserAccountRetrievalManagerWrapper uar;

    /**
     * Task built by updateSummary from the current page values; dispose cleans it up unless it was
     * handed off for a later scheduled run.
     */
    SlsTask taskToSched = null;
    /**
     * Holds the task built by the previous updateSummary call so constructTask can copy its
     * schedFile and otherFile into the replacement, keeping those names stable when the summary is
     * rebuilt after the user goes back.
     */
    SlsTask prevTaskToSched = null;

    // direction of copy
    boolean p2s = false;
    /**
     * On leaving the first page navigateForward sets both flags and then clears the one for the
     * unselected direction, so later code tests s2p or p2s instead of the radio buttons;
     * getAllUsers also passes p2s to the server to choose what to enumerate.
     */
    boolean s2p = false;

    /**
     * S2Pusers and P2Susers hold UserAccount objects sorted by name; S2Pentries and P2Sentries
     * hold one AccountEntry per user at the same index, built by makeUserTable; S2PuserAdd and
     * P2SuserAdd are the subsets picked by AddUsers. AddUsers pairs users and entries by position,
     * so each users vector and its entries vector must have the same length.
     */
    Vector S2Pusers, P2Susers, Allusers, S2PuserAdd, P2SuserAdd,
            S2Pentries, P2Sentries, Allentries;
    /**
     * Map each user name to its line number as a decimal string, filled by getAllUsers;
     * listMovedAccounts looks every checked name up here, and a name missing from the map makes
     * that method return null.
     */
    Hashtable s2pnums, p2snums;	// line numbers by user name
    boolean state = true;
    boolean moving = true;
    /**
     * Becomes true only when enumDone finishes; GearDialog.run keeps animating until it is set,
     * and updateButtons uses it to hold Back, Next and the list-mode radios disabled while a load
     * is in progress.
     */
    boolean enumComplete = false;
    boolean enumStarted = false;
    /**
     * Set by the error reset in enumDone when it empties the list; with Specify Accounts selected
     * it keeps Next disabled because there is nothing to pick from.
     */
    boolean enumFailed = false;

    /**
     * Most recently started loader; getAllUsers checks its stop flag before publishing results,
     * and the GearDialog's Stop button interrupts it.
     */
    private EnumerateThread enumerate_thread;

    /**
     * Supplied through updateValue; navigateForward checks the administrator credentials against
     * this controller name.
     */
    private String pdcName = null;
    /**
     * Supplied through updateValue and passed to the p2s copy call and to the scheduled task.
     */
    private String domainName = null;

    // this PDC's groups, for the secondary group list
    Vector groupList = null;

    /**
     * The animation dialog and the thread running it are replaced on every Load Users press.
     */
    GearDialog gear = null;
    Thread gearthread = null;
    /**
     * Never assigned here, so each GearDialog is created with a null owner frame.
     */
    Frame nullframe = null;

    /**
     * Set by EnumerateThread after a successful load while page index 1 or 6 is showing; a loaded
     * table keeps its rows across error resets, lets Select All and Select None be enabled, and
     * changes the wording of the Stop confirmation.
     */
    boolean p2sLoaded = false;
    boolean s2pLoaded = false;
    /**
     * Source type (0 name services, 1 passwd file, 2 LDIF file) and file path recorded by enumDone
     * after each p2s load; navigateForward compares them with the source page so a changed source
     * discards the list. Example: loaded from passwd file /a, then the user types /b, so p2sLoaded
     * is cleared and the table emptied.
     */
    int lastSourceType = -1;
    String lastSource = "";

    /**
     * Column count for the path text fields; the read-only name service field uses three fewer.
     */
    int defaultLength = 30;

    /**
     * Filled in init from the server node; file paths are built by direct concatenation such as
     * varpath + "dirsync/sam2passwd.passwd", so no separator is inserted between the two parts.
     */
    String varpath;
    String etcpath;

    /**
     * Results pane, created only in setupProgressPanel; performAction, actionFinished,
     * actionFailed and updateProgress append to its text, so they rely on the progress panel
     * having been set up first.
     */
    JEditorPane log = null;


    /**
     * us orders UserAccount objects by user name with the collator from TableSorter; gs is the
     * plain GenericSorter used for the all-users list and for line numbers.
     */
    UserSorter us = new UserSorter();
    GenericSorter gs = new GenericSorter();

    /**
     * Cleared when a task is handed to ScheduleAction for a later run, so dispose does not clean
     * up a task that is still scheduled.
     */
    private boolean cleanupAfter = true;
    /**
     * Starts true and only a server status event through updateValue can clear it; finishInit
     * closes the wizard when it is false.
     */
    private boolean serverRunning = true;

    /**
     * Results of the immediate copy calls, assigned in performAction; actionFinished reads the
     * counts from whichever is non-null.
     */
    SlsResult s2presult = null;
    SlsResult p2sresult = null;

    /**
     * The direction choice is read again by navigateForward, performAction, constructTask,
     * updateSummary and enumDone, not only on the first page.
     */
    JRadioButton s2pButton;
    JRadioButton p2sButton;
    JRadioButton bothButton;

    /**
     * Administrator credentials entered on the first page and reused for the credential check, the
     * account enumeration, the copy calls and the scheduled task.
     */
    JTextField username;
    JPasswordField password;

    JRadioButton s2pDynamic;
    JRadioButton s2pSpec;
    JButton s2pSelAll;
    JButton s2pSelNone;
    JButton s2pLoadUsers;
    /**
     * Each direction's table works with its own SynchTableModel, TableSorter and count label; the
     * CountTable is given the label so it can show how many rows are checked.
     */
    CountTable s2pTable;
    SynchTableModel s2pTableModel;
    TableSorter s2pSorter;
    JLabel s2pCountLabel;

    JTextField userID;
    JTextField group;
    JTextField directory;
    JTextField shellText;
    JPasswordField specifyText;
    /**
     * Shell choices shown only when allowLogin is checked; itemStateChanged copies the selected
     * item's path into shellText.
     */
    JComboBox shellCombo;
    JLabel sLabel;
    JCheckBox allowLogin;
    JRadioButton randomButton;
    JRadioButton nullButton;
    JRadioButton specifyButton;

    /**
     * Shell entries for shellCombo; their names come from the message catalog and
     * ShellItem.toString returns the name, so the combo displays it.
     */
    protected final ShellItem BOURNE = new ShellItem(
            SlsMessages.getMessage("Bourne"), "/bin/sh");
    protected final ShellItem C = new ShellItem(
            SlsMessages.getMessage("C"), "/bin/csh");
    protected final ShellItem KORN = new ShellItem(
            SlsMessages.getMessage("Korn"), "/bin/ksh");
    /**
     * Not listed in the combo; generateS2PArgs uses its path when Allow Solaris Logins is
     * unchecked, so accounts then get /bin/false as their shell.
     */
    protected final ShellItem NONE = new ShellItem(
            SlsMessages.getMessage("None"), "/bin/false");
    /**
     * A null path makes getPath return "" and isPathEditable true, so choosing this entry clears
     * shellText and lets the user type a shell.
     */
    protected final ShellItem OTHER = new ShellItem(
            SlsMessages.getMessage("Other"), null);

    /**
     * Output file choice for the s2p direction; only one of the two path fields and its Save As
     * button is enabled at a time, switched in actionPerformed.
     */
    JRadioButton passwdfile;
    JRadioButton ldif;
    JTextField passwdfilepath;
    JTextField ldiffilepath;
    JTextField tmplpath;
    JButton saveldif;
    JButton savepasswd;
    JButton btmpl;
    JLabel tmplpathlabel;

    /**
     * Mapping script path; its default follows the output format, ending in sam2passwd.mapunames
     * or sam2ldif.mapunames.
     */
    JTextField scriptpath;

    /**
     * Source choice for the p2s direction: name services, a passwd file, or an LDIF file together
     * with a template.
     */
    JRadioButton namesButton;
    JRadioButton passfileButton;
    JRadioButton ldiffileButton;
    JTextField passfilename;
    JTextField ldiffilename;
    JTextField defnamesrv;
    JTextField tmplpathIn;
    JButton bbrowseButton;
    JButton bbrowseButton2;
    JButton btmplIn;
    JLabel tmplpathInLabel;

    JRadioButton p2sDynamic;
    JRadioButton p2sSpec;
    JButton p2sSelAll;
    JButton p2sSelNone;
    JButton p2sLoadUsers;
    CountTable p2sTable;
    SynchTableModel p2sTableModel;
    TableSorter p2sSorter;
    JLabel p2sCountLabel;

    JTextField scriptName;
    JTextField uProfilePath;
    JTextField localPath;
    JTextField connectTo;
    JTextField pgroup;
    JPasswordField specifyPasswd;
    /**
     * Drive part of a connected home directory; generateP2SArgs trims it and joins it to connectTo
     * with a colon.
     */
    FilteredTextField cnct;
    /**
     * Editable secondary group list, refilled from groupList when leaving the p2s account page.
     */
    JComboBox sgroup;
    JRadioButton localButton;
    JRadioButton connectButton;
    JRadioButton random2Button;
    JRadioButton null2Button;
    JRadioButton specify2Button;

    /**
     * Decides both whether the second p2s progress step is enabled and the mapping flag passed to
     * the p2s copy and to the scheduled task.
     */
    MultiLineCheckBox map;

    // Special Pages
    JPanel page1;
    JPanel page2;
    JPanel page3;
    JPanel page4;
    JPanel page5;
    JPanel page6;
    JPanel page7;
    JPanel page8;
    JPanel page9;
    JPanel page15;

    /**
     * Counts of accounts chosen by AddUsers, shown in the results log and the summary and passed
     * as the account count of the task.
     */
    int s2pSize = 0;
    int p2sSize = 0;
    // special pages dependent on other pages contents
    private SummaryPage summary;
    /**
     * Prebuilt progress pages; setupProgressPanel adds only the one for the chosen direction to
     * page 15.
     */
    private ProgressPage s2pProg;
    private ProgressPage p2sProg;

    // keep track of online help location on each page
    TaskWizardHelp help;

    /**
     * Standalone form: builds on a fresh panel with skip mode off, so after the last option page
     * navigateForward goes to the now-or-later page.
     */
    public UserAccountMapping() {
        this(new JPanel(), false);
    }

    /**
     * Embedded form: uses the caller's panel with skip mode on, which makes navigateForward jump
     * from the last option page straight to the first schedule page.
     */
    public UserAccountMapping(JPanel mainPanel) {
        this(mainPanel, true);
    }

    /**
     * Pages are added in order as cards "Page1" to "Page15"; navigation code refers to them both
     * by these names and by a zero-based index, so card PageN has index N-1.
     */
    public UserAccountMapping(JPanel mainPanel,
                              boolean hasBeenInstalledAsComponent) {
        super(SlsMessages.getMessage("Copy User Accounts"), mainPanel);
        setSkipMode(hasBeenInstalledAsComponent);

        setupPage1();
        setupPage2();
        setupPage3();
        setupPage4();
        setupPage5();
        setupPage6();
        setupPage7();
        setupPage8();
        setupPage9();
        setupPage10();
        setupPage11();
        setupPage12();
        setupPage13();
        setupPage14();
        setupPage15();
        // Reads both tables' column models, so it must follow setupPage2 and setupPage7.
        resetTableWidths();
        // Help is wired after all pages exist because setPage needs the components; codes
        // beginning cps_ belong to the s2p pages and csp_ to the p2s pages, matching the page
        // codes in getHelpCodeForPage.
        help = createHelpUpdater("cua_");
        help.setPage(s2pButton, "05_010");
        help.setPage(p2sButton, "05_020");
        help.setPage(username, "05_030");
        help.setPage(password, "05_030");
        help.setPage(namesButton, "csp_10_010");
        help.setPage(passfileButton, "csp_10_020");
        help.setPage(ldiffileButton, "csp_10_030");
        help.setPage(passfilename, "csp_10_020");
        help.setPage(ldiffilename, "csp_10_030");
        help.setPage(tmplpathIn, "csp_10_040");
        help.setPage(p2sDynamic, "csp_15_010");
        help.setPage(p2sSpec, "csp_15_020");
        help.setPage(p2sTable, "csp_15_030");
        help.setPage(p2sSelAll, "csp_15_030");
        help.setPage(p2sSelNone, "csp_15_030");
        help.setPage(sgroup.getEditor().getEditorComponent(), "csp_20_010");
        help.setPage(scriptName, "csp_20_020");
        help.setPage(uProfilePath, "csp_20_030");
        help.setPage(cnct, "csp_20_050");
        help.setPage(connectTo, "csp_20_050");
        help.setPage(localPath, "csp_20_040");
        help.setPage(localButton, "csp_20_040");
        help.setPage(connectButton, "csp_20_050");
        help.setPage(random2Button, "csp_20_060");
        help.setPage(null2Button, "csp_20_070");
        help.setPage(specify2Button, "csp_20_080");
        help.setPage(specifyPasswd, "csp_20_080");
        help.setPage(map, "csp_30_010");
        help.setPage(s2pDynamic, "cps_10_010");
        help.setPage(s2pSpec, "cps_10_020");
        help.setPage(s2pTable, "cps_10_030");
        help.setPage(s2pSelAll, "cps_10_030");
        help.setPage(s2pSelNone, "cps_10_030");
        help.setPage(userID, "cps_15_010");
        help.setPage(group, "cps_15_020");
        help.setPage(allowLogin, "cps_15_030");
        help.setPage(shellCombo.getEditor().getEditorComponent(), "cps_15_030");
        help.setPage(shellText, "cps_15_030");
        help.setPage(directory, "cps_15_040");
        help.setPage(randomButton, "cps_15_050");
        help.setPage(nullButton, "cps_15_060");
        help.setPage(specifyButton, "cps_15_070");
        help.setPage(specifyText, "cps_15_070");
        help.setPage(passwdfile, "cps_20_010");
        help.setPage(passwdfilepath, "cps_20_010");
        help.setPage(ldif, "cps_20_020");
        help.setPage(ldiffilepath, "cps_20_020");
        help.setPage(tmplpath, "cps_20_030");
    }

    /**
     * Maps the zero-based page index to a help code; index 11 depends on getRepeat, giving "55"
     * when it is 0 and "57" otherwise, and indexes not listed, including the first page, fall back
     * to the superclass.
     */
    public String getHelpCodeForPage() {
        switch (getCurrentPageNum()) {
            case 1:
                return "cps_10_000";
            case 2:
                return "cps_15_000";
            case 3:
                return "cps_20_000";
            case 4:
                return "cps_30_000";
            case 5:
                return "csp_10_000";
            case 6:
                return "csp_15_000";
            case 7:
                return "csp_20_000";
            case 8:
                return "csp_30_000";
            case 9:
                return "40";
            case 10:
                return "50";
            case 11:
                if (getRepeat() == 0)
                    return "55";
                else
                    return "57";
            case 12:
                return "60";
            case 13:
                return "70";
            case 14:
                return "75";
            default:
                return super.getHelpCodeForPage();
        }
    }

    /**
     * First page: copy direction and administrator credentials.
     */
    protected void setupPage1() {
        page1 = new JPanel();
        page1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 4));

        TextPanel p1text = new TextPanel();
        p1text.setMaxWidth(350);
        p1text.setFont(SlsProperties.getFont("sls.font.policyfont"));
        p1text.setForeground(SlsProperties.getColor("sls.color.black"));
        p1text.addText(SlsMessages.getMessage("This task lets you copy user accounts from PC NetLink to Solaris, or from Solaris to PC NetLink."));

        JPanel p12text = new JPanel();
        p12text.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
        p12text.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        String s2p_arrow = SlsMessages.getFormattedMessage("PC NetLink {0} Solaris", SlsImages.getImgTag("sls.images.right"));
        String p2s_arrow = SlsMessages.getFormattedMessage("Solaris {0} PC NetLink", SlsImages.getImgTag("sls.images.right"));
        String s2p_s2p_arrow = SlsMessages.getFormattedMessage("Solaris {0} PC NetLink", SlsImages.getImgTag("sls.images.both"));

        s2pButton = new MultiLineRadioButton(s2p_arrow, true);
        s2pButton.setFont(SlsProperties.getFont("sls.font.control"));
        p2sButton = new MultiLineRadioButton(p2s_arrow);
        p2sButton.setFont(SlsProperties.getFont("sls.font.control"));
        bothButton = new MultiLineRadioButton(s2p_s2p_arrow);
        bothButton.setFont(SlsProperties.getFont("sls.font.control"));
        // Only the two direction buttons share this group, so selecting one deselects the other;
        // s2pButton starts selected.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(s2pButton);
        buttonGroup.add(p2sButton);
        SlsUtilities.setMnemonicForComponent(s2pButton, "sls.mnemonic.task.copyuseraccounts.page1.pcnetlinktosolaris");
        SlsUtilities.setMnemonicForComponent(p2sButton, "sls.mnemonic.task.copyuseraccounts.page1.solaristopcnetlink");

        p12text.add(new MultiLineLabel(SlsMessages.getMessage("In which direction would you like to copy accounts?")));
        JPanel s2pButtonPanel = new JPanel();
        s2pButtonPanel.setLayout(new ColumnLayout());
        s2pButtonPanel.add(s2pButton);
        s2pButtonPanel.add(p2sButton);
        s2pButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        p12text.add(s2pButtonPanel);

        JPanel p13text = new JPanel();
        p13text.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        p13text.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        p13text.add(new MultiLineLabel(SlsMessages.getMessage("Enter administrative account and password.")));
        JPanel p13rows = new JPanel();
        p13rows.setLayout(new RowLayout());
        JPanel tfp = new JPanel();
        tfp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 14));
        JLabel ul = new JLabel(SlsMessages.getMessage("User name:"), JLabel.RIGHT);
        tfp.add(ul);
        JLabel pl = new JLabel(SlsMessages.getMessage("Password:"), JLabel.RIGHT);
        tfp.add(pl);
        p13rows.add(tfp);

        JPanel pwt = new JPanel();
        pwt.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 10));
        // Prefilled user name; the password starts empty and every later step reads it fresh from
        // the field.
        username = new JTextField("Administrator", 20);
        password = new JPasswordField(20);

        ul.setLabelFor(username);
        pl.setLabelFor(password);
        SlsUtilities.setMnemonicForComponent(ul, "sls.mnemonic.task.copyuseraccounts.page1.username");
        SlsUtilities.setMnemonicForComponent(pl, "sls.mnemonic.task.copyuseraccounts.page1.password");

        pwt.add(username);
        pwt.add(password);
        p13rows.add(pwt);
        p13rows.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 0));
        p13text.add(p13rows);


        int size = Integer.toString(Integer.MAX_VALUE).length();

        page1.add(p1text);
        page1.add(p12text);
        page1.add(p13text);
        page1.setBorder(BorderFactory.createEmptyBorder(20, 15, 0, 15));
        // Card name used by showPage("Page1", 0) in navigateBackward.
        getMainPanel().add("Page1", page1);
    } // end of setupPage1()

    /**
     * s2p account page: a dynamic list, or specific accounts from a table loaded on demand.
     */
    protected void setupPage2() {
        page2 = new JPanel();
        page2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 5));

        JLabel p2tag = new JLabel(SlsMessages.getMessage("Select which accounts to copy:"));
        page2.add(p2tag);
        s2pDynamic = new JRadioButton(SlsMessages.getMessage("Generate List Dynamically"));
        s2pSpec = new JRadioButton(SlsMessages.getMessage("Specify Accounts"));
        SlsUtilities.setMnemonicForComponent(s2pDynamic, "sls.mnemonic.task.copyuseraccounts.page2.generatelistdynamically");
        SlsUtilities.setMnemonicForComponent(s2pSpec, "sls.mnemonic.task.copyuseraccounts.page2.specifyaccounts");

        ButtonGroup button = new ButtonGroup();
        button.add(s2pDynamic);
        button.add(s2pSpec);

        JPanel topTextPanel = new JPanel();
        topTextPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        topTextPanel.add(s2pDynamic);
        JLabel topInfo = new JLabel(SlsMessages.getMessage("(All PC NetLink Accounts not in Solaris when this task runs)"));
        topInfo.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
        topInfo.setForeground(SlsProperties.getColor("sls.color.black"));
        topInfo.setFont(SlsProperties.getFont("sls.font.policyfont"));
        topTextPanel.add(topInfo);
        topTextPanel.add(s2pSpec);
        s2pDynamic.setSelected(true);
        topTextPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        page2.add(topTextPanel);

        JPanel userlistPanel = new JPanel();
        userlistPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));
        userlistPanel.setLayout(new ColumnLayout());
        JLabel s2ptlabel = new JLabel(SlsMessages.getMessage("PC NetLink Accounts:"), JLabel.LEFT);
        userlistPanel.add(s2ptlabel);
        JPanel s2ptrow = new JPanel();
        s2ptrow.setLayout(new RowLayout());
        userlistPanel.add(s2ptrow);
        s2pCountLabel = new JLabel();
        s2pCountLabel.setForeground(SlsProperties.getColor("sls.color.black"));
        s2pTableModel = new SynchTableModel(this);
        // The CountTable is given the count label and the Next button so it can report checked
        // rows and gate Next.
        s2pTable = new CountTable(s2pTableModel, s2pCountLabel, SlsMessages.getMessage("Account(s) to Copy to Solaris"), getNextButton());

        s2ptlabel.setLabelFor(s2pTable);
        SlsUtilities.setMnemonicForComponent(s2ptlabel, "sls.mnemonic.task.copyuseraccounts.page2.pcnetlinkaccounts");
        s2pTable.setBackground(SlsProperties.getColor("sls.color.white"));
        s2pTable.setShowGrid(false);
        s2pTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        s2pTable.setRowSelectionAllowed(false);
        // The ternary both reads and fills the static Class cache, so setupPage7 reuses the same
        // Class objects; classForName turns a missing class into NoClassDefFoundError.
        s2pTable.setDefaultRenderer(accountEntryClass != null ? accountEntryClass : (accountEntryClass = classForName("com.sun.sls.internal.common.AccountEntry")),
                new UserAccountRenderer());
        s2pTable.setDefaultRenderer(booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean")),
                new DisabledBooleanRenderer());
        s2pTable.setDefaultRenderer(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")),
                new DisabledStringRenderer());
        // Without a header the first column shows only check boxes; column widths come from
        // resetTableWidths.
        s2pTable.setTableHeader(null);
        // Model and sorter reference each other; the model learns about its sorter only after the
        // sorter wraps it.
        s2pSorter = new TableSorter(s2pTableModel);
        s2pTableModel.setSorter(s2pSorter);
        JScrollPane s2pTablePane = new JScrollPane(s2pTable);
        s2pTablePane.setPreferredSize(new Dimension(225, 175));
        s2pTablePane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        // The JScrollPane constructor has just made the viewport the table's parent, so this
        // paints the viewport white behind a short table.
        s2pTable.getParent().setBackground(SlsProperties.getColor("sls.color.white"));
        s2ptrow.add(s2pTablePane);
        JPanel s2ptButtons = new JPanel();
        s2ptButtons.setLayout(new ColumnLayout());
        s2pLoadUsers = new JButton(SlsMessages.getMessage("Load Users"));
        s2ptButtons.add(s2pLoadUsers);
        s2pSelAll = new JButton(SlsMessages.getMessage("Select All"));
        s2ptButtons.add(s2pSelAll);
        s2pSelNone = new JButton(SlsMessages.getMessage("Select None"));
        s2ptButtons.add(s2pSelNone);

        SlsUtilities.setMnemonicForComponent(s2pLoadUsers, "sls.mnemonic.task.copyuseraccounts.page2.loadusers");
        SlsUtilities.setMnemonicForComponent(s2pSelAll, "sls.mnemonic.task.copyuseraccounts.page2.selectall");
        SlsUtilities.setMnemonicForComponent(s2pSelNone, "sls.mnemonic.task.copyuseraccounts.page2.selectnone");

        s2ptrow.add(s2ptButtons);
        page2.add(userlistPanel);
        // disabled
        s2pLoadUsers.setEnabled(false);
        s2pSelAll.setEnabled(false);
        s2pSelNone.setEnabled(false);
        s2pTable.setEnabled(false);
        s2pDynamic.addActionListener(this);
        s2pSpec.addActionListener(this);
        s2pLoadUsers.addActionListener(this);
        s2pSelAll.addActionListener(this);
        s2pSelNone.addActionListener(this);
        userlistPanel.add(s2pCountLabel);
        s2pCountLabel.setVisible(false);

        page2.setBorder(BorderFactory.createEmptyBorder(20, 15, 0, 15));
        getMainPanel().add("Page2", page2);
    } // end of setupPage2

    /**
     * s2p attribute page: starting user ID, primary group, shell, home directory and password.
     */
    protected void setupPage3() {
        page3 = new JPanel();
        page3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 10));
        JLabel p3text = new JLabel(SlsMessages.getMessage("Enter information for creating a file of Solaris user accounts:"));
        page3.add(p3text);

        JPanel p10panel = new JPanel();
        p10panel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
        p10panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        JPanel tags = new JPanel();
        tags.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 14));
        JLabel l1 = new PDLabel(SlsMessages.getMessage("Starting User ID: "));
        JLabel l2 = new PDLabel(SlsMessages.getMessage("Primary Group: "));
        PDLabel l3 = new PDLabel(SlsMessages.getMessage("Login Shell: "));
        JLabel l4 = new PDLabel(SlsMessages.getMessage("Directory: "));
        PDLabel l5 = new PDLabel(SlsMessages.getMessage("Password: "));
        tags.add(l1);
        tags.add(l2);
        tags.add(l3);
        JPanel tags1 = new JPanel();
        tags1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 15));
        tags1.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 0));
        tags1.add(l4);
        tags1.add(l5);
        tags.add(tags1);

        JPanel fields = new JPanel();
        fields.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 2, 8));
        // A blank field becomes "NONE" in generateS2PArgs.
        userID = new JTextField(6);
        userID.setEnabled(true);
        userID.setHorizontalAlignment(JTextField.RIGHT);
        l1.setLabelFor(userID);
        SlsUtilities.setMnemonicForComponent(l1, "sls.mnemonic.task.copyuseraccounts.page3.startinguserid");

        // Starts at "1"; a blank value becomes "NONE" in generateS2PArgs.
        group = new JTextField("1", 6);
        group.setEnabled(true); // enabled
        group.setHorizontalAlignment(JTextField.RIGHT);
        l2.setLabelFor(group);
        SlsUtilities.setMnemonicForComponent(l2, "sls.mnemonic.task.copyuseraccounts.page3.primarygroup");

        JPanel childFLL = new JPanel();
        childFLL.setLayout(new ColumnLayout());
        allowLogin = new JCheckBox(SlsMessages.getMessage("Allow Solaris Logins"));
        childFLL.add(allowLogin);
        SlsUtilities.setMnemonicForComponent(allowLogin, "sls.mnemonic.task.copyuseraccounts.page3.allowsolarislogins");

        JPanel lshell = new JPanel();
        lshell.setLayout(new RowLayout());
        shellCombo = new JComboBox();
        shellCombo.setEditable(false);
        shellCombo.addItem(BOURNE);
        shellCombo.addItem(C);
        shellCombo.addItem(KORN);
        shellCombo.addItem(OTHER);
        shellCombo.addItemListener(this);

        shellText = new JTextField(10);
        shellCombo.setFont(SlsProperties.getFont("sls.font.wizardfont"));
        shellCombo.setEditable(false);
        // Starts in step with the first combo entry; itemStateChanged keeps field and combo in
        // step afterwards.
        shellText.setText(BOURNE.getPath());
        shellText.setEditable(BOURNE.isPathEditable());
        allowLogin.setSelected(false);
        // Shell controls stay disabled until allowLogin is checked, which actionPerformed handles.
        shellCombo.setEnabled(false);
        shellText.setEnabled(false);
        sLabel = new JLabel(SlsMessages.getMessage("Solaris Shell:"));
        sLabel.setEnabled(false);
        sLabel.setLabelFor(shellCombo);
        SlsUtilities.setMnemonicForComponent(sLabel, "sls.mnemonic.task.copyuseraccounts.page3.solarisshell");
        lshell.add(sLabel);
        lshell.add(shellCombo);
        lshell.add(shellText);
        lshell.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        childFLL.add(lshell);

        allowLogin.addActionListener(this);

        // directory TextField
        directory = new JTextField("/export/lanman", 24); //default value
        l4.setLabelFor(directory);
        SlsUtilities.setMnemonicForComponent(l4, "sls.mnemonic.task.copyuseraccounts.page3.directory");

        randomButton = new JRadioButton(SlsMessages.getMessage("Randomly generated"), true);
        randomButton.setFont(SlsProperties.getFont("sls.font.control"));

        nullButton = new JRadioButton(SlsMessages.getMessage("Null password"));
        nullButton.setFont(SlsProperties.getFont("sls.font.control"));
        specifyButton = new JRadioButton(SlsMessages.getMessage("Specify: "));
        specifyButton.setFont(SlsProperties.getFont("sls.font.control"));
        SlsUtilities.setMnemonicForComponent(randomButton, "sls.mnemonic.task.copyuseraccounts.page3.randomlygenerated");
        SlsUtilities.setMnemonicForComponent(nullButton, "sls.mnemonic.task.copyuseraccounts.page3.nullpassword");
        SlsUtilities.setMnemonicForComponent(specifyButton, "sls.mnemonic.task.copyuseraccounts.page3.specify");

        ButtonGroup pswdButton = new ButtonGroup();
        pswdButton.add(randomButton);
        pswdButton.add(nullButton);
        pswdButton.add(specifyButton);
        JPanel spec = new JPanel();
        spec.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        spec.add(specifyButton);
        specifyText = new JPasswordField(17);
        specifyText.setEnabled(false);
        spec.add(specifyText);

        // RadioListener2 enables the password field only for the specify choice, and a click on
        // the field selects the specify button.
        RadioListener2 list = new RadioListener2(this);
        randomButton.addActionListener(list);
        nullButton.addActionListener(list);
        specifyButton.addActionListener(list);
        randomButton.setActionCommand("randomButton");
        nullButton.setActionCommand("nullButton");
        specifyButton.setActionCommand("specifyButton");
        specifyText.addMouseListener(list);

        // wrapper for two-lined radio-button choices
        JPanel pwp = new JPanel();
        pwp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
        pwp.add(randomButton);
        pwp.add(nullButton);
        pwp.add(spec);

        fields.add(userID);
        fields.add(group);
        fields.add(childFLL);
        fields.add(directory);
        fields.add(pwp);

        p10panel.add(tags);
        p10panel.add(fields);
        page3.add(p10panel);

        page3.setBorder(BorderFactory.createEmptyBorder(20, 15, 0, 15));
        getMainPanel().add("Page3", page3);
    } // end of setupPage3()

    /**
     * s2p output page: passwd or LDIF file, the LDIF template and their file choosers.
     */
    protected void setupPage4() {
        page4 = new JPanel();
        page4.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 10));
        page4.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        TextPanel p4text = new TextPanel();
        p4text.setMaxWidth(400);
        p4text.setFont(SlsProperties.getFont("sls.font.policyfont"));
        p4text.addText(SlsMessages.getMessage("Copying to Solaris does <strong>not</strong> create accounts in a name service. Accounts are placed in a file which must then be imported into your name service."));
        page4.add(p4text);
        JLabel p4p = new JLabel(SlsMessages.getMessage("Specify the Solaris accounts output file:"));
        page4.add(p4p);

        JPanel p4panel = new JPanel();
        p4panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        p4panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        passwdfile = new JRadioButton(SlsMessages.getMessage("Passwd-formatted File"));
        ldif = new JRadioButton(SlsMessages.getMessage("LDIF-formatted File"));
        SlsUtilities.setMnemonicForComponent(passwdfile, "sls.mnemonic.task.copyuseraccounts.page4.passwdformattedfile");
        SlsUtilities.setMnemonicForComponent(ldif, "sls.mnemonic.task.copyuseraccounts.page4.ldifformattedfile");

        ButtonGroup ft = new ButtonGroup();
        ft.add(passwdfile);
        ft.add(ldif);
        passwdfile.addActionListener(this);
        ldif.addActionListener(this);

        p4panel.add(passwdfile);
        JPanel fputton = new JPanel();
        fputton.setLayout(new RowLayout());
        fputton.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 0));
        passwdfilepath = new JTextField(defaultLength);
        fputton.add(passwdfilepath);
        savepasswd = new JButton(SlsMessages.getMessage("Save As..."));
        fputton.add(savepasswd);
        p4panel.add(fputton);
        SlsUtilities.setMnemonicForComponent(savepasswd, "sls.mnemonic.task.copyuseraccounts.page4.passwdformattedfile.saveas");
        savepasswd.setActionCommand("savepasswd");
        // Opens a chooser over the server's file system through ServerFileSystemView, starting in
        // the dirsync folder under varpath; on approval the canonical path fills the field and
        // Next is enabled. Any error is printed and passed to failMiserably.
        savepasswd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("savepasswd")) {
                    try {
                        FileSystemManagerWrapper fs =
                                getServerInfo().getFileSystemManager();

                        // browse the server's file system
                        JFileChooser fc = new JFileChooser(getVarPath() + "dirsync/", new ServerFileSystemView(fs));
                        fc.setApproveButtonText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonMnemonic(KeyEvent.VK_O);
                        fc.setDialogTitle(SlsMessages.getMessage("Save As"));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setSize(400, 400);
                        int choice = fc.showDialog(mainPanel.getParent(), null);
                        if (choice == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
                            passwdfilepath.setText(fc.getSelectedFile().getCanonicalPath());
                            getNextButton().setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failMiserably(ex);
                    }
                }
            }
        });

        p4panel.add(ldif);
        JPanel ldif2 = new JPanel();
        ldif2.setLayout(new RowLayout());
        ldif2.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 0));
        ldiffilepath = new JTextField(defaultLength);
        ldif2.add(ldiffilepath);
        saveldif = new JButton(SlsMessages.getMessage("Save As..."));
        ldif2.add(saveldif);
        p4panel.add(ldif2);
        SlsUtilities.setMnemonicForComponent(saveldif, "sls.mnemonic.task.copyuseraccounts.page4.ldifformattedfile.saveas");
        saveldif.setActionCommand("saveldif");
        saveldif.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("saveldif")) {
                    try {
                        FileSystemManagerWrapper fs =
                                getServerInfo().getFileSystemManager();

                        // browse the server's file system
                        JFileChooser fc = new JFileChooser(getVarPath() + "dirsync/", new ServerFileSystemView(fs));
                        fc.setApproveButtonText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonMnemonic(KeyEvent.VK_O);
                        fc.setDialogTitle(SlsMessages.getMessage("Save As"));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setSize(400, 400);
                        int choice = fc.showDialog(mainPanel.getParent(), null);
                        if (choice == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
                            ldiffilepath.setText(fc.getSelectedFile().getCanonicalPath());
                            // LDIF output also needs a template, so Next is enabled only when the
                            // template field is non-blank.
                            if (tmplpath.getText().trim().length() != 0)
                                getNextButton().setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failMiserably(ex);
                    }
                }
            }
        });
        // Passwd format is the default, so the LDIF controls start disabled; actionPerformed swaps
        // them when the format changes.
        passwdfile.setSelected(true);
        ldiffilepath.setEnabled(false);
        saveldif.setEnabled(false);
        page4.add(p4panel);

        TextPanel p4text2 = new TextPanel();
        p4text2.setMaxWidth(400);
        p4text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
        p4text2.addText(SlsMessages.getMessage("If accounts are to be placed in an LDIF-formatted file, you can specify the LDIF template file to use."));
        page4.add(p4text2);

        JPanel p4p3 = new JPanel();
        p4p3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 2));
        tmplpathlabel = new JLabel(SlsMessages.getMessage("LDIF Template File:"));
        p4p3.add(tmplpathlabel);
        JPanel t = new JPanel();
        t.setLayout(new RowLayout());
        p4p3.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        tmplpath = new JTextField(defaultLength);

        btmpl = new JButton(SlsMessages.getMessage("Browse..."));
        t.add(tmplpath);
        t.add(btmpl);
        p4p3.add(t);
        page4.add(p4p3);
        tmplpathlabel.setLabelFor(tmplpath);
        SlsUtilities.setMnemonicForComponent(tmplpathlabel, "sls.mnemonic.task.copyuseraccounts.page4.ldiftemplatefile");
        SlsUtilities.setMnemonicForComponent(btmpl, "sls.mnemonic.task.copyuseraccounts.page4.browse");
        btmpl.setActionCommand("btmpl");
        btmpl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("btmpl")) {
                    try {
                        FileSystemManagerWrapper fs =
                                getServerInfo().getFileSystemManager();

                        // Starts in the server's etc path; Next is enabled only when the LDIF
                        // output path is filled as well.
                        JFileChooser fc = new JFileChooser(getEtcPath(), new ServerFileSystemView(fs));
                        fc.setApproveButtonText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonMnemonic(KeyEvent.VK_O);
                        fc.setDialogTitle(SlsMessages.getMessage("Save As"));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setSize(400, 400);
                        int choice = fc.showDialog(mainPanel.getParent(), null);
                        if (choice == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
                            tmplpath.setText(fc.getSelectedFile().getCanonicalPath());
                            if (ldiffilepath.getText().trim().length() != 0)
                                getNextButton().setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failMiserably(ex);
                    }
                }
            }
        });

        tmplpath.setEnabled(false);
        tmplpathlabel.setEnabled(false);
        btmpl.setEnabled(false);
        // Each NameListener is given the Next button and the fields whose text decides it; the
        // LDIF one is shared by the output and template fields.
        NameListener NL = new NameListener(getNextButton(), passwdfilepath);
        NameListener LDIF = new NameListener(getNextButton(), ldiffilepath, tmplpath);
        passwdfilepath.addKeyListener(NL);
        ldiffilepath.addKeyListener(LDIF);
        tmplpath.addKeyListener(LDIF);

        getMainPanel().add("Page4", page4);
    } // end of setupPage4()


    /**
     * Mapping script page, the last s2p option page.
     */
    protected void setupPage5() {
        page5 = new JPanel();
        page5.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
        page5.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        TextPanel p5text = new TextPanel();
        p5text.setMaxWidth(400);
        p5text.setFont(SlsProperties.getFont("sls.font.policyfont"));
        p5text.addText(SlsMessages.getMessage("Once you have imported the accounts copied from PC NetLink into your name service, you may run the following script to map the accounts."));
        p5text.addText(SlsMessages.getMessage("(Mapping is required if you plan to subsequently synchronize passwords.)"));
        page5.add(p5text);

        JPanel p5panel = new JPanel();
        p5panel.setLayout(new ColumnLayout());
        p5panel.setBorder(BorderFactory.createEmptyBorder(25, 0, 0, 0));

        // Mapping Script:
        JLabel p5p = new JLabel(SlsMessages.getMessage("Mapping Script:"));
        p5p.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        p5panel.add(p5p);

        JPanel p5panel1 = new JPanel();

        p5panel1.setLayout(new RowLayout());
        p5panel1.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        scriptpath = new JTextField(defaultLength);
        JButton bb1 = new JButton(SlsMessages.getMessage("Save As..."));
        p5panel1.add(scriptpath);
        p5panel1.add(bb1);
        p5panel.add(p5panel1);
        page5.add(p5panel);

        p5p.setLabelFor(scriptpath);
        SlsUtilities.setMnemonicForComponent(p5p, "sls.mnemonic.task.copyuseraccounts.page5.mappingscript");
        SlsUtilities.setMnemonicForComponent(bb1, "sls.mnemonic.task.copyuseraccounts.page5.saveas");

        bb1.setActionCommand("save");
        // Same chooser as for the output file, starting in dirsync under varpath; an approved file
        // sets scriptpath and enables Next.
        bb1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("save")) {
                    try {
                        FileSystemManagerWrapper fs =
                                getServerInfo().getFileSystemManager();

                        // browse the server's file system
                        JFileChooser fc = new JFileChooser(getVarPath() + "dirsync/", new ServerFileSystemView(fs));
                        fc.setApproveButtonText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonMnemonic(KeyEvent.VK_O);
                        fc.setDialogTitle(SlsMessages.getMessage("Save As"));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setSize(400, 400);
                        int choice = fc.showDialog(mainPanel.getParent(), null);
                        if (choice == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
                            scriptpath.setText(fc.getSelectedFile().getCanonicalPath());
                            getNextButton().setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failMiserably(ex);
                    }
                }
            }
        });
        NameListener XXX = new NameListener(getNextButton(), scriptpath);
        scriptpath.addKeyListener(XXX);

        getMainPanel().add("Page5", page5);
    }  // end of setupPage5

    /**
     * p2s source page.
     */
    protected void setupPage6() {
        page6 = new JPanel();
        page6.setLayout(new ColumnLayout());

        TextPanel p6text = new TextPanel();
        p6text.setMaxWidth(400);
        p6text.setFont(SlsProperties.getFont("sls.font.policyfont"));
        p6text.addText(SlsMessages.getMessage("When copying from Solaris, accounts can come from your Solaris name services, or you may specify a file containing the accounts."));
        page6.add(p6text);

        String sourcestr = "What should be used as the Solaris accounts source?";
        MultiLineLabel p6text2 = new MultiLineLabel(SlsMessages.getMessage(sourcestr));
        page6.add(p6text2);

        JPanel p11panel = new JPanel();
        p11panel.setLayout(new ColumnLayout());
        JPanel names = new JPanel();
        names.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        namesButton = new JRadioButton(SlsMessages.getMessage("Solaris Name Services"), true);
        namesButton.setFont(SlsProperties.getFont("sls.font.control"));
        // Read-only; updateValue fills it with the comma-joined name servers from the NetBIOS
        // policy event.
        defnamesrv = new JTextField(defaultLength - 3);
        defnamesrv.setEditable(false);
        defnamesrv.setFont(SlsProperties.getFont("sls.font.control"));
        names.add(namesButton);
        JPanel defnames = new JPanel();
        defnames.setLayout(new RowLayout());
        defnames.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        defnames.add(defnamesrv);
        names.add(defnames);
        p11panel.add(names);
        SlsUtilities.setMnemonicForComponent(namesButton, "sls.mnemonic.task.copyuseraccounts.page6.solarisnameservices");
        JPanel t = new JPanel();
        t.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        passfileButton = new JRadioButton(SlsMessages.getMessage("Passwd-formatted File"));
        passfileButton.setFont(SlsProperties.getFont("sls.font.control"));
        passfilename = new JTextField(defaultLength);
        passfilename.setEnabled(false);
        t.add(passfileButton);

        JPanel passname = new JPanel();
        passname.setLayout(new RowLayout());
        passname.add(passfilename);
        passname.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        t.add(passname);
        passfilename.setEnabled(false);
        SlsUtilities.setMnemonicForComponent(passfileButton, "sls.mnemonic.task.copyuseraccounts.page6.passwdformattedfile");

        bbrowseButton = new JButton(SlsMessages.getMessage("Browse..."));
        SlsUtilities.setMnemonicForComponent(bbrowseButton, "sls.mnemonic.task.copyuseraccounts.page6.passwdformattedfile.browse");
        bbrowseButton.setActionCommand("bbrowseButton");
        bbrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("bbrowseButton")) {
                    try {
                        FileSystemManagerWrapper fs =
                                getServerInfo().getFileSystemManager();

                        // Browsing starts at the current field text, or at "/" when the field is
                        // blank.
                        String startPath;
                        if (passfilename.getText().trim().equals(""))
                            startPath = "/";
                        else
                            startPath = passfilename.getText();

                        JFileChooser fc = new JFileChooser(startPath, new ServerFileSystemView(fs));
                        fc.setApproveButtonText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonMnemonic(KeyEvent.VK_O);
                        fc.setDialogTitle(SlsMessages.getMessage("Accounts Location"));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setSize(400, 400);
                        int choice = fc.showDialog(mainPanel.getParent(), null);
                        if (choice == JFileChooser.APPROVE_OPTION) {
                            if (fc.getSelectedFile() != null) {
                                passfilename.setText(fc.getSelectedFile().getCanonicalPath());
                            }
                            getNextButton().setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failMiserably(ex);
                    }
                }
            }
        });
        bbrowseButton.setEnabled(false);
        passname.add(bbrowseButton);

        JPanel ldf = new JPanel();
        ldf.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        ldiffileButton = new JRadioButton(SlsMessages.getMessage("LDIF-formatted File"));
        ldiffileButton.setFont(SlsProperties.getFont("sls.font.control"));
        ldiffilename = new JTextField(defaultLength);
        ldiffilename.setEnabled(false);
        ldf.add(ldiffileButton);
        JPanel ldiffname = new JPanel();
        ldiffname.setLayout(new RowLayout());
        ldiffname.add(ldiffilename);
        ldiffname.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        ldf.add(ldiffname);
        ldiffilename.setEnabled(false);
        SlsUtilities.setMnemonicForComponent(ldiffileButton, "sls.mnemonic.task.copyuseraccounts.page6.ldifformattedfile");

        bbrowseButton2 = new JButton(SlsMessages.getMessage("Browse..."));
        SlsUtilities.setMnemonicForComponent(bbrowseButton2, "sls.mnemonic.task.copyuseraccounts.page6.ldifformattedfile.browse");
        bbrowseButton2.setActionCommand("bbrowseButton2");
        bbrowseButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("bbrowseButton2")) {
                    try {
                        FileSystemManagerWrapper fs =
                                getServerInfo().getFileSystemManager();
                        String startPath;
                        if (ldiffilename.getText().trim().equals(""))
                            startPath = "/";
                        else
                            startPath = ldiffilename.getText();

                        JFileChooser fc = new JFileChooser(startPath, new ServerFileSystemView(fs));
                        fc.setApproveButtonText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonMnemonic(KeyEvent.VK_O);
                        fc.setDialogTitle(SlsMessages.getMessage("Accounts Location"));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setSize(400, 400);
                        int choice = fc.showDialog(mainPanel.getParent(), null);
                        // LDIF input needs both a file and a template, so Next waits for the
                        // template path too.
                        if (choice == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
                            ldiffilename.setText(fc.getSelectedFile().getCanonicalPath());
                            if (tmplpathIn.getText().trim().length() != 0)
                                getNextButton().setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failMiserably(ex);
                    }
                }
            }
        });

        bbrowseButton2.setEnabled(false);
        ldiffname.add(bbrowseButton2);
        p11panel.add(t);
        p11panel.add(ldf);
        p11panel.setBorder(BorderFactory.createEmptyBorder(0, 15, 15, 0));
        page6.add(p11panel);

        // Each source radio is handled in actionPerformed, which enables only that choice's fields
        // and re-checks Next.
        ButtonGroup srcButton = new ButtonGroup();
        srcButton.add(namesButton);
        srcButton.add(passfileButton);
        srcButton.add(ldiffileButton);
        namesButton.addActionListener(this);
        passfileButton.addActionListener(this);
        ldiffileButton.addActionListener(this);

        TextPanel p11text2 = new TextPanel();
        p11text2.setMaxWidth(400);
        p11text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
        p11text2.addText(SlsMessages.getMessage("If accounts are coming from an LDIF-formatted file, you can specify the LDIF template file to use."));
        page6.add(p11text2);

        tmplpathInLabel = new JLabel(SlsMessages.getMessage("LDIF Template File:"));
        JPanel p12p3 = new JPanel();
        p12p3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 2));
        p12p3.add(tmplpathInLabel);
        tmplpathInLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        JPanel loc = new JPanel();
        loc.setLayout(new RowLayout());
        p12p3.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        tmplpathIn = new JTextField(defaultLength);

        tmplpathInLabel.setLabelFor(tmplpathIn);
        SlsUtilities.setMnemonicForComponent(tmplpathInLabel, "sls.mnemonic.task.copyuseraccounts.page6.ldiftemplatefile");
        btmplIn = new JButton(SlsMessages.getMessage("Browse..."));
        SlsUtilities.setMnemonicForComponent(btmplIn, "sls.mnemonic.task.copyuseraccounts.page6.ldiftemplatefile.browse");
        loc.add(tmplpathIn);
        loc.add(btmplIn);
        p12p3.add(loc);
        page6.add(p12p3);

        btmplIn.setActionCommand("btmplIn");
        btmplIn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("btmplIn")) {
                    try {
                        FileSystemManagerWrapper fs =
                                getServerInfo().getFileSystemManager();

                        JFileChooser fc = new JFileChooser(getEtcPath(), new ServerFileSystemView(fs));
                        fc.setApproveButtonText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                        fc.setApproveButtonMnemonic(KeyEvent.VK_O);
                        fc.setDialogTitle(SlsMessages.getMessage("Save As"));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setSize(400, 400);
                        int choice = fc.showDialog(mainPanel.getParent(), null);

                        if (choice == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
                            tmplpathIn.setText(fc.getSelectedFile().getCanonicalPath());
                            if (ldiffilename.getText().trim().length() != 0)
                                getNextButton().setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failMiserably(ex);
                    }
                }
            }
        });

        // Template controls start disabled because name services is the default source.
        tmplpathIn.setEnabled(false);
        tmplpathInLabel.setEnabled(false);
        btmplIn.setEnabled(false);
        NameListener NL = new NameListener(getNextButton(), passfilename);
        NameListener LDIF = new NameListener(getNextButton(), ldiffilename, tmplpathIn);
        passfilename.addKeyListener(NL);
        ldiffilename.addKeyListener(LDIF);
        tmplpathIn.addKeyListener(LDIF);
        page6.setBorder(BorderFactory.createEmptyBorder(20, 15, 0, 15));

        getMainPanel().add("Page6", page6);
    } // end of setupPage6

    /**
     * p2s account page, mirroring the s2p one with its own table, model, sorter and buttons.
     */
    protected void setupPage7() {
        page7 = new JPanel();
        page7.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 5));

        JLabel p7tag = new JLabel(SlsMessages.getMessage("Select which accounts to copy:"));
        page7.add(p7tag);

        p2sDynamic = new JRadioButton(SlsMessages.getMessage("Generate List Dynamically"));
        p2sSpec = new JRadioButton(SlsMessages.getMessage("Specify Accounts"));
        SlsUtilities.setMnemonicForComponent(p2sDynamic, "sls.mnemonic.task.copyuseraccounts.page7.generatelistdynamically");
        SlsUtilities.setMnemonicForComponent(p2sSpec, "sls.mnemonic.task.copyuseraccounts.page7.specifyaccounts");

        ButtonGroup button = new ButtonGroup();
        button.add(p2sDynamic);
        button.add(p2sSpec);

        JPanel lp = new JPanel();
        lp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        lp.add(p2sDynamic);
        TextPanel test = new TextPanel();
        test.setMaxWidth(375);
        test.setFont(SlsProperties.getFont("sls.font.policyfont"));
        test.addText(SlsMessages.getMessage("(Solaris Accounts in the specified source that are not in PC NetLink when this task runs)"));
        test.setBorder(BorderFactory.createEmptyBorder(0, 15, 5, 0));
        lp.add(test);
        lp.add(p2sSpec);
        p2sDynamic.setSelected(true);
        lp.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        page7.add(lp);

        JPanel listp13p = new JPanel();
        listp13p.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));
        listp13p.setLayout(new ColumnLayout());
        JLabel p13ptlabel = new JLabel(SlsMessages.getMessage("Solaris Accounts:"), JLabel.LEFT);
        listp13p.add(p13ptlabel);
        JPanel listrw = new JPanel();
        listrw.setLayout(new RowLayout());
        listp13p.add(listrw);
        p2sCountLabel = new JLabel();
        p2sCountLabel.setForeground(SlsProperties.getColor("sls.color.black"));
        p2sTableModel = new SynchTableModel(this);
        p2sTable = new CountTable(p2sTableModel, p2sCountLabel, SlsMessages.getMessage("Account(s) to Copy to PC NetLink"), getNextButton());

        p13ptlabel.setLabelFor(p2sTable);
        SlsUtilities.setMnemonicForComponent(p13ptlabel, "sls.mnemonic.task.copyuseraccounts.page7.solarisaccounts");

        p2sTable.setBackground(SlsProperties.getColor("sls.color.white"));
        p2sTable.setShowGrid(false);
        p2sTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        p2sTable.setRowSelectionAllowed(false);
        // Same renderer setup as the s2p table, reusing the Class objects cached there.
        p2sTable.setDefaultRenderer(accountEntryClass != null ? accountEntryClass : (accountEntryClass = classForName("com.sun.sls.internal.common.AccountEntry")),
                new UserAccountRenderer());
        p2sTable.setDefaultRenderer(booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean")),
                new DisabledBooleanRenderer());
        p2sTable.setDefaultRenderer(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")),
                new DisabledStringRenderer());

        p2sTable.setTableHeader(null);
        p2sSorter = new TableSorter(p2sTableModel);
        p2sTableModel.setSorter(p2sSorter);
        JScrollPane p2sPane = new JScrollPane(p2sTable);
        p2sPane.setPreferredSize(new Dimension(225, 175));
        p2sPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        p2sTable.getParent().setBackground(SlsProperties.getColor("sls.color.white"));
        listrw.add(p2sPane);

        JPanel tbp = new JPanel();
        tbp.setLayout(new ColumnLayout());
        p2sLoadUsers = new JButton(SlsMessages.getMessage("Load Users"));
        tbp.add(p2sLoadUsers);
        p2sSelAll = new JButton(SlsMessages.getMessage("Select All"));
        tbp.add(p2sSelAll);
        p2sSelNone = new JButton(SlsMessages.getMessage("Select None"));
        tbp.add(p2sSelNone);
        SlsUtilities.setMnemonicForComponent(p2sLoadUsers, "sls.mnemonic.task.copyuseraccounts.page7.loadusers");
        SlsUtilities.setMnemonicForComponent(p2sSelAll, "sls.mnemonic.task.copyuseraccounts.page7.selectall");
        SlsUtilities.setMnemonicForComponent(p2sSelNone, "sls.mnemonic.task.copyuseraccounts.page7.selectnone");
        listrw.add(tbp);
        page7.add(listp13p);
        // disabled
        p2sLoadUsers.setEnabled(false);
        p2sSelAll.setEnabled(false);
        p2sSelNone.setEnabled(false);
        p2sTable.setEnabled(false);
        p2sDynamic.addActionListener(this);
        p2sSpec.addActionListener(this);
        p2sLoadUsers.addActionListener(this);
        p2sSelAll.addActionListener(this);
        p2sSelNone.addActionListener(this);
        listp13p.add(p2sCountLabel);
        p2sCountLabel.setVisible(false);

        page7.setBorder(BorderFactory.createEmptyBorder(20, 15, 0, 15));

        getMainPanel().add("Page7", page7);
    } // end of setupPage7

    /**
     * p2s attribute page: groups, logon script, profile path, home directory and password.
     */
    protected void setupPage8() {
        page8 = new JPanel();
        page8.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 20));
        JLabel p8text = new JLabel(SlsMessages.getMessage("Enter information for creating PC NetLink user accounts:"));
        page8.add(p8text);

        JPanel main = new JPanel();
        main.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 0));
        JPanel tags = new JPanel();
        tags.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 13));
        JPanel attags = new JPanel();
        attags.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 13));
        JLabel pl = new PDLabel(SlsMessages.getMessage("Primary Group: "));
        JLabel sl = new PDLabel(SlsMessages.getMessage("Secondary Group: "));
        JLabel ls = new PDLabel(SlsMessages.getMessage("Logon Script Name: "));
        JLabel LS = new PDLabel(SlsMessages.getMessage("User Profile Path: "));
        PDLabel HD = new PDLabel(SlsMessages.getMessage("Home Directory: "));
        JLabel LHD = new PDLabel(SlsMessages.getMessage(" to "));
        PDLabel ps = new PDLabel(SlsMessages.getMessage("Password: "));
        attags.add(pl);
        attags.add(sl);
        attags.add(ls);
        attags.add(LS);
        JPanel childTags = new JPanel();
        childTags.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 3, 44));
        childTags.add(HD);
        childTags.add(ps);
        tags.add(attags);
        tags.add(childTags);
        main.add(tags);

        JPanel fields = new JPanel();
        fields.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 7));

        // Fixed and read-only; navigateForward leaves this group out of the secondary list.
        pgroup = new JTextField(SlsMessages.getMessage("Domain Users"), 20);
        pl.setLabelFor(pgroup);
        SlsUtilities.setMnemonicForComponent(pl, "sls.mnemonic.task.copyuseraccounts.page8.primarygroup");
        pgroup.setEditable(false);
        pgroup.setFont(SlsProperties.getFont("sls.font.control"));
        // Starts with only "None"; generateP2SArgs maps "None" or a blank entry to "NONE".
        sgroup = new JComboBox(new String[]{SlsMessages.getMessage("None")});
        sgroup.setEditable(true);
        sgroup.setFont(SlsProperties.getFont("sls.font.wizardfont"));
        sl.setLabelFor(sgroup);
        SlsUtilities.setMnemonicForComponent(sl, "sls.mnemonic.task.copyuseraccounts.page8.secondarygroup");
        scriptName = new JTextField(25);
        scriptName.setEnabled(true);
        ls.setLabelFor(scriptName);
        SlsUtilities.setMnemonicForComponent(ls, "sls.mnemonic.task.copyuseraccounts.page8.logonscriptname");
        uProfilePath = new JTextField(25);
        uProfilePath.setEnabled(true);
        LS.setLabelFor(uProfilePath);
        SlsUtilities.setMnemonicForComponent(LS, "sls.mnemonic.task.copyuseraccounts.page8.userprofilepath");
        JPanel aaa = new JPanel();
        aaa.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 7));
        aaa.add(pgroup);
        aaa.add(sgroup);

        aaa.add(scriptName);
        aaa.add(uProfilePath);
        JPanel HDP = new JPanel();
        HDP.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 3));
        localButton = new JRadioButton(SlsMessages.getMessage("Local:"), true);
        localButton.setFont(SlsProperties.getFont("sls.font.control"));

        connectButton = new JRadioButton(SlsMessages.getMessage("Connect"));
        connectButton.setFont(SlsProperties.getFont("sls.font.control"));
        SlsUtilities.setMnemonicForComponent(localButton, "sls.mnemonic.task.copyuseraccounts.page8.local");
        SlsUtilities.setMnemonicForComponent(connectButton, "sls.mnemonic.task.copyuseraccounts.page8.connect");
        localPath = new JTextField(16);
        localPath.setEnabled(true);
        connectTo = new JTextField(10);
        connectTo.setEnabled(true);
        LHD.setLabelFor(connectTo);
        SlsUtilities.setMnemonicForComponent(LHD, "sls.mnemonic.task.copyuseraccounts.page8.to"); KeyThunker thunker = new KeyThunker();

        // Drive field for a connected home directory; its text is trimmed and joined to connectTo
        // with a colon.
        cnct = new FilteredTextField("", 3, 1, 3);
        cnct.setEditable(true);
        cnct.addKeyListener(thunker);

        ButtonGroup HDButton = new ButtonGroup();
        HDButton.add(localButton);
        HDButton.add(connectButton);

        JPanel local = new JPanel();
        local.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        local.add(localButton);
        local.add(localPath);
        JPanel connect = new JPanel();
        connect.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        connect.add(connectButton);
        connect.add(cnct);
        connect.add(LHD);
        connect.add(connectTo);
        HDP.add(local);
        HDP.add(connect);

        JPanel pswd = new JPanel();
        pswd.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 0));
        random2Button = new JRadioButton(SlsMessages.getMessage("Randomly generated"), true);
        random2Button.setFont(SlsProperties.getFont("sls.font.control"));
        null2Button = new JRadioButton(SlsMessages.getMessage("Null password"));
        null2Button.setFont(SlsProperties.getFont("sls.font.control"));
        specify2Button = new JRadioButton(SlsMessages.getMessage("Specify: "));
        specify2Button.setFont(SlsProperties.getFont("sls.font.control"));

        SlsUtilities.setMnemonicForComponent(random2Button, "sls.mnemonic.task.copyuseraccounts.page8.randomlygenerated");
        SlsUtilities.setMnemonicForComponent(null2Button, "sls.mnemonic.task.copyuseraccounts.page8.nullpassword");
        SlsUtilities.setMnemonicForComponent(specify2Button, "sls.mnemonic.task.copyuseraccounts.page8.specify");

        ButtonGroup pButton = new ButtonGroup();
        pButton.add(random2Button);
        pButton.add(null2Button);
        pButton.add(specify2Button);
        JPanel spec = new JPanel();
        spec.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        spec.add(specify2Button);
        specifyPasswd = new JPasswordField(15);
        specifyPasswd.setEnabled(false);
        spec.add(specifyPasswd);

        // RadioListener3 enables specifyPasswd only for the specify choice; a click on the field
        // selects specify.
        RadioListener3 list = new RadioListener3(this);
        random2Button.addActionListener(list);
        null2Button.addActionListener(list);
        specify2Button.addActionListener(list);
        random2Button.setActionCommand("random2Button");
        null2Button.setActionCommand("null2Button");
        specify2Button.setActionCommand("specify2Button");
        specifyPasswd.addMouseListener(list);

        pswd.add(random2Button);
        pswd.add(null2Button);
        pswd.add(spec);

        fields.add(aaa);
        fields.add(HDP);
        fields.add(pswd);
        main.add(fields);
        page8.add(main);

        page8.setBorder(BorderFactory.createEmptyBorder(20, 15, 0, 0));
        getMainPanel().add("Page8", page8);
    } // end of setupPage8

    /**
     * Mapping option page for p2s, checked by default.
     */
    protected void setupPage9() {
        page9 = new JPanel();
        page9.setLayout(new ColumnLayout());
        page9.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        TextPanel p9text = new TextPanel();
        p9text.setMaxWidth(400);
        p9text.setFont(SlsProperties.getFont("sls.font.policyfont"));
        p9text.addText(SlsMessages.getMessage("You can map new PC NetLink accounts to existing Solaris accounts when this task runs."));
        page9.add(p9text);

        JPanel pswd = new JPanel();
        pswd.setLayout(new ColumnLayout());
        pswd.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
        map = new MultiLineCheckBox(SlsMessages.getMessage("Map New PC NetLink Accounts to Existing Solaris Accounts"));
        SlsUtilities.setMnemonicForComponent(map, "sls.mnemonic.task.copyuseraccounts.page9.mapnewpcnetlinkaccountstoexistingsolarisaccounts");
        map.setFont(SlsProperties.getFont("sls.font.control"));
        map.setSelected(true);
        pswd.add(map);
        page9.add(pswd);

        getMainPanel().add("Page9", page9);
    } // end of setupPage9

    /**
     * Pages 10 to 13 come from ScheduleWizard; navigateForward adds a date check when leaving
     * index 11 and a task-name check when leaving index 12.
     */
    protected void setupPage10() {
        // standard
        getMainPanel().add("Page10", getNowOrLaterPanel());
    } // end of setupPage10()

    protected void setupPage11() {
        // standard
        getMainPanel().add("Page11", getSchedulePanel1());
    } // end of setupPage11()

    protected void setupPage12() {
        // standard
        getMainPanel().add("Page12", getSchedulePanel2());
    } // end of setupPage12

    protected void setupPage13() {
        // standard
        getMainPanel().add("Page13", getTaskNamePanel());
    } // end of setupPage13()

    /**
     * Summary page, cleared and refilled by updateSummary each time a task is built.
     */
    protected void setupPage14() {
        // get Summary
        summary = new SummaryPage(SlsMessages.getMessage("Copy User Accounts"));
        getMainPanel().add("Page14", summary);
    } // end of setupPage14()

    protected void setupPage15() {
        // Note: Lots of stuff is added to this page later,
        // e.g., in setupProgressPanel()
        page15 = new JPanel();
        page15.setLayout(new ColumnLayout());

        // S2P progress panel
        String title = SlsMessages.getMessage("Copy User Accounts Progress:");
        // s2p has a single copy step.
        String[] s2psteps = {SlsMessages.getMessage("Copying PC NetLink Accounts to Solaris")};
        String done = SlsMessages.getMessage("Task completed.");
        s2pProg = new ProgressPage(title, s2psteps, done);
        // P2S progress panel (more stuff is added to this panel later, dynamically
        // depending on whether or not the user wants to map new accounts
        String[] p2ssteps = {SlsMessages.getMessage("Copying Solaris Accounts to PC NetLink"), SlsMessages.getMessage("Mapping Accounts")};
        p2sProg = new ProgressPage(title, p2ssteps, done);

        getMainPanel().add("Page15", page15);
    } // end of setupPage15

    /**
     * Each constant is one of the command indexes updateValue compares against, ORed into one
     * mask; receiving another value needs both a bit here and a branch there.
     */
    public long getInterestedValues() {
        // domain controller, group list, domain name, server status and NetBIOS policy
        return 64L
                | 281474976710656L
                | 8L
                | 1L
                | 262144L;
    }

    // See if user has privs for this task
    public void init(BaseNode node) {
        // Any failure reading the flag counts as denied, so an unreachable session manager also
        // closes the wizard.
        boolean gen;
        SessionManagerWrapper sessionManager = node.getServerInfo()
                .getSessionManager();
        try {
            gen = sessionManager.getGen();
        } catch (Exception ex) {
            gen = false;
        }

        if (!gen) {
            TextPanel text = new TextPanel();
            text.setMaxWidth(400);
            text.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            text.addText(SlsMessages.getFormattedMessage("You have been denied access to perform this operation.  Contact the security administrator for the system {0}.", base.getServerInfo().getHostName()));
            Object[] options = {SlsMessages.getMessage("OK")};
            JOptionPane pane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE,
                    JOptionPane.DEFAULT_OPTION, null, options, options[0]);

            JDialog dlg = pane.createDialog(base.getSelectionManager().getTopLevelWindow(),
                    SlsMessages.getMessage("Access Denied"));

            // Blocks on the modal error dialog, then disposes the wizard without calling
            // super.init.
            dlg.show();

            dispose();
        } else {
            // The defaults below depend on the server node, so they are set only after super.init;
            // the file defaults are relative to varpath and etcpath.
            super.init(node);
            varpath = ((InstanceNode) getServerInfo().getServerNode()).
                    getVarPath();
            etcpath = ((InstanceNode) getServerInfo().getServerNode()).
                    getEtcPath();
            String usr = ((InstanceNode) getServerInfo().getServerNode()).
                    getUsersPath();
            directory.setText(usr);
            s2pTableModel.setServerInfo(getServerInfo());
            p2sTableModel.setServerInfo(getServerInfo());
            passwdfilepath.setText(varpath +
                    "dirsync/sam2passwd.passwd");
            ldiffilepath.setText(varpath + "dirsync/sam2ldif.ldif");
            tmplpath.setText(etcpath + "ldif.tmpl");
            scriptpath.setText(varpath +
                    "dirsync/sam2passwd.mapunames");
            tmplpathIn.setText(etcpath + "ldif.tmpl");

        }
    }

    protected String getVarPath() {
        return varpath;
    }

    protected String getEtcPath() {
        return etcpath;
    }


    // See if server is currently running; if not, close dialog
    public void finishInit() {
        // When the server is not running the wizard shows a blocking error and disposes itself
        // instead of finishing initialisation.
        if (!serverRunning) {
            TextPanel text = new TextPanel();
            text.setMaxWidth(400);
            text.
                    setFont(SlsProperties.getFont("sls.font.dialogfont"));
            String text1 = SlsMessages.getFormattedMessage(
                    "This operation cannot be performed while the server {0} is not running.  Start the server in order to Copy User Accounts.", base.getServerInfo().getServerNode().getName());
            text.addText(text1);
            Object[] options = {SlsMessages.getMessage("OK")};
            JOptionPane pane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE,
                    JOptionPane.DEFAULT_OPTION, null, options, options[0]);

            JDialog dlg = pane.createDialog(base.getSelectionManager()
                    .getTopLevelWindow(), SlsMessages.getMessage("Server Must Be Running"));
            dlg.show(); // modal
            dispose();
        } else {
            super.finishInit();
            // The manager wrappers are fetched only on this path, so a wizard closed above never
            // gets uam or uar.
            uam = getServerInfo().getUserAccountMappingManager();
            uar = getServerInfo().getUserAccountRetrievalManager();
        }
    }


    /**
     * Stores values for the command indexes requested in getInterestedValues; any other index is
     * ignored.
     */
    public void updateValue(ValueEvent event) {

        if (event.getCommandIndex() == 262144L) { // NetBIOS policy
            NetbiosPolicy policy = (NetbiosPolicy) event.getNewValue();
            String[] servers = policy.getDnsEntry().getPasses();

            String servname = "";
            boolean first = true;
            // Joins the pass list with commas: {"ns1","ns2"} gives "ns1,ns2" and an empty array
            // leaves the field blank.
            for (int i = 0; i < servers.length; i++) {
                if (first)
                    first = false;
                else
                    servname += ",";
                servname += servers[i];
            }
            defnamesrv.setText(servname);
        } else if (event.getCommandIndex() == 64L) { // domain controller
            pdcName = event.getNewValue().toString();
        } else if (event.getCommandIndex() == 281474976710656L) { // group list
            groupList = (Vector) event.getNewValue();
        } else if (event.getCommandIndex() == 8L) { // domain name
            domainName = event.getNewValue().toString();
        } else if (event.getCommandIndex() == 1L) { // server status
            serverRunning = ((Boolean) event.getNewValue()).booleanValue();
        }
    }

    /**
     * Returns a two-element array: the checked user names in table order, then their line numbers
     * as strings. Names come from column 1 of rows whose column 0 is true and are looked up in
     * s2pnums or p2snums; any failure, such as a name missing from the map, is printed and yields
     * null. Example: rows alice (checked, line "7"), bob (unchecked), carol (checked, line "3")
     * give names {alice, carol} and line numbers "7" and "3" in gs order.
     */
    private Object[] listMovedAccounts(boolean s2p) {
        // Build array of users to be moved.
        Object[] obj;
        Vector tmpAll;
        SynchTableModel model;
        if (s2p)
            model = s2pTableModel;
        else
            model = p2sTableModel;

        try {
            obj = new Object[2];
            tmpAll = new Vector();
            Vector tmpLinesNum = new Vector();
            for (int i = 0; i < model.getRowCount(); i++) {
                if (((Boolean) model.getInternalValueAt(i, 0)).booleanValue()) {
                    // Both branches differ only in the map used: p2snums for p2s, s2pnums for s2p.
                    if (!s2p) {
                        String tmpuser = (String) model.getInternalValueAt(i, 1);
                        tmpAll.addElement(tmpuser);
                        tmpLinesNum.addElement(p2snums.get(tmpuser).toString());
                    } else if (s2p) {
                        String tmpuser = (String) model.getInternalValueAt(i, 1);
                        tmpAll.addElement(tmpuser);
                        tmpLinesNum.addElement(s2pnums.get(tmpuser).toString());
                    }
                }
            }
            // Turn tmpAll into an array.
            Object[] allUsers = tmpAll.toArray();
            Object[] lineNums = tmpLinesNum.toArray();
            obj[0] = allUsers;
            // Only the line-number array goes through the sorter; the names array keeps table
            // order.
            gs.doSort(lineNums);
            obj[1] = lineNums;
            return obj;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Copies the p2s attribute page into UserAccountArgs, writing "NONE" for each blank or unset
     * value.
     */
    private UserAccountArgs generateP2SArgs() {
        UserAccountArgs uaa = new UserAccountArgs();

        // A blank entry and "None" both mean no secondary group.
        if (!(sgroup.getSelectedItem().toString()).equals("") && !(sgroup.getSelectedItem().toString()).equals(SlsMessages.getMessage(
                "None")))
            uaa.setSecondGroup(sgroup.getSelectedItem().toString());
        else
            uaa.setSecondGroup("NONE");

        if (scriptName.getText().equals(""))
            uaa.setLoginScript("NONE");
        else
            uaa.setLoginScript(scriptName.getText());

        if (uProfilePath.getText().equals(""))
            uaa.setProfile("NONE");
        else
            uaa.setProfile(uProfilePath.getText());

        // Connect mode: the local path is sent as "NONE" and the connect value is built from the
        // drive and path fields.
        if (!localButton.isSelected()) {
            String normalized = "";
            String orig = connectTo.getText();
            // Each backslash plus the character after it becomes a single backslash, which
            // collapses doubled separators: typed \\\\srv\\home becomes \\srv\home, and with drive
            // H the connect value is H:\\srv\home.
            for (int i = 0; i < orig.length(); i++) {
                if (orig.charAt(i) == '\\') {
                    normalized += "\\";
                    i++;
                } else {
                    normalized += orig.charAt(i);
                }
            }
            uaa.setConnect(cnct.getText().trim() + ":" + normalized);
            uaa.setLocalPath("NONE");
        } else {
            if (localPath.getText().equals(""))
                uaa.setLocalPath("NONE");
            else
                uaa.setLocalPath(localPath.getText());
            uaa.setConnect("NONE");
        }

        // The three radios share a group, so one branch sets the password: "NONE" for random,
        // "NULL" for null, and "NONE" also when specify is chosen with an empty field.
        if (random2Button.isSelected())
            uaa.setUpass("NONE");
        if (null2Button.isSelected())
            uaa.setUpass("NULL");
        if (specify2Button.isSelected()) {
            if (specifyPasswd.getPassword().length == 0)
                uaa.setUpass("NONE");
            else
                uaa.setUpass(new String(specifyPasswd.getPassword()));
        }

        uaa.setUserName(username.getText());
        return uaa;
    }

    /**
     * Copies the s2p attribute page into UserAccountArgs with the same "NONE" convention for blank
     * fields.
     */
    private UserAccountArgs generateS2PArgs() {
        UserAccountArgs uaa = new UserAccountArgs();

        if (userID.getText().equals(""))
            uaa.setUid("NONE");
        else
            uaa.setUid(userID.getText());
        if (group.getText().equals(""))
            uaa.setGid("NONE");
        else
            uaa.setGid(group.getText());
        // Without Allow Solaris Logins the shell is NONE's path, /bin/false, whatever the combo
        // shows.
        if (allowLogin.isSelected())
            uaa.setShell(shellText.getText());
        else
            uaa.setShell(NONE.getPath());

        if (directory.getText().equals(""))
            uaa.setDirPath("NONE");
        else
            uaa.setDirPath(directory.getText());

        // Same password rules as the p2s page: "NONE" for random or an empty specify field, "NULL"
        // for null.
        if (randomButton.isSelected())
            uaa.setUpass("NONE");
        if (nullButton.isSelected())
            uaa.setUpass("NULL");
        if (specifyButton.isSelected()) {
            if (specifyText.getPassword().length == 0)
                uaa.setUpass("NONE");
            else
                uaa.setUpass(new String(specifyText.getPassword()));
        }

        uaa.setUserName(username.getText());
        return uaa;
    }

    /**
     * Writes a header into the results log, then makes one copy call for the chosen direction
     * through uam and stores the result for actionFinished. Needs setupProgressPanel to have
     * created log and finishInit to have set uam.
     */
    public void performAction() throws Throwable {
        String adminPass = "";
        String destpath = "";
	String constUserF="";
        String srcdomain = "";
        String srcroot = "NONE";
        String g = "";
        // array of moved accounts
        Object[] allUsers = null;
        // The same 0/1/2 source encoding is used by getAllUsers and constructTask.
        int srctype = 0;	// 0 == name services, 1 == passwd flat file, 2 == ldif flat file

        String myscript = "NONE";
        int userCount = 0;

        String srcpath = "NONE";
        adminPass = new String(password.getPassword());
        int dfile = 1; // for sam
        String lstring = "";
        String firstln = (s2p ? SlsMessages.getMessage("Copy User Accounts - PC NetLink to Solaris") : SlsMessages.getMessage("Copy User Accounts - Solaris to PC NetLink"));
        lstring += firstln + "\n";
        Calendar cal = Calendar.getInstance();
        DateFormat dfdate = DateFormat.getDateInstance(DateFormat.MEDIUM);
        DateFormat dftime = DateFormat.getTimeInstance(DateFormat.FULL);
        DateFormatSymbols dfs = new DateFormatSymbols();
        // getShortWeekdays is indexed 1 to 7 to match Calendar.DAY_OF_WEEK, so the field value
        // indexes it directly; a Monday gives entry 2.
        lstring += SlsMessages.getFormattedMessage("{0} {1} {2}", dfs.getShortWeekdays()[cal.get(Calendar.DAY_OF_WEEK)], dfdate.format(cal.getTime()), dftime.format(cal.getTime()));
        lstring += "\n";
        lstring += "\n";
        if (s2p) {
            if (s2pDynamic.isSelected()) {
                lstring += SlsMessages.getMessage("Accounts to Copy: Generate Dynamically");
            } else {
                lstring += SlsMessages.getFormattedMessage("{0} Account(s) to Copy", Integer.toString(s2pSize));
            }
        } else {
            if (p2sDynamic.isSelected()) {
                lstring += SlsMessages.getMessage("Accounts to Copy: Generate Dynamically");
            } else {
                lstring += SlsMessages.getFormattedMessage("{0} Account(s) to Copy",Integer.toString(p2sSize));
            }
        }
        lstring += "\n";
        lstring += "\n";
        lstring += SlsMessages.getMessage("Copying Account(s)...");
        lstring += "\n";
        lstring += "\n";

        log.setText(lstring);
        // s2p copy: the checked accounts come from listMovedAccounts as names plus line numbers;
        // dfile is 2 for LDIF output and 1 for passwd, and the template path is sent only for
        // LDIF.
        if (s2pButton.isSelected()) {
            Object[] obj;
            obj = listMovedAccounts(true);
            dfile = ((ldif.isSelected()) ? 2 : 1);
            destpath = ((ldif.isSelected()) ? ldiffilepath.getText() : passwdfilepath.getText());
            srcpath = ((ldif.isSelected()) ? tmplpath.getText() : "NONE");
            // True for the dynamic list, sent so the call can tell a dynamic list from a fixed
            // one.
            boolean sl = s2pDynamic.isSelected();
            UserAccountArgs uaa = generateS2PArgs();
            s2presult = uam.sam2passwdAdd(new GenericProgressListener(this),
                    uaa.getUserName(),
                    adminPass,
                    uaa.getGid(),
                    uaa.getShell(),
                    uaa.getDirPath(),
                    uaa.getUid(),
                    uaa.getUpass(),
                    obj,
                    dfile,
                    sl,
                    destpath,
                    srcpath,
                    scriptpath.getText());

        } // end of if(s2pButton.isSelected()

        // p2s copy: dfile marks the source (1 passwd, 2 LDIF, 0 name services), srcroot carries
        // the file path and srcpath the template, which stays "NONE" unless the source is LDIF;
        // P2SuserAdd from AddUsers is the account list.
        if (p2sButton.isSelected()) {
            if (passfileButton.isSelected()) {
                dfile = 1; //passwd
                srcroot = passfilename.getText();
            } else if (ldiffileButton.isSelected()) {
                dfile = 2; //ldif
                srcpath = tmplpathIn.getText();
                srcroot = ldiffilename.getText();
            } else {
                dfile = 0;
            }
            boolean sl = p2sDynamic.isSelected();
            UserAccountArgs uaa = generateP2SArgs();
            p2sresult = uam.passwd2samAdd(new GenericProgressListener(this),
                    uaa.getUserName(),
                    adminPass,
                    P2SuserAdd,
                    uaa.getSecondGroup(),
                    uaa.getConnect(),
                    uaa.getLocalPath(),
		    "NONE",
                    uaa.getLogonScript(),
		    uaa.getProfile(),
                    uaa.getUpass(),
                    domainName,
                    map.isSelected(),
                    srcpath,
                    dfile,  // source type
                    sl,
                    srcroot);

        }

    }

    /**
     * Runs on the EnumerateThread: picks the source from the p2s source radios, asks uar.EnumAll
     * for the accounts, sorts them, and publishes the user vectors and line-number maps only if
     * the load was not stopped meanwhile. Any exception propagates to EnumerateThread.run, which
     * resets the table through enumDone(true).
     */
    public void getAllUsers() throws Throwable {
        Vector e = new Vector();
        Vector p2sVec = new Vector();
        Vector s2pVec = new Vector();
        Object[] obj = null;
        int dfile = 0;
        String srcroot = "";
        String destpath = "";
        String destroot = "NONE";
        String ldiftemplate = "";
        boolean nopage = true, sl;
        String password = new String(this.password.getPassword());

        // Source encoding as in performAction; a blank file name is sent as "NONE".
        if (passfileButton.isSelected()) {
            if (passfilename.getText().equals(""))
                srcroot = "NONE";
            else
                srcroot = passfilename.getText();
            dfile = 1;
        } else if (ldiffileButton.isSelected()) {
            if (ldiffilename.getText().equals(""))
                srcroot = "NONE";
            else
                srcroot = ldiffilename.getText();
            dfile = 2;
            // The template comes from the p2s source page when p2s is set and from the s2p output
            // page otherwise.
            if (p2s)
                destroot = tmplpathIn.getText();
            else
                destroot = tmplpath.getText();
        } else {
            srcroot = "NONE";
            dfile = 0;
        }

        // The result object is read as an array: element 0 the s2p accounts and element 1 the p2s
        // accounts, both Vectors of UserAccount, and element 2 all names.
        SlsResult result = uar.EnumAll(new GenericProgressListener(), true, p2s,
                username.getText(),
                password,
                srcroot,
                dfile,
                destroot);
        int stat = result.getStatus();

        obj = (Object[]) result.getResultObject();

        Hashtable snums = new Hashtable();
        Hashtable pnums = new Hashtable();
        if (s2p) {
            Object[] S2Parray = ((Vector) obj[0]).toArray();
            us.doSort(S2Parray);

            for (int i = 0; i < S2Parray.length; i++) {
                s2pVec.addElement(S2Parray[i]);
                snums.put(((UserAccount) S2Parray[i]).getUsername(),
                        Integer.toString(((UserAccount) S2Parray[i]).getLineNo()));
            }
        }
        if (p2s) {
            Object[] P2Sarray = ((Vector) obj[1]).toArray();
            us.doSort(P2Sarray);

            for (int i = 0; i < P2Sarray.length; i++) {
                p2sVec.addElement(P2Sarray[i]);
                pnums.put(((UserAccount) P2Sarray[i]).getUsername(),
                        Integer.toString(((UserAccount) P2Sarray[i]).getLineNo()));
            }
        }
        // Every name also becomes an unchecked "equal" entry in the all-entries list.
        Object[] allarray = ((Vector) obj[2]).toArray();
        gs.doSort(allarray);
        Vector all = new Vector();

        for (int i = 0; i < allarray.length; i++) {
            all.addElement(allarray[i]);
            String t = allarray[i].toString();
            e.addElement(new AccountEntry(false, t, "equal", t));
        }
        // A Stop pressed during EnumAll has already reset the table through interrupt; returning
        // here keeps the late result from overwriting that reset.
        if (enumerate_thread.getInterrupted()) {
            SlsDebug.debug ( "getAllUsers().getInterrupt() == true" );
            return;
        }
        // The published fields are replaced together at the end; makeUserTable, called from
        // enumDone next, reads them.
        Allentries = e;
        S2Pusers = s2pVec;
        P2Susers = p2sVec;
        s2pnums = snums;
        p2snums = pnums;
        Allusers = all;
        Allentries = e;

        // The server's log of the enumeration is appended to the shared command log.
        getServerInfo().getCommandLog().writeText(result.getCommandLog());
        return;
    }

    /**
     * Picks the accounts to copy: every user when the dynamic list is chosen, otherwise those
     * whose entry is checked, pairing users and entries by index. Example: three users with checks
     * true, false, true and Specify Accounts selected give two accounts and s2pSize 2; with the
     * dynamic list all three and s2pSize 3.
     */
    public void AddUsers() {
        s2pSize = 0;
        p2sSize = 0;
        int i;
        if (s2p) {
            S2PuserAdd = new Vector();
            for (i = 0; i < S2Pusers.size(); i++) {
                AccountEntry temp = (AccountEntry) S2Pentries.elementAt(i);
                if (temp.getCheck() || s2pDynamic.isSelected()) {
                    S2PuserAdd.addElement(S2Pusers.elementAt(i));
                }
            }
            s2pSize = S2PuserAdd.size();
        }
        if (p2s) {
            P2SuserAdd = new Vector();
            for (i = 0; i < P2Susers.size(); i++) {
                AccountEntry temp = (AccountEntry) P2Sentries.elementAt(i);
                if (temp.getCheck() || p2sDynamic.isSelected()) {
                    P2SuserAdd.addElement(P2Susers.elementAt(i));
                }
            }
            p2sSize = P2SuserAdd.size();
        }
    }

    public String getTaskDescription() {
        return SlsMessages.getMessage("Scheduling Copy User Accounts...");
    }


    /**
     * Marks the chosen direction's progress page failed, appends a FAILURE line in the same date
     * format as the header, and re-enables the Close button that updateButtons disabled on the
     * progress page.
     */
    public void actionFailed(Throwable e, boolean isRemote) {
        SlsDebug.debug ( "actionFailed: " + e );
        ProgressPage theProg;
        if (s2p)
            theProg = s2pProg;
        else
            theProg = p2sProg;
        theProg.fail(SlsMessages.getMessage("Copy User Accounts failed."));

        Calendar cal = Calendar.getInstance();
        DateFormat dfdate = DateFormat.getDateInstance(DateFormat.MEDIUM);
        DateFormat dftime = DateFormat.getTimeInstance(DateFormat.FULL);
        DateFormatSymbols dfs = new DateFormatSymbols();
        String date = SlsMessages.getFormattedMessage("FAILURE: {0} {1} {2}", dfs.getShortWeekdays()[cal.get(Calendar.DAY_OF_WEEK)], dfdate.format(cal.getTime()), dftime.format(cal.getTime()));
        log.setText(log.getText() + date + "\n\n");

        getCancelButton().setEnabled(true);
    }

    /**
     * Rebuilds the entry vectors from the current user vectors, one checked entry per user, and
     * hands them to the table model; s2p entries carry the name in the second AccountEntry
     * argument and p2s entries in the fourth. The user vector of the active direction must be
     * non-null, which getAllUsers or the reset in enumDone provides.
     */
    void makeUserTable() {
        Vector allUsers = null;
        Vector allentry = null;
        Vector all = null;
        S2Pentries = new Vector();
        P2Sentries = new Vector();
        SlsDebug.debug ( "s2p -- " + s2p );
        SlsDebug.debug ( "p2s -- " + p2s );
        // A new vector on every call, so the model never receives rows from an earlier load.
        all = new Vector();

        if (s2p) {
            for (int i = 0; i < S2Pusers.size(); i++) {
                UserAccount tempIU = (UserAccount) S2Pusers.elementAt(i);
                AccountEntry temp = new AccountEntry(true, tempIU.getUsername(),
                        "s2p", " ");
                S2Pentries.addElement(temp);
            }
            all.addAll(S2Pentries);
            s2pTableModel.setInfo(all, p2s);
        }
        if (p2s) {
            for (int i = 0; i < P2Susers.size(); i++) {
                UserAccount tempIU = (UserAccount) P2Susers.elementAt(i);
                AccountEntry temp = new AccountEntry(true, " ",
                        "p2s", tempIU.getUsername());
                P2Sentries.addElement(temp);
            }
            all.addAll(P2Sentries);
            p2sTableModel.setInfo(all, p2s);
        }
    }

    /**
     * Advances the progress page (code 23 for p2s, 24 for s2p), appends copied-of-total counts
     * from each non-null result, then a SUCCESS line, and re-enables Close.
     */
    public void actionFinished() {
        SlsDebug.debug ( "UserAccountMapping - ActionFinished" );
        if (p2s)
            updateProgress(23, 0);
        else
            updateProgress(24, 0);

        Object[] obj = null;
        String lstring = log.getText();

        if (p2sresult != null) {
            obj = (Object[]) p2sresult.getResultObject();
            // Element 1 is read as the total and element 2 as the number copied: 5 and 4 give "4
            // of 5 Account(s) Copied"; unless both are Integers the line is skipped.
            if ((obj[1] != null) && (obj[2] != null) && (obj[1] instanceof Integer) && (obj[2] instanceof Integer))
                lstring += SlsMessages.getFormattedMessage("{0} of {1} Account(s) Copied", (Integer) obj[2], (Integer) obj[1]) + "\n";
        }
        if (s2presult != null) {
            obj = (Object[]) s2presult.getResultObject();
            if ((obj[1] != null) && (obj[2] != null) && (obj[1] instanceof Integer) && (obj[2] instanceof Integer))
                lstring += SlsMessages.getFormattedMessage("{0} of {1} Account(s) Copied", (Integer) obj[2], (Integer) obj[1]) + "\n";

        }
        Calendar cal = Calendar.getInstance();
        DateFormat dfdate = DateFormat.getDateInstance(DateFormat.MEDIUM);
        DateFormat dftime = DateFormat.getTimeInstance(DateFormat.FULL);
        DateFormatSymbols dfs = new DateFormatSymbols();
        String date = SlsMessages.getFormattedMessage("SUCCESS: {0} {1} {2}", dfs.getShortWeekdays()[cal.get(Calendar.DAY_OF_WEEK)], dfdate.format(cal.getTime()), dftime.format(cal.getTime()));
        lstring += date + "\n\n";
        log.setText(lstring);
        getCancelButton().setEnabled(true);
    }

    /**
     * Status text from the base class is dropped; progress is shown through updateProgress and the
     * results log.
     */
    public void updateActionStatus(String status, float percentComplete) {
        //just ignore (we're providing our own interface)
    }

    public int getBehavior() {
        return 0;
    }


    /******************************************************************************
     *
     *              NAVIGATION, NAVIGATION
     *
     *******************************************************************************/
    protected int navigateForward(int currentPage) {
        // Validates the page being left, lets the superclass choose the next page, then overrides
        // that choice to skip pages that do not belong to the chosen direction or schedule mode;
        // returning currentPage keeps the wizard where it is.
        SlsDebug.debug ( "navfor: " + currentPage );
        // Credential check against pdcName under a wait cursor; the cursor is restored on both the
        // normal and the exception path before any dialog shows.
        if (currentPage == 0) {
            // must first do authentication before deciding what to do
            DomainConfigurationManagerWrapper dcm =
                    getServerInfo().getDomainConfigurationManager();
            String password = new String(this.password.getPassword());
            SlsUtilities.getWindow(this).setCursor(
                    new Cursor(Cursor.WAIT_CURSOR));
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            try {
                SlsResult result = dcm.checkPDCCredentials(pdcName,
                        username.getText(),
                        password);

                SlsUtilities.getWindow(this).setCursor(
                        new Cursor(Cursor.DEFAULT_CURSOR));
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                String msg = null;
                // Only a result object equal to Boolean false blocks; any other value lets
                // navigation continue.
                if (result.getResultObject().equals(new Boolean(false))) {
                    // A refusal is explained by its raw text: any occurrence of "contact" is
                    // reported as an unreachable controller, anything else as rejected
                    // credentials.
                    if (result.getRawResults().indexOf("contact") != -1) {
                        msg = SlsMessages.getFormattedMessage(
                                "The PDC {0} could not be contacted.  It does not exist on the network or the server is not running.",
                                pdcName);
                    } else {
                        msg = SlsMessages.getFormattedMessage(
                                "The administrative user name and password were not accepted by the PDC {0}.",
                                pdcName);
                    }
                    TextPanel text = new TextPanel();
                    text.setMaxWidth(300);
                    text.setFont(SlsProperties.getFont("sls.font.policyfont"));
                    text.addText(msg);
                    Object[] options = {SlsMessages.getMessage("OK")};
                    JOptionPane pane = new JOptionPane(text,
                            JOptionPane.ERROR_MESSAGE,
                            JOptionPane.DEFAULT_OPTION, null,
                            options, options[0]);
                    JDialog dlg = pane.createDialog(this,
                            SlsMessages.getMessage(
                                    "Authentication Failed"));
                    dlg.show();
                    return currentPage;
                }
            } catch (Exception ex) {
                // Any exception from the check also keeps the user on the first page.
                SlsUtilities.getWindow(this).setCursor(
                        new Cursor(Cursor.DEFAULT_CURSOR));
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                String msg = SlsMessages.getFormattedMessage(
                        "There was an error while trying to authenticate against PDC {0}",
                        pdcName);
                TextPanel text = new TextPanel();
                text.setMaxWidth(300);
                text.setFont(SlsProperties.getFont("sls.font.policyfont"));
                text.addText(msg);
                Object[] options = {SlsMessages.getMessage("OK")};
                JOptionPane pane = new JOptionPane(text,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.DEFAULT_OPTION, null,
                        options, options[0]);
                JDialog dlg = pane.createDialog(this,
                        SlsMessages.getMessage(
                                "Authentication Failed"));
                dlg.show();
                return currentPage;
            }
        } else if (currentPage == 11) {
            // An invalid date keeps the user on the schedule page.
            if (!verifyDate())
                return currentPage;
        } else if (currentPage == 12) {
            InstanceNode serverNode = ((InstanceNode) getServerInfo().
                    getServerNode());
            // A name already used by a scheduled task keeps the user on the task name page.
            if (!serverNode.getScheduledTaskNode().checkTaskName(getTaskName())) {
                // Present an error message.
                Object[] options = {SlsMessages.getMessage("OK")};
                TextPanel text = new TextPanel();
                text.setMaxWidth(400);
                text.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                String msg = SlsMessages.getFormattedMessage(
                        "The name {0} has already been assigned to a scheduled task",
                        getTaskName());
                text.addText(msg);
                JOptionPane pane = new JOptionPane(text,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.DEFAULT_OPTION, null,
                        options, options[0]);
                JDialog dlg = pane.createDialog(this,
                        SlsMessages.getMessage("Name in use"));
                dlg.show();
                return currentPage;
            }
        }
        int page;
        // The summary page is not advanced by the superclass here; its own branch below decides.
        if (currentPage != 13) {
            page = super.navigateForward(currentPage);
        } else {
            page = currentPage;
        }
        // Leaving the first page resets the direction flags and load state. p2s jumps to index 5
        // (card Page6), the first p2s page, and drops the s2p loaded state; s2p empties its table
        // through enumDone(true) unless a list was already loaded.
        if (currentPage == 0) {
            s2p = true;
            p2s = true;
            enumStarted = false;
            enumComplete = false;
            if (p2sButton.isSelected()) {
                p2s = true;
                s2p = false;
                s2pLoaded = false;
                s2pTable.resetCount();
                page = 5; // Page6
                // showPage and updateButtons are called here because the page returned replaces
                // the superclass's choice.
                showPage("Page6", 5);
                updateButtons(5); // page 6 buttons
            } else if (s2pButton.isSelected()) {
                s2p = true;
                p2s = false;
                p2sLoaded = false;
                p2sTable.resetCount();
                // reset the table unless users were already loaded
                if (!s2pLoaded)
                    enumDone(true);
            }
        } else if (currentPage == 1) {
            // Leaving the s2p account page fixes S2PuserAdd and s2pSize.
            try {
                AddUsers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentPage == 4) {
            // After the mapping script page the standalone wizard goes to the now-or-later page
            // (index 9); in skip mode it goes straight to the first schedule page (index 10),
            // calling setJustOnce(true) for a fixed account list and false for the dynamic list.
            if (!getSkipMode()) {
                page = 9;
                showPage("Page10", 9);
                updateButtons(9); // Page 10
            } else {
                if (s2p) {
                    if (s2pDynamic.isSelected()) {
                        setJustOnce(false);
                    } else {
                        setJustOnce(true);
                    }
                } else {
                    if (p2sDynamic.isSelected()) {
                        setJustOnce(false);
                    } else {
                        setJustOnce(true);
                    }
                }
                page = 10;
                showPage("Page11", 10);
                updateButtons(10); // Page 11
            }
        } else if (currentPage == 5) {
            // A loaded list is discarded when the source type or file changed since the load, for
            // example switching from name services to a passwd file or editing the passwd file
            // name.
            if (p2sLoaded) {
                if (namesButton.isSelected() && lastSourceType != 0) {
                    p2sLoaded = false;
                } else if (passfileButton.isSelected() &&
                        (lastSourceType != 1 ||
                                !lastSource.equals(passfilename.getText()))) {
                    p2sLoaded = false;
                } else if (ldiffileButton.isSelected() &&
                        (lastSourceType != 2 ||
                                !lastSource.equals(ldiffilename.getText()))) {
                    p2sLoaded = false;
                }
            }
            // When unloaded, the table is emptied and the account page's buttons are set before it
            // shows.
            if (!p2sLoaded) {
                updateButtons(6); // Page 7
                p2sTable.resetCount();
                enumDone(true);
            }
        } else if (currentPage == 6) {
            // Leaving the p2s account page fixes P2SuserAdd, then rebuilds the secondary groups
            // with "None" first and every group except "Domain Users", which is already the
            // primary group.
            try {
                AddUsers();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (groupList != null) {
                sgroup.removeAllItems();
                sgroup.addItem(SlsMessages.getMessage("None"));
                for (int i = 0; i < groupList.size(); i++) {
                    if (!((groupList.elementAt(i).toString().trim()).equals(
                            "Domain Users")))
                        sgroup.addItem(groupList.elementAt(i).toString().trim());
                }
            }
        } else if (currentPage == 8) {
            // In skip mode the mapping option page leads straight to the first schedule page;
            // otherwise the superclass's choice stands.
            if (getSkipMode()) {
                if (s2p) {
                    if (s2pDynamic.isSelected()) {
                        setJustOnce(false);
                    } else {
                        setJustOnce(true);
                    }
                } else {
                    if (p2sDynamic.isSelected()) {
                        setJustOnce(false);
                    } else {
                        setJustOnce(true);
                    }
                }
                page = 10;
                showPage("Page11", 10);
                updateButtons(10); // Page 11
            }
        } else if (currentPage == 9) {
            // Run-now builds the task and summary and jumps to the summary page (index 13),
            // skipping the schedule pages; run-later goes on to them with setJustOnce set as on
            // the other pages.
            if (isScheduledNow()) {
                // Keeping the old task lets constructTask reuse its file names.
                if (taskToSched != null) {
                    prevTaskToSched = taskToSched;
                }
                taskToSched = updateSummary();
                page = 13;
                showPage("Page14", 13);
                updateButtons(13); // Page 14
            } else {
                if (s2p) {
                    if (s2pDynamic.isSelected()) {
                        setJustOnce(false);
                    } else {
                        setJustOnce(true);
                    }
                } else {
                    if (p2sDynamic.isSelected()) {
                        setJustOnce(false);
                    } else {
                        setJustOnce(true);
                    }
                }
            }
        } else if (currentPage == 10) {
	    updateSchedule();
        } else if (currentPage == 12) {
            // Leaving the task name page builds the task and the summary shown next, keeping the
            // previous task for its file names.
            if (taskToSched != null) {
                prevTaskToSched = taskToSched;
            }
            taskToSched = updateSummary();
        } else if (currentPage == 13) {
            // Finish on the summary page: run-later clears cleanupAfter so the files stay, then
            // hands the task to ScheduleAction through a ValueChanger; run-now moves to the
            // progress page and sets it up.
            if (!isScheduledNow()) {
                cleanupAfter = false;
                new ValueChanger(new ScheduleAction(this, getTaskName(),
                        taskToSched), true);
                updateButtons(14);
            } else {
                page = super.navigateForward(currentPage);
                setupProgressPanel();
            }
        }
        return page;
    } // END OF navigateForward

    protected void updateButtons(int pagenr) {
        // The superclass sets the buttons first; only the page indexes listed below are adjusted
        // afterwards.
        super.updateButtons(pagenr);

        if (pagenr == 0) {
            getNextButton().setEnabled(true);
        }
        // Page 2
        else if (pagenr == 1) {
            // While the table is unloaded, Back, Next and the list-mode radios follow
            // enumComplete, so they stay off during a load.
            if (!s2pLoaded) {
                getBackButton().setEnabled(enumComplete);
                getNextButton().setEnabled(enumComplete);
                s2pDynamic.setEnabled(enumComplete);
                s2pSpec.setEnabled(enumComplete);
            }
            // Specify Accounts with nothing checked always blocks Next.
            if (s2pTableModel.getCheckCount() == 0 && s2pSpec.isSelected()) {
                getNextButton().setEnabled(false);
            }
            // Page 3
        } else if (pagenr == 2) {
            getNextButton().setEnabled(true);
            // Page 4
        } else if (pagenr == 3) {
            // Whichever output path field is enabled decides Next; LDIF needs both the output and
            // the template path.
            if (passwdfilepath.isEnabled()) {
                if (passwdfilepath.getText().trim().length() != 0) {
                    getNextButton().setEnabled(true);
                } else {
                    getNextButton().setEnabled(false);
                }
            } else if (ldiffilepath.isEnabled()) {
                if (ldiffilepath.getText().trim().length() != 0 &&
                        tmplpath.getText().trim().length() != 0) {
                    getNextButton().setEnabled(true);
                } else {
                    getNextButton().setEnabled(false);
                }
            }
            // Page 5
        } else if (pagenr == 4) {
            // A non-blank script path enables Next; a blank one leaves the superclass's setting.
            if (scriptpath.getText().trim().length() != 0) {
                getNextButton().setEnabled(true);
            }
            // Page 6
        } else if (pagenr == 5) {
            // Name services needs no path, so Next is enabled when neither file field is active.
            if (passfilename.isEnabled()) {
                if (passfilename.getText().trim().length() != 0) {
                    getNextButton().setEnabled(true);
                } else {
                    getNextButton().setEnabled(false);
                }
            } else if (ldiffilename.isEnabled()) {
                if (ldiffilename.getText().trim().length() != 0 &&
                        tmplpathIn.getText().trim().length() != 0) {
                    getNextButton().setEnabled(true);
                } else {
                    getNextButton().setEnabled(false);
                }
            } else {
                getNextButton().setEnabled(true);
            }
            // Page 7
        } else if (pagenr == 6) {
            if (!p2sLoaded) {
                getBackButton().setEnabled(enumComplete);
                getNextButton().setEnabled(enumComplete);
                p2sDynamic.setEnabled(enumComplete);
                p2sSpec.setEnabled(enumComplete);
            }
            if (p2sTableModel.getCheckCount() == 0 && p2sSpec.isSelected()) {
                getNextButton().setEnabled(false);
            }
            // Before a p2s list is loaded, Select All and Select None have nothing to act on.
            if (p2sSpec.isSelected() && !p2sLoaded) {
                p2sSelAll.setEnabled(false);
                p2sSelNone.setEnabled(false);
            }
            // Page 15
        } else if (pagenr == 14) {
            // Progress page: only Close remains, disabled until actionFinished or actionFailed
            // enables it, and made the default button.
            getNextButton().setVisible(false);
            getBackButton().setVisible(false);
            getCancelButton().setText(SlsMessages.getMessage("Close"));
            getCancelButton().setEnabled(false);
            getCancelButton().requestFocus();
            getCancelButton().getRootPane().setDefaultButton(getCancelButton());
        }
    } // END OF updateButtons

    protected int navigateBackward(int currentPage) {
        // Lets the superclass step back, then jumps over the pages that navigateForward skipped.
        SlsDebug.debug ( "navback: " + currentPage );
        int page = currentPage;

        page = super.navigateBackward(currentPage);
        // From the now-or-later page s2p returns to the mapping script page (index 4) instead of
        // the p2s option page before it.
        if (currentPage == 9) {
            if (s2p) {
                page = 4;
                showPage("Page5", 4);
                updateButtons(4); // back to page 5
            }
        } else if (currentPage == 10) {
            // In skip mode the first schedule page was reached directly, so Back returns to the
            // last option page of the direction: index 8 for p2s, 4 for s2p.
            if (getSkipMode()) {
                if (p2s) {
                    page = 8;
                    showPage("Page9", 8);
                    updateButtons(8); // back to page 9
                } else {
                    page = 4;
                    showPage("Page5", 4);
                    updateButtons(4); // back to page 5
                }
            }
        } else if (currentPage == 13) {
            // Run-now skipped the schedule pages, so the summary returns to the now-or-later page.
            if (isScheduledNow()) {
                page = 9;
                showPage("Page10", 9);
                updateButtons(9); // back to page 10
            }
        } else if (currentPage == 5) {
            // The p2s source page follows the first page directly going forward, so Back returns
            // there.
            page = 0;
            showPage("Page1", 0);
            updateButtons(0); // back to page 1
        }
        return page;
    }

    public void actionPerformed(ActionEvent evt) {
        // Dispatches on the event source; any source not listed goes to the superclass.
        Object src = evt.getSource();
        if (src == allowLogin) {
            if (allowLogin.isSelected()) {
                shellCombo.setEnabled(true);
                shellText.setEnabled(true);
                sLabel.setEnabled(true);
            } else {
                shellCombo.setEnabled(false);
                shellText.setEnabled(false);
                sLabel.setEnabled(false);
            }
        } else if (src == passwdfile) {
            // Choosing passwd output enables its path and Save As, disables the LDIF controls,
            // resets scriptpath to the passwd mapping script, replacing any edited path, and
            // re-checks Next.
            savepasswd.setEnabled(true);
            passwdfilepath.setEnabled(true);
            saveldif.setEnabled(false);
            ldiffilepath.setEnabled(false);
            tmplpath.setEnabled(false);
            tmplpathlabel.setEnabled(false);
            btmpl.setEnabled(false);
            scriptpath.setText(varpath + "dirsync/sam2passwd.mapunames");
            if (passwdfilepath.getText().trim().length() != 0) {
                getNextButton().setEnabled(true);
            } else {
                getNextButton().setEnabled(false);
            }
        } else if (src == ldif) {
            // LDIF counterpart: also enables the template controls, switches the script default to
            // the LDIF one, and needs both paths for Next.
            saveldif.setEnabled(true);
            ldiffilepath.setEnabled(true);
            savepasswd.setEnabled(false);
            passwdfilepath.setEnabled(false);
            tmplpath.setEnabled(true);
            tmplpathlabel.setEnabled(true);
            btmpl.setEnabled(true);
            scriptpath.setText(varpath + "dirsync/sam2ldif.mapunames");
            if (ldiffilepath.getText().trim().length() != 0 &&
                    tmplpath.getText().trim().length() != 0) {
                getNextButton().setEnabled(true);
            } else {
                getNextButton().setEnabled(false);
            }
        } else if (src == namesButton) {
            // Name services needs no file, so all file controls are disabled and Next is enabled.
            passfilename.setEnabled(false);
            ldiffilename.setEnabled(false);
            bbrowseButton.setEnabled(false);
            bbrowseButton2.setEnabled(false);
            tmplpathIn.setEnabled(false);
            tmplpathInLabel.setEnabled(false);
            btmplIn.setEnabled(false);
            getNextButton().setEnabled(true);
        } else if (src == passfileButton) {
            passfilename.setEnabled(true);
            ldiffilename.setEnabled(false);
            bbrowseButton.setEnabled(true);
            bbrowseButton2.setEnabled(false);
            tmplpathIn.setEnabled(false);
            tmplpathInLabel.setEnabled(false);
            btmplIn.setEnabled(false);
            if (passfilename.getText().trim().length() != 0) {
                getNextButton().setEnabled(true);
            } else {
                getNextButton().setEnabled(false);
            }
        } else if (src == ldiffileButton) {
            passfilename.setEnabled(false);
            ldiffilename.setEnabled(true);
            bbrowseButton.setEnabled(false);
            bbrowseButton2.setEnabled(true);
            tmplpathIn.setEnabled(true);
            tmplpathInLabel.setEnabled(true);
            btmplIn.setEnabled(true);
            if (ldiffilename.getText().trim().length() != 0 &&
                    tmplpathIn.getText().trim().length() != 0) {
                getNextButton().setEnabled(true);
            } else {
                getNextButton().setEnabled(false);
            }
        } else if (src == p2sDynamic) {
            // Dynamic list: the table and its buttons are disabled and the count hidden; Next is
            // allowed without any checked rows.
            p2sLoadUsers.setEnabled(false);
            p2sSelAll.setEnabled(false);
            p2sSelNone.setEnabled(false);
            p2sTable.setCallBackState(false);
            p2sTable.setEnabled(false);
            p2sCountLabel.setVisible(false);
            getNextButton().setEnabled(true);
        } else if (src == p2sSpec) {
            // Specify Accounts: Load Users is always available, Select All and Select None only
            // once a list is loaded, and Next waits for at least one checked row.
            p2sLoadUsers.setEnabled(true);
            p2sSelAll.setEnabled(p2sLoaded);
            p2sSelNone.setEnabled(p2sLoaded);
            p2sTable.setCallBackState(true);
            p2sTable.setEnabled(true);
            p2sCountLabel.setVisible(true);
            if (p2sTableModel.getCheckCount() == 0) {
                getNextButton().setEnabled(false);
            }
        } else if (src == s2pDynamic) {
            s2pLoadUsers.setEnabled(false);
            s2pSelAll.setEnabled(false);
            s2pSelNone.setEnabled(false);
            s2pTable.setCallBackState(false);
            s2pTable.setEnabled(false);
            s2pCountLabel.setVisible(false);
            getNextButton().setEnabled(true);
        } else if (src == s2pSpec) {
            s2pLoadUsers.setEnabled(true);
            s2pSelAll.setEnabled(s2pLoaded);
            s2pSelNone.setEnabled(s2pLoaded);
            s2pTable.setCallBackState(true);
            s2pTable.setEnabled(true);
            s2pCountLabel.setVisible(true);
            if (s2pTableModel.getCheckCount() == 0) {
                getNextButton().setEnabled(false);
            }
        } else if (src == s2pLoadUsers) {
            // Load Users locks the page, clears the load flags and starts a new EnumerateThread;
            // the gear dialog is started on its own thread unless the load has already completed
            // by the time of the check.
            getNextButton().setEnabled(false);
            getBackButton().setEnabled(false);
            s2pDynamic.setEnabled(false);
            s2pSpec.setEnabled(false);
            s2pLoadUsers.setEnabled(false);
            s2pSelAll.setEnabled(false);
            s2pSelNone.setEnabled(false);
            s2pTable.setCallBackState(false);
            s2pTable.setEnabled(false);
            s2pCountLabel.setVisible(false);
            enumComplete = false;
            enumFailed = false;
            enumerate_thread = new EnumerateThread(this);
            enumerate_thread.start();
            enumStarted = true;
            if (!enumComplete) {
                gear = new GearDialog(this, nullframe, true);
                gearthread = new Thread(gear);
                gearthread.start();
            }
        } else if (src == p2sLoadUsers) {
            getNextButton().setEnabled(false);
            getBackButton().setEnabled(false);
            p2sDynamic.setEnabled(false);
            p2sSpec.setEnabled(false);
            p2sLoadUsers.setEnabled(false);
            p2sSelAll.setEnabled(false);
            p2sSelNone.setEnabled(false);
            p2sTable.setCallBackState(false);
            p2sTable.setEnabled(false);
            p2sCountLabel.setVisible(false);
            enumComplete = false;
            enumFailed = false;
            enumerate_thread = new EnumerateThread(this);
            enumerate_thread.start();
            enumStarted = true;
            if (!enumComplete) {
                gear = new GearDialog(this, nullframe, true);
                gearthread = new Thread(gear);
                gearthread.start();
            }
        } else if (src == s2pSelAll) {
            // setAll checks or unchecks every row of that table.
            s2pTableModel.setAll(true);
        } else if (src == s2pSelNone) {
            s2pTableModel.setAll(false);
        } else if (src == p2sSelAll) {
            p2sTableModel.setAll(true);
        } else if (src == p2sSelNone) {
            p2sTableModel.setAll(false);
        } else {
            super.actionPerformed(evt);
        }
    }

    /**
     * Called when a load ends (error false), fails or is stopped, and when navigateForward resets
     * a table (error true); it runs on whichever thread calls it, rebuilds the table and restores
     * the controls of the chosen direction.
     */
    public void enumDone(final boolean error) {
        // The error reset empties the lists only for a direction whose table is not loaded, so a
        // stopped or failed reload keeps the earlier list; only that emptying sets enumFailed.
        final Runnable toNull = new Runnable() {
            public void run() {
                    if (s2pButton.isSelected() && !s2pLoaded) {
                        S2Pusers = new Vector();
                        s2pnums = new Hashtable();
                        s2pTable.resetCount();
                        Allusers = new Vector();
                        Allentries = new Vector();
                        enumFailed = true;
                    } else if (p2sButton.isSelected() && !p2sLoaded) {
                        P2Susers = new Vector();
                        p2snums = new Hashtable();
                        p2sTable.resetCount();
                        Allusers = new Vector();
                        Allentries = new Vector();
                        enumFailed = true;
                    }
                }
            };

        if (error) {
            toNull.run();
        }
        makeUserTable();
        enumComplete = true;
        // Specify Accounts with a failed or empty load blocks Next, otherwise it is enabled.
        // Example: a failed first load with Specify Accounts leaves Next disabled and only Load
        // Users usable among the table buttons.
        if (s2pButton.isSelected()) {
            if (enumFailed && s2pSpec.isSelected()) {
                getNextButton().setEnabled(false);
            } else if (s2pSpec.isSelected() && S2Pusers.size() == 0) {
                getNextButton().setEnabled(false);
            } else {
                getNextButton().setEnabled(true);
            }
            getBackButton().setEnabled(true);
            s2pDynamic.setEnabled(true);
            s2pSpec.setEnabled(true);
            s2pLoadUsers.setEnabled(s2pSpec.isSelected());
            // Select All and Select None need both a loaded list and Specify Accounts.
            if (s2pLoaded && s2pSpec.isSelected()) {
                s2pSelAll.setEnabled(true);
                s2pSelNone.setEnabled(true);
            } else {
                s2pSelAll.setEnabled(false);
                s2pSelNone.setEnabled(false);
            }

            s2pTable.setCallBackState(s2pSpec.isSelected());
            s2pTable.setEnabled(s2pSpec.isSelected());
            s2pCountLabel.setVisible(s2pSpec.isSelected());
        } else {
            if (enumFailed && p2sSpec.isSelected()) {
                getNextButton().setEnabled(false);
            } else if (p2sSpec.isSelected() && P2Susers.size() == 0) {
                getNextButton().setEnabled(false);
            } else {
                getNextButton().setEnabled(true);
            }
            getBackButton().setEnabled(true);
            p2sDynamic.setEnabled(true);
            p2sSpec.setEnabled(true);
            p2sLoadUsers.setEnabled(p2sSpec.isSelected());
            if (p2sLoaded && p2sSpec.isSelected()) {
                p2sSelAll.setEnabled(true);
                p2sSelNone.setEnabled(true);
            } else {
                p2sSelAll.setEnabled(false);
                p2sSelNone.setEnabled(false);
            }
            p2sTable.setCallBackState(p2sSpec.isSelected());
            p2sTable.setEnabled(p2sSpec.isSelected());
            p2sCountLabel.setVisible(p2sSpec.isSelected());
            // Records the source of this p2s load for the change check in navigateForward.
            if (namesButton.isSelected()) {
                lastSourceType = 0;
                lastSource = "";
            } else if (passfileButton.isSelected()) {
                lastSourceType = 1;
                lastSource = passfilename.getText();
            } else if (ldiffileButton.isSelected()) {
                lastSourceType = 2;
                lastSource = ldiffilename.getText();
            }
        }
    }

    protected int getPageCount() {
        return 14;
    }

    /**
     * Finish runs the same branch as Next on the current page, so scheduling or starting the copy
     * happens in navigateForward.
     */
    protected void finishWizard(int currentPage) {
        navigateForward(currentPage);
    }

    /**
     * Adds the chosen direction's progress page and the results log to page 15 and starts the
     * progress page on its own thread; the p2s mapping step is enabled only when map is checked.
     */
    public void setupProgressPanel() {
        ProgressPage theProg;
        if (s2p) {
            page15.add(s2pProg);
            theProg = s2pProg;
            theProg.setEnabled(0, true);
            new Thread(s2pProg).start();
        } else {
            page15.add(p2sProg);
            theProg = p2sProg;
            theProg.setEnabled(0, true);
            theProg.setEnabled(1, map.isSelected());
            new Thread(p2sProg).start();
        }
        JPanel logPeriod = new JPanel();
        logPeriod.setLayout(new ColumnLayout());
        logPeriod.setBorder(BorderFactory.createEmptyBorder(0, 25, 0, 0));
        JLabel diag = new JLabel(SlsMessages.getMessage("Results:"));
        logPeriod.add(diag);
        // log must exist before performAction, actionFinished, actionFailed or updateProgress code
        // 22 write to it.
        log = new JEditorPane();
        log.setEditable(false);
        JComponent logPane = new SlsScrollPane(log, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        logPane.setPreferredSize(new Dimension(350, 150));
        logPeriod.add(logPane);
        page15.add(logPeriod);
        // initial seed
        updateProgress(0, 0);
        // Hands this wizard to a ValueChanger, the helper the scheduling branch of navigateForward
        // uses with a ScheduleAction.
        new ValueChanger(this);
    } // END OF setupProgressPanel

    /**
     * Builds the task description from the pages: direction 1 for p2s and 0 for s2p, the source or
     * destination paths, the account list and the UserAccountArgs, then asks the mapping manager
     * to create the task with the administrator password. On failure it calls failMiserably and
     * returns null.
     */
    protected SlsTask constructTask() {
        int direction = 0;
        String sourcePath = null;
        String destPath = null;
        int destType = 0;
        String scriptFile = null;
        String templateFile = null;
        UserAccountArgs properties = null;
        Vector users = null;
        boolean mapAccounts = false;
	boolean criteria = true;
        int accountCount = 0;
        String password = new String(this.password.getPassword());
        // Same 0/1/2 encoding as elsewhere; for s2p it describes the output format rather than a
        // source.
        int dbType = 1; // 0 == name services, 1 == passwd file, 2 == ldif file

        if (p2sButton.isSelected()) {
            direction = 1;
            accountCount = p2sSize;

            templateFile = tmplpathIn.getText();
            // With name services, sourcePath is the comma-joined server list from defnamesrv.
            if (namesButton.isSelected()) {
                sourcePath = defnamesrv.getText();
                dbType = 0;
            } else if (passfileButton.isSelected()) {
                sourcePath = passfilename.getText();
                dbType = 1;
            } else if (ldiffileButton.isSelected()) {
                sourcePath = ldiffilename.getText();
                dbType = 2;
            }
            mapAccounts = map.isSelected();
            users = P2SuserAdd;

            UserAccountArgs uaa = generateP2SArgs();
            properties = uaa;
            criteria = p2sDynamic.isSelected();
        } else if (s2pButton.isSelected()) {
            direction = 0;
            accountCount = s2pSize;
            templateFile = tmplpath.getText();
            if (ldif.isSelected()) {
                destType = 2;
                destPath = ldiffilepath.getText();
                dbType = 2;
            } else {
                destType = 1;
                destPath = passwdfilepath.getText();
                dbType = 1;
            }
            scriptFile = scriptpath.getText();

            users = S2PuserAdd;
            UserAccountArgs uaa = generateS2PArgs();
            properties = uaa;
            // For s2p the dynamic list sends an empty account vector with criteria true; a fixed
            // list sends S2PuserAdd with criteria false.
            if (s2pDynamic.isSelected()) {
                criteria = true;
                users = new Vector();
            } else {
                criteria = false;
            }
        }
        UserAccountActions uaActions = new UserAccountActions(direction,
                accountCount,
                sourcePath,
                mapAccounts,
                destPath,
                destType,
                scriptFile,
                templateFile,
                users,
                properties,
                dbType,
                criteria,
                domainName);
        // Carries the previous task's schedFile and otherFile into the new actions so a rebuilt
        // summary keeps the same file names.
        if (prevTaskToSched != null) {
            UserAccountActions prevVals = (UserAccountActions)
                    prevTaskToSched.getActions();
            if (prevVals.getSchedFile() != null) {
                uaActions.setSchedFile(prevVals.getSchedFile());
            }
            if (prevVals.getOtherFile() != null) {
                uaActions.setOtherFile(prevVals.getOtherFile());
            }
        }

        SlsTask task = null;
        try {
            task = getServerInfo().getUserAccountMappingManager().
                    generateAccountMappingTask(uaActions, password);
        } catch (Exception e) {
            e.printStackTrace();
            failMiserably(e);
        }
        return task;
    }

    /**
     * Maps progress codes to steps of the chosen direction's progress page: 0 seeds it with
     * update(-1), 22 and 23 advance to step 1, 24 to step 2; any other code is ignored.
     */
    public void updateProgress(int code1, int code2) {
        ProgressPage theProg;
        if (s2p) {
            theProg = s2pProg;
        } else {
            theProg = p2sProg;
        }

        if (code1 == 0) {
            // seed value
            theProg.update(-1, true);
        }
        else if (code1 == 22) {
            // Code 22 also logs where the accounts went, using the LDIF path when LDIF output is
            // selected and the passwd path otherwise.
            theProg.update(1, true);
            String lstring ="";
            if (ldif.isSelected()) {
                lstring = log.getText();
                lstring += SlsMessages.getFormattedMessage(
                        "Accounts Copied to {0}",
                        ldiffilepath.getText()) + "\n";
                log.setText(lstring);
            } else {
                lstring = log.getText();
                lstring += SlsMessages.getFormattedMessage(
                        "Accounts Copied to {0}",
                        passwdfilepath.getText()) + "\n";
                log.setText(lstring);
            }
        } else if (code1 == 23) {
            theProg.update(1, true);
        } else if (code1 == 24) {
            theProg.update(2, true);
        }
    } // end of updateProgress

    public void progressUpdate(final SlsProgressEvent event) {
        SlsDebug.debug ( "progress: " + event );
        // Remote progress events are routed by their progress code into updateProgress.
        updateProgress(event.getProgressCode(), event.getSubIdentifier());
    }

    public void completionNotification(SlsProgressEvent event) {
    }

    public void failureNotification(SlsProgressEvent event) {
    }

    protected SlsTask updateSummary() {
        // Builds the task first so the summary and the scheduled task come from the same page
        // values, then refills the summary with pairs for the chosen direction, the schedule and
        // the task name; the task is returned for taskToSched.
        SlsTask returnTask = constructTask();
        summary.reset();
        if (s2pButton.isSelected()) {
            Dimension padding = summary.getPadding();
            // Widens the label column to 120 for s2p while keeping the current height.
            summary.setPadding(120, padding.height);
            summary.addSummaryPair(SlsMessages.getMessage("Copy Direction:"),
                    SlsMessages.getFormattedMessage( "PC NetLink {0} Solaris", SlsImages.getImgTag( "sls.images.right")));
            if (s2pDynamic.isSelected()) {
                summary.addSummaryPair(SlsMessages.getMessage("Accounts to Copy:"), SlsMessages.getMessage("Generate Dynamically"));
            } else {
                summary.addSummaryPair(SlsMessages.getMessage("Accounts to Copy:"), SlsMessages.getFormattedMessage("{0} Account(s)", Integer.toString(s2pSize)));
            }
            if (passwdfile.isSelected()) {
                summary.addSummaryPair(SlsMessages.getMessage("File Format:"), SlsMessages.getMessage("Passwd"));
                summary.addSummaryPair(SlsMessages.getMessage("Accounts File:"), passwdfilepath.getText(), true);
            } else {
                summary.addSummaryPair(SlsMessages.getMessage("File Format:"), SlsMessages.getMessage("LDIF"));
                summary.addSummaryPair(SlsMessages.getMessage("Accounts File:"), ldiffilepath.getText(), true);
                summary.addSummaryPair(SlsMessages.getMessage("LDIF Template File:"), tmplpath.getText(), true);
            }
            summary.addSummaryPair(SlsMessages.getMessage("Account Mapping Script:"), scriptpath.getText(), true);
        } else if (p2sButton.isSelected()) {
            summary.addSummaryPair(SlsMessages.getMessage("Copy Direction:"),
                    SlsMessages.getFormattedMessage( "Solaris {0} PC NetLink", SlsImages.getImgTag("sls.images.right")));
            String key = "";
            if (passfileButton.isSelected()) {
                key = passfilename.getText();
            } else if (ldiffileButton.isSelected()) {
                key = ldiffilename.getText();
            } else {
                key = defnamesrv.getText();
            }
            summary.addSummaryPair(SlsMessages.getMessage("Solaris Accounts Source:"), key, true);
            if (p2sDynamic.isSelected()) {
                summary.addSummaryPair(SlsMessages.getMessage("Accounts to Copy:"), SlsMessages.getMessage("Generate Dynamically"));
            } else {
                summary.addSummaryPair(SlsMessages.getMessage("Accounts to Copy:"), SlsMessages.getFormattedMessage("{0} Account(s)", Integer.toString(p2sSize)));
            }
            String toStr = (map.isSelected() ? SlsMessages.getMessage("Yes") : SlsMessages.getMessage("No"));
            summary.addSummaryPair(SlsMessages.getMessage("Map Accounts:"), toStr);
        }
        summary.addSchedulingInfo(this);
        summary.addSummaryPair(SlsMessages.getMessage("Name:"), getTaskName());
        // The scheduled-tasks note appears only for a run-later task in the standalone wizard.
        if (!isScheduledNow() && !getSkipMode()) {
            summary.setEnd(SlsMessages.getMessage("Note: ") +
                    SlsMessages.getMessage("This task will be displayed in the list of Scheduled Tasks."));
            summary.setAfter(SlsMessages.getMessage("Click Finish to confirm your choices."));
        } else {
            summary.setEnd(SlsMessages.getMessage("Click Finish to confirm your choices."));
        }
        return returnTask;
    }


    public void resetTableWidths() {
        // Column 0 holds the check box and column 1 the name; both tables get 15 and 160.
        int[] widths = new int[]{15, 160};
        int tableWidth = 0;
        for (int i = 0; i < 2; i++) {
            s2pTable.getColumnModel().getColumn(i).setPreferredWidth(
                    widths[i]);
            p2sTable.getColumnModel().getColumn(i).setPreferredWidth(
                    widths[i]);
            tableWidth += widths[i];
        }
    }

    public void dispose() {
        // Cleanup runs only for a built task that has an otherFile and was not handed off for
        // later scheduling; failures are only logged, so closing always reaches super.dispose.
        if (cleanupAfter && taskToSched != null &&
                ((UserAccountActions) taskToSched.getActions()).getOtherFile()
                != null) {
            try {
                uam.cleanup(taskToSched);
            } catch (Exception e) {
                SlsDebug.debug ( e.toString() );
            }
        }
        super.dispose();
    }

    public LockType getLockType() {
        return new LockType(0L, 0L);
    }

    public void itemStateChanged(ItemEvent e) {
        // The combo fires for both the deselected and the selected item, but each call reads the
        // current selection, so both give the same result. Example: Korn sets /bin/ksh read-only;
        // Other clears the field and makes it editable.
        ShellItem item = (ShellItem) shellCombo.getSelectedItem();
        shellText.setText(item.getPath());
        shellText.setEditable(item.isPathEditable());
    }

    class UserSorter extends GenericSorter {
        /**
         * Orders UserAccount objects by user name with the collator held by TableSorter.
         */
        protected int compare(Object o1, Object o2) {
            String time1 = ((UserAccount) o1).getUsername();
            String time2 = ((UserAccount) o2).getUsername();

            return TableSorter.realCollator.compare(time1, time2);
        }
    }


    static class DisabledStringRenderer extends DefaultTableCellRenderer {
        public DisabledStringRenderer() {
        }

        public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected,
                                                       boolean hasFocus, int row, int col) {
            super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, col);
            // Greys the cell while the table is disabled, as it is for the dynamic list.
            setEnabled(table.isEnabled());
            return this;
        }
    }


    /**
     * Check-box renderer that also refreshes the CountTable's count each time a cell is painted,
     * through setSelected(state, table).
     */
    static class DisabledBooleanRenderer extends JCheckBox implements TableCellRenderer {
        public DisabledBooleanRenderer() {
            setHorizontalAlignment(JLabel.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            // A null value paints unchecked.
            setSelected(value != null && ((Boolean) value).booleanValue(), table);
            setEnabled(table.isEnabled());
            return this;
        }

        /**
         * Overrides JCheckBox's one-argument setSelected, which has no table, so the two-argument
         * form searches for one.
         */
        public void setSelected(boolean state) {
            setSelected(state, null);
        }

        public void setSelected(boolean state, JTable table) {
            super.setSelected(state);
            //update countTable
            Container parent = table;
            // Without a table the search starts above the direct parent: a renderer painted by a
            // JTable sits in its CellRendererPane, whose parent is the table. With no JTable
            // above, parent ends null and no count is updated.
            if (parent == null) {
                // the direct parent is skipped; search from its parent upwards
                parent = getParent();
                while (parent != null) {
                    parent = parent.getParent();
                    if (parent instanceof JTable)
                        break;
                }
            }
            // Both tables that use this renderer are CountTables, so the cast holds for them.
            if (parent != null)
                ((CountTable) parent).updateCount();
        }
    }

    /**
     * Combo entry pairing a display name with a shell path; a null path marks the free-text entry.
     */
    class ShellItem {
        private String path;
        private String name;

        public ShellItem(String s, String p) {
            name = s;
            path = p;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return (path == null) ? "" : path;
        }

        public boolean isPathEditable() {
            return path == null;
        }

        public String toString() {
            return name;
        }
    }


    /******************************************************************************
     *
     *	EnumerateThread
     *
     *******************************************************************************/
    static class EnumerateThread extends Thread {

        /**
         * Own stop flag, separate from the thread's interrupt status, checked by getAllUsers and
         * run after the remote call returns so a late result can be discarded.
         */
        boolean getInterrupted = false;
        private final UserAccountMapping mapping;

        public EnumerateThread(UserAccountMapping mapping) {
            super();
            this.mapping = mapping;
            getInterrupted = false;
        }

        public boolean getInterrupted() {
            return getInterrupted;
        }

        /**
         * Besides interrupting, sets the stop flag and resets the table at once through
         * enumDone(true) on the caller's thread, without waiting for EnumAll to return.
         */
        public void interrupt() {
            super.interrupt();
            getInterrupted = true;

            SlsDebug.debug ( "interrupt!" );
            mapping.enumDone(true);
        }

        /**
         * Marks the matching loaded flag only if page index 1 or 6 is still showing, then finishes
         * with enumDone(false); an exception ends with enumDone(true) unless Stop already did
         * that, and a stop seen after getAllUsers returns without another enumDone.
         */
        public void run() {
            mapping.enumComplete = false;
            mapping.enumFailed = false;
            try {
                mapping.getAllUsers();
                if (getInterrupted()) {
                    SlsDebug.debug ( "run().getInterrupted() == true" );
                    return;
                }
                if (mapping.getCurrentPageNum() == 1)
                    mapping.s2pLoaded = true;
                else if (mapping.getCurrentPageNum() == 6)
                    mapping.p2sLoaded = true;
            } catch (UnmarshalException ex) {
                SlsDebug.debug ( "unmarshal" );
                if (!getInterrupted())
                    mapping.enumDone(true);
                return;
            } catch (Throwable e) {
                SlsDebug.debug ( "thrown: " + e );
                if (!getInterrupted())
                    mapping.enumDone(true);
                return;
            }
            mapping.enumDone(false);
        }
    }

    /**
     * Loading dialog with a gear animation and a Stop button; it shows itself from its
     * constructor, and run, on its own thread, animates until the load ends.
     */
    static class GearDialog extends JDialog implements Runnable, ActionListener {

        private int gearcount;
        JLabel gear;
        JButton stopButton;
        /**
         * True while the Stop confirmation is open, keeping run alive so a load that finishes
         * meanwhile can be reported.
         */
        boolean inInterrupt;
        private final UserAccountMapping mapping;

        public GearDialog(UserAccountMapping mapping, Frame parentFrame, boolean isModal) {
            super(parentFrame, SlsMessages.getMessage("Loading users "));
            this.mapping = mapping;
            gearcount = 1;
            inInterrupt = false;
            JComponent myDialogContentPane = (JComponent) getContentPane();
            gear = new JLabel(SlsImages.gears1);
            gear.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("Working..."));
            myDialogContentPane.setLayout(new BorderLayout());
            myDialogContentPane.add("West", gear);
            TextPanel text = new TextPanel();
            text.setMaxWidth(350);
            text.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            text.addText(SlsMessages.getMessage("Looking for user accounts..."));
            text.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 0));
            text.addBreak();
            text.addText(SlsMessages.getMessage("Depending on the number of user accounts that exist, this process could take several minutes."));
            myDialogContentPane.add("Center", text);
            JPanel stopPan = new JPanel();
            stopPan.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.CENTER));
            stopButton = new JButton(SlsMessages.getMessage("Stop"));
            stopPan.add(stopButton);
            SlsUtilities.setMnemonicForComponent(stopButton, "sls.mnemonic.wip.stop");
            myDialogContentPane.add("South", stopPan);
            stopButton.addActionListener(this);

            ((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
            pack();
            // Centres itself over the wizard's centering object.
            SlsUtilities.positionWindow(this, (Component) ((TaskWizard) mapping).getCenteringObject());
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.setVisible(true);
        }

        public void actionPerformed(ActionEvent evt) {
            // Stop is ignored once loading is done; otherwise it asks for confirmation, defaulting
            // to No, with a message that depends on whether an earlier list will remain.
            if (evt.getSource().equals(stopButton)) {
                if (mapping.enumComplete)
                    return;

                inInterrupt = true;
                Object[] options = {SlsMessages.getMessage("Yes"),
                        SlsMessages.getMessage("No")};

                TextPanel text11 = new TextPanel();
                text11.setMaxWidth(400);
                text11.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                text11.addText(SlsMessages.getMessage("Are you sure you want to stop loading user accounts?"));
                text11.addBreak();
                if ((mapping.s2pButton.isSelected() && mapping.s2pLoaded) || (mapping.p2sButton.isSelected() && mapping.p2sLoaded)) {
                    text11.addText(SlsMessages.getMessage("No new user accounts have been loaded, so the previously loaded list will be displayed. This data may not be current."));
                } else {
                    text11.addText(SlsMessages.getMessage("No user accounts have been loaded, so no accounts will be displayed."));
                }
                JOptionPane jop = new JOptionPane(text11, JOptionPane.WARNING_MESSAGE,
                        JOptionPane.DEFAULT_OPTION, null, options, options[1]);


                JDialog dlg = jop.createDialog(this, SlsMessages.getMessage("Working"));

                dlg.show();
                Object selectedValue = jop.getValue();
                inInterrupt = false;
                if (!selectedValue.equals(SlsMessages.getMessage("Yes")))
                    return;
                // Confirmed: the loader is interrupted, which resets the table through enumDone.
                mapping.enumerate_thread.interrupt();
                SlsDebug.debug ( "interrupted" );
            }
        }

        /**
         * Cycles the frame counter from 1 to 12: from 12 it increments to 13 and wraps to 1,
         * showing gears1.
         */
        private void changeGear() {
            gearcount++;
            if (gearcount == 13)
                gearcount = 1;
            switch (gearcount) {
                case 1:
                    gear.setIcon(SlsImages.gears1);
                    break;
                case 2:
                    gear.setIcon(SlsImages.gears2);
                    break;
                case 3:
                    gear.setIcon(SlsImages.gears3);
                    break;
                case 4:
                    gear.setIcon(SlsImages.gears4);
                    break;
                case 5:
                    gear.setIcon(SlsImages.gears5);
                    break;
                case 6:
                    gear.setIcon(SlsImages.gears6);
                    break;
                case 7:
                    gear.setIcon(SlsImages.gears7);
                    break;
                case 8:
                    gear.setIcon(SlsImages.gears8);
                    break;
                case 9:
                    gear.setIcon(SlsImages.gears9);
                    break;
                case 10:
                    gear.setIcon(SlsImages.gears10);
                    break;
                case 11:
                    gear.setIcon(SlsImages.gears11);
                    break;
                case 12:
                    gear.setIcon(SlsImages.gears12);
                    break;
            }
        }


        public void run() {
            boolean success = false;
            // Advances one frame every 200 ms until enumComplete, and keeps going while the
            // confirmation is open; if the load completed during that confirmation, success is set
            // and an information dialog reports it.
            while (!mapping.enumComplete || inInterrupt) {
                changeGear();
                if (mapping.enumComplete && inInterrupt) success = true;
                try {
                    Thread.sleep(200);
                } catch (Exception ex) {
                    SlsDebug.debug ( "Exception ex: " + ex.getMessage() );
                }
            }
            if (success) {
                Object[] options = {SlsMessages.getMessage("OK")};
                String text2 = SlsMessages.getMessage("User accounts have been loaded successfully.");
                JOptionPane jop2 = new JOptionPane(text2, JOptionPane.INFORMATION_MESSAGE,
                        JOptionPane.DEFAULT_OPTION, null, options, options[0]);


                JDialog dlg2 = jop2.createDialog(this, SlsMessages.getMessage(
                        "Working"));

                dlg2.show();
            }
            // The dialog hides and disposes itself once the loop ends.
            setVisible(false);
            dispose();
        }

    }

    /**
     * Keeps the p2s password field enabled only for the specify choice, by action command; a click
     * on the field selects specify and gives it focus.
     */
    static class RadioListener3 extends MouseAdapter implements ActionListener {
        private final UserAccountMapping mapping;

        public RadioListener3(UserAccountMapping mapping) {
            this.mapping = mapping;
        }

        public void actionPerformed(ActionEvent event) {
            if (event.getActionCommand().equals("random2Button")) {
                mapping.specifyPasswd.setEnabled(false);
            }
            if (event.getActionCommand().equals("null2Button")) {
                mapping.specifyPasswd.setEnabled(false);
            }
            if (event.getActionCommand().equals("specify2Button")) {
                mapping.specifyPasswd.setEnabled(true);
            }
        }

        public void mouseClicked(MouseEvent event) {
            if (event.getSource().equals(mapping.specifyPasswd)) {
                mapping.null2Button.setSelected(false);
                mapping.random2Button.setSelected(false);
                mapping.specify2Button.setSelected(true);
                mapping.specifyPasswd.setEnabled(true);
                mapping.specifyPasswd.requestFocus();
            }
        }
    }

    /**
     * Same behaviour for the s2p password field and its three radio buttons.
     */
    static class RadioListener2 extends MouseAdapter implements ActionListener {
        private final UserAccountMapping mapping;

        public RadioListener2(UserAccountMapping mapping) {
            this.mapping = mapping;
        }

        public void actionPerformed(ActionEvent event) {
            if (event.getActionCommand().equals("randomButton")) {
                mapping.specifyText.setEnabled(false);
            }
            if (event.getActionCommand().equals("nullButton")) {
                mapping.specifyText.setEnabled(false);
            }
            if (event.getActionCommand().equals("specifyButton")) {
                mapping.specifyText.setEnabled(true);
            }
        }

        public void mouseClicked(MouseEvent event) {
            if (event.getSource().equals(mapping.specifyText)) {
                mapping.nullButton.setSelected(false);
                mapping.randomButton.setSelected(false);
                mapping.specifyButton.setSelected(true);
                mapping.specifyText.setEnabled(true);
                mapping.specifyText.requestFocus();
            }
        }
    }

    /**
     * Class objects cached lazily by the renderer setup in setupPage2 and setupPage7 and shared by
     * all instances.
     */
    private static Class accountEntryClass;
    private static Class booleanClass;
    private static Class objectClass;


    /**
     * Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError so
     * callers need no checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

}
