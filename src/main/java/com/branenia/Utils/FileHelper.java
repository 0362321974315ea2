package com.branenia.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a view as a PNG in the public Pictures folder and hands the saved file to other apps
 * through the app's FileProvider.
 */
public class FileHelper {

    /**
     * The caller appends this to the name; file() uses the name exactly as given. The tests
     * rebuild saved file names with it.
     */
    public static String fileSuffix = ".png";

    /**
     * Every name resolves inside the public Pictures folder. The same name always maps to the same
     * file, so saving again overwrites it.
     */
    private static File file(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    public static boolean fileExists(Context context, String name) {
        return file(name).exists();
    }

    /**
     * Draws the view into a bitmap and writes it under the given name; false when it could not be
     * drawn or written.
     */
    public static boolean saveViewImage(Context context, View view, String name) {
        try {
            // A view that has not been laid out has a width or height of 0. createBitmap then
            // throws, and the method returns false.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File target = file(name);
            // The return value is ignored. If the folder still doesn't exist, or the target path
            // is a directory, FileOutputStream throws and the method returns false.
            target.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(target);
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (Exception e) {
            Logger.logError("FileHelper", e);
            return false;
        }
    }

    /**
     * A content Uri, since a file:// Uri can't be opened by other apps from Android 7 on.
     */
    public static Uri getSavedFile(Context context, String name) {
        // The authority must match the provider declared in the manifest. The provider throws
        // IllegalArgumentException for a file outside its configured roots.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file(name));
    }

    public static void shareViewImage(Context context, View view, String name) {
        if (saveViewImage(context, view, name)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, getSavedFile(context, name));
            // Without this flag, the app the user picks can't read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share via..."));
        } else {
            // Callers get an exception rather than a false return, so they must be ready to catch
            // it.
            throw new IllegalStateException("Could not save " + name);
        }
    }
}
