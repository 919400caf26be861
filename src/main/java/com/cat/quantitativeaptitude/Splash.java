/*
 * Shows the logo with a fade animation and fills a progress bar over about five seconds on a
 * background thread. It then opens HomeScreen when the Session preference holds "home", and
 * LoginActivity otherwise. On first run it also stores a device id in the deviceId preferences.
 * The thread and the UI share progressStatus, and destroyed lets onDestroy stop the thread before
 * it opens a screen.
 */
package com.cat.quantitativeaptitude;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import deviceid.DeviceId;

public class Splash extends AppCompatActivity {
    int progressStatus = 0;
    // Set when this screen is destroyed (turned, or left), so its thread opens no next screen.
    volatile boolean destroyed;
    /**
     * Created together with the activity on the main thread, so runnables posted to it update the
     * progress bar there.
     */
    Handler handler = new Handler();
    ProgressBar progressBar;
    ImageView logo;
    SharedPreferences sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        logo=(ImageView) findViewById(R.id.splash);
        Animation animationFalling = AnimationUtils.loadAnimation(this, R.anim.alpha);
        logo.startAnimation(animationFalling);
        sharedPreference = getSharedPreferences("deviceId", MODE_PRIVATE);
        String deviceId=sharedPreference.getString("deviceId", "");
        // An id is generated only when none is stored yet, so the stored id stays the same across
        // launches.
        if (deviceId.equals("")) {
            SharedPreferences.Editor setDeviceId = sharedPreference.edit();
            setDeviceId.putString("deviceId", DeviceId.id(this, this));
            setDeviceId.commit();
        }
        new Thread(new Runnable() {
            public void run() {
                // 100 steps of 50 ms give about five seconds; after 40 steps, for example, the bar
                // shows about 40.
                while (progressStatus < 100 && !destroyed) {
                    progressStatus += 1;
                    // Update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            // Reads progressStatus when it runs rather than when it was posted, so
                            // the bar may show a later value than the step that posted it.
                            progressBar.setProgress(progressStatus);
                        }
                    });
                    try {
                        // Sleep for 50 milliseconds.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop goes on with the next step.
                        e.printStackTrace();
                    }
                }
                // The loop ends either at 100 or because destroyed was set; only a full run opens
                // the next screen.
                if (progressStatus == 100) {
                    SharedPreferences sharedPreferenceSession = getSharedPreferences("Session", MODE_PRIVATE);
                    if(sharedPreferenceSession.getString("session", "").equals("home")) {
                        Intent startingPoint = new Intent(Splash.this, HomeScreen.class);
                        startActivity(startingPoint);
                    }
                    else{
                        Intent startingPoint = new Intent(Splash.this, LoginActivity.class);
                        startActivity(startingPoint);
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
