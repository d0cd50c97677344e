/*
 * Sends one backend call off the main thread and returns the response text to a callback on the
 * main thread. The method name and its string arguments go out as an encrypted form POST.
 * onPreExecute can block the screen with a dialog, doInBackground does the encryption and the HTTP
 * exchange, and onPostExecute closes the dialog before calling back. A failed exchange yields ""
 * instead of an exception.
 */
package app.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dortetro.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class ApiTask extends AsyncTask<String, Void, String> {

    /**
     * Receives the response body, or "" on failure, together with the method name, so one callback
     * can serve several calls.
     */
    public interface ResultCallback {
        void onResult(String result, String method);
    }

    /**
     * The IV alphabet has 62 letters and digits, and random.nextInt(62) picks from it uniformly.
     */
    public static final String IV_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static final SecureRandom random = new SecureRandom();

    public final Context context;
    public final ResultCallback callback;
    public final String method;
    public final boolean showProgress;
    /**
     * Set only when showProgress is true and stays null otherwise, which onPostExecute checks.
     */
    public ProgressDialog progressDialog;

    public ApiTask(Context context, ResultCallback callback, String method, boolean showProgress) {
        this.context = context;
        this.callback = callback;
        this.method = method;
        this.showProgress = showProgress;
    }

    @Override
    public void onPreExecute() {
        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public String doInBackground(String... params) {
        // a fresh IV for each call; every param is encrypted with the shared key
        StringBuilder iv = new StringBuilder();
        // Draws 16 characters independently, and the same IV string is reused for every param of
        // this call.
        for (int i = 0; i < 16; i++)
            iv.append(IV_CHARS.charAt(random.nextInt(IV_CHARS.length())));
        String key = context.getString(R.string.api_key);
        try {
            // The body is method=... followed by one param= pair per argument in the order given,
            // e.g. method=login&param=A&param=B for two arguments.
            StringBuilder body = new StringBuilder("method=").append(URLEncoder.encode(method, "UTF-8"));
            for (String param : params) {
                String encrypted = AesEncryptor.encrypt(key, iv.toString(), param);
                // The cipher text is URL-encoded, so any characters it contains cannot break the &
                // and = form syntax.
                body.append("&param=").append(URLEncoder.encode(encrypted, "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.api_url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Try-with-resources closes the stream, which completes the request body before the
            // response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // getInputStream throws IOException for HTTP error statuses as well as network
            // failures, so both end in the empty result below.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; )
                    response.write(buffer, 0, n);
            }
            // Buffering all the bytes and decoding once keeps multi-byte UTF-8 characters intact
            // when they are split across 4096-byte reads.
            return response.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onPostExecute(String result) {
        // The dialog is null when showProgress is false, so it is dismissed only if it exists and
        // is showing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        callback.onResult(result, method);
    }
}
