/*
 * Checks user input for the MX3000 mux output and gigabit IP pages. Each public method runs the
 * checks in order: emptiness, numeric form, then ranges. It stops at the first nonzero result,
 * where 1 means an empty field, 2 means a non-numeric field and the constants mean an out-of-range
 * value. A result of 0 means valid.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMX3000Values extends AgentContentBeanValidator {

	/**
	 * The constructor stores itself here, so the first getInstance call creates and keeps the
	 * instance.
	 */
	private static ValidateMX3000Values instance = null;

	/**
	 * Range error codes: the teens are for mux fields and the twenties for gigabit fields. Codes 1
	 * and 2 appear only as literals in the helpers.
	 */
	public static final int MUX_OUT_TS_ID_RANGE_ERROR = 11;
	public static final int MUX_OUT_TOTAL_BIT_RATE_RANGE_ERROR = 12;
	public static final int GIGABIT_IP_OUT_TTL_RANGE_ERROR = 21;
	public static final int GIGABIT_IP_OUT_UNI_MULTICAST_UDP_PORT_RANGE_ERROR = 22;
	public static final int GIGABIT_IP_OUT_COLUMN_FEC_UDP_PORT_RANGE_ERROR = 23;
	public static final int GIGABIT_IP_OUT_ROW_FEC_UDO_PORT_RANGE_ERROR = 24;

	private ValidateMX3000Values() {
		instance = this;
	}

	public static ValidateMX3000Values getInstance() {
		if (instance == null) {
			return new ValidateMX3000Values();
		}
		return instance;
	}

	/**
	 * For example, tsId "70000" with bit rate "1000" passes the first two checks and fails
	 * validateMuxTsId with 11. The bit rate range is then never checked.
	 */
	public int validateMuxInfo(int deviceType, String tsId, String outTotalBitRate) {
		int result = 0;

		result = validateVacantString4MuxInfo(tsId, outTotalBitRate);
		if (result == 0) {
			result = validateNumeric4MuxInfo(tsId, outTotalBitRate);
			if (result == 0) {
				result = validateMuxTsId(tsId);
				if (result == 0) {
					result = validateMuxOutTotalBitRate(deviceType, outTotalBitRate);
				}
			}
		}

		return result;
	}

	public int validateGigabitIpInfo(int ipOutSwitch, int ipOutProtocol, String ipOutTtl,
			String ipOutUniMulticastUdpPort, int ipOutProMpegFecSwitch,
			String ipOutColumnFecUdpPort, String ipOutRowFecUdpPort) {
		int result = 0;
		result = validateVacantString4GigabitIpInfo(ipOutSwitch, ipOutProtocol, ipOutTtl,
				ipOutUniMulticastUdpPort, ipOutProMpegFecSwitch, ipOutColumnFecUdpPort,
				ipOutRowFecUdpPort);
		if (result == 0) {
			result = validateNumeric4GigabitIpInfo(ipOutSwitch, ipOutProtocol, ipOutTtl,
					ipOutUniMulticastUdpPort, ipOutProMpegFecSwitch, ipOutColumnFecUdpPort,
					ipOutRowFecUdpPort);
			// When ipOutSwitch is not 1, the empty and numeric helpers also return 0, so the whole
			// method returns 0 whatever the strings hold.
			if (result == 0 && ipOutSwitch == 1) {
				result = validateGigabitIpOutTtl(ipOutTtl);
				if (result == 0) {
					result = validateGigabitIpOutUniMulticastUdpPort(ipOutUniMulticastUdpPort);
					if (result == 0) {
						// The FEC port checks return 0 unless the protocol is 1 and the FEC switch
						// is 1.
						result = validateGigabitIpOutColumnFecUdpPort(ipOutProtocol,
								ipOutProMpegFecSwitch, ipOutColumnFecUdpPort);
						if (result == 0) {
							result = validateGigabitIpOutRowFecUdpPort(ipOutProtocol,
									ipOutProMpegFecSwitch, ipOutRowFecUdpPort);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * 验证 MX3000 复用输出页面的输入参数是否为空
	 * 
	 * @param selectedTsId
	 * @param outTotalBitRate
	 * @return 0 表示验证成功，否则为错误码
	 */
	private int validateVacantString4MuxInfo(String selectedTsId, String outTotalBitRate) {
		int result = 0;

		boolean isSuccess = (!isVacantString(selectedTsId) && !isVacantString(outTotalBitRate));
		if (isSuccess) {
			result = 0;
		} else {
			result = 1;
		}

		return result;
	}

	private int validateNumeric4MuxInfo(String selectedTsId, String outTotalBitRate) {
		int result = 0;

		boolean isSuccess = isNumeric(selectedTsId) && isNumeric(outTotalBitRate);
		if (isSuccess) {
			result = 0;
		} else {
			result = 2;
		}

		return result;
	}

	private int validateMuxTsId(String tsId) {
		int result = 0;
		int id = stringToInt(tsId);
		if (id != -1) {
			// TS ID must fit in 16 bits. A stringToInt result of -1 skips the check and counts as
			// valid.
			if (id < 0 || id > 65535) {
				result = MUX_OUT_TS_ID_RANGE_ERROR;
			} else {
				result = 0;
			}
		}

		return result;
	}

	private int validateMuxOutTotalBitRate(int deviceType, String outTotalBitRate) {
		int result = 0;
		int totalBitRate = stringToInt(outTotalBitRate);
		// Type 2222 allows 0 to 108000 and type 2301 allows 500 to 216000. For example, "400" on
		// 2301 gives 12. Any other device type returns 0.
		switch (deviceType) {
		case 2222:
			if (totalBitRate != -1) {
				if (totalBitRate < 0 || totalBitRate > 108000) {
					result = MUX_OUT_TOTAL_BIT_RATE_RANGE_ERROR;
				} else {
					result = 0;
				}
			}
			break;
		case 2301:
			if (totalBitRate != -1) {
				if (totalBitRate < 500 || totalBitRate > 216000) {
					result = MUX_OUT_TOTAL_BIT_RATE_RANGE_ERROR;
				} else {
					result = 0;
				}
			}
			break;
		}

		return result;
	}

	private int validateVacantString4GigabitIpInfo(int ipOutSwitch, int ipOutProtocol,
			String ipOutTtl, String ipOutUniMulticastUdpPort, int ipOutProMpegFecSwitch,
			String ipOutColumnFecUdpPort, String ipOutRowFecUdpPort) {
		int result = 0;

		if (ipOutSwitch == 1) {
			boolean isSuccess = (!isVacantString(ipOutTtl) && !isVacantString(ipOutUniMulticastUdpPort));
			if (isSuccess) {
				// The FEC ports must be present only for protocol 1 with FEC on. Otherwise result
				// stays 0 once TTL and port are present.
				if (ipOutProtocol == 1) {
					if (ipOutProMpegFecSwitch == 1) {
						isSuccess = (!isVacantString(ipOutColumnFecUdpPort) && !isVacantString(ipOutRowFecUdpPort));
						if (isSuccess) {
							result = 0;
						} else {
							result = 1;
						}
					}
				}
			} else {
				result = 1;
			}

		}

		return result;
	}

	private int validateNumeric4GigabitIpInfo(int ipOutSwitch, int ipOutProtocol,
			String ipOutTtl, String ipOutUniMulticastUdpPort, int ipOutProMpegFecSwitch,
			String ipOutColumnFecUdpPort, String ipOutRowFecUdpPort) {
		int result = 0;

		if (ipOutSwitch == 1) {
			boolean isSuccess = (isNumeric(ipOutTtl) && isNumeric(ipOutUniMulticastUdpPort));
			if (isSuccess) {
				if (ipOutProtocol == 1) {
					if (ipOutProMpegFecSwitch == 1) {
						// This mirrors the emptiness check above, but gives code 2.
						isSuccess = (isNumeric(ipOutColumnFecUdpPort) && isNumeric(ipOutRowFecUdpPort));
						if (isSuccess) {
							result = 0;
						} else {
							result = 2;
						}
					}
				}
			} else {
				result = 2;
			}
		}

		return result;
	}

	private int validateGigabitIpOutTtl(String ipOutTtl) {
		int result = 0;

		int ttl = stringToInt(ipOutTtl);
		if (ttl != -1) {
			// TTL must be 1 to 255, so "0" or "256" gives 21.
			if (ttl < 1 || ttl > 255) {
				result = GIGABIT_IP_OUT_TTL_RANGE_ERROR;
			} else {
				result = 0;
			}
		}

		return result;
	}

	private int validateGigabitIpOutUniMulticastUdpPort(String ipOutUniMulticastUdpPort) {
		int result = 0;

		int udpPort = stringToInt(ipOutUniMulticastUdpPort);
		if (udpPort != -1) {
			// Ports must be 1024 to 65531, so "1023" gives 22.
			if (udpPort < 1024 || udpPort > 65531) {
				result = GIGABIT_IP_OUT_UNI_MULTICAST_UDP_PORT_RANGE_ERROR;
			} else {
				result = 0;
			}
		}

		return result;
	}

	private int validateGigabitIpOutColumnFecUdpPort(int ipOutProtocol,
			int ipOutProMpegFecSwitch, String ipOutColumnFecUdpPort) {
		int result = 0;

		if (ipOutProtocol == 1) {
			if (ipOutProMpegFecSwitch == 1) {
				int udpPort = stringToInt(ipOutColumnFecUdpPort);
				if (udpPort != -1) {
					// Same 1024 to 65531 bounds as the main UDP port.
					if (udpPort < 1024 || udpPort > 65531) {
						result = GIGABIT_IP_OUT_COLUMN_FEC_UDP_PORT_RANGE_ERROR;
					} else {
						result = 0;
					}
				}
			}
		}

		return result;
	}

	private int validateGigabitIpOutRowFecUdpPort(int ipOutProtocol, int ipOutProMpegFecSwitch,
			String ipOutRowFecUdpPort) {
		int result = 0;

		if (ipOutProtocol == 1) {
			if (ipOutProMpegFecSwitch == 1) {
				int udpPort = stringToInt(ipOutRowFecUdpPort);
				if (udpPort != -1) {
					// Same bounds, reported with the row FEC code 24.
					if (udpPort < 1024 || udpPort > 65531) {
						result = GIGABIT_IP_OUT_ROW_FEC_UDO_PORT_RANGE_ERROR;
					} else {
						result = 0;
					}
				}
			}
		}

		return result;
	}
}
