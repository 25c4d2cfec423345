/*
 * A stateless singleton with two calculators that turn output modulation settings into bits per
 * second. OutputRate_T works in floating point and truncates once at the end, while OutputRate_C
 * uses int arithmetic throughout.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

public class Utility {

	private static final Utility instance = new Utility();
	
	private Utility(){
	}
	
	public static Utility getInstance(){
		return instance;
	}
	
	/**
	 * DVB-T 的转换关系
	 */
	public int OutputRate_T(int bandWidth, int constellation, int fec, int guardInterval){
		// Each switch treats an unknown code as a default: bandwidth as 1, constellation as 2, fec
		// as 3 and guard as 0. For example, bandWidth 1, constellation 2, fec 2 and guard 0 give
		// 1512/224=6.75, ×6=40.5, ×0.75=30.375, ×32/33≈29.45, ×188/204≈27.14, so about 27.14
		// million.
		double cmTotalBitRate = 1512;
		switch (bandWidth) {
		case 0:
			cmTotalBitRate = cmTotalBitRate/(double)256;
			break;
		case 1:
			cmTotalBitRate = cmTotalBitRate/(double)224;
			break;
		case 2:
			cmTotalBitRate = cmTotalBitRate/(double)299;
			break;
		default:
			cmTotalBitRate = cmTotalBitRate/(double)224;
			break;
		}
		
		
		switch (constellation) {
		case 0:
			cmTotalBitRate *= (double)2;
			break;
		case 1:
			cmTotalBitRate *= (double)4;
			break;
		case 2:
			cmTotalBitRate *= (double)6;
			break;
		default:
			cmTotalBitRate *= (double)6;
			break;
		}
		
		switch (fec) {
		case 0:
			cmTotalBitRate *= 0.5d;
			break;
		case 1:
			cmTotalBitRate *= 0.66666666666666663d;
			break;
		case 2:
			cmTotalBitRate *= 0.75d;
			break;
		case 3:
			cmTotalBitRate *= 0.83333333333333337d;
			break;
		case 4:
			cmTotalBitRate *= 0.875d;
			break;
		default:
			cmTotalBitRate *= 0.83333333333333337d;
			break;
		}
		
		
		
		switch (guardInterval) {
		case 0:
			cmTotalBitRate *= 0.96969696969696972d;
			break;
		case 1:
			cmTotalBitRate *= 0.9411764705882353d;
			break;
		case 2:
			cmTotalBitRate *= 0.88888888888888884d;
			break;
		case 3:
			cmTotalBitRate *= 0.8d;
			break;
		default:
			cmTotalBitRate *= 0.96969696969696972d;
			break;
		}
		
		
		
		// This equals 188/204, the same scaling OutputRate_C applies when outPackageLength is 1.
		cmTotalBitRate *= 0.9215686274509803d;
		
		cmTotalBitRate *= 1E6;
		return (int)cmTotalBitRate;
	}
	
	
	/**
	 * DVB-C 的转换关系
	 */
	public int OutputRate_C(int qamnumber, int symbolRate, int outPackageLength){
		// Returns 0 for an unknown qamnumber, and for qamnumber 0–3 when outPackageLength is
		// neither 0 nor 1. For 4 and 6, any value other than 1 gives the unscaled rate. Codes 5
		// and 6 use the 6 and 8 bits per symbol of codes 2 and 4.
		int qamTotalBitRate = 0;
		
		switch (qamnumber) {
		case 0:
			if ( outPackageLength == 1) {
				qamTotalBitRate = symbolRate * 1000 * 4 / 204 * 188;
				break;
			}else if ( outPackageLength == 0) {
				qamTotalBitRate = symbolRate * 1000 * 4;
			}
			break;
			
		case 1:
			if ( outPackageLength == 1) {
				qamTotalBitRate = symbolRate * 1000 * 5 / 204 * 188;
				break;
			}else if ( outPackageLength == 0) {
				qamTotalBitRate = symbolRate * 1000 * 5;
			}
			break;
			
		case 2:
		case 5:
			if ( outPackageLength == 1) {
				// The division runs before ×188 and truncates: symbolRate 6875 gives 41,250,000,
				// /204=202,205, ×188=38,014,540. All products stay within int only while
				// symbolRate×8000 fits, that is, symbolRate up to 268,435.
				qamTotalBitRate = symbolRate * 1000 * 6 / 204 * 188;
				break;
			}else if ( outPackageLength == 0) {
				qamTotalBitRate = symbolRate * 1000 * 6;
			}
			break;
			
		case 3:
			if ( outPackageLength == 1) {
				qamTotalBitRate = symbolRate * 1000 * 7 / 204 * 188;
				break;
			}else if ( outPackageLength == 0) {
				qamTotalBitRate = symbolRate * 1000 * 7;
			}
			break;
			
		case 4:
		case 6:
			if ( outPackageLength == 1) {
				qamTotalBitRate = symbolRate * 1000 * 8 / 204 * 188;
				break;

			}
			qamTotalBitRate = symbolRate * 1000 * 8;
			break;
			
		default:
			break;
		}
		
		return qamTotalBitRate;
	}
}
