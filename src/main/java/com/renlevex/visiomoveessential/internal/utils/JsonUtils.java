package com.renlevex.visiomoveessential.internal.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Set of useful functions to manipulate JSONObject.
 */
public class JsonUtils {

    private static final String TAG = "VisioMoveEssential";

    /**
     * The initial array is copied so that neither input is modified; elements already present,
     * compared with equals, are skipped.
     */
    private static JSONArray mergeArrays(JSONArray initialArray, JSONArray newArray) throws JSONException {
        JSONArray result = new JSONArray(initialArray.toString());
        for (int j = 0; j < newArray.length(); j++) {
            boolean found = false;
            for (int i = 0; i < initialArray.length(); i++) {
                if (initialArray.get(i).equals(newArray.get(j))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                result.put(newArray.get(j));
            }

        }
        return result;
    }

    /**
     * Takes a json file in the "/res/raw" folder and transforms it in a JSONObject.
     *
     * @param context The application context from which this method is called.
     * @param ressId  The R.id of the json file.
     * @return The JSONObject of the file has been parsed or null if it has not
     * been possible to open the file or if there is an error in the json file.
     */
    public static JSONObject readRawJson(Context context, int ressId) {
        JSONObject obj;
        try {
            String line;
            StringBuilder builder = new StringBuilder();
            InputStream inputStream = context.getResources().openRawResource(ressId);
            // readLine drops line breaks, so the JSON must not depend on newlines inside strings.
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while ((line = in.readLine()) != null) {
                builder.append(line);
            }
            in.close();
            String text = builder.toString();
            obj = new JSONObject(text);
        } catch (JSONException | IOException e) {
            // Parse and read errors both give null, so callers cannot tell them apart.
            return null;
        }
        return obj;
    }

    /**
     * Takes a json file on the file system and transforms it in a JSONObject.
     *
     * @param path The path to the file.
     * @return The JSONObject when the json has been parsed or null if it has not
     * been possible to open the file or if there is an error in the json file.
     */
    public static JSONObject readJsonFile(String path) {
        JSONObject obj;
        try {
            File jsonFile = new File(path);
            FileInputStream stream = new FileInputStream(jsonFile);
            String jsonStr;
            try {
                FileChannel fc = stream.getChannel();
                // The whole file is memory-mapped and decoded with the platform default charset.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                jsonStr = Charset.defaultCharset().decode(bb).toString();
            } finally {
                stream.close();
            }
            String pattern = System.getProperty("line.separator");
            // The separator is used as a regex; only the platform separator is removed, so other
            // line endings stay.
            jsonStr = jsonStr.replaceAll(pattern, "");
            obj = new JSONObject(jsonStr);
        } catch (JSONException | IOException e) {
            return null;
        }
        return obj;
    }


    /**
     * Merges the keys and values of the second JSONObject into a copy of the first one.
     * <p>
     * When both values of a key are JSONObjects they are merged recursively.
     * When both values are arrays, the elements of the second array that are not
     * already in the first one are appended.
     * Otherwise the value of the second JSONObject replaces the one of the first.
     *
     * @param JSON1 The destination JSONObject.
     * @param JSON2 The source JSONObject.
     * @return The resulting JSONObject.
     * @throws JSONException In case of error on the JSONObject.
     */
    public static JSONObject mergeJson(JSONObject JSON1, JSONObject JSON2) throws JSONException {
        // JSON1 is copied through its string form, so the inputs are never modified.
        JSONObject merged = new JSONObject(JSON1.toString());
        for (Iterator iterator = JSON2.keys(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            Object value = JSON1.opt(key);
            // Keys present only in JSON2 are added, and for mismatched types JSON2's value wins.
            Object value2 = JSON2.get(key);
            if (value instanceof JSONObject && value2 instanceof JSONObject) {
                value = mergeJson((JSONObject) value, (JSONObject) value2);
            } else if (value instanceof JSONArray && value2 instanceof JSONArray) {
                value = mergeArrays((JSONArray) value, (JSONArray) value2);
            } else {
                value = JSON2.get(key);
            }
            merged.put(key, value);
        }

        return merged;
    }

}
