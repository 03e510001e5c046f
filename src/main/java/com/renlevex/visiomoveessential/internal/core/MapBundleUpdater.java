/*
 * Fetches a map's descriptor JSON and then its zipped bundle from a base URL, running each network
 * step on a new background thread and reporting the result on the main thread. loadDescriptor has
 * to run first, because downloadBundle builds the zip's URL from the parsed descriptor. The worker
 * threads and the main-thread notifiers share the descriptor, bundle, error and downloadError
 * fields, and each notifier judges success only by whether descriptor or bundle is non-null. When
 * confirmFirst is set, a dialog asks the user before the download starts.
 */
package com.renlevex.visiomoveessential.internal.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.bundle.BundleManager;
import com.renlevex.visiomoveessential.internal.bundle.callbacks.LoadCallback;
import com.renlevex.visiomoveessential.internal.bundle.callbacks.UpdateCallback;
import com.renlevex.visiomoveessential.internal.state.BundleState;
import com.renlevex.visiomoveessential.internal.utils.ZipExtractor;
import com.renlevex.visiomoveessential.models.VMEMapDescriptor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
* The bundle manager is in charge of loading the descriptor asynchronously and
* downloading the bundle.
*/
public class MapBundleUpdater implements BundleManager {

    private static final String TAG = "VisioMoveEssential";

    private MapBundle bundle;

    private VMEMapDescriptor descriptor;

    private String baseUrl;
    private String mapId;
    private String targetDir;
    /**
     * initialDownload only chooses the dialog's wording (download versus update), so set it
     * through setInitialDownload before calling updateBundle.
     */
    private boolean confirmFirst, initialDownload = false;
    private Context context;
    private LoadCallback loadCallback;
    private UpdateCallback updateCallback;
    /**
     * Filled by the download thread or by a refused dialog, then passed to the update callback;
     * error plays the same part for the descriptor load.
     */
    private String downloadError;
    private String error;

    /**
     * Only notifyDescriptorResult moves this to ready or fail; downloading a bundle never changes
     * it.
     */
    private BundleState state = BundleState.BUNDLE_NOT_READY;

    public MapBundleUpdater(Context context, String baseUrl, String mapId, String targetDir, boolean confirmFirst) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.confirmFirst = confirmFirst;
        this.mapId = mapId;
        this.targetDir = targetDir;
    }

    /**
     * Seconds since the epoch, used as the "t" query value so that requests made a second or more
     * apart have different URLs, e.g. 12345678 ms gives "12345".
     */
    private String currentTimestamp(){
        long time = System.currentTimeMillis();
        return Long.toString(time / 1000);
    }

    /**
     * The fetch and the notify step run in order on the same worker thread, so the main-thread
     * post happens only after descriptor or error has been written.
     */
    private void fetchDescriptorAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchDescriptor();
                notifyDescriptorResult();
            }
        }).start();
    }

    private void fetchDescriptor() {
        try {
            // If mapId or baseUrl is null nothing is fetched and error stays null, so the callback
            // gets BUNDLE_FAIL with a null message.
            if (mapId != null && baseUrl != null) {
                // Built by plain concatenation, so baseUrl must end with its own separator:
                // "base/" and "m1" give "base/m1/descriptor.json?t=12345".
                String descriptorJsonUrl = baseUrl + mapId + File.separator + "descriptor.json?t=" + currentTimestamp();

                // Use URLConnection to get the input from the web address
                // URL must be converted to HttpURLConnection to use setConnectTimeout
                URL url = new URL(descriptorJsonUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The 5-second limit covers connecting only, not reading the body.
                connection.setConnectTimeout(5000);
                connection.connect();

                // The status is read but not checked; for an error status getInputStream throws,
                // which lands in the catch below.
                connection.getResponseCode();
                // Use buffered reader to read in the bytes and form a string
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String inputLine;
                StringBuilder jsonStringBuilder = new StringBuilder();
                while ((inputLine = in.readLine()) != null)
                    jsonStringBuilder.append(inputLine + "\n");
                in.close();

                // Parse the descriptor from the downloaded JSON
                JSONObject jsonObject = new JSONObject(jsonStringBuilder.toString());
                descriptor = new DescriptorParser(jsonObject).parse();
            }
        } catch (Exception exc) {
            // Any failure, whether a network error, an error status, malformed JSON or a parser
            // exception, reports this same message.
            error = "No internet connection";
        }
    }

    /**
     * loadCallback must already be set, which loadDescriptor does before starting the thread.
     */
    private void notifyDescriptorResult() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (descriptor != null) {
                    state = BundleState.BUNDLE_READY;
                    loadCallback.onDescriptorLoaded(MapBundleUpdater.this, "");
                } else {
                    state = BundleState.BUNDLE_FAIL;
                    loadCallback.onDescriptorLoaded(MapBundleUpdater.this, error);
                }
            }
        });
    }

    private void showConfirmDialog() {
        String dialogMessage =
                initialDownload
                        ? context.getString(R.string.VME_BundleUpdater_DownloadConfirm)
                        : context.getString(R.string.VME_BundleUpdater_UpdateConfirm);

        // Build the dialog box
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so only one of the two buttons can close the dialog and decide the
        // outcome.
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.VME_BundleUpdater_DownloadMap));
        builder.setMessage(dialogMessage);
        builder.setPositiveButton(context.getString(R.string.VME_Alert_Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If they approve, download the bundle on a new thread
                downloadBundleAsync();
            }
        });
        builder.setNegativeButton(context.getString(R.string.VME_Alert_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A refusal reports failure straight away on the dialog's thread, without starting
                // any download.
                downloadError = "User refused to download the map";
                updateCallback.onBundleUpdated(MapBundleUpdater.this, false, downloadError);
            }
        });

        // Show the dialog box
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void downloadBundleAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadBundle();
                notifyDownloadResult();
            }
        }).start();
    }

    private void notifyDownloadResult() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bundle != null) {
                    updateCallback.onBundleUpdated(MapBundleUpdater.this, true, "");
                } else {
                    updateCallback.onBundleUpdated(MapBundleUpdater.this, false, downloadError);
                }
            }
        });
    }

    private void downloadBundle() {
        try {
            // Get the map bundle using the map path
            String bundleUrl = baseUrl + mapId + File.separator + descriptor.getZipFile() + "?t=" + currentTimestamp();

            URL url = new URL(bundleUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.connect();

            // Only HTTP 200 proceeds; other statuses report their code, e.g. 404 gives "Could not
            // download bundle.\nGot response code: 404".
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try {
                    // Download and unzip the bundle
                    ZipInputStream zin = new ZipInputStream(new BufferedInputStream(connection.getInputStream()));
                    // Files are extracted into targetDir before loading; a failed extraction
                    // leaves targetDir as it was.
                    ZipExtractor.extract(zin, targetDir);

                    // Create resource bundle from files
                    bundle = MapBundle.load(targetDir, descriptor.getSecretCode());
                } catch (IOException err) {
                    // An IOException from extraction or loading lands here and leaves bundle null,
                    // so the notifier reports failure.
                    downloadError = "Download path is valid, but doesn't contain a valid map bundle";
                }
            } else {
                downloadError = "Could not download bundle.\nGot response code: " + connection.getResponseCode();
            }
        } catch (Exception exc) {
            // Every other exception ends here, including a null descriptor, a malformed URL or a
            // failed connection.
            downloadError = "Exception occurred while updating the map bundle.\n" + exc.getLocalizedMessage();
        }
    }

    @Override
    public String getMapId() {
        return mapId;
    }

    @Override
    public void loadDescriptor(LoadCallback callback) {
        // The callback is stored before the thread starts so that the posted notification can
        // reach it.
        loadCallback = callback;
        fetchDescriptorAsync();
    }

    @Override
    public void updateBundle(UpdateCallback callback) {
        updateCallback = callback;
        // With confirmFirst the download waits for the dialog's OK button; otherwise it starts at
        // once.
        if (confirmFirst) {
            showConfirmDialog();
        } else {
            downloadBundleAsync();
        }
    }

    public void setInitialDownload(boolean initialDownload) {
        // Changes only the confirmation text shown by showConfirmDialog.
        this.initialDownload = initialDownload;
    }

    @Override
    public String getTargetDir() {
        return targetDir;
    }

    @Override
    public VMEMapDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public MapBundle getBundle() {
        return bundle;
    }

    @Override
    public BundleState getState() {
        // Reflects the descriptor load only, not whether a bundle has been downloaded.
        return state;
    }
}
