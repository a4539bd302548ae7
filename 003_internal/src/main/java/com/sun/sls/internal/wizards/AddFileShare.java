/*
 * Runs a step-by-step dialog that shares a server directory. The first page takes a share name and
 * an absolute directory path, typed or picked with a file browser. The second takes a
 * concurrent-user limit and a comment, the third summarises the choices, and the last reports the
 * outcome. Edits to the name or path fields drive locChanged, which gates the Next button. Leaving
 * the first page runs remote checks for a directory already shared, a name clash with an existing
 * directory or printer share, and a path that is not a directory. Finishing moves to the last
 * page, where performAction adds the share and actionFinished shows the result.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.ShareEntry;
import com.sun.sls.internal.common.ShareManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.DatabaseLocationValidator;
import com.sun.sls.internal.util.FileBrowse;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the documents of both the name field and the path field, so every edit to either one
 * reruns locChanged.
 */
public class AddFileShare extends TaskWizard implements DocumentListener {

    public static String sccs_id = "@(#)AddFileShare.java\t1.21 06/21/01 SMI";

    FilteredTextField nameField;
    /**
     * Holds the typed user limit. It is read only when the Specify button is selected; otherwise
     * the share is created with UNLIMITED.
     */
    FilteredTextField limNum;
    JTextField remarkField;
    JTextField usersField;
    JRadioButton unlim;
    JRadioButton lim;

    SummaryPage summary;
    TextPanel finalText;

    /**
     * Set by performAction from the add-share result and read by actionFinished to pick the
     * success or failure text, so performAction must run first.
     */
    boolean installfailed = false;

    // for db location validation and browsing
    JTextField loc;
    JButton bbrowseButton;
    /**
     * Last directory chosen in the file browser. It persists across browses, so a cancelled browse
     * writes it back into the path field.
     */
    String dir = "";
    /**
     * Result of the latest browse; an empty string means the browser closed without a choice.
     */
    String newdir;
    String dir2;
    String newdir2;
    /**
     * Put back into the path field when nothing has been chosen yet and the field is empty.
     */
    String defaultLoc = "";
    JPanel page1 = new JPanel();
    JLabel ulabel;
    TaskWizardHelp help;
    /**
     * Filled by checkShareExists with the server already sharing the path, for use in the
     * duplicate-share message.
     */
    String sharingServer;

    /**
     * Builds four panels in this order, and the page numbers used elsewhere follow it: 0 is name
     * and path, 1 is user limit and comment, 2 is the summary, 3 is the result.
     */
    public AddFileShare() {

        super(SlsMessages.getMessage("Share a Directory"));

        page1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        JLabel l = new JLabel(
            SlsMessages.getMessage(
                "Enter a name for your new directory share:"));
        l.setFont(SlsProperties.getFont("sls.font.labelfont"));
        JPanel p1 = new JPanel();
        p1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 8, 8));
        page1.add(l);
        nameField = new FilteredTextField("", 13, 12);
        // The share name refuses these characters as they are typed.
        nameField.addDeniedCharacters("\"/\\:|<>?*[]+=;,");
        l.setLabelFor(nameField);
        SlsUtilities.setMnemonicForComponent(l, "sls.mnemonic.task.shareadirectory.page1.enteranameforyournewdirectoryshare");
        // Edits to the name also rerun locChanged, because Next depends on both the name and the
        // path.
        nameField.getDocument().addDocumentListener(this);
        p1.add(nameField);
        p1.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 0));
        page1.add(p1);

        JPanel p2 = new JPanel();
        p2.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
        l = new JLabel(
            SlsMessages.getMessage(
                "What directory do you want to share?"));
        l.setFont(SlsProperties.getFont("sls.font.labelfont"));
        page1.add(l);
        p2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 8, 8));
        loc = new JTextField("", 25);
        // The text is set before the document listener is added, so this initial value does not
        // trigger locChanged.
        loc.setText(defaultLoc);
        l.setLabelFor(loc);
        SlsUtilities.setMnemonicForComponent(l, "sls.mnemonic.task.shareadirectory.page1.whatdirectorydoyouwanttoshare");
        loc.getDocument().addDocumentListener(this);
        bbrowseButton =
        new JButton (SlsMessages.getMessage("Browse..."));
        SlsUtilities.setMnemonicForComponent(bbrowseButton, "sls.mnemonic.task.shareadirectory.page1.browse");
        bbrowseButton.setActionCommand("bbrowseButton");
        bbrowseButton.addActionListener(
            new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent pressed) {
                    // The button lives on page 0, and presses while another page is current are
                    // ignored.
                    boolean isCurrentPane =
                    (getCurrentPageNum() == 0);

                    if (!isCurrentPane) {
                        return;
                    }

                    if (pressed.getActionCommand().equals(
                          "bbrowseButton")) {
                        try {
                            FileSystemManagerWrapper wrap =
                            getServerInfo()
                            .getFileSystemManager();

                            FileBrowse fb =
                            new FileBrowse(mainPanel.getParent(),
                              wrap, loc.getText(),
                              1);
                            newdir = fb.getLocation();
                            SlsDebug.debug("newdir" + newdir);
                            // Only a non-empty browse result replaces dir; otherwise the previous
                            // choice is kept.
                            if (!newdir.equals("")) {

                                dir = newdir;
                            }

                            // If dir is set, it overwrites the field. For example, after an
                            // earlier pick of /export/a, typing /tmp and then cancelling a browse
                            // puts /export/a back into the field.
                            if (dir.equals("")) {
                                if (loc.getText().length() == 0)
                                    loc.setText(defaultLoc);
                            } else {
                                loc.setText(dir);
                            }
                        } catch (Exception e) {
                            // Errors from the server lookup or the browser are passed to
                            // failMiserably instead of propagating out of the listener.
                            failMiserably(e);
                        }
                    }
                }
            }
        );
        p2.add(loc);
        p2.add(bbrowseButton);
        p2.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        page1.add(p2);
        page1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
        getMainPanel().add("Page1", page1);

        JPanel page3 = new JPanel();
        page3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        l = new JLabel(SlsMessages.getMessage("How many users can access this share at a time?"));
        l.setFont(SlsProperties.getFont("sls.font.labelfont"));
        page3.add(l);
        Container c2 = new JPanel();
        c2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
        unlim = new JRadioButton(SlsMessages.getMessage("Maximum Allowed"));
        unlim.setFont(SlsProperties.getFont("sls.font.control"));
        // Maximum Allowed is the default, which matches the limit field starting disabled below,
        // so Next is not blocked on page 1.
        unlim.setSelected(true);
        lim = new JRadioButton(SlsMessages.getMessage("Specify"));
        lim.setFont(SlsProperties.getFont("sls.font.control"));

        SlsUtilities.setMnemonicForComponent(unlim, "sls.mnemonic.task.shareadirectory.page2.maximumallowed");
        SlsUtilities.setMnemonicForComponent(lim, "sls.mnemonic.task.shareadirectory.page2.specify");
        ButtonGroup group = new ButtonGroup();
        group.add(unlim);
        group.add(lim);

        JPanel p = new JPanel();
        p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        p.setBorder(BorderFactory.createEmptyBorder(5, 30, 0, 0));
        p.add(unlim);
        Container c = new JPanel();
        c.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
        c.add(lim);
        JPanel p2a = new JPanel();
        ulabel = new JLabel(SlsMessages.getMessage("User Limit:"),
          JLabel.RIGHT);
        limNum = new FilteredTextField("", 3, 2, 4);
        c.add(limNum);
        ulabel.setLabelFor(limNum);
        SlsUtilities.setMnemonicForComponent(ulabel, "sls.mnemonic.task.shareadirectory.page2.userlimit");
        p2a.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT, 15, 0));
        p2a.setBorder(BorderFactory.createEmptyBorder(5, 30, 0, 0));
        p2a.add(ulabel);
        p2a.add(limNum);

        // A single listener serves both radio buttons and mouse clicks on the limit field, and it
        // toggles the field and the Next button together.
        UserListener ul = new UserListener(this, limNum, next);
        lim.setActionCommand("limited");
        lim.addActionListener(ul);
        unlim.setActionCommand("unlimited");
        unlim.addActionListener(ul);
        limNum.addMouseListener(ul);
        // The field starts disabled to match the default choice; UserListener enables it when
        // Specify is chosen.
        limNum.setEnabled(false);
        NameListener nl = new NameListener(next, limNum);
        limNum.addKeyListener(nl);


        c.add(p2a);
        p.add(c);
        c2.add(p);
        // end of userlimit stuff(c2)

        JPanel p3 = new JPanel();
        p3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
        JLabel l3 = new JLabel(SlsMessages.getMessage("Comment:"));
        l3.setFont(SlsProperties.getFont("sls.font.labelfont"));
        p3.add(l3);
        l3.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        remarkField = new JTextField(20);
        l3.setLabelFor(remarkField);
        SlsUtilities.setMnemonicForComponent(l3, "sls.mnemonic.task.shareadirectory.page2.comment");
        p3.add(remarkField);
        p3.setBorder(BorderFactory.createEmptyBorder(45, 0, 0, 0));
        c2.add(p3);
        // end comment stuff (p3)

        page3.add(c2);
        page3.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
        getMainPanel().add("Page3", page3);


        // The summary contents are rebuilt by updateSummaryPage each time page 2 is reached.
        summary = new SummaryPage(SlsMessages.getMessage("Share a Directory Summary:"), SlsMessages.getMessage("Click Finish to confirm your choices."));
        getMainPanel().add("Page4", summary);

        JPanel page4 = new JPanel();
        page4.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.TOP));
        finalText = new TextPanel();
        finalText.setMaxWidth(400);
        finalText.setFont(SlsProperties.getFont("sls.font.policyfont"));
        // A placeholder shown while the share is created; actionFinished removes it and writes the
        // result.
        finalText.addLabel(SlsMessages.getMessage("Sharing directory..."));
        page4.add(finalText);
        page4.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
        getMainPanel().add("Page5", page4);

        // Help topics for this wizard use the ads_ prefix combined with the code from
        // getHelpCodeForPage.
        help = createHelpUpdater("ads_");
    }

    @Override
    public String getHelpCodeForPage() {
        // Pages 2 and 3 map to their own help codes; pages 0 and 1 fall back to the superclass
        // choice.
        switch (getCurrentPageNum()) {
            case 2:
                return "20";
            case 3:
                return "40";
            default:
                return super.getHelpCodeForPage();
        }
    }

    @Override
    protected void finishWizard(int finishingPage) {

        SlsDebug.debug("finishWizard");
        new ValueChanger(this, true);
        // Passing 2 skips the page 0 checks in navigateForward and goes straight to the
        // superclass, moving from the summary to the result page.
        navigateForward(2);

    }

    @Override
    protected void updateButtons(int page) {
        super.updateButtons(page);
        if (page == 0) {
            // Next starts disabled on page 0 until locChanged accepts both the name and the path.
            getNextButton().setEnabled(false);
        } else if (page == 3) {
            // On the result page only one button remains. It becomes Close, gets focus and the
            // default-button role, and stays disabled until actionFinished enables it.
            getBackButton().setVisible(false);
            getNextButton().setVisible(false);
            getCancelButton().setText(SlsMessages.getMessage("Close"));
            SlsUtilities.setMnemonicForComponent(getCancelButton(), "sls.mnemonic.task.generic.close");
            getCancelButton().requestFocus();
            getCancelButton().getRootPane().setDefaultButton(
                                              getCancelButton());
            getCancelButton().setEnabled(false);
        }
    }

    @Override
    protected int getPageCount() {
        return 3;
    }

    @Override
    public void performAction() throws Throwable {
        SlsDebug.debug("gonna create a share!");
        ShareManagerWrapper manager =
        getServerInfo()
                                  .getShareManager();

        String soft = null;

        // The limit is sent as text: the literal UNLIMITED, or whatever was typed into the limit
        // field.
        if (unlim.isSelected()) {
            soft = "UNLIMITED";
        } else {
            soft = limNum.getText();
        }

        String remark = null;
        // An empty comment is sent as an empty string, never as null.
        if (remarkField.getText().length() > 0) {
            remark = remarkField.getText();
        } else {
            remark = "";
        }

        try {
            SlsResult sr = manager.addShare(
                             new ShareEntry(nameField.getText(), loc
                                            .getText(),
                               remark, soft));
            // Only a Boolean true result counts as success. Any other result marks the install as
            // failed and skips the log write and the list reload.
            if (sr.getResultObject().equals(new Boolean(true))) {
                installfailed = false;
                // The command log is recorded, then the shares node reloads its list so the new
                // share appears in the tree.
                getServerInfo().getCommandLog().writeText(sr
                  .getCommandLog());
                ((InstanceNode) getServerInfo().getServerNode())
                .getSharesNode()
                .loadNewList();

            } else {
                installfailed = true;
            }
        } catch (Exception e) {
            // Exceptions from the add call go to failMiserably, and installfailed keeps its
            // current value.
            failMiserably(e);
        }
    }

    @Override
    public void actionFinished() {

        SlsDebug.debug("actionFinished");
        // Removes the Sharing directory placeholder before the outcome text is added.
        finalText.removeAllLabels();
        if (!installfailed) {
            finalText.addText(SlsMessages.getMessage("Directory shared successfully."));
        } else {

            finalText.addText(SlsMessages.getMessage("Unable to share directory."));

        }

        // The text size changed, so the panel and its parent are laid out again and repainted.
        finalText.invalidate();
        finalText.getParent().validate();
        finalText.repaint();
        // Re-enables the Close button that updateButtons disabled on this page, now that the
        // result is shown.
        getCancelButton().setEnabled(true);
    }

    @Override
    public String getTaskDescription() {
        return SlsMessages.getMessage("Adding directory share and reloading share list...");
    }

    @Override
    public void actionFailed(Throwable e, boolean fatal) {
        SlsDebug.debug("actionfailed");

    }

    @Override
    public LockType getLockType() {
        return new LockType(0L, 0L);
    }

    @Override
    public int getBehavior() {
        return 4;
    }

    @Override
    public void updateActionStatus(String status, float percentDone) {
    }

    @Override
    public void updateValue(ValueEvent ve) {
    }

    @Override
    public long getInterestedValues() {
        return 0L;
    }

    @Override
    protected int navigateBackward(int pageToNavigate) {
        // Next may have been disabled on the page being left, for example by an empty user limit,
        // so it is re-enabled after stepping back.
        int ret = super.navigateBackward(pageToNavigate);
        getNextButton().setEnabled(true);
        return ret;
    }

    @Override
    protected int navigateForward(int pageToNavigate) {
        // Early returns give back pageToNavigate unchanged, so the wizard stays on the current
        // page after an error dialog.
        int ret = pageToNavigate;

        // All validation runs only when leaving page 0; the other pages go straight to the
        // superclass.
        if (pageToNavigate == 0) {
            try {

                // check for a duplicate share. if found, report.
                if (checkShareExists(loc.getText())) {
                    getNextButton().setEnabled(false);
                    getBackButton().setEnabled(false);
                    Object options[] = {SlsMessages.getMessage("OK")};

                    TextPanel dialogText = new TextPanel();
                    dialogText.setMaxWidth(400);
                    dialogText.setFont(SlsProperties.getFont("sls.font.dialogfont"));

                    final String msg = "The directory {0} is already being shared by {1}.  Directories cannot be shared by more than one virtual server on a physical host.";
                    String txt = SlsMessages.getFormattedMessage(msg,
                        loc.getText(),
                        sharingServer);
                    dialogText.addText(txt);
                    JOptionPane op = new JOptionPane(dialogText,
                                      JOptionPane.ERROR_MESSAGE,
                                      JOptionPane.DEFAULT_OPTION,
                                      null, options, options[0]);

                    JDialog dlg = op.createDialog(this, SlsMessages.getMessage(
                                        "Directory already shared"));
                    // The option pane dialog is modal, so show returns only after the user
                    // dismisses it.
                    dlg.show();

                    // After OK, Next is re-enabled for a retry while Back stays disabled, and the
                    // wizard remains on page 0.
                    if (op.getValue().equals(SlsMessages.getMessage("OK"))) {
                        getNextButton().setEnabled(true);
                        getBackButton().setEnabled(false);
                        return ret;
                    }
                }

                // check whether the share name collides with an existing share. if so, report.
                int printerShareSts = checkPrinter();
                if (printerShareSts == 1) {
                    getNextButton().setEnabled(false);
                    getBackButton().setEnabled(false);
                    Object options[] = {SlsMessages.getMessage("OK")};

                    TextPanel dialogText = new TextPanel();
                    dialogText.setMaxWidth(400);
                    dialogText.setFont(SlsProperties.getFont("sls.font.dialogfont"));

                    final String msg = "The name {0} is already being used by a PC NetLink directory share.  You must enter a different name.";
                    String txt = SlsMessages.getFormattedMessage(msg,
                        nameField.getText());
                    dialogText.addText(txt);
                    JOptionPane op = new JOptionPane(dialogText,
                                      JOptionPane.ERROR_MESSAGE,
                                      JOptionPane.DEFAULT_OPTION,
                                      null, options, options[0]);

                    JDialog dlg = op.createDialog(this, SlsMessages.getMessage(
                                        "Name in Use"));
                    dlg.show();

                    if (op.getValue().equals(SlsMessages.getMessage("OK"))) {
                        getNextButton().setEnabled(true);
                        getBackButton().setEnabled(false);
                        return ret;
                    }
                } else if (printerShareSts == 2) {
                    getNextButton().setEnabled(false);
                    getBackButton().setEnabled(false);
                    Object options[] = {SlsMessages.getMessage("OK")};

                    TextPanel dialogText = new TextPanel();
                    dialogText.setMaxWidth(400);
                    dialogText.setFont(SlsProperties.getFont("sls.font.dialogfont"));

                    final String msg = "The name {0} is already in use by a PC NetLink printer share.  You must enter a different name.";
                    String txt = SlsMessages.getFormattedMessage(msg,
                        nameField.getText());
                    dialogText.addText(txt);
                    JOptionPane op = new JOptionPane(dialogText,
                                      JOptionPane.ERROR_MESSAGE,
                                      JOptionPane.DEFAULT_OPTION,
                                      null, options, options[0]);

                    JDialog dlg = op.createDialog(this, SlsMessages.getMessage(
                                        "Name in Use"));
                    dlg.show();

                    if (op.getValue().equals(SlsMessages.getMessage("OK"))) {
                        getNextButton().setEnabled(true);
                        getBackButton().setEnabled(false);
                        return ret;
                    }
                }
            } catch (Throwable t) {
                // checkPrinter sets a wait cursor before its remote call, so a throw from that
                // call would leave the cursor in place. Both cursors are reset here before
                // failMiserably.
                t.printStackTrace();
                SlsUtilities.getWindow(this).setCursor(
                  new Cursor(Cursor.DEFAULT_CURSOR));
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                failMiserably((Exception) t);
            }

            // check the validity of the location
            DatabaseLocationValidator dlv =
            new DatabaseLocationValidator(this, getServerInfo(), loc
                                          .getText(),
              false, false, true);

            dlv.init();
            dlv.handleResult();
            int res = dlv.isLocationOK();
            SlsDebug.debug("res: " + res);
            switch (res) {
                // Results 1 and 2 are both reported as not a directory and keep the user on page
                // 0; all other values let navigation continue.
                case 1:
                case 2:
                {
                    String msg = SlsMessages.getMessage("The location you specified is not a directory. The location should be a directory on the PC NetLink server.");
                    final Object options[] =
                    {SlsMessages.getMessage("OK")};

                    TextPanel dialogText = new TextPanel();
                    dialogText.setMaxWidth(400);
                    dialogText.setFont(SlsProperties.getFont("sls.font.dialogfont"));

                    dialogText.addText(msg);
                    JOptionPane op =
                    new JOptionPane(dialogText,
                      JOptionPane.ERROR_MESSAGE,
                      JOptionPane.DEFAULT_OPTION,
                      null, options, options[0]);

                    JDialog dlg =
                    op.createDialog(this, SlsMessages.getMessage(
                                      "Directory Not Found"));
                    dlg.show();
                    return pageToNavigate;
                }
                default:
                    break;
            }
        }
        // On reaching the summary page, its rows are rebuilt so they reflect the current field
        // values, including changes made after going back.
        ret = super.navigateForward(pageToNavigate);
        if (ret == 2) {
            updateSummaryPage();
        }
        return ret;
    }

    private void updateSummaryPage() {
        // Clears the previous rows so that repeated visits do not append duplicates.
        summary.reset();
        summary.addSummaryPair(SlsMessages.getMessage("Share Name:"), nameField.getText());
        summary.addSummaryPair(SlsMessages.getMessage("Shared Directory:"),

        loc.getText());

        // The comment row appears only when a comment was entered.
        if (remarkField.getText().length() > 0) {
            summary.addSummaryPair(SlsMessages.getMessage("Comment:"),

            remarkField.getText());
        }

        if (unlim.isSelected()) {
            summary.addSummaryPair(SlsMessages.getMessage("User Limit:"),

            SlsMessages.getMessage("Maximum Allowed"));
        } else {
            // The typed limit becomes the text "N Users" before message lookup; for example, 10
            // gives "10 Users".
            summary.addSummaryPair(SlsMessages.getMessage("User Limit:"),
              SlsMessages.getMessage(limNum.getText() + " Users"));
        }
    }

    /**
     * Returns true only when the server reports a non-zero status with a non-null result, and
     * stores that result as the sharing server's name. Any exception is treated as not shared, so
     * an error here never blocks the wizard.
     */
    public boolean checkShareExists(String path) throws Throwable {

        ShareManagerWrapper manager =
        getServerInfo()
                                  .getShareManager();

        SlsResult sr = null;
        try {
            sr = manager.checkShareExists(path);
            if (sr.getStatus() == 0
                  || sr.getResultObject() == null)
                return false;
            sharingServer = (String) sr.getResultObject();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Shows a wait cursor on the window and on the wizard during the remote name check, restores
     * the default cursor afterwards, and returns the raw status for navigateForward to interpret.
     */
    public int checkPrinter() throws Throwable {
        SlsUtilities.getWindow(this).setCursor(
          new Cursor(Cursor.WAIT_CURSOR));
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        PrinterManagerWrapper manager =
        getServerInfo()
                                  .getPrinterManager();

        SlsResult sr = null;

        // If this call throws, the cursor reset below is skipped, and the catch in navigateForward
        // restores the cursors instead.
        sr = manager.checkPrinterShare(nameField.getText());

        SlsUtilities.getWindow(this).setCursor(
        new Cursor(Cursor.DEFAULT_CURSOR));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return sr.getStatus();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // All three document event kinds funnel into the same check, so inserts, removals and
        // attribute changes are treated alike.
        locChanged();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        locChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        locChanged();
    }

    protected void locChanged() {
        // loc is checked for null because the name field's listener is registered before loc is
        // created. Only page 0 is affected, because the Next button is shared by all pages.
        if ((loc != null) && (getCurrentPageNum() == 0)) {
            if (loc.getText() == null) {
                getNextButton().setEnabled(false);
            } else if (loc.getText().equals("")) {
                getNextButton().setEnabled(false);
            } else if (loc.getText().startsWith("/") == false) {
                getNextButton().setEnabled(false);
            } else if (nameField.getText().trim().length() == 0) {
                getNextButton().setEnabled(false);
            } else {
                getNextButton().setEnabled(true);
            }
        }
    }

    /**
     * Keeps the user-limit field, the two radio buttons and the Next button consistent, so that
     * Next is never enabled while Specify is chosen with an empty limit.
     */
    static class UserListener extends MouseAdapter
    implements ActionListener {
        //the text field containing a number
        JTextField target;
        //next button, to make sure that the next button is disabled
        //  in the case where the number field is empty.
        JButton next;
        // the wizard owning the radio buttons
        private final AddFileShare share;

        UserListener(AddFileShare share, JTextField targ, JButton next) {
            super();
            this.share = share;
            target = targ;
            this.next = next;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // Choosing Specify enables the limit field and blocks Next while the field is empty.
            if (ae.getActionCommand().equals("limited")) {
                target.setEnabled(true);
                if (target.getText().equals("")) {
                    next.setEnabled(false);
                }
            } else {
                // Any other command, which here is unlimited, disables the field and always
                // re-enables Next.
                target.setEnabled(false);
                next.setEnabled(true);
            }
        }

        @Override
        public void mouseClicked(MouseEvent me) {
            // Only clicks on the limit field count. They switch the choice to Specify, enable the
            // field and focus it, and block Next if the field is empty.
            if (me.getSource().equals(target)) {
                share.unlim.setSelected(false);
                share.lim.setSelected(true);
                target.setEnabled(true);
                target.requestFocus();
                if (target.getText().equals("")) {
                    next.setEnabled(false);
                }
            }
        }
    }
}
