package net.gallevio.lw.utils.aes;

import android.content.Context;

import net.gallevio.lw.data.LocalCryptFile;
import net.gallevio.lw.data.repository.DbRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Gives the local copy of an encrypted picture (a url without a file extension): fetched once into the cache
 * folder and remembered in the LocalCryptFile table, then read from there. The server's key is no part of this
 * tree, so the copy holds the bytes as the server sends them.
 */
public class CryptFileLoader {

    public static Observable<File> load(Context context, String url) {
        Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            LocalCryptFile known = DbRepository.getInstance().getLocalFile(url);
            if (known != null && new File(known.getLocalPath()).exists()) {
                return new File(known.getLocalPath());
            }
            File dir = new File(app.getCacheDir(), "crypt");
            dir.mkdirs();
            File file = new File(dir, Integer.toHexString(url.hashCode()));
            download(url, file);
            LocalCryptFile record = new LocalCryptFile();
            record.setFilePath(url);
            record.setLocalPath(file.getPath());
            record.saveOrUpdate();
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }
}
