/*
 * Swing panel that shows and sets a mux device's input source as ASI, Tuner or ASI+Tuner, backed
 * by a TM3001MuxInfoBean. The constructor builds the combo box and the optional tuner pane from
 * the bean's device type and tuner input type. initListener must be called next to connect bean
 * property changes, combo selection and the two buttons. Bean "inputSource" updates are moved onto
 * the Swing event thread, then mapped to a combo item and a tuner view. Apply and Refresh pass the
 * work to a NewMuxOutInfoHandle created with this pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewMuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class InputSourcePane extends JPanel implements ActionListener,ItemListener,PropertyChangeListener
{
	private JComboBox jcbInputSource;
	private JButton jbApply;
	private JButton jbRefresh;
	private NewTM3001TunerInputInfoPane tunerInputInfoPane;
	
	private	NewMuxOutInfoHandle		muxOutInfoHandle = null;
	private PropertySet 		languageSet = null;
	private TM3001MuxInfoBean	muxInfoBean;
	/**
	 * Numeric code of the source now shown, with -1 meaning none yet. itemStateChanged compares
	 * against it to skip redrawing when the selection does not change the code.
	 */
	private int					curInputSource	=-1;
	/**
	 * Builds no UI and leaves muxInfoBean null, so main shows an empty frame.
	 */
	public InputSourcePane()
	{
		
	}
	public InputSourcePane(TM3001MuxInfoBean	muxInfoBean)
	{
		this.muxInfoBean	=	muxInfoBean;
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	/**
	 * Needs the bean-backed constructor to have run first, since it uses muxInfoBean and the combo
	 * and buttons built by buildUI.
	 */
	public void				initListener()
	{
		muxInfoBean.addPropertyChangeListener(this);
		muxOutInfoHandle	=	new NewMuxOutInfoHandle(this);
		jcbInputSource.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
	}

	
	/**
	 * A null bean is ignored. Otherwise the value takes the same thread-safe path as a property
	 * change.
	 */
	public void	displayValue(TM3001MuxInfoBean	muxInfoBean)
	{
		if(muxInfoBean	==	null)
			return;
		int inputSource	=	muxInfoBean.getInputSource();
		displayInputSource(inputSource);
	}
	
	private void buildUI()
	{
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		int gridy = 0;

		JPanel sourcePane	=	buildSourcePane();
		c.gridx = 0;
		c.gridy = gridy;
		add(sourcePane,c);
		gridy++;

		// device type 1754 is ASI-only and has no tuner pane
		int	deviceType = getDeviceType();
		// For device type 1754, tunerInputInfoPane stays null, and code that touches it must allow
		// for that.
		if (deviceType != 1754) {
			tunerInputInfoPane = new NewTM3001TunerInputInfoPane();
			c.gridx = 0;
			c.gridy = gridy;
			add(tunerInputInfoPane, c);
			gridy++;
		}
		
		JPanel buttonPane	=	buildButtonPane();
		c.gridx = 0;
		c.gridy = gridy;
		add(buttonPane, c);
		gridy++;
		
		
		
		this.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Info")));
	}
	
	private JPanel buildSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlInputSource = new JLabel(languageSet
				.getLanProperty("Input Source"), SwingConstants.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		jcbInputSource = new JComboBox();
		jcbInputSource.setPreferredSize(new Dimension(130, 20));
		
		int	deviceType = getDeviceType();
		// The combo items are fixed here at build time. An inputType of 0 or -1 offers only ASI.
		// For example, inputType 2 offers ASI, Tuner and ASI+Tuner.
		if(deviceType	==	1754)
		{
			jcbInputSource.addItem("ASI");
		}else
		{
			TunerInputInfo	tunerInputInfo	=	getTunerInputInfo();
			int	inputType	=	tunerInputInfo.getInputType();
			if(inputType	!=	0	&&	inputType	!=	-1)
			{
				jcbInputSource.addItem("ASI");
				jcbInputSource.addItem("Tuner");
				jcbInputSource.addItem("ASI+Tuner");
			}else
				jcbInputSource.addItem("ASI");
		}
	
		c.gridx = 1;
		pane.add(jcbInputSource, c);
		pane.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		return pane;
	}
	

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		pane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		pane.add(jbRefresh);
		return pane;
	}


	public static void main(String[] args) {
		InputSourcePane pane = new InputSourcePane();
		JFrame frame = new JFrame();
		frame.add(pane);
		frame.setSize(new Dimension(600, 600));
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		if (o == jbApply) {
			// Passes the constant 1 to the handle along with the apply request.
			muxOutInfoHandle.applyInputInfo(1);
		} else if (o == jbRefresh) {
			muxOutInfoHandle.refreshInputInfo();
		}
	}
	public void itemStateChanged(ItemEvent e)
	{
		Object	o	=	e.getSource();
		int	stateChange	=	e.getStateChange();
		// Only SELECTED is handled, because a combo change also fires DESELECTED for the item it
		// left.
		if(o	==	jcbInputSource	&&	stateChange	==	ItemEvent.SELECTED)
		{
			int	inputSource	=	getInputSource();
			if(inputSource	!=	curInputSource)
			{
				displayTunerShowBy(inputSource);
				curInputSource		=	inputSource;
			}
		}
	}
	public void propertyChange(PropertyChangeEvent evt)
	{
		Object obj	=	evt.getSource();
		String	propertyName	=	evt.getPropertyName();
		Object	newValue		=	evt.getNewValue();
		if(!(obj	instanceof TM3001MuxInfoBean))
			return;
		if("inputSource".equals(propertyName))
		{
			// Assumes the bean sends an Integer as the new value for "inputSource".
			Integer	inputSource	=	(Integer)newValue;
			displayInputSource(inputSource.intValue());
		}
	}
	
	private	void	displayInputSource(final int inputSource)
	{
		// Safe to call from any thread. Off the event thread it reschedules itself with
		// invokeLater, so setInputSource only runs on the event thread.
		try {
			if (SwingUtilities.isEventDispatchThread()) 
				this.setInputSource(inputSource);
			else 
			{
				Runnable runnable = new Runnable() 
				{
					public void run() {
						displayInputSource(inputSource);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private	void	displayTunerInputInfo(final TunerInputInfo tunerInputInfo)
	{
		try {
			if (SwingUtilities.isEventDispatchThread()) 
				this.setTunerInputInfo(tunerInputInfo);
			else 
			{
				Runnable runnable = new Runnable() 
				{
					public void run() {
						displayTunerInputInfo(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Maps item text to a source code: "Tuner" gives 0, "ASI" gives 1, and any other text, such as
	 * "ASI+Tuner", gives 4. setInputSource uses the reverse mapping.
	 */
	public int	getInputSource()
	{
		String	s	=	(String)jcbInputSource.getSelectedItem();
		if(s.equals("Tuner"))
			return 0;
		else if(s.equals("ASI"))
			return 1;
		else
			return 4;
	}
	
	private	void	setInputSource(int	inputSource)
	{
		// -1 disables the combo and leaves curInputSource untouched.
		if(inputSource	==	-1)
			jcbInputSource.setEnabled(false);
		else
		{
			// Set before the combo selection changes, so the item event that follows sees the same
			// code and does not redraw again. displayTunerShowBy is called directly below instead.
			this.curInputSource	=	inputSource;
			int	deviceType	=	getDeviceType();
			if(deviceType	==	1754)
			{
				jcbInputSource.setSelectedIndex(0);
			}else
			{
				TunerInputInfo	tunerInputInfo	=	getTunerInputInfo();
				int	inputType	=	tunerInputInfo.getInputType();
				if(inputType	!=	0
					&&inputType	!=	-1)
				{
					// An unmatched code leaves the selection as it is, but displayTunerShowBy
					// still runs and falls to its default branch.
					switch(inputSource)
					{
					case	0:
						jcbInputSource.setSelectedItem("Tuner");
						break;
					case	4:
						jcbInputSource.setSelectedItem("ASI+Tuner");
						break;
					case	1:
						jcbInputSource.setSelectedItem("ASI");
						break;
					}
					displayTunerShowBy(inputSource);
				}else
				{
					// Only the "ASI" item exists here. Code 0 changes nothing, and code 1 selects
					// index 0.
					switch(inputSource)
					{
					case	0:
						break;
					case	1:
						jcbInputSource.setSelectedIndex(0);
						displayTunerShowBy(inputSource);
						break;
					}
				}
					
			}

			// Reached for every value except -1, so it undoes an earlier disable.
			jcbInputSource.setEnabled(true);
		}
	}

	private	void	setTunerInputInfo(TunerInputInfo	tunerInputInfo)
	{
		int	deviceType	=	getDeviceType();
		// 1754 devices have no tuner pane to fill.
		if(deviceType	==	1754)
			return;
		if(tunerInputInfoPane	==	null)
			return;
		tunerInputInfoPane.displayTunerValues(tunerInputInfo,deviceType);
	}
	
	private	void	displayTunerShowBy(int	inputSource)
	{
		// Codes 0 and 4 include a tuner, so the bean's current tuner values are shown. Code 1 and
		// any other code switch the pane to its no-tuner view.
		switch(inputSource)
		{
		case	0:
		case	4:
			TunerInputInfo	tunerInputInfo	=	getTunerInputInfo();
			displayTunerInputInfo(tunerInputInfo);
			break;
		case	1:
		default:
			tunerInputInfoPane.showTunerUi("card with no tuner pane");
			break;
		}
	}
	
	/**
	 * @return the inputInfoUi
	 */
	public NewTM3001TunerInputInfoPane getInputInfoUi() {
		return tunerInputInfoPane;
	}
	/**
	 * @return the muxInfoBean
	 */
	public TM3001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	/**
	 * @return the muxOutInfoHandle
	 */
	public NewMuxOutInfoHandle getMuxOutInfoHandle() {
		return muxOutInfoHandle;
	}
	
	private	TunerInputInfo	getTunerInputInfo()
	{
		// Read from the bean on each call, so the values reflect the bean at that moment.
		return	muxInfoBean.getTunerInputInfo();
	}
	private	int	getDeviceType()
	{
		return	muxInfoBean.getDeviceType();
	}
}
