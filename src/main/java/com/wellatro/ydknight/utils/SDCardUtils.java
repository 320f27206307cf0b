package com.wellatro.ydknight.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtils {

    /**
     * sdcard是否可以用
     */
    public static boolean isSDCardEnable() {
        // Only a mounted card counts as usable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取手机SD卡路径
     *
     * @return 路径
     */
    public static String getSDCardPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Always ends with a separator, which getFreeBytes relies on for its prefix match.
        return path + File.separator;
    }

    /**
     * 获取SD卡可用容量
     *
     * @return 可用字节数
     */
    public static long getSDCardAllSize() {
        long size = 0;

        if (isSDCardEnable()) {
            StatFs sf = new StatFs(getSDCardPath());
            //获取单个数据块的大小（Byte）
            long blockSize = sf.getBlockSize();
            //空闲的数据块的数量
            long freeBlocks = sf.getAvailableBlocks();
            //返回字节数
            size = freeBlocks * blockSize;
        }

        return size;
    }

    /**
     * 获取某个绝对文件夹的剩余容量
     */
    public static long getFreeBytes(String filePath) {
        // Paths under the card use its filesystem; anything else is measured on the data
        // partition.
        String rootPath = filePath.startsWith(getSDCardPath()) ? getSDCardPath() : Environment.getDataDirectory().getAbsolutePath();
        StatFs sf = new StatFs(rootPath);
        long blockSize = sf.getBlockSize();
        // Four blocks are held back as a margin: with 4096-byte blocks and 100 free, this reports
        // 96 * 4096 = 393216 bytes, and 0 when fewer than four are free.
        long blocks = Math.max(0, sf.getAvailableBlocks() - 4);
        return blocks * blockSize;
    }

}
