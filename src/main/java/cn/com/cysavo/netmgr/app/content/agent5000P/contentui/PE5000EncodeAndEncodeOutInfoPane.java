/*
 * Shows either the encode settings pane or the encode IP-output pane, switched by two radio
 * buttons above a CardLayout panel. The constructor stores both beans, builds the UI, registers
 * this panel with the encode bean through setUI, then attaches listeners. buildUI must come before
 * initListener because the buttons are created there. A click calls encodeModeChange, which picks
 * the card by name through showEncodeInfoUi.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.PE3000EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.PE5000EncodeIpOutInfoBean;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 5000P 编码信息 和 编码输出信息 
 *
 */
public class PE5000EncodeAndEncodeOutInfoPane extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JRadioButton encodeInfo;
	private JRadioButton encodeOutInfo; 
	
	private PE3000EncodeInfoPane encodeInfoPane;
	
	private PE5000EncodeIpOutInfoPane encodeOutPane;
	
	private JPanel encodeCardPane;
	
	private PE3000EncodeInfoBean encodeInfoBean;
	private PE5000EncodeIpOutInfoBean encodeOutBean;
	
	public PE5000EncodeAndEncodeOutInfoPane(PE3000EncodeInfoBean encodeInfoBean,PE5000EncodeIpOutInfoBean encodeOutBean){
		this.encodeInfoBean = encodeInfoBean;
		this.encodeOutBean = encodeOutBean;
		
		buildUI();
		
		// encodeInfoBean must be non-null here. setUI receives this outer panel, not the inner
		// encodeInfoPane.
		encodeInfoBean.setUI(this);
		
		initListener();
	}
	
	
	public void buildUI(){
		
		setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS ));
		
		JPanel encodeModePane = new JPanel();
		
		JLabel encodeModeLabel = new JLabel("Encode Mode:",JLabel.LEFT);
		encodeModeLabel.setPreferredSize(new Dimension(106,20));
		encodeModePane.add(encodeModeLabel);
		
		encodeInfo = new JRadioButton("encode",true);
		encodeInfo.setPreferredSize(new Dimension(106,30));
		// The action commands are set, but actionPerformed compares the event source, so they are
		// not read in this class.
		encodeInfo.setActionCommand("encode");
		
	    encodeOutInfo = new JRadioButton("encode Ip out",false);
	    encodeOutInfo.setPreferredSize(new Dimension(106,30));
	    encodeOutInfo.setActionCommand("encode out");
	    
	    encodeModePane.add(encodeInfo);
	    encodeModePane.add(encodeOutInfo);
	    
	    encodeModePane.setBorder(BorderFactory.createTitledBorder("Encode Mode"));
	    
	    encodeCardPane = new JPanel();
	    
	    encodeCardPane.setLayout(new CardLayout());
	    
	    encodeInfoPane = new PE3000EncodeInfoPane(encodeInfoBean);
	    
	    encodeOutPane = new PE5000EncodeIpOutInfoPane(encodeOutBean);
	    
	    // CardLayout first shows the first card added, which matches the encode button being
	    // preselected.
	    encodeCardPane.add(encodeInfoPane,"encode info");
	    
	    encodeCardPane.add(encodeOutPane,"encode out");
	    
	    add(encodeModePane);
	    add(encodeCardPane);
	}
	
	private void initListener(){
		encodeInfo.addActionListener(this);
		encodeOutInfo.addActionListener(this);
	}
	
	
	public void showEncodeInfoUi(String paneName){
		CardLayout cl = (CardLayout)encodeCardPane.getLayout();
		
		cl.show(encodeCardPane,paneName);
	}
	
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The two buttons share no ButtonGroup, so each branch clears the other button by hand.
		Object source = e.getSource();
		
		if( source == encodeInfo ){
			encodeModeChange(0);
			encodeOutInfo.setSelected(false); 
		}
		else if( source == encodeOutInfo ){
			encodeModeChange(1);
			encodeInfo.setSelected(false);
		}	
	}
	
	/**
	 * 
	 * @param changeIndex 切换Index 0 编码  1 编码输出
	 */
	public void encodeModeChange(int changeIndex) {
		// 0 shows the "encode info" card and 1 the "encode out" card. Any other index leaves the
		// current card, and the names must match those used in buildUI.
		switch (changeIndex) {
		case 0:
			showEncodeInfoUi("encode info");
			break;
		case 1:
			showEncodeInfoUi("encode out");
			break;
		default:
			break;
		}
	}
	
	
	
	
}
