/*
 * Holds tuner input readings on top of InputState: four string readings and an int package length,
 * each read and written through plain accessors. equals treats two instances as equal only when
 * all five values match and the inherited InputState comparison also passes.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TunerInputState extends InputState {
	private int packageLength;

	private String ber;

	private String strength;

	private String cn;

	private String ebno;

	public int getPackageLength() {
		return packageLength;
	}

	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
	}

	public String getBer() {
		return ber;
	}

	public void setBer(String ber) {
		this.ber = ber;
	}

	public String getStrength() {
		return strength;
	}

	public void setStrength(String strength) {
		this.strength = strength;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getEbno() {
		return ebno;
	}

	public void setEbno(String ebno) {
		this.ebno = ebno;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		boolean b = true;
		if (obj instanceof TunerInputState) {
			TunerInputState state = (TunerInputState) obj;
			// A null string field on this object throws inside the chain and is caught, so such an
			// instance compares unequal to everything, itself included.
			try {
				if (!this.ber.equals(state.getBer()))
					b = false;
				else if (!this.strength.equals(state.getStrength()))
					b=false;
				else if (!this.cn.equals(state.getCn()))
					b=false;
				else if (!this.ebno.equals(state.getEbno()))
					b=false;
				else if (this.packageLength != state.getPackageLength())
					b=false;
				else if (!super.equals(obj))
					b=false;
				return b;
			} catch (Exception e) {
				return false;
			}
		} else
			return false;
	}
}
