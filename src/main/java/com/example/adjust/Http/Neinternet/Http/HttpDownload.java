/*
 * Streams a URL into a file inside downloadpath, naming it after the text after the URL's last "/"
 * and replacing any existing file of that name. DownState receives percentage updates while bytes
 * are written, Error on failure, and Success with the full path. All work runs on the calling
 * thread.
 */
package com.example.adjust.Http.Neinternet.Http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownload {
    public void download(String downloadUrl, final String downloadpath, final DownState state) {   // 参数（ 下载连接，下载路径，下载回调 ）
        String address = downloadUrl;     // 下载连接（参数）
        String fileName = address.substring(address.lastIndexOf("/") + 1);  // 文件命名（截取url最后一个"/"之后的部分）
        String pa = downloadpath + "/" + fileName;    // 完整保存路径
        OutputStream out = null;
        File file = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        boolean done = false;
        try {
            URL url = new URL(address);
            conn = (HttpURLConnection) url.openConnection();
            // getContentLength returns -1 when the length is unknown, and then no Continue calls
            // are made.
            int totall = conn.getContentLength();  // 文件大小
            if (fileIsExists(pa)) {
                HttpDownload.deleteFile(pa);
            }
            file = new File(pa);
            in = conn.getInputStream();
            // deleteFile removes only regular files, so a directory at pa also ends up in this
            // branch.
            if (file.exists()) {//文件仍存在（删除失败），不下载
                System.out.println("exits");
                state.Error("file exists: " + pa);
            } else {// 文件不存在，则创建文件夹
                // mkdir creates only the last directory level and its result is ignored; if the
                // folder is still missing, createNewFile throws and the catch reports Error.
                new File(downloadpath).mkdir();// 创建文件夹
                file.createNewFile();      //  创建文件
                out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                long current = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    if (totall > 0) {
                        // current is a long, so the product cannot overflow: 512000 bytes of
                        // 1024000 gives 512000*100/1024000 = 50.
                        state.Continue((int) (current * 100 / totall));
                    }
                }
                out.flush();
                // Set only after every byte is written and flushed; the finally block uses it to
                // decide whether Success fires.
                done = true;
            }
        } catch (Exception e) {
            // done stays false here, so Success never follows; Error can fire a second time if
            // closing out also throws.
            state.Error(e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path; Success follows only when the whole body was written and out closes without an exception.
            try {
                if (out != null) {
                    out.close();
                }
                if (done) {
                    state.Success(pa);
                }
            } catch (Exception e) {
                state.Error(e.getMessage());
                e.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // 是否存在
    public boolean fileIsExists(String filepath) {
        try {
            File f = new File(filepath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // 删除文件
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        if (file.exists() && file.isFile()) {
            flag = file.delete();
        }
        return flag;
    }

    public interface DownState {    // 下载回调接口
        void Error(String msg);

        /**
         * Receives the percentage written, from 0 to 100, and is called only when the content
         * length is known.
         */
        void Continue(int state);

        void Success(String path);
    }
}
