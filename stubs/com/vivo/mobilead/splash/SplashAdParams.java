// Stand-in for the vivo ad SDK's splash parameters.
package com.vivo.mobilead.splash;

public class SplashAdParams {
	public static class Builder {
		public Builder(String posId) {
		}

		/**
		 * These stub setters ignore their values, which the vivo SDK applies.
		 */
		public void setFetchTimeout(int millis) {
		}

		public void setAppTitle(String title) {
		}

		public void setAppDesc(String desc) {
		}

		public void setSplashOrientation(int orientation) {
		}

		public SplashAdParams build() {
			return new SplashAdParams();
		}
	}
}
