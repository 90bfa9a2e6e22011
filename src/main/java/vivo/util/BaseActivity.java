/*
 * Gives activities a shared start-up: onCreate stores the activity itself in ctx and then calls
 * the subclass's doInit, so subclasses put their setup in doInit and can already use ctx there.
 */
package vivo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseActivity extends Activity{

    protected Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ctx = this;

        doInit();
    }

    protected void startActivity(Class<? extends Activity>cls){
        Intent intent = new Intent(ctx, cls);
        startActivity(intent);
    }

    protected abstract void doInit();

    protected void showTip(String msg){
    }
}
