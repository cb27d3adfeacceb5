/*
 * Runs the in-app entry point: a floating window created with the service and, optionally, a shake
 * detector, both driven by integer codes sent through startService. invocationType picks the mode.
 * Mode 2 attaches the floating window; mode 1 starts the shake detector, whose onShake triggers
 * the window; other values leave both off after a mode change. Code 9 switches mode and, unless
 * the start flag is set, applies it at once through syncMode; code 1 applies it later.
 * Configuration changes refresh the cached screen size, notify the window and pass a new locale to
 * Tracking.
 */
package com.bugtags.library;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.bugtags.library.core.Tracking;
import com.bugtags.library.fab.FloatingWindow;
import com.bugtags.library.util.Logger;
import com.bugtags.library.util.ScreenSize;
import com.bugtags.library.util.ShakeDetector;
import com.bugtags.library.util.ShakeListener;

public class BugtagsService extends Service implements ShakeListener {
    private FloatingWindow floatingButton;
    /**
     * Created on the first switch to mode 1 and reused afterwards, together with sensorManager.
     */
    private ShakeDetector shakeDetector;
    private SensorManager sensorManager;
    /**
     * Starts at 0, so until a code 9 arrives, codes 2 to 5 do nothing and syncMode leaves both
     * inputs off.
     */
    private int invocationType;

    /**
     * Binding is not offered; callers reach the service only through startService intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen size is refreshed before the window is told of the change. A new locale is then
        // forwarded, and Tracking ignores it when it is empty or unchanged.
        ScreenSize.refresh(this);
        floatingButton.onScreenChanged();

        Logger.log(this, "config: " + newConfig);
        if (newConfig.locale != null) {
            Tracking.setLanguage(newConfig.locale.toString());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatingButton = new FloatingWindow(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Codes: 100 loads the avatar from "url"; 9 changes invocation mode; 1 re-applies the
            // mode; 2 hides; 3, 4 and 5 bring to front, pause and resume; 6 and 7 show and hide
            // the button's upload progress. Unknown codes do nothing.
            int type = intent.getIntExtra("start_type", 0);
            Logger.log(this, "onStartCommand type is: " + type);
            if (type == 100) {
                if (intent.getStringExtra("url") != null) {
                    floatingButton.loadAvatar(intent.getStringExtra("url"));
                }
            }
            // The window is hidden and shake detection stopped before anything else, so the old
            // mode is fully off. With the start flag true, as Tracking.sendInvokeEvent sends with
            // type 0, the mode is only stored and stays inactive until a code 1.
            if (type == 9 && intent.hasExtra("invocation_event_type")) {
                int t = intent.getIntExtra("invocation_event_type", -1);
                boolean start = intent.getBooleanExtra("invocation_event_start_type", false);
                invocationType = t;
                if (floatingButton != null) {
                    floatingButton.hide();
                }
                if (shakeDetector != null) {
                    shakeDetector.stop();
                }
                if (!start) {
                    syncMode();
                }
            } else {
                switch (type) {
                    case 1:
                        syncMode();
                        break;
                    case 2:
                        // Mode 1 also stops the shake detector, so shakes no longer reach onShake
                        // while the window is hidden.
                        if (invocationType == 2) {
                            if (floatingButton != null) {
                                floatingButton.hide();
                            }
                        } else if (invocationType == 1) {
                            if (shakeDetector != null) {
                                shakeDetector.stop();
                            }
                            if (floatingButton != null) {
                                floatingButton.hide();
                            }
                        }
                        break;
                    case 3:
                        // Mode 2 acts on the window unconditionally, while mode 1 acts only while
                        // it is showing; pause and resume below follow the same rule.
                        if (invocationType == 2) {
                            floatingButton.bringToFront();
                        } else if (invocationType == 1 && floatingButton.isShowing()) {
                            floatingButton.bringToFront();
                        }
                        break;
                    case 4:
                        if (invocationType == 2) {
                            floatingButton.pause();
                        } else if (invocationType == 1 && floatingButton.isShowing()) {
                            floatingButton.pause();
                        }
                        break;
                    case 5:
                        if (invocationType == 2) {
                            floatingButton.resume();
                        } else if (invocationType == 1 && floatingButton.isShowing()) {
                            floatingButton.resume();
                        }
                        break;
                    case 6:
                        floatingButton.setVisible(true);
                        break;
                    case 7:
                        floatingButton.setVisible(false);
                        break;
                }
            }
        }
        // If the process is killed, the system does not recreate the service until another
        // startService call arrives, such as the one BugtagsManager.start makes.
        return START_NOT_STICKY;
    }

    @Override
    public final void onShake() {
        floatingButton.trigger();
    }

    /**
     * Mode 2 detaches an attached window before attaching, so repeated calls do not add it twice.
     * Mode 1 starts the detector, creating it and fetching the sensor manager on first use.
     */
    private void syncMode() {
        if (invocationType == 2) {
            if (floatingButton != null) {
                if (floatingButton.isAttached()) {
                    floatingButton.detach();
                }
                floatingButton.attach();
            }
        } else if (invocationType == 1) {
            if (shakeDetector == null) {
                sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                shakeDetector = new ShakeDetector(this);
            }
            shakeDetector.start(sensorManager);
        }
    }
}
