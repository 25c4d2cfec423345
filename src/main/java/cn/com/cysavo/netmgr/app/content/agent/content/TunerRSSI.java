/*
 * Turns raw tuner readings (signal strength, C/N, Eb/No and bit error rate) into display strings.
 * Each method picks its scaling by comparing the tuner type against the TunerParameter constants.
 * The getOld methods also handle DVB-C-NXP words, which carry a power-of-ten exponent in the top
 * byte and a mantissa in the low 24 bits and are expanded by accountResult. All methods are static
 * and keep no state. An unlisted type returns null, and a null type throws NullPointerException
 * from the equals call.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TunerRSSI {

	/**
	 * For DVB-S only the low 7 bits survive the mask and are shown negated, so 0x85 becomes 5 and
	 * the result is "-5".
	 */
	public static String getOldTunerStrength(String tunerType, int strength) {
		String tunerStrength = null;
		if (tunerType.equals(TunerParameter.TUNER_DVB_S)) {
			strength = strength & 0x7F;
			tunerStrength = new StringBuilder().append("-").append(strength)
					.toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_C)
				|| tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			// Splits on 100 with two-digit hundredths, so 1234 gives "12.34" and 1205 gives "12.05".
			int oneBit = strength / 100;
			int twoBit = strength - (strength / 100) * 100;
			tunerStrength = new StringBuilder().append(oneBit).append(".")
					.append(twoBit < 10 ? "0" : "").append(twoBit).toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)) {
			// Tenths with a forced minus sign: 123 gives oneBit 12, twoBit 3 and "-12.3".
			int oneBit = strength / 10;
			int twoBit = strength % 10;
			tunerStrength = new StringBuilder().append("-").append(oneBit)
					.append(".").append(twoBit).toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_C_NXP)) {
			// 最高字节为指数modeFlag，小于0的指数以补码形式存储；低24位为尾数Q
			int modeFlag = (strength >> 24) & 0xff;
			int Q = strength & 0xffffff;
			// The decoded value is also echoed to standard error.
			tunerStrength = accountResult(modeFlag, Q);
			System.err
					.println("getOldTunerStrength    NXP    tunerStrength = "
							+ tunerStrength);
		}
		return tunerStrength;
	}

	/**
	 * @return 以字符串形式存储，如果字符串要再转换成数字：数值用Double.valueOf(String str)，整数用Integer.valueOf(String str)
	 */
	public static String accountResult(int modeFlag, int Q) {
		String tunerNXPStrength = null;
		int z = 1;
		// The exponent byte arrives as 0 to 255; values above 128 are read as two's-complement
		// negatives, so 0xFE (254) becomes -2.
		if (modeFlag > 128)
			modeFlag = modeFlag - 256;
		// 结果 = Q * 10^(modeFlag)
		if (modeFlag > 0) {
			// A positive exponent scales in int arithmetic: exponent 2 and Q 5 give z 100 and
			// "500".
			for (int i = 0; i < modeFlag; i++) {
				z = z * 10;
			}
			int result = Q * z;
			tunerNXPStrength = String.valueOf(result);
			return tunerNXPStrength;
		} else if (modeFlag == 0) {
			// With exponent 0 the mantissa is shown unchanged as an integer string.
			int result = Q;
			tunerNXPStrength = String.valueOf(result);
		} else if (modeFlag < 0) {
			// A negative exponent divides in double arithmetic: exponent -2 and Q 1234 give y 0.01
			// and roughly 12.34, and String.valueOf may show binary rounding digits.
			double y = 1.0;
			for (int i = 0; i < -modeFlag; i++) {
				y = y * 10.0;
			}
			double x = 1.0;
			y = x / y;
			double f = y * Q;
			System.err.println("double f = " + f);
			tunerNXPStrength = String.valueOf(f);
			return tunerNXPStrength;
		}
		return tunerNXPStrength;
	}

	/**
	 * DVB-S and DVB-C keep the low 7 bits as a whole number. DVB-T drops the last digit by integer
	 * division, so 257 gives "25". DVB-S2 shows tenths, and DVB-C-NXP decodes through
	 * accountResult.
	 */
	public static String getOldTunerCN(String tunerType, int inCN) {
		String tunerCN = null;
		if (tunerType.equals(TunerParameter.TUNER_DVB_S) || tunerType.equals(TunerParameter.TUNER_DVB_C)) {
			inCN = inCN & 0x7F;
			tunerCN = new Integer(inCN).toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			inCN = inCN / 10;
			tunerCN = new Integer(inCN).toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)) {
			// Java's remainder keeps the dividend's sign, so the tenths digit is negated: -25
			// gives a -2 and b 5, hence "-2.5" rather than "-2.-5".
			if (inCN < 0) {
				int a = inCN / 10;
				int b = inCN % 10;
				b = b * -1;
				tunerCN = new StringBuilder().append(a).append(".").append(b)
						.toString();
			} else {
				int a = inCN / 10;
				int b = inCN % 10;
				tunerCN = new StringBuilder().append(a).append(".").append(b)
						.toString();
			}
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_C_NXP)) {
			int modeFlag = (inCN >> 24) & 0xff;
			int Q = inCN & 0xffffff;
			tunerCN = accountResult(modeFlag, Q);
			System.err.println("TUNER_DVB_C_NXP  tunerCN = " + tunerCN);
		}
		return tunerCN;
	}

	/**
	 * Same scaling as getOldTunerCN except that DVB-C is not listed and gives null.
	 */
	public static String getOldTunerEbNo(String tunerType, int ebNo) {
		String tunerEbNo = null;
		if (tunerType.equals(TunerParameter.TUNER_DVB_S)) {
			ebNo = ebNo & 0x7F;
			tunerEbNo = new Integer(ebNo).toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			ebNo = ebNo / 10;
			tunerEbNo = new Integer(ebNo).toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)) {
			if (ebNo < 0) {
				int a = ebNo / 10;
				int b = ebNo % 10;
				b = b * -1;
				tunerEbNo = new StringBuilder().append(a).append(".").append(b)
						.toString();
			} else {
				int a = ebNo / 10;
				int b = ebNo % 10;
				tunerEbNo = new StringBuilder().append(a).append(".").append(b)
						.toString();
			}
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_C_NXP)) {
			int modeFlag = (ebNo >> 24) & 0xff;
			int Q = ebNo & 0xffffff;
			tunerEbNo = accountResult(modeFlag, Q);
			System.err.println("TUNER_DVB_C_NXP  tunerEbNo = " + tunerEbNo);
		}
		return tunerEbNo;
	}

	/**
	 * The thousands and hundreds digits form the mantissa and the last digit the exponent; the
	 * tens digit is ignored. 1203 gives oneBit 1, twoBit 2, threeBit 3 and "1.2e-3".
	 */
	public static String getOldTunerBER(String tunerType, int ber) {
		String tunerBER = null;
		if (tunerType.equals(TunerParameter.TUNER_DVB_C)
				|| tunerType.equals(TunerParameter.TUNER_DVB_T)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)) {
			int oneBit = ber / 1000;
			int twoBit = (ber - oneBit * 1000) / 100;
			int threeBit = ber % 10;
			tunerBER = new StringBuilder().append(oneBit).append(".")
					.append(twoBit).append("e-").append(threeBit).toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_C_NXP)) {
			int modeFlag = (ber >> 24) & 0xff;
			int Q = ber & 0xffffff;
			tunerBER = accountResult(modeFlag, Q);
			System.err.println("TUNER_DVB_C_NXP  tunerBER = " + tunerBER);
		}
		return tunerBER;
	}

	/**
	 * For all five listed types the first test applies and the reading is shown as negative
	 * tenths, so 456 gives "-45.6"; DVB-C-NXP gives null.
	 */
	public static String getTunerStrength(String tunerType, int strength) {

		String tunerStength = null;

		StringBuffer tmp = new StringBuffer();
		if (tunerType.equals(TunerParameter.TUNER_DVB_S)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)
				|| tunerType.equals(TunerParameter.TUNER_DVB_C)
				|| tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			int oneBit = strength / 10;
			int twoBit = strength % 10;
			tmp.delete(0, tmp.length());
			tmp.append("-");
			tmp.append(oneBit);
			tmp.append(".");
			tmp.append(twoBit);
			tmp.trimToSize();
			tunerStength = tmp.toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_C)) {
			int oneBit = strength / 10;
			int twoBit = strength % 10;
			tmp.delete(0, tmp.length());
			tmp.append(oneBit);
			tmp.append(".");
			tmp.append(twoBit);
			tmp.trimToSize();
			tunerStength = tmp.toString();
		} else if (tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			int oneBit = strength / 100;
			int twoBit = strength - (strength / 100) * 100;
			tmp.delete(0, tmp.length());
			tmp.append(oneBit);
			tmp.append(".");
			tmp.append(twoBit);
			tmp.trimToSize();
			tunerStength = tmp.toString();
		}
		return tunerStength;
	}

	/**
	 * Shows tenths for the five listed types, so 315 gives "31.5" and -25 gives "-2.5"; other
	 * types, DVB-C-NXP included, give null.
	 */
	public static String getTunerCn(String tunerType, int cn) {
		String tunerCn = null;
		if (tunerType.equals(TunerParameter.TUNER_DVB_S)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)
				|| tunerType.equals(TunerParameter.TUNER_DVB_C)
				|| tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			if (cn < 0) {
				int oneBit = cn / 10;
				int twoBit = cn % 10;
				twoBit = twoBit * -1;
				tunerCn = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).toString();
			} else {
				int oneBit = cn / 10;
				int twoBit = cn % 10;
				tunerCn = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).toString();
			}
		}
		return tunerCn;
	}

	/**
	 * Same tenths formatting and the same five types as getTunerCn.
	 */
	public static String getTunerEbNo(String tunerType, int ebNo) {
		String tunerEbNo = null;
		if (tunerType.equals(TunerParameter.TUNER_DVB_S)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)
				|| tunerType.equals(TunerParameter.TUNER_DVB_C)
				|| tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			if (ebNo < 0) {
				int oneBit = ebNo / 10;
				int twoBit = ebNo % 10;
				twoBit = twoBit * -1;
				tunerEbNo = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).toString();
			} else {
				int oneBit = ebNo / 10;
				int twoBit = ebNo % 10;
				tunerEbNo = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).toString();
			}
		}
		return tunerEbNo;
	}

	/**
	 * Same digit packing as getOldTunerBER but without the NXP case: 4506 gives "4.5e-6".
	 */
	public static String getTunerBER(String tunerType, int ber) {
		String tunerBER = null;
		if (tunerType.equals(TunerParameter.TUNER_DVB_S)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_BAIYI)
				|| tunerType.equals(TunerParameter.TUNER_DVB_S2_SAMSUNG)
				|| tunerType.equals(TunerParameter.TUNER_DVB_C)
				|| tunerType.equals(TunerParameter.TUNER_DVB_T)) {
			int oneBit = ber / 1000;
			int twoBit = (ber - oneBit * 1000) / 100;
			int threeBit = ber % 10;
			tunerBER = new StringBuilder().append(oneBit).append(".")
					.append(twoBit).append("e-").append(threeBit).toString();
		}
		return tunerBER;
	}

	/**
	 * Formats only for product types 6501, 6521 or 6522 combined with one of the five listed tuner
	 * types; anything else gives null. The number of digits in the reading selects the exponent,
	 * and the first two digits form the mantissa.
	 */
	public static String getTunerBER(String tunerType, int ber, int productType) {
		String tunerBer = null;
		int oneBit = 0;
		int twoBit = 0;
		int threeBit = 0;
		if ((productType == 6501
				|| productType == 6521 || productType == 6522)
				&& (TunerParameter.TUNER_DVB_S.equals(tunerType)
						|| TunerParameter.TUNER_DVB_C.equals(tunerType)
						|| TunerParameter.TUNER_DVB_T.equals(tunerType)
						|| TunerParameter.TUNER_DVB_S2_BAIYI.equals(tunerType) || TunerParameter.TUNER_DVB_S2_SAMSUNG
						.equals(tunerType))) {
			// One digit gives exponent 9 and a second digit of 0, since (ber - oneBit) is 0: 7
			// gives "7.0e-9".
			if (ber > 0 && ber <= 9) {
				oneBit = ber / 1;
				twoBit = (ber - oneBit * 1) / 1;
				threeBit = 9;
				tunerBer = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).append("e-").append(threeBit)
						.toString();
			} else if (ber >= 10 && ber <= 99) {
				oneBit = ber / 10;
				twoBit = (ber - oneBit * 10) / 1;
				threeBit = 8;
				tunerBer = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).append("e-").append(threeBit)
						.toString();
			} else if (ber >= 100 && ber <= 999) {
				// Three digits give exponent 7: 345 gives oneBit 3, twoBit (345-300)/10 = 4 and
				// "3.4e-7".
				oneBit = ber / 100;
				twoBit = (ber - oneBit * 100) / 10;
				threeBit = 7;
				tunerBer = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).append("e-").append(threeBit)
						.toString();
			} else if (ber >= 1000 && ber <= 9999) {
				oneBit = ber / 1000;
				twoBit = (ber - oneBit * 1000) / 100;
				threeBit = 6;
				tunerBer = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).append("e-").append(threeBit)
						.toString();
			} else if (ber >= 10000 && ber <= 99999) {
				oneBit = ber / 10000;
				twoBit = (ber - oneBit * 10000) / 1000;
				threeBit = 5;
				tunerBer = new StringBuilder().append(oneBit).append(".")
						.append(twoBit).append("e-").append(threeBit)
						.toString();
			} else if (ber == 0) {
				// Zero is shown as below e-9; negative readings and values above 99999 match no
				// branch and leave null.
				tunerBer = "<e-9";
			}

		}
		return tunerBer;

	}
}
