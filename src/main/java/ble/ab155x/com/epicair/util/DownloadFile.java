/*
 * Downloads one URL to a file on an AsyncTask: doInBackground fetches and writes on a worker
 * thread, then onPostExecute on the UI thread either hands the path to the listener or shows the
 * failure alert. The class also holds the static unzip and copy helpers; AsyncGetTask uses copy to
 * read response bodies.
 */
package ble.ab155x.com.epicair.util;

import android.content.Context;
import android.os.AsyncTask;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the URL given to execute() into filePath. On success the listener gets the path; on
 * failure the download-failure alert is shown instead.
 */
public class DownloadFile extends AsyncTask<String, Void, Boolean> {

    public interface OnDownloadCompleteListener {
        void onComplete(String filePath);
    }

    private final Context context;
    private final String filePath;
    private final OnDownloadCompleteListener listener;

    public DownloadFile(Context context, String filePath, OnDownloadCompleteListener listener) {
        this.context = context;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first URL passed to execute() is used.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 fails before the target file is opened, so no file is
            // created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(filePath)) {
                copy(in, out);
            }
            return true;
        } catch (IOException e) {
            // Deletes a partly written file after a timeout or read error, so no partial download
            // is left behind.
            new File(filePath).delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        // Exactly one of the two runs: the listener on success, the alert on failure.
        if (downloaded) {
            listener.onComplete(filePath);
        } else {
            MainFragment.showAlertDialog(context, "", R.string.download_fail);
        }
    }

    /**
     * Extracts every file of the zip into destDir, keeping the entries' names.
     */
    public static void unzip(String zipFile, String destDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entry names are resolved under destDir, so nested paths keep their folder
                // structure.
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // The parent is created because a file entry can come without a separate directory
                // entry.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // ZipInputStream ends the read at the end of the current entry, so copy writes
                    // only this entry; the try closes only the output file.
                    copy(zip, os);
                }
            }
        }
    }

    /**
     * Leaves both streams open for the caller and moves 8 KB at a time.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
