/*
 * Stores per-video playback progress in the private "User_Data" preferences as a single JSON
 * object string under "Video_Progress", keyed by video URL. Saving and reading both first make
 * sure that key exists. Saving then parses the object, sets one entry and commits it
 * synchronously.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataHelper {
    /**
     * Saving an existing URL again overwrites its earlier value.
     */
    public static void saveVideoProgress(Context c, String videoUrl, String mSeconds) {
        createTheStructureOfSP(c);
        SharedPreferences userData = getTheStructureOfSP(c);
        String vpStr = userData.getString("Video_Progress", null);
        JSONObject vpObj = null;
        try {
            if(vpStr == null) {
                vpObj = new JSONObject("{}");
            } else {
                vpObj = new JSONObject(vpStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (vpObj != null) {
            try {
                vpObj.put(videoUrl, mSeconds);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor editor = userData.edit();
            editor.putString("Video_Progress", vpObj.toString());

            // commit writes synchronously and returns false on failure; the failure is only
            // printed.
            Boolean success = editor.commit();
            if (success == false) {
                System.out.print("save video progress fail");
            }
        }

    }

    /**
     * Returns null if the stored text does not parse.
     */
    public static JSONObject getVideoProgress(Context c) {
        createTheStructureOfSP(c);
        SharedPreferences userData = c.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String vpStr = userData.getString("Video_Progress", null);
        JSONObject vpObj = null;
        if (vpStr != null) {
            try {
                vpObj = new JSONObject(vpStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return vpObj;
    }

    /**
     * Writes an empty object only when the key is missing, leaving existing progress untouched.
     */
    public static void createTheStructureOfSP(Context c) {
        SharedPreferences preferences = c.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String vpStr = preferences.getString("Video_Progress", null);
        if (vpStr == null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Video_Progress", new JSONObject().toString());
            Boolean success = editor.commit();
            if (success == false) {
                System.out.print("create structure fail");
            }
        }
    }

    public static SharedPreferences getTheStructureOfSP(Context c) {
        SharedPreferences preferences = c.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        return preferences;
    }

}
