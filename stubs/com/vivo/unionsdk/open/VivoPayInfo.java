// Stand-in for the vivo union SDK's order to pay.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
	private final String productName;
	private final String productDesc;
	private final String productPrice;

	public VivoPayInfo(String productName, String productDesc, String productPrice) {
		this.productName = productName;
		this.productDesc = productDesc;
		this.productPrice = productPrice;
	}

	@Override
	public String toString() {
		return productName + " (" + productDesc + ") " + productPrice;
	}
}
