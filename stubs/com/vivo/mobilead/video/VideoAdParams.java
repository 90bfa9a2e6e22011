// Stand-in for the vivo ad SDK's video parameters.
package com.vivo.mobilead.video;

public class VideoAdParams {
	public static class Builder {
		public Builder(String posId) {
		}

		public VideoAdParams build() {
			return new VideoAdParams();
		}
	}
}
