/*
 * Hosts the main screen fragment in the activity's content frame, keeps the screen on, and checks
 * the runtime permissions needed for scanning and storage. Permission checking happens before the
 * fragment is attached. File logging is started only when every required permission is already
 * granted at that point. In that case a file printer is attached to the shared logger, and the
 * startup and version lines are written to it.
 */
package ble.ab155x.com.epicair;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.airoha.liblogger.AirohaLogger;
import com.airoha.liblogger.printer.FilePrinter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Android Activity
 * <p>
 * Main Activity hosts the main fragment and requests the runtime permissions
 **/
public class MainActivity extends AppCompatActivity {

    private String TAG = MainActivity.class.getName();
    AirohaLogger gLogger = AirohaLogger.getInstance();
    protected ArrayAdapter<String> mLeDevicesArrayAdapter;
    protected ArrayAdapter<String> mPairedDevicesArrayAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    private ArrayList<String> mLeAddrs;
    private FilePrinter mInitialLogFilePrinter;

    private final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String[] PERMISSIONS_ANDROID_S = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The result is ignored, so the fragment is shown even while permissions are still being
        // requested.
        requestPermissions();

        MainFragment mainScreenFragment = new MainFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(
                        R.id.content_frame,
                        mainScreenFragment)
                .commit();

        // Keep screen ON
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns true and creates the initial log file only if every permission in the chosen set is
     * granted. At the first missing permission it requests the whole set with request code 1 and
     * returns false.
     */
    private boolean requestPermissions() {

        String[] permissions = PERMISSIONS;
        // Android 12 and later also need the runtime Bluetooth scan and connect permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = PERMISSIONS_ANDROID_S;
        }

        for (String s : permissions) {
            if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
        }
        mInitialLogFilePrinter = createInitialLogFile();
        return true;
    }

    /**
     * Returns null when the printer fails to initialise with an empty option map; the logger is
     * then left without a file printer.
     */
    private FilePrinter createInitialLogFile() {
        FilePrinter filePrinter = new FilePrinter(getApplicationContext());
        if (filePrinter.init(new HashMap<>())) {
            gLogger.addPrinter(filePrinter);
            gLogger.setLogLevel(1);
            gLogger.d(TAG, "Create Initial log. APP is running.");
            gLogger.d(TAG, "Ver:"+ BuildConfig.VERSION_NAME);
            return filePrinter;
        }

        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
        // Ending the process after finishing the task clears static state such as the logger
        // singleton.
        System.exit(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
