/*
 * Reads a whole JSON file as UTF-8 text, from the app's assets or from its private files
 * directory, and maps it with Jackson onto a class or a TypeReference. Each read builds a new
 * ObjectMapper, and both I/O and parsing errors reach the caller as IOException.
 */
package es.seldatro.android.tui.utils;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.Okio;
import okio.Source;

public class JsonFileHelper {

    private final Context context;

    public JsonFileHelper(Context context) {
        this.context = context;
    }

    public <T> T readValueFromAsset(String filename, Class<T> clazz) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromAssetFile(filename), clazz);
    }

    /**
     * The TypeReference form keeps generic parameters, such as a List of a given element type,
     * that a plain Class cannot carry.
     */
    public <T> T readValueFromAsset(String filename, TypeReference<T> reference) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromAssetFile(filename), reference);
    }

    public <T> T readValueFromFile(String filename, Class<T> clazz) throws IOException
    {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromFile(context, filename), clazz);
    }

    public <T> T readValueFromFile(String filename, TypeReference<T> reference) throws IOException
    {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromFile(context, filename), reference);
    }

    private String readStringFromAssetFile(String filename) throws IOException {
        Source source = Okio.source(context.getAssets().open(filename));
        return Okio.buffer(source).readByteString().string(Charset.forName("utf-8"));
    }

    private static String readStringFromFile(Context context, String fileName) throws IOException
    {
        // fileName is appended to the files directory path, so it is relative to that directory
        // and may contain subfolders; a missing file throws FileNotFoundException.
        Source source = Okio.source(new FileInputStream(JsonFileHelper.getFilesDir(context) + fileName));
        return Okio.buffer(source).readByteString().string(Charset.forName("utf-8"));
    }

    protected static String getFilesDir(Context context) {
        // The trailing slash lets file names be appended directly.
        return context.getFilesDir().getAbsolutePath() + "/";
    }
}
