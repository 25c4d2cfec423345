/*
 * A panel of DS3 input settings with two ON/OFF combos, deinterleave and descramble, placed in a
 * card layout held by the inherited inputPane field. displayDs3Values copies a DS3InputInfo into
 * the combos and then switches to the DS3 card through the inherited showTunerUi. A value of -1
 * disables a combo, and each getter returns -1 while its combo is disabled. The two settings
 * encode ON differently: deinterleave 0 and descramble 1 both select "ON".
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * ds3输入信息Pane。
 */

public class TM3000PlusDs3InputInfoPane extends PInputInfoPane{
	private static final long serialVersionUID	=	1L ;
	/* ds3 Pane组件 */
	private JComboBox jcbDeinterleave ;				// ds3 设置反交织方式
	private JComboBox jcbDescramble ;				// ds3 设置解扰
	
	private PropertySet languageSet	=	null ;
	
	public TM3000PlusDs3InputInfoPane ( ) {
		languageSet	=	PropertySet.getInstance () ;
		buildUI ( ) ;
	}
	
	protected void buildUI (  ) {
		setLayout ( new BoxLayout ( this, BoxLayout.LINE_AXIS ) ) ;
		
		inputPane		=	buildInputInfoPane ( ) ;
		add ( inputPane ) ;
	}
	
    protected JPanel buildInputInfoPane ( ) {
		JPanel pane	=	new JPanel ( ) ;
		pane.setLayout ( new CardLayout ( ) ) ;
		
		JPanel ds3Pane	=	buildDS3InputPane( ) ;
		
		// This card name must match the string displayDs3Values passes to showTunerUi. The "no
		// exist" card is an empty panel.
		pane.add ( ds3Pane, "card with ds3 pane" ) ;
		pane.add ( new JPanel ( ), "no exist" ) ;
		
		return pane ;
	}
    
    protected JPanel buildDS3InputPane ( ) {
    	JPanel pane = new JPanel ( ) ;
    	pane.setLayout ( new GridBagLayout ( ) ) ;
    	GridBagConstraints c=new GridBagConstraints() ; 
    	
    	c.insets =	new Insets ( 5, 5, 5, 5 ) ;
    	c.fill = GridBagConstraints.BOTH ;
    	JLabel jlDeinterleave = new JLabel ( languageSet.getLanProperty
    					(	"DS3 Input Deinterleave" ), JLabel.LEFT ) ;
    	jlDeinterleave.setPreferredSize ( new Dimension ( 120,20 ) ) ;
    	c.gridx = 0 ;
    	c.gridy = 0 ;
    	pane.add ( jlDeinterleave, c ) ;
    	jcbDeinterleave = new JComboBox (  ) ;
    	jcbDeinterleave.setPreferredSize ( new Dimension ( 120,20 ) ) ;
    	jcbDeinterleave.addItem ( "ON" ) ;
    	jcbDeinterleave.addItem ( "OFF" ) ;
    	c.gridx = 1 ;
    	pane.add ( jcbDeinterleave, c ) ;
    	
    	JLabel jlDescramble	= new JLabel ( languageSet.getLanProperty 
    					(	"DS3 Input Descramble"	)	,	JLabel.LEFT ) ;
    	jlDescramble.setPreferredSize ( new Dimension ( 120,20 ) ) ;
    	c.gridx = 0 ;
    	c.gridy = 1 ;
    	pane.add ( jlDescramble, c ) ;
    	jcbDescramble = new JComboBox ( ) ;
    	jcbDescramble.setPreferredSize ( new Dimension ( 120,20 ) ) ;
    	jcbDescramble.addItem ( "ON" ) ;
    	jcbDescramble.addItem ( "OFF" ) ;
    	c.gridx	= 1 ;
    	pane.add ( jcbDescramble, c ) ;
 	
    	pane.setBorder ( BorderFactory.createTitledBorder ( "DS3" ) ) ;
     	return pane ;
    }
    
	/**
	 * Delegates unchanged to the superclass.
	 */
	@Override
	protected void showTunerUi ( String	s ) {
		super.showTunerUi ( s ) ;
	}
    
	public void displayDs3Values ( DS3InputInfo ds3inputInfo ) {
		setDs3Infos ( ds3inputInfo ) ;
		showTunerUi ( "card with ds3 pane"	);
	}
	
	public void setDs3Infos ( DS3InputInfo ds3InputInfo ) {
		// A null info leaves both combos as they were.
		if ( ds3InputInfo != null ) {
			setJcbDeinterleave ( ds3InputInfo.getDeinterleave ( ) ) ;
			setJcbDescramble ( ds3InputInfo.getDescramble ( ) ) ;
	
		}
	}
	/**
	 * 0 selects "ON" at index 0, any other value except -1 selects "OFF", and -1 disables the
	 * combo.
	 */
	public void setJcbDeinterleave ( int deinterleave ) {
		if ( deinterleave != -1 ) {
			if ( deinterleave == 0 ) {
				jcbDeinterleave.setSelectedIndex ( 0 ) ;
			}else 
				jcbDeinterleave.setSelectedIndex ( 1 ) ;
			jcbDeinterleave.setEnabled ( true ) ;
		}else 
			jcbDeinterleave.setEnabled ( false ) ;
	}
	
	/**
	 * The mapping is the reverse of deinterleave: 1 selects "ON", any other value except -1
	 * selects "OFF".
	 */
	public void setJcbDescramble ( int descramble ) {
		if ( descramble != -1 ) {
			if ( descramble == 1 ) {
				jcbDescramble.setSelectedIndex ( 0) ;
			}else 
				jcbDescramble.setSelectedIndex ( 1) ;
			jcbDescramble.setEnabled ( true ) ;
		}else 
			jcbDescramble.setEnabled ( false ) ;
	}
	
	/**
	 * Only 0 survives a round trip unchanged; for example, setJcbDeinterleave(5) selects "OFF" and
	 * this then returns 1.
	 */
	public int getJcbDeinterleave ( ) {
		if ( jcbDeinterleave.isEnabled ( ) ) {
			int deiindex = jcbDeinterleave.getSelectedIndex ( ) ;
			if ( deiindex == 0 ) {
				return 0 ;
			}else {
				return 1 ;			
			}
		}else 
			return -1 ;
	}
	
	/**
	 * For example, setJcbDescramble(7) selects "OFF" and this returns 0, so only 0 and 1
	 * round-trip exactly.
	 */
	public int getJcbDescramble ( ) {
		if ( jcbDescramble.isEnabled ( ) ) {
			int desindex = jcbDescramble.getSelectedIndex ( ) ;
			if ( desindex == 0 ) {
				return 1 ;
			}else 
				return 0 ;
		}else 
			return -1 ;
	}
}
