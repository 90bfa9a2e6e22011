/*
 * When a broadcast arrives, reads every line of file.txt in the app's files directory into a list.
 * It then posts a notification showing one randomly chosen line, and tapping it opens
 * UnityPlayerNativeActivity. onReceive fills the list and then calls generateNotification. That
 * method also sets PushNotifications.send and saves the shown line to fileMessage.txt. If no lines
 * were read, nothing is posted or saved.
 */
package com.lorrator.pushnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.unity.R;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyBroadcastReceiver extends BroadcastReceiver {

    Random r = new Random();
    /**
     * Lines are appended, never cleared, so repeated onReceive calls on the same instance add the
     * file's lines again.
     */
    List<String> strings = new ArrayList<>();

    private BufferedReader reader;

    @Override
    public void onReceive(Context context, Intent intent) {
        File file = new File(context.getFilesDir(), "file.txt");

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            while (true) {
                String back = reader.readLine();
                if (back == null) break;
                strings.add(back);
            }

            reader.close();
        } catch (IOException ex) {
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();

        }
        generateNotification(context, intent);

    }

    @SuppressWarnings("deprecation")
    public void generateNotification(Context context, Intent intent) {
        NotificationManager notManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.drawable.abc_ab_share_pack_mtrl_alpha;
        int appNameId = context.getApplicationInfo().labelRes;
        String appName = context.getString(appNameId);
        long when = System.currentTimeMillis();
        Intent notintent = new Intent(context, UnityPlayerNativeActivity.class);

        Notification note = new Notification(icon, appName, when);
        note.defaults = Notification.DEFAULT_ALL;
        note.flags = Notification.FLAG_AUTO_CANCEL;

        // No messages were loaded, so there is nothing to show
        if (strings.isEmpty()) {
            return;
        }
        // Picks an index from 0 to size-1: with 3 lines, nextInt(3) gives 0, 1 or 2. The same
        // index is reused below to save that line.
        int idx = r.nextInt(strings.size());
        CharSequence contentText = strings.get(idx);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notintent, 0);

        note.setLatestEventInfo(context, appName, contentText, contentIntent);

        // A fixed id means each new notification replaces the previous one instead of stacking.
        int SERVER_DATA_RECEIVED = 124;
        notManager.notify(SERVER_DATA_RECEIVED, note);
        PushNotifications.send = true;

        File file = new File(context.getFilesDir(), "fileMessage.txt");
        FileWriter fw;
        try {

            // The file is created on the first run. Each write replaces the contents, so the file
            // keeps only the latest message.
            if (!(file.exists())) {
                file.createNewFile();
            }
            fw = new FileWriter(file);
            fw.append(strings.get(idx));
            fw.flush();
            fw.close();


        } catch (IOException e) {

        }


    }


}
