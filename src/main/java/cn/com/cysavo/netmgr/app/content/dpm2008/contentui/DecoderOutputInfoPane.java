/*
 * Swing panel for one decoder channel that shows and edits the decoder source, the program played,
 * the video output settings, the audio level and language, and the BISS mode. It converts between
 * the device's integer codes and combo-box selections, with -1 meaning a disabled or unknown
 * setting in both directions. The display methods push device data into the widgets and the
 * getters read coded values back. Listeners wired after the UI is built send program, BISS-mode
 * and source changes to DecoderOutputInfoHandle, and they keep the audio-level text field and
 * slider in step. Program selection and language refresh read the info objects stored by
 * displayDecoderProgramInfo and displayAudioOutputInfo, so those must run first.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DecoderProgramRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.DecoderOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.JStringField;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class DecoderOutputInfoPane extends POutputInfoPane
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Heading strip above the settings that shows which channel (A or B) this panel edits.
	 */
	private ChannelIndexPane channelIndexPane;
	/**
	 * Last program info passed to displayDecoderProgramInfo; setDecoderProgram searches its list
	 * and getChannel reads its channel, so both depend on it having been displayed.
	 */
	private DecoderProgramInfo decoderProgramInfo;
	/**
	 * Last audio info passed to displayAudioOutputInfo; showAvailableLanguage reselects its
	 * language after rebuilding the list.
	 */
	private AudioOutputInfo audioOutputInfo;
	/**
	 * Receives the source, program and BISS-mode change notifications raised by this panel's
	 * listeners.
	 */
	private DecoderOutputInfoHandle decoderOutputInfoHandle;
	/**
	 * Owning pane stored by setDecoderChannelInfo and handed back through
	 * getDecoderOutputInfoPane.
	 */
	private DPM2008DecoderOutInfoPane decoderOutputInfoPane;
	
	public DecoderOutputInfoPane() 
	{
		// The widgets must exist before initListener attaches listeners to them, so this order
		// cannot be swapped.
		buildUI();
		initListener();
	}

	@Override
	protected void buildUI()
	{
		setLayout(new BorderLayout());
		channelIndexPane = new ChannelIndexPane();
		JPanel outputInfoPane = buildOutputInfoPane();
		add(channelIndexPane,BorderLayout.NORTH);
		add(outputInfoPane,BorderLayout.CENTER);
	}
	
	/**
	 * Stacks the decoder, video, audio and BISS sections top to bottom in that order.
	 */
	protected JPanel buildOutputInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		
		JPanel decoderOutputPane = buildDecoderOutputPane();
		JPanel videoOutputPane = buildVideoOutputPane();
		JPanel audioOutputInfoPane = buildAudioOutputPane();
		JPanel bissInfoPane = buildBissInfoPane();
		
		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);
		pane.add(audioOutputInfoPane);
		pane.add(bissInfoPane);
		
		return pane;
	}
	
	protected JPanel buildDecoderOutputPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"),SwingConstants.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;c.gridy = 0;
		pane.add(jlDecoderSource, c);
		// Index 0 and 1 of this combo stand for the device source codes 2 and 3; setDecoderSource
		// and getDecoderSource do that mapping.
		jcbDecoderSource = new JComboBox<>();
		jcbDecoderSource.setPreferredSize(new Dimension(170,20));
		jcbDecoderSource.addItem("CI-A Input");
		jcbDecoderSource.addItem("CI-B Input");
		c.gridx = 1;
		pane.add(jcbDecoderSource, c);
		
		JLabel jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"),SwingConstants.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;c.gridy = 1;
		pane.add(jlDecoderProgram, c);
		jcbDecoderProgram = new JComboBox<>();
		jcbDecoderProgram.setPreferredSize(new Dimension(170,20));
		jcbDecoderProgram.setRenderer(new DecoderProgramRenderer());
		jcbDecoderProgram.setActionCommand("decoder program");
		c.gridx = 1;
		pane.add(jcbDecoderProgram, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Decoder Play")));
		return pane;
	}
	
	protected JPanel buildVideoOutputPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlVideoStandard = new JLabel(languageSet.getLanProperty("Video Standard"), SwingConstants.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(160,20));
		c.gridx = 0;c.gridy = 0;
		pane.add(jlVideoStandard, c);
		// The order items are added fixes their indexes, and index-based setters map codes onto
		// these positions.
		jcbVideoStandard = new JComboBox<>();
		jcbVideoStandard.setPreferredSize(new Dimension(130,20));
		jcbVideoStandard.addItem("AUTO");
		jcbVideoStandard.addItem("PAL");
		jcbVideoStandard.addItem("NTSC");
		jcbVideoStandard.addItem("SECAM");
		c.gridx = 1;
		pane.add(jcbVideoStandard, c);
		
		JLabel jlVideoScreen = new JLabel(languageSet.getLanProperty("Aspect Ratio"),SwingConstants.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(160,20));
		c.gridx = 0;c.gridy = 1;
		pane.add(jlVideoScreen, c);
		// setVideoScreen maps codes 0, 1 and 2 straight to these three indexes, so the item order
		// must match the device codes.
		jcbVideoScreen = new JComboBox<>();
		jcbVideoScreen.setPreferredSize(new Dimension(130,20));
		jcbVideoScreen.addItem("4:3 FULL");
		jcbVideoScreen.addItem("4:3 LETTERBOX");
		jcbVideoScreen.addItem("16:9 FULL");
		c.gridx = 1;
		pane.add(jcbVideoScreen, c);
		
		JLabel jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Language"),SwingConstants.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(160,20));
		c.gridx = 0;c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);
		jtfDvbSubtitleLang = new JStringField(3);
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(130,20));
		c.gridx = 1;
		pane.add(jtfDvbSubtitleLang, c);
		
		JLabel jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Language"),SwingConstants.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(160,20));
		c.gridx = 0;c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);
		jtfEbuSubtitleLang = new JStringField(3);
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(130,20));
		c.gridx = 1;
		pane.add(jtfEbuSubtitleLang, c);
		
		JLabel jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"),SwingConstants.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(160,20));
		c.gridx = 0;c.gridy = 4;
		pane.add(jlSubtitlePriority, c);
		jcbSubtitlePriority = new JComboBox<>();
		jcbSubtitlePriority.setPreferredSize(new Dimension(130,20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 1;
		pane.add(jcbSubtitlePriority, c);
		
		JLabel jlVideoFailMode = new JLabel(languageSet.getLanProperty("Video Failure Mode"),SwingConstants.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(160,20));
		c.gridx = 0;c.gridy = 5;
		pane.add(jlVideoFailMode, c);
		jcbVideoFailMode = new JComboBox<>();
		jcbVideoFailMode.setPreferredSize(new Dimension(130,20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Last Screen");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 1;
		pane.add(jcbVideoFailMode, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Output")));
		
		return pane;
	}
	
	protected JPanel buildAudioOutputPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"),SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(160,20));
		c.gridx = 0;c.gridy = 0;
		pane.add(jlAudioLevel, c);
		JPanel paneJS = buildJSPane();
		c.gridx = 1;
		pane.add(paneJS, c);
		
		JLabel jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"),SwingConstants.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(150,20));
		// Row 3 follows row 0 with nothing in between; GridBagLayout gives empty rows no height,
		// so the language row sits right under the level row.
		c.gridx = 0;c.gridy = 3;
		pane.add(jlAudioLang, c);
		jcbAudioLang = new JComboBox<String>();
		jcbAudioLang.setPreferredSize(new Dimension(120,20));
		// Placeholder entry that setDecoderProgramInfos and showAvailableLanguage replace with
		// real languages or with "no audio".
		jcbAudioLang.addItem("eng");
		c.gridx = 1;
		pane.add(jcbAudioLang, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));
		return pane;
	}
	
	@Override
	protected JPanel buildJSPane()
	{
		JPanel pane = new JPanel();
		jnfAudioLevel = new JNumberField(5,0,99);
		jnfAudioLevel.setToolTipText("0~99");
		jnfAudioLevel.setPreferredSize(new Dimension(25,20));
		// Typed levels reach the slider only when focus leaves the field or Enter fires an action;
		// the slider updates the field back through stateChanged.
		jnfAudioLevel.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				String audioLevel = jnfAudioLevel.getText().trim();
				audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
			}
		});
		pane.add(jnfAudioLevel);
		// Range 0 to 99 matches the text field's tooltip, with 7 as the starting value until a
		// device level is shown.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL,0,99,7);
		jsAudioLevel.setPreferredSize(new Dimension(100,70));
		// Spacing of 99 over a 0 to 99 range leaves major ticks and labels at the two ends only.
		jsAudioLevel.setMajorTickSpacing(99);
		jsAudioLevel.setMinorTickSpacing(1);
		jsAudioLevel.setPaintTicks(true);
		
		jsAudioLevel.setPaintLabels(true);
		
		pane.add(jsAudioLevel);
		return pane;
	}
	
	public void setDecoderSource(int decoderSource)
	{
		// -1 means the device gave no source, so the combo is disabled and getDecoderSource will
		// report -1 too.
		if (decoderSource == -1) 
		{
			jcbDecoderSource.setEnabled(false);
		}
		else 
		{
			curDecoderSource = decoderSource;
			// Code 2 selects index 0 and code 3 selects index 1; any other code keeps the current
			// selection but still enables the combo.
			switch (decoderSource)
			{
			case 2:
				jcbDecoderSource.setSelectedIndex(0);
				break;
			case 3:
				jcbDecoderSource.setSelectedIndex(1);
				break;
			}
			jcbDecoderSource.setEnabled(true);
		}
	}
	
	public int getDecoderSource()
	{
		if (jcbDecoderSource.isEnabled()) 
		{
			int index = jcbDecoderSource.getSelectedIndex();
			// Inverse of setDecoderSource: index 0 gives 2 and every other index gives 3.
			if(index == 0)
				return 2;
			else 
				return 3;
		}
		else
			return -1;
	}
	
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos)
	{
		// Resetting the last-known program to 0 means that the next program action with any
		// nonzero packed value counts as a change.
		curDecoderProgram = 0;
		jcbDecoderProgram.removeAllItems();
		jcbAudioLang.removeAllItems();
		
		if (decoderProgramInfos != null)
		{
			for (ProgramListBean programInfo : decoderProgramInfos) 
            {
                jcbDecoderProgram.addItem(programInfo);
            }
		}
			
		// With no programs the language list gets a "no audio" entry, which getAudioLang reports
		// as "una".
		if (jcbDecoderProgram.getItemCount() == 0)
		{
			jcbAudioLang.addItem("no audio");
		}
	}
	
	protected void setDecoderProgram(int decoderProgram)
	{
		// A negative value disables program selection and leaves the combo contents as they are.
		if (decoderProgram < 0)
		{
			jcbDecoderProgram.setEnabled(false);
			return ;
		}
		
		try
		{
			// low 16 bits: service id, next 13 bits: PMT PID
			int decoderSid = decoderProgram & 0x0000FFFF;
			// Example: 0x00640001 gives service id 1 and PMT PID 0x64 (100).
			int decoderPmtPid = (decoderProgram >> 16) & 0x00001FFF;
			// A zero service id with a zero PID selects nothing and also leaves the combo's
			// enabled state untouched.
			if (decoderSid == 0 && decoderPmtPid == 0)
			{
				return ; 
			}
			if(jcbDecoderProgram.getItemCount() != 0)//only select when there are programs distributed to the decoder
			{
				Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();
				// Matching uses the old program number and old PMT PID from the stored program
				// info list rather than the combo items, so that list must be the one just loaded
				// into the combo.
				for (ProgramListBean programInfo : decoderProgramInfos)
				{
					int oldPn = programInfo.getOld_programNumber();
					int oldPmtPid = programInfo.getOld_pmt_pid();
					if (decoderSid == oldPn && decoderPmtPid == oldPmtPid)
					{
						setShowItem(jcbDecoderProgram, programInfo);
						break;
					}
				}
			}
			jcbDecoderProgram.setEnabled(true);
		}
		catch(Exception e)
		{
			// On any exception the stack trace is printed and the combo is not re-enabled.
			e.printStackTrace();
		}
	}

	public int getDecoderProgram()
	{
		if (jcbDecoderProgram.isEnabled()) 
		{
			// Packs the selected program the same way setDecoderProgram unpacks it; an enabled but
			// empty combo yields 0.
			int selectedPN = 0x00000000;
			int selectedPMT_PID = 0x00000000;
			int outProgramInfo = 0x00000000;
			
			if (jcbDecoderProgram.getItemCount() != 0)
			{
				ProgramListBean selProgram = (ProgramListBean)jcbDecoderProgram.getSelectedItem();
				selectedPN = selProgram.getOld_programNumber();
				selectedPMT_PID = selProgram.getOld_pmt_pid();
				outProgramInfo = selectedPN & 0xFFFF;
				// Example: program number 1 with PMT PID 100 gives 1 | (100 << 16) = 6553601
				// (0x00640001).
				outProgramInfo |= (selectedPMT_PID & 0x1FFF) << 16;
			}
			
			return outProgramInfo;
		}
		else
			return -1;
	}

	
	@Override
	public void setVideoScreen(int videoScreen)
	{
		// -1 disables the combo; codes 0 to 2 select the matching index and any other code keeps
		// the current selection while enabling it.
		if (videoScreen == -1) 
		{
			jcbVideoScreen.setEnabled(false);
		}
		else
		{
			switch (videoScreen) 
			{
			case 0:
				jcbVideoScreen.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoScreen.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoScreen.setSelectedIndex(2);
				break;
			}
			jcbVideoScreen.setEnabled(true);
		}
	}

	@Override
	public int getVideoScreen() 
	{
		if (jcbVideoScreen.isEnabled()) 
		{
			// Any index other than 0 or 1 is reported as 2.
			int index = jcbVideoScreen.getSelectedIndex();
			if (index == 0)
				return 0;
			else if (index == 1)
				return 1;
			else
				return 2;
		}
		else
		{
			return -1;
		}
	}

	@Override
	public void setAudioLang(String audioLang)
	{
		// A null language disables the combo, and getAudioLang then returns null.
		if (audioLang == null) 
		{
			jcbAudioLang.setEnabled(false);
		} 
		else 
		{
			int index = itemExists(jcbAudioLang, audioLang);
			if (index != -1) 
			{
				jcbAudioLang.setSelectedIndex(index);
			} 
			else
			{
				// When the language is not in the list, the first item is selected; an empty list
				// first gets a "no audio" entry so index 0 exists.
				if (jcbAudioLang.getItemCount() == 0) 
				{
					jcbAudioLang.addItem("no audio");
				}
				jcbAudioLang.setSelectedIndex(0);
			}
			jcbAudioLang.setEnabled(true);
		}
	}

	@Override
	public String getAudioLang()
	{
		if (jcbAudioLang.isEnabled()) 
		{
			String str =(String) jcbAudioLang.getSelectedItem();
			// The "no audio" placeholder goes back to the device as the code "una" instead of its
			// display text.
			if (str.equals("no audio"))
				return "una";
			return str;
		}
		else
			return null;
	}
	
	public void showAvailableLanguage(int programInfo)
	{
		logger.info("program change show available languages");
		// The language list is always cleared; if there are no programs it stays empty.
		jcbAudioLang.removeAllItems();

		if (jcbDecoderProgram.getItemCount() > 0)
		{
			ProgramListBean programListBean = (ProgramListBean)jcbDecoderProgram.getSelectedItem();
			Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();
			if (audioInfos != null) 
			{
				Vector<String> availableLanguages = new Vector<String>();
				// Languages from all audio streams of the selected program are added flat, in
				// stream order, with duplicates kept.
				for(AudioInfo audioInfo : audioInfos)
				{
					Vector<AudioLanguage> audioLanguages = audioInfo.getAudioLanguages();
					if (audioLanguages != null) 
					{
						for (AudioLanguage audioLanguage : audioLanguages)
						{
						    String availableLanguage = audioLanguage.getAvailableLanguage();
						    availableLanguages.addElement(availableLanguage);
						}
					}
				}
				
				for (String availableLanguage : availableLanguages)
				{
					jcbAudioLang.addItem(availableLanguage);
				}
				
				//display the current available language
				String audioLang = audioOutputInfo.getAudioLang();
				// Needs displayAudioOutputInfo to have stored audioOutputInfo; when its language
				// is null the combo keeps whatever selection adding items gave it.
				if(audioLang != null)
		     		setAudioLang(audioLang);
				return;
			}
			// Only reached when the selected program has no audio info list.
			jcbAudioLang.addItem("no audio");
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == jcbDecoderProgram) 
		{
			int selProgramInfo = getDecoderProgram();
    		// The handler is notified only when the packed program differs from the last one sent,
    		// so re-selecting the same program sends nothing.
    		if (selProgramInfo != curDecoderProgram) 
    		{
    			decoderOutputInfoHandle.decoderProgramChange(selProgramInfo);
    			curDecoderProgram = selProgramInfo;
    		}
		}
		else if (source == jcbBissMode)
		{
			int bissMode = getBissMode();
			// Same duplicate check for the BISS mode, against the last mode sent.
			if (bissMode != curBissMode) 
			{
				decoderOutputInfoHandle.bissModeChange(bissMode);
				curBissMode = bissMode;
			}
			
		}else if (source == jnfAudioLevel)
		{
			String audioLevel = jnfAudioLevel.getText().trim();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
	    }
	}
	
	@Override
	public void itemStateChanged(ItemEvent event)
	{
		Object source = event.getSource();
		// A combo fires a DESELECTED event for the old item and a SELECTED event for the new one;
		// reacting only to SELECTED gives one notification per source change.
		if (source == jcbDecoderSource && event.getStateChange() == ItemEvent.SELECTED) 
		{
			logger.info("decoder source change");
			decoderOutputInfoHandle.decoderSourceChange();
		} 
		
	}
	
	@Override
	public void stateChanged(ChangeEvent event)
	{
		Object source = event.getSource();
		if (source == jsAudioLevel)
		{
			// Mirrors the slider into the text field; the opposite direction goes through
			// audioLevelSliderChangeBy.
			jnfAudioLevel.setText(String.valueOf(jsAudioLevel.getValue()));
		} 
	}

	public void fireDecoderProgramInfoPropertyChanged(PropertyChangeEvent event)
	{
		Object source = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();
		
		if (source instanceof DecoderProgramInfo)
		{
			// The property name must match the publisher's spelling exactly, or list updates are
			// ignored silently.
			if ("decoderProgamListInfo".equals(propertyName)) 
			{
				// Unchecked cast: the new value is assumed to be the program list for this
				// property.
				Vector<ProgramListBean> decoderProgramList = (Vector<ProgramListBean>)newValue;
				setDecoderProgramInfos(decoderProgramList);
			}
		}
	}
	
	public void setDecoderChannelInfo(DPM2008DecoderOutInfoPane decoderOutputInfoPane, int channel)
	{
		this.decoderOutputInfoPane = decoderOutputInfoPane;
		// Channel 0 shows "Channel  A" and channel 1 shows "Channel  B"; other values leave the
		// heading unchanged.
		if (channel == 0) 
		{
			channelIndexPane.setChannelText("Channel  A");
		}
		else if(channel == 1)
		{
			channelIndexPane.setChannelText("Channel  B");
		}
	}
	
	public int getChannel()
	{
		// Returns -1 until displayDecoderProgramInfo has stored program info, and otherwise the
		// channel that info carries.
		int channel = -1;
		if (decoderProgramInfo != null)
		{
			channel = decoderProgramInfo.getChannel();
			if (channel != -1)
				return channel;
		}	
		return channel;
	}
	
	public DPM2008DecoderOutInfoPane getDecoderOutputInfoPane() 
	{
		return decoderOutputInfoPane;
	}

	private void initListener()
	{
		// The handle is created here, so change events can reach it only after construction has
		// finished.
		decoderOutputInfoHandle = new DecoderOutputInfoHandle(this);

		// The source combo uses an item listener, so it reacts to selection changes rather than to
		// every action event.
		jcbDecoderSource.addItemListener(this);
		jcbDecoderProgram.addActionListener(this);
		jcbBissMode.addActionListener(this);
		
		jnfAudioLevel.addActionListener(this);
		jsAudioLevel.addChangeListener(this);
	}
	

	public void displayDecoderProgramInfo(DecoderProgramInfo decoderProgramInfo)
	{
		// Stored before the widgets are filled because setDecoderProgram reads this field's
		// program list.
		this.decoderProgramInfo = decoderProgramInfo;
		setDecoderProgramInfo(decoderProgramInfo);
	}
	
	private void setDecoderProgramInfo(DecoderProgramInfo decoderProgramInfo)
	{
		int decoderSource = decoderProgramInfo.getSource();
		Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();
		int decoderProgram = decoderProgramInfo.getProgram();
		
		// Source first, then the program list (which clears both combos), then the selection,
		// which needs the list to be loaded.
		setDecoderSource(decoderSource);
		setDecoderProgramInfos(decoderProgramInfos);
		setDecoderProgram(decoderProgram);
	}

	public void displayVideoOutputInfo(VideoOutputInfo videoOutputInfo)
	{
		int videoStandard = videoOutputInfo.getVideoStandard();
		int screen = videoOutputInfo.getScreen();
		String dvbSubtitleLang = videoOutputInfo.getDvbSubtitleLang();
		String ebuSubtitleLang = videoOutputInfo.getEbuSubtitleLang();
		int subtitlePriority = videoOutputInfo.getSubtitlePriority();
		int videoFailMode = videoOutputInfo.getVideoFailMode();
		
		// Each setter handles its own -1 or null case by disabling the matching widget.
		setVideoStandard(videoStandard);
		setVideoScreen(screen);
		setDvbSubtitleLang(dvbSubtitleLang);
		setEbuSubtitleLang(ebuSubtitleLang);
		setSubtitlePriority(subtitlePriority);
		setVideoFailMode(videoFailMode);
	}

	public void displayAudioOutputInfo(AudioOutputInfo audioOutputInfo)
	{
		// Stored first so showAvailableLanguage can reselect this language when the program
		// changes later.
		this.audioOutputInfo = audioOutputInfo;
		int audioLevel = audioOutputInfo.getAudioLevel();
		String audioLang = audioOutputInfo.getAudioLang();
		
		setAudioLevel(audioLevel);
		// The language is matched against the items already in the list; if it is missing, the
		// first item is selected instead.
		setAudioLang(audioLang);
	}

	public void displayBissInfo(BissInfo bissInfo) 
	{
		int bissMode = bissInfo.getBissMode();
		// Setting the BISS mode here can fire the combo's action event, and actionPerformed
		// forwards it to the handler only when it differs from the last mode sent.
		setBissMode(bissMode);
	}

}
