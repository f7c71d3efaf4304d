/*
 * Checks groups of Android runtime permissions against the Activity given at construction. When
 * any permission in a group is missing, it asks the system to prompt for the whole group. All
 * check methods except checkCallPermission read grant state with ContextCompat and return true
 * only when every permission they test is already granted. Otherwise they start an asynchronous
 * ActivityCompat request tagged with one of the result codes below and return false. The user's
 * answer arrives later in the Activity's onRequestPermissionsResult under that code, so callers
 * must act on it there rather than on the return value.
 */
package com.torrebex.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class PermissionHelper {


    /**
     * Request codes handed to ActivityCompat.requestPermissions and passed back to the Activity's
     * onRequestPermissionsResult, where they identify which group an answer belongs to. They stay
     * small because a FragmentActivity host only accepts codes in the lower 16 bits.
     * checkPermission and checkCameraPermission both send 103, and both contacts methods send 106,
     * so a handler cannot tell those pairs apart by code alone.
     */
    public static final int TAG_LOCATION_RESULTCODE=101;
    public static final int TAG_STORAGE_READ_WRITE_RESULTCODE=102;
    public static final int TAG_CAMERA_RESULTCODE=103;
    public static final int TAG_RECOERD_AUDIO_RESULTCODE=104;
    public static final int TAG_SMS_RESULTCODE=105;
    public static final int TAG_CONTACTS_RESULTCODE=106;
    public static final int TAG_SENSORS_RESULTCODE=107;
    /**
     * Request code for the GET_ACCOUNTS prompt sent by checkAccount.
     */
    public static final int TAG_ACCOUNT=108;


    /**
     * Code for the CALL_PHONE prompt in checkCallPermission. It is private, so code outside this
     * class cannot refer to it by name, and its value lies outside the 101 to 108 range above.
     */
    private static final int REQUEST_PHONE_CALL = 1;

    /**
     * Lint's InlinedApi warning is suppressed for this storage array only; the annotation does not
     * reach the arrays declared after it.
     */
    @SuppressLint("InlinedApi")
    static  String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Each array below is the exact list sent to the system, and onRequestPermissionsResult
     * returns its permissions and grantResults in this same order. The arrays are static and not
     * final, so all helper instances share one copy and a reassignment from this package changes
     * every later request.
     */
    static  String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Requested as a whole by checkPermission; its five entries match the five grants that method
     * tests, so one missing permission re-prompts for the entire set.
     */
    static  String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Camera plus both storage permissions, requested together by checkCameraPermission under the
     * same code as the larger set above.
     */
    static  String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static  String[] PERMISSIONS_RECORD_AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };

    static  String[] PERMISSIONS_ACCOUNT = {
            Manifest.permission.GET_ACCOUNTS
    };

    static  String[] PERMISSIONS_SMS = {
             Manifest.permission.READ_SMS,
             Manifest.permission.SEND_SMS,
             Manifest.permission.RECEIVE_SMS
    };

    static  String[] PERMISSIONS_ACCOUNTALL = {
             Manifest.permission.GET_ACCOUNTS,
             Manifest.permission.MANAGE_DOCUMENTS
    };

    /**
     * Requested by checkContactsPermissionWithAccount; it holds GET_ACCOUNTS in addition to the
     * two contacts entries that method actually tests.
     */
    static  String[] PERMISSIONS_CONTACTS_ACCOUNT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
    };

    static  String[] PERMISSIONS_CONTACTS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    static  String[] PERMISSIONS_SENSORS = {
            Manifest.permission.BODY_SENSORS
    };

    /**
     * Host for every grant lookup, rationale query and request, so the result handler has to live
     * in this Activity. Only the constructors set it, and it must not be null when a check runs.
     */
    private  Activity mActivity =null;

    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * FragmentActivity and AppCompatActivity are both Activity subclasses, so this overload and
     * the next store the same field as the first and leave later behaviour unchanged.
     */
    public PermissionHelper(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    public PermissionHelper(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
    }



    /**
     * Needs both fine and coarse location. For example, with fine granted and coarse denied, the
     * test below fails, so both are requested under code 101 and the method returns false.
     */
    public boolean checkLocationPermission()
    {
        boolean foundAllPermission=false;
        int accessFineLocationPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoarseLocationPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        if (accessFineLocationPermission == PackageManager.PERMISSION_GRANTED
                && accessCoarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
            foundAllPermission=true;

        } else{
            // shouldShowRequestPermissionRationale is true when the user has denied that
            // permission before without choosing never to be asked again; the OR makes one such
            // permission enough to take the first branch.
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)   )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_LOCATION,
                        TAG_LOCATION_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_LOCATION,
                        TAG_LOCATION_RESULTCODE);
            }
        }

        // false here does not mean refused: the request is asynchronous and the prompt may still
        // be open.
        return foundAllPermission;

    }

    /**
     * Read and write storage must both be granted; if either is missing, both are requested under
     * code 102. Calling again before the 102 result arrives sends a second request.
     */
    public boolean checkStoragePermission()
    {
        boolean hasPermission=false;
        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED) {
            hasPermission=true;
        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)   )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE,
                        TAG_STORAGE_READ_WRITE_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE,
                        TAG_STORAGE_READ_WRITE_RESULTCODE);
            }
        }
        return hasPermission;
    }

    /**
     * Broadest check, covering camera, both storage and both contacts permissions. If any of the
     * five is missing, the whole PERMISSIONS array is requested under the same code
     * checkCameraPermission uses, so a handler for 103 must inspect the returned permission names
     * to know which set was asked for.
     */
    public boolean checkPermission()
    {
        boolean hasPermission=false;
        int cameraPermission=ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA);

        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int  rpermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_CONTACTS);
        int  wpermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_CONTACTS);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED &&
                readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED
                && rpermission == PackageManager.PERMISSION_GRANTED
                && wpermission == PackageManager.PERMISSION_GRANTED) {
            hasPermission=true;

        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_CONTACTS)

                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS,
                        TAG_CAMERA_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS,
                        TAG_CAMERA_RESULTCODE);
            }
        }
        return hasPermission;

    }

    /**
     * Camera check that also demands read and write storage: with camera granted but storage
     * denied, it still returns false and requests all three entries of PERMISSIONS_CAMERA.
     */
    public boolean checkCameraPermission()
    {
        boolean hasPermission=false;
        int cameraPermission=ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA);

        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED &&
                readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED) {
            hasPermission=true;

        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)

                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_CAMERA,
                        TAG_CAMERA_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_CAMERA,
                        TAG_CAMERA_RESULTCODE);
            }
        }
        return hasPermission;

    }

    // Returns true when CALL_PHONE was missing and has just been requested, false when already granted
    public boolean checkCallPermission() {

        // Starts true so the request branch needs no assignment; only an existing grant flips it
        // to false. This is the reverse of the other checks, and no rationale query precedes the
        // request.
        boolean permissionRequested=true;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
        } else {
            permissionRequested=false;
        }
        return  permissionRequested;
    }



    /**
     * Single-permission form of the same pattern for RECORD_AUDIO under code 104; the AND and OR
     * chains of the larger checks reduce to one test each.
     */
    public boolean checkRecordAudioPermission()
    {

        boolean hasPermission=false;

        // Despite the variable name, this holds the RECORD_AUDIO grant.
        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.RECORD_AUDIO);

        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            hasPermission=true;
        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.RECORD_AUDIO)
                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_RECORD_AUDIO,
                        TAG_RECOERD_AUDIO_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_RECORD_AUDIO,
                        TAG_RECOERD_AUDIO_RESULTCODE);
            }
        }
        return hasPermission;

    }

    /**
     * Same single-permission pattern for GET_ACCOUNTS, answered under TAG_ACCOUNT (108).
     */
    public boolean checkAccount()
    {

        boolean hasPermission=false;

        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.GET_ACCOUNTS);

        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            hasPermission=true;
        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.GET_ACCOUNTS)
                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_ACCOUNT,
                        TAG_ACCOUNT);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_ACCOUNT,
                        TAG_ACCOUNT);
            }
        }
        return hasPermission;

    }

    /**
     * Read, send and receive SMS must all be granted; if any one is missing, all three are
     * requested under 105, and grantResults comes back in read, send, receive order.
     */
    public boolean checkSmsPermission()
    {

        boolean hasPermission=false;
        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_SMS);
        int sendPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.SEND_SMS);
        int receivePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.RECEIVE_SMS);

        if (readPermission == PackageManager.PERMISSION_GRANTED &&
                sendPermission == PackageManager.PERMISSION_GRANTED &&
                receivePermission == PackageManager.PERMISSION_GRANTED
                ) {
            hasPermission=true;
        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_SMS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.SEND_SMS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.RECEIVE_SMS)
                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_SMS,
                        TAG_SMS_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_SMS,
                        TAG_SMS_RESULTCODE);
            }
        }
        return hasPermission;

    }


    /**
     * Read and write contacts, requested together under 106.
     */
    public boolean checkContactsPermission()
    {

        boolean hasPermission=false;
        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_CONTACTS);
        int writePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_CONTACTS);


        if (readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED

                ) {
            hasPermission=true;
        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_CONTACTS)

                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_CONTACTS,
                        TAG_CONTACTS_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_CONTACTS,
                        TAG_CONTACTS_RESULTCODE);
            }
        }
        return hasPermission;

    }

    /**
     * Tests only READ_CONTACTS and WRITE_CONTACTS, yet its request adds GET_ACCOUNTS. For example,
     * with both contacts permissions granted and GET_ACCOUNTS denied, it returns true and sends no
     * request, so GET_ACCOUNTS is asked for only when a contacts permission is missing. The answer
     * shares code 106 with checkContactsPermission.
     */
    public boolean checkContactsPermissionWithAccount()
    {

        boolean hasPermission=false;
        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_CONTACTS);
        int writePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_CONTACTS);


        if (readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED

                ) {
            hasPermission=true;
        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_CONTACTS)

                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_CONTACTS_ACCOUNT,
                        TAG_CONTACTS_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_CONTACTS_ACCOUNT,
                        TAG_CONTACTS_RESULTCODE);
            }
        }
        return hasPermission;
    }


    /**
     * BODY_SENSORS alone, requested under 107 when absent; true only if it was already granted at
     * call time.
     */
    public boolean checkSensorPermission()
    {

        boolean hasPermission=false;
        int readPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.BODY_SENSORS);

        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            hasPermission=true;
        } else{
            if (  ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.BODY_SENSORS)
                    )
            {

                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_SENSORS,
                        TAG_SENSORS_RESULTCODE);

            } else {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_SENSORS,
                        TAG_SENSORS_RESULTCODE);
            }
        }
        return hasPermission;

    }

}
