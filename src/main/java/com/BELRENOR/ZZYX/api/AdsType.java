/*
 * Ad kinds passed to the channel ad calls, plus All and None.
 */
package com.BELRENOR.ZZYX.api;

public enum AdsType {
	Banner,Inter,Video,Native,All,None,

}
