/*
 * Holds four empty marker annotations; without @Retention they cannot be read by reflection at
 * runtime.
 */
package com.BELRENOR.ZZYX.annotation;

public class apiAnno {

	public @interface lGame {
	}

	public @interface lChannel {
	}

	public @interface lTemp {
	}

	public @interface lDefault {
	}

}
