/*
 * Reads settings and live status from one device agent through OID get calls and mirrors them into
 * five content beans registered on the agent's content model; the sink methods push user edits
 * back through OID set calls. initBeans must run first, because it creates the beans, the channel
 * model builder, the validator and the program-list vectors that every other method uses. getData
 * then loads the program lists for input channels 0, 1 and 3, reads the state, input, CI output,
 * output and system groups in that order, and starts a Timer that periodically re-reads only lock
 * and signal state. Each sink validates its input, sends the values, and copies them into a bean
 * only when every send succeeded. The refresh methods re-read a single group on demand.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent4100P.content.ValidateP4100Values;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.tsdump.P4100ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Uses inherited members that are not declared in this class: snmpIF, logger, getDataTask,
 * validatePara, systemInfoBean, agentContentModel, actionFlag, and the get and send parameter
 * helpers.
 */
public class P4100ContentBeanProducer extends AgentContentBeanProducer implements
		P4100ContentBeanProducerIF {
	/**
	 * Supplies an SIModel for each input channel through initSiInModel; clearInInfos resets its
	 * inputs before the input program lists are rebuilt.
	 */
	private P4100ChnMdlBuilder chnMdlBuilder = null;

	/**
	 * Receives ASI and tuner lock, bit rate and signal values on each state read, including the
	 * timer-driven reads.
	 */
	private P4100StateInfoBean stateInfoBean = null;

	/**
	 * Holds the tuner parameters for the S, C, T and both S2 variants; only the group that matches
	 * the input type is read back.
	 */
	private P4100InputInfoBean inputInfoBean = null;

	/**
	 * Holds the CI source, the slot PN lists, the slot names and the CI program list.
	 */
	private P4100CiOutputInfoBean ciOutputInfoBean = null;

	/**
	 * Holds the ASI, decoder, video, audio and BISS output settings, plus the decoder program
	 * list.
	 */
	private P4100OutputInfoBean outputInfoBean = null;

	/**
	 * Turns an SIModel into ProgramListBean entries appended to a target vector, and copies one
	 * channel's entries from one vector to another.
	 */
	private ProgramDispose4GetIF programDispose4GetIF = null;

	/**
	 * The task currently scheduled on timer; startAutoQuery replaces it and stopAutoQuery clears
	 * it.
	 */
	private AutoQueryTask task = null;

	/**
	 * One Timer reused for every auto-query task; no code in this class cancels the timer itself,
	 * only its tasks.
	 */
	private Timer timer = new Timer();

	/**
	 * Combined program list for input channels 0, 1 and 3, filled by getInProgramInfos; during
	 * getData the CI and decoder lists are copied out of it.
	 */
	private Vector<ProgramListBean> inProgramInfos = null;

	/**
	 * CI program list, either copied from inProgramInfos for channel 3 or rebuilt from the CI
	 * source channel by getCiProgramInfos.
	 */
	private Vector<ProgramListBean> ciProgramInfos = null;

	/**
	 * Decoder program list, either copied from inProgramInfos or rebuilt from the decoder source
	 * channel by getDecoderProgramInfos.
	 */
	private Vector<ProgramListBean> decoderProgramInfos = null;

	/**
	 * PN entries read for CI slot 1; getPns empties the vector before each refill.
	 */
	private Vector<AgentPNInfoMapping> slot1Pns = null;

	/**
	 * PN entries read for CI slot 2, refilled the same way as slot1Pns.
	 */
	private Vector<AgentPNInfoMapping> slot2Pns = null;

	/**
	 * Set by getStateInfo and -1 until then; -1 matches no case in getTunerStateInfo or
	 * getTunerInInfoBy, so only the tuner lock is read. The auto-query task reads this field from
	 * the timer thread.
	 */
	private int inputType = -1;

	/**
	 * Polling period in seconds; startAutoQuery multiplies it by 1000 for the Timer, so the
	 * default 30 becomes 30000 ms.
	 */
	private long autoQuery = 30;

	/**
	 * Must be called before any other method, since every field used elsewhere is created here.
	 * The cast of snmpIF requires the inherited interface to be a SnmpMgrIFImpl, otherwise a
	 * ClassCastException is thrown. The five beans are built around this producer and added to the
	 * agent's content model, and the system bean also records the agent id.
	 */
	public void initBeans( AgentDelegate agent ) {
		chnMdlBuilder = new P4100ChnMdlBuilder( this, agent, ( SnmpMgrIFImpl ) snmpIF );
		stateInfoBean = new P4100StateInfoBean( this );
		inputInfoBean = new P4100InputInfoBean( this );
		ciOutputInfoBean = new P4100CiOutputInfoBean( this );
		outputInfoBean = new P4100OutputInfoBean( this );
		systemInfoBean = new P4100SystemInfoBean( this );
		systemInfoBean.setAgentId( agent.getId() );

		agentContentModel = agent.getContentModel();
		agentContentModel.addBean( stateInfoBean );
		agentContentModel.addBean( inputInfoBean );
		agentContentModel.addBean( ciOutputInfoBean );
		agentContentModel.addBean( outputInfoBean );
		agentContentModel.addBean( systemInfoBean );

		validatePara = new ValidateP4100Values(); // 校验器

		// The vectors are created once here; the other methods only clear and refill them.
		inProgramInfos = new Vector<ProgramListBean>();
		ciProgramInfos = new Vector<ProgramListBean>();
		decoderProgramInfos = new Vector<ProgramListBean>();

		slot1Pns = new Vector<AgentPNInfoMapping>();
		slot2Pns = new Vector<AgentPNInfoMapping>();

		programDispose4GetIF = new ProgramHandle4Get(); // 用于填充数据控件的数据
	}

	/**
	 * Order matters here. The program lists load first because fillCiProgramInfos and
	 * fillDecoderProgramInfos copy from inProgramInfos. getStateInfo must precede getInputInfo
	 * because it sets the inputType field that getInputInfo uses. Every group after the program
	 * lists catches its own exceptions, so one failed group still lets the later groups and the
	 * auto query run. The weights passed to getDataTask.setStep add up to 10.
	 */
	public void getData() {
		logger.info( "get date from 4000P-Light" );

		// 初始化InProgramInfos数据
		initInProgramInfos();

		// 获得状态信息
		getDataTask.setStep( 3 );
		getStateInfo();

		// 获得输入信息
		getDataTask.setStep( 1 );
		getInputInfo();

		// 获得CI输出信息
		getDataTask.setStep( 1 );
		// Index 1 copies the CI programs out of the already loaded input lists instead of
		// rebuilding them from a channel model.
		getCiOutputInfo( 1 );

		// 获得输出信息
		getDataTask.setStep( 2 );
		// Index 1 likewise copies the decoder programs from the loaded input lists.
		getOutputInfo( 1 );

		// 获得系统信息
		getDataTask.setStep( 2 );
		getSystemInfo();

		getDataTask.setStep( 1 );
		// Each call schedules a new task on the shared timer and overwrites the task field with
		// it.
		startAutoQuery();
	}

	/**
	 * Clearing before loading makes a repeated getData replace the input list instead of appending
	 * to it.
	 */
	private void initInProgramInfos() {
		clearInInfos();
		getInProgramInfos();// 获取InProgramInfos
	}

	/**
	 * The input type is stored in both the field and the state bean, then ASI and tuner state are
	 * read for that type. If any call here throws, inputType keeps its previous value, which is -1
	 * on the first run.
	 */
	private void getStateInfo() {
		try {
			logger.info( "get state info" );
			inputType = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.2.1.0" );
			stateInfoBean.setInputType( inputType );
			getStateBy( inputType );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * An input type with no matching case is still stored in the bean, but no tuner parameters are
	 * read.
	 */
	private void getInputInfo() {
		try {
			logger.info( "get input info" );
			inputInfoBean.setInputType( inputType );
			getTunerInInfoBy( inputType );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Index 1 comes from getData and copies the channel 3 entries out of inProgramInfos. Index 0
	 * comes from refreshCiOutInfo and rebuilds the list from the channel equal to the CI source
	 * read just before. Any other index updates only the PNs, names and source. One exception
	 * stops every later read in this call; for example, a failed slot 1 PN read leaves slot 2, the
	 * names and the source untouched.
	 */
	private void getCiOutputInfo( int index ) {
		try {
			logger.info( "get ci info" );
			// 获取1号插槽上CA的PN信息
			getPns( "1.3.6.1.4.1.1070.3.1.1.104.11.3.0", slot1Pns );
			logger.info( "slot1Pns's size = " + slot1Pns.size() );
			// The bean receives the same vector instance that getPns has just emptied and
			// refilled.
			ciOutputInfoBean.setSlot1Pns( slot1Pns );

			// 获取2号插槽上CA的PN信息
			getPns( "1.3.6.1.4.1.1070.3.1.1.104.11.5.0", slot2Pns );
			logger.info( "slot2Pns's size = " + slot2Pns.size() );
			ciOutputInfoBean.setSlot2Pns( slot2Pns );

			// 获取1号插槽上CA的名字
			String slot1Name = getSlotName( "1.3.6.1.4.1.1070.3.1.1.104.11.9.0" );
			logger.info( "slot1 name = " + slot1Name );
			ciOutputInfoBean.setCiName1( slot1Name );

			// 获取2号插槽上CA的名字
			String slot2Name = getSlotName( "1.3.6.1.4.1.1070.3.1.1.104.11.10.0" );
			logger.info( "slot2 name = " + slot2Name );
			ciOutputInfoBean.setCiName2( slot2Name );

			// 获取CI源
			int ciSource = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.11.1.0" );
			ciOutputInfoBean.setCiSource( ciSource );
			if ( index == 1 ) {
				// getCiOutputInfo函数由getData函数调用时，执行此处的代码
				fillCiProgramInfos();
			} else if ( index == 0 ) {
				// getCiOutputInfo函数由refreshCiOutInfo函数调用时，执行此处的代码
				// 用于刷新ciProgramInfos这个Vector以刷新ciProgramInfoBeans数据控件。
				getCiProgramInfos( ciSource );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Each value goes into outputInfoBean right after it is read, so an exception part-way leaves
	 * the earlier fields updated and the later ones stale. The decoder program list is rebuilt
	 * from the decoder source just read, with index working as in getCiOutputInfo. The second ASI
	 * output and the BISS keys written by sinkOutputInfo are not read back here.
	 */
	private void getOutputInfo( int index ) {
		try {
			// 该变量保存ASI1的码流处理的码流源
			logger.info( "get output info" );
			int asiSource = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0" );
			outputInfoBean.setAsiSource( asiSource );

			// 该变量保存ASI1的负载信号特征码流长度的选择
			int asiPackageLength = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0" );
			outputInfoBean.setAsiPackageLength( asiPackageLength );

			int decoderSource = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0" );
			outputInfoBean.setDecoderSource( decoderSource );
			if ( index == 1 ) {
				// Only sources 0, 1 and 3 produce a list, because those are the only channels
				// loaded into inProgramInfos.
				fillDecoderProgramInfos( decoderSource );
			} else if ( index == 0 ) {
				// 用于刷新decoderProgramInfos这个Vector以刷新解码节目数据控件。
				getDecoderProgramInfos( decoderSource );
			}

			int decoderProgramInfo = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0" );
			outputInfoBean.setDecoderProgramInfo( decoderProgramInfo );

			int videoStandard = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0" );
			outputInfoBean.setVideoStandard( videoStandard );

			int screen = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0" );
			outputInfoBean.setScreen( screen );

			String dvbSubtitleLang = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0" );
			outputInfoBean.setDvbSubtitleLang( dvbSubtitleLang );

			String ebuSubtitleLang = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0" );
			outputInfoBean.setEbuSubtitleLang( ebuSubtitleLang );

			int subtitlePriority = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0" );
			outputInfoBean.setSubtitlePriority( subtitlePriority );

			int videoFailMode = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0" );
			outputInfoBean.setVideoFailMode( videoFailMode );

			int closeCaption = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0" );
			outputInfoBean.setCloseCaption( closeCaption );

			int videoOutAlarmEn = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0" );
			outputInfoBean.setVideoOutAlarmEn( videoOutAlarmEn );

			int audioLevel = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0" );
			outputInfoBean.setAudioLevel( audioLevel );

			int audioMode = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0" );
			outputInfoBean.setAudioMode( audioMode );

			String audioLang = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0" );
			outputInfoBean.setAudioLang( audioLang );

			int audioOutAlarmEn = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0" );
			outputInfoBean.setAudioOutAlarmEn( audioOutAlarmEn );

			int bissMode = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0" );
			outputInfoBean.setBissMode( bissMode );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * All fields are read inside one try block, so a failure stops at that field and leaves the
	 * rest of systemInfoBean as it was. Unlike sinkSystemInfo, no update calls follow the unit
	 * name and IP setters.
	 */
	private void getSystemInfo() {
		try {
			logger.info( "get system info" );
			int deviceType = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.13.0" );
			systemInfoBean.setDeviceType( deviceType );

			String unitName = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.1.0" );
			systemInfoBean.setUnitName( unitName );

			String serialNumber = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.2.0" );
			systemInfoBean.setSerialNumber( serialNumber );

			String mcuVersion = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.4.0" );
			systemInfoBean.setMcuVersion( mcuVersion );

			String fpgaVersion = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.3.0" );
			systemInfoBean.setFpgaVersion( fpgaVersion );

			String deviceIp = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.7.0" );
			systemInfoBean.setDeviceIp( deviceIp );

			String subnetMask = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.8.0" );
			systemInfoBean.setSubnetMask( subnetMask );

			String gateway = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.6.0" );
			systemInfoBean.setGateway( gateway );

			String macAddress = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.5.0" );
			systemInfoBean.setMacAddress( macAddress );

			String trapIp = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.9.0" );
			systemInfoBean.setTrapIp( trapIp );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * A new AutoQueryTask is built on each start because a cancelled TimerTask cannot be scheduled
	 * again. Timer.schedule runs with fixed delay, waiting autoQuery * 1000 ms between runs, and
	 * the product is computed as a long.
	 */
	public void startAutoQuery() {
		task = new AutoQueryTask( this );
		// delay 500 mseconds
		timer.schedule( task, 500, autoQuery * 1000 );
	}

	/**
	 * Requires a prior startAutoQuery, because task.cancel() on a null task throws
	 * NullPointerException. purge drops cancelled tasks from the timer queue, while the timer
	 * itself stays usable for the next start.
	 */
	public void stopAutoQuery() {
		task.cancel();
		timer.purge();
		task = null;
	}

	/** auto query task */
	class AutoQueryTask extends TimerTask {
		/**
		 * startAutoQuery passes the enclosing instance, so actor and the outer object are the same
		 * producer.
		 */
		private P4100ContentBeanProducer actor = null;

		public AutoQueryTask( final P4100ContentBeanProducer actor ) {
			this.actor = actor;
		}

		@Override
		public void run() {
			// Runs on the Timer thread and refreshes only ASI and tuner state. It reads the outer
			// inputType field at run time, so a changed input type is picked up on the next run.
			actor.getStateBy( inputType );
			// to wait for receiving response.
			sleep( 2000 );
		}
	}

	/**
	 * @param autoQuery
	 *            the period to set, in seconds
	 */
	@Override
	public void setAutoQueryPeriod( final long autoQuery ) {
		// The period is stored before the restart so startAutoQuery schedules with it. Because
		// stopAutoQuery runs first, auto query must already be running, which means getData has
		// reached its end.
		this.autoQuery = autoQuery;
		stopAutoQuery();
		startAutoQuery();
	}

	@Override
	public String sinkTuner_SInputInfo( String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc ) {
		// Validation runs before any send: a message other than "success" is returned unchanged
		// and nothing is written. A null frequency or symbol-rate string is not sent and is stored
		// as -1; for example, a null satFrequency gives setSSatFrequency(-1). An exception after
		// some sends leaves those values applied on the device, returns null and leaves the bean
		// unchanged.
		String info = ( ( ValidateP4100Values ) validatePara )
				.validateTuner_SInfo( lnbFrequency, satFrequency, symbolRate );
		if ( !"success".equals( info ) ) {
			return info;
		}

		// -1 marks a value that was not supplied and therefore not sent.
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;
		try {
			if ( lnbFrequency != null ) {
				lnbFreq = stringToInt( lnbFrequency );
				sendIntegerToAgent( lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0" );
			}

			if ( satFrequency != null ) {
				satFreq = stringToInt( satFrequency );
				sendIntegerToAgent( satFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0" );
			}

			if ( symbolRate != null ) {
				sr = stringToInt( symbolRate );
				sendIntegerToAgent( sr, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0" );
			}

			// The three integer settings are sent even when every string field was null.
			sendIntegerToAgent( lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0" );
			sendIntegerToAgent( lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0" );
			sendIntegerToAgent( disEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0" );
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setSLnbFrequency( lnbFreq );
		inputInfoBean.setSSatFrequency( satFreq );
		inputInfoBean.setSSymbolRate( sr );
		inputInfoBean.setSLnbVoltage( lnbVoltage );
		inputInfoBean.setSLnb22KHz( lnb22KHz );
		inputInfoBean.setSDisEqc( disEqc );
		// At this point info holds the validator's "success" string.
		return info;
	}

	@Override
	public String sinkTuner_CInputInfo( int constellation, String frequency,
			String symbolRate ) {
		// Follows the same contract as sinkTuner_SInputInfo. Constellation is sent first and
		// unconditionally; frequency and symbol rate are sent only when non-null, and -1 is stored
		// for a missing one.
		String info = ( ( ValidateP4100Values ) validatePara )
				.validateTuner_CInfo( frequency, symbolRate );
		if ( !"success".equals( info ) ) {
			return info;
		}

		int freq = -1;
		int sr = -1;

		try {
			sendIntegerToAgent( constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0" );

			if ( frequency != null ) {
				freq = stringToInt( frequency );
				sendIntegerToAgent( freq, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0" );
			}

			if ( symbolRate != null ) {
				sr = stringToInt( symbolRate );
				sendIntegerToAgent( sr, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0" );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setCConstellation( constellation );
		inputInfoBean.setCFrequency( freq );
		inputInfoBean.setCSymbolRate( sr );
		return info;
	}

	@Override
	public String sinkTuner_TInputInfo( String frequency, int bandWidth ) {
		// Bandwidth is always sent, while a null frequency is skipped and stored as -1; the bean
		// changes only after both steps succeed.
		String info = ( ( ValidateP4100Values ) validatePara )
				.validateTuner_TInfo( frequency );
		if ( !"success".equals( info ) ) {
			return info;
		}

		int freq = -1;
		try {
			if ( frequency != null ) {
				freq = stringToInt( frequency );
				sendIntegerToAgent( freq, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0" );
			}

			sendIntegerToAgent( bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0" );
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setTFrequency( freq );
		inputInfoBean.setTBandWidth( bandWidth );
		return info;
	}

	@Override
	public String sinkTuner_S24BaiYiInputInfo( String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc, int demodulatorMode, int operationMode,
			int pilot, int rollOffFactor ) {
		// Uses the S2 validation shared with sinkTuner_S24SamsungInputInfo and writes to the same
		// OIDs as that method.
		String info = ( ( ValidateP4100Values ) validatePara )
				.validateTuner_S2Info( lnbFrequency, satFrequency, symbolRate );
		if ( !"success".equals( info ) ) {
			return info;
		}

		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;

		try {
			if ( lnbFrequency != null ) {
				lnbFreq = stringToInt( lnbFrequency );
				sendIntegerToAgent( lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0" );
			}

			if ( satFrequency != null ) {
				satFreq = stringToInt( satFrequency );
				sendIntegerToAgent( satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0" );
			}

			if ( symbolRate != null ) {
				sr = stringToInt( symbolRate );
				sendIntegerToAgent( sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0" );
			}

			sendIntegerToAgent( lnbVoltage,
					"1.3.6.1.4.1.1070.3.1.1.104.14.4.0" );
			sendIntegerToAgent( lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0" );
			sendIntegerToAgent( disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0" );

			sendIntegerToAgent( demodulatorMode,
					"1.3.6.1.4.1.1070.3.1.1.104.14.6.0" );
			// Operation mode, pilot and roll-off are sent only when demodulatorMode is 1. For any
			// other mode they are neither sent nor stored, so the bean keeps its earlier values
			// for them.
			if ( demodulatorMode == 1 ) {
				sendIntegerToAgent( operationMode,
						"1.3.6.1.4.1.1070.3.1.1.104.14.7.0" );
				sendIntegerToAgent( pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0" );
				sendIntegerToAgent( rollOffFactor,
						"1.3.6.1.4.1.1070.3.1.1.104.14.9.0" );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}
		inputInfoBean.setS2LnbFrequency( lnbFreq );
		inputInfoBean.setS2SatFrequency( satFreq );
		inputInfoBean.setS2SymbolRate( sr );
		inputInfoBean.setS2LnbVoltage( lnbVoltage );
		inputInfoBean.setS2Lnb22KHz( lnb22KHz );
		inputInfoBean.setS2DisEqc( disEqc );
		inputInfoBean.setS2DemodulatorMode( demodulatorMode );
		if ( demodulatorMode == 1 ) {
			inputInfoBean.setS2OperationMode( operationMode );
			inputInfoBean.setS2Pilot( pilot );
			inputInfoBean.setS2RollOffFactor( rollOffFactor );
		}
		return info;
	}

	@Override
	public String sinkTuner_S24SamsungInputInfo( String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc ) {
		// Unlike the other tuner sinks, the strings are converted with no null checks; if
		// stringToInt throws, the catch returns null after any earlier sends. Only the six common
		// S2 values are sent and stored, so the mode fields in the bean stay as they were.
		String info = ( ( ValidateP4100Values ) validatePara )
				.validateTuner_S2Info( lnbFrequency, satFrequency, symbolRate );
		if ( !"success".equals( info ) ) {
			return info;
		}

		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;

		try {
			lnbFreq = stringToInt( lnbFrequency );
			sendIntegerToAgent( lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0" );

			satFreq = stringToInt( satFrequency );
			sendIntegerToAgent( satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0" );

			sr = stringToInt( symbolRate );
			sendIntegerToAgent( sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0" );

			sendIntegerToAgent( lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0" );

			sendIntegerToAgent( lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0" );

			sendIntegerToAgent( disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0" );
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}
		inputInfoBean.setS2LnbFrequency( lnbFreq );
		inputInfoBean.setS2SatFrequency( satFreq );
		inputInfoBean.setS2SymbolRate( sr );
		inputInfoBean.setS2LnbVoltage( lnbVoltage );
		inputInfoBean.setS2Lnb22KHz( lnb22KHz );
		inputInfoBean.setS2DisEqc( disEqc );
		return info;
	}

	@Override
	public String sinkCiOutInfo( int ciSource, int[] slot1Pns, int[] slot2Pns ) {
		try {
			// No validator runs for this group. A null array skips that slot's PN write, while an
			// empty array yields a zero-length buffer that is still sent.
			byte[] pns1 = handlePns( slot1Pns );
			byte[] pns2 = handlePns( slot2Pns );
			sendIntegerToAgent( ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0" );
			if ( pns1 != null ) {
				sendByteArrayToAgent( pns1, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0" );
			}
			if ( pns2 != null ) {
				sendByteArrayToAgent( pns2, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0" );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}
		// Only the source is mirrored into the bean; the slot PN vectors and names change only on
		// a later refreshCiOutInfo.
		ciOutputInfoBean.setCiSource( ciSource );
		return "success";
	}

	@Override
	public String sinkOutputInfo( int asiSource, int asiPackageLength,
			int asi2Source, int asi2PackageLength, int decoderSource,
			int decoderProgram, int videoStandard, int videoScreen,
			String dvbSubtitleLang, String ebuSubtitleLang,
			int subtitlePriority, int videoFailMode, int closeCaption,
			int videoOutAlarmEn, String audioLevel, int audioMode,
			String audioLang, int audioOutAlarmEn, int bissMode,
			String biss1Key, String bissEId, String bissEKey ) {
		// Languages, audio level and the BISS fields are validated together, and on failure the
		// message is returned with nothing sent. Values are then sent in a fixed order: ASI 1, ASI
		// 2, decoder, video, audio, BISS. An exception stops the remaining sends, returns null and
		// leaves outputInfoBean untouched.
		String info = ( ( ValidateP4100Values ) validatePara ).validateOutputInfo( dvbSubtitleLang,
				ebuSubtitleLang, audioLevel, audioLang, bissMode, biss1Key,
				bissEId, bissEKey );
		if ( !"success".equals( info ) ) {
			return info;
		}

		// Stays -1 when audioLevel is null, and that -1 is what the bean receives.
		int level = -1;
		try {
			sendIntegerToAgent( asiSource,
					"1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0" );
			sendIntegerToAgent( asiPackageLength,
					"1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0" );
			
			sendIntegerToAgent( asi2Source, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0" );
			sendIntegerToAgent( asi2PackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0" );

			sendIntegerToAgent( decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0" );
			sendIntegerToAgent( decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0" );

			sendIntegerToAgent( videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0" );
			sendIntegerToAgent( videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0" );

			if ( dvbSubtitleLang != null ) {
				sendStringVariableToAgent( dvbSubtitleLang,
						"1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0" );
			}
			if ( ebuSubtitleLang != null ) {
				sendStringVariableToAgent( ebuSubtitleLang,
						"1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0" );
			}

			sendIntegerToAgent( subtitlePriority,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0" );
			sendIntegerToAgent( videoFailMode,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0" );
			sendIntegerToAgent( closeCaption,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0" );
			sendIntegerToAgent( videoOutAlarmEn,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0" );

			if ( audioLevel != null ) {
				level = stringToInt( audioLevel );
				sendIntegerToAgent( level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0" );
			}
			sendIntegerToAgent( audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0" );

			if ( audioLang != null ) {
				sendStringVariableToAgent( audioLang,
						"1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0" );
			}
			sendIntegerToAgent( audioOutAlarmEn,
					"1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0" );

			// bissMode -1 skips every BISS send, yet the bean is still set to -1 below. Mode 1
			// sends only the BISS-1 key, and mode 2 sends the E key and then the E id. Any other
			// mode sends just the mode value.
			if ( bissMode != -1 ) {
				sendIntegerToAgent( bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0" );

				if ( bissMode == 1 ) {
					if ( biss1Key != null ) {
						sendStringVariableToAgent( biss1Key,
								"1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0" );
					}
				} else if ( bissMode == 2 ) {
					if ( bissEKey != null ) {
						sendStringVariableToAgent( bissEKey,
								"1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0" );
					}
					if ( bissEId != null ) {
						sendStringVariableToAgent( bissEId,
								"1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0" );
					}
				}
			}

		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}
		// Reached only when every send succeeded. Null language strings are stored as null here
		// even though they were not sent.
		outputInfoBean.setAsiSource( asiSource );
		outputInfoBean.setAsiPackageLength( asiPackageLength );
		outputInfoBean.setAsi2Source(asi2Source);
		outputInfoBean.setAsi2PackageLength(asi2PackageLength);
		
		outputInfoBean.setDecoderSource( decoderSource );
		outputInfoBean.setDecoderProgramInfo( decoderProgram );

		outputInfoBean.setVideoStandard( videoStandard );
		outputInfoBean.setScreen( videoScreen );
		outputInfoBean.setDvbSubtitleLang( dvbSubtitleLang );
		outputInfoBean.setEbuSubtitleLang( ebuSubtitleLang );
		outputInfoBean.setSubtitlePriority( subtitlePriority );
		outputInfoBean.setVideoFailMode( videoFailMode );
		outputInfoBean.setCloseCaption( closeCaption );
		outputInfoBean.setVideoOutAlarmEn( videoOutAlarmEn );

		outputInfoBean.setAudioLevel( level );
		outputInfoBean.setAudioMode( audioMode );
		outputInfoBean.setAudioLang( audioLang );
		outputInfoBean.setAudioOutAlarmEn( audioOutAlarmEn );

		outputInfoBean.setBissMode( bissMode );
		// Keys are stored only for the mode that used them, so switching modes leaves the other
		// mode's key in the bean.
		if ( bissMode == 1 ) {
			outputInfoBean.setBiss1Key( biss1Key );
		} else if ( bissMode == 2 ) {
			outputInfoBean.setBissEKey( bissEKey );
			outputInfoBean.setBissEId( bissEId );
		}
		return info;
	}

	@Override
	public void refreshInputInfo( int inputType ) {
		// Uses the type passed in rather than the inputType field, and leaves that field
		// unchanged. Exceptions from the readers are not caught on this path.
		getTunerInInfoBy( inputType );
	}

	@Override
	public void refreshCiOutInfo() {
		// Index 0 makes getCiOutputInfo rebuild the CI program list from the CI source it reads.
		getCiOutputInfo( 0 );
	}

	@Override
	public void refreshOutputInfo() {
		// Index 0 makes getOutputInfo rebuild the decoder program list from the decoder source it
		// reads.
		getOutputInfo( 0 );
	}

	@Override
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		// actionFlag is 1 for the duration of this call and is reset to 0 on each of its three
		// exits: failed validation, failed send and success. Only the unit name goes through the
		// validator.
		this.actionFlag = 1;
		String result = validatePara.validateSystemInfo(unitName);
		if(!"success".equals(result)){
			this.actionFlag = 0;
			return result;
		}
		try{
			// The name is trimmed before sending, so the device and the bean receive the same
			// value.
			unitName = this.trimStringTrailingSpace(unitName);
			this.sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
			// The four address strings are passed to sendIPVariableToAgent without validation in
			// this method.
			this.sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			this.sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			this.sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			this.sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		}catch(Exception e){
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}
		// Bean fields are set only after all five sends succeed. updateUnitname and updateDeviceIP
		// follow their setters, while the mask, gateway and trap IP get no such call.
		this.systemInfoBean.setUnitName(unitName);
		this.systemInfoBean.updateUnitname();
		this.systemInfoBean.setDeviceIp(deviceIp);
		this.systemInfoBean.updateDeviceIP();
		this.systemInfoBean.setSubnetMask(subnetMask);
		this.systemInfoBean.setGateway(gateway);
		this.systemInfoBean.setTrapIp(trapIp);
		this.actionFlag = 0;
		return result;
	}

	@Override
	public String refreshSystemInfo() {
		// getSystemInfo catches its own exceptions, so this returns "success" even when reads
		// failed.
		getSystemInfo();
		return "success";
	}

	/**
	 * @return the autoQuery
	 */
	@Override
	public long getAutoQuery() {
		return autoQuery;
	}

	/**
	 * Empties the combined input list and the builder's SI inputs together, so both are rebuilt
	 * from scratch.
	 */
	protected void clearInInfos() {
		inProgramInfos.removeAllElements();
		chnMdlBuilder.clearSiIns();
	}

	// 获取通道0、1、3输入的节目信息
	private void getInProgramInfos() {
		// Channels 0, 1 and 3 are appended in that order to the single inProgramInfos vector, each
		// fill receiving its channel number and the "In" label. Channel 2 is not loaded, which is
		// why fillDecoderProgramInfos accepts only these three sources.
		int channel = -1;
		SIModel si = null;

		// 获取通道0的码流中有效和无效节目并初始化通道0的码流数据
		channel = 0;
		si = chnMdlBuilder.initSiInModel( channel );
		programDispose4GetIF.fillProgramInfos( channel, si, inProgramInfos, "In" );

		// 获取通道1的码流中有效和无效节目并初始化通道1的码流数据
		channel = 1;
		si = chnMdlBuilder.initSiInModel( channel );
		programDispose4GetIF.fillProgramInfos( channel, si, inProgramInfos, "In" );

		// 获取通道3的码流中有效和无效节目并初始化通道3的码流数据
		channel = 3;
		si = chnMdlBuilder.initSiInModel( channel );
		programDispose4GetIF.fillProgramInfos( channel, si, inProgramInfos, "In" );
	}

	@Override
	public void getStateBy( int inputType ) {
		// Public because the auto-query task calls it. ASI state is read before tuner state, and
		// only the tuner's per-type reads run inside a try, so a failed ASI or lock read
		// propagates to the caller.
		getAsiStateInfo();
		getTunerStateInfo( inputType );
	}

	private void getAsiStateInfo() {
		String oid_lock = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_totalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
		String oid_validBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";
		String oid_packageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
		// get ASI lock.
		int asiLock = getIntParameterBy( oid_lock );
		stateInfoBean.setAsiLock( asiLock );

		// Bit rates and packet length are read only while locked. When unlocked they are not
		// cleared, so the bean keeps the last values read under lock.
		if ( asiLock == 1 ) {
			int asiTotalBitRate = getIntParameterBy( oid_totalBitRate );
			int asiValidBitRate = getIntParameterBy( oid_validBitRate );
			int asiPackageLength = getIntParameterBy( oid_packageLength );
			stateInfoBean.setAsiTotalBitRate( asiTotalBitRate );
			stateInfoBean.setAsiValidBitRate( asiValidBitRate );
			stateInfoBean.setAsiPackageLength( asiPackageLength );
		}
	}

	private void getTunerStateInfo( final int inputType ) {
		// These -1 and null defaults never reach the bean, because each setter runs only after its
		// value has been read.
		int tunerPackageLength = -1;
		int tunerTotalBitRate = -1;
		int tunerValidBitRate = -1;
		int tunerStrengthReport = -1;
		int tunerCnReport = -1;
		int tunerEbNoReport = -1;
		int tunerBerReport = -1;

		String tunerStrength = null;
		String tunerCn = null;
		String tunerEbNo = null;
		String tunerBer = null;

		String oid_lock = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		String oid_packageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		String oid_totalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		String oid_validBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";

		String oid_strength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
		String oid_ber = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
		String oid_cn = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
		String oid_ebNo = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";
		// get Tuner State Info
		// states: strength, bitrate, status, ber
		int tunerLock = getIntParameterBy( oid_lock );
		stateInfoBean.setTunerLock( tunerLock );

		try {
			// The five cases differ only in the standard label passed to TunerRSSI, which turns
			// the raw CN, Eb/No, BER and strength reports into strings; the label must match the
			// input type. Locked-only values are left alone when unlocked, while strength is
			// refreshed on every run. An input type with no case, such as -1, reads nothing after
			// the lock.
			switch ( inputType ) {
			case 1: // DVB-S
				// if lock
				if ( tunerLock == 1 ) {
					tunerTotalBitRate = getIntParameterBy( oid_totalBitRate );
					tunerValidBitRate = getIntParameterBy( oid_validBitRate );
					tunerPackageLength = getIntParameterBy( oid_packageLength );
					tunerCnReport = getIntParameterBy( oid_cn );
					tunerCn = TunerRSSI.getTunerCn( "DVB-S", tunerCnReport );
					tunerEbNoReport = getIntParameterBy( oid_ebNo );
					tunerEbNo = TunerRSSI.getTunerEbNo( "DVB-S", tunerEbNoReport );
					tunerBerReport = getIntParameterBy( oid_ber );
					tunerBer = TunerRSSI.getTunerBER( "DVB-S", tunerBerReport );

					stateInfoBean.setTunerTotalBitRate( tunerTotalBitRate );
					stateInfoBean.setTunerValidBitRate( tunerValidBitRate );
					stateInfoBean.setTunerPackageLength( tunerPackageLength );
					stateInfoBean.setTunerCn( tunerCn );
					stateInfoBean.setTunerEbNo( tunerEbNo );
					stateInfoBean.setTunerBer( tunerBer );
				}
				// strength is read whether locked or not
				tunerStrengthReport = getIntParameterBy( oid_strength );
				tunerStrength = TunerRSSI.getTunerStrength( "DVB-S", tunerStrengthReport );
				stateInfoBean.setTunerStrength( tunerStrength );
				break;
			case 2: // DVB-C
				// if lock
				if ( tunerLock == 1 ) {
					tunerTotalBitRate = getIntParameterBy( oid_totalBitRate );
					tunerValidBitRate = getIntParameterBy( oid_validBitRate );
					tunerPackageLength = getIntParameterBy( oid_packageLength );
					tunerCnReport = getIntParameterBy( oid_cn );
					tunerCn = TunerRSSI.getTunerCn( "DVB-C", tunerCnReport );
					tunerEbNoReport = getIntParameterBy( oid_ebNo );
					tunerEbNo = TunerRSSI.getTunerEbNo( "DVB-C", tunerEbNoReport );
					tunerBerReport = getIntParameterBy( oid_ber );
					tunerBer = TunerRSSI.getTunerBER( "DVB-C", tunerBerReport );

					stateInfoBean.setTunerTotalBitRate( tunerTotalBitRate );
					stateInfoBean.setTunerValidBitRate( tunerValidBitRate );
					stateInfoBean.setTunerPackageLength( tunerPackageLength );
					stateInfoBean.setTunerCn( tunerCn );
					stateInfoBean.setTunerEbNo( tunerEbNo );
					stateInfoBean.setTunerBer( tunerBer );
				}
				// strength is read whether locked or not
				tunerStrengthReport = getIntParameterBy( oid_strength );
				tunerStrength = TunerRSSI.getTunerStrength( "DVB-C", tunerStrengthReport );
				stateInfoBean.setTunerStrength( tunerStrength );
				break;
			case 3: // DVB-T
				// if lock
				if ( tunerLock == 1 ) {
					tunerTotalBitRate = getIntParameterBy( oid_totalBitRate );
					tunerValidBitRate = getIntParameterBy( oid_validBitRate );
					tunerPackageLength = getIntParameterBy( oid_packageLength );
					tunerCnReport = getIntParameterBy( oid_cn );
					tunerCn = TunerRSSI.getTunerCn( "DVB-T", tunerCnReport );
					tunerEbNoReport = getIntParameterBy( oid_ebNo );
					tunerEbNo = TunerRSSI.getTunerEbNo( "DVB-T", tunerEbNoReport );
					tunerBerReport = getIntParameterBy( oid_ber );
					tunerBer = TunerRSSI.getTunerBER( "DVB-T", tunerBerReport );

					stateInfoBean.setTunerTotalBitRate( tunerTotalBitRate );
					stateInfoBean.setTunerValidBitRate( tunerValidBitRate );
					stateInfoBean.setTunerPackageLength( tunerPackageLength );
					stateInfoBean.setTunerCn( tunerCn );
					stateInfoBean.setTunerEbNo( tunerEbNo );
					stateInfoBean.setTunerBer( tunerBer );
				}
				// strength is read whether locked or not
				tunerStrengthReport = getIntParameterBy( oid_strength );
				tunerStrength = TunerRSSI.getTunerStrength( "DVB-T", tunerStrengthReport );
				stateInfoBean.setTunerStrength( tunerStrength );
				break;
			case 5: // DVB-S2(BaiYi)
				// if lock
				if ( tunerLock == 1 ) {
					tunerTotalBitRate = getIntParameterBy( oid_totalBitRate );
					tunerValidBitRate = getIntParameterBy( oid_validBitRate );
					tunerPackageLength = getIntParameterBy( oid_packageLength );
					tunerCnReport = getIntParameterBy( oid_cn );
					tunerCn = TunerRSSI.getTunerCn( "DVB-S2-BAIYI", tunerCnReport );
					tunerEbNoReport = getIntParameterBy( oid_ebNo );
					tunerEbNo = TunerRSSI.getTunerEbNo( "DVB-S2-BAIYI", tunerEbNoReport );
					tunerBerReport = getIntParameterBy( oid_ber );
					tunerBer = TunerRSSI.getTunerBER( "DVB-S2-BAIYI", tunerBerReport );

					stateInfoBean.setTunerTotalBitRate( tunerTotalBitRate );
					stateInfoBean.setTunerValidBitRate( tunerValidBitRate );
					stateInfoBean.setTunerPackageLength( tunerPackageLength );
					stateInfoBean.setTunerCn( tunerCn );
					stateInfoBean.setTunerEbNo( tunerEbNo );
					stateInfoBean.setTunerBer( tunerBer );
				}
				// strength is read whether locked or not
				tunerStrengthReport = getIntParameterBy( oid_strength );
				tunerStrength = TunerRSSI.getTunerStrength( "DVB-S2-BAIYI", tunerStrengthReport );
				stateInfoBean.setTunerStrength( tunerStrength );
				break;
			case 65541: // DVB-S2(Samsung)
				// if lock
				if ( tunerLock == 1 ) {
					tunerTotalBitRate = getIntParameterBy( oid_totalBitRate );
					tunerValidBitRate = getIntParameterBy( oid_validBitRate );
					tunerPackageLength = getIntParameterBy( oid_packageLength );
					tunerCnReport = getIntParameterBy( oid_cn );
					tunerCn = TunerRSSI.getTunerCn( "DVB-S2-SAMSUNG", tunerCnReport );
					tunerEbNoReport = getIntParameterBy( oid_ebNo );
					tunerEbNo = TunerRSSI.getTunerEbNo( "DVB-S2-SAMSUNG", tunerEbNoReport );
					tunerBerReport = getIntParameterBy( oid_ber );
					tunerBer = TunerRSSI.getTunerBER( "DVB-S2-SAMSUNG", tunerBerReport );

					stateInfoBean.setTunerTotalBitRate( tunerTotalBitRate );
					stateInfoBean.setTunerValidBitRate( tunerValidBitRate );
					stateInfoBean.setTunerPackageLength( tunerPackageLength );
					stateInfoBean.setTunerCn( tunerCn );
					stateInfoBean.setTunerEbNo( tunerEbNo );
					stateInfoBean.setTunerBer( tunerBer );
				}
				// strength is read whether locked or not
				tunerStrengthReport = getIntParameterBy( oid_strength );
				tunerStrength = TunerRSSI.getTunerStrength( "DVB-S2-SAMSUNG", tunerStrengthReport );
				stateInfoBean.setTunerStrength( tunerStrength );
				break;
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	private void getTunerInInfoBy( final int tunerInputType ) {
		// Uses the same type codes as getTunerStateInfo, and any other code, including the initial
		// -1, reads nothing.
		switch ( tunerInputType ) {
		case 1: // DVB-S
			// get Tuner S Input Info
			getTunerSInInfo();
			break;
		case 2: // DVB-C
			// get Tuner C Input Info
			getTunerCInInfo();
			break;
		case 3: // DVB-T
			// get Tuner T Input Info
			getTunerTInInfo();
			break;
		case 5: // DVB-S2(BaiYi)
			// get Tuner S2In4BaiYi Input Info
			getTunerS2In4BaiYiInfo();
			break;
		case 65541: // DVB-S2(Samsung)
			// get Tuner S2In4Samsung Input Info
			getTunerS2In4SamsungInfo();
			break;
		}
	}

	/**
	 * There is no try here: getInputInfo catches failures, while refreshInputInfo passes them to
	 * its caller. Each value is stored right after it is read, so a failure part-way leaves the
	 * earlier fields updated.
	 */
	private void getTunerSInInfo() {
		logger.info( "get tuner s info" );
		int lnbFrequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.3.1.0" );
		inputInfoBean.setSLnbFrequency( lnbFrequency );

		int satFrequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.3.2.0" );
		inputInfoBean.setSSatFrequency( satFrequency );

		int symbolRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.3.3.0" );
		inputInfoBean.setSSymbolRate( symbolRate );

		int lnbVoltage = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.3.4.0" );
		inputInfoBean.setSLnbVoltage( lnbVoltage );

		int lnb22KHz = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.3.5.0" );
		inputInfoBean.setSLnb22KHz( lnb22KHz );

		int disEqc = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.3.6.0" );
		inputInfoBean.setSDisEqc( disEqc );
	}

	/**
	 * Reads the three C values that sinkTuner_CInputInfo writes, storing each one as soon as it is
	 * read.
	 */
	private void getTunerCInInfo() {
		logger.info( "get tuner c info" );
		int constellation = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.4.1.0" );
		inputInfoBean.setCConstellation( constellation );

		int frequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.4.2.0" );
		inputInfoBean.setCFrequency( frequency );

		int symbolRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.4.3.0" );
		inputInfoBean.setCSymbolRate( symbolRate );
	}

	/**
	 * Reads the two T values that sinkTuner_TInputInfo writes.
	 */
	private void getTunerTInInfo() {
		logger.info( "get tuner t info" );
		int frequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.5.1.0" );
		inputInfoBean.setTFrequency( frequency );

		int bandWidth = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.5.2.0" );
		inputInfoBean.setTBandWidth( bandWidth );
	}

	/**
	 * Reads all ten S2 values, including operation mode, pilot and roll-off, whatever the
	 * demodulator mode. Unlike the S, C and T readers, it writes no log line.
	 */
	private void getTunerS2In4BaiYiInfo() {
		int lnbFrequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.1.0" );
		inputInfoBean.setS2LnbFrequency( lnbFrequency );

		int satFrequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.2.0" );
		inputInfoBean.setS2SatFrequency( satFrequency );

		int symbolRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.3.0" );
		inputInfoBean.setS2SymbolRate( symbolRate );

		int lnbVoltage = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.4.0" );
		inputInfoBean.setS2LnbVoltage( lnbVoltage );

		int lnb22KHz = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.5.0" );
		inputInfoBean.setS2Lnb22KHz( lnb22KHz );

		int disEqc = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.10.0" );
		inputInfoBean.setS2DisEqc( disEqc );

		int demodulatorMode = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.6.0" );
		inputInfoBean.setS2DemodulatorMode( demodulatorMode );

		int operationMode = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.7.0" );
		inputInfoBean.setS2OperationMode( operationMode );

		int pilot = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.8.0" );
		inputInfoBean.setS2Pilot( pilot );

		int rollOffFactor = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.9.0" );
		inputInfoBean.setS2RollOffFactor( rollOffFactor );
	}

	/**
	 * Reads only the six values shared with the BaiYi reader, matching what
	 * sinkTuner_S24SamsungInputInfo writes.
	 */
	private void getTunerS2In4SamsungInfo() {
		int lnbFrequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.1.0" );
		inputInfoBean.setS2LnbFrequency( lnbFrequency );

		int satFrequency = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.2.0" );
		inputInfoBean.setS2SatFrequency( satFrequency );

		int symbolRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.3.0" );
		inputInfoBean.setS2SymbolRate( symbolRate );

		int lnbVoltage = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.4.0" );
		inputInfoBean.setS2LnbVoltage( lnbVoltage );

		int lnb22KHz = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.5.0" );
		inputInfoBean.setS2Lnb22KHz( lnb22KHz );

		int disEqc = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.104.14.10.0" );
		inputInfoBean.setS2DisEqc( disEqc );
	}

	// PNs are stored as little-endian 16-bit pairs
	private void getPns( String oid, Vector<AgentPNInfoMapping> pnInfos ) {
		// The target is emptied first so that a repeated read replaces the entries instead of
		// appending to them.
		pnInfos.removeAllElements();
		byte[] pnBuffer = getByteArrayParameterBy( oid );
		int[] pns = Translate.BuffertoInt( pnBuffer );
		int length = pns.length;
		// Entries 2i and 2i+1 combine as low + high * 256; for example, 16 and 3 give 16 + 768 =
		// 784. With an odd count the last entry is dropped, because the loop runs length / 2
		// times, so 5 entries give 2 PNs. Each PN goes into old_pn of a new mapping.
		for ( int i = 0; i < length / 2; i++ ) {
			int pn = pns[2 * i] + pns[2 * i + 1] * 256;
			AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
			pnInfo.setOld_pn( pn );
			pnInfos.addElement( pnInfo );
		}
	}

	private String getSlotName( String oid ) {
		String slotName = getStringParameterBy( oid );
		// When the second character is '2', the first three characters are dropped, the rest is
		// parsed as hex bytes, and the bytes become a String in the platform default charset. Any
		// other value yields null, which the bean then receives. A value shorter than two
		// characters makes charAt(1) throw, and getCiOutputInfo's catch then skips its remaining
		// reads.
		if ( slotName.charAt( 1 ) == '2' ) {
			slotName = new String(
					Translate.hexStringToByteArray( slotName.substring( 3,
							slotName.length() ) ) );
		} else {
			slotName = null;
		}
		return slotName;
	}

	private void fillCiProgramInfos() {
		// Copies the channel 3 entries from inProgramInfos without querying the device again, so
		// it depends on getInProgramInfos having loaded them.
		programDispose4GetIF.fillSpecifyInChnProgramInfos( 3, inProgramInfos, ciProgramInfos );
		ciOutputInfoBean.setCiProgramInfos( ciProgramInfos );
	}

	@Override
	public void getCiProgramInfos( int channel ) {
		// clear data
		ciProgramInfos.removeAllElements();

		// The list is emptied and refilled from a model that initSiInModel builds for the given
		// channel, not from inProgramInfos.
		SIModel si = chnMdlBuilder.initSiInModel( channel );
		// set data
		programDispose4GetIF.fillProgramInfos( channel, si, ciProgramInfos, "In" );
		// update data
		ciOutputInfoBean.setCiProgramInfos( ciProgramInfos );
	}

	private void fillDecoderProgramInfos( int source ) {
		// Only sources 0, 1 and 3 are accepted, because those are the channels loaded into
		// inProgramInfos. Any other source leaves decoderProgramInfos and the bean unchanged.
		if ( source == 0 || source == 1 || source == 3 ) {
			programDispose4GetIF.fillSpecifyInChnProgramInfos( source, inProgramInfos, decoderProgramInfos );
			outputInfoBean.setDecoderProgramInfos( decoderProgramInfos );
		}
	}

	@Override
	public void getDecoderProgramInfos( int channel ) {
		// clear data
		decoderProgramInfos.removeAllElements();

		// Works like getCiProgramInfos, but fills the decoder list and the output bean instead.
		SIModel si = chnMdlBuilder.initSiInModel( channel );
		// set data
		programDispose4GetIF.fillProgramInfos( channel, si, decoderProgramInfos, "In" );
		// update data
		outputInfoBean.setDecoderProgramInfos( decoderProgramInfos );
	}

	// packs each PN as a little-endian 16-bit pair
	private byte[] handlePns( int[] pns ) {
		// A null array returns null so that sinkCiOutInfo skips that slot's write.
		if ( pns == null ) {
			return null;
		}
		int count = pns.length;
		byte[] buffer = new byte[count * 2];
		int temp = 0;
		// The low byte comes from & 0xff and the high byte from / 256, so 784 gives 16 and 3, the
		// reverse of getPns. For values above 65535, the byte cast keeps only the low 8 bits of
		// the quotient. temp always equals i.
		for ( int i = 0; i < count; i++ ) {
			buffer[2 * ( temp )] = ( byte ) ( pns[i] & 0xff );
			buffer[2 * ( temp ) + 1] = ( byte ) ( pns[i] / 256 );
			temp++;
		}
		return buffer;
	}

	public P4100InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public P4100CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public P4100OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	public P4100SystemInfoBean getSystemInfoBean() {
		// The cast holds because initBeans assigns a P4100SystemInfoBean to the inherited field.
		return ( P4100SystemInfoBean ) systemInfoBean;
	}
}
