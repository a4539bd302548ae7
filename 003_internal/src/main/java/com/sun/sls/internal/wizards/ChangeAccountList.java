/*
 * Dialog page of the account-copy task. The user either has the account list generated when the
 * task runs, or picks specific accounts from a loaded table. The constructor builds both modes for
 * one direction chosen by type: 0 gives PC NetLink accounts shown as s2p entries, and anything
 * else gives Solaris accounts shown as p2s entries. Every list control starts disabled. Load Users
 * hands this object, as a StoppableValueAction, to a ValueChanger. performAction enumerates
 * accounts through the server's retrieval manager and fills the table, and actionFinished marks
 * the list as loaded. init restores a saved specific list, and OK writes the selection back to the
 * parent, plus a one-time schedule when needed.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.AccountEntry;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccount;
import com.sun.sls.internal.common.UserAccountActions;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.StoppableValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.GenericSorter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.TextPanel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class ChangeAccountList
    extends PropertyDialog
    implements StoppableValueAction
{
    public static String     sccs_id =
	"@(#)ChangeAccountList.java\t1.10 05/25/01 SMI";
    SynchTableModel          acctTableModel;
    CountTable               acctTable;
    TableSorter              acctSorter;
    JButton                  selAll;
    JButton                  selNone;
    JButton                  loadUsers;
    JRadioButton             dynamic, spec;
    UserAccountMappingProperties parent;
    UserAccountActions       actions;
    int                      type;
    UserSorter               us =
	new UserSorter();
    /**
     * entries and userArray are parallel arrays: element i of entries is the table row for
     * userArray[i]. Both are rebuilt together in performAction and init, and the OK handler
     * depends on that pairing.
     */
    Vector                   entries;
    Object[]                 userArray;
    JLabel                   countLabel;
    PropertyHelp             help; // assigned in constructor
    /**
     * True once a list exists, either from a saved specific selection or from a finished load. In
     * specify mode it gates Select All, Select None and OK.
     */
    boolean                  loaded =
	false;
    /**
     * Column classes used to register renderers, looked up lazily through classForName and cached
     * across all instances.
     */
    static Class             accountEntryClass, booleanClass, objectClass;

    public ChangeAccountList
	(int type,
	 UserAccountMappingProperties parent,
	 UserAccountActions actions)
    {
	super("");
	this.parent = parent;
	this.actions = actions;
	this.type = type;
	// A saved non-dynamic selection already supplies a list, so the page counts as loaded before
	// any Load Users run.
	if ( actions.getDynamic() == false )
	    loaded = true;

	defbutton.setVisible(false);

	mainPanel.setLayout
	    (new ColumnLayout
	     (LAYOUT_ALIGNMENT.FIT, 10,5));
	// Instructions
	JLabel instText =
	    new JLabel
	    (SlsMessages.getMessage
	     ("Select which accounts to copy."));
	mainPanel.add(instText);


	// radio buttons
	dynamic =
	    new JRadioButton
	    (SlsMessages.getMessage("Generate List Dynamically"));
	spec =
	    new JRadioButton
	    (SlsMessages.getMessage("Specify Accounts"));
	SlsUtilities.setMnemonicForComponent
	    (dynamic, "sls.mnemonic.sched.copyuseraccounts.generic.selectaccounts.generatelistdynamically" );
        SlsUtilities.setMnemonicForComponent
	    (spec, "sls.mnemonic.sched.copyuseraccounts.generic.selectaccounts.specifyaccounts" ); 

	// Enforce mutual exclusivity
	ButtonGroup bg =
	    new ButtonGroup();
	bg.add(dynamic);
	bg.add(spec);

	// explanatory text and follow-on page
	JPanel nestPan =
	    new JPanel();
	nestPan.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT,0,0));
	nestPan.add(dynamic);
	// Add following text to first button
	TextPanel tp =
	    new TextPanel();
	tp.setFont(SlsProperties.getFont("sls.font.policyfont"));
	tp.setBorder(BorderFactory.createEmptyBorder(0,15,5,0));
	tp.setMaxWidth(375);
	nestPan.add(tp);
	nestPan.add(spec);

	// Dynamic mode is the starting state, which matches the disabled controls set at the end of
	// the constructor; init may switch to specify mode.
	dynamic.setSelected(true);
	// now pad it
	nestPan.setBorder
	    (BorderFactory.createEmptyBorder(0,10,0,0));
	mainPanel.add(nestPan);

	// user accts to copy
	JPanel userPan =
	    new JPanel();
	userPan.setBorder
	    (BorderFactory.createEmptyBorder(0,30,0,0));
	userPan.setLayout(new ColumnLayout());

	JLabel userLab;
	// type 0 picks the PC NetLink wording and the cps_ help set; any other value picks the Solaris
	// wording and the csp_ help set.
	if (type == 0)
	{
	    setTitle
		(SlsMessages.getMessage("Select PC NetLink Accounts to Copy"));
	    tp.addText
		(SlsMessages.getMessage
		 ("(All PC NetLink Accounts not in Solaris when this task runs)"));
	    userLab =
		new JLabel
		(SlsMessages.getMessage("PC NetLink Accounts:"), SwingConstants.LEFT);
	    userPan.add(userLab);
	    // help:
	    help =
		new PropertyHelp("cps_", "task", this, "10_000");
	    help.setPage(dynamic, "10_010");
	    help.setPage(spec, "10_020");
	    help.init("10_000");
	}
	else
	    // generate to Pcnl
	{
	    setTitle
		(SlsMessages.getMessage("Select Solaris Accounts to Copy"));
	    tp.addText
		(SlsMessages.getMessage
		 ("(Solaris Accounts in the specified source that are not in PC NetLink when this task runs)"));
	    userLab =
		new JLabel
		(SlsMessages.getMessage("Solaris Accounts:"), SwingConstants.LEFT);
	    userPan.add(userLab);
	    // help:
	    help =
		new PropertyHelp("csp_", "task", this, "10_000");
	    help.setPage(dynamic, "15_010");
	    help.setPage(spec, "15_020");
	    help.init("10_000");
	}

	// row layout for table and count and buttons
	Container jpNest =
	    new JPanel();
	jpNest.setLayout(new RowLayout());
	userPan.add(jpNest);

        String acctTitle;

	countLabel =
	    new JLabel();
	countLabel.setForeground
	    (SlsProperties.getColor("sls.color.black"));
	if (type == 0)
	{
	    acctTitle =
		SlsMessages.getMessage("Accounts to Copy to Solaris");
	}
	else
	{
	    acctTitle = 
		SlsMessages.getMessage("Accounts to Copy to PC NetLink");
	}
	acctTableModel =
	    new SynchTableModel(this);
	acctTable =
	    new CountTable(acctTableModel, countLabel, acctTitle, ok);
	userLab.setLabelFor(acctTable);
	if (type == 0)
	{
	    SlsUtilities.setMnemonicForComponent
		(userLab, "sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.selectaccounts.pcnetlinkaccounts");
	}
	else
	{
	    SlsUtilities.setMnemonicForComponent
		(userLab, "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.selectaccounts.solarisaccounts"); 
	}

	// Unset grid
	acctTable.setBackground
	    (SlsProperties.getColor("sls.color.white"));
	acctTable.setShowGrid(false);
	acctTable.setAutoResizeMode
	    (acctTable.AUTO_RESIZE_OFF);
	acctTable.setRowSelectionAllowed(false);
	// Renderers are chosen by column class, so AccountEntry cells, Boolean check boxes and all
	// other cells each get their own renderer.
	acctTable.setDefaultRenderer
	    (accountEntryClass==null?(accountEntryClass=classForName("com.sun.sls.internal.common.AccountEntry")):accountEntryClass,
	     new UserAccountRenderer());
	acctTable.setDefaultRenderer
	    (booleanClass==null?(booleanClass=classForName("java.lang.Boolean")):booleanClass,
	     new UserAccountMapping.DisabledBooleanRenderer());
	acctTable.setDefaultRenderer
	    (objectClass==null?(objectClass=classForName("java.lang.Object")):objectClass,
	     new UserAccountMapping.DisabledStringRenderer());
	acctTable.setTableHeader(null);
	acctSorter =
	    new TableSorter(acctTableModel);
	acctTableModel.setSorter(acctSorter);
	acctTableModel.setServerInfo(parent.getServerInfo());

	// column widths
	resetTableWidths();

	JComponent sp =
	    new JScrollPane(acctTable);
  	sp.setPreferredSize(new Dimension(225,175));
	// getParent returns the scroll pane's viewport only after the JScrollPane above has wrapped
	// the table. Painting the viewport white makes the empty space below the rows match the table.
	acctTable.getParent().setBackground
	    (SlsProperties.getColor("sls.color.white"));
	jpNest.add(sp);
	// create button panel
	Container buttonPan =
	    new JPanel();
	buttonPan.setLayout(new ColumnLayout());

	// load users button
	loadUsers =
	    new JButton(SlsMessages.getMessage("Load Users"));
	buttonPan.add(loadUsers);

	// select all button
	selAll =
	    new JButton(SlsMessages.getMessage("Select All"));
	buttonPan.add(selAll);

	// select nobody button
	selNone =
	    new JButton(SlsMessages.getMessage("Select None"));
	buttonPan.add(selNone);

	SlsUtilities.setMnemonicForComponent
	    (loadUsers, "sls.mnemonic.sched.copyuseraccounts.generic.selectaccounts.loadusers");
	SlsUtilities.setMnemonicForComponent
	    (selAll, "sls.mnemonic.sched.copyuseraccounts.generic.selectaccounts.selectall");
	SlsUtilities.setMnemonicForComponent
	    (selNone, "sls.mnemonic.sched.copyuseraccounts.generic.selectaccounts.selectnone");

	jpNest.add(buttonPan);

	// finish up
	mainPanel.add(userPan);
	userPan.add(countLabel);

	// set button states
	countLabel.setVisible(false);
	loadUsers.setEnabled(false);
	selAll.setEnabled(false);
	selNone.setEnabled(false);
	acctTable.setCallBackState(false);
	acctTable.setEnabled(false);

	dynamic.addActionListener(this);
	spec.addActionListener(this);

	loadUsers.addActionListener(this);
	selAll.addActionListener(this);
	selNone.addActionListener(this);

	mainPanel.setBorder
	    (BorderFactory.createEmptyBorder(20,15,0,15));
    }

    // Action listener
    public void actionPerformed(ActionEvent e)
    {
	Object source =
	    e.getSource();
	if ( source == dynamic )
        {
	    loadUsers.setEnabled(false);
	    selAll.setEnabled(false);
	    selNone.setEnabled(false);
	    acctTable.setCallBackState(false);
	    acctTable.setEnabled(false);
	    countLabel.setVisible(false);
	    ok.setEnabled(true);
        }
	else if ( source == spec )
        {
	    // In specify mode, Select All, Select None and OK stay disabled until a list exists, so a
	    // never-loaded table cannot be submitted.
	    loadUsers.setEnabled(true);
	    selAll.setEnabled(loaded);
	    selNone.setEnabled(loaded);
	    acctTable.setCallBackState(true);
	    acctTable.setEnabled(true);
	    countLabel.setVisible(true);
	    ok.setEnabled(loaded);
	    // countLabel set via callback
        }
	else if ( source == selAll )
        {
	    // All accounts selected
	    // Set all table values "selected"
	    acctTableModel.setAll(true);
        }
	else if ( source == selNone )
        {
	    // No accounts selected
	    // Set all table values "not selected"
	    acctTableModel.setAll(false);
        }
	else if ( source == loadUsers )
        {
	    // The action's work and messages come from this object's StoppableValueAction methods:
	    // performAction, the finish and failure callbacks, and the status texts. The created
	    // ValueChanger is not kept.
	    ValueChanger vc =
		new ValueChanger(this, true);
        }
	else if ( source == ok )
        {
	    // Check for over written schedule
	    // Ask if ok to set schedule
	    if ( dynamic.isSelected() == false )   // Specified accounts
            {
		// Repeat flag 0 means the task already runs once, so no confirmation is needed. Any other
		// value opens the warning dialog below.
		if ( parent.getRepeatFlag() == 0 )
                {
		    SlsDebug.debug("REPEAT_NONE: OK");
		    // task is once, so it is alright to continue
                }
		else
                {
		    // Task will be changed to once, so ask if it is ok...
		    Calendar cal =
			parent.getCal();
		    DateFormatSymbols dfs =
			new DateFormatSymbols();
		    DateFormat df =
			DateFormat.getTimeInstance(DateFormat.SHORT);
		    // The month name comes from DateFormatSymbols, indexed by the calendar's zero-based
		    // MONTH field. For example, MONTH 2, DAY_OF_MONTH 14 and a time of 9:30 give the third
		    // month name, 14, and the short time string for 9:30.
		    String dTime =
			SlsMessages.getFormattedMessage
			("Just Once, {0} {1}, {2}",
			 dfs.getMonths()[cal.get(cal.MONTH)],
			 new Integer(cal.get(cal.DAY_OF_MONTH)),
			 df.format(cal.getTime()));
		    Object[] buttons =
			{
			SlsMessages.getMessage("Yes"),
			SlsMessages.getMessage("Cancel")
			};
		    Container cont =
			new JPanel();
		    cont.setLayout
			(new ColumnLayout());
		    TextPanel tp =
			new TextPanel();
		    tp.setMaxWidth(400);
		    tp.setFont
			(SlsProperties.getFont
			 ("sls.font.policyfont"));
		    tp.addText
			(SlsMessages.getMessage
			 ("Specifying accounts requires that the task run only one time. "+
			  "(Once an account has been copied, it is not necessary to "+
			  "copy it again.)"));
		    tp.addBreak();
		    tp.addText
			(SlsMessages.getMessage
			 ("The schedule for this task will be changed to a default, "+
			  "but you can change the date and time as needed."));
		    Container row =
			new JPanel();
		    row.setLayout(new RowLayout());
		    JLabel label =
			new JLabel
			(SlsMessages.getMessage("New Schedule:"));
		    row.add(label);
		    JLabel schedLabel =
			new JLabel(dTime);
		    schedLabel.setForeground
			(SlsProperties.getColor("sls.color.black"));
		    row.add(schedLabel);
		    JLabel contLabel =
			new JLabel
			(SlsMessages.getMessage
			 ("Do you want to continue?"));
		    contLabel.setFont
			(SlsProperties.getFont
			 ("sls.font.policyfont"));
		    contLabel.setForeground
			(SlsProperties.getColor("sls.color.black"));
		    cont.add(tp);
		    cont.add(row);
		    cont.add(contLabel);
		    JOptionPane optionPane =
			new JOptionPane
			(cont, JOptionPane.WARNING_MESSAGE,
			 JOptionPane.DEFAULT_OPTION, null,
			 buttons, buttons[0]);
		    // The dialog from createDialog is modal, so show blocks until a button is pressed, and
		    // getValue afterwards returns the chosen label.
		    JDialog dialog =
			optionPane.createDialog
			(this, SlsMessages.getMessage("Changing Accounts to Copy"));
		    dialog.show();
		    Object value =
			optionPane.getValue();
		    // The check compares against the localized Cancel label because the buttons array
		    // holds those strings. Cancel returns with this page still open and nothing changed in
		    // the parent.
		    if ( value.equals
			 (SlsMessages.getMessage("Cancel")) )
                    {
			return;
                    }
		    else
                    {
			// change the schedule to once
			parent.setRepeatFlag
			    (0);
			parent.setJustOnce(true);
                    }
                }
            }
	    else
            {
		// Dynamic mode clears just-once. Specify mode with a flag already at 0 leaves just-once as
		// it was.
		parent.setJustOnce(false);
            }

	    // Create object
	    Vector selUsers =
		new Vector();
	    // In dynamic mode the vector stays empty, and the flag passed to setNewUsers carries the
	    // choice.
	    if ( dynamic.isSelected() == false )
            {
		// Row i is read from entries and paired with userArray[i]. The check state read here is
		// the one the table holds, because setInfo was given this same entries vector.
		for (int i = 0; i < acctTableModel.getRowCount(); ++i)
                {
		    AccountEntry info = (AccountEntry)entries.elementAt(i);
		    if ( info.getCheck() )
			selUsers.addElement(userArray[i]);
                }
            }
	    parent.setNewUsers
		(selUsers, dynamic.isSelected());
	    // and return to creator
	    dispose();
        }
	else
        {
	    super.actionPerformed(e);
        }
    }

    /**
     * Sets preferred widths of 15 pixels for the check column and 160 for the account column. With
     * auto-resize off, these widths decide the table layout.
     */
    public void resetTableWidths()
    {
	int nCols =
         2;
	//    2 for to, from
	int lens[] =
	    {
		15, 160
	    };
	int sum =
	    0;
	for ( int i = 0; i < nCols; ++i )
        {
	    acctTable.getColumnModel().getColumn(i).setPreferredWidth
		(lens[i]);
	    sum += lens[i];
        }
    }

    public void performAction()
	throws Throwable
    {
	// get list of users

	// get retrieval manager
	UserAccountRetrievalManagerWrapper rm =
	    getServerInfo().getUserAccountRetrievalManager();
	// get any exclude file stuff
	UserAccountMappingManagerWrapper mm =
	    getServerInfo().getUserAccountMappingManager();
	Vector v;
	String arg0;
	SlsResult result;
	Vector oldUsers;
	arg0 = null;

	// get map file argument
	String mapFileUsers = mm.readOther(actions.getOtherFile());
	boolean toPcnl;
	// type 0 calls EnumS2P. Any other type calls EnumP2S, which also takes the parent's Solaris
	// input. Both calls get null as their first argument.
	if ( type == 0 )
        {
	    toPcnl = false;
	    result =
		rm.EnumS2P(null, actions.getLogin(),
			   mapFileUsers, actions.getFiletype(),
			   actions.getTemplate());
        }
	else
        {
	    // to PC NetLink
	    toPcnl = true;
	    result =
		rm.EnumP2S(null, actions.getLogin(),
			   mapFileUsers, parent.getSolarisInput(),
			   actions.getFiletype(), actions.getTemplate());
        }

	// The result object is cast to a Vector of UserAccount. If the cast fails, the exception ends
	// performAction before the table is touched.
	v =
	    (Vector)result.getResultObject();
	// List of new accounts
	userArray =
	    v.toArray();
	//    add sort for UserSorter:
	us.doSort(userArray);
	// Which accounts should be selected:
	entries =
	    new Vector();
	// userArray has just been sorted by user name, and entries is built in that same order, which
	// keeps the two parallel.
	oldUsers =
	    actions.getUsers();
	// List of already-checked accounts
	for (int i = 0; i < oldUsers.size(); ++i)
        {
	    SlsDebug.debug("oldUsers["+i+"]: "+oldUsers.elementAt(i));
        }
	// When dyn is true, every row is checked. When it is false, only accounts already in the saved
	// list are checked; Vector.contains compares with equals. Example: loaded a, b and c with
	// saved [b] leaves a and c unchecked, and selected ends at 1.
	boolean dyn =
	    // dynamic  ==> select all
	    actions.getDynamic();
	int selected =
	    // Keep count for later use
	    0;
	for (int i = 0; i < userArray.length; ++i)
        {
	    AccountEntry to;
	    UserAccount user =
		(UserAccount)userArray[i];
	    SlsDebug.debug("looking for: "+user);
	    if ( toPcnl == false )
            {
		// An s2p entry puts the name in the first text slot, a p2s entry in the last. Each entry
		// starts checked and is unchecked only when not found.
		to =
		    new AccountEntry(true, user.getUsername(), "s2p", " ");
		if ( dyn == false )
                {
		    // only check if on list
		    boolean found =
			oldUsers.contains(user);
		    if ( found == true )
                    {
			++selected;
                    }
		    else
                    {
			to.setCheck(false);
                    }
                }
		else
                {
		    // Set select checkboxes to all true
		    ++selected;
                }
            }
	    else
            {
		to =
		    new AccountEntry(true, " ", "p2s", user.getUsername());
		if ( dyn == false )
                {
		    // only check if on list
		    boolean found =
			oldUsers.contains(user);
		    if ( found == true )
                    {
			++selected;
                    }
		    else
                    {
			to.setCheck(false);
                    }
                }
		else
                {
		    // Set selected checkboxes to all true
		    ++selected;
                }
            }
	    entries.addElement(to);
        }
	// User selection accomplished via carried info in entries
	acctTableModel.setInfo(entries, toPcnl);
	// resetCount gets the number of checked rows counted above, so the count starts out correct.
	acctTable.resetCount(selected);

	// enable sel all & no and OK
	selAll.setEnabled(true);
	selNone.setEnabled(true);
	ok.setEnabled(true);
    }

    // Init values for re-display
    public void init()
    {
	// Rebuilds the table from the saved users alone, all checked, without a server call. userArray
	// comes from the same vector, so its indexes match entries.
	if ( actions.getDynamic() == false )
        {
	    // setup accounts
	    spec.setSelected(true);
	    loadUsers.setEnabled(true);
	    selAll.setEnabled(true);
	    selNone.setEnabled(true);
	    acctTable.setCallBackState(true);
	    acctTable.setEnabled(true);
	    countLabel.setVisible(true);

	    // part3 plays the role of toPcnl in performAction: it is false only for type 0.
	    boolean part3 =
		true;
	    if ( type == 0 )
		part3 = false;
	    entries = new Vector();
	    for (int i = 0; i < actions.getUsers().size(); ++i)
            {
		AccountEntry to;
		UserAccount user =
		    (UserAccount)actions.getUsers().elementAt(i);
		if ( part3 == false )
                {
		    to =
			new AccountEntry(true, user.getUsername(), "s2p", " ");
                }
		else
                {
		    to =
			new AccountEntry(true, " ", "p2s", user.getUsername());
                }
		entries.addElement(to);
            }
	    acctTableModel.setInfo(entries, part3);
	    userArray =
		(actions.getUsers()).toArray();
        }
	else
        {
	    dynamic.setSelected(true);
        }
    }

    /**
     * Orders UserAccount objects by user name using TableSorter's shared collator, so the table
     * rows and userArray share one order.
     */
    class UserSorter extends GenericSorter
    {
	protected int compare
	    (Object o1, Object o2)
        {
	    String user1 =
		((UserAccount)o1).getUsername();
	    String user2 =
		((UserAccount)o2).getUsername();
	    return TableSorter.realCollator.compare(user1, user2);
        }
    }

    public String getTaskDescription()
    {
	return SlsMessages.getMessage("Looking for user accounts...");
    }

    public void actionFailed
	(Throwable exception, boolean stopped)
    {
	SlsDebug.debug("CAL: actionFailed");
	exception.printStackTrace();
    }

    /**
     * Marks the list as loaded, so a later switch to specify mode enables Select All, Select None
     * and OK.
     */
    public void actionFinished()
    {
	SlsDebug.debug("CAL: actionFinished");
	loaded =
	    true;
    }

    public void actionStopped()
    {
	// user stopped it - nothing to do
    }

    public boolean allowStopping()
    {
	return true;
    }

    public void updateActionStatus
	(String curText, float curPct)
    {
    }

    public LockType getLockType()
    {
	return new LockType(0L, 0L);
    }

    public int getBehavior()
    {
	return 0;
    }

    public Object getCenteringObject()
    {
	return this;
    }

    public ValueProvider getServerInfo()
    {
	return parent.getServerInfo();
    }

    public String getExtraText()
    {
	return SlsMessages.getMessage
	    ("Depending on the number of user accounts that "+
	     "exist, this process could take several minutes.");
    }

    public TextPanel getWarningText()
    {
	TextPanel tp =
	    new TextPanel();
	tp.setMaxWidth(400);
	tp.setFont
	    (SlsProperties.getFont
	     ("sls.font.dialogfont"));
	tp.addText
	    (SlsMessages.getMessage
	     ("Are you sure you want to stop loading user accounts?"));
	tp.addBreak();
	// loaded is still true here only if a list existed before this load began. The message then
	// says the old list stays; otherwise it says nothing will be shown.
	if ( loaded == true )
        {
	    tp.addText
		(SlsMessages.getMessage
		 ("No new user accounts have been loaded, so the "+
		  "previously loaded list will be displayed. "+
		  "This data may not be current."));
        }
	else
        {
	    tp.addText
		(SlsMessages.getMessage
		 ("No user accounts have been loaded, so no accounts "+
		  "will be displayed."));
        }
	return tp;
    }

    public String getSuccessText()
    {
	return SlsMessages.getMessage
	    ("User accounts have been loaded successfully.");
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the renderer setup in
     * the constructor needs no try block.
     */
    static Class classForName(String className)
    {
	try
        {
	    return Class.forName(className);
        }
	catch (ClassNotFoundException x)
        {
	    throw new NoClassDefFoundError
		(x.getMessage());
        }
    }
}
