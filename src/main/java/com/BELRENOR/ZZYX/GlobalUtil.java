/*
 * Two startup helpers. One tells whether every listed runtime permission is already granted,
 * without asking for any. The other extracts a zip from the app's assets into the app's data
 * folder. The extraction reads entries in order through one 8 KB buffer and creates folders as the
 * entries need them.
 */
package com.BELRENOR.ZZYX;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GlobalUtil {

  /**
   * Only checks: nothing is requested here.
   */
  public static boolean isGrantExternalPermissions(Activity activity, String[] permissions) {
    // An empty array returns true, because no permission fails the check; the first denied
    // permission returns false without checking the rest.
    for (String permission : permissions) {
      if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Unzips the asset into /data/data/<package>/, the folder copyAssets reads.
   */
  public static void unzipDataFile(Context context, String asset) throws IOException {
    // The target folder is a fixed /data/data/ prefix plus the package name, so entries land
    // beside the app's own shared_prefs and other data.
    File dir = new File("/data/data/" + context.getPackageName());
    byte[] buffer = new byte[8192];
    try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(asset))) {
      ZipEntry entry;
      while ((entry = zip.getNextEntry()) != null) {
        // Entry names resolve relative to that folder, so an entry named shared_prefs/x.xml lands
        // in its shared_prefs subfolder.
        File file = new File(dir, entry.getName());
        if (entry.isDirectory()) {
          file.mkdirs();
          continue;
        }
        // A file entry may come before any entry for its folder, so the parent folder is made
        // here; an existing file of the same name is overwritten.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
          int n;
          // read returns -1 at the end of the current entry, which ends this loop before
          // getNextEntry moves on.
          while ((n = zip.read(buffer)) > 0) {
            out.write(buffer, 0, n);
          }
        }
      }
    }
  }
}
