/*
 * A panel that lists PID filter entries in a single-selection table with Add, Delete and Edit
 * buttons. Clicks are forwarded to a PlusPidFilterInfoHandle created with this panel. A selection
 * listener enables Delete and Edit only while a row is selected. addFilterPids keeps the caller's
 * vector as filterPids, refills tempFilterPids with clones of its entries, and loads the table
 * model from the caller's vector. The constructor's inputType reaches only the table model; the
 * inputType field is set separately through setInputType.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusPidFilterInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlusPidFilterTablePane extends JPanel implements ActionListener{
	private static final long serialVersionUID	=	1L ;
	
	private JButton jbAdd ;
	private JButton jbDelete ;
	private JButton jbEdit ;
	private JTable pidTable ;
	private JFrame frame ;
	
	private PropertySet languageSet					=	null ;
	private PlusPidFilterInfoHandle handle 			=	null ;
	
	private Vector<AgentPIDInfoMapping> filterPids	=	null ;
	/**
	 * Created in initModel and refilled by addFilterPids with the result of clone() on each entry
	 * of filterPids.
	 */
	private Vector<AgentPIDInfoMapping> tempFilterPids	=	null ;
	private	int	inputsource ;
	private int inputType ;
	public PlusPidFilterTablePane ( int inputType ) {
		languageSet	=	PropertySet.getInstance ( ) ;
		buildUI ( ) ;
		// Order matters: initModel needs the table that buildUI creates, and initListener needs
		// both the table and the buttons.
		initModel ( inputType ) ;
		initListener ( ) ;
	}
	
	private void buildUI ( ) {
		setLayout ( new BorderLayout ( ) ) ;
		
		pidTable = new JTable  ( ) ;
		JScrollPane jsp = new JScrollPane ( pidTable ) ;
		JPanel buttonPane = buildButtonPane ( ) ;
		
		add ( jsp, BorderLayout.CENTER ) ;
		add ( buttonPane, BorderLayout.SOUTH ) ;
		
		setBorder ( BorderFactory.createTitledBorder 
				(	languageSet.getLanProperty ( "Pid Filter" ) ) ) ;
	}
	
	private void initModel ( int inputType ) {
		tempFilterPids = new Vector<AgentPIDInfoMapping> ( );
		
		pidTable.setModel ( new PidFilterTableModel ( inputType ) ) ;
		
		// The model must expose at least three columns, or getColumn fails for indexes 1 and 2.
		initColumnSize ( 0, 50, 50 ) ;
		initColumnSize ( 1, 50, 50 ) ;
		initColumnSize ( 2, 50, 50 ) ;
		
		pidTable.setSelectionMode ( ListSelectionModel.SINGLE_SELECTION ) ;
	}
	
	private void initListener ( ) {
		handle = new PlusPidFilterInfoHandle ( this ) ;
		jbAdd.addActionListener ( this ) ;
		jbDelete.addActionListener ( this ) ;
		jbEdit.addActionListener ( this ) ;
		// Delete and Edit act on the selected row, so they follow the selection; with single
		// selection the count is 0 or 1.
		pidTable.getSelectionModel ( ).addListSelectionListener
				(	new ListSelectionListener ( ) { 

					@Override
					public void valueChanged ( ListSelectionEvent arg0 ) {
						int rowCount = pidTable.getSelectedRowCount ( ) ;
						if ( rowCount > 0 ) {
							jbDelete.setEnabled ( true ) ;
							jbEdit.setEnabled ( true ) ;
						}else {
							jbDelete.setEnabled ( false ) ;
							jbEdit.setEnabled ( false ) ;
						}
					}
			
		});
	}
	
	private void initColumnSize ( int colIndex, int	firstSize, int minSize ) {
		TableColumnModel columnModel = pidTable.getColumnModel ( ) ;
		TableColumn col =	columnModel.getColumn (	colIndex ) ;
		col.setPreferredWidth ( firstSize ) ;
		col.setMinWidth ( minSize ) ;
	}
	
	private JPanel buildButtonPane ( ) {
		JPanel buttonPane = new JPanel ( ) ;
		jbAdd = new JButton ( languageSet.getLanProperty ( "Add" ) ) ;
		jbAdd.setActionCommand ( "Add" ) ;
		buttonPane.add ( jbAdd ) ;
		
		jbDelete = new JButton ( languageSet.getLanProperty ( "Delete" ) ) ;
		jbDelete.setActionCommand ( "Delete" ) ;
		buttonPane.add ( jbDelete ) ;
		
		jbEdit = new JButton ( languageSet.getLanProperty ( "Edit" ) ) ;
		jbEdit.setActionCommand ( "Edit" ) ;
		buttonPane.add ( jbEdit ) ;
		
		return buttonPane ;
	}
	
	@Override
	public void actionPerformed ( ActionEvent e ) {
		Object o	=	e.getSource ( ) ;
		if (	o	==	jbAdd	) {
			handle.addPidInfo ( ) ;
		}else if ( o == jbDelete ){
			handle.delPidInfo ( ) ;
		}else if (	o 	==	jbEdit	) {
			handle.EditPidInfo ( ) ;
		}
	}
	
	public void setVisible ( ) {
		Point p	=	ViewOfFinal.getCenterOf ( frame ) ;
		setLocation ( (int)p.getX ( )-300, (int)p.getY ( )-200 ) ;
		setSize ( 400, 300 ) ;
		setVisible ( true ) ;
	}
	
	public JTable getPidTable ( ) {
		return pidTable ;
	}

	public Vector<AgentPIDInfoMapping> getFilterPids ( ) {
		return filterPids ;
	}
	
	/**
	 * The table model is cleared and filled from the caller's vector itself, while tempFilterPids
	 * receives clones. A null vector fails in the loop after removeAllElements has already emptied
	 * tempFilterPids.
	 */
	public void addFilterPids ( Vector<AgentPIDInfoMapping> filterPids ) {
		this.filterPids	=	filterPids ;
		
		tempFilterPids.removeAllElements ( ) ;
		for (	AgentPIDInfoMapping pidInfo	:	filterPids	) {
			pidInfo = (AgentPIDInfoMapping)pidInfo.clone ( ) ;
			tempFilterPids.addElement ( pidInfo ) ;
		}
		
		PidFilterTableModel tableModel	=	(PidFilterTableModel)pidTable.getModel ( ) ;
		tableModel.clear ( ) ;
		tableModel.addPidFilterInfos (	filterPids	) ;
	}

	public Vector<AgentPIDInfoMapping> getTempFilterPids ( ) {
		return tempFilterPids ;
	}

	/**
	 * flag drives Delete and Edit and flagAdd drives Add. A later selection change resets Delete
	 * and Edit through the selection listener.
	 */
	public void buttonChangeMapping ( boolean flag, boolean flagAdd ) {
		jbAdd.setEnabled ( flagAdd ) ;
		jbDelete.setEnabled ( flag ) ;
		jbEdit.setEnabled ( flag ) ;
	}

	public int getInputType ( ) {
		return inputType ;
	}

	public void setInputType ( int inputType ) {
		this.inputType = inputType ;
	}

	public int getInputsource ( ) {
		return inputsource ;
	}

	public void setInputsource ( int inputsource ) {
		this.inputsource = inputsource ;
	}
}
