/*
 * Downloads an APK from a given URL while a non-cancellable progress dialog is shown, then
 * launches the system installer for it. showDownloadDialog builds the dialog and starts a
 * background thread that streams the response into mqsz/mqsz.apk on external storage. The thread
 * stores the percentage in a shared field and posts messages to a Handler, which updates the bar
 * on DOWNLOAD and calls installApk on DOWNLOAD_FINISH. The dialog is dismissed when the thread
 * ends, whatever the outcome.
 */
package com.zenvavan.badge.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zenvavan.badge.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {
    private Context mContext;
    HashMap<String, String> mHashMap;
    //下载多少
    private int progress;
    //是否取消更新
    private boolean cancelUpdate = false;

    /**
     * Message codes posted by the download thread to mHandler; the percentage travels through the
     * progress field, not in the message.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;

    private String installUrl;
    private String mSavePath;

    public UpdateManager(Context context, String installUrl) {
        this.mContext = context;
        this.installUrl = installUrl;
    }

    private NumberProgressBar mProgressBar;
    private Dialog mDialog1;

    /**
     * 显示下载进度条
     */
    public void showDownloadDialog() {
        mDialog1 = new Dialog(mContext, R.style.Theme_AppCompat_Dialog_Alert);
        // The cast requires the Context given to the constructor to be an Activity.
        View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.progress_dialog, null);
        mProgressBar = (NumberProgressBar) v.findViewById(R.id.pb);
        mDialog1.setContentView(v);
        mDialog1.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap closes the dialog; only the end of the download
        // thread does.
        mDialog1.setCancelable(false);
        mDialog1.show();
        //下载安装包
        downloadApk();
    }


    /**
     * 下载apk文件
     */
    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * 下载文件线程
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                //判断SD卡是否已挂载
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Nothing is downloaded when external storage is not mounted, but the dialog
                    // is still dismissed at the end of run.
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    // Set here on the download thread and read later by installApk on the
                    // handler's thread.
                    mSavePath = sdpath + "mqsz";
                    URL url = new URL(installUrl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();


                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, "mqsz.apk");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        int numread = is.read(buf);
                        // Example: with length 2,048,000 and count 1,024,000, progress becomes
                        // (1,024,000 / 2,048,000) * 100 = 50.
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度

                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // End of stream is checked after the progress message, so the finish
                        // message follows a final update and nothing is written for that last
                        // read.
                        if (numread <= 0) {
                            // 下载完成，安装apk
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 取消更新则停止下载
                    // Reached only when the loop ends; the loop repeats while cancelUpdate stays
                    // false.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mDialog1.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                mDialog1.dismiss();
            }
            // Runs after either catch as well, so every path through run closes the dialog.
            mDialog1.dismiss();
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs UpdateManager.
     * Construct it on the main thread so the bar updates and the installer launch run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条
                    mProgressBar.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 安装apk包
     */
    private void installApk() {
        // Returns silently if the file was never written, for example when storage was not
        // mounted.
        File apkfile = new File(mSavePath, "mqsz.apk");
        if (!apkfile.exists()) {
            return;
        }

        //通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7, file URIs cannot be passed to other apps, so the APK is shared
            // through the FileProvider under this authority with a read grant for the installer.
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.zenvavan.badge.fileprovider", apkfile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before Android 7 the installer accepts a plain file URI.
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }

        mContext.startActivity(intent);
    }
}
