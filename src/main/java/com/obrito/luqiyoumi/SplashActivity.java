/*
 * Shows a full-screen splash, deals with runtime permissions, then opens MainActivity after a
 * fixed delay. onCreate starts the countdown at once when every checked permission is already
 * granted. Otherwise it asks for permissions and leaves the start to onRequestPermissionsResult.
 * goMain builds the SpTimeCount kept in timeCount, and that timer's onFinish launches the main
 * screen and finishes this activity.
 */
package com.obrito.luqiyoumi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;

import butterknife.ButterKnife;

public class SplashActivity extends Activity {

    /**
     * Null until goMain runs, for example while the permission dialog is still showing, which is
     * why onDestroy checks it before cancelling.
     */
    private SpTimeCount timeCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // All six checks must pass to go straight on. If any single one is missing, the request
        // branch runs instead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager
                .PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager
                        .PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
                ) {
            goMain();
        } else {
            // The answer arrives later in onRequestPermissionsResult, matched by request code 1,
            // so onCreate does nothing more on this path.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest
                    .permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,Manifest
                    .permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 1);
        }
    }

    private void goMain() {
        // 3000 ms in total with 1000 ms ticks: onTick is due about once a second and onFinish
        // after about three seconds.
        timeCount = new SpTimeCount(3000, 1000);
        timeCount.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Both branches call goMain, so the splash moves on to the main screen whether or
                // not the permissions were granted.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED
                        ) {
                    goMain();
                } else {
                    goMain();
                }

                break;
        }
    }

    /**
     * A non-static inner class so that onFinish can use the enclosing activity to start
     * MainActivity and finish itself.
     */
    class SpTimeCount extends CountDownTimer {

        public SpTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Removes the splash from the back stack, so pressing Back on the main screen does not
            // return here.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash stops the countdown, so the main screen does not open after it.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
