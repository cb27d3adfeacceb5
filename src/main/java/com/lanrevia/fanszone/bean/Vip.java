/*
 * Describes a VIP membership: a level, where anything above 0 counts as VIP, a price, a list of
 * rights, and begin and end times held in seconds. The string getters multiply the seconds by 1000
 * and format the result as yyyy.MM.dd. User.getVip fills in the level and the two times from its
 * own fields.
 */
package com.lanrevia.fanszone.bean;

import com.common.lib.util.DateFormatter;

import java.io.Serializable;
import java.util.List;

public class Vip implements Serializable {

	private static final long serialVersionUID = 1L;

	public int getLevel() {
		return level;
	}

	public String getPrice() {
		return price;
	}

	public long getTimeBegin() {
		return timeBegin;
	}

	public String getTimeBeginString() {
		// Converts seconds to milliseconds, so 1000000000 becomes 1000000000000. An unset time of
		// 0 is passed to the formatter as 0.
		return DateFormatter.formatDate(timeBegin * 1000,
				"yyyy.MM.dd");
	}

	public long getTimeEnd() {
		return timeEnd;
	}

	public String getTimeEndString() {
		return DateFormatter.formatDate(timeEnd * 1000,
				"yyyy.MM.dd");
	}

	public List<VipRight> getVipRights() {
		return vipRights;
	}

	public boolean isVip() {
		return level > 0;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTimeBegin(long timeBegin) {
		this.timeBegin = timeBegin;
	}

	public void setTimeEnd(long timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setVipRights(List<VipRight> vipRights) {
		this.vipRights = vipRights;
	}

	private int level;

	private String price;

	private long timeBegin;

	private long timeEnd;

	private List<VipRight> vipRights;

	/**
	 * Holds one right's name, description and logo as strings. As a non-static inner class, each
	 * instance is tied to an enclosing Vip.
	 */
	public class VipRight implements Serializable {

		private static final long serialVersionUID = 1L;

		public String getRightDesc() {
			return rightDesc;
		}

		public String getRightLogo() {
			return rightLogo;
		}

		public String getRightName() {
			return rightName;
		}

		public void setRightDesc(String rightDesc) {
			this.rightDesc = rightDesc;
		}

		public void setRightLogo(String rightLogo) {
			this.rightLogo = rightLogo;
		}

		public void setRightName(String rightName) {
			this.rightName = rightName;
		}

		private String rightDesc;

		private String rightLogo;

		private String rightName;
	}
}
