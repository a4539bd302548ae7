/*
 * Provides a dialog that keeps a growing, read-only log of command text. writeText appends each
 * block to the textlog buffer and redisplays the whole buffer. Before appending, it reshapes the
 * instance export lines according to the instance count set by setInstanceCount. Select All, Copy
 * and Clear act on the log pane, and caret events enable Copy only while text is selected. The
 * dialog is hidden rather than destroyed on close and dispose, so the log survives between
 * showings.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsScrollPane;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class CommandLog extends PropertyDialog
  implements ActionListener, WindowListener, CaretListener, ComponentListener
{
  public static String sccs_id="@(#)CommandLog.java	1.32 02/26/01 SMI";

  /**
   * These buttons are created in setupPage1 and used by actionPerformed, show and caretUpdate.
   */
  JButton selAll, copy;
  JButton clear = null;
  FocusEditorPane log = null;
  JPanel page1;
  SlsScrollPane scroller = null;
  JButton close = null;
  JPanel buttonpane = null;
  /**
   * Holds the full log text, which writeText rebuilds the display from each time, so it must be
   * cleared together with the pane.
   */
  String textlog = "";
  private Dimension realSize = null;

  private boolean firstShow = true;
  /**
   * Selects how writeText handles instance export lines: below 2 they are dropped, otherwise they
   * are kept and reordered.
   */
  private int instCount = 0;

  /**
   * Reuses the base dialog's main panel and its cancel button as the Close button, hides the OK
   * and default buttons, and makes Close the default button. The layout must be built before pack
   * so the packed size includes it.
   */
  public CommandLog() {
    super(SlsMessages.getMessage("Show Commands"));

    page1 = mainPanel;

    setupPage1();
    cancel.setText(SlsMessages.getMessage("Close"));
    cancel.setActionCommand("close");
    addWindowListener(this);
    addComponentListener( this );
    defbutton.setVisible(false);
    ok.setVisible(false);
    cancel.getRootPane().setDefaultButton(cancel);
    pack();
    new PropertyHelp("shwc_","menu", this);

    SlsUtilities.setMnemonicForComponent( cancel,
                        "sls.mnemonic.showcommands.close" );
  }

   /**
    * Builds a labelled log pane with a vertical scrollbar and then the button row. Clear sits
    * alone on the left, and the Select All/Copy group takes the remaining width, anchored to the
    * right.
    */
   private void setupPage1() {
     page1.setLayout(new ColumnLayout (LAYOUT_ALIGNMENT.EXPAND));

     JComponent jc = new PDLabel(SlsMessages.getMessage("PC NetLink Commands:"));
     jc.setFont( SlsProperties.getFont("sls.font.dialogfont") );

     Container cxtr = new JPanel();
     cxtr.setLayout(new ColumnLayout (LAYOUT_ALIGNMENT.EXPAND));
     cxtr.add(jc);

          log = new FocusEditorPane( this );

     log.setEditable(false);
     log.addCaretListener(this);

     scroller = new SlsScrollPane( log,
                                   JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                   JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
         scroller.setPreferredSize(new Dimension(440, 300));
     // scrolling speed of the log area
     scroller.getVerticalScrollBar().setUnitIncrement(15);

     cxtr.add(scroller);
     page1.add(cxtr);

     Container layoutpane = new JPanel();
     GridBagLayout gridBag = new GridBagLayout();
     layoutpane.setLayout(gridBag);

     GridBagConstraints gc = new GridBagConstraints();
     selAll = new JButton(SlsMessages.getMessage("Select All"));
     copy = new JButton(SlsMessages.getMessage("Copy"));
     clear = new JButton(SlsMessages.getMessage("Clear"));

     SlsUtilities.setMnemonicForComponent( selAll,
                        "sls.mnemonic.showcommands.selectall" );
     SlsUtilities.setMnemonicForComponent( copy,
                        "sls.mnemonic.showcommands.copy" );
     SlsUtilities.setMnemonicForComponent( clear,
                        "sls.mnemonic.showcommands.clear" );

     selAll.setActionCommand("selectAll");
     copy.setActionCommand("copy");
     clear.setActionCommand("clear");
     selAll.addActionListener(this);
     copy.addActionListener(this);
     clear.addActionListener(this);
     gridBag.setConstraints(clear,gc);
     layoutpane.add(clear);
    // set the copy disable by default
      copy.setEnabled( false );


     Container bottompane = new JPanel();
     bottompane.setLayout(new RowLayout (LAYOUT_ALIGNMENT.EXPAND));

     bottompane.add(selAll);
     bottompane.add(copy);
     gc.gridwidth = GridBagConstraints.REMAINDER;
     gc.weightx = 1.0;
     gc.anchor = GridBagConstraints.EAST;
     gridBag.setConstraints(bottompane, gc);

     layoutpane.add(bottompane);
     page1.add(layoutpane);
     page1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 10));
     page1.validate();

  }

  /**
   * Does nothing for null or empty text. Splitting on newlines drops empty lines. With two or more
   * instances, "a", an export line, then "b" is stored as "a", "b", export line. Each appended
   * block is followed by a blank line.
   */
  public void writeText(String text)
  {
      String t = "";
      if(text != null  && text.length() > 0) {
         StringTokenizer st = new StringTokenizer(text, "\n");
         int tokenCnt = 1;
         String linestr = "";
         String ts = "";
         if(instCount < 2) {
           // single instance: drop the instance export lines
           while(st.hasMoreTokens()) {
              t = st.nextToken();
              if (t.indexOf("export PCNL_INSTANCE")!= -1){
                continue;
              } else {
              linestr = linestr + t + "\n";
             }
            }
          }
          else {
            try {
               while(st.hasMoreTokens()) {
                    t = st.nextToken();
                     // put the instance export line after the line that follows it
                     if (t.indexOf("export PCNL_INSTANCE")!= -1) {
                       ts = t;
                       // An export line that ends the output has no line to follow and stays last.
                       t = st.hasMoreTokens() ? st.nextToken() + "\n" + ts : ts;
                       tokenCnt = tokenCnt + 2;
                     }
                     else {
                            tokenCnt++;
                     }

                     linestr = linestr + t + "\n";
                   }
             }catch(Exception ex) {
                  ex.printStackTrace();
               }
            }

           textlog = textlog + linestr +"\n";
          // Replaces the whole document with the buffer rather than inserting, so the pane always
          // matches textlog.
          log.setText(textlog);

         try {
              scroller.setViewportView(log);
             }catch( NullPointerException npe) {
                  SlsDebug.debug("CommandLog: NPE");
             }

      }

  }

  public void setInstanceCount(int instCount){
      this.instCount = instCount;
      SlsDebug.debug("CommandLog InstCount: "+this.instCount);
  }

  /**
   * Dispatches on the action command strings set on the buttons; any other command goes to the
   * base dialog.
   */
  public void actionPerformed(ActionEvent event) {
      if(event.getActionCommand().equals("selectAll")) {
         log.selectAll();
         log.requestFocus();
      }

       else
      if(event.getActionCommand().equals("copy")) {
        log.copy();
        // Collapses the selection to its end after copying, which fires a caret update that
        // disables Copy again.
        log.select(log.getSelectionEnd(), log.getSelectionEnd());
      }

      else
       if(event.getActionCommand().equals("clear")) {
           clear();
        }
       else
        if(event.getActionCommand().equals("close")) {
             setVisible(false);
        }
      else
        super.actionPerformed(event);


  }

  /**
   * Empties both the pane and the buffer, so the next writeText starts from nothing.
   */
  public void clear() {
    log.setText("");
    textlog = "";
  }

  /**
   * Only hides the dialog, so the same instance and its log can be shown again.
   */
  public  void dispose() {
      setVisible(false);
  }

    /**
     * Clears any old selection and disables Copy before showing. On the first show only, it clicks
     * the info bar button when the info-panel property is false. firstShow is cleared in both
     * branches.
     */
    public void show() {

  SlsDebug.debug("commandlog: "+firstShow);

     if (log.getSelectedText() != null)
     {
        log.setSelectionStart((int) 0);
        log.setSelectionEnd((int) 0);
        copy.setEnabled( false );
      }
     if (!(SlsProperties.getBoolean("sls.dialog.infopanel"))) {
        if(firstShow){
        infoBox.getInfoBarButton().doClick();
        firstShow = false;
      }
      }
	else { if(firstShow) {
       firstShow = false;
       }
   }

     super.show();
}

 /**
  * Caches the size from the first call and returns that same value later, even after the dialog is
  * resized. With resize set, it returns a copy 150 pixels narrower; for example, 600x400 gives
  * 450x400.
  */
 public Dimension getMySize( boolean resize){

    if (realSize == null)
      realSize = new Dimension( getSize().width, getSize().height);

    if ( resize){
     Dimension d = new Dimension( realSize.width, realSize.height);
     d.setSize( d.width - 150, d.height);
     return d;
    }

    return realSize;
  }

  /**
   * A dot different from the mark means text is selected, and only then is Copy enabled.
   */
  public void caretUpdate( CaretEvent event)
    {
     if (!event.getSource().equals( this.log ))
         return;

     if (event.getDot() != event.getMark())
        copy.setEnabled( true );
     else
        copy.setEnabled( false );

    }

  /**
   * Sets the current selection again so its highlight is restored after the dialog moves, resizes
   * or is activated.
   */
  private void redrawLog()
  {

      if( log.getSelectedText() != null)
      {
        int i = log.getSelectionStart();
        int j = log.getSelectionEnd();
        log.setSelectionStart( (int)i );
        log.setSelectionEnd( (int)j );
      }
  }

  public void componentHidden(ComponentEvent comp)
  {
    return;
  }

  public void componentMoved(ComponentEvent comp )
  {
    if (comp.getComponent().equals( this ))
      redrawLog();
  }

  public void componentResized(ComponentEvent comp )
  {
      if (comp.getComponent().equals( this ))
        redrawLog();
  }

  public void componentShown(ComponentEvent comp )
  {
    return;
  }

  public void windowActivated( WindowEvent evt )
  {
    if (evt.getWindow().equals( this ))
      redrawLog();
  }

  public void windowClosed( WindowEvent evt )
  {
      setVisible(false);
  }

  public void windowClosing( WindowEvent evt )
  {
  }

  public void windowDeactivated( WindowEvent evt )
  {
  }

  public void windowDeiconified( WindowEvent evt )
  {
  }

  public void windowIconified( WindowEvent evt )
  {
  }

  public void windowOpened( WindowEvent evt )
  {
  }


 
  /**
   * Sets the dialog title from the name instead of storing a component name.
   */
  public void setName(String name)
  {
    setTitle(SlsMessages.getFormattedMessage("Show Commands for {0}",
            name));
  }

    /**
     * Reporting that it does not manage focus lets Tab move focus out of the log pane instead of
     * being handled inside it.
     */
    static class FocusEditorPane extends JEditorPane {
		FocusEditorPane(CommandLog commandlog) {
			commandLog = commandlog;
		}
		public boolean isManagingFocus() {
			return false;
    }

    private final CommandLog commandLog;
	}
}
