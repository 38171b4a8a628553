package ble.ab155x.com.epicair.util;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON object over HTTP GET from getBaseUrl() followed by getAPI() (when not null).
 * onPostExecute receives the object, or null when the request or the parsing fails.
 */
public abstract class AsyncGetTask extends AsyncTask<Void, Void, JSONObject> {

    protected Context context;

    public AsyncGetTask(Context context) {
        this.context = context;
    }

    protected abstract String getBaseUrl();

    protected abstract String getAPI();

    /**
     * The request's query keys; the FOTA lookups have none, so none are sent.
     */
    protected abstract String[] getKeys();

    @Override
    protected JSONObject doInBackground(Void... voids) {
        String api = getAPI();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(getBaseUrl() + (api == null ? "" : api));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                DownloadFile.copy(in, body);
                return new JSONObject(body.toString("UTF-8"));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
