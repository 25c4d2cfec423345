/*
 * Shows a modal dialog that lists IPTV output channels beside an IpOutPortInfoPane, with OK and
 * Close buttons underneath. The constructor builds the widgets first, then attaches the list
 * model, then creates the MulticastOutInfoHandle and registers listeners, because the later steps
 * use the list and buttons that the first step creates. Callers hand in an IpOutIptvInfo before
 * setSMaxChannel fills the list from it. A settled list selection and the OK button are passed to
 * the handle, Close disposes the dialog, and the remaining public setters forward their data to
 * the port pane.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutIptvChnListRenderer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.MulticastOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.MulticastOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class MulticastInfoPane extends JDialog implements
		ListSelectionListener,  ActionListener{
	private Logger logger = Logger.getLogger(this.getClass());
	private JFrame frame   = null;
	private JList  channelList= null;
	private JButton jbOk;
	private JButton jbClose;
	private DefaultListModel listModel = null;
	private PropertySet languageSet = null;
	
	private IpOutPortInfoPane  portInfoPane = null;
	private IpOutIptvInfo     ipOutIptvInfo = null;
	/**
	 * Created in initListener with this pane as its argument, and receives settled list selections
	 * and OK presses.
	 */
	private MulticastOutInfoHandleIF multicastOutInfoHandleIF = null;
	/**
	 * Kept here for getOkMulticastInfoIF and also handed to the port pane when it is set.
	 */
	private IpOutUni_MultiDisposeIF okMulticastInfoIF = null;

	public MulticastInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		this.languageSet = PropertySet.getInstance();
		// Because the dialog is modal, setVisible() blocks its caller until the dialog is
		// disposed, for instance by the Close button.
		setModal(true);
		buildUI();
		initModel();
		initListener();
	}
	
	private void buildUI(){
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		setTitle(languageSet.getLanProperty("Multicast Setup"));
	}
	private void initModel() {
		listModel = new DefaultListModel();
		channelList.setModel(listModel);
		// With single selection, at most one channel is selected when the handle reacts.
		channelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	private void initListener(){
		multicastOutInfoHandleIF = new MulticastOutInfoHandle(this);
		channelList.addListSelectionListener(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}
	
	private JPanel buildCenterPane(){
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BoxLayout(centerPane,BoxLayout.LINE_AXIS));
		portInfoPane = new IpOutPortInfoPane();
		JPanel  channelShowPane = buildChannelShowPane();
		centerPane.add(portInfoPane);
		centerPane.add(channelShowPane);
		centerPane.setBorder(BorderFactory.createTitledBorder(""));
		return centerPane;
	}

	private JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		// This blank fixed-width label sits before the buttons in the panel's flow, which shifts
		// them right of centre.
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(150,20));
		pane.add(temp);
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		pane.add(jbClose);
		return pane ;
		}
	
	private JPanel  buildChannelShowPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		channelList = new JList();
		channelList.setCellRenderer(new IpOutIptvChnListRenderer(7771));// 7771-7776 show alike
		JScrollPane jspList = new JScrollPane(channelList);
		pane.setBorder(BorderFactory.createEmptyBorder(5,0, 5,0));
		pane.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.LINE_START);
		pane.add(jspList,BorderLayout.CENTER);
		pane.setPreferredSize(new Dimension(110, 130));
		return pane;
	}

	/**
	 * Places the dialog's top-left corner 300 left of and 200 above the frame's centre, so a
	 * centre at (700, 500) gives (400, 300), then fixes the size at 800 by 450 and shows it.
	 */
	public void setVisible() {
		Point p=ViewOfFinal.getCenterOf(frame);
	    setLocation((int)p.getX()-300,(int)p.getY()-200);
	    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    this.setSize(800,450);
		this.setResizable(false);
		this.setVisible(true);
	}
	
	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}
	
	public void  setIpOutIptvInfo( IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}
	
	/**
	 * Rebuilds the list from scratch with entries 0 to sMaxChannel-1 of the channel vector, and a
	 * zero or negative count leaves it empty. setIpOutIptvInfo must be called first, and the
	 * vector must hold at least sMaxChannel entries or Vector.get throws.
	 */
	public void setSMaxChannel(int sMaxChannel) {
		listModel.clear();
		for ( int i=0; i<sMaxChannel; i++){
			IptvChannelInfo iptvChannelInfo = getIptvChannelInfo(i);
			listModel.addElement(iptvChannelInfo);
		}
		
	}
	
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos,int externalBoardType,int workMode) {
		portInfoPane.setIptvInProgramInfos(inProgramInfos,externalBoardType,workMode);
	}
	
	private IptvChannelInfo getIptvChannelInfo (int i) {
		// Reads the vector again on each call, so it reflects whatever IpOutIptvInfo is set at
		// that moment.
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		return iptvChannelInfos.get(i);
	}

	public void setSelectedChnInfo(IptvChannelInfo iptvChnInfo) {
		portInfoPane.setSelectedChnInfo(iptvChnInfo);
	}
	
	public void changeButtonState(boolean isSelected) {
		portInfoPane.changeButtonState(isSelected);
	}
	
	public void clearIpOutPortInfoUi() {
		portInfoPane.clearIpOutPortInfoUi();
	}
	/**
	 * Only the final settling event of a selection, with getValueIsAdjusting() false, reaches the
	 * handle, so keyboard and programmatic selections reach it too.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting() ) {
            logger.info("list selected");
            multicastOutInfoHandleIF.channelListValueChanged();
        }
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o==jbOk) {
			logger.info("ok listener");
			multicastOutInfoHandleIF.okAction();
			
		}else if(o==jbClose) {
			logger.info("close listener");
			// Close bypasses the handle and only disposes the dialog.
			this.dispose();
		}	      
	}	
	public JList getChannelList() {
		return channelList;
	}

	public IpOutUni_MultiDisposeIF getOkMulticastInfoIF() {
		return okMulticastInfoIF;
	}

	public void setOkMulticastInfoIF(IpOutUni_MultiDisposeIF okMulticastInfoIF) {
		this.okMulticastInfoIF = okMulticastInfoIF;
		// The port pane receives the same reference, so both panes hold one target.
		portInfoPane.setOkMulticastInfoIF(okMulticastInfoIF);
	}

}
