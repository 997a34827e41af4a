// Stand-in for MMKV (com.tencent.mmkv), whose served package needs Android-only native code.
// Only the members the app calls: typed key-value pairs kept in memory and written to
// <files dir>/mmkv/<id> on every change, so they survive a new instance and a restart.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final HashMap<String, Serializable> map;

    /** Sets the storage folder; a later defaultMMKV() reads the stored file afresh. */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        defaultInstance = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        return defaultInstance;
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Serializable> loaded = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                loaded = (HashMap<String, Serializable>) in.readObject();
            } catch (Exception ignored) {
            }
        }
        map = loaded;
    }

    /**
     * Each change rewrites the whole map to a temporary file and renames it over the store file,
     * whereas MMKV appends the change to a memory-mapped file.
     */
    private synchronized boolean put(String key, Serializable value) {
        if (value == null) map.remove(key); else map.put(key, value);
        return save();
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(map);
        } catch (Exception e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    private synchronized <T> T get(String key, Class<T> type, T def) {
        Object v = map.get(key);
        // A value stored under another type gives the default in this stub, whereas MMKV keeps no
        // type with a value and would read the stored bytes as the asked type.
        return type.isInstance(v) ? type.cast(v) : def;
    }

    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    public String decodeString(String key, String def) { return get(key, String.class, def); }
    public int decodeInt(String key, int def) { return get(key, Integer.class, def); }
    public long decodeLong(String key, long def) { return get(key, Long.class, def); }
    public float decodeFloat(String key, float def) { return get(key, Float.class, def); }
    public double decodeDouble(String key, double def) { return get(key, Double.class, def); }
    public boolean decodeBool(String key, boolean def) { return get(key, Boolean.class, def); }
    public byte[] decodeBytes(String key, byte[] def) { return get(key, byte[].class, def); }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> def) {
        Set<String> v = get(key, HashSet.class, null);
        return v == null ? def : new HashSet<>(v);
    }

    public synchronized boolean containsKey(String key) { return map.containsKey(key); }

    public void removeValueForKey(String key) { put(key, null); }

    public MMKV remove(String key) { put(key, null); return this; }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String k : keys) map.remove(k);
        save();
    }

    public synchronized void clearAll() {
        map.clear();
        save();
    }
}
