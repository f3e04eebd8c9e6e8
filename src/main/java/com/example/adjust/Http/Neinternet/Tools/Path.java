/*
 * Static helpers that return the app's private cache, files and database locations and the
 * external storage root, and that create a folder or an empty file at a path built from their
 * arguments. The creating methods report success as a boolean.
 */
package com.example.adjust.Http.Neinternet.Tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Path {

//---------------------------------------    软件内部内存    -----------------------------------------

    //软件内部路径 例路径/data/data/包名/cache
    public static File PTAppInside1(Context context)
    {
        return context.getCacheDir();//获取当前应用程序的缓存文件夹
    }
    //软件内部路径 例路径/data/data/包名/files
    public static File PTAppInside2(Context context)
    {
        return context.getFilesDir();//获取当前应用程序的文件夹
    }
    //软件内部路径
    public static File PTAppInside2(Context context,String filename)
    {
        // Returns where a database file of that name would be, whether or not it exists yet.
        return context.getDatabasePath(filename);//获取当前应用程序的数据库文件路径
    }

//---------------------------------------    手机路径         路径/sdcard    -------------------------------

    //手机路径
    public static File PtPhonePath()
    {
        return Environment.getExternalStorageDirectory();//返回File类型
    }
    //手机路径创建文件夹
    public static boolean PtPhonePath(String Filename)
    {
        // Example: Filename "logs" gives the external root followed by /logs.
        String FilePath=Environment.getExternalStorageDirectory().getPath()+File.separator+Filename;//路径+文件夹名称

        // mkdir makes only the last folder, so it returns false if the parent is missing or the
        // folder already exists.
        return new File(FilePath).mkdir();//mkdir//创建一级文件夹//mkdirs//创建多级文件夹
    }
    //创建文件
    public static boolean PtCreateFile(String Filename,String FileName,String Suffix)//路径+文件名+后缀
    {
        // The first argument is the parent directory: ("dir", "log", "txt") gives dir/log.txt.
        String FilePath=Filename+File.separator+FileName+"."+Suffix;

        try {
            File fk=new File(FilePath);
            // createNewFile returns false if the file already exists; a thrown error is caught and
            // also gives false.
            return fk.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
