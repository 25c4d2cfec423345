/*
 * Reads and writes transport-stream tables and PID/program-number filters on a device over SNMP,
 * using the inherited snmpIF client and target. Most operations take two steps. A SET first writes
 * a selector scalar (an input channel, or an output channel with a filter number), and a later GET
 * or SET then reads or writes the matching data scalar. The selector step must come first, and a
 * failure there ends the call before the data step. Results return as status codes (1 for success,
 * 0 or -1 for failure), through the inherited section, pnFilter and pidFilter fields, or through
 * the shared sections map, with octet-string values turned into bytes by
 * Translate.hexStringToByteArray.
 */
package cn.com.cysavo.netmgr.app.content.mux802.tsdump;

import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.tools.Translate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.TableEvent;

public class Mux802TsDumpStack extends TSdumpStack {

	/**
	 * One logger per runtime class, so a subclass logs under its own name.
	 */
	protected Logger logger = Logger.getLogger(this.getClass());
	/**
	 * PMT sections filled by getPmts, keyed by each row's program-number string; this same map
	 * object is handed to callers, so clearing or refilling it here also changes what they hold.
	 */
	protected HashMap<String, byte[]> sections = new HashMap<String, byte[]>();

	public Mux802TsDumpStack() {

	}

	/**
	 * 设置所有接收端的所有过滤器为空。
	 * 
	 * @param num
	 *            需要设置的过滤器的个数
	 * @param outChannel
	 *            “96”表示同一个注册用户下的所有输出通道；“0-7”中的任一个表示相应的输出通道。
	 * @return 总是返回1
	 */
	public int filterSenderSetNull(int num, int outChannel) {

		// 0.设置目标SET
		setTargetSet();

		// 1.循环对每一个过滤器复位
		for (int i = 0; i < num; i++) {
			// 2.复位过滤器
			setFilterNull(i, outChannel);
		}

		// Always 1, because setFilterNull reports nothing back; failed resets show up only in the
		// debug log or in stack traces.
		return 1;
	}

	/**
	 * 复位某一个过滤器。
	 * 
	 * @param channel
	 *            过滤器号。
	 * @param outChannel
	 *            “96”表示同一个注册用户下的所有输出通道；“0-7”中的任一个表示相应的输出通道。
	 */
	private void setFilterNull(int channel, int outChannel) {

		// Clears one filter in a single SET: the output channel and filter number pick the entry,
		// and four empty octet strings blank its old and new PID and PN lists. It never calls
		// setTargetSet itself, so it relies on filterSenderSetNull having done so.
		Variable var_channel = null;
		Variable var_outChannel = new Integer32(outChannel);
		Variable var_new_pid = new OctetString();
		Variable var_new_pn = new OctetString();
		Variable var_old_pid = new OctetString();
		Variable var_old_pn = new OctetString();
		var_channel = new Integer32(channel);
		PDU requestpdu = new PDU();

		// The two selector bindings lead the PDU, the same order filterGeter uses for its selector
		// SET.
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.6.0"), var_outChannel));  // 输出通道
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.1.0"), var_channel));  // 过滤器号
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.3.0"), var_new_pid));  // 新的PID，
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.5.0"), var_new_pn));  // 新的PN，
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.2.0"), var_old_pid)); // 旧的PID，
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.4.0"), var_old_pn)); // 旧的PN，

		requestpdu.setType(PDU.SET);

		try {
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(requestpdu,
					target);
			PDU responsePDU = resp.getResponse();
			logger.debug("SET RESULT:  " + responsePDU);
			// A missing response (a timeout in SNMP4J) and a nonzero error index both just return;
			// the reset is not retried.
			if (responsePDU == null) {
				return;
			}
			if (responsePDU.getErrorIndex() == 0) {
				return;
			} else {
				logger.debug("PMT SET RESULT:  "
						+ responsePDU.getErrorIndex());
				return;
			}
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * For each filter number 0..num-1, selects it with a SET, then reads its PN pair and its PID
	 * pair with two GETs, adding one FilterInfoMapping per entry to pnFilter and pidFilter.
	 * Returns 1 when all succeed and -1 at the first failure, leaving entries for filters already
	 * read in the lists; num 0 returns 1 with both lists empty.
	 */
	public int filterGeter(int num, int outChannel) {

		Vector v = null;
		Variable var_channel = null;
		Variable var_outChannel = new Integer32(outChannel);
		// Both lists are emptied first so they hold only this call's results.
		pnFilter.removeAllElements();
		pidFilter.removeAllElements();

		for (int i = 0; i < num; i++) {

			// 0.设置SET
			setTargetSet();
			// 1.设置通道变量
			var_channel = new Integer32(i);
			PDU requestpdu = new PDU();

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.5.1.6.0"), var_outChannel));  // 输出通道
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.5.1.1.0"), var_channel));  // 过滤器号

			requestpdu.setType(PDU.SET);

			try {
				ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(requestpdu,
						target);
				PDU responsePDU = resp.getResponse();
				logger.debug("SET RESULT:  " + responsePDU);
				// A null response or any nonzero error index aborts the whole read with -1 before
				// this filter's GETs are sent.
				if (responsePDU == null) {
					return -1;
				}
				if (responsePDU.getErrorIndex() == 0) {
				} else {
					return -1;
				}
			} catch (java.io.IOException ioe) {
				ioe.printStackTrace();
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}

			// 2.PN过滤器
			{
				// 2.1.设置GET
				setTargetGet();
				// 2.2 发送要读取PN过滤器
				requestpdu = new PDU();
				// The old and new PN lists are fetched in one PDU, so binding 0 is old and binding
				// 1 is new when they are paired below.
				requestpdu.add(new VariableBinding(new OID(
						"1.3.6.1.4.1.1070.3.2.5.1.4.0"))); // 旧的PN
				requestpdu.add(new VariableBinding(new OID(
						"1.3.6.1.4.1.1070.3.2.5.1.5.0"))); // 新的PN

				requestpdu.setType(PDU.GET);

				try {
					ResponseEvent resp = snmpIF.invoke_sync_Get(requestpdu,
							target);
					PDU responsePDU = resp.getResponse();
					logger.info("Get Pn Filter = " + responsePDU);
					if (responsePDU == null) {
						return -1;
					} else if (responsePDU.getErrorStatus() != 0) {
						// On a nonzero error status the GET is sent once more and that second
						// response is used unchecked; if it is null, getVariableBindings throws
						// and the handler below returns -1.
						requestpdu.setType(PDU.GET);
						resp = snmpIF.invoke_sync_Get(requestpdu, target);
						responsePDU = resp.getResponse();
					}
					try {
						v = responsePDU.getVariableBindings();
					} catch (NullPointerException npe) {
						npe.printStackTrace();
						return -1;
					}
					VariableBinding vb = (VariableBinding) v.get(0);
					String s = vb.getVariable().toString();
					// The inherited section field is reused as scratch space here, so its previous
					// contents are lost.
					section = Translate.hexStringToByteArray(s);
					int[] int_temp = Translate.BuffertoInt(section);
					// Each pair of values is one 16-bit number, low byte first: {0x11, 0x01} gives
					// 0x11 + 0x01*256 = 273. An odd trailing value is dropped by the integer
					// division, so 5 values yield 2 numbers.
					int[] old_pn = new int[int_temp.length / 2];
					for (int j = 0; j < int_temp.length / 2; j++) {
						old_pn[j] = int_temp[2 * j] + int_temp[2 * j + 1]
								* 256;
					}
					vb = (VariableBinding) v.get(1);
					s = vb.getVariable().toString();
					section = Translate.hexStringToByteArray(s);
					int_temp = Translate.BuffertoInt(section);
					int[] new_pn = new int[int_temp.length / 2];
					for (int j = 0; j < int_temp.length / 2; j++) {
						new_pn[j] = int_temp[2 * j] + int_temp[2 * j + 1]
								* 256;
					}
					// One mapping per old entry, tagged with the filter number i rather than the
					// output channel.
					for (int j = 0; j < old_pn.length; j++) {
						FilterInfoMapping mapping = new FilterInfoMapping();
						mapping.setOld_num(old_pn[j]);
						mapping.setNew_num(new_pn[j]);
						mapping.setChannel(i);
						pnFilter.add(mapping);
					}
				} catch (MessageException me) {
					me.printStackTrace();
					return -1;
				} catch (java.io.IOException ioe) {
					ioe.printStackTrace();
					return -1;
				}
			}
			// 3.PID过滤器
			{
				// 3.1.设置GET
				setTargetGet();
				// 3.2 发送要读取PID过滤器
				requestpdu = new PDU();
				// PID columns .2 (old) and .3 (new), decoded exactly like the PN pair above.
				requestpdu.add(new VariableBinding(new OID(
						"1.3.6.1.4.1.1070.3.2.5.1.2.0"))); // 旧的Pid
				requestpdu.add(new VariableBinding(new OID(
						"1.3.6.1.4.1.1070.3.2.5.1.3.0"))); // 新的Pid

				requestpdu.setType(PDU.GET);

				try {
					ResponseEvent resp = snmpIF.invoke_sync_Get(requestpdu,
							target);
					PDU responsePDU = resp.getResponse();
					logger.info("Get Pid Filter = " + responsePDU);
					if (responsePDU == null) {
						return -1;
					} else if (responsePDU.getErrorStatus() != 0) {
						// Same single retry as for PN; the PDU type is still GET, so it is not
						// reset here.
						resp = snmpIF.invoke_sync_Get(requestpdu, target);
						responsePDU = resp.getResponse();
					}
					try {
						v = responsePDU.getVariableBindings();
					} catch (NullPointerException npe) {
						npe.printStackTrace();
						return -1;
					}
					VariableBinding vb = (VariableBinding) v.get(0);
					String s = vb.getVariable().toString();
					section = Translate.hexStringToByteArray(s);
					int[] int_temp = Translate.BuffertoInt(section);
					// Same low-byte-first pairing: {0x00, 0x01} gives 0 + 1*256 = 256.
					int[] old_pid = new int[int_temp.length / 2];
					for (int j = 0; j < int_temp.length / 2; j++) {
						old_pid[j] = int_temp[2 * j] + int_temp[2 * j + 1]
								* 256;
					}
					vb = (VariableBinding) v.get(1);
					s = vb.getVariable().toString();
					section = Translate.hexStringToByteArray(s);
					int_temp = Translate.BuffertoInt(section);
					int[] new_pid = new int[int_temp.length / 2];
					for (int j = 0; j < int_temp.length / 2; j++) {
						new_pid[j] = int_temp[2 * j] + int_temp[2 * j + 1]
								* 256;
					}
					for (int j = 0; j < old_pid.length; j++) {
						FilterInfoMapping mapping = new FilterInfoMapping();
						mapping.setOld_num(old_pid[j]);
						mapping.setNew_num(new_pid[j]);
						mapping.setChannel(i);
						pidFilter.add(mapping);
					}
				} catch (MessageException me) {
					me.printStackTrace();
					return -1;
				} catch (java.io.IOException ioe) {
					ioe.printStackTrace();
					return -1;
				}
			}
		}

		return 1;
	}

	/**
	 * 读取bytes
	 * 
	 * @param channel
	 *            输入通道
	 * @param sectiontype
	 *            Section类型
	 * @return 1表示成功，0表示失败
	 */
	public int getbytes(int channel, int sectiontype) {

		// Selects the input channel for one table with a SET on its InSID scalar, then GETs the
		// matching OutSection scalar and stores its bytes in the inherited section field; the int
		// only reports success. Type codes as the logs name them: 1 PAT, 3 CAT, 4 SDT, 5 NIT. Type
		// 2 and any other value return 0 before anything is sent.
		Vector v = null;

		setTargetSet();

		Variable var_channel = null;

		try {
			var_channel = new Integer32(channel);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		PDU requestpdu = new PDU();

		if (sectiontype == 1) {

			logger.debug("PAT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.1.1.1.0"), var_channel)); // PatInSID
		} else if (sectiontype == 5) {

			logger.debug("NIT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.3.1.1.0"), var_channel)); // NitInSID
		} else if (sectiontype == 3) {

			logger.debug("CAT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.1.0"), var_channel)); // CatInSID

		} else if (sectiontype == 4) {

			logger.debug("SDT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.4.1.1.0"), var_channel)); // SdtInSID
		} else if (sectiontype == 2) {
			return 0;
		} else {
			logger.info("No such a section");
			return 0;
		}

		requestpdu.setType(PDU.SET);

		try {
			logger.debug("request pdu:" + requestpdu);
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(requestpdu,
					target);
			PDU responsePDU = resp.getResponse();
			logger.info("response PDU=" + responsePDU);
			if (responsePDU == null) {
				return 0;
			}
			if (responsePDU.getErrorIndex() == 0) {
			} else {

				logger
						.info("SET RESULT:  " + responsePDU.getErrorIndex());
				return 0;
			}
		} catch (java.io.IOException ioe) {

			ioe.printStackTrace();
			return 0;
		} catch (Exception ex) {

			ex.printStackTrace();
			return 0;
		}
		// Reached only after the selector SET succeeded; this second chain needs no else because
		// unsupported types returned above.
		setTargetGet();

		requestpdu = new PDU();

		if (sectiontype == 1) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.1.1.2.0"))); // PatOutSection
		} else if (sectiontype == 5) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.3.1.3.0"))); // NitOutSection
		} else if (sectiontype == 3) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.2.0"))); // CatOutSection
		} else if (sectiontype == 4) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.4.1.2.0"))); // SdtOutSection
		}

		requestpdu.setType(PDU.GET);

		try {

			ResponseEvent resp = snmpIF.invoke_sync_Get(requestpdu, target);
			PDU responsePDU = resp.getResponse();
			logger.info("GET Section = " + responsePDU);
			if (responsePDU == null) {
				return 0;
			} else if (responsePDU.getErrorStatus() != 0) {
				// A nonzero error status gets exactly one more GET; a null second response ends in
				// the NullPointerException handler, which returns 0.
				requestpdu.setType(PDU.GET);
				resp = snmpIF.invoke_sync_Get(requestpdu, target);
				responsePDU = resp.getResponse();
			}
			try {

				v = responsePDU.getVariableBindings();
			} catch (NullPointerException npe) {

				npe.printStackTrace();
				return 0;
			}
			VariableBinding vb = (VariableBinding) v.get(0);
			String s = vb.getVariable().toString();
			// Callers read the result from the section field after a return of 1.
			section = Translate.hexStringToByteArray(s);
			return 1;
		} catch (MessageException me) {
			me.printStackTrace();
			return 0;
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			return 0;
		}
	}

	/**
	 * 修改bytes
	 * 
	 * @param channel
	 *            输入通道
	 * @param sectiontype
	 *            Section类型
	 * @param section
	 *            section内容
	 * @return 1表示成功，0表示失败
	 */
	public int setbytes(int channel, int sectiontype, byte[] section) {

		// Same selector SET as getbytes, followed by a SET of the given bytes to the OutSection
		// scalar of the chosen type. The parameter section shadows the inherited field, which this
		// method leaves alone. Returns 1 only if both SETs get a response with error index 0.
		setTargetSet();

		Variable var_channel = null;

		try {
			var_channel = new Integer32(channel);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		PDU requestpdu = new PDU();

		if (sectiontype == 1) {

			logger.debug("PAT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.1.1.1.0"), var_channel));
		} else if (sectiontype == 5) {

			logger.debug("NIT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.3.1.1.0"), var_channel));
		} else if (sectiontype == 3) {

			logger.debug("CAT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.1.0"), var_channel));
		} else if (sectiontype == 4) {

			logger.debug("SDT");
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.4.1.1.0"), var_channel));
		} else if (sectiontype == 2) {
			return 0;
		} else {
			logger.info("No such a section");
			return 0;
		}

		requestpdu.setType(PDU.SET);

		try {

			logger.debug("request pdu:" + requestpdu);
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(requestpdu,
					target);
			PDU responsePDU = resp.getResponse();
			logger.info("response PDU=" + responsePDU);
			if (responsePDU == null) {
				return 0;
			}
			if (responsePDU.getErrorIndex() == 0) {
			} else {
				logger
						.info("SET RESULT: " + responsePDU.getErrorIndex());
				return 0;
			}
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}

		Variable var_section = null;

		requestpdu = new PDU();

		try {
			// A null section is sent as an empty octet string instead of failing.
			if (section == null) {
				var_section = new OctetString();
			} else {
				var_section = new OctetString(section);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		if (sectiontype == 1) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.1.1.2.0"), var_section)); // PatOutSection
		} else if (sectiontype == 5) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.3.1.3.0"), var_section)); // NitOutSection
		} else if (sectiontype == 3) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.2.0"), var_section)); // CatOutSection
		} else if (sectiontype == 4) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.4.1.2.0"), var_section)); // SdtOutSection
		} else if (sectiontype == 2) {

			return 0;
		} else {

			return 0;
		}

		requestpdu.setType(PDU.SET);

		try {

			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(requestpdu,
					target);
			PDU responsePDU = resp.getResponse();
			logger.info("SET RESULT:  " + responsePDU);
			if (responsePDU == null) {
				return 0;
			}
			if (responsePDU.getErrorIndex() == 0) {
				return 1;
			} else {

				logger.debug("responsePDU's getErrorIndex = "
						+ responsePDU.getErrorIndex());
				return 0;
			}
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Walks the four PMT table columns (input channel, PN, PID, section, as the row decoding below
	 * reads them) in one table read and rebuilds the sections map from scratch. Each row with
	 * status 0 adds its section bytes under its PN string; rows with errors are skipped.
	 */
	public HashMap<String, byte[]> getPmts(int channel) {
		logger.debug("PMT");
		setTargetGet();
		OID[] columns = new OID[4];
		columns[0] = new OID("1.3.6.1.4.1.1070.3.2.2.1.1");
		columns[1] = new OID("1.3.6.1.4.1.1070.3.2.2.1.2");
		columns[2] = new OID("1.3.6.1.4.1.1070.3.2.2.1.3");
		columns[3] = new OID("1.3.6.1.4.1.1070.3.2.2.1.4");

		// Cleared first, so the map holds only rows from this read.
		sections.clear();

		List list = snmpIF.invoke_Snmp_Stack_getTable(columns, target, 2);
		logger.info("list size = " + list.size());
		Iterator it = list.iterator();

		while (it.hasNext()) {
			TableEvent te = (TableEvent) it.next();
			VariableBinding[] vb;
			// Null events and rows with a nonzero status are skipped without aborting the walk.
			if (te != null && te.getStatus() == 0) {
				vb = te.getColumns();
				int inChannel = vb[0].getVariable().toInt();
				String pn = vb[1].getVariable().toString();
				int pid = vb[2].getVariable().toInt();
				String section = vb[3].getVariable().toString();
				// Keyed by the PN string, so a PN that appears in two rows keeps the later row's
				// section.
				sections.put(pn, Translate.hexStringToByteArray(section));
				logger.debug("channel=" + inChannel);
				logger.debug("pn=" + pn);
				logger.debug("pid=" + pid);
				logger.debug("pmt section=" + section);
			}
		}
		// Returns the field itself, not a copy; the next getPmts or clearSections call empties it
		// under the caller.
		return sections;
	}

	/**
	 * Modifies PMT
	 * 
	 * @param channel
	 *            "96"表示OCX 所有输出通道 "0"到"7"之间,表示具体的某个输出通道
	 * @param pn
	 *            输入通道的Pn Number
	 * @param pid
	 *            PMT的PID
	 * @param section
	 *            需要修改的PMT section
	 * @return 1表示成功，0表示失败
	 */
	public int setPmt(int channel, int pn, int pid, byte[] section) {

		// Writes one PMT row in a single SET, addressing it by the index channel.pn appended to
		// the PID and section column OIDs: channel 96 and pn 5 give
		// 1.3.6.1.4.1.1070.3.2.2.1.3.96.5 and 1.3.6.1.4.1.1070.3.2.2.1.4.96.5. Returns 1 on error
		// index 0, otherwise 0.
		setTargetSet();
		PDU pdu = new PDU();
		pdu.setType(PDU.SET);
		String index = channel + "." + pn;
		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.2.1.3." + index), new Integer32(pid)));
		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.2.1.4." + index), new OctetString(
				section)));
		try {
			// Sent through the inherited invokeSet rather than snmpIF directly; the request is
			// logged only after it has gone out.
			ResponseEvent e = invokeSet(pdu);
			logger.debug("request pdu=" + pdu);
			PDU responsePDU = e.getResponse();
			logger.debug("respose pdu=" + responsePDU);
			// A null response also pops a modal Swing warning naming the PID before 0 is returned.
			if (responsePDU == null) {
				JOptionPane.showMessageDialog(null, "Pmt Section " + pid
						+ "获得失败", "Warning dialog",
						JOptionPane.WARNING_MESSAGE);
				return 0;
			}
			if (responsePDU.getErrorIndex() == 0) {
				return 1;
			} else {
				logger.debug("PMT SET RESULT:  "
						+ responsePDU.getErrorIndex());
				return 0;
			}
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			return 0;
		}
	}

	/**
	 * Empties the shared map, which callers holding getPmts's result also see.
	 */
	public void clearSections() {
		sections.clear();
	}

	/**
	 * 设置SDT的输入通道。
	 * 
	 * @param inputChannel
	 *            输入通道
	 * @param sectionType
	 *            Section类型，4表示SDT
	 * @return 1表示成功。-1表示失败。
	 */
	public int setSectionChannel(int inputChannel, int sectionType) {

		// Does only the selector half of getbytes: SETs the input channel on the InSID scalar of
		// type 1, 3, 4 or 5. getSection sends no selector of its own, so this call goes first.
		// Returns -1 on a null response, a nonzero error index or any exception.
		setTargetSet();

		Variable var = null;

		try {
			var = new Integer32(inputChannel);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		PDU pdu = new PDU();

		// PAT, CAT and NIT are selected as getbytes selects them
		if (sectionType == 1) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.1.1.1.0"), var)); // PatInSID
		} else if (sectionType == 3) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"), var)); // CatInSID
		} else if (sectionType == 5) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.3.1.1.0"), var)); // NitInSID
		} else if (sectionType == 4) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.1.0"),
					var)); // SdtInSID
		}
		pdu.setType(PDU.SET);

		try {

			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu, target);
			PDU responsePDU = resp.getResponse();
			logger.info("channel Input = " + responsePDU);
			if (responsePDU == null) {
				return -1;
			}
			if (responsePDU.getErrorIndex() == 0) {
				return 1;
			}
			return -1;

		} catch (MessageException me) {
			me.printStackTrace();
			return -1;
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 读取SDT。
	 * 
	 * @param sectionType
	 *            4表示SDT。
	 * @return 读取到的section，失败时为null
	 */
	public byte[] getSection(int sectionType) {

		// Reads the OutSection scalar for type 1, 3, 4 or 5 and returns its bytes; any other type
		// returns null at once. Unlike getbytes it sends no selector SET, and it leaves the
		// inherited section field untouched.
		byte[] section = null;

		Vector v = null;

		setTargetGet();
		PDU pdu = new PDU();

		// PAT, CAT and NIT are read from the sections getbytes reads
		if (sectionType == 1) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.1.1.2.0"))); // PatOutSection
		} else if (sectionType == 3) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"))); // CatOutSection
		} else if (sectionType == 5) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.3.1.3.0"))); // NitOutSection
		} else if (sectionType == 4) {

			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.2.0"))); // SdtOutSection
		} else {
			return null;
		}

		pdu.setType(PDU.GET);

		try {

			ResponseEvent resp = snmpIF.invoke_sync_Get(pdu, target);
			PDU responsePDU = resp.getResponse();
			logger.info("GET Section = " + responsePDU);
			// A null response gets one more GET, and a nonzero error status then gets one more; a
			// second null makes getErrorStatus throw, and the outer handler returns null.
			if (responsePDU == null) {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}
			if (responsePDU.getErrorStatus() != 0) {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}
			try {

				v = responsePDU.getVariableBindings();
			} catch (NullPointerException npe) {
				npe.printStackTrace();
				return null;
			}
			VariableBinding vb = (VariableBinding) v.get(0);
			String s = vb.getVariable().toString();
			// Decoded into the local variable and returned directly, not stored in the inherited
			// field.
			section = Translate.hexStringToByteArray(s);
			return section;
		} catch (MessageException me) {
			me.printStackTrace();
			return null;
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			return null;
		} catch (NullPointerException npe) {

			npe.printStackTrace();
			return null;
		}
	}
}
