/*
 * Computes output bitrates for two modulation paths. OutputRate_T starts from a fixed base and
 * applies one factor picked by each of four selector indices. OutputRate_C multiplies an integer
 * rate by a per-mode factor, with an optional 188/204 reduction. Callers get an instance through
 * getInstance, and the constructor records itself as the shared instance.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

public class Utility {

	/**
	 * Set by the private constructor. After the first getInstance call it holds that object, and
	 * later calls return it.
	 */
	private static Utility instance = null;

	private Utility() {
		instance = this;
	}

	public static Utility getInstance() {

		if (instance == null)
			return new Utility();
		else
			return instance;
	}

	/**
	 * The factors are applied in a fixed order: divide by the symbol divisor, multiply by the mod
	 * factor, multiply by the code-rate fraction, divide by (1 + tgis fraction), then scale by
	 * 188/204 and 1e6, and truncate to int. An index outside the listed cases takes its default:
	 * 224, 6, 5/6 or 1/32. For example, (0,0,0,0) gives 1512/256*2*0.5*32/33*188/204*1e6 =
	 * 5278074.86, which returns 5278074.
	 */
	public int OutputRate_T(int symbol, int mod, int codeRate, int tgis) {
		double cmTotalBitRate = 6048.0 / 4;

		switch (symbol) {
		case 0:
			cmTotalBitRate /= 256;
			break;
		case 1:
			cmTotalBitRate /= 224;
			break;
		case 2:
			cmTotalBitRate /= 299;
			break;
		default:
			cmTotalBitRate /= 224;
			break;
		}
		switch (mod) {
		case 0:
			cmTotalBitRate *= 2;
			break;
		case 1:
			cmTotalBitRate *= 4;
			break;
		case 2:
			cmTotalBitRate *= 6;
			break;
		default:
			cmTotalBitRate *= 6;
			break;
		}
		switch (codeRate) {
		case 0:
			cmTotalBitRate *= 1.0 / 2;
			break;
		case 1:
			cmTotalBitRate *= 2.0 / 3;
			break;
		case 2:
			cmTotalBitRate *= 3.0 / 4;
			break;
		case 3:
			cmTotalBitRate *= 5.0 / 6;
			break;
		case 4:
			cmTotalBitRate *= 7.0 / 8;
			break;
		default:
			cmTotalBitRate *= 5.0 / 6;
			break;
		}
		switch (tgis) {
		case 0:
			cmTotalBitRate *= 1 / (1 + 1.0 / 32);
			break;
		case 1:
			cmTotalBitRate *= 1 / (1 + 1.0 / 16);
			break;
		case 2:
			cmTotalBitRate *= 1 / (1 + 1.0 / 8);
			break;
		case 3:
			cmTotalBitRate *= 1 / (1 + 1.0 / 4);
			break;
		default:
			cmTotalBitRate *= 1 / (1 + 1.0 / 32);
			break;
		}
		cmTotalBitRate *= 188.0 / 204;
		cmTotalBitRate *= 1000000;
		return (int) cmTotalBitRate;
	}

	/**
	 * All of this is int arithmetic, and the division by 204 runs before the multiply by 188, so
	 * it truncates. For example, qamRate 6875 with mode 4 and length 1 gives 55000000/204 =
	 * 269607, and 269607*188 = 50686116. An unlisted qamMode returns 0.
	 */
	public int OutputRate_C(int qamMode, int qamRate, int qamLength) {
		int qamTotalBitRate = 0;
		switch (qamMode) {
		case 0:
			// In modes 0 through 3, a qamLength other than 0 or 1 leaves the result at 0.
			if (qamLength == 1)
				qamTotalBitRate = qamRate * 1000 * 4 / 204 * 188;
			else if (qamLength == 0)
				qamTotalBitRate = qamRate * 1000 * 4;
			break;
		case 1:
			if (qamLength == 1)
				qamTotalBitRate = qamRate * 1000 * 5 / 204 * 188;
			else if (qamLength == 0)
				qamTotalBitRate = qamRate * 1000 * 5;
			break;
		case 2:
		case 5:
			if (qamLength == 1)
				qamTotalBitRate = qamRate * 1000 * 6 / 204 * 188;
			else if (qamLength == 0)
				qamTotalBitRate = qamRate * 1000 * 6;
			break;
		case 3:
			if (qamLength == 1)
				qamTotalBitRate = qamRate * 1000 * 7 / 204 * 188;
			else if (qamLength == 0)
				qamTotalBitRate = qamRate * 1000 * 7;
			break;

		case 4:
		case 6:
			if (qamLength == 1)
				qamTotalBitRate = qamRate * 1000 * 8 / 204 * 188;
			else
				qamTotalBitRate = qamRate * 1000 * 8;
			break;
		}
		return qamTotalBitRate;
	}

}
