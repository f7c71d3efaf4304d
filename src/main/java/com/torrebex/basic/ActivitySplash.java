/*
 * Shows a splash layout for two seconds on a background thread, then opens ActivityHome with a
 * slide transition and closes itself. The isActivityDestroyed flag is shared between that thread
 * and the lifecycle callbacks: onPause and onDestroy set it and interrupt the thread, so leaving
 * the screen early cancels the move to the home screen. onCreate also resets the shared
 * Appconstants.mFILTER_DATA to null on each start. printKeyHash separately computes a Base64 SHA
 * hash of the app's signing signatures.
 */
package com.torrebex.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.torrebex.R;
import com.torrebex.home.ActivityHome;
import com.torrebex.utils.Appconstants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class to marks the initialization of the app.
 */
public class ActivitySplash extends AppCompatActivity {
    /**
     * Worker that waits out the splash delay; a new one is created and started on each onCreate.
     */
    private Thread splashThead;
    private Context context;
    /**
     * Set by the lifecycle callbacks or by an interrupted sleep; once true, the worker skips
     * navigation.
     */
    private boolean isActivityDestroyed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context=this;
        splashThead = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(2000);
                }catch (InterruptedException e){
                    // Interrupts come from onPause and onDestroy, so an interrupted wait is
                    // treated as the screen going away.
                    isActivityDestroyed = true;
                    e.printStackTrace();
                }finally {
                    // finally runs after both a full sleep and an interrupt; this flag check keeps
                    // an interrupted wait from still opening the home screen.
                    if(!isActivityDestroyed){
                        final Intent splashIntent = new Intent(new Intent(context, ActivityHome.class));
                        startActivity(splashIntent);
                        // Called right after startActivity so the slide animation applies to this
                        // particular transition.
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    }
                }
            }
        });
        splashThead.start();
        // Clears the shared filter data while the worker is already counting down.
        Appconstants.mFILTER_DATA=null;
    }

    /**
     * Method called when activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing ends the splash for good: with finish here, coming back to the app does not
        // resume this countdown.
        isActivityDestroyed = true;
        splashThead.interrupt();
        finish();
    }

    /**
     * Method called when activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting a thread that has already ended has no effect, so repeating this after
        // onPause does nothing.
        isActivityDestroyed = true;
        splashThead.interrupt();
    }

    /**
     * Method to get key.
     * @param context Activity context.
     * @return generated key.
     */
    public String printKeyHash(Activity context) {
        String key = null;
        PackageInfo packageInfo;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);
            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            // Each signature overwrites key, so with several signatures every hash is logged but
            // only the last one is returned.
            for (Signature signature : packageInfo.signatures) {

                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT adds a line break, so the returned string ends with a newline.
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {

            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {

            Log.e("Exception", e.toString());
        }

        // Null is returned when the package lookup, the digest or anything else throws, or when
        // there are no signatures.
        return key;
    }
}
