/*
 * Shows a modal dialog where the user picks which sections of a ContentBean to load, and records
 * each choice as a flag on that bean. The constructor clears all five flags and preselects one
 * checkbox from the panel argument. It then shows the dialog and returns only after Load or Exit
 * disposes it. While the dialog is open, itemStateChanged copies each checkbox state into its bean
 * flag. actionPerformed closes the dialog, and Exit also sets panel to "exit". After construction
 * the caller reads getMxContentBean() for the chosen flags and getPanel() to tell a cancel from a
 * load.
 */
package cn.com.cysavo.netmgr.app.content.mux802.loadAndSave;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LoadOptionPane 
extends JDialog                                                                                                
    implements ItemListener
    , ActionListener
{
    JButton loadButton;
    JButton exitButton;
    JCheckBox enableOutSettingInfoButton;
    JCheckBox enableDeviceInfoButton;
    JCheckBox enableArrayButton;
    JCheckBox enableOutSettingInfoButton2;
    JCheckBox enableArrayButton2;
    /**
     * The dialog the user actually sees; this JDialog serves only as its owner and as the
     * listener, and this class never calls setVisible on it.
     */
    final JDialog dialog;
    ContentBean mxContentBean = null;
    /** 加载语言属性文件 */
    PropertySet languageSet = null;
    
    /**
     * Picks the checkbox that starts checked ("basic", "output", "program", "output2" or
     * "program2"); once the dialog closes it holds "exit" if Exit was pressed, otherwise the value
     * passed in.
     */
    String panel = null;
    
    public LoadOptionPane(JFrame owner, ContentBean mxContentBean,String panel)
    {
	super(owner);
	
        languageSet = PropertySet.getInstance();
	
	this.panel = panel;
	this.mxContentBean = mxContentBean;
	
	//set flags all to false
	this.mxContentBean.setEnableOutSettingBean(false);
	this.mxContentBean.setEnabelDeviceInfoBean(false);
	this.mxContentBean.setEnableProgramListOutputArray(false);
	this.mxContentBean.setEnableOutSettingBean2(false);
	this.mxContentBean.setEnableProgramListOutputArray2(false);
	
	setModal (true);
	JOptionPane optionPane = new JOptionPane ();
	// createDialog returns a modal dialog, so the setVisible call at the end of this constructor
	// blocks until a button disposes it.
	dialog = optionPane.createDialog (this, languageSet.getLanProperty("Option for loading"));

	JPanel checkPanel = new JPanel (new GridLayout (0, 1));
	enableArrayButton = new JCheckBox (languageSet.getLanProperty("Program list"));
	enableArrayButton.setSelected (false);
	// Listeners are attached before any preselection, so the setSelected(true) calls below also
	// fire itemStateChanged and set the same flag.
	enableArrayButton.addItemListener (this);
	checkPanel.add (enableArrayButton);
	
	enableOutSettingInfoButton = new JCheckBox (languageSet.getLanProperty("Output setting"));
	enableOutSettingInfoButton.setSelected (false);
	enableOutSettingInfoButton.addItemListener (this);
	checkPanel.add (enableOutSettingInfoButton);
	
	enableArrayButton2 = new JCheckBox (languageSet.getLanProperty("Program list 2"));
	enableArrayButton2.setSelected (false);
	enableArrayButton2.addItemListener (this);
	checkPanel.add (enableArrayButton2);
	
	enableOutSettingInfoButton2 = new JCheckBox (languageSet.getLanProperty("Output setting 2"));
	enableOutSettingInfoButton2.setSelected (false);
	enableOutSettingInfoButton2.addItemListener (this);
	checkPanel.add (enableOutSettingInfoButton2);
	
	enableDeviceInfoButton = new JCheckBox (languageSet.getLanProperty("Basic info"));
	enableDeviceInfoButton.setSelected (false);
	enableDeviceInfoButton.addItemListener (this);
	checkPanel.add (enableDeviceInfoButton);
	
	//根据panel判断加载哪个模板
	if(panel.equals("basic"))
	{
		// panel must not be null, because equals is called on it; a value matching none of the
		// five names leaves every box unchecked and every flag false.
		enableDeviceInfoButton.setSelected(true);
		this.mxContentBean.setEnabelDeviceInfoBean(true);
	}
	else if(panel.equals("output"))
	{
		enableOutSettingInfoButton.setSelected(true);
		this.mxContentBean.setEnableOutSettingBean(true);
	}
	else if(panel.equals("program"))
	{
		enableArrayButton.setSelected(true);
		this.mxContentBean.setEnableProgramListOutputArray(true);
	}
	else if(panel.equals("output2"))
	{
		enableOutSettingInfoButton2.setSelected(true);
		this.mxContentBean.setEnableOutSettingBean2(true);
	}
	else if(panel.equals("program2"))
	{
		enableArrayButton2.setSelected(true);
		this.mxContentBean.setEnableProgramListOutputArray2(true);
	}
	
	checkPanel.setBorder (BorderFactory.createEmptyBorder (20, 20, 10, 20));  

	loadButton = new JButton (languageSet.getLanProperty("Load"));
	// actionPerformed matches these command strings rather than the translated labels, so the
	// label text can change with the language without breaking the buttons.
	loadButton.setActionCommand ("load");
	loadButton.addActionListener (this);

	exitButton = new JButton (languageSet.getLanProperty("Exit"));
	exitButton.setActionCommand ("exit");
	exitButton.addActionListener (this);

	JPanel pane = new JPanel ();
	pane.add (loadButton);
	pane.add (exitButton);
	pane.setBorder (BorderFactory.createEmptyBorder (0, 20, 10, 20));  

	JPanel contentPane = new JPanel (new BorderLayout ());
	contentPane.add (pane, BorderLayout.SOUTH);
	contentPane.add (checkPanel, BorderLayout.CENTER);
	contentPane.setOpaque (true);
	
	dialog.setContentPane (contentPane);
	
	// The window close box is ignored, so the user can only leave through Load or Exit, and the
	// caller can always tell the two apart through panel.
	dialog.setDefaultCloseOperation (JDialog.DO_NOTHING_ON_CLOSE);
	dialog.pack ();
	dialog.setVisible (true);
	
    }
    
    
    /**
     * Keeps each flag in the shared ContentBean equal to its checkbox. For example, unchecking
     * "Program list" sends DESELECTED from enableArrayButton and calls
     * setEnableProgramListOutputArray(false). Events from any other source change nothing.
     */
    @Override
    public void itemStateChanged (ItemEvent e)
    {
	Object source = e.getItemSelectable ();    	

        if (e.getStateChange () == ItemEvent.DESELECTED)
        {
            if (source == enableOutSettingInfoButton)
            {
        	mxContentBean.setEnableOutSettingBean (false);
            }
            else if (source == enableDeviceInfoButton)
            {
        	mxContentBean.setEnabelDeviceInfoBean (false);
            }
            else if (source == enableArrayButton)
            {
        	mxContentBean.setEnableProgramListOutputArray (false);
            }
            else if (source == enableOutSettingInfoButton2)
            {
        	mxContentBean.setEnableOutSettingBean2 (false);
            }
            else if (source == enableArrayButton2)
            {
        	mxContentBean.setEnableProgramListOutputArray2 (false);
            }
        }
        else if (e.getStateChange () == ItemEvent.SELECTED)
        {
            if (source == enableOutSettingInfoButton)
            {
        	mxContentBean.setEnableOutSettingBean (true);
            }
            else if (source == enableDeviceInfoButton)
            {
        	mxContentBean.setEnabelDeviceInfoBean (true);
            }
            else if (source == enableArrayButton)
            {
        	mxContentBean.setEnableProgramListOutputArray (true);
            }
            else if (source == enableOutSettingInfoButton2)
            {
        	mxContentBean.setEnableOutSettingBean2 (true);
            }
            else if (source == enableArrayButton2)
            {
        	mxContentBean.setEnableProgramListOutputArray2 (true);
            }
        }
	    
    }

    /**
     * Both buttons dispose the dialog, which lets the blocked constructor return. Only Exit
     * changes panel, to "exit". The bean flags stay as the user left them in either case, so
     * callers must check getPanel() before acting on them.
     */
    @Override
    public void actionPerformed (ActionEvent e)
    {
	if ("load".equals (e.getActionCommand ()))
	{
	    dialog.dispose ();
	   
	}
	   
	
	if ("exit".equals (e.getActionCommand ()))
	{
	    dialog.dispose ();
	    setPanel("exit");	
	}

    }


    /**
     * Returns the bean given to the constructor, which now carries the flags chosen in the dialog.
     */
    public ContentBean getMxContentBean()
    {
        return mxContentBean;
    }


    public void setMxContentBean(ContentBean mxContentBean)
    {
        this.mxContentBean = mxContentBean;
    }


    public String getPanel()
    {
        return panel;
    }


    public void setPanel(String panel)
    {
        this.panel = panel;
    }



    
}
