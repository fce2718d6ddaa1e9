/*
 * File helpers. A lazily created singleton offers quiet closing, byte-for-byte copying,
 * single-file deletion and the public DCIM/InsSaver save folder, and generateUniqueName is static.
 * deleteFileAtPath and deleteFileIn only build a File and pass it to deleteFile, which removes
 * regular files only. copyFile relies on closeQuietly to release both of its streams whatever the
 * outcome.
 */
package app.helper;

import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

public class FileUtils {
    public static FileUtils instance;
    public static final Object lock = new Object();

    /**
     * Joins the month, the input's length plus its hashCode, the day of month, the absolute value
     * of one random int, the current millis and a second random int; the last three have no
     * separator between them. For example, "ab" (length 2, hashCode 3105) on 7 March gives a name
     * starting "3_3107_7_". A null data throws, and the second random value can add a minus sign.
     */
    public static String generateUniqueName(String data) {
        int length = data.length();
        Random rand = new Random();
        int score = rand.nextInt();
        long millis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int randVal = rand.nextInt();
        int v = length + data.hashCode();
        return String.valueOf(month) + "_" + String.valueOf(v) + "_" + String.valueOf(day) + "_" + String.valueOf(score > 0 ? score : score * -1) + String.valueOf(millis) + String.valueOf(randVal);
    }

    /**
     * Creates the shared instance on first use. It checks again inside the lock so that two
     * threads passing the outer check together still build only one instance.
     */
    public static FileUtils getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores null and prints, never throws, an IOException from close, so it can sit in finally
     * blocks.
     */
    public void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens toPath, creating or truncating it, before opening fromPath, so a missing source still
     * leaves an empty destination. It copies in 1 KB chunks, flushing after each, returns false on
     * any IOException and true otherwise.
     */
    public boolean copyFile(File fromPath, File toPath) {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            fos = new FileOutputStream(toPath);
            fis = new FileInputStream(fromPath);
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fos);
            closeQuietly(fis);
        }
        return true;
    }

    /**
     * Returns true only when target exists and is a regular file. Directories, missing files and
     * null give false. The boolean from File.delete() is not consulted, so true means deletion was
     * attempted.
     */
    public Boolean deleteFile(File target) {
        if (null == target) {
            return false;
        }
        if (target.exists()) {
            SecurityManager securityManager = new SecurityManager();
            securityManager.checkDelete(target.toString());
            if (target.isFile()) {
                try {
                    target.delete();
                    return true;
                } catch (SecurityException se) {
                    se.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A null or empty path gives false without touching the file system.
     */
    public Boolean deleteFileAtPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * Resolves fileName against dir. If either is null or empty, it returns false.
     */
    public Boolean deleteFileIn(final String dir, final String fileName) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        return deleteFile(new File(dir, fileName));
    }

    /**
     * The InsSaver folder under the shared public DCIM directory, created with any missing parents
     * when absent. The mkdirs result is ignored, so the returned File may not exist.
     */
    public File getSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "InsSaver");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public String getSaveDirPath() {
        return getSaveDir().getAbsolutePath();
    }
}
