package com.obrinia.tsdump;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

public class AgentChannelModel {
	protected Logger logger = Logger.getLogger(getClass());
	protected AgentDelegate agent = null;
	/**
	 * Input models keyed by String.valueOf(channel); getAllChannels turns the keys back into ints
	 * with Integer.parseInt.
	 */
	protected HashMap<String, SIModel> siINs = new HashMap<String, SIModel>();
	/**
	 * Subset of inputs used by the single-output merge; startMerge only looks at keys "0" to "7".
	 */
	protected HashMap<String, SIModel> siSelecteds = new HashMap<String, SIModel>();
	/**
	 * Output models keyed by output channel string, created lazily by getSiOut(String) and
	 * replaced by startMerge(int).
	 */
	protected HashMap<String, SIModel> siOuts = new HashMap<String, SIModel>();
	/**
	 * Single output model, created lazily by getSiOut() and replaced by startMerge().
	 */
	protected SIModel siOUT = null;
	protected AgentChannelMerger merger = null;
	/**
	 * Both getSiOut variants search only input keys 0 through INPUT_PORT_SIZE-1 when looking for a
	 * template to clone.
	 */
	protected static int INPUT_PORT_SIZE = 8;
	protected static int OUTPUT_PORT_SIZE = 2;
	/**
	 * Snapshot of the last accepted program list; the generate methods compare it with the new
	 * list to choose between rebuilding and patching.
	 */
	private Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();

	public AgentChannelModel(AgentDelegate agent) {
		this.agent = agent;
	}

	public void addSiIn(int channel, SIModel si) {
		siINs.put(String.valueOf(channel), si);
	}

	public SIModel getSiIn(int channel) {
		return siINs.get(String.valueOf(channel));
	}

	public HashMap<String, SIModel> getSiIns() {
		return siINs;
	}

	public int getSiInNum() {
		return siINs.size();
	}

	/**
	 * Copies only a channel already registered in siINs; an unknown channel is silently ignored,
	 * the same as in selectSiIn2SiSelected.
	 */
	public void addSiSelected(int channel) {
		SIModel tmp = siINs.get(String.valueOf(channel));
		if (tmp != null)
			siSelecteds.put(String.valueOf(channel), tmp);
	}

	public void addSiSelected(int channel, SIModel si) {
		siSelecteds.put(String.valueOf(channel), si);
	}

	public void removeSiSelected(int channel) {
		if (siSelecteds.remove(String.valueOf(channel)) == null) {}

	}

	public void selectSiIn2SiSelected(int channel) {
		SIModel sel = siINs.get(String.valueOf(channel));
		if (sel != null)
			siSelecteds.put(String.valueOf(channel), sel);
	}

	public SIModel getSiSelected(int channel) {
		return siSelecteds.get(String.valueOf(channel));
	}

	/**
	 * Returns the first selected model whose type is 1, or null if there is none; with several
	 * such models, HashMap iteration order decides which one.
	 */
	public SIModel getSiSelectedFromDev() {
		Collection coll = siSelecteds.values();
		Iterator iter = coll.iterator();
		SIModel si;
		while (iter.hasNext()) {
			si = (SIModel) iter.next();
			if (si.getType() == 1)
				return si;
		}
		return null;
	}

	public void clearSiSelected(int channel) {
		siSelecteds.remove(String.valueOf(channel));
	}

	/**
	 * Because the old entry is removed first, passing null simply deselects the channel.
	 */
	public void refreshSiSelected(int channel, SIModel si) {
		clearSiSelected(channel);
		if (si != null)
			addSiSelected(channel, si);
	}

	public void setSiOut(SIModel si) {
		this.siOUT = si;
	}

	/**
	 * The set* methods, getNIT and getOutPMT use siOUT directly, so getSiOut() or setSiOut must
	 * have created it first; getPAT, getSDT() and getCAT go through getSiOut(), which creates it
	 * lazily.
	 */
	public void setPAT(PatAnalysis pata) {
		setSiOutPat(pata);
	}

	public PatAnalysis getPAT() {
		return getSiOut().getPata();
	}

	private void setSiOutPat(PatAnalysis pata) {
		this.siOUT.setPata(pata);
	}

	public void setSDT(SdtAnalysis sdta) {
		setSiOutSdt(sdta);
	}

	public SdtAnalysis getSDT(int channel) {
		return getSiIn(channel).getSdta();
	}

	public SdtAnalysis getSDT() {
		return getSiOut().getSdta();
	}

	public CatAnalysis getCAT() {
		return getSiOut().getCata();
	}

	private void setSiOutSdt(SdtAnalysis sdta) {
		this.siOUT.setSdta(sdta);
	}

	public void setCAT(CatAnalysis cata) {
		setSiOutCat(cata);
	}

	private void setSiOutCat(CatAnalysis cata) {
		this.siOUT.setCata(cata);
	}

	public void setNIT(NitAnalysis nita) {
		setSiOutNit(nita);
	}

	public NitAnalysis getNIT() {
		return this.siOUT.getNita();
	}

	private void setSiOutNit(NitAnalysis nita) {
		this.siOUT.setNita(nita);
	}

	public void setPMT(PmtAnalysis[] pmta) {
		setSiOutPmt(pmta);
	}

	public PmtAnalysis[] getOutPMT() {
		return this.siOUT.getAllPmts();
	}

	private void setSiOutPmt(PmtAnalysis[] pmta) {
		// PMTs are appended to the output model; PMTs added earlier are not removed.
		for (int i = 0; i < pmta.length; i++)
			this.siOUT.addPmt(pmta[i]);
	}

	public void clearSiIns() {
		siINs.clear();
	}

	public void clearSiOuts() {
		siOuts.clear();
	}

	public void clearSiOut() {
		siOUT = null;
	}
	
	public void clearSiOut(int outChannel) {
		siOuts.remove(String.valueOf(outChannel));
	}

	/**
	 * Channel numbers come back in HashMap key order, not in numeric order.
	 */
	public int[] getAllChannels() {
		Set<?> set = siINs.keySet();
		int[] res = new int[set.size()];
		Iterator<?> iter = set.iterator();
		int i = 0;
		while (iter.hasNext()) {
			String key = (String) iter.next();
			res[i] = Integer.parseInt(key);
			i++;
		}

		return res;
	}

	/**
	 * If any key fails to parse, the exception is printed and an empty array is returned instead
	 * of a partial one.
	 */
	public int[] getAllOutputChannels() {
		try {
			Set<?> set = siOuts.keySet();
			int[] channels = new int[set.size()];
			int i = 0;
			Iterator<?> iterator = set.iterator();
			while (iterator.hasNext()) {
				String str = (String) iterator.next();
				channels[i] = Integer.parseInt(str);
				i++;
			}
			return channels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new int[0];
	}

	/**
	 * Arrays are filled in siINs key order, so index i of getAllPats, getAllSdts and getAllCats
	 * refers to the same input.
	 */
	public PatAnalysis[] getAllPats() {
		System.out.println((new StringBuilder("si.N= ")).append(siINs.size()).toString());
		PatAnalysis[] res = new PatAnalysis[siINs.size()];
		Set set = siINs.keySet();
		Iterator iter = set.iterator();
		int i = 0;
		while (iter.hasNext()) {
			String key = (String) iter.next();
			res[i] = siINs.get(key).getPata();
			i++;
		}

		return res;
	}

	public SdtAnalysis[] getAllSdts() {
		SdtAnalysis[] res = new SdtAnalysis[siINs.size()];
		Set set = siINs.keySet();
		Iterator iter = set.iterator();
		int i = 0;
		while (iter.hasNext()) {
			String key = (String) iter.next();
			res[i] = siINs.get(key).getSdta();
			i++;
		}

		return res;
	}

	public CatAnalysis[] getAllCats() {
		CatAnalysis[] res = new CatAnalysis[siINs.size()];
		Set set = siINs.keySet();
		Iterator iter = set.iterator();
		int i = 0;
		while (iter.hasNext()) {
			String key = (String) iter.next();
			res[i] = siINs.get(key).getCata();
			i++;
		}

		return res;
	}

	/**
	 * A selected model takes precedence over the input model for the same channel; the channel
	 * must be present in one of the two maps.
	 */
	public PmtAnalysis getPmt(int channel, String id) {
		PmtAnalysis res = null;
		if (siSelecteds.containsKey(String.valueOf(channel))) {
			SIModel si = siSelecteds.get(String.valueOf(channel));
			res = si.getPmtByOldPrgmID(id);
		} else {
			SIModel si = siINs.get(String.valueOf(channel));
			res = si.getPmtByOldPrgmID(id);
		}
		return res;
	}

	/**
	 * An outChannel of -1 targets the single output model; any other value targets (and, if
	 * missing, creates) the per-channel model.
	 */
	public void fillMappingInfoInSiOut(int outChannel, Vector<ProgramListBean> outProgramInfos) {
		copyOutProgramInfos(outProgramInfos);
		SIModel siOut = null;
		if (outChannel == -1) {
			siOut = getSiOut();
		} else {
			siOut = getSiOut(String.valueOf(outChannel));
		}
		siOut.fillMappingInfoInSiOut(outProgramInfos);
	}

	private SIModel generateNewSiOut(SIModel siOut, int tsId) {
		this.merger = new AgentChannelMerger(this, siOut, outProgramInfos, tsId);
		return startMerge();
	}

	/**
	 * Rebuilds through the merger when the program set changed; otherwise it patches in place.
	 * Example: old [(ch0,pn1),(ch1,pn5)] and new [(ch1,pn5),(ch0,pn1)] with edited names counts as
	 * no change, so only tsId and the program fields are updated.
	 */
	public SIModel generateSiOUT(Vector<ProgramListBean> outProgramInfos, int tsId, Vector<AgentPNInfoMapping> filterPns) {
		SIModel siOut = getSiOut();
		if (this.outProgramInfos == null) {
			copyOutProgramInfos(outProgramInfos);
			return generateNewSiOut(siOut, tsId);
		}
		boolean isChange = isChange4OutProgramInfos(this.outProgramInfos, outProgramInfos);
		if (isChange) {
			copyOutProgramInfos(outProgramInfos);
			return generateNewSiOut(siOut, tsId);
		}
		// If either the PAT or the SDT id differs, both are set to tsId so they stay consistent.
		if (tsId != siOut.getPata().getTransport_stream_id() || tsId != siOut.getSdta().getTransport_stream_id()) {
			siOut.getPata().setTransport_stream_id(tsId);
			siOut.getSdta().setTransport_stream_id(tsId);
		}
		updateProgramInfoInSiOut(outProgramInfos, siOut, filterPns, 3);
		return siOut;
	}
	
	/**
	 * Stores the updated bean in the snapshot, but merges only when the output has no PMTs yet;
	 * existing output PMTs are left as they are.
	 */
	public void handlePMTTablesInSiOut(int outChannel, ProgramListBean outProgramInfo, int tsId) {
		updateOutProgramInfos(outProgramInfo);
		SIModel siOut = getSiOut(String.valueOf(outChannel));
		PmtAnalysis[] outPmtTables = siOut.getAllPmts();
		if(outPmtTables != null && outPmtTables.length != 0) {} else {
			generateNewSiOut(outChannel, siOut, tsId);
		}
	}
	
	/**
	 * The same for a whole list of updated programs.
	 */
	public void handlePMTTablesInSiOut(int outChannel, Vector<ProgramListBean> outProgramInfos, int tsId) {
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			updateOutProgramInfos(outProgramInfo);
		}
		SIModel siOut = getSiOut(String.valueOf(outChannel));
		PmtAnalysis[] outPmtTables = siOut.getAllPmts();
		if(outPmtTables != null && outPmtTables.length != 0) {} else {
			generateNewSiOut(outChannel, siOut, tsId);
		}
	}
	
	/**
	 * A null pnInfos returns before the snapshot is touched; any exception is printed and
	 * swallowed.
	 */
	public void updateProgramInfoInSiOut(int outChannel, ProgramListBean outProgramInfo, Vector<AgentPNInfoMapping> pnInfos, int tsId) {
		try {
			if(pnInfos == null) {
				return;
			}
			SIModel siOut = getSiOut(String.valueOf(outChannel));
			PmtAnalysis[] outPmtTables = siOut.getAllPmts();
			updateOutProgramInfos(outProgramInfo);
			// For an existing output, every snapshot entry is patched with mode 3 using the
			// mappings, then this program is patched again with mode 2 and no mapping.
			if(outPmtTables != null && outPmtTables.length != 0) {
				updateProgramInfoInSiOut(outProgramInfos, siOut, pnInfos, 3);
				updateOldValueInSiOut(outProgramInfo, siOut);
			} else {
				generateNewSiOut(outChannel, siOut, tsId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void updateProgramInfoInSiIn(ProgramListBean outProgramInfo) {
		try {
			int channel = outProgramInfo.getChannel();
			SIModel siIn = getSiIn(channel);
			siIn.updateProgramInfoInSiIn(outProgramInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateOldValueInSiOut(ProgramListBean outProgramInfo, SIModel siOut) {
		siOut.updateProgramInfoInSiOut(outProgramInfo, null, 2);
	}

	/**
	 * Reports a change for an empty new list, a size difference, or a new (channel, old program
	 * number) pair missing from the old list; order and all other fields are ignored. Example: old
	 * [(0,1),(0,2)], new [(0,2),(0,1)] gives false.
	 */
	private boolean isChange4OutProgramInfos(Vector<ProgramListBean> oldOutProgramInfos, Vector<ProgramListBean> newOutProgramInfos) {
		int oldSize = oldOutProgramInfos.size();
		int newSize = newOutProgramInfos.size();
		if(newSize == 0) {
			return true;
		}
		if (oldSize != newSize) {
			return true;
		} else {
			boolean exist = false;
			ProgramListBean newOutProgram;
			for (Enumeration<?> e1 = newOutProgramInfos.elements(); e1.hasMoreElements(); newOutProgram = null) {
				newOutProgram = (ProgramListBean) e1.nextElement();
				int newChannel = newOutProgram.getChannel();
				int newInPn = newOutProgram.getOld_programNumber();
				Enumeration<?> e2 = oldOutProgramInfos.elements();
				exist = false;
				while (e2.hasMoreElements()) {
					ProgramListBean oldOutProgram = (ProgramListBean) e2.nextElement();
					int oldChannel = oldOutProgram.getChannel();
					int oldInPn = oldOutProgram.getOld_programNumber();
					if (newChannel == oldChannel && newInPn == oldInPn) {
						exist = true;
						break;
					}
				}
				// Stopping at the first missing pair leaves exist false, which becomes the true
				// result.
				if (!exist) {
					break;
				}
			}
			// Equivalent to !exist.
			return !exist || false;
		}
	}

	/**
	 * A null list keeps the current snapshot; otherwise the snapshot is replaced with clones
	 * rather than the caller's beans.
	 */
	public void copyOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		if (outProgramInfos == null) {
			return;
		}
		this.outProgramInfos.removeAllElements();
		Iterator<ProgramListBean> iterator = outProgramInfos.iterator();
		while (iterator.hasNext()) {
			ProgramListBean programInfo = iterator.next();
			programInfo = (ProgramListBean) programInfo.clone();
			this.outProgramInfos.addElement(programInfo);
		}
	}

	/**
	 * Searches from the end and replaces the last entry with the same channel and old program
	 * number with the given bean itself, not a clone; if nothing matches, nothing changes.
	 */
	private void updateOutProgramInfos(ProgramListBean outProgramInfo) {
		int channel = outProgramInfo.getChannel();
		int oldPn = outProgramInfo.getOld_programNumber();
		int size = this.outProgramInfos.size();
		for (int i = size - 1; i >= 0; i--) {
			ProgramListBean programInfo = this.outProgramInfos.get(i);
			int chn = programInfo.getChannel();
			int pn = programInfo.getOld_programNumber();
			if (channel == chn && oldPn == pn) {
				this.outProgramInfos.setElementAt(outProgramInfo, i);
				break;
			}
		}
	}

	/**
	 * For each program whose channel is not -1, finds the first filter mapping with the same
	 * channel and old program number and applies it. If the output SDT count differs from the
	 * program count, it also copies the input SDT for that program into the output with the new
	 * service id and descriptor names.
	 */
	private void updateProgramInfoInSiOut(Vector<ProgramListBean> outProgramInfos, SIModel siOut, Vector<AgentPNInfoMapping> filterPns, int type) {
		Iterator<ProgramListBean> iterator = outProgramInfos.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			ProgramListBean programInfo = iterator.next();
			int channel = programInfo.getChannel();
			// Entries with channel -1 are skipped entirely.
			if (channel != -1) {
				int oldPn = programInfo.getOld_programNumber();
				Iterator<AgentPNInfoMapping> iterator2 = filterPns.iterator();
				while (iterator2.hasNext()) {
					AgentPNInfoMapping pnInfo = iterator2.next();
					int filterChannel = pnInfo.getChannel();
					int filterOldPn = pnInfo.getOld_pn();
					if (channel != filterChannel || oldPn != filterOldPn) {
						continue;
					}
					siOut.updateProgramInfoInSiOut(programInfo, pnInfo, type);
					// Re-checked for each matched program. Example: 3 programs against 2 output
					// SDTs triggers a copy for every match until the counts agree.
					if (siOut.getSdta().getSdts() == null || siOut.getSdta().getSdts().length != outProgramInfos.size()) {
						SIModel siIn = siINs.get(String.valueOf(channel));
						// If the input has no SDT for this program number, only the mapping update
						// above is applied.
						Sdt temp_sdt = siIn.getSdta().getSdt(oldPn);
						if(temp_sdt != null) {
							Sdt temp_sdt_clone = (Sdt)temp_sdt.clone();
							Descriptor[] deses = temp_sdt_clone.getDescriptor();
							if ( deses != null) {
								ServiceDescriptor serviceDes;
								for (Descriptor des : deses) {
									if (des instanceof ServiceDescriptor) {
										serviceDes = (ServiceDescriptor) des;
										serviceDes.setNew_service_name(programInfo.getService_name());
										serviceDes.setNew_service_provider_name(programInfo.getService_provider_name());
										// Only ServiceDescriptor entries of the clone are
										// rewritten; other descriptor types are kept unchanged.
										serviceDes.setService_type(programInfo.getService_type());
									}
								}
							}
							temp_sdt_clone.setNew_service_id(programInfo.getNew_programNumber());
							siOut.getSdta().addSdt(temp_sdt_clone);
							siOut.getSdta().getSdt(oldPn).updateInfo(programInfo);
						}
					}
					// only the first matching mapping is applied
					break;
				}

			}
		} while (true);
	}

	/**
	 * Unlike the single-output variant, this merge uses all inputs on ports 0-7, not only the
	 * selected ones.
	 */
	private SIModel generateNewSiOut(int outChannel, SIModel siOut, int tsId) {
		this.merger = new AgentChannelMerger(this, siOut, outProgramInfos, tsId);
		return startMerge(outChannel);
	}

	public SIModel generateSiOut(int outChannel, Vector<ProgramListBean> outProgramInfos, int tsId, Vector<AgentPNInfoMapping> filterPns) {
		SIModel siOut = getSiOut(String.valueOf(outChannel));
		if (this.outProgramInfos == null) {
			copyOutProgramInfos(outProgramInfos);
			return generateNewSiOut(outChannel, siOut, tsId);
		}
		boolean isChange = isChange4OutProgramInfos(this.outProgramInfos, outProgramInfos);
		if (isChange) {
			copyOutProgramInfos(outProgramInfos);
			return generateNewSiOut(outChannel, siOut, tsId);
		}
		// An output without PMTs is treated as never built, so it is rebuilt even though the
		// program set is unchanged.
		PmtAnalysis[] outPmtTables = siOut.getAllPmts();
		if(outPmtTables != null && outPmtTables.length != 0) {
			if (tsId != siOut.getPata().getTransport_stream_id() || tsId != siOut.getSdta().getTransport_stream_id()) {
				siOut.getPata().setTransport_stream_id(tsId);
				siOut.getSdta().setTransport_stream_id(tsId);
			}
			updateProgramInfoInSiOut(outProgramInfos, siOut, filterPns, 3);
			return siOut;
		} else {
			copyOutProgramInfos(outProgramInfos);
			return generateNewSiOut(outChannel, siOut, tsId);
		}
	}

	/**
	 * Lazily clones the lowest-numbered input among ports 0-7. With no inputs at all it creates a
	 * new SIModel(100, MGR_OUT); if inputs exist but none is on ports 0-7, siOUT stays null.
	 */
	public SIModel getSiOut() {
		if (this.siOUT == null) {
			Collection col = siINs.values();
			if (col.size() > 0) {
				int i = 0;
				do {
					if (i >= INPUT_PORT_SIZE) {
						break;
					}
					if (siINs.containsKey(String.valueOf(i))) {
						SIModel muster = siINs.get(String.valueOf(i));
						siOUT = (SIModel) muster.clone();
						break;
					}
					i++;
				} while (true);
			} else {
				siOUT = new SIModel(100, SIModel.MGR_OUT);
			}
		}
		return siOUT;
	}
	
	/**
	 * Creates and caches the model on first request; with no inputs, outChannel is parsed as an
	 * int, so it must be numeric.
	 */
	public SIModel getSiOut(String outChannel) {
		SIModel siOut = null;
		if (!siOuts.containsKey(outChannel)) {
			if (siINs.size() > 0) {
				for (int i = 0; i < INPUT_PORT_SIZE; i++) {
					if (siINs.containsKey(String.valueOf(i))) {
						SIModel muster = siINs.get(String.valueOf(i));
						siOut = (SIModel) muster.clone();
						siOuts.put(outChannel, siOut);
						break;
					}
				}

			} else {
				siOut = new SIModel(Integer.parseInt(outChannel), SIModel.MGR_OUT);
				siOuts.put(outChannel, siOut);
			}
		} else {
			siOut = siOuts.get(outChannel);
		}
		return siOut;
	}

	/**
	 * Starts from the merger's model and merges each selected input in port order 0-7; the result
	 * of the last merge becomes siOUT, and with no selection merger.getSiOut() is stored.
	 */
	private SIModel startMerge() {
		SIModel tmp = merger.getSiOut();
		for (int i = 0; i < 8; i++) {
			if (siSelecteds.containsKey(String.valueOf(i))) {
				tmp = siSelecteds.get(String.valueOf(i));
				tmp = merger.merge(tmp);
			}
		}

		setSiOut(tmp);
		return tmp;
	}
	
	/**
	 * Same as startMerge() but over all inputs, storing the result under outChannel in siOuts.
	 */
	private SIModel startMerge(int outChannel) {
		SIModel tmp = merger.getSiOut();
		for (int i = 0; i < 8; i++) {
			if (siINs.containsKey(String.valueOf(i))) {
				tmp = siINs.get(String.valueOf(i));
				tmp = merger.merge(tmp);
			}
		}

		setSiOut((new Integer(outChannel)).toString(), tmp);
		return tmp;
	}

	public void setSiOut(String outChannel, SIModel si) {
		siOuts.put(outChannel, si);
	}
}
