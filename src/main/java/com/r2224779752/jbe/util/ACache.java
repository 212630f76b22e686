/*
 * Key-value file store in which each key maps to one file. A key must be read with the getter that
 * matches how it was written: getAsString or getAsList for text, getAsObject for serialized
 * objects. Reads return null, or an empty list, instead of throwing when a file is missing or
 * unreadable, and a failed write deletes the file so no partial value remains.
 */
package com.r2224779752.jbe.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 磁盘缓存：每个key一个文件，存放在应用缓存目录的 ACache 子目录下。
 * 字符串和列表（Gson JSON文本）按文本存，其它对象用Java序列化存。
 */
public class ACache {

    private final File mCacheDir;
    private final Gson mGson = new Gson();

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    /**
     * Builds a new instance on each call; instances share state only through the files on disk.
     */
    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * The file name is the key's hashCode in decimal; for example, key "a" gives file "97", and a
     * negative hash keeps its minus sign.
     */
    private File file(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * A null value removes the key, so getAsString then returns null.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 列表（如ArrayList）按JSON文本保存，与 getAsString + Gson 的读取方式一致
     */
    public void put(String key, Serializable value) {
        // A value whose static type is List already goes straight to put(String, List). This check
        // catches lists passed as Serializable, so they are still stored as JSON and stay readable
        // by getAsList.
        if (value instanceof List) {
            put(key, (List<?>) value);
            return;
        }
        File f = file(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            f.delete();
        }
    }

    public <T> void put(String key, List<T> list) {
        put(key, mGson.toJson(list));
    }

    /**
     * 没有缓存时返回null
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // Sized from the file length. The loop keeps reading because one read may return fewer
            // bytes, stops early at end of stream, and only the off bytes actually read are
            // decoded.
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 put(String, List) 存的JSON列表；没有缓存或为空时返回一个新的空列表
     */
    public <T> List<T> getAsList(String key, Class<T> clazz) {
        String json = getAsString(key);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // getParameterized builds the runtime type ArrayList of clazz, which Gson needs because T
        // is erased; the null check below covers Gson yielding no list.
        List<T> list = mGson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list != null ? list : new ArrayList<>();
    }

    public void remove(String key) {
        // The result of delete is ignored, so removing a missing key is a silent no-op.
        file(key).delete();
    }

    private void write(String key, byte[] data) {
        File f = file(key);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            f.delete();
        }
    }
}
