/*
 * A modal dialog for entering one PID filter entry: a channel, an input PID and an output PID. The
 * constructor picks add or alter mode by comparing the title with localized strings, builds the
 * form, then wires the buttons. In alter mode the channel and PID-in controls are disabled, so
 * only the output PID can change. OK is handed to a PlusOkPidPaneListener built with this dialog,
 * while Cancel disposes it. Callers pass context in through the table, selected-entry and
 * temporary-list setters, and read the form back through getChannel, getPidIn and getPidOut, which
 * turn combo labels into channel numbers and report empty or unparsable input as -1 or -2.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusOkPidPaneListener;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class PlusPidFilterInfoPane extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L ;
	
	private JPanel		dialog 			=	null ;
	
	private JComboBox	jcbChannel ;
	
	private JNumberField jnfPidIn ;
	private JNumberField jnfPidOut ;
	
	private JButton jbOk ;
	private JButton jbCancel ;

	/**
	 * Table reference held only for whoever handles OK; this class stores and returns it.
	 */
	private JTable table = null ;
    	
	private PropertySet languageSet = null ;
	/**
	 * Entry being edited, supplied by the caller through setSelectedFilterPid; never read inside
	 * this class.
	 */
	private AgentPIDInfoMapping selectedFilterPid =	null ;
	
	private Vector<AgentPIDInfoMapping> temporaryFilterPids =	null ;
	
    public static final byte NEW_PIDINFO	=	1;
    public static final byte ALTER_PIDINFO	=	2;
    /**
     * Stays 0 when the title matches neither localized string, and then no control is disabled.
     */
    private byte uiType	=	0;
    
    public PlusPidFilterInfoPane ( JPanel dialog, String title, int inputsource, int inputType ){
    	this.dialog		=	dialog ;
    	languageSet = PropertySet.getInstance() ;
    	// The mode is decided purely by text, so the caller must pass exactly the localized "Add
    	// Pid Info" or "Alter Pid Info" string as the title.
    	if(languageSet.getLanProperty("Add Pid Info").equals(title)){
    		uiType = NEW_PIDINFO ;
    	}else if(languageSet.getLanProperty("Alter Pid Info").equals(title)){
    		uiType = ALTER_PIDINFO ;
    	}
    	setModal ( true ) ;
    	// uiType must already be set here because buildPidInfoPane reads it. buildUI must also run
    	// before initListener, which uses the buttons that buildButtonPane creates.
    	buildUI ( inputsource, inputType, title ) ;
    	initListener ( ) ;
    }
    
    private void buildUI ( int inputsource, int inputType, String title ) {
    	setTitle ( title ) ;
    	setLayout ( new BorderLayout ( ) ) ;
    	
    	JPanel pidInfoPane = buildPidInfoPane ( inputsource, inputType ) ;
    	JPanel buttonPane = buildButtonPane ( ) ;
    	
    	add ( pidInfoPane, BorderLayout.CENTER ) ;
    	add ( buttonPane, BorderLayout.SOUTH ) ;
    }
    
    private void initListener ( ) {
    	jbOk.addActionListener ( new PlusOkPidPaneListener ( this ) ) ;
    	jbCancel.addActionListener ( this ) ;
    }
    
    
    private JPanel buildPidInfoPane ( int inputsource, int inputType ) {
    	JPanel pane = new JPanel ( ) ;
    	pane.setLayout ( new GridBagLayout ( ) ) ;
    	GridBagConstraints c = new GridBagConstraints ( ) ; 
    	
    	c.insets	=	new Insets ( 5, 5, 5, 5 ) ;
		
    	JLabel jlChannel		=	new JLabel ( languageSet.getLanProperty ( "Channel" ), JLabel.LEFT ) ;
    	jlChannel.setPreferredSize ( new Dimension ( 100, 20 ) ) ;
    	c.gridwidth				=	1 ;
    	c.gridx					=	0 ;
    	c.gridy					=	0 ;
    	pane.add ( jlChannel, c ) ; 
    	
    	jcbChannel = new JComboBox ( );
    	jcbChannel.setPreferredSize ( new Dimension ( 100, 20 ) ) ;
    	// The combo gets at most one item. With inputType 1, source 1 gives ASI-1 and source 0
    	// gives ASI-2. Otherwise source 1 gives ASI, 3 gives DS3 and 0 gives Tuner. Any other
    	// source leaves the combo empty.
    	if ( inputType == 1 ) {
			if ( inputsource == 1 ) {
				jcbChannel.addItem ( "ASI-1" ) ;
			}else if ( inputsource == 0 ) {
		       	jcbChannel.addItem ( "ASI-2" ) ;    			
			}
    	}else {
			if ( inputsource == 1 ) {
				jcbChannel.addItem ( "ASI" ) ;
			}else if ( inputsource == 3 ) {
		       	jcbChannel.addItem ( "DS3" ) ;    			
			}else if ( inputsource == 0 ) {
		       	jcbChannel.addItem ( "Tuner" ) ;   
			}			
    	}
    	
    	// In alter mode channel and PID in identify the entry being edited, so they are locked.
    	if ( uiType == ALTER_PIDINFO ) {
    		jcbChannel.setEnabled ( false ) ;
    	}
    	c.gridx					=	1 ;
    	pane.add ( jcbChannel, c ) ;
    	
    	JLabel jlPidIn		=	new JLabel ( languageSet.getLanProperty ( "PID In" ), JLabel.LEFT ) ;
    	jlPidIn.setPreferredSize ( new Dimension ( 100, 20 ) ) ;
    	c.gridx					=	0 ;
    	c.gridy					=	1 ;
    	pane.add ( jlPidIn, c ) ; 
    	
    	// The tooltip advertises 0 to 8191, the 13-bit PID range of an MPEG transport stream.
    	jnfPidIn				=	new JNumberField ( 4, 0, 8191 ) ;
    	jnfPidIn.setToolTipText ( "0~8191" ) ;
    	jnfPidIn.setPreferredSize ( new Dimension ( 100, 20 ) ) ;
    	if ( uiType == ALTER_PIDINFO ) {
    		jnfPidIn.setEnabled ( false ) ;
    	}
    	c.gridx					=	1 ;
    	pane.add ( jnfPidIn, c ) ;
    	
    	JLabel jlPidOut		=	new JLabel ( languageSet.getLanProperty ( "PID Out" ), JLabel.LEFT ) ;
    	jlPidOut.setPreferredSize ( new Dimension ( 100, 20 ) ) ;
    	c.gridx					=	0 ;
    	c.gridy					=	2 ;
    	pane.add ( jlPidOut, c ) ; 
    	
    	jnfPidOut				=	new JNumberField ( 4, 0, 8191 ) ;
    	jnfPidOut.setToolTipText ( "0~8191" ) ;
    	jnfPidOut.setPreferredSize ( new Dimension ( 100, 20 ) ) ;
    	c.gridx					=	1 ;
    	pane.add ( jnfPidOut, c ) ;
    	
    	return pane ;
    }
    
    private JPanel buildButtonPane ( ) {
    	JPanel buttonPane				=	new JPanel () ;
    	jbOk							=	new JButton 	(	languageSet.getLanProperty ( "OK" ) 	)	;
    	jbOk.setActionCommand ( "Ok" ) ;
    	buttonPane.add ( jbOk ) ;
    	jbCancel						=	new JButton		(	languageSet.getLanProperty ( "Cancel" )	)	;
    	jbCancel.setActionCommand ( "Cancel" ) ;
    	buttonPane.add ( jbCancel ) ;
    	
    	return buttonPane ;
    }
    
    /**
     * Takes no argument, unlike Component.setVisible(boolean). It places the dialog at an offset
     * of (-10, +50) from the center of the owning panel, fixes the size at 280 by 200, then shows
     * it. Because the dialog is modal, the final call blocks until it is disposed.
     */
    public void setVisible ( ) {
    	Point p = ViewOfFinal.getCenterOf ( dialog ) ;
    	setLocation(	(int)p.getX ( ) - 10, (int)p.getY ( ) + 50	);
    	
    	setDefaultCloseOperation ( JDialog.DISPOSE_ON_CLOSE ) ;
    	setSize ( 280, 200 ) ;
    	setResizable ( false ) ;
    	setVisible ( true ) ;
    }
    
    public void clear ( ) {
    	// Index 0 is the only item the combo can hold; on an empty combo JComboBox rejects this
    	// index.
    	jcbChannel.setSelectedIndex ( 0 ) ;
    	jnfPidIn.setText ( "" ) ;
    	jnfPidOut.setText ( "" ) ;
    	
    }

	/**
	 * Inverse of getChannel. For example, channel 0 with inputtype 1 selects ASI-2. Channels other
	 * than 0, 1 and 3, or a label not present in the combo, leave the selection unchanged.
	 */
	public void setChannel ( int channel, int inputtype ) {
		switch ( channel ) {
		case 0		:	{
			if ( inputtype == 1 ) {
				jcbChannel.setSelectedItem ( "ASI-2" ) ;
			}else{
				jcbChannel.setSelectedItem ( "Tuner" ) ;
			}
									}; break ;
		case 1		:	{
			if ( inputtype == 1 ) {
				jcbChannel.setSelectedItem ( "ASI-1" ) ;
			}else {
				jcbChannel.setSelectedItem ( "ASI" ) ;
			}
									}; break ;
		case 3		:	{
											jcbChannel.setSelectedItem ( "DS3") ;
									};break ;
		}
	}
	
	/**
	 * Maps the selected label back: Tuner and ASI-2 give 0, ASI and ASI-1 give 1, DS3 gives 3. An
	 * unrecognized label falls through to the default 0.
	 */
	public int getChannel ( ) { 
		int channel	=	0;
		String item	=	(String) jcbChannel.getSelectedItem ( ) ;
		if ( item.equals (	"Tuner" )	) {
			channel =	0 ;
		}else if ( item.equals (	"ASI" )	) {
			channel =	1 ;
		}else if ( item.equals (	"DS3" )	) {
			channel =	3 ;
		}else if ( item.equals ( "ASI-1" )	) {		//传输模式下通道为 TUNER1
			channel =	1 ;
		}else if ( item.equals ( "ASI-2" )	) {		//传输模式下通道为 TUNER0
			channel =	0 ;
		}
		return channel ;
	}
	
	public void setPidIn ( int pidIn ) { 
		jnfPidIn.setText ( String.valueOf ( pidIn ) ) ;
	}
	
	//	返回-1,pid为空 
	//	返回-2, pid格式错误
	public int getPidIn() {
		// Trimming first means whitespace-only text returns -1. For example, " 100 " returns 100,
		// "" returns -1 and "12a" falls into the catch and returns -2.
		String pidIn = jnfPidIn.getText ( ).trim ( ) ;
		try { 
			if ( pidIn.equals ( "" )) {
				return -1 ;
			}else {
				return java.lang.Integer.parseInt (	pidIn ) ;
			}
		}catch (	NumberFormatException nfe	) { 
			nfe.printStackTrace ( ) ;
		}
		return -2 ;
	}

	public void setPidOut ( int pidOut ) {
		 jnfPidOut.setText ( String.valueOf ( pidOut ) ) ;
	}
	
	// 返回-1, pid out 为空
	// 返回-2, pid out 格式错误
	public int getPidOut ( ) {
		// Same encoding as getPidIn, so callers must test for -1 and -2 before treating the result
		// as a PID.
		String pidOut = jnfPidOut.getText ( ).trim ( ) ;
		try {
			if ( pidOut.equals ( "" ) ){
				return -1 ;
			}else {
				return java.lang.Integer.parseInt ( pidOut ) ;
			}
		}catch (	NumberFormatException nfe ) { 
			nfe.printStackTrace ( ) ;
		}
		return -2 ;
	}

	public byte getUiType ( ) {
		return uiType ;
	}

	public JTable getTable ( ) {
		return table ;
	}

	public void setTable ( JTable table ) {
		this.table = table ;
	}

	public AgentPIDInfoMapping getSelectedFilterPid ( ) {
		return selectedFilterPid ;
	}

	public void setSelectedFilterPid (
			AgentPIDInfoMapping selectedFilterPid ) { 
		this.selectedFilterPid = selectedFilterPid ;
	}

	/**
	 * Only Cancel is registered on this listener; OK goes to PlusOkPidPaneListener, so there is no
	 * OK branch here.
	 */
	@Override
	public void actionPerformed ( ActionEvent e ) {
		Object o = e.getSource ( ) ;
		if ( o == jbCancel ) {
			dispose ( ) ;
		}
	}
	
	public Vector<AgentPIDInfoMapping> getTemporaryFilterPids ( ) {
		return temporaryFilterPids ;
	}

	public void setTemporaryFilterPids ( Vector<AgentPIDInfoMapping> temporaryFilterPids ) {
		this.temporaryFilterPids =	temporaryFilterPids ;
	}
}
