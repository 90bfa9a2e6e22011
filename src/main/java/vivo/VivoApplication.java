/*
 * At app start, after the platform's own setup, hands the application to VivoApi.onAppCreate.
 */
package vivo;

import android.app.Application;

public class VivoApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		VivoApi.onAppCreate(this);
	}
}
