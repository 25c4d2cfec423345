/*
 * Swing pane that shows and edits one decoder channel's output settings: decoder source and
 * program, video output, audio output and BISS mode. setDecoderOutputInfo takes the first entry of
 * each settings list from a DecoderOutputInfo and pushes it into the widgets through the set*
 * methods, where -1 or null disables a widget. The get* methods read the widgets back into the
 * same integer codes and return -1 or null for a disabled widget. Programs travel as one packed
 * int and are matched against the model's program list by original program number and PMT PID.
 * Widget events are compared with cached cur* values and forwarded to a DecoderOutputInfoHandle,
 * and program-list property changes for the same channel refill the program combo box.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DecoderProgramRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.DecoderOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DecoderOutputInfoHandleIF;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

/**
 * Widget fields, languageSet, logger, jcbBissMode, jsAudioLevel and the cur* caches are used here
 * without being declared here, so they come from POutputInfoPane; this class supplies the build
 * methods and the mapping between codes and widget indices.
 */
public class DecoderOutputInfoPane extends POutputInfoPane{

	/**
	 * Header strip created in buildUI; setDecoderOutputInfo writes the channel name into it.
	 */
	private ChannelIndexPane channelIndexPane;
	/**
	 * Model read by the program and audio-language lookups; it must be set through
	 * setDecoderOutputInfo before setDecoderProgram, getDecoderProgram or showAvailableLanguage
	 * reach their model lookup.
	 */
	private DecoderOutputInfo decoderOutputInfo;
	
	private DPM2008DecoderOutInfoPane decoderOutputInfoPane;
	
	/**
	 * Receives the change notifications raised by the listener methods; created in initListener.
	 */
	private DecoderOutputInfoHandleIF decoderOutputInfoHandleIF;

	public DecoderOutputInfoPane() {
		// initListener registers on widgets that buildUI creates, so those widgets must already
		// exist when this body runs.
		initListener();
	}
	
	/**
	 * Only element 0 of each list is used, so each list must hold at least one entry. The model is
	 * stored before the setters run because setDecoderProgram reads its program list back through
	 * this.decoderOutputInfo.
	 */
	public void setDecoderOutputInfo(DPM2008DecoderOutInfoPane decoderOutputInfoPane,DecoderOutputInfo decoderOutputInfo){
		this.decoderOutputInfoPane=decoderOutputInfoPane;
		this.decoderOutputInfo = decoderOutputInfo;
		
		setDecoderProgramInfo((DecoderProgramInfo) decoderOutputInfo.getDecoderProgramInfos().get(0));
		setVideoOutputInfos((VideoOutputInfo) decoderOutputInfo.getVideoOutputInfos().get(0));
		setBissInfos((BissInfo) decoderOutputInfo.getBissInfos().get(0));
		setAudioOutputInfos((AudioOutputInfo) decoderOutputInfo.getAudioOutputInfos().get(0));
		// Channel 0 shows A and 1 shows B; -1 or any other value leaves the header text as it was.
		int channel=getChannel();
		if(channel==0){
			channelIndexPane.setChannelText("Channel  A");
		}else if(channel==1){
			channelIndexPane.setChannelText("Channel  B");
		}
	}
	
	/**
	 * Gives -1 both when no model is set and when the model reports -1, otherwise the model's
	 * channel; firePropertyChange compares incoming events against this value.
	 */
	public int getChannel(){
		if(decoderOutputInfo!=null&&decoderOutputInfo.getChannel()!=-1){
			return decoderOutputInfo.getChannel();
		}else{
			return -1;
		}
	}
	
	public DPM2008DecoderOutInfoPane getDecoderOutputInfoPane(){
		return decoderOutputInfoPane;
	}
	
	protected void buildUI(){
		
		setLayout(new BorderLayout());
		
		channelIndexPane = new ChannelIndexPane();
		
		JPanel outputInfoPane = buildOutputInfoPane();
		
		add(channelIndexPane,BorderLayout.NORTH);
		add(outputInfoPane,BorderLayout.CENTER);
	}
	
	
	protected JPanel buildOutputInfoPane(){
		JPanel pane = new JPanel();
		// PAGE_AXIS stacks the two column panes top to bottom.
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));
		JPanel leftPane = buildLeftPane();
		JPanel rightPane = buildRightPane();
		pane.add(leftPane);
		pane.add(rightPane);
		return pane;
	}
	
	protected JPanel buildLeftPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));
		
		JPanel decoderOutputPane = buildDecoderOutputPane();
		JPanel videoOutputPane = buildVideoOutputPane();
		
		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);
		
		
		return pane;
	}
	
	protected JPanel buildDecoderOutputPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every cell, so gridx and gridy are set again before
		// each add.
		c.insets=new Insets(5,5,5,5);
		
		jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(90,20));
		c.gridx  = 0;
		c.gridy = 0;
		pane.add(jlDecoderSource,c);
		
		jcbDecoderSource = new JComboBox();
		jcbDecoderSource.setPreferredSize(new Dimension(170,20));
		// Item order matters: index 0 stands for source code 2 and index 1 for code 3 in
		// setDecoderSource and getDecoderSource.
		jcbDecoderSource.addItem("CI Descramble 1");
		jcbDecoderSource.addItem("CI Descramble 2");
		c.gridx = 1;
		pane.add(jcbDecoderSource,c);
		
		jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"),JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(90,20));
		c.gridx  = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram,c);
		
		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(170,20));
		// Items are ProgramListBean objects, drawn by DecoderProgramRenderer.
		jcbDecoderProgram.setRenderer(new DecoderProgramRenderer());
		jcbDecoderProgram.setActionCommand("decoder program");
		c.gridx = 1;
		pane.add(jcbDecoderProgram,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Decoder Play")));
		
		return pane;
	}
	
	protected JPanel buildVideoOutputPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		
		jlVideoStandard = new JLabel(languageSet.getLanProperty("Video Standard"),JLabel.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard,c);
		
		jcbVideoStandard = new JComboBox();
		jcbVideoStandard.setPreferredSize(new Dimension(125,20));
		jcbVideoStandard.addItem("AUTO");

		jcbVideoStandard.addItem("PAL");
		jcbVideoStandard.addItem("NTSC");
		jcbVideoStandard.addItem("SECAM");
		c.gridx = 1;
		pane.add(jcbVideoStandard,c);
		
		jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"),JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen,c);
		
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(125,20));
		// setVideoScreen and getVideoScreen map codes 0, 1 and 2 straight onto these three
		// indices.
		jcbVideoScreen.addItem("4:3 FULL");
		jcbVideoScreen.addItem("4:3 LETTERBOX");
		jcbVideoScreen.addItem("16:9 FULL");

		c.gridx = 1;
		pane.add(jcbVideoScreen,c);
		
		jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Lang"),JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang,c);

		jtfDvbSubtitleLang = new JTextField();
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(125,20));
		c.gridx = 1;
		pane.add(jtfDvbSubtitleLang,c);
		
		jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Lang"),JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang,c);
		
		jtfEbuSubtitleLang = new JTextField();
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(125,20));
		c.gridx = 1;
		pane.add(jtfEbuSubtitleLang,c);
		
		jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"),JLabel.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority,c);
		
		jcbSubtitlePriority  = new JComboBox();
		jcbSubtitlePriority.setPreferredSize(new Dimension(125,20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 1;
		pane.add(jcbSubtitlePriority,c);
		
		jlVideoFailMode= new JLabel(languageSet.getLanProperty("Video Fail Mode"),JLabel.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode,c);
		
		jcbVideoFailMode = new JComboBox();
		jcbVideoFailMode.setPreferredSize(new Dimension(125,20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Still Picture");
		jcbVideoFailMode.addItem("No Sync");

		c.gridx = 1;
		pane.add(jcbVideoFailMode,c);
		
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Output")));
		
		return pane;
	}
	
	protected JPanel buildRightPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));
		
		JPanel audioOutputInfoPane = buildAudioOutputPane();
		JPanel bissInfoPane = buildBissInfoPane();
		
		pane.add(audioOutputInfoPane);
		pane.add(bissInfoPane);
		
		return pane;
	}
	
	protected JPanel buildAudioOutputPane(){
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);

		jlAudioLevel= new JLabel(languageSet.getLanProperty("Audio Level"),JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel,c);
		
		JPanel paneJS = buildJSPane();
		c.gridx = 1;
		pane.add(paneJS,c);
		
		jlAudioLang= new JLabel(languageSet.getLanProperty("Audio Language"),JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110,20));
		c.gridx  = 0;
		// Rows 1 and 2 stay empty; GridBagLayout gives empty rows no height, so this row sits
		// right under the level controls.
		c.gridy = 3;
		pane.add(jlAudioLang,c);
		
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(120,20));
		// Starting entry only; showAvailableLanguage replaces the list with the chosen program's
		// languages.
		jcbAudioLang.addItem("eng");
		c.gridx = 1;
		pane.add(jcbAudioLang,c);
				
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));
		return pane;
	}
	
	
	
	
	
	/**
	 * -1 disables the combo box. Code 2 selects index 0 and 3 selects index 1; any other code is
	 * still stored in curDecoderSource and enables the box but keeps the current selection.
	 */
	public void setDecoderSource(int decoderSource){
	if(decoderSource==-1){
		jcbDecoderSource.setEnabled(false);
	}else{
		curDecoderSource=decoderSource;
		switch(decoderSource){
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

/**
 * Inverse of setDecoderSource: index 0 gives 2 and every other index, including -1 with nothing
 * selected, gives 3; a disabled box gives -1.
 */
public int getDecoderSource(){
	if(jcbDecoderSource.isEnabled()){
		int index = jcbDecoderSource.getSelectedIndex();
		if(index==0){
			return 2;
		}else {
			return 3;
		}
		
	}
	return -1;
}


/**
 * curDecoderProgram is reset to 0 so the next program selection is compared with 0 in
 * actionPerformed. With the default combo-box model, adding the first item also selects it, which
 * fires an action event into actionPerformed. A null vector leaves the list empty.
 */
public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos){
		
		curDecoderProgram=0;
		jcbDecoderProgram.removeAllItems();
		
		if (decoderProgramInfos!=null) {
			
		for (ProgramListBean tmpProgramInfo : decoderProgramInfos) {
			jcbDecoderProgram.addItem(tmpProgramInfo);
		}
	}
}

/**
 * -1 disables the box. Example: 0x00210005 unpacks to service id 5 and PMT PID 0x21. A value with
 * both parts zero changes nothing, not even the enabled state, and an empty combo box skips the
 * lookup but is still enabled. Any exception is printed and swallowed.
 */
public void setDecoderProgram(int decoderProgram){
	
	if (decoderProgram == -1) {
		jcbDecoderProgram.setEnabled(false);
		return;
	}
	try {
		// low 16 bits: service id, next 13 bits: PMT PID
		int decoderSid = decoderProgram & 0xffff;
		int decoderPmtPid = (decoderProgram >> 16) & 0x1fff;

		if (decoderSid != 0 || decoderPmtPid != 0) {

			if (jcbDecoderProgram.getItemCount() != 0) {

				// The search runs over the model's list, not over the combo-box items; setShowItem
				// then selects the found bean in the box.
				Vector<ProgramListBean> decoderProgramInfos = ((DecoderProgramInfo) decoderOutputInfo.getDecoderProgramInfos().get(0)).getDecoderProgramInfos();
				
				
				// Cleared first so a match left over from an earlier call cannot be selected.
				programListBean = null;
				for (ProgramListBean tmpProgramInfo : decoderProgramInfos) {
					int oldPn = tmpProgramInfo.getOld_programNumber();
					int oldPmtPid = tmpProgramInfo.getOld_pmt_pid();
					if (decoderSid == oldPn && decoderPmtPid == oldPmtPid) {
						// When no entry matches, the programListBean field stays null and the
						// current selection is left as it is.
						programListBean =  tmpProgramInfo;
						break;
					}
				}


				if (programListBean != null) {
					setShowItem(jcbDecoderProgram, programListBean);
				}

			}
			jcbDecoderProgram.setEnabled(true);
			
		} 
	} catch (Exception e) {
		e.printStackTrace();
	}
	
		
	
}

/**
 * Packs the selected program into the layout setDecoderProgram reads. Example: program number 5
 * and PMT PID 33 give 5 | (33 << 16) = 2162693. No matching entry or an empty box gives 0, and a
 * disabled box gives -1.
 */
public int getDecoderProgram(){
	if(jcbDecoderProgram.isEnabled()){
		
		int selectedPN = 0;
		int selectedPMT_PID = 0;
		int outProgramInfo = 0;
		
		if (jcbDecoderProgram.getItemCount() != 0) {
			
			
			Vector<ProgramListBean> decoderProgramInfos = ((DecoderProgramInfo) decoderOutputInfo.getDecoderProgramInfos().get(0)).getDecoderProgramInfos();
			// No break, so when several entries equal the selection the last one wins.
			for (ProgramListBean programInfo : decoderProgramInfos) {
				if (programInfo != null
						&& programInfo.equals(jcbDecoderProgram.getSelectedItem())) {
					selectedPN = programInfo.getOld_programNumber();
					selectedPMT_PID = programInfo.getOld_pmt_pid();
				}
			}
			
			outProgramInfo =  selectedPN & 0xffff;

			outProgramInfo |= (selectedPMT_PID & 0x1fff) << 16;
			
		}
		
		return outProgramInfo;
	}
	
	return -1;
}

/**
 * -1 disables; 0, 1 and 2 select the same index; other codes enable the box and keep the current
 * selection.
 */
public void setVideoScreen(int videoScreen){
	if(videoScreen==-1){
		jcbVideoScreen.setEnabled(false);
	}else{
		switch(videoScreen){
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

/**
 * Index 0 and 1 return themselves; any other index, including -1 when nothing is selected, returns
 * 2. A disabled box returns -1.
 */
public int getVideoScreen(){
	if(jcbVideoScreen.isEnabled()){
		int index = jcbVideoScreen.getSelectedIndex();
		if(index==0){
			return 0;
		}else if(index==1){
			return 1;
		}else{
			return 2;
		}
	}
	
	return -1;
}

/**
 * null disables the box. An unknown language falls back to the first item, and when the box is
 * empty a "no audio" entry is added first so there is something to select.
 */
public void setAudioLang(String audioLang){
	if(audioLang==null){
		jcbAudioLang.setEnabled(false);
	}else{
		// -1 here means the text is not among the items.
		int index = itemExists(jcbAudioLang, audioLang);
		if(index!=-1){
			jcbAudioLang.setSelectedIndex(index);
		}else{
			if(jcbAudioLang.getItemCount()==0){
				jcbAudioLang.addItem("no audio");
			}
			jcbAudioLang.setSelectedIndex(0);
		}
		jcbAudioLang.setEnabled(true);
	}
}

/**
 * The "no audio" entry is reported as "una"; a disabled box yields null.
 */
public String getAudioLang(){
	if(jcbAudioLang.isEnabled()){
		String str = (String) jcbAudioLang.getSelectedItem();
		
		if(str.equals("no audio")){
			str="una";
		}
		return str;
	}
	
	return null;
	
}
	
	
/**
 * Refills the language box from the program matching the packed value, using the same 16/13-bit
 * layout as setDecoderProgram. All languages of all audio streams of the first matching entry are
 * added in order, duplicates included. If no entry matches, the box stays empty.
 */
public void showAvailableLanguage(int programInfo){
	
	logger.info("program change show available languages");
	
	
	jcbAudioLang.removeAllItems();
	
	int decoderServiceId = programInfo & 0xffff;
	int decoderPmtPid = (programInfo >> 16) & 0x1fff;
	
    Vector<ProgramListBean> decoderProgramInfos = ((DecoderProgramInfo) decoderOutputInfo.getDecoderProgramInfos().get(0)).getDecoderProgramInfos();
	Enumeration<?> programEnum = decoderProgramInfos.elements();

	while (programEnum.hasMoreElements()) {
		// The shared programListBean field serves as loop variable, so after the call it holds the
		// matched entry or the last one examined.
		programListBean = (ProgramListBean) programEnum.nextElement();
		int serviceId = programListBean.getOld_programNumber();
		int pmtPid = programListBean.getOld_pmt_pid();
		if (decoderServiceId == serviceId && decoderPmtPid == pmtPid) {
		    
			
			Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();
			if (audioInfos != null) {

				Vector<String> availableLanguages = new Vector<String>();
				for (AudioInfo audioInfo : audioInfos) {
					Vector<AudioLanguage> audioLanguages = audioInfo
							.getAudioLanguages();
					if (audioLanguages != null) {
						for (AudioLanguage language : audioLanguages) {
							String availableLanguage = language
									.getAvailableLanguage();
							availableLanguages.addElement(availableLanguage);
						}
					}
				}

				for (String strLangs : availableLanguages) {

					jcbAudioLang.addItem(strLangs);
				}
			}

			// Re-applies the stored language from the model so it is selected again when the new
			// list contains it; otherwise setAudioLang picks the first item.
			if (((AudioOutputInfo) decoderOutputInfo.getAudioOutputInfos().get(0)).getAudioLang() != null) {
				setAudioLang(((AudioOutputInfo) decoderOutputInfo.getAudioOutputInfos().get(0)).getAudioLang());
			}

			break;
		}
	}
}
	
	/**
	 * Program and BISS events are forwarded only when the decoded value differs from the cached
	 * cur* value, which is updated right after, so repeated events for the same selection are not
	 * sent again.
	 */
	@Override
	public	void actionPerformed(ActionEvent e){
		
		Object o = e.getSource();
		
		
	
		if(o==jcbDecoderProgram){
			
			int selProgramInfo = getDecoderProgram();
			if(selProgramInfo!=curDecoderProgram){
				decoderOutputInfoHandleIF.decoderProgramChange(selProgramInfo);
				curDecoderProgram=selProgramInfo;
			}
			
			
		}
		else
			
			if(o==jcbBissMode){
			int bissMode = getBissMode();
			if(bissMode!=curBissMode){
				decoderOutputInfoHandleIF.bissModeChange(bissMode);
				curBissMode=bissMode;
			}
			
		}else
			if(o==jtfAudioLevel){
				
				// The typed level is pushed into the slider; stateChanged then writes the slider's
				// value back into the text field.
				jsAudioLevel.setValue(Integer.valueOf(jtfAudioLevel.getText().trim()));
			}
		
	}
	
	// notifies the handler when a decoder source gets selected
	public void itemStateChanged(ItemEvent e){
		Object o = e.getSource();
		if(o==jcbDecoderSource){
			// A combo-box change also fires DESELECTED for the previous item, so filtering on
			// SELECTED notifies the handler once per change.
			if(e.getStateChange()==ItemEvent.SELECTED){
				logger.info("decoder source change");
				decoderOutputInfoHandleIF.decoderSourceChange();
			}
			
		}
	}
	
	public void stateChanged(ChangeEvent e){
	    
		Object o = e.getSource();
		if(o==jsAudioLevel){
			// Keeps the text field in step with the slider; setText fires no action event, so this
			// does not loop back through actionPerformed.
			jtfAudioLevel.setText(String.valueOf(jsAudioLevel.getValue()));
			
		}
	}
	
	public void firePropertyChange(PropertyChangeEvent evt) {//若状态有变化

		Object o = evt.getSource();

		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();//变化的新值

		// Only DecoderProgramInfo sources whose property name is exactly "decoderProgamListInfo"
		// are handled, and the new value is cast to a vector of ProgramListBean without a check.
		if (o instanceof DecoderProgramInfo) {

			DecoderProgramInfo decoderProgramInfo = (DecoderProgramInfo) o;
			if ("decoderProgamListInfo".equals(propertyName)) {

				// Only program list changes for this pane's own channel are applied to this pane.
				if (decoderProgramInfo.getChannel() == getChannel()) {
					logger.info("decoder program list change");
					setDecoderProgramInfos((Vector<ProgramListBean>) newValue);
				}
			}

		}
	}
	
	private void initListener() {
		// Created before the listeners are registered, since every listener method forwards to
		// this handler.
		decoderOutputInfoHandleIF = new DecoderOutputInfoHandle(this);
		
		jcbDecoderSource.addItemListener(this);
		jcbDecoderProgram.addActionListener(this);
		
		jcbBissMode.addActionListener(this);
		
		jtfAudioLevel.addActionListener(this);
		
		jsAudioLevel.addChangeListener(this);
	}
	
	

	/**
	 * Order matters: the list is loaded before the program so setDecoderProgram can find and
	 * select its entry, and setDecoderProgramInfos resets curDecoderProgram to 0 in between.
	 */
	private void setDecoderProgramInfo(DecoderProgramInfo decoderProgramInfo) {
		
		int decoderSource = decoderProgramInfo.getSource();
		Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();
		int decoderProgram = decoderProgramInfo.getProgram();

		setDecoderSource(decoderSource);
		setDecoderProgramInfos(decoderProgramInfos);
		setDecoderProgram(decoderProgram);

		
	}
	
	private void setVideoOutputInfos(VideoOutputInfo videoOutputInfo) {
		int videoStandard = videoOutputInfo.getVideoStandard();
		int screen = videoOutputInfo.getScreen();
		String dvbSubtitleLang = videoOutputInfo.getDvbSubtitleLang();
		String ebuSubtitleLang = videoOutputInfo.getEbuSubtitleLang();
		int subtitlePriority = videoOutputInfo.getSubtitlePriority();
		int videoFailMode = videoOutputInfo.getVideoFailMode();

		setVideoStandard(videoStandard);
		setVideoScreen(screen);
		setDvbSubtitleLang(dvbSubtitleLang);
		setEbuSubtitleLang(ebuSubtitleLang);
		setSubtitlePriority(subtitlePriority);
		setVideoFailMode(videoFailMode);

	}
	
	/**
	 * actionPerformed later compares user changes of the BISS mode with curBissMode.
	 */
	private void setBissInfos(BissInfo bissInfo) {
		int bissMode = bissInfo.getBissMode();

		setBissMode(bissMode);
	}
	
	/**
	 * Level and language are applied separately; a null language disables the language box.
	 */
	private void setAudioOutputInfos(AudioOutputInfo audioOutputInfo) {
		int audioLevel = audioOutputInfo.getAudioLevel();
		String audioLang = audioOutputInfo.getAudioLang();

		setAudioLevel(audioLevel);
		setAudioLang(audioLang);
	}

}
