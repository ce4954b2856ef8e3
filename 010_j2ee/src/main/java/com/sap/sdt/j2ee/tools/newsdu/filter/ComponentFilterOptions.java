/*
 * Holds one upgrade flag, which is false until setUpgrade is called; toString renders it as
 * ComponentFilterOptions{upgrade=...}.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

public class ComponentFilterOptions {
	private boolean upgrade = false;

	public boolean isUpgrade() {
		return upgrade;
	}

	public void setUpgrade(boolean upgrade) {
		this.upgrade = upgrade;
	}
	
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "{" +
				"upgrade=" + upgrade +
				"}";
	}
}
