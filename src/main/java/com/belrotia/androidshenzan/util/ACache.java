/*
 * Keeps serializable objects on disk, with one directory per cache, one file per key, and one
 * ACache instance per directory path held in a static map. put writes a value, optionally wrapped
 * together with a save time in ACacheObject. getAsObject unwraps such a wrapper and returns null
 * once it is no longer valid, while getAsObjectN returns the wrapper itself. Read, write, remove
 * and clear are synchronized on the instance, and a failed read or write is logged instead of
 * thrown.
 */
package com.belrotia.androidshenzan.util;

import android.content.Context;

import com.belrotia.androidshenzan.manage.cache.ACacheObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 本地对象缓存：每个缓存名一个目录，每个 key 一个序列化文件。
 * 带时间保存的值包成 ACacheObject，getAsObject 过期返回 null，getAsObjectN 返回包装本身
 */
public class ACache {

    private static final HashMap<String, ACache> caches = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static ACache getCache(String name) {
        // Relies on AppUtil.context being set before the first call.
        return get(new File(AppUtil.context.getCacheDir(), name));
    }

    /**
     * Keyed by absolute path, so repeated calls for the same directory return one instance and
     * share its lock.
     */
    private static synchronized ACache get(File dir) {
        ACache cache = caches.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            caches.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // Files are named by the key's hashCode, so the key text itself never appears on disk.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // Recreates the directory if it has been deleted since construction.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.d("缓存保存失败：" + key, e);
        }
    }

    /**
     * @param saveTime 保存时长（毫秒），-1 为永久
     */
    public void put(String key, Serializable value, int saveTime) {
        put(key, new ACacheObject<>(value, saveTime));
    }

    private synchronized Object read(String key) {
        File file = file(key);
        // A missing file gives null, the same result as a failed read.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.d("缓存读取失败：" + key, e);
            return null;
        }
    }

    public Object getAsObject(String key) {
        Object object = read(key);
        if (object instanceof ACacheObject) {
            ACacheObject cacheObject = (ACacheObject) object;
            // An expired wrapper returns null, but its file stays on disk.
            return cacheObject.isValid() ? cacheObject.getD() : null;
        }
        return object;
    }

    public ACacheObject getAsObjectN(String key) {
        Object object = read(key);
        // Values stored without a save time are not wrappers, so they give null here.
        return object instanceof ACacheObject ? (ACacheObject) object : null;
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
